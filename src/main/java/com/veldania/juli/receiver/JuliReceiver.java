/*
 * Routes each broadcast by its action to the matching BroadcastUtil handler and ignores any other
 * action. connect registers it twice, because the install filter requires a package data scheme,
 * and that scheme would stop the data-less connectivity and download intents from matching.
 */
package com.veldania.juli.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * 把网络变化、下载完成、应用安装广播交给 BroadcastUtil
 */
public class JuliReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			BroadcastUtil.setUploadByWifiStatus(intent, context);
		} else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			BroadcastUtil.getDownloadStatus(intent, context);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			BroadcastUtil.getInstallStatus(intent, context);
		}
	}
}
