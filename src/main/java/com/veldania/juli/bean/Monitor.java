/*
 * Pairs a report action with its address; Gson fills url, and equality and hash use only a
 * non-null action, so monitors can be matched by action alone.
 */
package com.veldania.juli.bean;

/**
 * 上报操作类型对应的地址
 */
public class Monitor {
	private String action;
	private String url;

	public Monitor(String action) {
		this.action = action;
	}

	public String getUrl() { return url; }

	@Override
	public boolean equals(Object o) {
		return o instanceof Monitor && action != null && action.equals(((Monitor) o).action);
	}

	@Override
	public int hashCode() {
		return action == null ? 0 : action.hashCode();
	}
}
