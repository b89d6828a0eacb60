/*
 * Base for presenters; each subclass releases its work in onDestroy.
 */
package com.talreria.proxy.presenters;

public abstract class MDPresenter {

	public abstract void onDestroy();

}
