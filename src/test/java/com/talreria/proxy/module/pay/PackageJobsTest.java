/*
 * Runs the package-buying jobs under Robolectric. These are the Package tab's two pages (types "2"
 * and "3"), coupons, app and H5 payment, buy records, My Coupons, and an ended session. Quotes are
 * read as display strings from tv_pay_number and checked after each change, for example 78 minus a
 * 5 coupon gives 73. Orders, payment state and switches live in `server` and BillingStandIn, and
 * tests that flip a switch restore it in finally. page, me and payTypeDialog locate fragments. tap
 * sends real touch events so row clicks reach item listeners that read touches.
 */
package com.talreria.proxy.module.pay;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.module.account.activity.LoginActivity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.module.home.dialog.SelectPayTypeDialogFragment;
import com.talreria.proxy.module.home.dialog.WXPayDialogFragment;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.module.home.fragment.PackageFragment;
import com.talreria.proxy.module.home.fragment.PackageListFragment;
import com.talreria.proxy.module.me.activity.MeActivity;
import com.talreria.proxy.module.web.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import billing.BillingStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the package jobs from the Package tab and the Me screen. */
public class PackageJobsTest extends AppTest {

    @Test
    public void listsBothTabsWithAdsAndQuotesTheChosenPackage() throws Exception {
        // Each test uses its own phone so its orders and coupons stay separate on the server.
        Activity main = loginAs("13909000001", "secret01");
        main.findViewById(R.id.tv_main_package).performClick();
        // page does no waiting, so it is called only after the Package tab click has added its
        // fragments.
        Fragment senior = page(main, "2"), only = page(main, "3");
        // the top package is split off once the ads are in, the default choice is quoted
        waitFor(() -> text(senior, R.id.tv_top_name).equals("年卡") && text(only, R.id.tv_top_name).equals("独享年卡")
                && text(senior, R.id.tv_pay_number).equals("¥ 78") && text(only, R.id.tv_pay_number).equals("¥ 348"));
        // Each page's grid holds 2 items once the top package has been split off into its own
        // header.
        assertEquals(2, grid(senior).getAdapter().getItemCount());
        assertEquals(2, grid(only).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, senior.getView().findViewById(R.id.ll_recommend).getVisibility());

        // findViewById returns the first ll_item_view in the page, the top package row; choosing
        // it quotes 268, and a grid row then quotes 30 and hides the top row's check mark.
        senior.getView().findViewById(R.id.ll_item_view).performClick();
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 268"));
        tap(grid(senior), 0);
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 30"));
        assertEquals(View.GONE, senior.getView().findViewById(R.id.iv_top_select).getVisibility());
    }

    @Test
    public void bothPayWaysClosedHidesBoth() throws Exception {
        // Both pay switches "0" hide both pay rows; finally restores "1" and "2".
        server.setPayButtons("0", "0");
        try {
            Activity main = loginAs("13909000008", "secret08");
            main.findViewById(R.id.tv_main_package).performClick();
            Fragment senior = page(main, "2");
            waitFor(() -> senior.getView().findViewById(R.id.ll_pay_alipay).getVisibility() == View.GONE
                    && senior.getView().findViewById(R.id.ll_pay_wechat).getVisibility() == View.GONE);
        } finally {
            server.setPayButtons("1", "2");
        }
    }

    @Test
    public void chosenCouponIsQuotedAndRejectedOneIsDropped() throws Exception {
        Activity main = loginAs("13909000002", "secret02");
        main.findViewById(R.id.tv_main_package).performClick();
        Fragment senior = page(main, "2"), only = page(main, "3");
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78") && text(only, R.id.tv_pay_number).equals("¥ 348"));

        // The picker opens as a new activity; coupons waits for its single coupon, and tapping it
        // takes 5 off 78.
        senior.getView().findViewById(R.id.rl_pay_discount).performClick();
        Activity picker = next(main);
        tap(coupons(picker, 1), 0);
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 73"));
        assertTrue(picker.isFinishing());
        assertEquals("￥5", text(senior, R.id.tv_pay_discount));
        // The coupon applies only to the page it was picked from; the type "3" quote stays at 348.
        assertEquals("¥ 348", text(only, R.id.tv_pay_number));

        shadowOf(Looper.getMainLooper()).idle();
        senior.getView().findViewById(R.id.rl_pay_discount).performClick();
        Activity typed = next(main);
        ((EditText) typed.findViewById(R.id.et_discount_content)).setText("NOSUCH");
        typed.findViewById(R.id.tv_discount_confirm).performClick();
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78"));
        assertEquals("优惠券不存在", toast());
        assertEquals("", text(senior, R.id.tv_pay_discount));
    }

