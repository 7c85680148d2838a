package com.lorderex.marmot.base;

import com.base.common.volleywrapper.request.BaseRequestEntity;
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
		// Lets parallel runs point the app at their own server stand-in: -Dmarmot.baseUrl=...
		String url = System.getProperty("marmot.baseUrl");
		if (url != null) {
			BaseRequestEntity.setBaseUrl(url);
		}
	}
}
