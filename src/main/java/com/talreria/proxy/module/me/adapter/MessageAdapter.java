/*
 * Fills each message row with its send time, title and content, and adds two tap targets. The
 * customer area checks for an installed QQ client: if absent it shows a toast, and if present and
 * the account's customer value is non-empty it opens a chat URI built from that value. The more
 * area posts MainEvent(1) without closing anything.
 */
package com.talreria.proxy.module.me.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talreria.proxy.R;
import com.talreria.proxy.event.MainEvent;
import com.talreria.proxy.model.AccountModel;
import com.talreria.proxy.model.entity.MessageEntity;
import com.talreria.proxy.util.UIUtils;
import com.talreria.proxy.util.core.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity,BaseViewHolder>{
	public MessageAdapter(List<MessageEntity> data){
		super(R.layout.item_message,data);
	}

	@Override protected void convert(BaseViewHolder helper,MessageEntity item){
		// sendDate is converted through Long.valueOf and then from seconds to milliseconds before
		// formatting.
		helper.setText(R.id.tv_message_time,
			TimeUtils.millis2String(Long.valueOf(item.getSendDate()) * 1000L,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())))
			.setText(R.id.tv_message_content,item.getContent())
			.setText(R.id.tv_message_title,item.getTitle());
		LinearLayout llMessageCustomer = helper.getView(R.id.ll_message_customer);
		llMessageCustomer.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				// mContext is the context field inherited from the base adapter, used both for the
				// client check and to start the activity.
				boolean qqClientAvailable = UIUtils.isQQClientAvailable(mContext);
				if(qqClientAvailable){
					// With an empty customer value the tap does nothing, since no chat target can
					// be formed.
					if(ObjectUtils.isNotEmpty(AccountModel.getInstance().getCustomer())){
						String url = "mqqwpa://im/chat?chat_type=wpa&uin="
							+ AccountModel.getInstance().getCustomer() + "&version=1";
						mContext.startActivity(
							new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
					}
				}else{
					ToastUtil.showToasts(mContext.getString(R.string.fist_qq));
				}
			}
		});
		LinearLayout llMore = helper.getView(R.id.ll_more);
		llMore.setOnClickListener(new View.OnClickListener(){
			@Override public void onClick(View v){
				EventBus.getDefault().post(new MainEvent(1));
			}
		});
	}
}
