/*
 * Gson target for a reply whose body lists the report addresses.
 */
package com.veldania.juli.bean;

import java.util.List;

public class MonitorList {
	private List<Monitor> body;

	public List<Monitor> getBody() { return body; }
}
