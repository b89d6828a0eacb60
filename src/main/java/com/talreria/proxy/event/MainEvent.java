package com.talreria.proxy.event;

/**
 * Main tab switch: 0 = home, 1 = package, 2 = ucenter; other codes are notices.
 */
public class MainEvent {
    /**
     * Values 0 to 2 switch tabs; any other value is treated as a notice code.
     */
    private int num;

    public MainEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
