/*
 * Runs the checkout screen for one PackageEntity. It asks the server which payment channels to
 * offer and requests a price preview (req_type 1) that reflects any coupon. It renders the price
 * and discount, and on submit places the order (req_type 2) and hands it to PayHelper or to a web
 * page. Coupons arrive as CouponEvents from DiscountFragment and payment results as PayEvents,
 * through the EventBus registration held from onCreate to onDestroy. mPayType, mCoupon and mOrder
 * are shared by every step: the preview sets mOrder, setCheck derives the display and mCoupon from
 * it, and submit reads the displayed price back.
 */
package com.talreria.proxy.module.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.api.BaseResponse;
import com.talreria.proxy.api.callback.BaseCallback;
import com.talreria.proxy.api.exception.ApiException;
import com.talreria.proxy.api.remote.PayApi;
import com.talreria.proxy.base.BaseTitleFragment;
import com.talreria.proxy.event.CouponEvent;
import com.talreria.proxy.event.PayEvent;
import com.talreria.proxy.event.PaySuccEvent;
import com.talreria.proxy.model.UserModel;
import com.talreria.proxy.model.entity.OrderEntity;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.presenters.PayHelper;
import com.talreria.proxy.presenters.view.PayView;
import com.talreria.proxy.util.core.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseTitleFragment implements PayView {
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.tv_pay_discount)
    TextView mTvPayDiscount;
    @BindView(R.id.cb_pay_wechat)
    CheckBox mCbPayWechat;
    @BindView(R.id.cb_pay_alipay)
    CheckBox mCbPayAlipay;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_desc)
    TextView mTvPayDesc;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout mLlPayWechat;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout mLlPayAlipay;

    private PayHelper mPayHelper;
    private PackageEntity mPackage;
    private OrderEntity mOrder;

    private String mOrderId;
    /**
     * Channel code: 1 checks the Alipay box and 2 or 4 check WeChat. The code here only ever sets
     * 1, 2 or 4.
     */
    private int mPayType = 1;
    /**
     * Coupon sent with the order; setCheck overwrites it with the coupon number from the latest
     * preview.
     */
    private String mCoupon;

    /**
     * Button modes from the server: "1" or "2" offer the channel and any other value hides it.
     * Both stay "1" until checkPay answers.
     */
    private String aliType = "1";
    private String wxType = "1";
    /**
     * Null until checkPay succeeds; getOrderId reads its WeChat URL.
     */
    private PayTypeEntity typeEntity;

    public static PayFragment newInstance(PackageEntity info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("package", info);
        PayFragment fragment = new PayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mPackage must be set before initView, which reads its name, and before any request,
        // which sends its id.
        if (ObjectUtils.isNotEmpty(getArguments())) {
            mPackage = (PackageEntity) getArguments().getSerializable("package");
        }
        // Registered for the whole fragment lifetime rather than only while visible, so events
        // posted while DiscountFragment or the payment page is on top still arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setCommonTitle("确认支付");

        mPayHelper = new PayHelper(getActivity(), this);
        mTvPayName.setText(mPackage.getName());
        // checkPay and getGateway are asynchronous. Until the preview returns, setCheck finds
        // mOrder null and shows the package's own showPrice.
        checkPay();
        setCheck(mPayType);
        getGateway("");
    }

    @OnClick({R.id.ll_pay_wechat, R.id.ll_pay_alipay, R.id.rl_pay_discount, R.id.tv_pay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_wechat:
                setWXPay();
                // setWXPay may fall back to Alipay when WeChat is disabled, so the checkboxes
                // follow whatever mPayType ends up as.
                setCheck(mPayType);
                break;
            case R.id.ll_pay_alipay:
                setALiPay();
                setCheck(mPayType);
                break;
            case R.id.rl_pay_discount:
                // An empty type is passed; the choice comes back through
                // onMessageEvent(CouponEvent).
                start(DiscountFragment.newInstance(""));
                break;
            case R.id.tv_pay_submit:
                // The amount is read from the displayed text, so it is whatever the last setCheck
                // wrote, e.g. "¥ 90".
                String price = mTvPayMoney.getText().toString();
                getOrderId(mCoupon, price);
                break;
        }
    }

    private void checkPay() {
        PayApi.getPayType(new BaseCallback<BaseResponse<PayTypeEntity>>() {
            @Override
            public void onSucc(BaseResponse<PayTypeEntity> data) {
                // Only code "1" is treated as success; otherwise both button modes keep their
                // defaults.
                if (TextUtils.equals(data.getCode(), "1")) {
                    typeEntity = data.data;
                    if (ObjectUtils.isNotEmpty(typeEntity)) {
                        aliType = typeEntity.getAlipay_btn();
                        wxType = typeEntity.getWx_btn();
                        // setALiPay runs last, so when Alipay is offered it becomes the selected
                        // channel (1). The checkboxes change here only in the fallback branches;
                        // otherwise they show the new channel at the next setCheck.
                        setWXPay();
                        setALiPay();
                    }

                }
            }
        }, this);
    }


    /**
     * Price preview request (req_type 1); an empty coupon asks for the price with no coupon.
     */
    private void getGateway(String coupon) {
        Map<String, String> map = new HashMap<>();
        // Same fields as the order request in getOrderId, except for req_type and the money field
        // that the order adds.
        map.put("req_type", "1");
        map.put("balance_flag", "false");
        map.put("coupon", coupon);
        map.put("pak_id", mPackage.getId() + "");
        map.put("exec_type", "add_time");
        map.put("num", "1");
        map.put("terminal_type", "Android");
        map.put("add_terminal", "0");
        map.put("username", UserModel.getInstance().getUsername());

        PayApi.getGateway(map, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> data) {
                mOrder = data.data;
                // Code "0" for a non-empty coupon drops that coupon, clears its label and shows
                // the server message. For an empty coupon a "0" is passed over silently.
                if (mOrder.getCouponInfo().getCode().equals("0") && ObjectUtils.isNotEmpty(coupon)) {
                    mCoupon = "";
                    mTvPayDiscount.setText("");
                    ToastUtil.showToasts(data.getMsg());
                }
                // A positive auto coupon price shows the server's text for it as a toast.
                if (mOrder.getAutoCouponPrice() > 0) {
                    ToastUtil.showToasts(mOrder.getAutoLayerText());
                }
                setCheck(mPayType);
            }

            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                mTvPayDiscount.setText("");
                mCoupon = "";
                // With mOrder cleared, setCheck falls back to the package's show price.
                mOrder = null;
                setCheck(mPayType);
                ToastUtil.showToasts(e.getErrMsg());
            }
        }, this);
    }

    @SuppressLint("SetTextI18n")
    private void setCheck(int type) {
        // Stores the code first so that the two checkboxes never disagree: codes 1 to 4 each check
        // exactly one box.
        mPayType = type;
        mCbPayWechat.setChecked(mPayType == 2 || mPayType == 4);
        mCbPayAlipay.setChecked(mPayType == 1 || mPayType == 3);

        if (ObjectUtils.isNotEmpty(mOrder)) {
            // Adopts the coupon number reported by the preview, so that number is what the order
            // request sends.
            mCoupon = mOrder.getCouponInfo().getCoupon_num();
            // sumPrice must be an integer string, or parseInt throws; it is the amount shown to
            // pay in every branch below.
            int price = Integer.parseInt(mOrder.getSumPrice());
            // Example: with recPrice 5 and a coupon price of 10, the discount label reads "￥15"
            // while the description reports 5 as the amount saved.
            if (mOrder.getRecPrice() > 0) {
                mTvPayDiscount.setText("￥" + (mOrder.getRecPrice() + mOrder.getCouponInfo().getPrice()));
                mTvPayMoney.setText("¥ " + price);
                mTvPayDesc.setText(mPackage.getName() + getString(R.string.terminal_num) + mOrder.getSumTerminal() + "  |  " + "已优惠" + (mOrder.getRecPrice()) + "元");
            } else {
                // With no recPrice, only a coupon whose code is "1" fills the discount label and
                // adds its price to the description.
                if (mOrder.getCouponInfo().getCode().equals("1")) {
                    mTvPayDiscount.setText("￥" + mOrder.getCouponInfo().getPrice());
                    mTvPayMoney.setText("¥ " + price);
                    mTvPayDesc.setText(mPackage.getName() + getString(R.string.terminal_num) + mOrder.getSumTerminal() + "  |  " + "已优惠" + mOrder.getCouponInfo().getPrice() + "元");
                } else {
                    mTvPayMoney.setText("¥ " + price);
                    mTvPayDesc.setText(mPackage.getName() + getString(R.string.terminal_num) + mOrder.getSumTerminal());
                }
            }
        } else {
            mTvPayMoney.setText("¥ " + mPackage.getShowPrice());
            mTvPayDesc.setText(mPackage.getName());
        }
    }

    private void getOrderId(String coupon, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("req_type", "2");
        map.put("balance_flag", "false");
        // substring(1) drops the leading currency sign that setCheck writes. The space after it
        // stays in the value.
        map.put("money", amount.substring(1, amount.length()));
        map.put("coupon", coupon);
        map.put("pak_id", mPackage.getId() + "");
        map.put("exec_type", "add_time");
        map.put("num", "1");
        map.put("terminal_type", "Android");
        map.put("add_terminal", "0");
        map.put("username", UserModel.getInstance().getUsername());
        PayApi.getGateway(map, new BaseCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> data) {
                if (ObjectUtils.isNotEmpty(data.data)) {
                    mOrderId = data.data.getOrder();
                    // PayHelper receives the order number and the channel code as a string.
                    if (mPayType == 1 || mPayType == 2) {
                        mPayHelper.setOrder(data.data.getOrder(), mPayType + "");
                    } else {
                        // Only code 4 reaches this branch. It is set only when checkPay loaded
                        // typeEntity with wx_btn "2", so typeEntity is non-null here.
                        String url = typeEntity.getWx_url();
                        if (url.length() > 10) {
                            // cut the configured URL back until it ends with the "wxpay" path
                            for (int i = 0; i < url.length(); i++) {
                                // Each pass drops one trailing character. For example
                                // ".../wxpay?x=1" loses its four extra characters and then stops.
                                if (url.endsWith("wxpay")) {
                                    break;
                                } else {
                                    url = url.substring(0, url.length() - 1);
                                }
                            }
                        } else {
                            // A configured URL of ten characters or fewer is replaced by this
                            // fixed one.
                            url = "http://api.pay.example/ip/app/wxpay";
                        }
                        // The "pay" tag is the same value that onMessageEvent(VipEvent) checks
                        // before popping.
                        UIHelper.showWebPage(getActivity(), new WebEntity("", url + "?order_id=" + data.data.getOrder()), "pay");
                    }

                }
            }
        }, this);
    }

    private void setWXPay() {
        // WeChat mode "1" selects code 2 and mode "2" selects code 4. Any other value hides the
        // WeChat row and switches to Alipay.
        if (TextUtils.equals(wxType, "1")) {
            mPayType = 2;
        } else if (TextUtils.equals(wxType, "2")) {
            mPayType = 4;
        } else {
            // setWXPay and setALiPay fall back to each other, so at least one of wxType and
            // aliType must be "1" or "2".
            setALiPay();
            mLlPayWechat.setVisibility(View.GONE);
            mCbPayAlipay.setChecked(true);
            mCbPayWechat.setChecked(false);
        }
    }

    private void setALiPay() {
        if (TextUtils.equals(aliType, "1")) {
            mPayType = 1;
        } else if (TextUtils.equals(aliType, "2")) {
            // Both Alipay modes use code 1.
            mPayType = 1;
        } else {
            setWXPay();
            mLlPayAlipay.setVisibility(View.GONE);
            mCbPayAlipay.setChecked(false);
            mCbPayWechat.setChecked(true);
        }
    }

    @Override
    public void paySucc() {
        // mOrderId holds the number from the last successful order request.
        EventBus.getDefault().post(new PaySuccEvent("1", mOrderId));
        getActivity().finish();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void payFial() {
        mTvPayDiscount.setText("");
        // Shows the price without the coupon, e.g. sumPrice "90" with a coupon price of 10 gives
        // "¥ 100". This needs mOrder from a successful preview.
        mTvPayMoney.setText("¥ " + (Integer.parseInt(mOrder.getSumPrice()) + mOrder.getCouponInfo().getPrice()));
        mTvPayDesc.setText(mPackage.getName() + getString(R.string.terminal_num) + mOrder.getSumTerminal());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMessageEvent(PayEvent event) {
        // "0" means success. Finishing the activity closes the whole screen stack, not just this
        // fragment.
        if (event.getSucc().equals("0")) {
            EventBus.getDefault().post(new PaySuccEvent("1", mOrderId));
            getActivity().finish();
        } else {
            // Any other result drops the coupon and restores the price without it, as payFial
            // does.
            mCoupon = "";
            mTvPayDiscount.setText("");
            mTvPayMoney.setText("¥ " + (Integer.parseInt(mOrder.getSumPrice()) + mOrder.getCouponInfo().getPrice()));
            mTvPayDesc.setText(mPackage.getName() + getString(R.string.terminal_num) + mOrder.getSumTerminal());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CouponEvent event) {
        mCoupon = event.getCoupon();
        // Asks for a new preview with the chosen code; an empty code asks for the price without a
        // coupon.
        getGateway(mCoupon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VipEvent event) {
        // Only a VipEvent whose num is "pay" pops this fragment.
        if (TextUtils.equals(event.getNum(), "pay")) {
            pop();
        }
    }
}
