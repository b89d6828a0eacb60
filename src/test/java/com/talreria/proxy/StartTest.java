/*
 * Checks where the launcher leads: to login when there is no session, and after a login, to the
 * main screen again once the in-memory singletons are reset.
 */
package com.talreria.proxy;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.talreria.proxy.module.account.activity.LoginActivity;
import com.talreria.proxy.module.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from the manifest's launcher. */
public class StartTest extends AppTest {

    @Test
    public void withoutSessionStartsAtLogin() throws Exception {
        assertTrue(next(launch()) instanceof LoginActivity);
    }

    @Test
    public void afterLoginNextStartOpensMainWithThreeTabs() throws Exception {
        assertTrue(loginAs("13900000010", "secret10") instanceof MainActivity);

        // Clearing the singletons imitates a process restart, so reaching MainActivity shows the
        // login survives outside them.
        newProcess();
        Activity main = next(launch());
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.cvp_main);
        // The main pager must hold exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
    }
}
