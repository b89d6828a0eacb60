/*
 * Fills each discount row with the amount enlarged via HTML big tags, the name and the
 * description, and marks the row background selected unless the status is -2. Tapping the use area
 * posts MainEvent(1) and finishes the activity passed in.
 */
package com.talreria.proxy.module.me.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.DiscountEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyDiscountAdapter extends BaseQuickAdapter<DiscountEntity,BaseViewHolder>{

	private FragmentActivity context;

	public MyDiscountAdapter(FragmentActivity context,List<DiscountEntity> data){

		super(R.layout.item_my_discount,data);
		this.context = context;
	}

	@Override protected void convert(BaseViewHolder helper,DiscountEntity item){
		helper.setText(R.id.tv_discount_money,Html.fromHtml(
			"￥<font><big><big>" + item.getMoney() + "</big></big></font> " + item.getName()))
			.setText(R.id.tv_discount_desc,item.getDes());
		LinearLayout llDiscountBg = helper.getView(R.id.ll_discount_bg);
		// Status -2 leaves the background unselected; every other value, including 0, selects it.
		llDiscountBg.setSelected(item.getStatus() != -2);
		View rlUse = helper.getView(R.id.rl_use);
		// The lambda replaces any listener left on a recycled row, so each tap acts on the current
		// row.
		rlUse.setOnClickListener(view -> {
			if(view.getId() == R.id.rl_use){
				EventBus.getDefault().post(new MainEvent(1));
				context.finish();
			}
		});
	}
}
