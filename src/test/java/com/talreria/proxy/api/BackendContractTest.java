package com.talreria.proxy.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talreria.proxy.AppContext;
import com.talreria.proxy.AppTest;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.UserTime;
import com.talreria.proxy.presenters.LoginHelper;
import com.talreria.proxy.presenters.view.LoginView;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.MD5Util;
import com.talreria.proxy.util.MDUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The backend stand-in through the app's own api.remote classes and LoginHelper. */
public class BackendContractTest extends AppTest {
    private Integer failCode;
    private boolean loggedIn;

    private final LoginView view = new LoginView() {
        @Override
        public void loginSucc() {
            loggedIn = true;
        }

        @Override
        public void fixPassSucc() {
        }

        @Override
        public void loginFail(int code, String msg) {
            failCode = code;
        }
    };

    /** Registers a phone as RegistActivity does: slider, SMS code, then account/reg_new_v3. */
    public static void register(String phone, String password) throws Exception {
        JsonObject slide = new JsonParser().parse(server.slideResult()).getAsJsonObject();
        Map<String, String> params = new HashMap<>();
        params.put("num", phone);
        params.put("code", "rst_pass");
        params.put("verify", "");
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
        reg.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        reg.put("phone", phone);
        reg.put("phone_code", server.lastSmsCode(phone));
        reg.put("imei", "");
        Capture<BaseResponse<Void>> done = new Capture<BaseResponse<Void>>() {};
        AccountApi.registPhone(reg, done, "test");
        waitFor(() -> done.done);
        assertNull(done.error);
    }

    private void login(String phone, String password) throws Exception {
        loggedIn = false;
        failCode = null;
        new LoginHelper(view).doPasswordLogin(AppContext.getInstance(), phone, password, true);
        waitFor(() -> loggedIn || failCode != null);
    }

    @Test
    public void registeredPhoneLogsIn() throws Exception {
        register("13900000001", "secret1");
        login("13900000001", "secret1");
        assertTrue(loggedIn);
        assertTrue(AccountModel.getInstance().isLogin());
    }

    @Test
    public void wrongPasswordAndUnknownPhoneGiveTheirFieldCodes() throws Exception {
        register("13900000002", "secret2");
        login("13900000002", "wrong");
        assertEquals(Integer.valueOf(10002), failCode);
        login("13900000099", "secret2");
        assertEquals(Integer.valueOf(10003), failCode);
    }

    @Test
    public void staleSessionIsRefused() throws Exception {
        register("13900000003", "secret3");
        login("13900000003", "secret3");
        server.dropSessions("13900000003");
        Capture<BaseResponse<UserTime>> info = new Capture<BaseResponse<UserTime>>() {};
        UserApi.getUserInfo(info, "test");
        waitFor(() -> info.done);
        assertEquals("session not exist", info.error.getErrMsg());
    }
}
