package com.talreria.proxy.module.verify;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.talreria.proxy.AppTest;
import com.talreria.proxy.R;
import com.talreria.proxy.module.home.dialog.AppVerifiedDialog;
import com.talreria.proxy.module.home.fragment.MeFragment;
import com.talreria.proxy.module.me.activity.VerifiedPersonalActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name verification: personal and company, and the check before connecting. */
public class VerifiedJobsTest extends AppTest {
    static final String ID = "11010519491231002X";

    /** Opens AppVerifiedDialog from the me tab as the user does and picks one of its buttons. */
    static Activity openVerify(Activity main, int button) throws Exception {
        MeFragment me = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        me.getView().findViewById(R.id.rl_me_feedback).performClick();
        AppVerifiedDialog[] dialog = new AppVerifiedDialog[1];
        waitFor(() -> (dialog[0] = findDialog(main)) != null && dialog[0].getView() != null);
        dialog[0].getView().findViewById(button).performClick();
        return next(main);
    }

    static AppVerifiedDialog findDialog(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AppVerifiedDialog) return (AppVerifiedDialog) f;
        }
        return null;
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void personalVerificationShowsMaskedNameAndNumber() throws Exception {
        Activity main = loginAs("13111000001", "secret01");
        Activity act = openVerify(main, R.id.tv_verified_personal);
        assertTrue(act instanceof VerifiedPersonalActivity);
        waitFor(() -> shown(act, R.id.ll_no_verified));
        ((EditText) act.findViewById(R.id.et_verified_name)).setText("张三丰");
        ((EditText) act.findViewById(R.id.et_verified_card)).setText(ID);
        act.findViewById(R.id.tv_verified_next).performClick();
        waitFor(() -> (Boolean) field(act, "waitForResult"));
        assertTrue(server.faceScan((String) field(act, "certifyId")));
        // back from the verification service
        getInstrumentation().callActivityOnPause(act);
        getInstrumentation().callActivityOnResume(act);
        waitFor(() -> shown(act, R.id.ll_verified_success));
        assertEquals("张*丰", ((TextView) act.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("1****************X", ((TextView) act.findViewById(R.id.tv_card_num)).getText().toString());
    }

    static android.app.Instrumentation getInstrumentation() {
        return androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
    }
}
