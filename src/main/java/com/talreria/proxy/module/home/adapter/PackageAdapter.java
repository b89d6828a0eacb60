/*
 * Fills each item_package_view row from a PackageEntity. The selection flag sets the check icon
 * and the background, the prices and savings fill the text views, and one of two ad image slots is
 * chosen. Because rows are recycled, every branch sets both the shown and the hidden state instead
 * of relying on layout defaults.
 */
package com.talreria.proxy.module.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.PackageEntity;
import com.talreria.proxy.util.core.ImageLoader;

import java.util.List;

/**
 * 包月 adapter
 *
 */
public class PackageAdapter extends BaseQuickAdapter<PackageEntity, BaseViewHolder> {

    /**
     * The list goes to the base adapter, which calls convert once for each entry as its row is
     * bound.
     */
    public PackageAdapter(List<PackageEntity> data) {
        super(R.layout.item_package_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageEntity item) {

        LinearLayout layout = helper.getView(R.id.ll_item_view);
        ImageView imageView = helper.getView(R.id.iv_select_icon);
        // Selection is read from the entity itself, so the row only shows a change once it is
        // bound again.
        if (item.isSelect()){
            imageView.setVisibility(View.VISIBLE);
            layout.setBackgroundResource(R.drawable.buy_item_select_bg);
        } else {
            imageView.setVisibility(View.GONE);
            layout.setBackgroundResource(R.drawable.buy_item_unselect_bg);
        }


        TextView mTvPiceOld = helper.getView(R.id.tv_pice_old);
        // The old price gets a ￥ prefix; for example, an origin price of 30 shows as ￥30.
        mTvPiceOld.setText("￥"+item.getOriginPrice());
        // setFlags replaces all paint flags, so anti-aliasing has to be passed along with
        // strike-through or it would be lost.
        mTvPiceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The savings text wraps getReduction_text between 立省 and 元; for example, 10 shows as
        // 立省10元.
        helper.setText(R.id.gtv_item_pay_type, item.getName())
                .setText(R.id.gtv_item_pay_money, item.getPrice())
                .setText(R.id.tv_item_pay_tiem,"立省"+item.getReduction_text()+"元");

        // 广告图：优先显示第二张，否则按需显示第一张
        ImageView mIvPackageAd1 = helper.getView(R.id.iv_package_ad);
        ImageView mIvPackageAd2 = helper.getView(R.id.iv_package_ad2);
        // A non-empty getAdCUrl takes priority: the second slot shows it and the first is hidden,
        // even when isAdShow is true.
        if (ObjectUtils.isNotEmpty(item.getAdCUrl())){
            mIvPackageAd2.setVisibility(View.VISIBLE);
            mIvPackageAd1.setVisibility(View.GONE);
            ImageLoader.displayByUrl(mContext, item.getAdCUrl(), mIvPackageAd2);
        } else {
            mIvPackageAd2.setVisibility(View.GONE);
            if (item.isAdShow()){
                mIvPackageAd1.setVisibility(View.VISIBLE);
                ImageLoader.displayByUrl(mContext, item.getAdUrl(), mIvPackageAd1);

            } else {
                mIvPackageAd1.setVisibility(View.GONE);
            }
        }
    }
}
