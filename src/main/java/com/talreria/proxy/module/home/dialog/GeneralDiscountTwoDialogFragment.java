package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.VipDiscountEntity;

/**
 * 团队专属优惠卷 notice with a close (VipDiscountEntity carries no readable member).
 */
public class GeneralDiscountTwoDialogFragment extends NoticeDialogFragment {

    public static GeneralDiscountTwoDialogFragment newInstance(VipDiscountEntity entity) {
        Bundle args = new Bundle();
        GeneralDiscountTwoDialogFragment fragment = new GeneralDiscountTwoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog with a commit that is allowed after the activity saved its state.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss does not throw after the activity saved its state, but the
        // dialog may be missing when that state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    protected CharSequence title() {
        // Only the title differs from GeneralDiscountDialogFragment; the content string is shared.
        return getString(R.string.app_vip_discount_two_title);
    }

    @Override
    protected CharSequence content() {
        return getString(R.string.app_vip_discount_content);
    }
}
