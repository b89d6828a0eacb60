/*
 * Exercises the home screen of a logged-in user against the test server and the IvanVpn engine. It
 * covers connecting on a random or searched line, switching the exit IP, disconnecting, the
 * auto-switch timer, offline modes and per-app proxy lists. Most tests start from paidUser, which
 * logs in with remember checked, buys time and sets the personal auth status, then drive views by
 * id and follow started activities with next. Because the app posts delayed work, the local settle
 * advances the main looper's clock in steps, and stopEngine stops the proxy after every test.
 * Settings are read again after newProcess to show they were saved.
 */
package com.talreria.proxy.module.home;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.content.ComponentName;
import android.os.SystemClock;
import android.text.SpannableString;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.IvanVpn;
import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.remote.UserApi;
import com.talreria.proxy.model.entity.UseRecordEntity;
import com.talreria.proxy.module.home.dialog.PackageUpgradeDialogFragment;
import com.talreria.proxy.module.home.fragment.HomeFragment;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.module.line.fragment.LineListFragment;
import com.talreria.proxy.service.TimeService;
import com.talreria.proxy.model.UserModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home screen jobs of issue 8: connect, lines, switch, disconnect, timers, offline, per-app. */
public class HomeJobsTest extends AppTest {

    /** A new process has a new EventBus: screens of earlier tests must not receive this test's events. */
    @Before
    public void newEventBus() throws Exception {
        // Sets EventBus's static default instance to null by reflection, so the next getDefault
        // call builds a new bus with no subscribers left from screens of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopEngine() {
        // Stops the proxy after each test, then idles so its callbacks run before the next test
        // starts.
        IvanVpn.getInstance().stopProxy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a paying, verified user in; returns the main screen. */
    private static Activity paidUser(String phone) throws Exception {
        register(phone, "secret8");
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret8");
        ((CheckBox) login.findViewById(R.id.cb_save_pwd)).setChecked(true);
        // Logs in through the UI with remember checked, as a user would.
        login.findViewById(R.id.tv_login_submit).performClick();
        Activity main = next(login);
        // Paid time and a personal auth status of 1 are set on the server once the main screen has
        // been started.
        buyTime(phone);
        server.setAuthStatus(phone, "personal", 1);
        return main;
    }

    private static HomeFragment home(Activity main) {
        // Searches only the activity's top-level fragments, not child managers.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private field of the engine singleton by reflection, to check the credentials it was
     * given.
     */
    private static Object engine(String field) throws Exception {
        Field f = IvanVpn.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(IvanVpn.getInstance());
    }

    /** Presses start as a user does, once the screen's first account check (1 s after it opens) is through. */
    private static void start(Activity main) throws Exception {
        // 1.5 s leaves half a second of slack over that check, and the idle that follows applies
        // its result before the click.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rl_home_start).performClick();
    }

    private static void connect(Activity main) throws Exception {
        start(main);
        // Connected here means both that the engine runs and that the status text reads connected.
        waitFor(() -> IvanVpn.getInstance().isRunning()
                && text(main, R.id.tv_home_status).equals(main.getString(R.string.connected)));
    }

    @Test
    public void connectTakesRandomLineAndRecordsUseOnDisconnect() throws Exception {
        Activity main = paidUser("13808000001");
        connect(main);
        // The exit shown must be a 127.0.0.x address and must match the IP the engine reports
        // below.
        assertTrue(text(main, R.id.tv_home_ip).startsWith("127.0.0."));
        assertFalse(text(main, R.id.tv_home_area).trim().isEmpty());
        // The engine was given the account's phone and password.
        assertEquals("13808000001", engine("username"));
        assertEquals("secret8", engine("password"));
        assertEquals(text(main, R.id.tv_home_ip), IvanVpn.getInstance().getProxyedIP());

        main.findViewById(R.id.tv_home_disconnected).performClick();
        settle(() -> !IvanVpn.getInstance().isRunning()
                && text(main, R.id.tv_home_status).equals(main.getString(R.string.no_connected)));
        // Disconnecting must leave at least one use record, counted the way the app reads them.
        settle(() -> useRecords() > 0);
    }

    @Test
    public void userWithoutTimeGetsMessageAndPackageDialog() throws Exception {
        Activity main = loginAs("13808000002", "secret8");
        // The start dialogs share one tag. The notification one shows too, unless an earlier test in
        // this process accepted it (CommSharedUtil keeps its first preferences).
        FragmentManager fm = ((FragmentActivity) main).getSupportFragmentManager();
        // Removes fragments tagged type one at a time until none is left, since more than one
        // start dialog may sit under that tag.
        while (fm.findFragmentByTag("type") != null) {
            fm.beginTransaction().remove(fm.findFragmentByTag("type")).commitNow();
        }
        start(main);
        // Without paid time, start brings up the package upgrade dialog and the engine stays off.
        waitFor(() -> hasUpgradeDialog(main));
        assertFalse(IvanVpn.getInstance().isRunning());
    }

    /** Like waitFor, but lets the app's clock run too, so its delayed posts fire. */
    private static void settle(Callable<Boolean> condition) throws Exception {
        settle(100, condition);
    }

    private static void settle(long stepMs, Callable<Boolean> condition) throws Exception {
        // Gives up after 10 s of real time with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the main looper's clock forward by stepMs and runs what falls due, so
            // postDelayed tasks fire; a plain idle runs only what is due now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in time");
    }

    /** Use records the backend holds for the logged-in user, read as the app reads them. */
    private static int useRecords() throws Exception {
        Capture<BaseResponse<List<UseRecordEntity>>> records = new Capture<BaseResponse<List<UseRecordEntity>>>() {};
        UserApi.getUseRecord(records, "test");
        // Waits up to 5 s of real time for the answer, idling the main looper so the callback can
        // run.
        long end = System.currentTimeMillis() + 5000;
        while (!records.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // No response body, or no list in it, counts as zero records.
        return records.data == null || records.data.data == null ? 0 : records.data.data.size();
    }

    private static boolean hasUpgradeDialog(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PackageUpgradeDialogFragment) return true;
        }
        return false;
    }

    private static LineListFragment lineList(Activity lines, String type) {
        for (Fragment parent : ((FragmentActivity) lines).getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                // Line lists sit in each top-level fragment's child manager and are told apart by
                // their type argument.
                if (f instanceof LineListFragment && type.equals(f.getArguments().getString("type"))) {
                    return (LineListFragment) f;
                }
            }
        }
        throw new AssertionError("no LineListFragment " + type);
    }

