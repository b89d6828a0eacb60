/*
 * Fills the NoticeDialogFragment template with fixed string resources, so every instance shows the
 * same title and content whatever offer it is created from.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;

import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.VipDiscountEntity;

/**
 * 专属优惠卷 notice with a close (VipDiscountEntity carries no readable member).
 */
public class GeneralDiscountDialogFragment extends NoticeDialogFragment {

    public static GeneralDiscountDialogFragment newInstance(VipDiscountEntity entity) {
        Bundle args = new Bundle();
        GeneralDiscountDialogFragment fragment = new GeneralDiscountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CharSequence title() {
        // getString needs the fragment attached. The base class calls this from onCreateView, when
        // it is attached.
        return getString(R.string.app_vip_discount_title);
    }

    @Override
    protected CharSequence content() {
        return getString(R.string.app_vip_discount_content);
    }
}
