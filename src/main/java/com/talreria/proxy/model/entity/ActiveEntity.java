/*
 * Pairs two ActiveChlidEntity values, one and two, through plain getters and setters; either one
 * reads as null until it is set.
 */
package com.talreria.proxy.model.entity;

public class ActiveEntity {
    private ActiveChlidEntity one; // 是注册用户 true
    private ActiveChlidEntity two; // 是购买用户 true

    public ActiveChlidEntity getOne() {
        return one;
    }

    public void setOne(ActiveChlidEntity one) {
        this.one = one;
    }

    public ActiveChlidEntity getTwo() {
        return two;
    }

    public void setTwo(ActiveChlidEntity two) {
        this.two = two;
    }
}
