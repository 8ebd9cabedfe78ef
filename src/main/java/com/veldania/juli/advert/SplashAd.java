/*
 * Shows a full-screen splash ad taken from cached ad JSON. show() picks one cached entry at
 * random, parses it into an AdvertBean and calls display(), which adds an image and a skip button
 * to the WindowManager. Instead of the base dialog timer, it runs its own countdown. Skip, timeout
 * and image click all end in hidden(), which removes the view, cancels the timer and notifies the
 * SplashListener. The instance registers as the AppData listener, so fetch errors reach
 * onFailedToReceivedAd.
 */
package com.veldania.juli.advert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.veldania.juli.bean.AdvertBean;
import com.veldania.juli.download.DownloadHelper;
import com.veldania.juli.request.RequestHelper;
import com.veldania.juli.request.report.AppData;
import com.veldania.juli.ui.activity.JuliWebViewActivity;
import com.veldania.juli.util.CacheHelper;
import com.veldania.juli.util.ImageLoader;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class SplashAd extends BaseAd implements AppData.AppDataListener {
	private SplashListener listener;
	private WindowManager windowManager;
	private CountDownTimer timer;
	private String adUrl;
	private Context context;
	private ImageView imageView;
	private AdvertBean advert;
	private TextView skipButton;
	private RelativeLayout container;

	public SplashAd(Context context) {
		this.context = context;
		AppData.getInstance().setAppDataListener(this);
	}
	
	public void show() {
		
		// Keys are joined as ad ids, and each value is parsed as AdvertBean JSON.
		Map<String, String> cacheData = CacheHelper.getAdCache(context);
		if(cacheData != null && !cacheData.isEmpty()){
			
			// 拼接ad_id
			String adAppId = joinKeys(cacheData);

			// 随机获取缓存广告
			String[] appId = adAppId.split("_");
			// Assumes no key contains "_", so the split array has exactly size() entries. With
			// keys a, b, c the joined string is "a_b_c" and i falls in 0..2.
			int i = (int) (Math.random() * cacheData.size());
			String cacheVal = cacheData.get(appId[i]);
			
			Gson gson = new Gson();
			advert = gson.fromJson(cacheVal, AdvertBean.class);
			// Stops before any view is built when the entry does not parse or has no image URL.
			if (advert == null || advert.getImg_url() == null) {
				//错误回调
				if (listener != null)
					listener.onFailedToReceivedAd(SplashAd.this, "2001");
				
				return;
			}
			//显示广告，上传并更新缓存数据
			display();
			AppData.getInstance().reportShow(advert, 1);
			AppData.getInstance().flushAds(adAppId, 1);
			
		}else{
			//无缓存时拉取数据
			AppData.getInstance().flushAds(null, 1);
		}	
	}

	@Override
	public final boolean isClickable() {
		// advert is non-null here because display() only runs after the null check in show().
		return advert.isSplashClick();
	}
	
	@Override
	public final boolean isTimed() {
		// Disables the base startTimer, which would dismiss an unassigned dialog; countDown()
		// handles expiry instead.
		return false;
	}

	
	@Override
	public final void buildLayout() {

		RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(rlparams);
		// 加载图片
		ImageLoader.loadImage(advert.getImg_url(), imageView, 0);

		// 图片上的关闭按钮
		int buttonHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.getResources().getDisplayMetrics());
		int buttonMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, context.getResources().getDisplayMetrics());
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.rightMargin = buttonMargin;
		buttonParams.topMargin = buttonMargin;

		skipButton = new TextView(context);
		skipButton.setText("跳过 >");
		skipButton.setTextColor(Color.parseColor("#ffffff"));
		skipButton.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5f, context.getResources().getDisplayMetrics()));
		skipButton.setGravity(Gravity.CENTER);
		skipButton.setWidth(buttonHeight * 2);
		skipButton.setHeight(buttonHeight);
		skipButton.setBackgroundResource(RequestHelper.ResourceFinder.getResourceId(context, "drawable", "close_win"));
		skipButton.setLayoutParams(buttonParams);

		container = new RelativeLayout(context);
		container.addView(imageView);
		container.addView(skipButton);

		bindSkipClick();
		
		// The countdown and onReceivedAd both fire here, before showWindow() adds the container to
		// the screen.
		countDown();
		if (listener != null)
			listener.onReceivedAd(SplashAd.this);

	}

	@Override
	public final void showWindow() {
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
		windowParams.format = PixelFormat.JPEG;
		windowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		windowManager.addView(container, windowParams);
	}

	/**
	 * Appends each key plus "_" and drops the final underscore, so {a, b} becomes "a_b_" and then
	 * "a_b". An empty map would make substring end at -1; show() only calls this with a non-empty
	 * map.
	 */
	private static String joinKeys(Map<String, String> cacheData) {
		StringBuilder ad_id = new StringBuilder();
		Iterator<Entry<String, String>> i = cacheData.entrySet().iterator();
		// 拼接缓存广告的key
		while (i.hasNext()) {
			Entry<String, String> entry = i.next();
			String key = entry.getKey();

			ad_id.append(key + "_");
		}
		return ad_id.toString().substring(0, ad_id.toString().length() - 1);
	}


	@Override
	public final void bindImageClick() {
		// 图片点击事件
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (advert != null) {
					if ("download".equals(advert.getType())) {
						DownloadHelper.getInstance(context).download(advert.getEvent_url());
						AppData.getInstance().reportDownload(advert, 1);
					} else if ("web".equals(advert.getType())) {
						JuliWebViewActivity.open(context, advert.getEvent_url());
					}
					AppData.getInstance().reportClick(advert, 1);
					hidden();
				}
			}
		});
	}

	/**
	 * 自定义广告展示时长
	 */
	public SplashAd setShowTimes(long showTimes) {
		this.showTime = showTimes;
		return this;
	}

	// 开机广告回调
	public static interface SplashListener {

		public void onReceivedAd(SplashAd splashAd);

		public void onFinishAd(SplashAd splashAd);

		public void onFailedToReceivedAd(SplashAd splashAd, String error);
	}

	@Override
	public void onSuccess(List result) {
		// 拉取广告成功，不做处理
	}

	@Override
	public void onError(String errorMsg) {
		// 拉取广告显示失败
		if (listener != null)
			listener.onFailedToReceivedAd(SplashAd.this, errorMsg);
	}


	private void bindSkipClick() {
		skipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hidden();
			}
		});

	}

	private void countDown() {
		timer = new CountDownTimer(showTime, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onFinish() {
				hidden();
			}
		};
		timer.start();
	}

	/**
	 * Depends on windowManager, container and timer, which are only set once display() has run.
	 * Cancelling the timer stops a later onFinish from calling this again.
	 */
	public void hidden() {
		windowManager.removeView(container);
		timer.cancel();
		if (listener != null)
			listener.onFinishAd(SplashAd.this);
	}

	// Getter && Setter
	private SplashListener getListener() {
		return listener;
	}

	/**
	 * Must be set before show() for the receive, finish and failure callbacks to be delivered.
	 */
	public void setSplashListener(SplashListener listener) {
		this.listener = listener;
	}

}
