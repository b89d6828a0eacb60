/*
 * Shows a full-screen notice, before first use, about how the app treats the user's traffic and
 * network data, with the service and privacy agreement titles inside the text as tappable links.
 * The dialog cannot be closed by touching outside it or by the back key, so the user has to pick a
 * button. Agreeing stores user_permission as 1 through CommSharedUtil and posts MainEvent(1000) on
 * the default EventBus for whichever screen listens. Refusing ends the activity and the process.
 * One button swaps between two content layouts inside the same dialog instead of closing it.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talreria.proxy.R;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.util.language.CommSharedUtil;

import org.greenrobot.eventbus.EventBus;

public class OpenNotifacationDialog extends DialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.ll_pact)
    LinearLayout mLlPact;
    @BindView(R.id.ll_well_quit)
    LinearLayout mLlWellQuit;
    @BindView(R.id.iv_update_close)
    ImageView mIvUpdateClose;
    @BindView(R.id.tv_verified)
    TextView mTvVerified;
    @BindView(R.id.tv_content)
    TextView mTvContentl;

    /**
     * The argument bundle is empty, and nothing reads it back.
     */
    public static OpenNotifacationDialog newInstance() {
        Bundle args = new Bundle();
        OpenNotifacationDialog dialog = new OpenNotifacationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_open_notifacation, container, false);
        // Binding has to come before initView, which writes into mTvContentl; without it that
        // field is still null.
        ButterKnife.bind(this, view);
        // Fills the screen: the background comes from R.color.reveal_five, the decor padding is
        // removed, and width and height are both MATCH_PARENT, so no system margin surrounds the
        // layout.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The dialog is also made non-cancelable and takes this class as its key listener, so
        // neither outside taps nor back dismiss it; only the handlers in onViewClicked close it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        initView();
        return view;
    }

    private void initView(){

        // The app name goes in three times, once in the opening line and once in each of items 1
        // and 3, and each insertion shifts every later character offset by its length.
        String appName = getString(R.string.app_name);
        String content = "感谢使用"+appName+"！在您首次使用前，以下信息请知悉：\n" +
                "1."+appName+"在任何时候都不会篡改、解密、转存您的加速数据。\n" +
                "2.您的网络性能数据（如延迟丢包等）只会被用于提高您的加速效果和您的使用体验。\n" +
                "3.您可以点击"+appName+"《服务协议》与《隐私协议》了解详情。\n" +
                "请确认您已知并同意以上所有内容，在继续使用加速服务 ";
        // The fixed text before the first 《 is 95 characters, so with a 4-character app name the
        // first link spans 107 to 113 and covers 《服务协议》. The second spans 114 to 120 and covers
        // 《隐私协议》, after the single character 与. Editing any text before item 3's titles means
        // recounting these constants.
        SpannableString span = new SpannableString(content);
        // The two agreement titles start after three occurrences of the app name plus the fixed text before them
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebEntity entity = new WebEntity("","http://www.service-portal.example/pc_register.html");
                UIHelper.showWebPage(getActivity(),entity,"");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_3696ff));
                ds.setUnderlineText(false);
            }
        }, appName.length()*3+95, appName.length()*3+101,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebEntity entity = new WebEntity("","http://d.agreement-server.example/ip_new/agreement/pc_register");
                UIHelper.showWebPage(getActivity(),entity,"");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.color_3696ff));
                ds.setUnderlineText(false);
            }
        }, appName.length()*3+102, appName.length()*3+108,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContentl.setText(span);
        // Without a LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mTvContentl.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * Handles every tappable view in the layout. The two consent buttons behave the same, and the
     * close icon dismisses without storing consent.
     */
    @OnClick({R.id.tv_verified_personal, R.id.iv_update_close,R.id.tv_agreement,R.id.tv_verified_company,R.id.tv_not_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verified_personal:
                // Keeps the dialog open and replaces the notice block with the second block, where
                // the user chooses again.
                mLlPact.setVisibility(View.GONE);
                mLlWellQuit.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_update_close:
                dismiss();
                break;
            case R.id.tv_agreement:
                // Dismisses first, then records consent and notifies listeners with code 1000.
                dismiss();
                CommSharedUtil.getInstance(getContext()).putInt("user_permission", 1);
                EventBus.getDefault().post(
                        new MainEvent(1000)
                );
                break;
            case R.id.tv_verified_company:
                dismiss();
                CommSharedUtil.getInstance(getContext()).putInt("user_permission", 1);
                EventBus.getDefault().post(
                        new MainEvent(1000)
                );
                break;
            case R.id.tv_not_agreement:
                // Refusal ends the host activity and then the whole process.
                getActivity().finish();
                System.exit(0);
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
