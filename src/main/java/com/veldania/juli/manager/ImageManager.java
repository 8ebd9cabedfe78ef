/*
 * Shares one image loader that fetches through the SDK request queue and keeps bitmaps in memory
 * by url; it needs connect to have run, because that queue is built on the stored context.
 */
package com.veldania.juli.manager;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.juli.request.RequestManager;

/**
 * 图片加载，内存缓存
 */
public class ImageManager {
	private static ImageManager instance;
	private final ImageLoader imageLoader;

	private ImageManager() {
		// With no sizeOf override each bitmap counts as 1, so the cache keeps the 20 most recently
		// used images.
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
		imageLoader = new ImageLoader(RequestManager.getInstance().queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void loadImage(String url, ImageLoader.ImageListener listener) {
		imageLoader.get(url, listener);
	}
}
