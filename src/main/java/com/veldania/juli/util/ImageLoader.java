/*
 * Static shortcut over the shared ImageManager; the Volley listener sets the view's image itself,
 * so callers need no callback.
 */
package com.veldania.juli.util;

import android.widget.ImageView;

import com.veldania.juli.manager.ImageManager;

public class ImageLoader {

	/**
	 * 加载网络图片到 ImageView，defaultImage 为加载中和失败时的图片
	 */
	public static void loadImage(String url, ImageView imageView, int defaultImage) {
		ImageManager.getInstance().loadImage(url,
				com.android.volley.toolbox.ImageLoader.getImageListener(imageView, defaultImage, defaultImage));
	}
}
