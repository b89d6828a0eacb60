/*
 * Runs in three steps. newInstance stores the purchase record and the pay-type switches as
 * serializable arguments, onCreate reads them back into fields, and onCreateView shows or hides
 * each pay button. A chosen button writes its numeric type into the record and posts the record
 * itself on EventBus before dismissing, so whichever subscriber handles BuyRecordEntity starts the
 * payment. Closing posts nothing.
 */
package com.talreria.proxy.module.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.BuyRecordEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Offers the pay types the PayTypeEntity enables (all when it is null), sets the record's pay type
 * (1 Alipay, 2 WeChat app, 4 WeChat H5) and posts the record.
 */
public class SelectPayTypeDialogFragment extends FullScreenDialogFragment {

    /**
     * The order to pay. A pay click changes it, so it must not be null whenever a pay button is
     * visible.
     */
    private BuyRecordEntity record;
    private PayTypeEntity bean;

    public static SelectPayTypeDialogFragment newInstance(BuyRecordEntity record, PayTypeEntity bean) {
        Bundle args = new Bundle();
        args.putSerializable("record", record);
        args.putSerializable("bean", bean);
        SelectPayTypeDialogFragment fragment = new SelectPayTypeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        record = (BuyRecordEntity) getArguments().getSerializable("record");
        bean = (PayTypeEntity) getArguments().getSerializable("bean");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_pay_type, container, false);
        fullScreen();

        // same mapping as PackageFragment: alipay_btn "1"/"2" -> 1; wx_btn "1" -> 2, "2" -> 4
        String aliType = bean == null ? "1" : bean.getAlipay_btn();
        String wxType = bean == null ? "1" : bean.getWx_btn();
        View alipay = view.findViewById(R.id.tv_pay_alipay);
        View wechat = view.findViewById(R.id.tv_pay_wechat);
        // Example: with bean null both strings are "1", so Alipay gets type 1 and WeChat type 2.
        // With wx_btn "2", WeChat gets 4. Any other value, null included, hides that button, and
        // if both buttons are hidden only the close view remains.
        if (TextUtils.equals(aliType, "1") || TextUtils.equals(aliType, "2")) {
            setPayType(alipay, 1);
        } else {
            alipay.setVisibility(View.GONE);
        }
        if (TextUtils.equals(wxType, "1")) {
            setPayType(wechat, 2);
        } else if (TextUtils.equals(wxType, "2")) {
            setPayType(wechat, 4);
        } else {
            wechat.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    private void setPayType(View button, final int payType) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.setPay_type(payType);
                // Subscribers receive this same record object. Subscribers in POSTING mode run
                // before dismiss(), and EventBus queues the others.
                EventBus.getDefault().post(record);
                dismiss();
            }
        });
    }
}
