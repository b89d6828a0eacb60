/*
 * Drives real-name verification end to end through the UI under Robolectric. Each test logs in its
 * own phone number and opens the verification dialog from the me tab, or taps start on the home
 * tab. It then fills the name and ID fields and waits for the activity to show its form, success
 * or failed layout. The test steers the backend through server, whose faceScan and setAuthStatus
 * do the face scan and the company review that no user performs here. Private activity state is
 * read by reflection through field, to tell when a step has been reached.
 */
package com.talreria.proxy.module.verify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.module.home.dialog.AppVerifiedDialog;
import com.talreria.proxy.module.home.fragment.HomeFragment;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.module.me.activity.VerifiedCompanyActivity;
import com.talreria.proxy.module.me.activity.VerifiedPersonalActivity;
import com.talreria.proxy.util.language.CommSharedUtil;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification: personal and company, and the check before connecting. */
public class VerifiedJobsTest extends AppTest {
    /**
     * An 18-character identity number ending in X, used by both flows; the personal test expects
     * its first and last characters to stay visible after masking.
     */
    static final String ID = "11010519491231002X";

    /** Opens AppVerifiedDialog from the me tab as the user does and picks one of its buttons. */
    static Activity openVerify(Activity main, int button) throws Exception {
        // Keeps the last MeFragment attached to the activity; if none is attached, me stays null
        // and the click below fails the test with a NullPointerException.
        MeFragment me = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        // Clicking this row of the me tab's view is what makes the dialog appear, as the wait that
        // follows shows.
        me.getView().findViewById(R.id.rl_me_feedback).performClick();
        // A one-element array, so the lambda given to waitFor can store the dialog it found; a
        // local variable captured by a lambda must be effectively final.
        AppVerifiedDialog[] dialog = new AppVerifiedDialog[1];
        // Waits until the dialog is attached and has built its view; looking up its button before
        // onCreateView has run would hit a null view.
        waitFor(() -> (dialog[0] = findDialog(main)) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(button).performClick();
        // Whatever the button opened is the caller's to check; the tests assert it is the personal
        // or company activity.
        return next(main);
    }

    /**
     * Returns the first attached AppVerifiedDialog, or null while none is attached, so waitFor can
     * poll it.
     */
    static AppVerifiedDialog findDialog(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppVerifiedDialog) return (AppVerifiedDialog) f;
        }
        return null;
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field inherited from a
     * superclass gives NoSuchFieldException rather than a value.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Back from the verification service through its return link, which asks for the result. */
    static void backThroughReturnLink(Activity act) {
        // The steps follow the framework's order for an activity brought back to the front: pause,
        // deliver the link as a new intent, resume. The activity sees the link in onNewIntent
        // before onResume runs.
        getInstrumentation().callActivityOnPause(act);
        getInstrumentation().callActivityOnNewIntent(act, new Intent(Intent.ACTION_VIEW, Uri.parse("proxy://verified?queryResult=true")));
        getInstrumentation().callActivityOnResume(act);
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden. The id must be in the
     * current layout, or findViewById gives null and this throws.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void personalVerificationShowsMaskedNameAndNumber() throws Exception {
        // A phone number no other test here uses, so verification records made by one test cannot
        // show up in another.
        Activity main = loginAs("13111000001", "secret01");
        Activity act = openVerify(main, R.id.tv_verified_personal);
        assertTrue(act instanceof VerifiedPersonalActivity);
        // Waits for the empty form before typing into it.
        waitFor(() -> shown(act, R.id.ll_no_verified));
        ((EditText) act.findViewById(R.id.et_verified_name)).setText("张三丰");
        ((EditText) act.findViewById(R.id.et_verified_card)).setText(ID);
        act.findViewById(R.id.tv_verified_next).performClick();
        // waitForResult turns true once the activity has sent the details and is waiting for the
        // face scan; certifyId is read only after that point.
        waitFor(() -> (Boolean) field(act, "waitForResult"));
        // Marks the face scan done on the backend for the certify id the activity received; false
        // would mean the backend never issued that id.
        assertTrue(server.faceScan((String) field(act, "certifyId")));
        backThroughReturnLink(act);
        waitFor(() -> shown(act, R.id.ll_verified_success));
        // The name keeps its first and last characters with one asterisk between them, so three
        // characters give 张*丰. The 18-character number keeps its first and last characters, with
        // 16 asterisks between.
        assertEquals("张*丰", ((TextView) act.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("1****************X", ((TextView) act.findViewById(R.id.tv_card_num)).getText().toString());
    }

    @Test
    public void personalFailedShowsFailedStepAndAgainRestartsButInvalidIdSendsNothing() throws Exception {
        Activity main = loginAs("13111000002", "secret02");
        Activity act = openVerify(main, R.id.tv_verified_personal);
        waitFor(() -> shown(act, R.id.ll_no_verified));
        ((EditText) act.findViewById(R.id.et_verified_name)).setText("李四");
        ((EditText) act.findViewById(R.id.et_verified_card)).setText(ID);
        act.findViewById(R.id.tv_verified_next).performClick();
        waitFor(() -> (Boolean) field(act, "waitForResult"));
        // the face scan never happened
        getInstrumentation().callActivityOnPause(act);
        // The app is resumed without the return link and with no scan marked, and this must still
        // end in the failed layout.
        getInstrumentation().callActivityOnResume(act);
        waitFor(() -> shown(act, R.id.ll_verified_failed));
        // The failed step's label must read 认证失败.
        assertEquals("认证失败", ((TextView) act.findViewById(R.id.tv_verified_three_txt)).getText().toString());

        // Runs all pending main-thread work before the click, so the visibility checks after it
        // see only what the click did.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tv_verified_again).performClick();
        // Checked right after the click without waiting, so going back to the form happens at
        // once, with no server round trip.
        assertTrue(shown(act, R.id.ll_no_verified));
        assertFalse(shown(act, R.id.ll_verified_failed));

        // certifyId is saved here so the test can prove that the rejected number starts no new
        // verification.
        Object before = field(act, "certifyId");
        ((EditText) act.findViewById(R.id.et_verified_card)).setText("110105194912310021");
        // The number typed just above differs from ID only in its last character; the app must
        // refuse it before anything is sent.
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.tv_verified_next).performClick();
        assertEquals("请输入真实身份证号", toast());
        // The sleep, then an idle, gives any request that had been started time to finish and post
        // its result, so the two checks below would catch one.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, field(act, "certifyId"));
        assertFalse((Boolean) field(act, "waitForResult"));
    }

    @Test
    public void companyVerificationUploadsLicenceAndFollowsBackendStatus() throws Exception {
        // Kept in a variable because setAuthStatus below finds the user by this name.
        String phone = "13111000003";
        Activity main = loginAs(phone, "secret03");
        Activity act = openVerify(main, R.id.tv_verified_company);
        assertTrue(act instanceof VerifiedCompanyActivity);
        waitFor(() -> shown(act, R.id.ll_no_verified));
        ((EditText) act.findViewById(R.id.et_verified_name)).setText("王五");
        ((EditText) act.findViewById(R.id.et_verified_card)).setText(ID);
        act.findViewById(R.id.tv_verified_next).performClick();
        waitFor(() -> (Boolean) field(act, "waitForResult"));
        assertTrue(server.faceScan((String) field(act, "certifyId")));
        backThroughReturnLink(act);
        // In the company flow, a passed scan leads to the licence upload step instead of success.
        waitFor(() -> shown(act, R.id.ll_yyzz));

        act.findViewById(R.id.ll_toup_img).performClick();
        // Robolectric records the picker intent that the upload box started for a result, instead
        // of opening a picker.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A small file in the app's cache directory serves as the picked licence image.
        File licence = new File(act.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(licence)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        }
        // Returns the picker result as if the user had chosen that file, through a file Uri.
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(licence)));
        // imaPath becomes non-null once the activity has taken the picked image.
        waitFor(() -> field(act, "imaPath") != null);
        act.findViewById(R.id.tv_verified_yyzz_next).performClick();
        // submitted: waiting for the backend's review
        waitFor(() -> shown(act, R.id.ll_person_verified));

        // 1 is verified, going by the server's own description of setAuthStatus. A fresh activity
        // reads the status when it starts, and setup() runs it through create, start and resume.
        server.setAuthStatus(phone, "company", 1);
        Activity again = org.robolectric.Robolectric.buildActivity(VerifiedCompanyActivity.class).setup().get();
        waitFor(() -> shown(again, R.id.ll_verified_success));
        // -1 is failed; a second fresh activity must open on the failed layout.
        server.setAuthStatus(phone, "company", -1);
        Activity failed = org.robolectric.Robolectric.buildActivity(VerifiedCompanyActivity.class).setup().get();
        waitFor(() -> shown(failed, R.id.ll_verified_failed));
        shadowOf(Looper.getMainLooper()).idle();
        failed.findViewById(R.id.tv_verified_again).performClick();
        // Unlike the personal flow, here the form is waited for rather than checked at once after
        // the click.
        waitFor(() -> shown(failed, R.id.ll_no_verified));
        assertFalse(shown(failed, R.id.ll_verified_failed));
    }

