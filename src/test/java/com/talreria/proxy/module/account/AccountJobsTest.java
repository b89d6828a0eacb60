/*
 * Walks the account screens end to end under Robolectric against the test server. It covers the
 * first launch storing init URLs, password login with and without remembering, registration with a
 * slider and an SMS code, password reset with a captcha, logout, and an expired session sending
 * the user back to login. Tests type into views and click them by id, then follow the activity
 * started by the current one through next. Error cases assert the toast, and where a client-side
 * check must block a request, settle idles long enough that a server answer would have replaced
 * that toast.
 */
package com.talreria.proxy.module.account;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.common.URLManager;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.account.activity.LoginActivity;
import com.talreria.proxy.module.account.activity.RegistActivity;
import com.talreria.proxy.module.account.fragment.ForgetActivity;
import com.talreria.proxy.module.main.MainActivity;
import com.talreria.proxy.util.DeviceUuidFactory;
import com.talreria.proxy.util.YzmJavascriptInterface;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: start, log in, register, reset a password, log out, session expiry. */
public class AccountJobsTest extends AppTest {

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper first, so work already posted by the previous step has run before the
     * view is clicked.
     */
    private static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Idles for a while so that a request sent by mistake would have answered. */
    private static void settle() throws Exception {
        // 800 ms of wall-clock time, idling the main looper every 20 ms, is the window given to a
        // request that should not have been sent.
        long end = System.currentTimeMillis() + 800;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String str(int id) {
        // Resolves the string through the Robolectric application, so expected toasts follow the
        // app's own resources.
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static void untilToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    // ---- 1. start

    @Test
    public void guideStoresInitUrls() throws Exception {
        // Stepping past the first screen lets init run; every stored URL must be built on the
        // server's host entry.
        next(launch());
        AccountModel model = AccountModel.getInstance();
        String base = "http://" + server.hostEntry();
        assertEquals(base, model.getGo_api_url());
        assertEquals(base + "/page/agreement/user", model.getAgreement());
        assertEquals(base + "/page/agreement/privacy", model.getPrivacyAgreement());
        assertEquals(base + "/page/help", model.getHelpUrl());
        assertEquals(base + "/page/feedback", model.getFeedbackUrl());
    }

    @Test
    public void guideRoutesWhenInitFails() throws Exception {
        // Binding port 0 takes a free port; closing the socket right away leaves a port with no
        // listener, so init requests to it cannot connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        // Makes that dead address the app's only base URL before launch.
        URLManager.setBaseUrlList(Collections.singletonList("127.0.0.1:" + port));
        URLManager.updateBaseUrl(0);
        // Even with init failing, the first screen must still move on to the login screen.
        assertTrue(next(launch()) instanceof LoginActivity);
    }

    // ---- 2. log in

    @Test
    public void loginRemembersNameAndPassword() throws Exception {
        register("13707000001", "secret01");
        Activity login = next(launch());
        type(login, R.id.et_login_phone, "13707000001");
        type(login, R.id.et_login_password, "secret01");
        ((CheckBox) login.findViewById(R.id.cb_save_pwd)).setChecked(true);
        click(login, R.id.tv_login_submit);
        assertTrue(next(login) instanceof MainActivity);

        // Clearing the account cache and starting a new process means the login screen can only be
        // refilled from what was saved.
        AccountModel.getInstance().clearCache();
        newProcess();
        Activity again = next(launch());
        assertTrue(again instanceof LoginActivity);
        // Both fields come back because the remember box was checked on the successful login.
        assertEquals("13707000001", ((EditText) again.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("secret01", ((EditText) again.findViewById(R.id.et_login_password)).getText().toString());

        // without "remember" the password is dropped, and the name is not filled in alone
        ((CheckBox) again.findViewById(R.id.cb_save_pwd)).setChecked(false);
        // Submits the prefilled credentials again, this time with the box unchecked.
        click(again, R.id.tv_login_submit);
        assertTrue(next(again) instanceof MainActivity);
        AccountModel.getInstance().clearCache();
        newProcess();
        Activity third = next(launch());
        // After an unchecked login neither field is refilled, the phone included.
        assertEquals("", ((EditText) third.findViewById(R.id.et_login_phone)).getText().toString());
        assertEquals("", ((EditText) third.findViewById(R.id.et_login_password)).getText().toString());
    }

    @Test
    public void loginErrors() throws Exception {
        register("13707000002", "secret02");
        Activity login = next(launch());
        // empty phone: its toast, and nothing is sent (an unknown-account answer would replace it)
        type(login, R.id.et_login_password, "whatever");
        // The password is filled but the phone is empty.
        click(login, R.id.tv_login_submit);
        settle();
        assertEquals(str(R.string.t_input_phone), toast());
        // empty password
        type(login, R.id.et_login_phone, "13707000999");
        // A single space must count as an empty password.
        type(login, R.id.et_login_password, " ");
        click(login, R.id.tv_login_submit);
        settle();
        assertEquals(str(R.string.t_input_password), toast());
        // unknown phone
        type(login, R.id.et_login_password, "whatever");
        // 13707000999 was never registered, so this request reaches the server and gets its
        // unknown-account message.
        click(login, R.id.tv_login_submit);
        untilToast("账号不存在");
        // wrong password
        type(login, R.id.et_login_phone, "13707000002");
        type(login, R.id.et_login_password, "wrong02");
        click(login, R.id.tv_login_submit);
        untilToast("密码错误");
        // None of the four failed attempts started an activity or left a login state.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AccountModel.getInstance().isLogin());
    }

    // ---- 3. register

    private static void slide(Activity regist) {
        // The slider captcha runs in a WebView; the test calls the injected JavaScript interface
        // itself, as the page's script would, with a result the server accepts.
        WebView web = regist.findViewById(R.id.wv_yzm);
        ((YzmJavascriptInterface) shadowOf(web).getJavascriptInterface("injectedObject")).resultBack(server.slideResult());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Login screen under the register page, kept so registerOpensMainWithGuide can check that
     * registration finishes it.
     */
    private Activity loginPage;

    private Activity registPage() throws Exception {
        Activity login = loginPage = next(launch());
        click(login, R.id.tv_regist);
        Activity regist = next(login);
        assertTrue(regist instanceof RegistActivity);
        return regist;
    }

    @Test
    public void registerOpensMainWithGuide() throws Exception {
        Activity regist = registPage();
        // The verify field is not shown on the register page.
        assertFalse(regist.findViewById(R.id.et_regist_verify).isShown());
        type(regist, R.id.et_regist_phone, "13707000003");
        // Asking for an SMS code before the slider is passed only shows this toast.
        click(regist, R.id.bt_regist_code);
        assertEquals(str(R.string.verity_isnot_null), toast());
        slide(regist);
        click(regist, R.id.bt_regist_code);
        // The server keeps the code it would have texted; the test reads it back from there.
        waitFor(() -> server.lastSmsCode("13707000003") != null);
        type(regist, R.id.et_regist_code, server.lastSmsCode("13707000003"));
        type(regist, R.id.et_regist_password, "secret03");
        ((CheckBox) regist.findViewById(R.id.rb_agreement)).setChecked(true);
        click(regist, R.id.tv_regist_submit);
        Activity main = next(regist);
        assertTrue(main instanceof MainActivity);
        // The main screen is told it was opened by registration, and the overlay awaited below
        // depends on that.
        assertEquals("regist", main.getIntent().getStringExtra(UIHelper.TYPE));
        assertEquals("13707000003", AccountModel.getInstance().getName());
        // Registration also finishes the login screen beneath it.
        assertTrue(loginPage.isFinishing());
        ViewGroup content = main.findViewById(android.R.id.content);
        // Waits until the content view holds a child whose class has the simple name
        // HightLightView.
        waitFor(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getClass().getSimpleName().equals("HightLightView")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void registerErrors() throws Exception {
        Activity regist = registPage();
        type(regist, R.id.et_regist_phone, "13707000004");
        slide(regist);
        click(regist, R.id.bt_regist_code);
        waitFor(() -> server.lastSmsCode("13707000004") != null);
        type(regist, R.id.et_regist_code, server.lastSmsCode("13707000004"));
        type(regist, R.id.et_regist_password, "secret04");
        // unticked agreement
        ((CheckBox) regist.findViewById(R.id.rb_agreement)).setChecked(false);
        // With the agreement unticked the submit is refused on the device.
        click(regist, R.id.tv_regist_submit);
        settle();
        assertEquals(str(R.string.t_regist_agreement), toast());
        // wrong code: the server's message, and the slider must be passed again
        ((CheckBox) regist.findViewById(R.id.rb_agreement)).setChecked(true);
        // Picks a code sure to be wrong: 000000, or 111111 if 000000 happens to be the real code.
        type(regist, R.id.et_regist_code, "000000".equals(server.lastSmsCode("13707000004")) ? "111111" : "000000");
        click(regist, R.id.tv_regist_submit);
        untilToast("短信验证码错误或已过期");
        // A refused submit reloads the slider with javascript:reset(), so the next SMS request
        // needs a new slide, as the toast after the next click shows.
        assertEquals("javascript:reset()", shadowOf((WebView) regist.findViewById(R.id.wv_yzm)).getLastLoadedUrl());
        click(regist, R.id.bt_regist_code);
        assertEquals(str(R.string.verity_isnot_null), toast());
        assertNull(shadowOf(regist).getNextStartedActivity());

        // an SMS request the server refuses resets the slider too
        register("13707000009", "secret09");
        // This phone was registered just above, so the server refuses to send it a code.
        type(regist, R.id.et_regist_phone, "13707000009");
        slide(regist);
        ((WebView) regist.findViewById(R.id.wv_yzm)).loadUrl("about:blank");
        // The WebView was pointed at about:blank just before this click, so the check below passes
        // only if the refusal loads a new reset.
        click(regist, R.id.bt_regist_code);
        untilToast("该手机号已被注册");
        assertEquals("javascript:reset()", shadowOf((WebView) regist.findViewById(R.id.wv_yzm)).getLastLoadedUrl());
    }

    // ---- 4. reset a password

    private static Activity forgetPage() throws Exception {
        Activity login = next(launch());
        click(login, R.id.tv_login_forget);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetActivity);
        return forget;
    }

    @Test
    public void forgetChangesPassword() throws Exception {
        register("13707000005", "oldpass05");
        Activity forget = forgetPage();
        // Computes this device's UUID to look up the captcha text the server stored for it.
        String device = new DeviceUuidFactory(forget).getDeviceUuid().toString();
        waitFor(() -> server.captchaText(device) != null);
        type(forget, R.id.et_forget_phone, "13707000005");
        type(forget, R.id.et_forget_verify, server.captchaText(device));
        // Registration already left an SMS code for this phone, so the wait below looks for a
        // different one to know the reset code was sent.
        String regCode = server.lastSmsCode("13707000005");
        click(forget, R.id.bt_forget_code);
        waitFor(() -> !regCode.equals(server.lastSmsCode("13707000005")));
        type(forget, R.id.et_forget_code, server.lastSmsCode("13707000005"));
        type(forget, R.id.et_forget_password, "newpass05");
        type(forget, R.id.et_forget_passwords, "newpass05");
        click(forget, R.id.tv_forget_submit);
        // A successful reset finishes the reset screen.
        waitFor(forget::isFinishing);
        assertEquals("重置成功", toast());

        // The old password must now fail and the new one must reach the main screen.
        Activity login = next(launch());
        type(login, R.id.et_login_phone, "13707000005");
        type(login, R.id.et_login_password, "oldpass05");
        click(login, R.id.tv_login_submit);
        untilToast("密码错误");
        type(login, R.id.et_login_password, "newpass05");
        click(login, R.id.tv_login_submit);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void forgetRulesBeforeSending() throws Exception {
        Activity forget = forgetPage();
        String device = new DeviceUuidFactory(forget).getDeviceUuid().toString();
        waitFor(() -> server.captchaText(device) != null);
        // a wrong captcha sends no SMS and brings a new captcha
        String shown = server.captchaText(device);
        type(forget, R.id.et_forget_phone, "13707000006");
        // Types whichever of 0000 and 1111 differs from the captcha shown, so the entry is sure to
        // be wrong.
        type(forget, R.id.et_forget_verify, shown.equals("0000") ? "1111" : "0000");
        click(forget, R.id.bt_forget_code);
        untilToast("请输入正确的验证码");
        // A captcha is on file for the device again after the wrong entry.
        waitFor(() -> server.captchaText(device) != null);
        // No SMS was ever sent to this phone.
        assertNull(server.lastSmsCode("13707000006"));

        type(forget, R.id.et_forget_code, "123456");
        type(forget, R.id.et_forget_password, "newpass06");
        // The confirmation differs from the password.
        type(forget, R.id.et_forget_passwords, "newpass07");
        click(forget, R.id.tv_forget_submit);
        settle();
        // passwords that differ: nothing is sent (the unknown phone's answer would replace it)
        assertEquals(str(R.string.t_password_no), toast());
        // The screen stays open after the refusal on the device.
        assertFalse(forget.isFinishing());
    }

    // ---- 5. log out

    @Test
    public void logoutEndsSession() throws Exception {
        Activity main = loginAs("13707000007", "secret07");
        // Login leaves exactly one session on the server for this phone, and logout must remove
        // it.
        assertEquals(1, server.sessionIds("13707000007").size());
        UIHelper.showMePage(main, JumpType.SET);
        Activity me = next(main);
        click(me, R.id.ll_me_out);
        assertTrue(next(me) instanceof LoginActivity);
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals("", AccountModel.getInstance().getSessionId());
        // Logout also ended the session on the server.
        assertTrue(server.sessionIds("13707000007").isEmpty());
    }

    @Test
    public void logoutClearsStateWhenQuitFails() throws Exception {
        Activity main = loginAs("13707000010", "secret10");
        // With its sessions dropped the server refuses the quit call, yet logout must still clear
        // local state and reach the login screen.
        server.dropSessions("13707000010");
        UIHelper.showMePage(main, JumpType.SET);
        Activity me = next(main);
        click(me, R.id.ll_me_out);
        assertTrue(next(me) instanceof LoginActivity);
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals("", AccountModel.getInstance().getSessionId());
    }

    // ---- 6. session expiry

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        Activity main = loginAs("13707000008", "secret08");
        server.dropSessions("13707000008");
        // This click leads to a call that the dropped session makes fail, which sends the user
        // back to login with the relogin toast.
        click(main, R.id.tv_main_package);
        assertTrue(next(main) instanceof LoginActivity);
        assertEquals(str(R.string.userinfoend_relogin), toast());
        assertFalse(AccountModel.getInstance().isLogin());
    }
}
