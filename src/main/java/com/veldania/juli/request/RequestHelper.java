/*
 * Finds a resource id in the host app's own package by type and name, such as a drawable; the
 * platform returns 0 when there is none.
 */
package com.veldania.juli.request;

import android.content.Context;

public class RequestHelper {

	public static class ResourceFinder {

		/**
		 * 按名称查找应用的资源id
		 */
		public static int getResourceId(Context context, String type, String name) {
			return context.getResources().getIdentifier(name, type, context.getPackageName());
		}
	}
}
