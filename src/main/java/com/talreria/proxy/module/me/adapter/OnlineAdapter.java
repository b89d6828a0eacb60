/*
 * Shows each online entry's login IP, selecting the label when the platform is exactly pc, and
 * shows the status view only on the first adapter position.
 */
package com.talreria.proxy.module.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.model.entity.OnlineEntity;

import java.util.List;

public class OnlineAdapter extends BaseQuickAdapter<OnlineEntity.ListBean,BaseViewHolder>{
	public OnlineAdapter(List<OnlineEntity.ListBean> data){
		super(R.layout.item_online,data);
	}

	@Override protected void convert(BaseViewHolder helper,OnlineEntity.ListBean item){
		TextView tvOnlineType = helper.getView(R.id.tv_online_type);
		tvOnlineType.setText(item.getLogin_ip());
		// equals is called on the platform, so a null platform throws here.
		tvOnlineType.setSelected(item.getPlatform().equals("pc"));
		TextView tvOnlineStatus = helper.getView(R.id.tv_online_status);
		// Both branches set visibility because recycled rows would otherwise keep the first row's
		// visible status.
		if(helper.getAdapterPosition() == 0){
			tvOnlineStatus.setVisibility(View.VISIBLE);
		}else{
			tvOnlineStatus.setVisibility(View.GONE);
		}
	}
}
