/*
 * Hosts one web page fragment. newInstance packs a WebEntity and a type string into an Intent, and
 * initData reads the type back. createFragment then chooses PayWebFragment when the type is
 * exactly "pay", and WebFragment for any other value, including null. Both fragments get the same
 * serialized WebEntity.
 */
package com.talreria.proxy.module.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talreria.proxy.base.BaseCommonActivity;
import com.talreria.proxy.base.BaseFragment;
import com.talreria.proxy.model.entity.WebEntity;
import com.talreria.proxy.module.web.fragment.PayWebFragment;
import com.talreria.proxy.module.web.fragment.WebFragment;

public class WebViewActivity extends BaseCommonActivity {

	private String type;

	public static Intent newInstance(Activity activity, WebEntity webEntity, String type) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("webview", webEntity);
		intent.putExtra("type",type);
		return intent;
	}

	@Override
	protected boolean initData(Bundle savedInstanceState) {
		// Stored for createFragment to branch on; a missing extra leaves null, which selects
		// WebFragment.
		type = getIntent().getStringExtra("type");
		return true;
	}

	@Override
	protected BaseFragment createFragment() {
		if(TextUtils.equals(type,"pay")) {
			return PayWebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
		}else{
			return WebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
		}
	}
}
