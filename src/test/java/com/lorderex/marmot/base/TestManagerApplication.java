package com.lorderex.marmot.base;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric picks this application for tests: it has no native library folder, so Fresco's
 * SoLoader is put in test mode before the app starts.
 */
public class TestManagerApplication extends ManagerApplication {
	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		super.onCreate();
	}
}