    private static int rows(Fragment f, int id) {
        RecyclerView rv = f.getView().findViewById(id);
        return rv.getAdapter().getItemCount();
    }

    /** Lays a list out and returns its row at position. */
    private static View row(RecyclerView rv, int position) {
        // Measures and lays out the list at 1080 by 1920 by hand so its rows exist;
        // findViewByPosition finds only rows that have been laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a row of a list as a finger does. */
    private static void tap(Fragment f, int id, int position) {
        RecyclerView rv = f.getView().findViewById(id);
        View row = row(rv, position);
        // Aims at the centre of the row in the list's coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point are sent to the list itself, so its own
        // touch handling decides which row was hit.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Home → select line → tab lists load → search a city → pick its first line; back home. */
    private static void pickCity(Activity main, String city) throws Exception {
        main.findViewById(R.id.ll_home_select_line).performClick();
        Activity lines = next(main);
        LineListFragment list = lineList(lines, "1");
        // The first tab loads 7 lines and 6 city lines from the test server.
        settle(() -> rows(list, R.id.rv_line_list) == 7 && rows(list, R.id.rv_city_line_list) == 6);

        EditText search = list.getView().findViewById(R.id.et_search);
        // A city with no lines gives its toast and leaves the 6 city rows as they were.
        search.setText("拉萨");
        list.getView().findViewById(R.id.iv_search).performClick();
        settle(() -> "暂无此城市线路".equals(toast()));
        assertEquals(6, rows(list, R.id.rv_city_line_list));

        search.setText(city);
        shadowOf(Looper.getMainLooper()).idle();
        list.getView().findViewById(R.id.iv_search).performClick();
        // The searched city narrows the list to 2 rows, and the first one is picked.
        settle(() -> rows(list, R.id.rv_city_line_list) == 2);
        tap(list, R.id.rv_city_line_list, 0);
        // Picking finishes the line page, and home names the line after the city with its first
        // line's suffix.
        settle(() -> lines.isFinishing() && text(main, R.id.tv_home_line_name).equals(city + "线路1"));
    }

    @Test
    public void chooseLineBySearchThenRandom() throws Exception {
        Activity main = paidUser("13808000003");
        pickCity(main, "苏州");
        connect(main);
        // The area shown after connecting is the chosen city's province and city.
        assertEquals("江苏 苏州", text(main, R.id.tv_home_area));
        main.findViewById(R.id.tv_home_disconnected).performClick();
        settle(() -> !IvanVpn.getInstance().isRunning());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_home_select_line).performClick();
        Activity again = next(main);
        // The random option finishes the page and clears the chosen line in UserModel.
        lineList(again, "1").getView().findViewById(R.id.tv_line_random2).performClick();
        settle(() -> again.isFinishing() && text(main, R.id.tv_home_line_name).equals(main.getString(R.string.random_line)));
        assertNull(UserModel.getInstance().getmLine());
    }

    @Test
    public void staticTabSearchPicksAStaticLine() throws Exception {
        Activity main = paidUser("13808000009");
        main.findViewById(R.id.ll_home_select_line).performClick();
        Activity lines = next(main);
        // The line page's view is made anew, as when it comes back from the back stack.
        FragmentManager fm = ((FragmentActivity) lines).getSupportFragmentManager();
        // Detaching and attaching with commitNow rebuilds the page's view at once; the list must
        // still load after that.
        Fragment page = fm.findFragmentById(R.id.fl_common_container);
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        LineListFragment list = lineList(lines, "1");
        settle(() -> rows(list, R.id.rv_line_list) == 7);
        // This entry switches the list to a set of 3 city rows, which the search then narrows to
        // 1.
        list.getView().findViewById(R.id.rl_left_three).performClick();
        settle(() -> rows(list, R.id.rv_city_line_list) == 3);
        ((EditText) list.getView().findViewById(R.id.et_search)).setText("成都");
        list.getView().findViewById(R.id.iv_search).performClick();
        settle(() -> rows(list, R.id.rv_city_line_list) == 1);
        tap(list, R.id.rv_city_line_list, 0);
        settle(() -> lines.isFinishing() && text(main, R.id.tv_home_line_name).equals("成都静态1"));

        // Opened with the saved tab to restore, and closed at once.
        main.findViewById(R.id.ll_home_select_line).performClick();
        Activity closed = next(main);
        // Destroys the reopened line page at once, then lets 1.5 s of app time pass so delayed
        // work meets the destroyed page; the test fails if that throws.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(closed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void switchIpShowsNewExitThenDisconnect() throws Exception {
        Activity main = paidUser("13808000004");
        connect(main);
        String first = text(main, R.id.tv_home_ip);
        main.findViewById(R.id.ll_home_select_line).performClick();
        // While connected, line selection only shows a toast and opens no page.
        assertEquals(main.getString(R.string.select_line_fist_disconnect), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // Reconnect must show a new exit IP that matches the engine, with the engine still
        // running.
        main.findViewById(R.id.tv_home_restconnected).performClick();
        settle(() -> !text(main, R.id.tv_home_ip).equals(first)
                && text(main, R.id.tv_home_ip).equals(IvanVpn.getInstance().getProxyedIP()));
        assertTrue(IvanVpn.getInstance().isRunning());

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_home_disconnected).performClick();
        settle(() -> !IvanVpn.getInstance().isRunning()
                && text(main, R.id.tv_home_status).equals(main.getString(R.string.no_connected)));
        // After disconnecting the IP field shows its placeholder.
        assertEquals("- -", text(main, R.id.tv_home_ip));
    }

    private static Fragment tab(Activity main, Class<?> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type);
    }

