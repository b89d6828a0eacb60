/*
 * Holds the four strings for a start screen: background image, element image, copy text and its
 * colour. Each field has a plain getter and setter with no checks and stays null until set.
 */
package com.talreria.proxy.model;

public class StartImageEntity {

    private String backdrop_image;//背景图
    private String element_image;//元素图
    private String copywriting;//文案
    private String copywriting_color;//文案颜色

    public String getBackdrop_image() {
        return backdrop_image;
    }

    public void setBackdrop_image(String backdrop_image) {
        this.backdrop_image = backdrop_image;
    }

    public String getElement_image() {
        return element_image;
    }

    public void setElement_image(String element_image) {
        this.element_image = element_image;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public String getCopywriting_color() {
        return copywriting_color;
    }

    public void setCopywriting_color(String copywriting_color) {
        this.copywriting_color = copywriting_color;
    }
}
