// Stand-in for OkGo's model.HttpHeaders: an ordered name/value map of request headers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class HttpHeaders {

    private final Map<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public synchronized void put(String key, String value) {
        // Null keys and values are stored here, while OkGo's HttpHeaders skips them.
        headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers == null) return;
        Map<String, String> copy;
        synchronized (headers) {
            copy = new LinkedHashMap<>(headers.headersMap);
        }
        synchronized (this) {
            headersMap.putAll(copy);
        }
    }

    public synchronized String get(String key) {
        return headersMap.get(key);
    }

    public synchronized Set<String> getNames() {
        return new LinkedHashMap<>(headersMap).keySet();
    }
}
