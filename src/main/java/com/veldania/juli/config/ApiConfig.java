/*
 * Static holder of server endpoints and session settings. The public report and ad endpoints are
 * formed by appending paths to HOST, and the mall strings are format templates built on
 * mallPageUrl.
 */
package com.veldania.juli.config;

/**
 * 管理API接口地址
 * 
 */
public final class ApiConfig {
	
	
	private static String initUrl = "http://init.ads.example/adapi/init";
	/**
	 * Must stay above the derived constants. HOST is not final, so those constants are not
	 * compile-time values; they are computed in declaration order during class initialisation and
	 * would read null if placed earlier.
	 */
	private static String HOST = "http://ads.example/";
	
	private static int mode = 1;
	private static int platform = 2;
	
	
	private static String appId; 
	private static String appSecret; 
	private static String token;
	private static int channel = 2;
	private static String channelCode; 
	private static String versionName; 
	private static String deviceId;
	private static String region; 
	private static int timeout;
	private static String userId;
	private static String logUrl;
	private static String sessionKey;
	
	/** 广告展示上报地址 **/
	public static final String AD_SHOW = ApiConfig.HOST + "report/adShow";
	/** 广告点击上报地址 **/
	public static final String AD_CLICK = ApiConfig.HOST + "report/adClick";
	/** 应用打开日志上报地址 **/
	public static final String OPEN_APP = ApiConfig.HOST + "report/openApp";
	/** 应用关闭日志上报地址 **/
	public static final String CLOSE_APP = ApiConfig.HOST + "report/closeApp";
	/** 获取广告地址 **/
	public static final String AD_GET = ApiConfig.HOST + "advertising/adget";
	/** 应用下载日志上报地址 **/
	public static final String AD_DOWNLOAD = ApiConfig.HOST + "report/adDownload";
	/** 刷新广告地址 **/
	public static final String AD_FLUSH = ApiConfig.HOST + "advertising/adFlush";
	
	/**
	 * The templates below take positional String.format arguments. SCAREBYYJD_UI takes one
	 * integer; SCAREBY_SKU_QUANTITY_UI takes a string and an integer.
	 */
	private static String mallPageUrl = HOST + "/ptmall//page/";
	private static String barUri = HOST + "ptmall//api/";
	private static String schemaUri = HOST + "ptmall/yuemall/api/shelf/";
	private static final String GOODS_UI = mallPageUrl + "goods/%1$s";
	private static final String ORDER_USER_UI = mallPageUrl + "/user/order/%1$s/express";
	private static final String SCAREBYYJD_UI = mallPageUrl + "/goods/scarebuy/%1$d";
	private static final String SCAREBY_SKU_QUANTITY_UI = mallPageUrl + "user/scarebuy/check?skuId=%1$s&num=%2$d";
	
	private static final String thirdPartyReq = null + "d3api2/user/register3.1.groovy?account=%1$s&nick=%2$s&type=%3$s&validate=%4$s&imei=%5$s";
	private static final String editPwd = null + "d3api2/user/updatePwd.groovy?vc=1&mobile=%1$s&verifyNum=%2$s&pwd=%3$s&eventType=2";

}
