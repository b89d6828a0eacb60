package com.talreria.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.api.remote.PayApi;

import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.common.URLManager;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.OrderEntity;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.MDUtil;
import com.talreria.proxy.util.core.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one backend stand-in per JVM, the app pointed at it, and the app's
 * process-wide singletons reset before each test as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public abstract class AppTest {
    /**
     * Shared by every test class in the JVM; started once and never stopped.
     */
    protected static BackendServer server;

    /** Records what the app's callback delivers. */
    public abstract static class Capture<T> extends BaseCallback<T> {
        public T data;
        public ApiException error;
        public boolean done;

        @Override
        public void onSucc(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFail(ApiException e) {
            error = e;
            done = true;
        }
    }

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port.
        if (server == null) {
            server = new BackendServer(0).start();
        }
        // Reset before the app is pointed at the backend, so every test sees only the local host
        // entry, selected as index 0.
        newProcess();
        URLManager.setBaseUrlList(Collections.singletonList(server.hostEntry()));
        URLManager.updateBaseUrl(0);
    }

    /** Drops the app's in-memory singletons, as a restart of the app's process does. */
    protected static void newProcess() throws Exception {
        // Fields are set by name through reflection; renaming them in the app makes this fail with
        // NoSuchFieldException.
        setStatic(URLManager.class, "mAppContext", AppContext.getInstance());
        setStatic(AccountModel.class, "instance", null);
        setStatic(UserModel.class, "instance", null);
        setStatic(ToastUtil.class, "lastToast", "");
    }

    /** Text of the app's latest toast: ToastUtil shows it in its own layout. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Buys a package as PackageFragment does; only the test marks the order paid on the backend. */
    protected static void buyTime(String phone) throws Exception {
        // The order must come back without error and be marked paid on the backend, or the test
        // fails.
        Map<String, String> param = new HashMap<>();
        param.put("req_type", "2");
        param.put("balance_flag", "false");
        param.put("money", "30");
        param.put("coupon", "");
        param.put("pak_id", "1");
        param.put("exec_type", "add_time");
        param.put("num", "1");
        param.put("terminal_type", "Android");
        param.put("add_terminal", "0");
        param.put("username", phone);
        Capture<BaseResponse<OrderEntity>> order = new Capture<BaseResponse<OrderEntity>>() {};
        PayApi.getGateway(param, order, "test");
        waitFor(() -> order.done);
        assertNull(order.error);
        assertTrue(server.markPaid(order.data.data.getOrder()));
    }

    @After
    public void idleMainLooper() {
        // ButterKnife's click debouncing is re-armed by a main-looper message.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on worker threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s, polling every 20 ms. The looper is idled before each check so
        // callbacks posted to the main thread have already run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Registers a phone as RegistActivity does: slider, SMS code, then account/reg_new_v3. */
    protected static void register(String phone, String password) throws Exception {
        JsonObject slide = new JsonParser().parse(server.slideResult()).getAsJsonObject();
        Map<String, String> params = new HashMap<>();
        params.put("num", phone);
        params.put("code", "rst_pass");
        params.put("verify", "");
        // Must be built exactly as the app builds it, text and order included.
        params.put("sign", MDUtil.mdEncrypt("{num:" + phone + ",code:rst_pass}"));
        params.put("token", slide.get("token").getAsString());
        params.put("session_id", slide.get("session_id").getAsString());
        params.put("sig", slide.get("sig").getAsString());
        Capture<BaseResponse<Void>> code = new Capture<BaseResponse<Void>>() {};
        AccountApi.getPhoneCodeH(params, code, "test");
        waitFor(() -> code.done);
        assertNull(code.error);

        Map<String, String> reg = new HashMap<>();
        reg.put("password", password);
        reg.put("verify", "");
        reg.put("promoter", "");
        reg.put("version", AppContext.getInstance().getVersion());
        reg.put("platform", "android");
        // client_id is the md5 of this install's device UUID.
        reg.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        reg.put("phone", phone);
        // The SMS code is the one the backend recorded for this phone.
        reg.put("phone_code", server.lastSmsCode(phone));
        reg.put("imei", "");
        Capture<BaseResponse<Void>> done = new Capture<BaseResponse<Void>>() {};
        AccountApi.registPhone(reg, done, "test");
        waitFor(() -> done.done);
        assertNull(done.error);
    }

    /** Registers the phone, starts the app and logs in on the login screen; returns the main screen. */
    protected static Activity loginAs(String phone, String password) throws Exception {
        register(phone, password);
        // Without a session the launcher opens the login screen, hence next().
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.tv_login_submit).performClick();
        // Fails in waitFor if the login does not start another screen.
        return next(login);
    }

    /** Starts the app from its manifest's launcher activity, as the home screen does. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume until it is visible.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Waits until the activity starts another one, then creates that one as the system would. */
    protected static Activity next(Activity from) throws Exception {
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda; getNextStartedActivity consumes it.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(activityClass(started[0]), started[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name an explicit component.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Static fields only, since the receiver is null.
        field.set(null, value);
    }
}
