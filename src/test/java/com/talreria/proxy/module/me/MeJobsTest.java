/*
 * Drives the Me tab's screens from a logged-in main activity under Robolectric and checks what
 * each screen shows against the shared `server` fixture from AppTest. The screens covered are
 * profile, messages, use records, online devices, password and phone changes, about, and update
 * check. Each test logs in with its own phone number. meTab, open and row turn a tap into the
 * opened fragment view, activity or list row. captcha reads the captcha the server issued for this
 * device. Tests that flip a server switch put it back in a finally block.
 */
package com.talreria.proxy.module.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talreria.proxy.AppContext;
import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.remote.AccountApi;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.dialog.AppUpdateDialogFragment;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.util.DeviceUuidFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the Me tab (issue 10), run from MainActivity's Me tab against the backend stand-in. */
public class MeJobsTest extends AppTest {

    /** Shows the Me tab of the main screen; returns its view. */
    private static View meTab(Activity main) throws Exception {
        // The MeFragment may be attached only after this click is handled, so the fragment search
        // below is repeated inside the waitFor condition instead of being run once.
        main.findViewById(R.id.tv_main_me).performClick();
        // One-element array because the lambda can only capture effectively final locals; the
        // condition stores the found view here for the return.
        View[] me = new View[1];
        waitFor(() -> {
            // A MeFragment whose view is not yet created yields null, so the condition stays false
            // until the view exists.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
                if (f instanceof MeFragment) me[0] = f.getView();
            return me[0] != null;
        });
        return me[0];
    }

    /** Taps a row of a screen and returns the activity it opens. */
    private static Activity open(Activity from, View root, int id) throws Exception {
        // Runs pending main-looper tasks first so the click lands on a settled screen rather than
        // one still processing earlier posts.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        return next(from);
    }

    /**
     * Gets the i-th attached row of a RecyclerView, for example i = 0 needs at least one child.
     */
    private static View row(Activity a, int listId, int i) throws Exception {
        RecyclerView rv = a.findViewById(listId);
        waitFor(() -> {
            // Each check measures and lays out the list at a fixed 1080 by 1920 size, so rows get
            // attached once the adapter has data.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() > i;
        });
        return rv.getChildAt(i);
    }

    /**
     * Throws if the id is missing from root or is not a TextView; EditText works too, as it
     * extends TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window through the decor view, so ids anywhere on the activity's screen
     * are found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly without key events; any TextWatcher still fires on setText.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Looks up the captcha by the same device UUID the app obtains from DeviceUuidFactory. Called
     * again after a refresh, it returns the newly issued text.
     */
    private static String captcha() throws Exception {
        String union = new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString();
        String[] c = new String[1];
        // The assignment inside the condition both records the captcha and ends the wait once the
        // server has one for this device.
        waitFor(() -> (c[0] = server.captchaText(union)) != null);
        return c[0];
    }

    /**
     * text.equals(toast()) stays false rather than throwing while no toast has been shown, since
     * text is the receiver.
     */
    private static void waitToast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    // 1. Profile
    @Test
    public void profileShowsNameTimeVipAndUnreadMarkClearedAfterReading() throws Exception {
        Activity main = loginAs("13010000001", "secret01");
        View me = meTab(main);
        // Profile data arrives asynchronously, so the time field being non-empty marks that the
        // fields below are filled.
        waitFor(() -> text(me, R.id.tv_me_time).length() > 0);
        // The name shows the phone 13010000001 with its middle four digits masked: first three
        // digits, four asterisks, last four digits.
        assertEquals("130****0001", text(me, R.id.tv_me_name));
        assertEquals("0小时", text(me, R.id.tv_me_time));
        assertEquals("", text(me, R.id.tv_maturity_time));
        waitFor(() -> ((ImageView) me.findViewById(R.id.iv_me_vip)).getDrawable() != null);
        // A selected message icon is the unread mark; the new account starts with at least one
        // unread message.
        waitFor(() -> me.findViewById(R.id.iv_me_message).isSelected());

        // reading the list marks the messages read; the mark goes when the tab shows again
        Activity messages = open(main, me, R.id.rl_me_message);
        row(messages, R.id.rv_message_list, 0);
        // Switching to Home and back re-shows the Me tab, which is when the unread mark is
        // re-evaluated.
        main.findViewById(R.id.tv_main_home).performClick();
        main.findViewById(R.id.tv_main_me).performClick();
        waitFor(() -> !me.findViewById(R.id.iv_me_message).isSelected());
    }

