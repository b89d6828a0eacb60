package com.talreria.proxy.module.web.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.talreria.proxy.R;
import com.talreria.proxy.base.BaseAppFragment;
import com.talreria.proxy.model.entity.VipEvent;
import com.talreria.proxy.model.entity.WebEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类似微信支付 webview  首页展示公告的
 */
public class PayWebFragment extends BaseAppFragment {

	@BindView(R.id.wv_url)
	WebView mWvUrl;
	@BindView(R.id.tv_web_title)
	TextView mTvWebTitle;
	@BindView(R.id.rl_web_title)
	RelativeLayout mRlWebTitle;
	private WebEntity webInfo;
	/**
	 * Once set, shouldOverrideUrlLoading swallows every non-weixin URL.
	 */
	private boolean isSuccess = false;
	/**
	 * Set by the delayed task; onResume finishes the activity when it sees this.
	 */
	private boolean close = false;

	public static PayWebFragment newInstance(WebEntity webEntity) {
		final Bundle args = new Bundle();
		args.putSerializable("webview", webEntity);
		final PayWebFragment fragment = new PayWebFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ObjectUtils.isEmpty(getArguments())) {
			pop();
		}
		webInfo = (WebEntity) getArguments().getSerializable("webview");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_webview;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		getBarHeight();
		showWebview();
		// Passing getHead here gives the first request the same Referer as later in-page loads.
		mWvUrl.loadUrl(webInfo.getUrl(), getHead());
	}

	@Override
	public void onResume() {
		super.onResume();
		if (close && getActivity() != null) {
			getActivity().finish();
		}
	}

	private Map<String, String> getHead() {
		Map<String, String> head = new HashMap<>();
		head.put("Referer", "http://api.sample.example");
		return head;
	}

	@SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
	private void showWebview() {
		// 设置支持JS
		WebSettings settings = mWvUrl.getSettings();
		//支持JavaScript
		settings.setJavaScriptEnabled(true);
		//支持文件
		settings.setAllowFileAccess(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		//启用DOM存储
		settings.setDomStorageEnabled(true);
		// Appends a fixed marker to the default user agent instead of replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP|PAOTUI)");
		// Automatic image loading is turned off below API 19.
		mWvUrl.getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
		mWvUrl.setWebViewClient(new WebViewClient() {
			//重写WebViewClient中的shouldOverrideUrlLoading方法。  微信支付使用
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String requestURL) {
				if (requestURL.startsWith("weixin://")) {
					// 自定义跳转微信或支付宝
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(requestURL));
					startActivity(intent);
					isSuccess = true;
					// The Handler runs this 2000 ms later on the current thread's looper; isResult
					// false posts "pay", true posts "payme".
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!webInfo.isResult()) {   //充值
								EventBus.getDefault().post(new VipEvent("pay"));
							} else {  //米蛋
								EventBus.getDefault().post(new VipEvent("payme"));
							}
							if(getActivity() != null) {
								// Below API 26 the activity finishes here; from API 26 on it waits
								// for onResume to see close.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
									getActivity().finish();
								}
							}
							close = true;
						}
					},2000);
					return true;
				}
				// Returning true means the WebView never navigates by itself: the URL is reloaded
				// with the Referer header before a payment launch, and nothing loads after one.
				if(isSuccess){
					return true;
				}else{
					//使用WebView加载显示url
					webView.loadUrl(requestURL, getHead());
					//返回true
					return true;
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (ObjectUtils.isNotEmpty(mWvUrl)) {
					// Shows the page's own title only when the entity's title is empty.
					if (ObjectUtils.isEmpty(webInfo.getTitle())) {
						mTvWebTitle.setText(view.getTitle());
					}
				}
			}
		});

	}

	@OnClick(R.id.rl_web_back)
	public void onViewClicked() {
		// Back walks the WebView history first and finishes the activity only when the history is
		// exhausted.
		if (mWvUrl != null && mWvUrl.canGoBack()) {
			mWvUrl.goBack();
		} else {
			getActivity().finish();
		}

	}

	private void getBarHeight() {
		// If the status bar dimension is not found, statusHeight stays -1 and is still applied as
		// the top margin.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		//获取status_bar_height资源的ID
		int statusHeight = -1;
		if (resourceId > 0) {
			//根据资源ID获取响应的尺寸值
			statusHeight = getResources().getDimensionPixelSize(resourceId);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlWebTitle.getLayoutParams();
		layoutParams.setMargins(0, statusHeight, 0, 0);
		mRlWebTitle.setLayoutParams(layoutParams);
	}
}
