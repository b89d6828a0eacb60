package com.talreria.proxy;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.talreria.proxy.api.BackendContractTest;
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
        BackendContractTest.register("13900000010", "secret10");
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900000010");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret10");
        login.findViewById(R.id.tv_login_submit).performClick();
        assertTrue(next(login) instanceof MainActivity);

        newProcess();
        Activity main = next(launch());
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.cvp_main);
        assertEquals(3, pager.getAdapter().getCount());
    }
}
