/*
 * Shows a web ad's page in a plain WebView; open passes the address as the url extra that onCreate
 * loads.
 */
package com.veldania.juli.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 打开网页类广告
 */
public class JuliWebViewActivity extends Activity {

	public static void open(Context context, String url) {
		Intent intent = new Intent(context, JuliWebViewActivity.class);
		intent.putExtra("url", url);
		// Needed because the caller may pass a non-activity context, which cannot start an
		// activity without a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
