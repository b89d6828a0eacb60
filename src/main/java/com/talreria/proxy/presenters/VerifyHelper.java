/*
 * Static helpers for two SMS-code flows: one uses an image captcha loaded from the server for this
 * device, the other a slider page in a WebView. Both send the request through AccountApi and start
 * the countdown on success. On failure they reset whatever check the user solved, so a new attempt
 * needs a fresh one.
 */
package com.talreria.proxy.presenters;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.common.ConfigContant;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.widget.ButtonTimer;

import java.util.Map;

/**
 * Image captcha of this device and the SMS code request with its countdown button.
 */
public class VerifyHelper {
    // 图形验证码
    private static final String API_IMG_VERIFY = "account/img_verify?zm-union-id=";

    /**
     * Throws so that no instance can be made, even by reflection.
     */
    private VerifyHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Loads a new captcha image (never from a cache).
     */
    public static void getImgVerify(ImageView imageView) {
        // A null view is a no-op, so callers may pass one that is absent from their layout.
        if (imageView == null) {
            return;
        }
        // The URL is the same on every call for a device, since it only carries the device UUID.
        // That is why caching is turned off below; otherwise Glide would show the previous image.
        String url = ConfigContant.BASE_URL() + API_IMG_VERIFY
                + new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString();
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Asks for the SMS code (image captcha in params); on failure the captcha is renewed and its
     * field cleared.
     */
    public static void getPhoneCode(Map<String, String> params, final ButtonTimer button, final ImageView verify, final EditText etVerify) {
        AccountApi.getPhoneCode(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {
                startTimer(button);
            }

            @Override
            public void onFail(ApiException e) {
                // Base failure handling runs first. The captcha is then reloaded, and getImgVerify
                // tolerates a null verify view.
                super.onFail(e);
                getImgVerify(verify);
                if (etVerify != null) {
                    etVerify.setText("");
                }
            }
        }, "code");
    }

    /**
     * Asks for the SMS code (slider result in params); on failure the slider is reset.
     */
    public static void getPhoneCodeH(Map<String, String> params, final ButtonTimer button, final WebView webView) {
        AccountApi.getPhoneCodeH(params, new BaseCallback<BaseResponse<Void>>() {
            @Override
            public void onSucc(BaseResponse<Void> data) {
                startTimer(button);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                if (webView != null) {
                    // Calls reset() in the loaded page to show a new slider.
                    webView.loadUrl("javascript:reset()");
                }
            }
        }, "code");
    }

    private static void startTimer(ButtonTimer button) {
        if (button == null) {
            return;
        }
        // Sets 60 as the count before starting, and disables the button so a second request can't
        // be sent right away.
        button.setTimes(60);
        button.beginRun();
        button.setEnabled(false);
    }
}
