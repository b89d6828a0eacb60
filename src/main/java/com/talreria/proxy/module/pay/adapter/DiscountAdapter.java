/*
 * Binds each DiscountEntity into an item_discount row. Money, name and description fill three text
 * views. The status decides whether the row looks usable, and the entity's select flag drives the
 * check icon.
 */
package com.talreria.proxy.module.pay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.DiscountEntity;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {
    
    public DiscountAdapter(List<DiscountEntity> data) {
        super(R.layout.item_discount, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, DiscountEntity item) {
        helper.setText(R.id.tv_discount_money, item.getMoney())
                .setText(R.id.tv_discount_name, item.getName())
                .setText(R.id.tv_discount_desc, item.getDes());
        final ImageView imageView = helper.getView(R.id.iv_discount_select);
        final LinearLayout layout = helper.getView(R.id.ll_discount_bg);
        // Any status other than -2 counts as usable: the select icon is shown and the background
        // is put in its selected state. For -2 the icon is hidden and that state is cleared.
        if (item.getStatus() != -2) {
            imageView.setVisibility(View.VISIBLE);
            layout.setSelected(true);
        } else {
            imageView.setVisibility(View.GONE);
            layout.setSelected(false);
        }
        
        // The icon's selected state follows isSelect even while the icon is hidden.
        imageView.setSelected(item.isSelect());
    }
    
}
