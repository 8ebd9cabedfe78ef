/*
 * Keeps one shared instance that sends app and ad events (open, close, show, click, download, ad
 * fetch and ad refresh) to report endpoints as signed GET requests. init fetches the monitor list,
 * caches it and fires the open-app report. Each report method sets the shared action, adFormat and
 * ad fields, picks the endpoint with getMonitorUrl, refreshes monitorParams through buildParams
 * and passes the query from buildUrl to RequestManager. Because these fields are shared, each
 * request is built fully before the next call changes them. Reports that fail or are made while
 * offline are stored through CacheHelper under their action and parameters.
 */
package com.veldania.juli.request.report;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.veldania.juli.application.AppConfig;
import com.veldania.juli.bean.AdFlushBean;
import com.veldania.juli.bean.AdvertBean;
import com.veldania.juli.bean.AdvertBeanList;
import com.veldania.juli.bean.Monitor;
import com.veldania.juli.bean.MonitorList;
import com.veldania.juli.bean.MonitorParams;
import com.veldania.juli.bean.StatusMessage;
import com.veldania.juli.componet.ConnectivityHelper;
import com.veldania.juli.config.ApiConfig;
import com.veldania.juli.manager.ImageManager;
import com.veldania.juli.request.RequestManager;
import com.veldania.juli.util.CacheHelper;
import com.veldania.juli.util.DeviceInfo;
import com.veldania.juli.util.ErrorUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppData {
	/**
	 * Filled only by the init response; while it is null or empty, every endpoint comes from
	 * ApiConfig through getDefaultUrl.
	 */
	public List<Monitor> monitors;
	private static AppData instance;
	/**
	 * When it is 1, each report rebuilds monitorParams. When it is 2, the next report reuses the
	 * current params unchanged and sets it back to 1. Only 1 is assigned here; the field is public
	 * so other code can set 2.
	 */
	public int state = 1;
	private Context context;
	private List<AdvertBean> adverts;
	public MonitorParams monitorParams;
	private int adFormat;
	/**
	 * The event name decides the endpoint, which extra fields buildParams and buildUrl add, and
	 * the key under which a failed report is saved.
	 */
	private String action;
	private String ad_app_id;
	private AdvertBean advertBean;

	private AppData(Context context) {
		this.context = context;
	}

	/**
	 * 获取自身实例
	 */
	public static AppData getInstance() {
		// Every caller depends on init having run first; before that this throws instead of
		// returning null.
		if (instance == null) {
			throw new IllegalStateException("ConnectUrl Not initialized");
		}
		return instance;
	}

	/**
	 * Calling init again replaces the previous instance and starts a new monitor request.
	 */
	public static void init(Context context) {
		instance = new AppData(context);
		instance.initMonitors();
	}

	private void initMonitors() {
		RequestManager.getInstance().addRequest("http://api.adserver.example/adapi/init", MonitorList.class, new Response.Listener<MonitorList>() {

			@Override
			public void onResponse(MonitorList response) {
				monitors = response.getBody();
				String monitorString = new Gson().toJson(monitors);
				// The monitor JSON is saved when the cache is empty or holds different content, so
				// identical content is never rewritten.
				if (!CacheHelper.getMonitorCache(context).equals("")
						&& !CacheHelper.getMonitorCache(context).equals(monitorString)) {
					CacheHelper.saveMonitorCache(monitorString, context);
				} else if (CacheHelper.getMonitorCache(context).equals("")) {
					CacheHelper.saveMonitorCache(monitorString, context);
				}
				// By now monitors is set, so reportOpenApp can resolve an "openapp" monitor URL.
				// With an empty list no open report is sent.
				if (monitors.size() > 0) {
					reportOpenApp();
				}
			}
		}, RequestManager.getInstance().getDefaultErrorListener());
	}

	private List<AdvertBean> fetchAds(int adFormat) {
		this.adFormat = adFormat;
		this.action = "adget";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			monitorParams = buildParams();
			// The listener only assigns adverts when the response arrives. The return below gives
			// whatever the field held at call time.
			RequestManager.getInstance().addRequest(buildUrl(url), AdvertBeanList.class, new Response.Listener<AdvertBeanList>() {

				@Override
				public void onResponse(AdvertBeanList response) {
					adverts = response.getBody();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					// A failure is saved under "adget" together with the shared params.
					CacheHelper.saveFailedReport(action, monitorParams, context);
				}
			});
		}
		return adverts;
	}

	/**
	 * Receives flushAds results: onSuccess gets the ad list, and onError gets "2001" or the code
	 * from ErrorUtil.
	 */
	public interface AppDataListener {
		void onSuccess(List data);

		void onError(String errorMsg);
	}

	private AppDataListener listener;

	public final AppDataListener getListener() {
		return listener;
	}

	public void setAppDataListener(AppDataListener listener) {
		this.listener = listener;
	}

	public final void reportShow(AdvertBean adShow, int adFormat) {
		this.adFormat = adFormat;
		this.advertBean = adShow;
		this.action = "adshow";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			// With state 2, the params built for an earlier report are sent again, including its
			// dt and guid.
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			// If checkNetwork fails, it has already saved the report, so nothing is sent.
			if (checkNetwork()) {
				sendReport(url);
			}
		}
	}

	public final void reportClick(AdvertBean adClick, int adFormat) {
		this.adFormat = adFormat;
		this.advertBean = adClick;
		this.action = "adclick";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			if (checkNetwork()) {
				sendReport(url);
			}
		}
	}

	public final void reportDownload(AdvertBean adDownload, int adFormat) {
		this.adFormat = adFormat;
		this.advertBean = adDownload;
		this.action = "addownload";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			if (checkNetwork()) {
				sendReport(url);
			}
		}
	}

	/**
	 * Unlike the other reports, this skips checkNetwork, so an offline failure reaches the
	 * listener through the error callback. A listener must be set before the response arrives,
	 * because getListener() is dereferenced directly.
	 */
	public final void flushAds(String ad_app_id, final int adFormat) {
		this.adFormat = adFormat;
		this.ad_app_id = ad_app_id;
		this.action = "adflush";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			RequestManager.getInstance().addRequest(buildUrl(url), AdFlushBean.class, new Response.Listener<AdFlushBean>() {

				@Override
				public void onResponse(AdFlushBean response) {
					AdFlushBean adFlushBean = response.getBody();

					// With format 1 the ads go to the local cache. For example, a response with
					// flush ads and an empty ad_app_id runs handleFlush and then still reaches
					// onError("2001"). A non-empty ad_app_id returns silently after the flush.
					if (adFormat == 1) {
						if (adFlushBean.getUnexpired_id() == null
								&& adFlushBean.getFlush_ad() == null) {
							getListener().onError("2001");
							return;
						}
						handleFlush(adFlushBean.getExpired_id(),
								adFlushBean.getFlush_ad());
						if (!TextUtils.isEmpty(ad_app_id)) {
							return;
						}
					} else if (adFormat == 0) {
						// Format 0 hands the flushed ads to the listener; an empty or missing list
						// falls through to onError("2001").
						adverts = adFlushBean.getFlush_ad();
						if (adverts != null && adverts.size() > 0) {
							getListener().onSuccess(adverts);
							return;
						}
					} else {
						// Any other format ends without calling the listener.
						return;
					}
					getListener().onError("2001");
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					getListener().onError(
							ErrorUtil.getErrorCode(volleyError, context));

				}
			});
		}
	}

	public final void reportOpenApp() {
		this.action = "openapp";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			if (checkNetwork()) {
				sendReport(url);
			}
		}
	}

	public final void reportCloseApp() {
		this.action = "closeapp";
		String url = getMonitorUrl();
		if (!TextUtils.isEmpty(url)) {
			if (state == 1) {
				monitorParams = buildParams();
			} else if (state == 2) {
				state = 1;
			}
			if (checkNetwork()) {
				sendReport(url);
			}
		}
	}

	private void sendReport(String url) {
		// 失败时按发出时的操作类型和参数存储，之后的上报会改动共用的字段
		final String sentAction = action;
		// Serializing with Gson and parsing back gives a detached copy. Holding only the reference
		// would save the params as later buildParams calls change them.
		final MonitorParams sentParams = new Gson().fromJson(new Gson().toJson(monitorParams), MonitorParams.class);
		RequestManager.getInstance().addRequest(buildUrl(url), StatusMessage.class, new Response.Listener<StatusMessage>() {

			// A successful response body is ignored; only failures leave a trace.
			@Override
			public void onResponse(StatusMessage response) {
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				CacheHelper.saveFailedReport(sentAction, sentParams, context);
			}
		});
	}

	private String getMonitorUrl() {
		Monitor curMonitor = findMonitor();
		// A monitor sent by the server takes priority over the built-in endpoint for the same
		// action.
		return curMonitor != null ? curMonitor.getUrl() : getDefaultUrl();
	}

	private String getDefaultUrl() {
		String ret = "";
		// An unknown action yields "", and every caller then skips the request.
		if (action.equals("adshow")) {
			ret = ApiConfig.AD_SHOW;
		} else if (action.equals("adclick")) {
			ret = ApiConfig.AD_CLICK;
		} else if (action.equals("openapp")) {
			ret = ApiConfig.OPEN_APP;
		} else if (action.equals("closeapp")) {
			ret = ApiConfig.CLOSE_APP;
		} else if (action.equals("adget")) {
			ret = ApiConfig.AD_GET;
		} else if (action.equals("addownload")) {
			ret = ApiConfig.AD_DOWNLOAD;
		} else if (action.equals("adflush")) {
			ret = ApiConfig.AD_FLUSH;
		}

		return ret;
	}

	private Monitor findMonitor() {
		Monitor ret = null;

		if (monitors != null && monitors.size() > 0) {
			// indexOf uses Monitor's equals against a Monitor made from the action name, and the
			// first match wins.
			int index = monitors.indexOf(new Monitor(action));
			if (index >= 0) {
				ret = monitors.get(index);
			}
		}
		return ret;
	}

	private MonitorParams buildParams() {
		// The first build fills the app and device fields once. Later builds refresh only network,
		// version, dt and guid, so app id, device id and mac keep their first values. Every build
		// gets a new random guid.
		if (monitorParams == null) {
			monitorParams = new MonitorParams();
			// appId在config中配置
			monitorParams.setApp_id(AppConfig.appId);
			// 取得app名称
			monitorParams.setApp_name(DeviceInfo.getAppName());

			// 取得应用包名
			monitorParams.setPackage_name(DeviceInfo.getPackageName());
			// 取得设备名称
			monitorParams.setDevice_name(DeviceInfo.getDeviceName());
			// 取得设备平台 android:0
			monitorParams.setDevice_os("0");
			// 取得设备版本号
			monitorParams.setDevice_version(DeviceInfo.getOsVersion());
			// 取得网络类型
			monitorParams.setNetwork_type(DeviceInfo.getNetworkType() + "");
			// 取得网络运营商
			monitorParams
					.setNetwork_operator(DeviceInfo.getSimOperatorName() == null ? "others"
							: DeviceInfo.getSimOperatorName());
			// 取得网络ip
			monitorParams.setNetwork_ip(DeviceInfo.getIpAddress());
			// 上报 版本号
			monitorParams.setVersion(DeviceInfo.getVersionCode() + "");
			// 时间戳
			monitorParams.setDt(System.currentTimeMillis() + "");
			monitorParams.setActive_pix(DeviceInfo.getActivePix());
			// 取得设备ID
			monitorParams.setImei(DeviceInfo.getDeviceId());
			// 取mac地址
			monitorParams.setMac(DeviceInfo.getMacAddress());
			// 随机UUID作为guid
			monitorParams.setGuid(UUID.randomUUID().toString());
		} else {
			// 取得网络类型
			monitorParams.setNetwork_type(DeviceInfo.getNetworkType() + "");
			// 取得网络运营商
			monitorParams
					.setNetwork_operator(DeviceInfo.getSimOperatorName() == null ? "others"
							: DeviceInfo.getSimOperatorName());
			// 取得网络ip
			monitorParams.setNetwork_ip(DeviceInfo.getIpAddress());
			// 上报 版本号
			monitorParams.setVersion(DeviceInfo.getVersionCode() + "");
			// 时间戳
			monitorParams.setDt(System.currentTimeMillis() + "");
			monitorParams.setGuid(UUID.randomUUID().toString());
		}

		// Fields set for earlier actions stay on the shared object, but buildUrl only appends the
		// ones that belong to the current action.
		if (action.equals("adget")) {
			monitorParams.setAd_format(adFormat + "");
			return monitorParams;
		} else if (action.equals("adclick") || action.equals("adshow")
				|| action.equals("addownload")) {
			// 广告应用ID
			monitorParams.setAd_app_id(advertBean.getAd_app_id());
			// 用户id
			monitorParams.setAd_user_id(advertBean.getAd_user_id());
			monitorParams.setAd_format(adFormat + "");
			// 转换ID
			monitorParams.setTrans_id(advertBean.getTrans_id());
			return monitorParams;
		} else if (action.equals("adflush")) {
			// ad_app_id may be empty here; buildUrl then leaves it out of the query.
			monitorParams.setAd_app_id(ad_app_id);
			monitorParams.setAd_format(adFormat + "");
			return monitorParams;
		}
		return monitorParams;
	}

	/**
	 * Parameters are appended in a fixed order with raw values, and spaces are stripped from
	 * device_name. The unencoded query plus "&secret=" and the app secret is signed, and the
	 * result is added as the sign parameter.
	 */
	private String buildUrl(String url) {
		StringBuilder sb = new StringBuilder();
		String appName = "";
		String nwkOperator = "";
		try {
			appName = URLEncoder.encode(monitorParams.getApp_name(), "utf8");
			nwkOperator = URLEncoder.encode(
					monitorParams.getNetwork_operator(), "utf8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sb.append("sdk_id=" + monitorParams.getApp_id() + "&");
		sb.append("app_name=" + monitorParams.getApp_name() + "&");
		sb.append("package_name=" + monitorParams.getPackage_name() + "&");
		sb.append("device_name="
				+ monitorParams.getDevice_name().replace(" ", "") + "&");
		sb.append("device_os=" + monitorParams.getDevice_os() + "&");
		sb.append("device_version=" + monitorParams.getDevice_version() + "&");
		sb.append("network_type=" + monitorParams.getNetwork_type() + "&");
		sb.append("network_operator=" + monitorParams.getNetwork_operator()
				+ "&");
		sb.append("network_ip=" + monitorParams.getNetwork_ip() + "&");
		sb.append("version=" + monitorParams.getVersion() + "&");
		sb.append("dt=" + monitorParams.getDt() + "&");
		sb.append("active_pix=" + monitorParams.getActive_pix() + "&");
		sb.append("guid=" + monitorParams.getGuid() + "&");
		sb.append("imei=" + monitorParams.getImei() + "&");
		sb.append("mac=" + monitorParams.getMac());

		if (action.equals("adget")) {
			sb.append("&ad_format=" + monitorParams.getAd_format());
		} else if (action.equals("adclick") || action.equals("adshow")
				|| action.equals("addownload")) {
			sb.append("&ad_app_id=" + monitorParams.getAd_app_id());
			sb.append("&ad_user_id=" + monitorParams.getAd_user_id());
			sb.append("&ad_format=" + monitorParams.getAd_format());
			sb.append("&trans_id=" + monitorParams.getTrans_id());
		} else if (action.equals("adflush")) {
			if (!TextUtils.isEmpty(monitorParams.getAd_app_id())) {
				sb.append("&ad_app_id=" + monitorParams.getAd_app_id());
			}
			sb.append("&ad_format=" + monitorParams.getAd_format());
		}

		String requestUrl = sb.toString();
		// For app name "My App", the signed text contains "app_name=My App&", while the returned
		// URL carries "app_name=My+App&" after the replacement.
		requestUrl = url + "?" + requestUrl + "&sign="
				+ RequestManager.sign(requestUrl + "&secret=" + AppConfig.appSecret);

		// 签名使用未编码的参数, 之后替换为编码后的值
		requestUrl = requestUrl.replace("app_name="
				+ monitorParams.getApp_name() + "&", "app_name=" + appName
				+ "&");
		// The match needs the trailing "&", which both fields always have in the query.
		// String.replace changes every occurrence of that text.
		requestUrl = requestUrl.replace("network_operator="
				+ monitorParams.getNetwork_operator() + "&",
				"network_operator=" + nwkOperator + "&");

		return requestUrl;
	}

	private boolean checkNetwork() {
		boolean res = true;
		// Connectivity is read through AppConfig.context rather than the context stored in this
		// instance.
		NetworkInfo info = ConnectivityHelper.NetworkInfoProvider
				.getNetworkInfo(AppConfig.context);
		// When offline, the report is saved under the current action and params, and false makes
		// the caller skip sending it.
		if (info == null || !info.isConnected()) {
			// 存储状态
			CacheHelper.saveFailedReport(action, monitorParams, context);
			res = false;
		}
		return res;
	}

	/**
	 * Cache entries are removed by matching String.valueOf(id) against the cache keys, then the
	 * new ads are cached. A null or empty list skips its step.
	 */
	public final void handleFlush(List<Integer> ids, List<AdvertBean> adflushs) {
		if (ids != null && ids.size() > 0) {
			Map<String, String> cacheData = CacheHelper.getAdCache(context);
			if (cacheData != null && !cacheData.isEmpty()) {
				for (Integer id : ids) {
					if (cacheData.containsKey(String.valueOf(id))) {
						CacheHelper.removeAdCache(String.valueOf(id), context);
					}
				}
			}
		}
		if (adflushs != null && adflushs.size() > 0) {
			cacheAds(adflushs);
		}
	}

	/**
	 * The same removal as in handleFlush, returning early on an empty cache. expiredAds must not
	 * be null.
	 */
	private void removeExpired(List<Integer> expiredAds) {
		Map<String, String> cacheData = CacheHelper.getAdCache(context);
		if (cacheData == null || cacheData.isEmpty()) {
			return;
		}
		for (Integer id : expiredAds) {
			if (cacheData.containsKey(String.valueOf(id))) {
				CacheHelper.removeAdCache(String.valueOf(id), context);
			}
		}
	}

	/**
	 * For each ad, its image is requested through ImageManager with a listener bound to a new
	 * ImageView that is never attached. Its JSON is then saved under the ad's ad_app_id.
	 */
	private void cacheAds(List<AdvertBean> unexpiredAds) {
		Gson gson = new Gson();
		for (int i = 0; i < unexpiredAds.size(); i++) {
			AdvertBean ad = unexpiredAds.get(i);
			ImageManager.getInstance().loadImage(ad.getImg_url(),
					ImageLoader.getImageListener(new ImageView(context), 0, 0));

			CacheHelper.saveAdCache(ad.getAd_app_id(), gson.toJson(ad), context);
		}
	}
}
