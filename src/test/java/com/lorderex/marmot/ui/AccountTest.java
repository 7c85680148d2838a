package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
import static com.lorderex.marmot.AppRunner.texts;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The account jobs: start-up, sign in, register, reset, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** A1: the launcher, with nothing stored, ends on the login screen. */
	@Test
	public void launchWithNothingStoredOpensLogin() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorderex.marmot");
		SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(SplashActivity.class), launch)
				.setup().get();
		LoginActivity login = next(splash, LoginActivity.class);
		List<String> shown = texts(login.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("请输入手机号") && shown.contains("登录"));
	}

	/** A2: phone and password sign in and open the main screen. */
	@Test
	public void loginOpensMain() throws Exception {
		Intent main = com.lorderex.marmot.AppRunner.signIn("13800000001", "123456");
		org.junit.Assert.assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}
}
