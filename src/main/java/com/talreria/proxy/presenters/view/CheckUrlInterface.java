/*
 * Callback with a single signal that a check has succeeded.
 */
package com.talreria.proxy.presenters.view;

public interface CheckUrlInterface {

    void onSuccess();
}
