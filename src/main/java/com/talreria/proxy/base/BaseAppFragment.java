/*
 * Adds activity-level helpers to BaseFragment. It keeps the attaching Activity, shows and cancels
 * a loading dialog and hides the keyboard. pop() leaves the page either by popping the fragment
 * back stack or by finishing the activity.
 */
package com.talreria.proxy.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.talreria.proxy.widget.SimpleDialogFactory;

/**
 * Full-screen fragment without the common title bar.
 */
public abstract class BaseAppFragment extends BaseFragment {

    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach for hideSoftInput; the cast assumes the host context is an Activity.
        activity = (Activity) context;
    }

    public void startProgressDialog(String msg, boolean cancelable) {
        // The dialog is not stored here; stopProgressDialog closes it through LoadingDialog's
        // static cancel().
        LoadingDialog.make(getActivity(), new SimpleDialogFactory())
                .setMessage(msg)
                .setCancelable(cancelable)
                .create().show();
    }

    public void stopProgressDialog() {
        LoadingDialog.cancel();
    }

    protected void hideSoftInput() {
        View view = getView();
        // There is no view before onCreateView or after it is destroyed, so there is nothing to
        // hide.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Leaves this page: pops the page stack, or finishes the activity when this is the root page.
     */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        // Example inside BaseCommonActivity: root page A plus start(B) leaves one entry, so pop
        // removes B and shows A again. A second pop finds zero entries and finishes the activity.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
