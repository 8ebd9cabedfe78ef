/*
 * Gson target for a reply whose body is a list of ads.
 */
package com.veldania.juli.bean;

import java.util.List;

public class AdvertBeanList {
	private List<AdvertBean> body;

	public List<AdvertBean> getBody() { return body; }
}