    @Test
    public void appPayIsUnpaidUntilMarkedThenUsedCouponIsRefusedAndFirstPayCouponApplies() throws Exception {
        String phone = "13909000003";
        Activity main = loginAs(phone, "secret03");
        main.findViewById(R.id.tv_main_package).performClick();
        Fragment senior = page(main, "2");
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78"));
        senior.getView().findViewById(R.id.rl_pay_discount).performClick();
        tap(coupons(next(main), 1), 0);
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 73"));
        senior.getView().findViewById(R.id.ll_pay_alipay).performClick();
        assertTrue(((CheckBox) senior.getView().findViewById(R.id.cb_pay_alipay)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();

        // Alipay app pay creates one order on the server; billing answers unpaid.
        senior.getView().findViewById(R.id.tv_pay_button).performClick();
        waitFor(() -> server.orderIds(phone).size() == 1);
        // billing answers unpaid: payFial drops the coupon and quotes again; no web page
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78"));
        assertEquals("", text(senior, R.id.tv_pay_discount));
        // No web page is started for app pay.
        assertNull(shadowOf(main).getNextStartedActivity());
        // BillingStandIn still reports the order unpaid.
        assertFalse(BillingStandIn.pay(server.orderIds(phone).get(0), "1"));

        // paid by the test: the order's coupon is used up, the first-pay coupon arrives
        assertTrue(server.markPaid(server.orderIds(phone).get(0)));
        shadowOf(Looper.getMainLooper()).idle();
        senior.getView().findViewById(R.id.rl_pay_discount).performClick();
        Activity picker = next(main);
        RecyclerView list = coupons(picker, 2);
        tap(list, 0);
        // Checks that a toast exists before reading its text.
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("该优惠券已失效"));
        // A refused coupon leaves the picker open for another choice.
        assertFalse(picker.isFinishing());
        tap(list, 1);
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 68"));
        assertEquals("￥10", text(senior, R.id.tv_pay_discount));
    }

    @Test
    public void packageTabWithEndedSessionAsksForLoginAgain() throws Exception {
        String phone = "13909000007";
        Activity main = loginAs(phone, "secret07");
        // Ending the server sessions alone starts nothing; the login screen appears only when the
        // Package tab asks for data.
        server.dropSessions(phone);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.tv_main_package).performClick();
        assertTrue(next(main) instanceof LoginActivity);
        assertEquals(main.getString(R.string.userinfoend_relogin), toast());
    }

    @Test
    public void h5PayOpensOrderPageAndPaidOrderShowsOnHomeAndMe() throws Exception {
        String phone = "13909000004";
        Activity main = loginAs(phone, "secret04");
        main.findViewById(R.id.tv_main_package).performClick();
        Fragment senior = page(main, "2");
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78"));
        // me(main) needs the MeFragment already added; its time text and the VIP type are kept to
        // detect the change after payment.
        TextView meTime = me(main).getView().findViewById(R.id.tv_me_time);
        String timeBefore = meTime.getText().toString();
        String vipBefore = UserModel.getInstance().getVipType();

        senior.getView().findViewById(R.id.ll_pay_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        senior.getView().findViewById(R.id.tv_pay_button).performClick();
        Activity web = next(main);
        assertTrue(web instanceof WebViewActivity);
        String orderId = server.orderIds(phone).get(0);
        WebView view = web.findViewById(R.id.wv_url);
        // H5 pay loads the server's wxpay page for the new order id.
        assertEquals("http://" + server.hostEntry() + "/ip/app/wxpay?order_id=" + orderId, shadowOf(view).getLastLoadedUrl());

        // paid outside the app; the page hands over to WeChat, the user comes back and confirms
        assertTrue(server.markPaid(orderId));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?order_id=" + orderId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Dismissing every dialog left from start-up leaves the pay dialog shown on resume as the
        // one found by tag below.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismiss(); // the start-up dialogs the user closed
            }
        }
        // Pausing and resuming main stands for the user leaving to pay and coming back; resume is
        // what shows the WXPayDialogFragment.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Fragment[] dialog = new Fragment[1];
        waitFor(() -> (dialog[0] = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(UIHelper.TYPE))
                instanceof WXPayDialogFragment && dialog[0].getView() != null);
        dialog[0].getView().findViewById(R.id.tv_success).performClick();

