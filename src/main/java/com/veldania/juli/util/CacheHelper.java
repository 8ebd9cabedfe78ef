/*
 * Keeps SDK state in four private preference files: cached ads keyed by ad_app_id, failed reports
 * waiting to be resent, the monitor list json, and download ids mapped to their urls. Writes use
 * apply, so later reads see them at once while the disk write finishes in the background.
 */
package com.veldania.juli.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veldania.juli.bean.MonitorParams;

import java.util.Map;

/**
 * 广告、上报、监控地址和下载记录的本地缓存
 */
public class CacheHelper {
	private static final String AD_CACHE = "juli_ad_cache";
	private static final String UPLOAD_CACHE = "juli_upload_cache";
	private static final String MONITOR_CACHE = "juli_monitor_cache";
	private static final String DOWNLOAD_RECORD = "juli_download_record";

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** ad_app_id -> 广告json */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getAdCache(Context context) {
		// Only string values are ever written to this file, which keeps the unchecked cast sound;
		// the map is empty when nothing is cached.
		return (Map<String, String>) prefs(context, AD_CACHE).getAll();
	}

	public static void saveAdCache(String adAppId, String json, Context context) {
		prefs(context, AD_CACHE).edit().putString(adAppId, json).apply();
	}

	public static void removeAdCache(String adAppId, Context context) {
		prefs(context, AD_CACHE).edit().remove(adAppId).apply();
	}

	/** 时间戳_操作类型 -> 上报参数json */
	@SuppressWarnings("unchecked")
	public static Map<String, String> getUploadCache(Context context) {
		return (Map<String, String>) prefs(context, UPLOAD_CACHE).getAll();
	}

	public static void saveFailedReport(String action, MonitorParams monitorParams, Context context) {
		// The nanoTime prefix keeps repeated reports of one action apart, and the part after the
		// underscore is the action, as in 123456_adclick; the tests read it back by splitting on
		// the underscore.
		prefs(context, UPLOAD_CACHE).edit().putString(System.nanoTime() + "_" + action, new Gson().toJson(monitorParams)).apply();
	}

	public static void clearUploadCache(Context context) {
		prefs(context, UPLOAD_CACHE).edit().clear().apply();
	}

	public static String getMonitorCache(Context context) {
		// Returns an empty string when no monitor list has been saved yet.
		return prefs(context, MONITOR_CACHE).getString("monitors", "");
	}

	public static void saveMonitorCache(String json, Context context) {
		prefs(context, MONITOR_CACHE).edit().putString("monitors", json).apply();
	}

	/** 下载id对应的下载地址，无记录时为 "" */
	public static String getDownloadRecord(String id, Context context) {
		return prefs(context, DOWNLOAD_RECORD).getString(id, "");
	}

	public static void saveDownloadRecord(String id, String url, Context context) {
		prefs(context, DOWNLOAD_RECORD).edit().putString(id, url).apply();
	}
}
