/*
 * Queues an ad app download with the system download manager and saves the download id against its
 * url. The completion broadcast carries only the id, and this record is what matches it back to
 * the ad.
 */
package com.veldania.juli.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.veldania.juli.util.CacheHelper;

/**
 * 用系统 DownloadManager 下载广告应用，并记录下载id
 */
public class DownloadHelper {
	private Context context;

	private DownloadHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static DownloadHelper getInstance(Context context) {
		return new DownloadHelper(context);
	}

	public void download(String url) {
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		// 下载到应用目录，完成后按文件路径安装
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
		long id = downloadManager.enqueue(request);
		CacheHelper.saveDownloadRecord(String.valueOf(id), url, context);
	}
}
