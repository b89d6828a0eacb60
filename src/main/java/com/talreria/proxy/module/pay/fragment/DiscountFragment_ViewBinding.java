/*
 * Connects DiscountFragment to its inflated layout. The constructor finds the edit text, the list
 * and the confirm button in source, stores the first two in the fragment's fields and routes
 * confirm clicks to onViewClicked. unbind undoes all of this.
 */
package com.talreria.proxy.module.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talreria.proxy.R;

public class DiscountFragment_ViewBinding<T extends DiscountFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View view2131296957;

    @UiThread
    public DiscountFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.mEtDiscountContent = Utils.findRequiredViewAsType(source, R.id.et_discount_content, "field 'mEtDiscountContent'", EditText.class);
        target.mRvDiscountList = Utils.findRequiredViewAsType(source, R.id.rv_discount_list, "field 'mRvDiscountList'", RecyclerView.class);
        view2131296957 = Utils.findRequiredView(source, R.id.tv_discount_confirm, "method 'onViewClicked'");
        // The debouncing base ignores further clicks until the re-enable it posts to the main
        // thread runs, so a fast double tap confirms once.
        view2131296957.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtDiscountContent = null;
        target.mRvDiscountList = null;

        view2131296957.setOnClickListener(null);
        view2131296957 = null;

        this.target = null;
    }
}
