/*
 * Immutable place record of latitude, longitude, title and address; it is Serializable, so it can
 * be put in an Intent or Bundle extra.
 */
package com.veldania.souyue.league.modle;

import java.io.Serializable;

/**
 * 地点信息
 */
public class LocationBean implements Serializable {
	private double lat;
	private double lng;
	private String title;
	private String address;

	public LocationBean(double lat, double lng, String title, String address) {
		this.lat = lat;
		this.lng = lng;
		this.title = title;
		this.address = address;
	}

	public double getLat() { return lat; }
	public double getLng() { return lng; }
	public String getTitle() { return title; }
	public String getAddress() { return address; }
}
