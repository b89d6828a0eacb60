/*
 * Wires PayFragment to its inflated layout. The constructor finds six display views and the two
 * channel rows and stores them in the fragment's fields. Clicks on the two rows, the discount row
 * and the submit button all go to the single onViewClicked(View), which switches on the view id.
 * unbind clears those fields and listeners so the fragment no longer holds the views.
 */
package com.talreria.proxy.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class PayFragment_ViewBinding<T extends PayFragment> implements Unbinder {
    protected T target;

    /**
     * One field per clickable view, kept so unbind can detach its listener.
     */
    private View view2131296625;
    private View view2131296624;
    private View view2131296771;
    private View view2131297018;

    @UiThread
    public PayFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
        target.mTvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'mTvPayDiscount'", TextView.class);
        target.mCbPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'mCbPayWechat'", CheckBox.class);
        target.mCbPayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'mCbPayAlipay'", CheckBox.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
        // Each channel row is both a bound field and a click source. It is found once, cast to
        // LinearLayout for the field, and then given a listener.
        view2131296625 = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'mLlPayWechat' and method 'onViewClicked'");
        target.mLlPayWechat = Utils.castView(view2131296625, R.id.ll_pay_wechat, "field 'mLlPayWechat'", LinearLayout.class);
        // The clicked view is passed on so onViewClicked can tell the four sources apart by id.
        // The debouncing base ignores repeat clicks until the re-enable it posts to the main
        // thread runs.
        view2131296625.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131296624 = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'mLlPayAlipay' and method 'onViewClicked'");
        target.mLlPayAlipay = Utils.castView(view2131296624, R.id.ll_pay_alipay, "field 'mLlPayAlipay'", LinearLayout.class);
        view2131296624.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The discount row and the submit button are click sources only; the fragment keeps no
        // field for them.
        view2131296771 = Utils.findRequiredView(source, R.id.rl_pay_discount, "method 'onViewClicked'");
        view2131296771.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2131297018 = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'onViewClicked'");
        view2131297018.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPayName = null;
        target.mTvPayDiscount = null;
        target.mCbPayWechat = null;
        target.mCbPayAlipay = null;
        target.mTvPayMoney = null;
        target.mTvPayDesc = null;
        target.mLlPayWechat = null;
        target.mLlPayAlipay = null;

        // Removing the listeners stops the views from reaching the target through these anonymous
        // classes.
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
        view2131297018.setOnClickListener(null);
        view2131297018 = null;

        this.target = null;
    }
}
