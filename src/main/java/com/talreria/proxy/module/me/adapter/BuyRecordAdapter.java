/*
 * Fills each row of a purchase-record list from a BuyRecordEntity: order id, creation time, name,
 * payment platform, status and amount. A pay status of 1 marks the row unpaid and its action
 * button opens a payment dialog; any other status marks it paid, and the button posts MainEvent(1)
 * and finishes the hosting activity. The payment type passed to the dialog comes from setPayType
 * and stays null until that is called.
 */
package com.talreria.proxy.module.me.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.entity.BuyRecordEntity;
import com.talreria.proxy.model.entity.PayTypeEntity;
import com.talreria.proxy.module.UIHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordEntity,BaseViewHolder>{
	private PayTypeEntity payType;
	private FragmentActivity mContext;

	public BuyRecordAdapter(FragmentActivity context,List<BuyRecordEntity> data){
		super(R.layout.item_buy_record,data);
		mContext = context;
	}

	public void setPayType(PayTypeEntity payType){
		this.payType = payType;
	}

	@Override protected void convert(BaseViewHolder helper,BuyRecordEntity item){
		// Creation time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
		// e.g. 1700000000 becomes 1700000000000.
		helper.setText(R.id.tv_buy_id,"订单号：" + item.getOrderId())
			.setText(R.id.tv_buy_time,TimeUtils.millis2String(item.getCreateTime() * 1000L,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())))
			.setText(R.id.tv_buy_type,item.getName());
		TextView toPay = helper.getView(R.id.tv_to_pay);
		TextView money = helper.getView(R.id.tv_buy_money);
		TextView status = helper.getView(R.id.tv_pay_status);
		TextView pay = helper.getView(R.id.tv_pay);
		// The literal unpaid label is shown as is; any other platform gets the pay suffix
		// appended, e.g. platform X shows X followed by that suffix.
		pay.setText(
			TextUtils.equals(item.getPay_plat(),"未支付") ? item.getPay_plat() : item.getPay_plat() + "支付");
		// Rows are recycled, so each branch sets all three views rather than relying on earlier
		// values; paid rows show the amount with a leading minus.
		if(item.getPay_status() == 1){
			toPay.setText("去支付");
			status.setText("未支付");
			toPay.setVisibility(View.VISIBLE);
			money.setText(" ¥" + item.getMoney());
		}else{
			toPay.setText("再次购买");
			status.setText("已支付");
			toPay.setVisibility(View.VISIBLE);
			money.setText("- ¥" + item.getMoney());
		}
		toPay.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				// Status is read again at click time from the row's item, so the action matches
				// the status bound to this row.
				if(item.getPay_status() == 1){
					UIHelper.showPayDialog(mContext,item,payType);
				}else{
					EventBus.getDefault().post(new MainEvent(1));
					mContext.finish();
				}
			}
		});
	}
}
