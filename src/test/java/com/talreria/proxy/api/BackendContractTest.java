/*
 * Drives the app's real login path and UserApi against the test server that AppTest provides.
 * LoginHelper runs with a LoginView that records the outcome in two fields, and the tests check a
 * successful login, the numeric failure codes and a refused session. Each test registers its phone
 * first, then logs in through the helper.
 */
package com.talreria.proxy.api;

import com.talreria.proxy.AppContext;
import com.talreria.proxy.AppTest;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.UserTime;
import com.talreria.proxy.presenters.LoginHelper;
import com.talreria.proxy.presenters.view.LoginView;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The backend stand-in through the app's own api.remote classes and LoginHelper. */
public class BackendContractTest extends AppTest {
    /**
     * Code passed to loginFail; null means no failure has been reported since the last call to
     * login.
     */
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

    /**
     * Both results are cleared before the request, so a value left by an earlier login in the same
     * test cannot end the wait at once.
     */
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
        // A wrong password on a registered phone gives 10002; the phone below was never
        // registered, which gives 10003.
        assertEquals(Integer.valueOf(10002), failCode);
        login("13900000099", "secret2");
        assertEquals(Integer.valueOf(10003), failCode);
    }

    @Test
    public void staleSessionIsRefused() throws Exception {
        register("13900000003", "secret3");
        login("13900000003", "secret3");
        // After this the client still holds a session id that the server no longer knows, so the
        // next authenticated call is answered with an error.
        server.dropSessions("13900000003");
        Capture<BaseResponse<UserTime>> info = new Capture<BaseResponse<UserTime>>() {};
        UserApi.getUserInfo(info, "test");
        waitFor(() -> info.done);
        assertEquals("session not exist", info.error.getErrMsg());
    }
}
