/*
 * Callbacks reporting whether a payment went through or failed.
 */
package com.talreria.proxy.presenters.view;

public interface PayView {

    void paySucc();

    void payFial();
}
