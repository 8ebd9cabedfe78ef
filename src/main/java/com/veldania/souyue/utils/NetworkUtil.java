/*
 * Reports whether an active network is connected; it reads the application instance, so that
 * application's onCreate must have run.
 */
package com.veldania.souyue.utils;

import android.net.NetworkInfo;

import com.veldania.juli.componet.ConnectivityHelper;
import com.veldania.souyue.SouyueApplication;

public class NetworkUtil {

	/**
	 * 网络是否已连接
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = ConnectivityHelper.NetworkInfoProvider.getNetworkInfo(SouyueApplication.getInstance());
		return info != null && info.isConnected();
	}
}
