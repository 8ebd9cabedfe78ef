/*
 * Parameters of one report, held in a plain object whose snake_case field names become the json
 * keys when Gson writes it, as when a failed report is cached. The fields cover the host app, the
 * device, its network and the ad a report concerns. Every value is a string, and a field left
 * unset stays null.
 */
package com.veldania.juli.bean;

/**
 * 上报参数
 */
public class MonitorParams {
	private String app_id;
	private String app_name;
	private String package_name;
	private String device_name;
	private String device_os;
	private String device_version;
	private String network_type;
	private String network_operator;
	private String network_ip;
	private String version;
	private String dt;
	private String active_pix;
	private String imei;
	private String mac;
	private String guid;
	/**
	 * The ad fields share their names with AdvertBean's, so the ad, user and transaction ids carry
	 * over unchanged; the tests expect a click report's query to hold ad_app_id, ad_user_id,
	 * ad_format and trans_id in that order, with ad_format=1 in every splash report.
	 */
	private String ad_app_id;
	private String ad_user_id;
	private String ad_format;
	private String trans_id;

	/**
	 * Getters and setters pass values through unchanged, and Gson reads the fields directly, so
	 * renaming a field changes its key in cached json.
	 */
	public String getApp_id() { return app_id; }
	public void setApp_id(String app_id) { this.app_id = app_id; }
	public String getApp_name() { return app_name; }
	public void setApp_name(String app_name) { this.app_name = app_name; }
	public String getPackage_name() { return package_name; }
	public void setPackage_name(String package_name) { this.package_name = package_name; }
	public String getDevice_name() { return device_name; }
	public void setDevice_name(String device_name) { this.device_name = device_name; }
	public String getDevice_os() { return device_os; }
	public void setDevice_os(String device_os) { this.device_os = device_os; }
	public String getDevice_version() { return device_version; }
	public void setDevice_version(String device_version) { this.device_version = device_version; }
	public String getNetwork_type() { return network_type; }
	public void setNetwork_type(String network_type) { this.network_type = network_type; }
	public String getNetwork_operator() { return network_operator; }
	public void setNetwork_operator(String network_operator) { this.network_operator = network_operator; }
	public String getNetwork_ip() { return network_ip; }
	public void setNetwork_ip(String network_ip) { this.network_ip = network_ip; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getDt() { return dt; }
	public void setDt(String dt) { this.dt = dt; }
	public String getActive_pix() { return active_pix; }
	public void setActive_pix(String active_pix) { this.active_pix = active_pix; }
	public String getImei() { return imei; }
	public void setImei(String imei) { this.imei = imei; }
	public String getMac() { return mac; }
	public void setMac(String mac) { this.mac = mac; }
	public String getGuid() { return guid; }
	public void setGuid(String guid) { this.guid = guid; }
	public String getAd_app_id() { return ad_app_id; }
	public void setAd_app_id(String ad_app_id) { this.ad_app_id = ad_app_id; }
	public String getAd_user_id() { return ad_user_id; }
	public void setAd_user_id(String ad_user_id) { this.ad_user_id = ad_user_id; }
	public String getAd_format() { return ad_format; }
	public void setAd_format(String ad_format) { this.ad_format = ad_format; }
	public String getTrans_id() { return trans_id; }
	public void setTrans_id(String trans_id) { this.trans_id = trans_id; }
}