        // Confirming refreshes the profile: both the Me time text and the VIP type must change,
        // and the time then ends with the day unit.
        waitFor(() -> !meTime.getText().toString().equals(timeBefore) && !vipBefore.equals(UserModel.getInstance().getVipType()));
        assertTrue(meTime.getText().toString().endsWith("天"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void buyRecordsListOrdersAndToPayGoesOnToTheChosenPayPath() throws Exception {
        String phone = "13909000005";
        Activity main = loginAs(phone, "secret05");
        main.findViewById(R.id.tv_main_package).performClick();
        Fragment senior = page(main, "2");
        waitFor(() -> text(senior, R.id.tv_pay_number).equals("¥ 78"));
        senior.getView().findViewById(R.id.ll_pay_alipay).performClick();
        // Two Alipay orders; the looper is idled before each click and each order is awaited
        // before the next.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            senior.getView().findViewById(R.id.tv_pay_button).performClick();
            final int n = i + 1;
            waitFor(() -> server.orderIds(phone).size() == n);
        }
        List<String> ids = server.orderIds(phone);
        // Only the first order is paid, so the list, newest first, shows the second order unpaid
        // in row 0.
        server.markPaid(ids.get(0));

        main.findViewById(R.id.tv_main_me).performClick();
        me(main).getView().findViewById(R.id.rl_me_buy).performClick();
        Activity records = next(main);
        RecyclerView list = records.findViewById(R.id.rv_buy_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 must be laid out before rowText reads it, as rowText does not wait.
        waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        // newest first: the unpaid order, then the paid one
        assertEquals("未支付", rowText(list, 0, R.id.tv_pay_status));
        assertEquals("已支付", rowText(list, 1, R.id.tv_pay_status));

        // WeChat H5: the order's pay page
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_to_pay).performClick();
        // WeChat from the pay-type dialog opens the pay page of row 0's order, ids.get(1).
        payTypeDialog(records).getView().findViewById(R.id.tv_pay_wechat).performClick();
        Activity web = next(records);
        assertEquals("http://" + server.hostEntry() + "/ip/app/wxpay?order_id=" + ids.get(1),
                shadowOf((WebView) web.findViewById(R.id.wv_url)).getLastLoadedUrl());

        // Alipay app pay: once paid, the list shows it
        shadowOf(Looper.getMainLooper()).idle();
        // Marking paid in both the server and BillingStandIn lets the Alipay path below see the
        // order as paid and refresh the list.
        server.markPaid(ids.get(1));
        BillingStandIn.markPaid(ids.get(1));
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_to_pay).performClick();
        payTypeDialog(records).getView().findViewById(R.id.tv_pay_alipay).performClick();
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null
                && rowText(list, 0, R.id.tv_pay_status).equals("已支付"));

        // "buy again" on a paid order goes back to the Package tab
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is now paid, so its button buys again: the records screen finishes and main's
        // pager moves to page 1, the Package tab.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_to_pay).performClick();
        assertTrue(records.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main)).getCurrentItem());
    }

    @Test
    public void myCouponsListAndUseSwitchesToPackageTab() throws Exception {
        Activity main = loginAs("13909000006", "secret06");
        main.findViewById(R.id.tv_main_me).performClick();
        me(main).getView().findViewById(R.id.rl_me_discount).performClick();
        Activity coupons = next(main);
        RecyclerView list = coupons.findViewById(R.id.rv_discount_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getLayoutManager().findViewByPosition(0) != null);
        assertTrue(rowText(list, 0, R.id.tv_discount_money).contains("新人优惠券"));

        // Using a coupon finishes the list and switches main's pager to page 1.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_use).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main)).getCurrentItem());
    }

    // ---------------------------------------------------------------- helpers

    private static Fragment page(Activity main, String type) {
        // Searches child fragments of each PackageListFragment for a PackageFragment whose "type"
        // argument matches; fails at once if none is attached yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PackageListFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof PackageFragment && type.equals(c.getArguments().getString("type"))) {
                        return c;
                    }
                }
            }
        }
        throw new AssertionError("no package page " + type);
    }

    /**
     * Returns the first MeFragment in main's fragment manager, with no waiting.
     */
    private static Fragment me(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f;
            }
        }
        throw new AssertionError("no me page");
    }

    private static Fragment payTypeDialog(Activity activity) throws Exception {
        Fragment[] found = new Fragment[1];
        // Waits for a SelectPayTypeDialogFragment under the UIHelper.TYPE tag with its view
        // created.
        waitFor(() -> (found[0] = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(UIHelper.TYPE)) != null
                && found[0] instanceof SelectPayTypeDialogFragment && found[0].getView() != null);
        return found[0];
    }

    /** The coupon list of the DISCOUNTPACKAGE screen once it shows the given number of rows. */
    private static RecyclerView coupons(Activity picker, int rows) throws Exception {
        // The coupon picker is a MeActivity; waits for exactly rows adapter items, not for their
        // views.
        assertTrue(picker instanceof MeActivity);
        RecyclerView list = picker.findViewById(R.id.rv_discount_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static RecyclerView grid(Fragment page) {
        return page.getView().findViewById(R.id.rv_package_list);
    }

    /**
     * Throws while the fragment's view is not yet created or the id is absent.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * findViewByPosition returns null for a row not laid out, so callers wait for the row first.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, as OnItemClickListener reads it. */
    private static void tap(RecyclerView list, int position) throws Exception {
        // Waits until the row at the position is laid out before reading its bounds.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row bounds are in the list's coordinates, so (x, y) is the row's center as the list sees
        // touches.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP 20 ms later at the same point reads as a tap to a touch-based item
        // listener.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }
}
