/*
 * Reads the device, screen, network and host-app values a report is built from, using the context
 * and window manager that connect stores in static fields; every method needs connect to have run
 * first. Several lookups fall back to 0, -1 or an empty string instead of throwing.
 */
package com.veldania.juli.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.veldania.juli.application.AppConfig;
import com.veldania.juli.componet.ConnectivityHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 设备信息（无需电话权限）
 */
public class DeviceInfo {
	public static WindowManager windowManager;
	public static DisplayMetrics displayMetrics;

	public static int getStatusBarHeight() {
		Context context = AppConfig.context;
		// Looks up the platform's status bar dimension by name; when that resource is missing the
		// height is 0.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 屏幕实际尺寸 "宽,高" */
	public static String getDisplay() {
		DisplayMetrics dm = new DisplayMetrics();
		// getRealMetrics covers the whole display including system bars, while getContentDisplay
		// uses getMetrics, which leaves them out; a 1080 by 1920 screen gives "1080,1920" here,
		// and the content size may be shorter.
		windowManager.getDefaultDisplay().getRealMetrics(dm);
		return dm.widthPixels + "," + dm.heightPixels;
	}

	/** 应用可用尺寸 "宽,高" */
	public static String getContentDisplay() {
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels + "," + dm.heightPixels;
	}

	public static String getAppName() {
		Context context = AppConfig.context;
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static String getPackageName() {
		return AppConfig.context.getPackageName();
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** 当前网络类型，无网络时为 -1 */
	public static int getNetworkType() {
		NetworkInfo info = ConnectivityHelper.NetworkInfoProvider.getNetworkInfo(AppConfig.context);
		// The value is a ConnectivityManager type constant such as TYPE_WIFI, and -1 stands for no
		// active network.
		return info == null ? -1 : info.getType();
	}

	public static String getSimOperatorName() {
		return ((TelephonyManager) AppConfig.context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
	}

	public static String getIpAddress() {
		try {
			// Scans every interface and returns the first IPv4 address that is not loopback; IPv6
			// addresses are skipped, and no match or a socket error yields an empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int getVersionCode() {
		try {
			// Reads the host app's own version code, giving 0 when the package cannot be found.
			return AppConfig.context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/** 屏幕分辨率 "宽x高" */
	public static String getActivePix() {
		DisplayMetrics dm = AppConfig.context.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(AppConfig.context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getMacAddress() {
		WifiManager wifi = (WifiManager) AppConfig.context.getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}
}
