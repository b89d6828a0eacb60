/*
 * Shows a full-screen coupon notice after payment, filled from two argument strings: the coupon
 * amount and the number of days it stays valid. It cannot be closed by outside taps or back. Both
 * the close icon and the receive button just dismiss it; nothing is stored or posted.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;

/**
 * 支付成功对话框后优惠卷弹框
 */

public class PaySuccessDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_coupon_title)
    TextView mTvCouponTitle;
    @BindView(R.id.tv_coupon_content)
    TextView mTvCouponContent;

    private String coupon;
    private String valid;

    public static PaySuccessDialogFragment newInstance(String coupon, String valid) {
        Bundle args = new Bundle();
        args.putString("coupon", coupon);
        args.putString("valid", valid);
        PaySuccessDialogFragment fragment = new PaySuccessDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With empty arguments, coupon and valid stay null, and the string concatenations in
        // onCreateView then show the word null.
        if (ObjectUtils.isEmpty(getArguments())) return;
        coupon = getArguments().getString("coupon");
        valid = getArguments().getString("valid");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_pay_success, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // For example, coupon "20" gives ￥, then 20 enlarged by two nested big tags, then 优惠券;
        // Html.fromHtml turns the tags into size spans.
        mTvCouponTitle.setText(Html.fromHtml("￥<font><big><big>" + coupon + "</big></big></font> 优惠券"));
        // For example, valid "7" gives 充值会员可用 7天有效.
        mTvCouponContent.setText("充值会员可用 " + valid + "天有效");
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }

    @OnClick({R.id.iv_active_close, R.id.tv_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Falls through, so both ids lead to the same dismiss.
            case R.id.iv_active_close:
            case R.id.tv_receive:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
