/*
 * Maps a failed Volley request to one of the string codes passed to failure listeners.
 */
package com.veldania.juli.util;

import android.content.Context;
import android.net.NetworkInfo;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.veldania.juli.componet.ConnectivityHelper;

/**
 * 请求错误码（2001 为无广告）
 */
public class ErrorUtil {
	public static final String UNKNOWN = "2000";
	public static final String NO_NETWORK = "2002";
	public static final String TIMEOUT = "2003";
	public static final String SERVER = "2004";
	public static final String PARSE = "2005";

	public static String getErrorCode(VolleyError error, Context context) {
		NetworkInfo info = ConnectivityHelper.NetworkInfoProvider.getNetworkInfo(context);
		// Connectivity is checked first, so any error while offline, and a refused connection
		// while online, both give NO_NETWORK; a timeout yields TIMEOUT only when the network is
		// up.
		if (info == null || !info.isConnected() || error instanceof NetworkError) {
			return NO_NETWORK;
		} else if (error instanceof TimeoutError) {
			return TIMEOUT;
		} else if (error instanceof ServerError) {
			return SERVER;
		} else if (error instanceof ParseError) {
			return PARSE;
		}
		return UNKNOWN;
	}
}
