/*
 * Static broadcast handlers. When the network connects, cached report records are replayed through
 * AppData and the cache is cleared. When a recorded download finishes, the package installer is
 * launched for the file. When a recorded install completes, a toast names the package.
 */
package com.veldania.juli.receiver;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.veldania.juli.bean.MonitorParams;
import com.veldania.juli.request.report.AppData;
import com.veldania.juli.util.CacheHelper;

import java.io.File;
import java.util.Map;

public class BroadcastUtil {

	/**
	 * 网络变化监听
	 */
	public static void setUploadByWifiStatus(Intent intent, Context context) {

		// 用来判断网络是否可用
		Parcelable parcelableExtra = intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		if (parcelableExtra != null) {
			// 获取联网状态的NetWorkInfo对象
			NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
			// 获取联网状态
			NetworkInfo.State state = networkInfo.getState();
			// 判断是否联网
			if (state == NetworkInfo.State.CONNECTED) {

				Gson gson = new Gson();
				Map<String, String> cacheData = CacheHelper.getUploadCache(context);
				if (cacheData != null && !cacheData.isEmpty()) {
					for (Map.Entry<String, String> upload : cacheData.entrySet()) {
						String key = upload.getKey();
						String value = upload.getValue();
						if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
							// 获取当前操作类型
							String cacheKey = key.split("_")[1];
							MonitorParams monitorParams = gson.fromJson(value, MonitorParams.class);

							// The cached params and the state value are placed on the shared
							// AppData instance before each report call, which receives null in
							// place of an ad.
							AppData.getInstance().monitorParams = monitorParams;
							AppData.getInstance().state = 2;
							if (cacheKey.equals("adshow")) {
								// ad_format must be a numeric string, or Integer.valueOf throws
								// NumberFormatException.
								AppData.getInstance().reportShow(null, Integer.valueOf(monitorParams.getAd_format()));
							} else if (cacheKey.equals("adclick")) {
								AppData.getInstance().reportClick(null, Integer.valueOf(monitorParams.getAd_format()));
							} else if (cacheKey.equals("addownload")) {
								AppData.getInstance().reportDownload(null, Integer.valueOf(monitorParams.getAd_format()));
							} else if (cacheKey.equals("openapp")) {
								AppData.getInstance().reportOpenApp();
							} else if (cacheKey.equals("closeapp")) {
								AppData.getInstance().reportCloseApp();
							}
						}
					}
					// 清除缓存信息
					CacheHelper.clearUploadCache(context);
				}
			}
		}

	}

	/**
	 * 获取已完成安装的应用
	 */
	public static void getInstallStatus(Intent intent, Context context) {

		// Without the extra the id is -1, and the record is looked up under "-1".
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		String clickUrl = CacheHelper.getDownloadRecord(String.valueOf(id), context);

		if (clickUrl != "") {

			// For a data URI like "package:a.b" this yields "a.b".
			String packName = intent.getData().getSchemeSpecificPart();

			Toast.makeText(context, "install complete" + packName, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 获取已完成下载的应用安装包
	 */
	public static void getDownloadStatus(Intent intent, Context context) {

		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

		// Defaults to 0 here, unlike the -1 used in getInstallStatus.
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
		String clickUrl = CacheHelper.getDownloadRecord(String.valueOf(id), context);

		// 判断是否已有下载记录
		if (clickUrl != "") {

			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(id);
			Cursor c = downloadManager.query(query);
			// An empty cursor, meaning DownloadManager has no such id, goes straight to close().
			if (c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
				int status = c.getInt(columnIndex);
				// 下载完成
				if (DownloadManager.STATUS_SUCCESSFUL == status) {
					String address = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

					Intent install = new Intent(Intent.ACTION_VIEW);
					File file = new File(address.replace("file://", ""));

					install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// Needed because startActivity is called from a non-Activity context such as a
					// receiver's.
					install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(install);

				}
			}
			c.close();
		}
	}
}
