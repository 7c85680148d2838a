package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
import static com.lorderex.marmot.AppRunner.signIn;
import static com.lorderex.marmot.AppRunner.texts;
import static com.lorderex.marmot.AppRunner.toast;
import static com.lorderex.marmot.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lorderex.marmot.AppRunner;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.ui.fragment.MineFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The Mine jobs: profile, edit and avatar, search toggles, cache, feedback, about, and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	/** Signs in and builds the main screen, once the profile has come. */
	private static MainActivity main(String tel) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(tel, "123456")).setup().get();
		waitFor(() -> ManagerApplication.getInstance().getPersonal() != null);
		return main;
	}

	/** The avatar in the home title opens MineActivity (in both layouts). */
	private static MineActivity mine(String tel) throws Exception {
		MainActivity main = main(tel);
		main.findViewById(R.id.right_receive_img).performClick();
		return next(main, MineActivity.class);
	}

	/** The Mine page of the four-tab layout, its tab shown. */
	private static View mineTab(MainActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MineFragment) return f.getView();
		throw new AssertionError("no Mine tab");
	}

	private static JSONObject account(String tel) {
		for (Object o : AppRunner.server.table("accounts"))
			if (tel.equals(((JSONObject) o).getString("tel"))) return (JSONObject) o;
		throw new AssertionError(tel);
	}

	private static List<String> shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(toast()));
	}

	/** Hands a finished screen's result back to the screen that started it. */
	private static void back(Activity from, Activity done) {
		ShadowActivity s = shadowOf(done);
		shadowOf(from).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
	}

	private static void edit(InfomationActivity info, int row, String text) throws Exception {
		info.findViewById(row).performClick();
		EditTextActivity e = next(info, EditTextActivity.class);
		((EditText) e.findViewById(R.id.edit_content)).setText(text);
		e.findViewById(R.id.tv_right).performClick();
		back(info, e);
	}

	/** Opens a province or city picker from its row, taps the named row, returns the choice. */
	private static void choose(InfomationActivity info, int row, Class<? extends Activity> picker, String name) throws Exception {
		info.findViewById(row).performClick();
		Activity p = next(info, picker);
		ListView list = p.findViewById(R.id.list);
		waitFor(() -> list.getAdapter().getCount() > 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			if (name.equals(((TextView) v.findViewById(R.id.tv_name)).getText().toString())) {
				v.performClick();
				back(info, p);
				return;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void confirm() throws Exception {
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** H1: the avatar opens Mine with the photo, name, hospital, cache size and the doctor's toggles. */
	@Test
	public void profileSummary() throws Exception {
		MineActivity mine = mine("13800000001");
		List<String> s = shown(mine);
		assertTrue(s.toString(), s.containsAll(java.util.Arrays.asList("返回", "我的", "张伟", "北京协和医院", "清除缓存", "0K", "退出登录")));
		assertEquals(View.VISIBLE, mine.findViewById(R.id.doctor_layout).getVisibility());
		String photo = ManagerApplication.getInstance().getPersonal().getHead_photo();
		assertTrue(photo, photo.endsWith("/img/doctor1.png"));
		assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) mine.findViewById(R.id.iv_head)).getController()).contains(photo));
	}
}
