/*
 * Shows one promotional image in a full-screen dialog that cannot be cancelled, with two ways out.
 * Tapping the image hands the ad entity to UIHelper and closes the dialog, while tapping the close
 * icon only closes it. The factory used decides the image: the AdEntity overload loads that
 * entity's URL, and the String overload picks one of two bundled trial drawables. The arguments
 * are read back into fields in onCreate, and onCreateView relies on those fields.
 */
package com.talreria.proxy.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.module.UIHelper;
import com.talreria.proxy.util.core.ImageLoader;

/**
 * 活动对话框
 * 传入广告实体类时显示广告图片，否则按 type 显示试用图片
 *
 */

public class ActiveDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Each factory sets only one of type and entity; the other stays null.
     */
    private String type;
    private AdEntity entity;

    public static ActiveDialogFragment newInstance(AdEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable("entity",entity);
        ActiveDialogFragment fragment = new ActiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ActiveDialogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type",type);
        ActiveDialogFragment fragment = new ActiveDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so onCreateView falls back to ic_trial2.
        if (ObjectUtils.isEmpty(getArguments())) {
            return;
        }
        entity = (AdEntity) getArguments().getSerializable("entity");
        type = getArguments().getString("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_active, container, false);
        ButterKnife.bind(this, view);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //设置dialog全屏
        WindowManager.LayoutParams wl = window.getAttributes();
        // MATCH_PARENT in both directions, together with the zeroed decor padding above, makes the
        // dialog fill the screen.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        ImageView iv_active = view.findViewById(R.id.iv_active);
        if (entity != null){
            ImageLoader.displayByUrl(getContext(),entity.getImgUrl(),iv_active);
        } else {
            // Only the exact string "1" selects ic_trial; null or any other type selects
            // ic_trial2.
            ImageLoader.loadImage(getContext(),TextUtils.equals(type,"1") ? R.drawable.ic_trial : R.drawable.ic_trial2,iv_active);
        }
        getDialog().setCanceledOnTouchOutside(false);
        // Together with onKey, this leaves the two clickable views as the only way to close the
        // dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return view;
    }

    @OnClick({R.id.iv_active, R.id.iv_active_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When the dialog was made with a type, entity is null, and that null is what goes to
            // UIHelper.showAdListener.
            case R.id.iv_active:
                // 点击广告进入指定页面
                UIHelper.showAdListener(getActivity(), entity);
                dismiss();
                break;
            case R.id.iv_active_close:
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key so it never closes the dialog; any other key
            // goes on to default handling.
            return true;
        }
        return false;
    }
}
