/*
 * Hosts the pages of the "me" section on a single screen. Callers build an Intent through one of
 * the newInstance methods, which store a JumpType and an optional string as extras. initArguments
 * reads those extras back into fields. createFragment then switches on the jump type to choose the
 * fragment to show, so it relies on initArguments having set both fields first.
 */
package com.talreria.proxy.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talreria.proxy.base.BaseCommonActivity;
import com.talreria.proxy.base.BaseFragment;
import com.talreria.proxy.common.JumpType;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.module.me.fragment.AboutFragment;
import com.talreria.proxy.module.me.fragment.BindPhoneFragment;
import com.talreria.proxy.module.me.fragment.BuyRecordFragment;
import com.talreria.proxy.module.me.fragment.DroppedSetFragment;
import com.talreria.proxy.module.me.fragment.MessageFragment;
import com.talreria.proxy.module.me.fragment.ModifyPasswordFragment;
import com.talreria.proxy.module.me.fragment.MyDiscountFragment;
import com.talreria.proxy.module.me.fragment.OnlineFragment;
import com.talreria.proxy.module.me.fragment.PackageStatusFragment;
import com.talreria.proxy.module.me.fragment.SetPackageFragment;
import com.talreria.proxy.module.me.fragment.SettingFragment;
import com.talreria.proxy.module.me.fragment.SwitchFragment;
import com.talreria.proxy.module.me.fragment.UseRecordFragment;
import com.talreria.proxy.module.pay.fragment.DiscountFragment;

public class MeActivity extends BaseCommonActivity {

    /**
     * Set in initArguments, either from the "jump_type" extra or from the pay_history fallback,
     * and used by createFragment to pick the fragment.
     */
    private JumpType mJumpType;
    /**
     * Optional string from the "type" extra. Only the bind-phone and discount-package fragments
     * receive it, and it is null when the two-argument newInstance built the Intent.
     */
    private String type;


    /**
     * Stores only the jump type, so the "type" field reads back as null.
     */
    public static Intent newInstance(Context context, JumpType type) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("jump_type", type);
        return intent;
    }

    /**
     * Also stores buyType under "type", for pages that need a purchase or binding context.
     */
    public static Intent newInstance(Context context, JumpType type, String buyType) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("jump_type", type);
        intent.putExtra("type", buyType);
        return intent;
    }

    @Override
    protected boolean initArguments(Bundle savedInstanceState) {
        // These keys must match the ones the newInstance methods write, and a missing extra reads
        // as null.
        mJumpType = (JumpType) getIntent().getSerializableExtra("jump_type");
        type = getIntent().getStringExtra("type");
        String pay = getIntent().getStringExtra("pay_history");
        // Without an explicit jump type, fall back to the pay_history extra
        if (mJumpType == null) {
            // For example, with no jump_type and no pay_history the message page opens, while
            // pay_history "BUYRECORD" opens the purchase records.
            if (pay == null)
                mJumpType = JumpType.MESSAGE;
            else {
                if ("BUYRECORD".equals(pay)) {
                    mJumpType = JumpType.BUYRECORD;
                }
            }
        }
        return true;
    }

    @Override
    protected BaseFragment createFragment() {
        switch (mJumpType) {
            case BINDPHONE:
                // The phone number is read from the UserModel singleton at the moment the fragment
                // is created.
                return BindPhoneFragment.newInstance(UserModel.getInstance().getPhone(), type);
            case SET:
                return SettingFragment.newInstance();
            case ACCOUNT:
                return ModifyPasswordFragment.newInstance();
            case ONLINE:
                return OnlineFragment.newInstance();
            case BUYRECORD:
                return BuyRecordFragment.newInstance();
            case USERECORD:
                return UseRecordFragment.newInstance();
            case DISCOUNT:
                return MyDiscountFragment.newInstance();
            case DISCOUNTPACKAGE:
                return DiscountFragment.newInstance(type);
            case ABOUT:
                return AboutFragment.newInstance();
            case MESSAGE:
                return MessageFragment.newInstance();
            case SWITCH:
                return SwitchFragment.newInstance();
            case DROPPED:
                return DroppedSetFragment.newInstance();
            case PACKAGE:
                return SetPackageFragment.newInstance();
            case PACKAGESTATUS:
                return PackageStatusFragment.newInstance();
            // Jump types without a case here produce no fragment.
            default:
                return null;
        }

    }
}
