package com.talreria.proxy.module.qr;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * 二维码页面: only its start intent is used.
 */
public class QrCodeActivity extends AppCompatActivity {

    public static Intent newInstance(Context context) {
        return new Intent(context, QrCodeActivity.class);
    }
}
