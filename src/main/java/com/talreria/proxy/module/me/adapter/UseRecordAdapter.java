/*
 * Fills each usage-record row with its formatted start time and the raw session-time value.
 */
package com.talreria.proxy.module.me.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.UseRecordEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class UseRecordAdapter extends BaseQuickAdapter<UseRecordEntity,BaseViewHolder>{
	public UseRecordAdapter(List<UseRecordEntity> data){
		super(R.layout.item_use_record,data);
	}

	@Override protected void convert(BaseViewHolder helper,UseRecordEntity item){
		// Start time is in seconds and becomes milliseconds via 1000L, e.g. 60 becomes 60000,
		// before formatting with the device locale.
		helper.setText(R.id.tv_use_time,
			TimeUtils.millis2String(item.getStartTime() * 1000L,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())))
			.setText(R.id.tv_use_duration,item.getAcctsessiontime());
	}
}
