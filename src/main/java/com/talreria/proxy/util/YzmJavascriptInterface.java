/*
 * Exposes resultBack to WebView JavaScript and forwards the string it receives as a ClickEvent on
 * EventBus's default bus.
 */
package com.talreria.proxy.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.talreria.proxy.event.ClickEvent;

import org.greenrobot.eventbus.EventBus;

public class YzmJavascriptInterface {
    private Context context;


    public YzmJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void resultBack(String url) {
        EventBus.getDefault().post(new ClickEvent(url));
    }
}
