/*
 * Holds the SDK's process-wide settings and starts or stops it: connect keeps the application
 * context and app credentials in static fields that other classes read, prepares device info and
 * report data, then registers one receiver for network, download and install broadcasts.
 * disconnect reports the app closing and unregisters that receiver, so it must follow connect.
 */
package com.veldania.juli.application;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.veldania.juli.receiver.JuliReceiver;
import com.veldania.juli.request.report.AppData;
import com.veldania.juli.util.DeviceInfo;

public class AppConfig {
	public static Context context;
	public static String appId;
	public static String appSecret;
	private static JuliReceiver receiver;

	/**
	 * 保存应用信息，初始化设备信息、上报数据并注册广播
	 */
	public static void connect(Context context, String appId, String appSecret) {
		// The application context is kept rather than the caller's, so this static field never
		// holds on to an activity.
		AppConfig.context = context.getApplicationContext();
		AppConfig.appId = appId;
		AppConfig.appSecret = appSecret;
		DeviceInfo.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DeviceInfo.displayMetrics = new DisplayMetrics();
		AppData.init(AppConfig.context);

		// 运行时注册网络变化、下载完成、应用安装广播
		receiver = new JuliReceiver();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		AppConfig.context.registerReceiver(receiver, filter);
		IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addDataScheme("package");
		AppConfig.context.registerReceiver(receiver, packageFilter);
	}

	public static void disconnect() {
		AppData.getInstance().reportCloseApp();
		context.unregisterReceiver(receiver);
	}
}
