package com.talvonia.view;

import android.os.Bundle;

import com.talvonia.view.base.PageIdActivity;

/** The QR code of the app's WeChat account, to scan in WeChat and follow it. */
public class WeixinQrcodeActivity extends PageIdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weixin_qrcode);
	}
}
