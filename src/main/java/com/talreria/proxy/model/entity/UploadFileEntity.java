package com.talreria.proxy.model.entity;

/**
 * Path of an uploaded file.
 */
public class UploadFileEntity {
    /**
     * Set only by deserialization; no setter or constructor writes it.
     */
    private String path;

    public String getPath() {
        return path;
    }
}
