/*
 * Binds ProvinceEnetity items to item_province rows: each row shows the province with its server
 * count, reports taps on its whole row layout as a child click, and is highlighted when the item's
 * show flag is set.
 */
package com.talreria.proxy.module.line.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.ProvinceEnetity;

import java.util.List;

/**
 * 省份列表
 */

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceEnetity, BaseViewHolder> {

    public ProvinceAdapter(List<ProvinceEnetity> data) {
        super(R.layout.item_province, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceEnetity itemBean) {
        // A province with three entries in its server list shows as "Name(3)"; the server list
        // must not be null.
        holder.setText(R.id.tv_province,itemBean.getProvince()+"("+itemBean.getServList().size()+")");
        holder.addOnClickListener(R.id.rl_line_all);
        RelativeLayout rlLineAll = holder.getView(R.id.rl_line_all);
        View vProvinceLine = holder.getView(R.id.v_province_lien);
        // Both branches set background and divider, because rows are reused and must not keep
        // another item's highlight.
        if (itemBean.isShow()){
            rlLineAll.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            vProvinceLine.setVisibility(View.VISIBLE);
        }else {
            rlLineAll.setBackgroundColor(Color.TRANSPARENT);
            vProvinceLine.setVisibility(View.GONE);
        }

    }
}
