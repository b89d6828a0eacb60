/*
 * Checks through the UI that help, feedback and the agreement links open the app's web page
 * activity. It also checks the home tab's ad and popup jumps, and that the privacy notice and the
 * first-run guide appear as expected. Fragments are found by type in the support fragment manager.
 * Pending main-thread work is run with idle before state is checked. WebViews are not really
 * loaded under Robolectric, so assertPage fires onPageFinished by hand and then checks the title
 * and the back button.
 */
package com.talreria.proxy.module.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.dialog.ActiveDialogFragment;
import com.talreria.proxy.module.home.dialog.OpenNotifacationDialog;
import com.talreria.proxy.module.home.fragment.HomeFragment;
import com.talreria.proxy.module.main.MainActivity;
import com.talreria.proxy.module.web.activity.WebViewActivity;
import com.talreria.proxy.util.language.CommSharedUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages, the home screen's ad and popup, the privacy notice and the guide. */
public class WebAndDialogsTest extends AppTest {

    /**
     * Generic form of the fragment lookups: returns the first fragment of the given type, or null.
     * type.cast keeps the result typed without an unchecked cast.
     */
    static <T> T find(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Runs every task already due on the main looper; without it, posted work such as a dialog
     * dismissal has not happened yet when the test checks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page loads its URL; once it has finished, its title shows; back leaves it. */
    static void assertPage(Activity web, String url) throws Exception {
        assertTrue(web instanceof WebViewActivity);
        WebView view = web.findViewById(R.id.wv_url);
        // Robolectric's WebView records the URL given to loadUrl instead of fetching it, so the
        // test can compare it directly.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // No page really finishes loading, so the activity's own client is told by hand, which is
        // what makes it copy the title.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        assertEquals(view.getTitle(), ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        idle();
        // With no back history, the back button must finish the activity.
        web.findViewById(R.id.rl_web_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void helpFeedbackAndAgreementsOpenInWebPage() throws Exception {
        Activity login = next(launch());
        TextView skip = login.findViewById(R.id.tv_accout_skip);
        // The skip text holds the agreement links as clickable spans; the first opens the user
        // agreement and the second the privacy agreement.
        ClickableSpan[] links = ((Spanned) skip.getText()).getSpans(0, skip.getText().length(), ClickableSpan.class);
        links[0].onClick(skip);
        assertPage(next(login), AccountModel.getInstance().getAgreement());
        links[1].onClick(skip);
        assertPage(next(login), AccountModel.getInstance().getPrivacyAgreement());
        // Matches the privacy path that the test backend builds into its get_url answer.
        assertTrue(AccountModel.getInstance().getPrivacyAgreement().endsWith("/page/agreement/privacy"));

        // A fresh account is registered on the backend, then logged into through the login form.
        register("13111000101", "secret11");
        ((TextView) login.findViewById(R.id.et_login_phone)).setText("13111000101");
        ((TextView) login.findViewById(R.id.et_login_password)).setText("secret11");
        login.findViewById(R.id.tv_login_submit).performClick();
        Activity main = next(login);
        View home = find(main, HomeFragment.class).getView();
        home.findViewById(R.id.rl_home_help).performClick();
        // The help URL is the backend's own address plus /page/help.
        assertPage(next(main), "http://" + server.hostEntry() + "/page/help");
        idle();
        home.findViewById(R.id.rl_feedback).performClick();
        Activity feedback = next(main);
        // with history, back goes back in the page instead of leaving it
        WebView view = feedback.findViewById(R.id.wv_url);
        // Robolectric's WebView keeps no real history, so it is set by hand; it is cleared again
        // before assertPage, so that back then finishes the activity.
        shadowOf(view).setCanGoBack(true);
        feedback.findViewById(R.id.rl_web_back).performClick();
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(feedback.isFinishing());
        shadowOf(view).setCanGoBack(false);
        assertPage(feedback, "http://" + server.hostEntry() + "/page/feedback");
    }

    @Test
    public void indexAdAndActivePopupJumpWhereTheirTypesSay() throws Exception {
        Activity main = loginAs("13111000102", "secret12");
        View home = find(main, HomeFragment.class).getView();
        // Waits until the home tab has received and shown its ad banner.
        waitFor(() -> home.findViewById(R.id.rcr_home_one).getVisibility() == View.VISIBLE);
        // index ad: jump type 2 "package" selects the package tab
        home.findViewById(R.id.iv_home_one).performClick();
        idle();
        // 1 is the index of the package tab in the main pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main)).getCurrentItem());

        ActiveDialogFragment[] popup = new ActiveDialogFragment[1];
        // Waits until the popup is attached and has built its view, so its image can be clicked.
        waitFor(() -> (popup[0] = find(main, ActiveDialogFragment.class)) != null && popup[0].getView() != null);
        // popup: jump type 1 opens its link in the web page
        popup[0].getView().findViewById(R.id.iv_active).performClick();
        // Reads the intent Robolectric recorded for the started activity; the web activity itself
        // is not created.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        idle();
        // The popup is dismissed once its link has been opened.
        assertNull(find(main, ActiveDialogFragment.class));
    }

    @Test
    public void privacyNoticeShowsOnceAndGuideStepsThroughAfterRegistration() throws Exception {
        Activity main = loginAs("13111000103", "secret13");
        OpenNotifacationDialog notice = find(main, OpenNotifacationDialog.class);
        // Agreeing to the notice must store USER_PERMISSION as 1.
        notice.getView().findViewById(R.id.tv_agreement).performClick();
        idle();
        assertEquals(1, CommSharedUtil.getInstance(main).getInt(CommSharedUtil.USER_PERMISSION));

        // as RegistActivity opens the main screen after registering
        Intent intent = new Intent(main, MainActivity.class).putExtra(UIHelper.TYPE, "regist");
        // visible() attaches the activity's window, so the guide overlay can be laid over the
        // content view.
        Activity first = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // The notice was agreed to above, so this new main screen does not show it again.
        assertNull(find(first, OpenNotifacationDialog.class));
        View[] overlay = new View[1];
        waitFor(() -> (overlay[0] = guide(first)) != null);
        assertTrue(overlay[0].findViewById(R.id.iv_jump) != null);
        // The guide has two steps: the first tap moves to a second overlay, and the second tap
        // removes it and stores USER_GUIDE as 1.
        overlay[0].performClick();
        idle();
        assertTrue(guide(first) != null);
        guide(first).performClick();
        idle();
        assertNull(guide(first));
        assertEquals(1, CommSharedUtil.getInstance(first).getInt(CommSharedUtil.USER_GUIDE));

        Activity again = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        // Advances the paused main-looper clock by one second, so any delayed guide would have
        // appeared by now.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(guide(again));
    }

    /** The guide overlay laid over the content view, if shown. */
    static View guide(Activity a) {
        android.view.ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // The guide's views come from the zhy.com.highlight package, so a prefix on the class
            // name tells them apart from the app's own views.
            if (content.getChildAt(i).getClass().getName().startsWith("zhy.com.highlight")) return content.getChildAt(i);
        }
        return null;
    }
}
