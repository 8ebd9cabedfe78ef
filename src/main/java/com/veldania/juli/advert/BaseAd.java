/*
 * Template for a splash-style ad window. display() runs a fixed sequence: it measures the screen,
 * has the subclass build and add its views, then optionally binds the image click and starts a
 * dismissal timer. measure() fills screenWidth, screenHeight and imageHeight, which buildLayout()
 * reads, so measuring must come first. Subclasses can skip either optional step by overriding
 * isClickable() or isTimed().
 */
package com.veldania.juli.advert;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.veldania.juli.application.AppConfig;
import com.veldania.juli.request.RequestHelper;
import com.veldania.juli.util.DeviceInfo;

abstract class BaseAd {

	/**
	 * Read once when the object is constructed; measure() needs it to resolve the banner_height
	 * dimension.
	 */
	private Context context = AppConfig.context;
	private WindowManager windowManager;
	protected Dialog dialog;
	/** 布局类型 */
	protected int layout;
	/** 广告页被展示时长 */
	protected long showTime = 5 * 1000;
	/** 屏幕宽度像素 */
	protected int screenWidth;
	/** 屏幕高度像素 */
	protected int screenHeight;
	/** Banner图高度 */
	protected int imageHeight;

	public BaseAd() {
	}

	abstract void buildLayout();
	
	abstract void showWindow();
	
	/**
	 * 是否可以点击（最好在子类重写）
	 */
	public boolean isClickable() {
		return true;
	}

	/**
	 * 是否设置了广告页定时（并消失，若有特殊处理请在子类重写）
	 */
	public boolean isTimed() {
		return true;
	}
	
	/**
	 * 使开屏广告图片可点击
	 */
	public void bindImageClick() {
	}
	
	/**
	 * 定时使广告页消失
	 */
	public void startTimer() {
		// 定时广告页消失
		new CountDownTimer(showTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				dialog.dismiss();
			}
		}.start();
	}

	/**
	 * 
	 * 开启
	 * 1.[尺寸计算]--measure() 计算屏幕宽高
	 * 2.[布局搭建]--buildLayout() 给视图添加控件并布局，注入视图资源
	 * 3.[窗口渲染]--showWindow() 添加至屏幕 
	 * 4.[图片响应]--bindImageClick()
	 * 5.[广告页消失]--startTimer()
	 * 
	 */
	final void display() {
		
		measure();
		buildLayout();
		showWindow();
		if (isClickable())
			bindImageClick();
		
		if (isTimed())
			startTimer();
		
	}


	/**
	 * 测量屏幕宽高
	 */
	public void measure() {
		// 尺寸计算
		windowManager = DeviceInfo.windowManager;
		DisplayMetrics dm = DeviceInfo.displayMetrics;
		// Fills the shared DeviceInfo.displayMetrics object in place, then copies its width and
		// height into this ad.
		windowManager.getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		//xml中获取banner的高度
		imageHeight = context.getResources().getDimensionPixelSize(RequestHelper.ResourceFinder.getResourceId(context, "dimen", "banner_height"));
		
		// Layout 1 adds the status bar height to the banner height. Layout 2 adds the gap between
		// the full display height and the content height, each taken from the second
		// comma-separated value. Example: display "1080,1920", content "1080,1794" and banner 150
		// give 1920 - 1794 + 150 = 276.
		if (layout == 1) {
			// 加上状态栏高度
			int statusHeight = DeviceInfo.getStatusBarHeight();
			imageHeight += statusHeight;
		}else if(layout == 2){
			
			// 按两种显示尺寸的高度差调整
			int displayHeight = Integer.parseInt(DeviceInfo.getDisplay().split(",")[1]);
			int contentHeight = Integer.parseInt(DeviceInfo.getContentDisplay().split(",")[1]);
			imageHeight = displayHeight - contentHeight + imageHeight;
			
		}
	}
	
	
}
