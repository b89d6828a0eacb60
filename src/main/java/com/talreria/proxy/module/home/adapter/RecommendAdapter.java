/*
 * Shows each AdEntity as a single image in an item_recommend row, loaded from the entity's image
 * URL.
 */
package com.talreria.proxy.module.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.AdEntity;
import com.talreria.proxy.util.core.ImageLoader;

import java.util.List;

/**
 * 推荐的广告 adapter
 *
 */
public class RecommendAdapter extends BaseQuickAdapter<AdEntity,BaseViewHolder> {

    public RecommendAdapter(List<AdEntity> data) {
        super(R.layout.item_recommend,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdEntity item) {

        ImageView icon = helper.getView(R.id.iv_package_ad);
        // Visibility is never changed here, so every row keeps its image view shown whatever URL
        // it loads.
        ImageLoader.displayByUrl(mContext,item.getImgUrl(),icon);
    }
}
