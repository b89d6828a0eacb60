package com.talreria.proxy.model.entity;

/**
 * Name and ID number read from an uploaded ID card.
 */
public class CheckCardEntity {
    private String name;
    private String identity;

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }
}
