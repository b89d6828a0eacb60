/*
 * Marks a language change; instances carry no data because the constructor stores nothing.
 */
package com.talreria.proxy.util.language;

public class OnChangeLanguageEvent {
    public OnChangeLanguageEvent(int languageType) {
    }
}
