/*
 * Keeps the running application object for static access; getInstance returns null until onCreate
 * has run.
 */
package com.veldania.souyue;

import android.app.Application;

public class SouyueApplication extends Application {
	private static SouyueApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static SouyueApplication getInstance() {
		return instance;
	}
}