    // 2. Messages
    @Test
    public void messagesListNewestFirstWithDatesOrEmptyView() throws Exception {
        Activity main = loginAs("13010000002", "secret02");
        Activity messages = open(main, meTab(main), R.id.rl_me_message);
        View first = row(messages, R.id.rv_message_list, 0);
        assertEquals("欢迎使用", text(first, R.id.tv_message_title));
        // Message times are expected in yyyy-MM-dd HH:mm:ss form.
        assertTrue(text(first, R.id.tv_message_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(View.GONE, messages.findViewById(R.id.ll_message_null).getVisibility());

        // Empties this account's messages on the server; reopening the list must then show the
        // empty view instead of rows.
        server.deleteMessages("13010000002");
        Activity none = open(main, meTab(main), R.id.rl_me_message);
        waitFor(() -> none.findViewById(R.id.ll_message_null).getVisibility() == View.VISIBLE);
    }

    // 3. Use records
    @Test
    public void useRecordsShowWhatTheConnectJobSent() throws Exception {
        Activity main = loginAs("13010000003", "secret03");
        View me = meTab(main);
        Activity empty = open(main, me, R.id.rl_me_use);
        // A new account has no use records, so the list screen shows its empty view.
        waitFor(() -> empty.findViewById(R.id.ll_use_null).getVisibility() == View.VISIBLE);

        // Session start is 125 seconds before now, in epoch seconds; 125 s = 2 min 5 s, which is
        // why the row duration is expected as 00:02:05.
        long start = System.currentTimeMillis() / 1000 - 125;
        Map<String, String> map = new HashMap<>();
        map.put("line_id", "1001");
        map.put("line_name", "line");
        map.put("protocol", "tcp");
        map.put("connect_time", start + "");
        map.put("disconnect_time", (start + 125) + "");
        // line_ip and client_ip are sent as empty strings.
        map.put("line_ip", "");
        map.put("client_ip", "");
        Capture<BaseResponse<Void>> sent = new Capture<BaseResponse<Void>>() {};
        // Posts the record through AccountApi directly with the same field map the connect job
        // sends; the test waits on sent.done and expects no error.
        AccountApi.lineUse(map, sent, "test");
        waitFor(() -> sent.done);
        assertNull(sent.error);

        Activity records = open(main, me, R.id.rl_me_use);
        View first = row(records, R.id.rv_use_list, 0);
        assertEquals("00:02:05", text(first, R.id.tv_use_duration));
        // start is in seconds, so it is multiplied by 1000 for Date; the formatter uses the
        // default time zone, which the app's display must match.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start * 1000)), text(first, R.id.tv_use_time));
        assertEquals(View.GONE, records.findViewById(R.id.ll_use_null).getVisibility());
    }

    // 4. Online devices
    @Test
    public void onlineDevicesShowAllowedUsedAndSessions() throws Exception {
        Activity main = loginAs("13010000004", "secret04");
        Activity online = open(main, meTab(main), R.id.rl_me_equipment);
        View first = row(online, R.id.rv_online_list, 0);
        // The single session row shows the loopback address in its type field and is not selected;
        // used 1 of 2 allowed devices is read from the header.
        assertEquals("127.0.0.1", text(first, R.id.tv_online_type));
        assertFalse(first.findViewById(R.id.tv_online_type).isSelected());
        assertEquals("1", text(online, R.id.tv_zd_used));
        assertEquals("2", text(online, R.id.tv_zd_all));
    }

    // 5. Change password
    @Test
    public void changePasswordWithCaptchaAndWrongCaptchaRefreshes() throws Exception {
        Activity main = loginAs("13010000005", "secret05");
        View me = meTab(main);
        Activity modify = open(main, me, R.id.rl_me_account);
        // Called only to wait until a captcha has been issued; "abcd" is then submitted as the
        // wrong answer.
        captcha();
        type(modify, R.id.et_modify_verify, "abcd");
        type(modify, R.id.et_modify_old_password, "secret05");
        type(modify, R.id.et_modify_password, "newpass05");
        type(modify, R.id.et_modify_passwords, "newpass05");
        modify.findViewById(R.id.tv_modify_submit).performClick();
        waitToast("请输入正确的验证码");
        // A wrong captcha makes the app fetch a new one and clear the field; this returns the
        // newly issued text.
        String fresh = captcha();
        assertEquals("", text(modify, R.id.et_modify_verify));

        type(modify, R.id.et_modify_verify, fresh);
        shadowOf(Looper.getMainLooper()).idle();
        modify.findViewById(R.id.tv_modify_submit).performClick();
        waitToast("密码修改成功");
        assertTrue(modify.isFinishing());

        // After success, AccountModel holds the new password.
        assertEquals("newpass05", AccountModel.getInstance().getPassword());
    }

    @Test
    public void passwordMismatchSendsNothingAndWrongOldPasswordKeepsCaptchaField() throws Exception {
        Activity main = loginAs("13010000015", "secret15");
        Activity modify = open(main, meTab(main), R.id.rl_me_account);
        String code = captcha();
        type(modify, R.id.et_modify_verify, code);
        type(modify, R.id.et_modify_old_password, "secret15");
        type(modify, R.id.et_modify_password, "newpass15");
        type(modify, R.id.et_modify_passwords, "newpass16");
        modify.findViewById(R.id.tv_modify_submit).performClick();
        // The mismatch is caught before any request: the toast is read at once without waiting,
        // and the captcha is unchanged on the next line because none was refetched.
        assertEquals(modify.getString(R.string.t_password_no), toast());
        assertEquals(code, captcha());

        // The wrong old password is rejected by the server; unlike a wrong captcha, the captcha
        // field keeps its value and the screen stays open.
        type(modify, R.id.et_modify_old_password, "wrongpw15");
        type(modify, R.id.et_modify_passwords, "newpass15");
        shadowOf(Looper.getMainLooper()).idle();
        modify.findViewById(R.id.tv_modify_submit).performClick();
        waitToast("原密码错误");
        assertEquals(code, text(modify, R.id.et_modify_verify));
        assertFalse(modify.isFinishing());
    }

    // 6. Bind or change phone
    @Test
    public void bindPhoneFromSettingsWithCaptchaAndSmsCode() throws Exception {
        Activity main = loginAs("13010000006", "secret06");
        Activity set = open(main, meTab(main), R.id.iv_setting);
        // The settings screen is passed as both source activity and root, so the change-phone row
        // is found in its window.
        Activity bind = open(set, set.getWindow().getDecorView(), R.id.rl_change_phone);

        String code = captcha();
        // A 10-digit number fails the local phone format check, so the toast appears at once and
        // no new captcha is requested.
        type(bind, R.id.et_bind_phone, "1301000006");
        type(bind, R.id.et_verify_code, code);
        bind.findViewById(R.id.btt_phone_code).performClick();
        assertEquals(bind.getString(R.string.tv_phone_format), toast());
        assertEquals(code, captcha());

        type(bind, R.id.et_bind_phone, "13010000066");
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.btt_phone_code).performClick();
        // The server records the SMS code it sent; the test types that same code back.
        waitFor(() -> server.lastSmsCode("13010000066") != null);
        type(bind, R.id.et_phone_code, server.lastSmsCode("13010000066"));
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.tv_bind_submit).performClick();
        waitToast("手机号码更换成功");
        assertEquals("13010000066", UserModel.getInstance().getPhone());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void bindPhoneWrongCaptchaRefreshesAndWrongSmsCodeKeepsPhone() throws Exception {
        Activity main = loginAs("13010000016", "secret16");
        Activity set = open(main, meTab(main), R.id.iv_setting);
        Activity bind = open(set, set.getWindow().getDecorView(), R.id.rl_change_phone);
        captcha();
        type(bind, R.id.et_bind_phone, "13010000067");
        type(bind, R.id.et_verify_code, "abcd");
        bind.findViewById(R.id.btt_phone_code).performClick();
        waitToast("请输入正确的验证码");
        String fresh = captcha();
        assertEquals("", text(bind, R.id.et_verify_code));
        // A wrong captcha sends no SMS for the new number.
        assertNull(server.lastSmsCode("13010000067"));

        type(bind, R.id.et_verify_code, fresh);
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.btt_phone_code).performClick();
        waitFor(() -> server.lastSmsCode("13010000067") != null);
        type(bind, R.id.et_phone_code, "abcdef");
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.tv_bind_submit).performClick();
        waitToast("短信验证码错误或已过期");
        // A wrong SMS code leaves the stored phone at the login number and the screen open.
        assertEquals("13010000016", UserModel.getInstance().getPhone());
        assertFalse(bind.isFinishing());
    }

    // 7. About
    @Test
    public void aboutShowsContactsAndOpensAgreements() throws Exception {
        Activity main = loginAs("13010000007", "secret07");
        Activity about = open(main, meTab(main), R.id.rl_me_about);
        // Contact fields are filled asynchronously; a non-empty QQ field marks them loaded.
        waitFor(() -> text(about, R.id.tv_about_qq).length() > 0);
        assertEquals("800000000", text(about, R.id.tv_about_qq));
        assertEquals("talreria_kf", text(about, R.id.tv_about_wechat));
        assertEquals("400-000-0000", text(about, R.id.tv_about_phone));
        for (int id : new int[]{R.id.ll_user_agreement, R.id.ll_privacy_agreement}) {
            // Idling lets the previous iteration's start settle; getNextStartedActivity removes
            // the intent it returns, so each iteration reads its own.
            shadowOf(Looper.getMainLooper()).idle();
            about.findViewById(id).performClick();
            Intent web = shadowOf(about).getNextStartedActivity();
            // The page to open travels as a serialized WebEntity under the UIHelper.WEBVIEW key;
            // only the URL suffix is checked, so the host may vary.
            String url = ((WebEntity) web.getSerializableExtra(UIHelper.WEBVIEW)).getUrl();
            assertTrue(url, url.endsWith(id == R.id.ll_user_agreement ? "/page/agreement/user" : "/page/agreement/privacy"));
        }
    }

    // 8. Check update
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        Activity main = loginAs("13010000008", "secret08");
        // The update dialog opens on the main activity, so updateDialog searches main's fragment
        // manager.
        meTab(main).findViewById(R.id.rl_me_check_data).performClick();
        View dialog = updateDialog(main);
        assertEquals("1. 修复已知问题\n2. 优化线路连接速度", text(dialog, R.id.tv_update_content));
        assertEquals("1.0.1", text(dialog, R.id.tv_update_version));

        // With downloads off, the first submit fails and the dialog shows both submit and close
        // again; finally turns downloads back on even if an assertion fails.
        server.setDownloadDown(true);
        try {
            dialog.findViewById(R.id.tv_update_submit).performClick();
            waitFor(() -> dialog.findViewById(R.id.tv_update_submit).isShown());
            assertTrue(dialog.findViewById(R.id.iv_update_close).isShown());
        } finally {
            server.setDownloadDown(false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_update_submit).performClick();
        Intent[] install = new Intent[1];
        // The install intent is started from the application context, so it is read from the
        // application's shadow rather than the activity's.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A successful download leaves the progress bar at 100.
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.uapb_update_progress)).getProgress());
    }

    @Test
    public void noNewerVersionSaysUpToDate() throws Exception {
        Activity main = loginAs("13010000009", "secret09");
        // The server reports update code 1, so there is no newer version; finally restores 2, the
        // value the other update test runs with.
        server.setUpdateCode(1);
        try {
            meTab(main).findViewById(R.id.rl_me_check_data).performClick();
            View dialog = updateDialog(main);
            assertEquals("当前已经是最新版本", text(dialog, R.id.tv_update_content));
            assertEquals(View.GONE, dialog.findViewById(R.id.rl_updata).getVisibility());
            assertTrue(dialog.findViewById(R.id.iv_update_close).isShown());
            dialog.findViewById(R.id.iv_update_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After close, no AppUpdateDialogFragment may remain in main's fragment list.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
                assertFalse(f instanceof AppUpdateDialogFragment);
        } finally {
            server.setUpdateCode(2);
        }
    }

    /**
     * Waits until the fragment tagged UIHelper.TYPE is an AppUpdateDialogFragment with a created
     * view, then returns that view.
     */
    private static View updateDialog(Activity main) throws Exception {
        DialogFragment[] d = new DialogFragment[1];
        waitFor(() -> (d[0] = (DialogFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(UIHelper.TYPE)) instanceof AppUpdateDialogFragment && d[0].getView() != null);
        return d[0].getView();
    }
}
