package com.lorderex.marmot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseRequestEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.MarmotServer;

/**
 * Test helpers: the server stand-in in-process on the port of the base_url setting, and waiting
 * on the main looper until Volley's answers have arrived.
 */
public class AppRunner {
	public static MarmotServer server;

	/**
	 * Starts the server stand-in with its seed data. Test classes may run in other Robolectric
	 * sandboxes (other class loaders): the one whose server is not the running one stops it and
	 * starts its own afresh.
	 */
	public static MarmotServer server() throws Exception {
		if (server == null || System.getProperties().get("marmot.server") != server) {
			RuntimeEnvironment.getApplication();
			int port = Uri.parse(BaseRequestEntity.getBaseUrl()).getPort();
			Object before = System.getProperties().get("marmot.server");
			if (before != null) {
				before.getClass().getMethod("stop").invoke(before);
			}
			try {
				server = MarmotServer.start(port);
			} catch (BindException e) {
				throw new IllegalStateException("port " + port + " is taken: stop the README's server before the tests", e);
			}
			System.getProperties().put("marmot.server", server);
		}
		return server;
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting");
	}

	/** Waits until the activity starts the next one, checks its class and builds it as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(from).getNextStartedActivity();
				return started[0] != null;
			}
		});
		assertNotNull(started[0].getComponent());
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup().get();
	}

	/** The texts (or hints of empty fields) of the shown views, in screen order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
				t = ((EditText) v).getHint();
			}
			if (t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/**
	 * Signs in through the login screen against the server stand-in, as a user would; returns
	 * the intent of the screen it opens (MainActivity), not yet built.
	 */
	public static Intent signIn(String tel, String password) throws Exception {
		server();
		final com.lorderex.marmot.ui.LoginActivity login =
				Robolectric.buildActivity(com.lorderex.marmot.ui.LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_user)).setText(tel);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(login).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
