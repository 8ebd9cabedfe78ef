/*
 * Looks up the active network through the system connectivity service; a non-null result may still
 * be disconnected, so callers test isConnected as well.
 */
package com.veldania.juli.componet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

	public static class NetworkInfoProvider {

		/**
		 * 当前可用网络，无网络时为 null
		 */
		public static NetworkInfo getNetworkInfo(Context context) {
			return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		}
	}
}
