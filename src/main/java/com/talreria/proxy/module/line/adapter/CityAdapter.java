/*
 * Binds each LineEntity to an item_city row, showing its name on a checkbox whose tick mirrors the
 * entity's check flag.
 */
package com.talreria.proxy.module.line.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.LineEntity;

import java.util.List;

/**
 * 城市列表
 */

public class CityAdapter extends BaseQuickAdapter<LineEntity, BaseViewHolder> {

    public CityAdapter(List<LineEntity> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LineEntity itemBean) {
        CheckBox cbCityName= holder.getView(R.id.cb_city_name);
        cbCityName.setText(itemBean.getName());
        // Set on every bind so a recycled row never keeps the previous item's tick.
        cbCityName.setChecked(itemBean.isCheck());

    }
}