    /** Opens a Me entry as the user does; returns the MeActivity it starts. */
    private static Activity me(Activity main, int entry) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        tab(main, MeFragment.class).getView().findViewById(entry).performClick();
        return next(main);
    }

    /** Me → SWITCH: turns the timer on with one minute. */
    private static void timerOn(Activity main) throws Exception {
        // The system binds TimeService for the app: Robolectric hands out the service's own binder.
        TimeService service = Robolectric.setupService(TimeService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimeService.class), service.onBind(null));
        Activity sw = me(main, R.id.rl_me_switch);
        sw.findViewById(R.id.ll_switch).performClick();
        ((EditText) sw.findViewById(R.id.et_switch_times)).setText("1");
        shadowOf(Looper.getMainLooper()).idle();
        sw.findViewById(R.id.tv_set_switch).performClick();
        assertEquals("设置成功", toast());
        assertTrue(UserModel.getInstance().isReconnect());
        assertEquals(60, UserModel.getInstance().getReconnect());
    }

    @Test
    public void autoSwitchTimerCountsDownAndReconnectsOnRandomLine() throws Exception {
        Activity main = paidUser("13808000005");
        timerOn(main);
        connect(main);
        // With 1 s per step from 60, the countdown shows 50 after about ten steps.
        settle(1000, () -> text(main, R.id.tv_countdown).contains("50"));
        // When the countdown ends the app reconnects on a random line, and the use record it
        // leaves raises the count by exactly one.
        int before = useRecords();
        settle(1000, () -> useRecords() == before + 1 && IvanVpn.getInstance().isRunning()
                && text(main, R.id.tv_home_status).equals(main.getString(R.string.connected)));
        // A wake lock is held while the timer runs, and it is released once the main screen is
        // destroyed.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_home_disconnected).performClick();
        settle(() -> !IvanVpn.getInstance().isRunning());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // The timer switch and its 60 seconds survive a new process.
        newProcess();
        assertTrue(UserModel.getInstance().isReconnect());
        assertEquals(60, UserModel.getInstance().getReconnect());
    }

    /** Sets an offline mode on Me → DROPPED and submits; returns the screen. */
    private static Activity dropped(Activity main, int mode, String count) throws Exception {
        Activity set = me(main, R.id.rl_me_dropped);
        set.findViewById(mode).performClick();
        if (count != null) {
            // Each character is sent as a key down and up, so the field's digits-only input drops
            // letters: "a4x" leaves 4, and "" leaves the field empty.
            EditText num = set.findViewById(R.id.et_recon_num);
            num.requestFocus();
            for (char c : count.toCharArray()) {
                // Turns each character into its key code name, for example '4' into KEYCODE_4 and
                // 'a' into KEYCODE_A.
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + Character.toUpperCase(c));
                num.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                num.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        set.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return set;
    }

    @Test
    public void offlineModesAreSavedAndReachTheEngine() throws Exception {
        Activity main = paidUser("13808000006");
        assertTrue(dropped(main, R.id.rl_dropped, null).isFinishing());
        // Mode 1 marks the user as dropped and turns the engine's status flag on.
        assertEquals(1, UserModel.getInstance().getIsOutLine());
        assertTrue(UserModel.getInstance().isDropped());
        assertTrue(IvanVpn.getInstance().getStatus());

        assertTrue(dropped(main, R.id.rl_back, null).isFinishing());
        // Mode 2 turns both off.
        assertEquals(2, UserModel.getInstance().getIsOutLine());
        assertFalse(UserModel.getInstance().isDropped());
        assertFalse(IvanVpn.getInstance().getStatus());

        // Reconnect needs a count; the field takes digits only.
        assertFalse(dropped(main, R.id.rl_reconnect, "").isFinishing());
        assertEquals("请设置重连次数", toast());
        // A refused submit keeps the previous mode, 2.
        assertEquals(2, UserModel.getInstance().getIsOutLine());
        assertTrue(dropped(main, R.id.rl_reconnect, "a4x").isFinishing());
        assertEquals(3, UserModel.getInstance().getIsOutLine());
        // Of "a4x" only the 4 reached the field.
        assertEquals(4, UserModel.getInstance().getReConnectNum());
        // Reconnect mode leaves the engine flag off, though isDropped reads true after a restart
        // below.
        assertFalse(IvanVpn.getInstance().getStatus());

        newProcess();
        assertEquals(3, UserModel.getInstance().getIsOutLine());
        assertTrue(UserModel.getInstance().isDropped());
        assertEquals(4, UserModel.getInstance().getReConnectNum());
    }

    @Test
    public void perAppProxyListsChosenAppsAndHomeShowsIt() throws Exception {
        Activity main = paidUser("13808000007");
        assertEquals("指定应用[关]", text(main, R.id.tv_assign));
        // Installs an app whose label is a SpannableString, so the list must turn a styled label
        // into plain text.
        PackageInfo styled = new PackageInfo();
        styled.packageName = "com.example.styled";
        styled.applicationInfo = new ApplicationInfo();
        styled.applicationInfo.packageName = styled.packageName;
        styled.applicationInfo.nonLocalizedLabel = new SpannableString("样式应用");
        shadowOf(main.getPackageManager()).installPackage(styled);
        Activity status = me(main, R.id.rl_me_assign);
        status.findViewById(R.id.iv_switch_select).performClick();
        Activity add = next(status);
        RecyclerView apps = add.findViewById(R.id.rv_buy_list);
        // The installed app is second last in the list and the browser is last.
        assertEquals("样式应用", ((TextView) row(apps, apps.getAdapter().getItemCount() - 2).findViewById(R.id.tv_app_name)).getText().toString());
        int browser = apps.getAdapter().getItemCount() - 1;
        assertEquals("浏览器", ((TextView) row(apps, browser).findViewById(R.id.tv_app_name)).getText().toString());
        // Clicking once chooses the browser and clicking again takes it off; the third click
        // chooses it for good.
        row(apps, browser).performClick();
        row(apps, browser).performClick();
        assertFalse(AppProxyManager.Instance.isAppProxy("com.android.browser"));
        row(apps, browser).performClick();
        assertTrue(AppProxyManager.Instance.isAppProxy("com.android.browser"));

        Activity again = me(main, R.id.rl_me_assign);
        // Reopening shows the switch on and only the browser in the chosen list.
        assertTrue(again.findViewById(R.id.iv_switch_select).isSelected());
        RecyclerView chosen = again.findViewById(R.id.rv_app_list);
        assertEquals(1, chosen.getAdapter().getItemCount());
        assertEquals("浏览器", ((TextView) row(chosen, 0).findViewById(R.id.tv_app_name)).getText().toString());

        newProcess();
        Activity restarted = next(launch());
        // After a new process the home label still shows per-app proxy as on.
        assertEquals("指定应用[开]", text(restarted, R.id.tv_assign));
    }

    @Test
    public void autoSwitchTimerOnChosenLineSwitchesExitWithoutStopping() throws Exception {
        Activity main = paidUser("13808000008");
        pickCity(main, "青岛");
        timerOn(main);
        connect(main);
        String first = text(main, R.id.tv_home_ip);
        // A one-element array lets the lambda record whether the engine was ever seen stopped.
        boolean[] stopped = {false};
        settle(1000, () -> {
            stopped[0] |= !IvanVpn.getInstance().isRunning();
            return !text(main, R.id.tv_home_ip).equals(first)
                    && text(main, R.id.tv_home_status).equals(main.getString(R.string.connected));
        });
        // On a chosen line the timer changes the exit in place: the engine was never seen stopped,
        // and the area is still that city's.
        assertFalse(stopped[0]);
        assertEquals("山东 青岛", text(main, R.id.tv_home_area));
        assertEquals(IvanVpn.getInstance().getProxyedIP(), text(main, R.id.tv_home_ip));
    }
}
