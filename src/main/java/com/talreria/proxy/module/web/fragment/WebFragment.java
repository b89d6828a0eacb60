/*
 * Reads a WebEntity from its arguments in onCreate. initView then places the title bar below the
 * status bar, enables JavaScript and DOM storage, and loads the url. A given title is shown at
 * once, while an empty one is replaced by the page's own title when loading finishes. The back
 * control walks the WebView history before finishing the host activity.
 */
package com.talreria.proxy.module.web.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.talreria.proxy.model.entity.WebEntity;

/**
 * Plain web page (notices, help, agreements); PayWebFragment without the pay handling.
 */
public class WebFragment extends BaseAppFragment {

	@BindView(R.id.wv_url)
	WebView mWvUrl;
	@BindView(R.id.tv_web_title)
	TextView mTvWebTitle;
	@BindView(R.id.rl_web_title)
	RelativeLayout mRlWebTitle;
	/**
	 * Set in onCreate and read by initView and by the page callback, so the argument must be
	 * present.
	 */
	private WebEntity webInfo;

	public static WebFragment newInstance(WebEntity webEntity) {
		final Bundle args = new Bundle();
		args.putSerializable("webview", webEntity);
		final WebFragment fragment = new WebFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webInfo = (WebEntity) getArguments().getSerializable("webview");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_webview;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		getBarHeight();
		if (ObjectUtils.isNotEmpty(webInfo.getTitle())) {
			mTvWebTitle.setText(webInfo.getTitle());
		}
		WebSettings settings = mWvUrl.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// A wide viewport together with overview mode scales the page to fit the screen width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		mWvUrl.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Skips the update once mWvUrl is null. A non-empty given title is never
				// overwritten.
				if (mWvUrl != null && ObjectUtils.isEmpty(webInfo.getTitle())) {
					mTvWebTitle.setText(view.getTitle());
				}
			}
		});
		mWvUrl.loadUrl(webInfo.getUrl());
	}

	@OnClick(R.id.rl_web_back)
	public void onViewClicked() {
		// Example: after following one link, the first back returns to the start page and the
		// second finishes the activity.
		if (mWvUrl != null && mWvUrl.canGoBack()) {
			mWvUrl.goBack();
		} else {
			getActivity().finish();
		}
	}

	private void getBarHeight() {
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Stays -1 when the system has no status_bar_height resource, which gives the bar a top
		// margin of -1 px.
		int statusHeight = -1;
		if (resourceId > 0) {
			statusHeight = getResources().getDimensionPixelSize(resourceId);
		}
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlWebTitle.getLayoutParams();
		layoutParams.setMargins(0, statusHeight, 0, 0);
		mRlWebTitle.setLayoutParams(layoutParams);
	}
}
