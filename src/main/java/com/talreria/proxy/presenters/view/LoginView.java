/*
 * Callbacks reporting login or password-change success, or a failure with its code and message.
 */
package com.talreria.proxy.presenters.view;

public interface LoginView {

    void loginSucc();

    void fixPassSucc();

    void loginFail(int code, String msg);
}
