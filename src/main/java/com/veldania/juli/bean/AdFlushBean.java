/*
 * Gson target for an ad refresh reply: the outer object's body holds the ids of expired ads, the
 * ids of ads still valid, and the new ads to use.
 */
package com.veldania.juli.bean;

import java.util.List;

/**
 * 刷新广告结果：过期的、未过期的广告id和新广告
 */
public class AdFlushBean {
	private AdFlushBean body;
	private List<Integer> expired_id;
	private List<Integer> unexpired_id;
	private List<AdvertBean> flush_ad;

	public AdFlushBean getBody() { return body; }
	public List<Integer> getExpired_id() { return expired_id; }
	public List<Integer> getUnexpired_id() { return unexpired_id; }
	public List<AdvertBean> getFlush_ad() { return flush_ad; }
}
