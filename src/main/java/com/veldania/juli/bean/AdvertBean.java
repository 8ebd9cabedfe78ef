/*
 * One ad as Gson parses it from json whose keys match the field names; type decides whether
 * event_url is opened as a page or downloaded.
 */
package com.veldania.juli.bean;

/**
 * 广告
 */
public class AdvertBean {
	private String ad_app_id;
	private String ad_user_id;
	private String trans_id;
	private String img_url;
	/** web：打开网页；download：下载应用 */
	private String type;
	private String event_url;
	/** 开屏广告图片是否可点击 */
	private boolean splash_click;

	public String getAd_app_id() { return ad_app_id; }
	public String getAd_user_id() { return ad_user_id; }
	public String getTrans_id() { return trans_id; }
	public String getImg_url() { return img_url; }
	public String getType() { return type; }
	public String getEvent_url() { return event_url; }
	public boolean isSplashClick() { return splash_click; }
}
