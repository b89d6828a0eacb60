/*
 * Produces one UUID per install. The first construction in a process fixes the value, reading it
 * from SharedPreferences or creating and saving it. Later constructions skip the work, and
 * getDeviceUuid returns the static value.
 */
package com.talreria.proxy.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this install: from ANDROID_ID when there is one, else random; kept in preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    @SuppressLint("HardwareIds")
    public DeviceUuidFactory(Context context) {
        // Double-checked locking on a volatile static: only the first thread to take the lock
        // computes the value.
        if (uuid == null) {
            synchronized (DeviceUuidFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // The same ANDROID_ID always gives the same name-based UUID. Without one,
                        // a random UUID is used, and only the saved preference keeps it stable.
                        uuid = androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)) : UUID.randomUUID();
                        // apply writes asynchronously; the static field already holds the value
                        // for this process.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
