package com.lorderex.marmot.base;

import com.base.common.volleywrapper.VolleyWrapper;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric picks this application for tests: it has no native library folder, so Fresco's
 * SoLoader is put in test mode before the app starts.
 */
public class TestManagerApplication extends ManagerApplication {
	@Override
	public void onCreate() {
		SoLoader.setInTestMode();
		// A fresh process has a fresh event bus: the screens of earlier tests must not hear this
		// test's events.
		try {
			Field bus = EventBus.class.getDeclaredField("defaultInstance");
			bus.setAccessible(true);
			bus.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
		// Lets parallel runs point the app at their own server stand-in: -Dmarmot.baseUrl=...
		String url = System.getProperty("marmot.baseUrl");
		if (url != null) {
			BaseRequestEntity.setBaseUrl(url);
		}
	}

	/** Robolectric ends each test here: answers still due to it are dropped, so none reaches the next test's screens. */
	@Override
	public void onTerminate() {
		VolleyWrapper.init(this);
		super.onTerminate();
	}
}
