/*
 * Integer codes for the chosen display language, where 0 means follow the system setting. The
 * constructor throws, so the class only holds constants.
 */
package com.talreria.proxy.util.language;

public class LanguageType {

    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;

    private LanguageType() {
        throw new UnsupportedOperationException();
    }
}
