/*
 * Exercises the Mine screens after signing in through AppRunner, checking both what the screens
 * show and what the test server's accounts and feedback tables hold afterwards. Each test builds
 * MainActivity from the signed-in intent and waits for the profile to reach ManagerApplication,
 * then reaches Mine either through the title avatar (mine) or through the pager (mineTab). Child
 * screens are taken with next, driven by clicks and typed text, and their results handed back with
 * back once they have finished. Two accounts are used, which the tests treat as the five-tab and
 * the four-tab layout.
 */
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
		// signIn returns the intent MainActivity starts with; the wait below keeps tests from
		// reading profile views before the profile has loaded.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn(tel, "123456")).setup().get();
		waitFor(() -> ManagerApplication.getInstance().getPersonal() != null);
		return main;
	}

	/** The avatar in the home title opens MineActivity (in both layouts). */
	private static MineActivity mine(String tel) throws Exception {
		MainActivity main = main(tel);
		// right_receive_img is the avatar in the home title.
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
		// Reads the server's accounts table directly and returns the row whose tel matches.
		for (Object o : AppRunner.server.table("accounts"))
			if (tel.equals(((JSONObject) o).getString("tel"))) return (JSONObject) o;
		throw new AssertionError(tel);
	}

	private static List<String> shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	private static void waitToast(String text) throws Exception {
		// Waits until the latest toast equals text exactly.
		waitFor(() -> text.equals(toast()));
	}

	/** Hands a finished screen's result back to the screen that started it. */
	private static void back(Activity from, Activity done) {
		ShadowActivity s = shadowOf(done);
		// receiveResult matches done's starting intent to from's request and delivers done's
		// result code and data.
		shadowOf(from).receiveResult(done.getIntent(), s.getResultCode(), s.getResultIntent());
	}

	private static void edit(InfomationActivity info, int row, String text) throws Exception {
		// Each profile row opens EditTextActivity; the text is confirmed with the title button and
		// handed back so the info screen shows it.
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
		// Requires more than one row before scanning, so a list with a single entry is not taken
		// as loaded.
		waitFor(() -> list.getAdapter().getCount() > 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			// Matches tv_name's text exactly and clicks the whole row.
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
		// Clicks the positive button of the latest AlertDialog, the confirmation shown for
		// clearing cache and for logout.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** H1: the avatar opens Mine with the photo, name, hospital, cache size and the doctor's toggles. */
	@Test
	public void profileSummary() throws Exception {
		MineActivity mine = mine("13800000001");
		List<String> s = shown(mine);
		// 0K is the cache size line for an empty cache.
		assertTrue(s.toString(), s.containsAll(java.util.Arrays.asList("返回", "我的", "张伟", "北京协和医院", "清除缓存", "0K", "退出登录")));
		// Both doctor sections must be visible for this account.
		assertEquals(View.VISIBLE, mine.findViewById(R.id.doctor_layout).getVisibility());
		assertEquals(View.VISIBLE, mine.findViewById(R.id.ly_mytrials).getVisibility()); // this doctor's trials are shown
		// The profile's photo URL ends in the stored path and must be what the avatar's controller
		// holds, checked on the controller's string form.
		String photo = ManagerApplication.getInstance().getPersonal().getHead_photo();
		assertTrue(photo, photo.endsWith("/img/doctor1.png"));
		assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) mine.findViewById(R.id.iv_head)).getController()).contains(photo));
	}

	/** H2 (four-tab layout): edit every field and the province and city, save; Mine and the server show them. */
	@Test
	public void editProfileAndSave() throws Exception {
		MainActivity main = main("13800000002");
		// In the four-tab layout the Mine tab's top_layout opens the info editor.
		mineTab(main).findViewById(R.id.top_layout).performClick();
		InfomationActivity info = next(main, InfomationActivity.class);
		assertTrue(shown(info).toString(), shown(info).containsAll(java.util.Arrays.asList("个人信息", "保存", "手机号", "13800000002")));
		edit(info, R.id.ly_name, "李明远");
		edit(info, R.id.ly_email, "lmy@example.com");
		edit(info, R.id.ly_hospital, "上海市肺科医院");
		edit(info, R.id.ly_room, "胸外科");
		edit(info, R.id.ly_address, "苏州市姑苏区十梓街188号");
		choose(info, R.id.ly_distinct, ProvinceListActivity.class, "江苏省");
		// Choosing a province leaves the city empty.
		assertEquals("", text(info, R.id.tv_city));
		// typed before the cities arrive, the search has nothing to filter yet
		CityListActivity early = Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("type", "320000")).create().get();
		((EditText) early.findViewById(R.id.et_search)).setText("苏");
		choose(info, R.id.ly_city, CityListActivity.class, "苏州市");
		assertEquals("苏州市", text(info, R.id.tv_city));
		// Saving toasts 修改成功 and finishes the info screen; its result then goes back to main
		// before the tab is read.
		info.findViewById(R.id.tv_right).performClick();
		waitToast("修改成功");
		assertTrue(info.isFinishing());
		back(main, info);
		List<String> s = texts(mineTab(main));
		assertTrue(s.toString(), s.contains("李明远") && s.contains("上海市肺科医院"));
		JSONObject a = account("13800000002");
		// The stored fields joined by | in this order, the codes 320000 and 320500 beside the
		// names the pickers showed.
		assertEquals("lmy@example.com|胸外科|苏州市姑苏区十梓街188号|320000|江苏省|320500|苏州市",
				String.join("|", a.getString("user_email"), a.getString("dep_name"), a.getString("address"),
						a.getString("province_code"), a.getString("province_name"), a.getString("city_code"), a.getString("city_name")));
	}

	/** H2's rules: no city before a province, and the editor's length cap. */
	@Test
	public void editRules() throws Exception {
		MineActivity mine = mine("13800000001");
		mine.findViewById(R.id.top_layout).performClick();
		InfomationActivity info = next(mine, InfomationActivity.class);
		// The province picker's 取消选择 row clears both province and city.
		choose(info, R.id.ly_distinct, ProvinceListActivity.class, "取消选择");
		assertEquals("", text(info, R.id.tv_distinct) + text(info, R.id.tv_city));
		info.findViewById(R.id.ly_city).performClick();
		assertEquals("请先选择所在省份", toast());
		assertNull(shadowOf(info).getNextStartedActivity());

		info.findViewById(R.id.ly_name).performClick();
		EditTextActivity e = next(info, EditTextActivity.class);
		((EditText) e.findViewById(R.id.edit_content)).append("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		assertEquals("不能超出30个字符", toast());
		assertEquals(30, text(e, R.id.edit_content).length());
	}

	/**
	 * Writes a blank 400 by 400 PNG at f, creating parent folders first, so picking and cropping
	 * get a real image file.
	 */
	private static File png(File f) throws Exception {
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** H3 (four-tab layout, Mine opened from the avatar): an edit, then gallery pick, crop, upload, save; both are kept and shown. */
	@Test
	public void changeAvatar() throws Exception {
		MineActivity mine = mine("13800000002");
		mine.findViewById(R.id.top_layout).performClick();
		InfomationActivity info = next(mine, InfomationActivity.class);
		// A field edit made before the avatar change must still be there after the upload.
		edit(info, R.id.ly_hospital, "复旦大学附属肿瘤医院");
		info.findViewById(R.id.top_layout).performClick();
		// The avatar dialog's select_img option starts an ACTION_PICK for a result.
		ShadowDialog.getLatestDialog().findViewById(R.id.select_img).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The pick result points at a real PNG in the app's files folder.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(new File(info.getFilesDir(), "picked.png")))));
		Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
		// The crop request names its own output URI; a PNG is written there and returned as the
		// crop result, which leads to the upload.
		Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
		png(new File(cropped.getPath()));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
		waitToast("上传成功");
		assertEquals("复旦大学附属肿瘤医院", text(info, R.id.tv_hospital));
		info.findViewById(R.id.tv_right).performClick();
		waitToast("修改成功");
		back(mine, info);
		assertEquals("复旦大学附属肿瘤医院", account("13800000002").getString("hos_name"));
		String head = account("13800000002").getString("head_photo");
		// The server stores the upload under a /files/f path, and the profile's photo URL ends in
		// that path.
		assertTrue(head, head.startsWith("/files/f"));
		String photo = ManagerApplication.getInstance().getPersonal().getHead_photo();
		assertTrue(photo, photo.endsWith(head));
		assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) mine.findViewById(R.id.iv_head)).getController()).contains(photo));
	}

	private static void toggle(MineActivity mine, int id, String field, String on, String off) throws Exception {
		ToggleButton t = mine.findViewById(id);
		// The field is 1 when on; the button must agree before the click, and after it the toast,
		// the field (1 - was) and the button all show the other state, e.g. was 0 gives the on
		// toast, field 1 and a checked button.
		int was = account("13800000001").getIntValue(field);
		assertEquals(was == 1, t.isChecked());
		t.performClick();
		waitToast(was == 1 ? off : on);
		assertEquals(1 - was, account("13800000001").getIntValue(field));
		assertEquals(was != 1, t.isChecked());
	}

	/** H4 (five-tab layout): both search toggles switch and the server keeps them. */
	@Test
	public void searchToggles() throws Exception {
		MineActivity mine = mine("13800000001");
		assertTrue(shown(mine).contains("允许其他医生搜索我的患者"));
		toggle(mine, R.id.apply_search_btn, "search_radio", "已允许其他医生搜索到您的患者", "已关闭患者搜索");
		toggle(mine, R.id.apply_show_name_btn, "show_search_name", "搜索结果中将显示您的姓名", "搜索结果中将隐藏您的姓名");
		// The cached profile's search_radio follows the server's value after both toggles.
		assertEquals(account("13800000001").getIntValue("search_radio"), (int) ManagerApplication.getInstance().getPersonal().getSearch_radio());
	}

	/** H5: the cache size is shown; clearing it, once confirmed, empties the cache. */
	@Test
	public void clearCache() throws Exception {
		// A file of 5 × 1024 = 5120 bytes in the cache folder makes the size read 5K; after
		// confirming, it reads 0K and the file is gone.
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "page.tmp"))) {
			out.write(new byte[5 * 1024]);
		}
		MineActivity mine = mine("13800000002");
		assertEquals("5K", text(mine, R.id.cachesize));
		mine.findViewById(R.id.ly_clear).performClick();
		confirm();
		waitToast("缓存已清除");
		assertEquals("0K", text(mine, R.id.cachesize));
		assertFalse(new File(cache, "page.tmp").exists());
	}

	/** H6: empty feedback is refused; sent feedback is kept by the server and the screen closes. */
	@Test
	public void sendFeedback() throws Exception {
		MineActivity mine = mine("13800000002");
		mine.findViewById(R.id.ly_msg).performClick();
		FeedbackActivity fb = next(mine, FeedbackActivity.class);
		// An empty send is refused with a toast.
		fb.findViewById(R.id.tv_right).performClick();
		assertEquals("请填写内容", toast());
		((EditText) fb.findViewById(R.id.edit_content)).setText("希望增加靶向药物的检索");
		// The counter shows typed length over the cap of 500; the sentence has 11 characters.
		assertEquals("11/500", text(fb, R.id.limit));
		fb.findViewById(R.id.tv_right).performClick();
		waitToast("提交成功");
		assertTrue(fb.isFinishing());
		// The last row of the server's feedback table is the one just sent.
		JSONObject last = (JSONObject) AppRunner.server.table("feedback").get(AppRunner.server.table("feedback").size() - 1);
		assertEquals("希望增加靶向药物的检索", last.getString("content"));
	}

	/** H7: about shows the version and opens the company site. */
	@Test
	public void about() throws Exception {
		// SplashActivity is set up first; About then shows V1.0.
		Robolectric.buildActivity(SplashActivity.class).setup();
		MineActivity mine = mine("13800000002");
		mine.findViewById(R.id.ly_about).performClick();
		AboutActivity about = next(mine, AboutActivity.class);
		assertTrue(shown(about).toString(), shown(about).containsAll(java.util.Arrays.asList("关于我们", "V1.0", "公司官网")));
		about.findViewById(R.id.ly_web).performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("公司官网", web.getStringExtra("titletext"));
		// The site opens in WebViewActivity with the title text and a url ending in /about.html.
		assertTrue(web.getStringExtra("url").endsWith("/about.html"));
	}

	/** A8: logout from MineActivity, in the five-tab and the four-tab layout, ends the session and opens login. */
	@Test
	public void logoutFromMineInBothLayouts() throws Exception {
		// Runs the logout for both accounts in turn, each signing in afresh through mine.
		for (String tel : new String[]{"13800000001", "13800000002"}) {
			MineActivity mine = mine(tel);
			mine.findViewById(R.id.btn_logout).performClick();
			confirm();
			// Logout needs the confirmation; the test then waits for a started activity, which
			// must be LoginActivity, and the account's server token must be gone.
			waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
			assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
			assertNull(account(tel).getString("token"));
		}
	}
}