    /**
     * Returns the first attached HomeFragment, or null.
     */
    static HomeFragment home(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        return null;
    }

    @Test
    public void payingUnverifiedUserGetsVerifyDialogInsteadOfConnecting() throws Exception {
        String phone = "13111000004";
        Activity main = loginAs(phone, "secret04");
        // Gives the user paid time, so that tapping start reaches the verification check.
        buyTime(phone);
        HomeFragment home = home(main);
        home.getView().findViewById(R.id.rl_home_start).performClick();
        waitFor(() -> findDialog(main) != null);
        // Start stays enabled, verified_status is stored as the string false, and isBtnStart is
        // cleared, so the user can tap again after the dialog.
        assertTrue(home.getView().findViewById(R.id.rl_home_start).isEnabled());
        assertEquals("false", CommSharedUtil.getInstance(main).getString("verified_status"));
        assertFalse((Boolean) field(home, "isBtnStart"));

        // The verification service can't be reached: start is given back.
        AccountModel.getInstance().setGo_api_url("http://127.0.0.1:1");
        // With go_api_url pointed at port 1 on loopback, where nothing listens, the next status
        // request fails to connect.
        shadowOf(Looper.getMainLooper()).idle();
        home.getView().findViewById(R.id.rl_home_start).performClick();
        // The failed request must leave start enabled and isBtnStart false, so the button is not
        // left stuck.
        waitFor(() -> home.getView().findViewById(R.id.rl_home_start).isEnabled() && !(Boolean) field(home, "isBtnStart"));
    }

    /**
     * Robolectric's instrumentation, used to call lifecycle callbacks by hand.
     */
    static android.app.Instrumentation getInstrumentation() {
        return androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    }
}
