package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
import static com.lorderex.marmot.AppRunner.server;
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
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorderex.marmot.AppRunner;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.Utils;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;

/** The account jobs: start-up, sign in, register, reset, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static int seq;

	/** A phone number no other test uses. */
	private static String newTel() {
		return String.format("139%04d%04d", System.currentTimeMillis() % 10000, ++seq);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the view and waits for the toast the answer shows. */
	private static void tapUntilToast(Activity a, int id, final String expected) throws Exception {
		a.findViewById(id).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return expected.equals(toast());
			}
		});
	}

	/** The SMS code the server stand-in made for the phone. */
	private static String code(String tel) throws Exception {
		for (Object o : server().table("codes"))
			if (tel.equals(((JSONObject) o).getString("tel"))) return ((JSONObject) o).getString("code");
		return null;
	}

	/** The intent the activity starts next, waited for and not built. */
	private static Intent started(final Activity from) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(from).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	private static SplashActivity launch() throws Exception {
		server();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lorderex.marmot");
		return (SplashActivity) Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(SplashActivity.class), launch)
				.setup().get();
	}

	/** The newest upload of usage events from the account. */
	private static JSONObject lastUpload(String uid) throws Exception {
		JSONObject last = null;
		for (Object o : server().table("events"))
			if (uid.equals(((JSONObject) o).getString("uid"))) last = (JSONObject) o;
		return last;
	}

	private static void assertNoStoredEvents() {
		List<?> left = DbUtils.getInstance().getStatistEntityList();
		assertTrue(left == null || left.isEmpty());
	}

	/** A1: the launcher, with nothing stored, or with a stored password the server refuses, ends on the login screen. */
	@Test
	public void launchWithoutValidStoredLoginOpensLogin() throws Exception {
		LoginActivity login = next(launch(), LoginActivity.class);
		List<String> shown = texts(login.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("请输入手机号") && shown.contains("登录"));

		MyPreferences.setLoginId("13800000002");
		MyPreferences.setLoginPwd("654321");
		login = next(launch(), LoginActivity.class);
		assertEquals("用户名或密码错误", toast());
		assertEquals("13800000002", text(login, R.id.et_user));
	}

	/** A1: stored credentials sign in again; the stored events are uploaded first, then the main screen opens. */
	@Test
	public void launchWithStoredLoginUploadsEventsAndOpensMain() throws Exception {
		MyPreferences.setLoginId("13800000002");
		MyPreferences.setLoginPwd("123456");
		Utils.keepEvent("a1_stored", "MainActivity", "启动前的事件", "", "", "", "", "", "", "", "", "", "");
		Intent main = started(launch());
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(1, ManagerApplication.getInstance().getTabType());
		assertTrue(lastUpload("2").toJSONString().contains("a1_stored"));
		assertNoStoredEvents();
	}

	/** A2: phone and password sign in and open the main screen; an empty phone is refused first. */
	@Test
	public void loginOpensMain() throws Exception {
		server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入手机号", toast());

		Intent main = AppRunner.signIn("13800000001", "123456");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(0, ManagerApplication.getInstance().getTabType());
		assertEquals("D001", ManagerApplication.getInstance().getCurrentUser().getPhysician());
		assertEquals("13800000001", MyPreferences.getLoginId());
	}

	/** A2: an empty password is refused; a wrong one shows the server's message and opens nothing. */
	@Test
	public void loginRefusals() throws Exception {
		server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_user, "13800000001");
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入密码", toast());
		type(login, R.id.et_pwd, "1234567");
		tapUntilToast(login, R.id.btn_login, "用户名或密码错误");
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	/** A3: a new phone gets a code, and the code leads on to setting the password; an invalid phone is refused. */
	@Test
	public void registerStepOneOpensSetPassword() throws Exception {
		server();
		RegisterNewActivity reg = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
		type(reg, R.id.et_phone, "1380000");
		reg.findViewById(R.id.btn_sent).performClick();
		assertEquals("请输入合法手机号", toast());

		String tel = newTel();
		type(reg, R.id.et_phone, tel);
		tapUntilToast(reg, R.id.btn_sent, "发送成功");
		assertTrue(text(reg, R.id.btn_sent).endsWith("s后重发"));
		type(reg, R.id.et_code, code(tel));
		reg.findViewById(R.id.btn_finish).performClick();
		SetPasswordActivity set = next(reg, SetPasswordActivity.class);
		assertEquals(tel, set.getIntent().getStringExtra("tel"));
		assertEquals(code(tel), set.getIntent().getStringExtra("code"));
		assertEquals("验证成功，请设置密码", toast());
	}

	/** A3: a wrong code and an already registered phone are refused with the server's words. */
	@Test
	public void registerStepOneRefusals() throws Exception {
		server();
		RegisterNewActivity reg = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
		type(reg, R.id.et_phone, "13800000001");
		tapUntilToast(reg, R.id.btn_sent, "该手机号已注册，请直接登录");
		String tel = newTel();
		type(reg, R.id.et_phone, tel);
		reg.findViewById(R.id.btn_finish).performClick();
		assertEquals("请输入验证码", toast());
		tapUntilToast(reg, R.id.btn_sent, "发送成功");
		type(reg, R.id.et_code, code(tel).equals("000000") ? "111111" : "000000");
		tapUntilToast(reg, R.id.btn_finish, "验证码错误");
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	/** The set-password screen for a new phone whose code was sent from the register screen. */
	private static SetPasswordActivity setPasswordFor(String tel) throws Exception {
		RegisterNewActivity reg = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
		type(reg, R.id.et_phone, tel);
		tapUntilToast(reg, R.id.btn_sent, "发送成功");
		Intent intent = new Intent(reg, SetPasswordActivity.class).putExtra("tel", tel).putExtra("code", code(tel));
		return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
	}

	/** A4: the password typed twice registers the phone and signs in; a mismatch is refused. */
	@Test
	public void setPasswordRegistersAndSignsIn() throws Exception {
		server();
		String tel = newTel();
		SetPasswordActivity set = setPasswordFor(tel);
		type(set, R.id.et_pwd, "abc1234");
		type(set, R.id.et_pwd_again, "abc123");
		set.findViewById(R.id.btn_finish).performClick();
		assertEquals("两次输入密码不一致", toast());
		type(set, R.id.et_pwd_again, "abc1234");
		set.findViewById(R.id.btn_finish).performClick();
		Intent main = started(set);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(tel, MyPreferences.getLoginId());
		assertEquals("abc1234", MyPreferences.getLoginPwd());
		assertEquals(1, ManagerApplication.getInstance().getTabType());
	}

	/** A5: a registered phone with no profile goes on to the profile; with a picked photo it is saved. */
	@Test
	public void doctorProfileWithPhotoIsSaved() throws Exception {
		String tel = newTel();
		JSONObject account = new JSONObject();
		account.put("uid", "900" + seq);
		account.put("tel", tel);
		account.put("password", "123456");
		server().table("accounts").add(account);
		RegisterNewActivity reg = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
		type(reg, R.id.et_phone, tel);
		tapUntilToast(reg, R.id.btn_sent, "发送成功");
		type(reg, R.id.et_code, code(tel));
		reg.findViewById(R.id.btn_finish).performClick();
		AddDoctorInfoActivity info = next(reg, AddDoctorInfoActivity.class);
		assertEquals("请填写真实姓名", text(info, R.id.errortext1));
		type(info, R.id.et_phone, "赵医生");
		type(info, R.id.et_code, "北京肿瘤医院");
		type(info, R.id.et_pwd, "胸外科");
		type(info, R.id.et_pwd_again, "主治医师");

		info.findViewById(R.id.rl_add).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_img).performClick();
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cert.png");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "上传成功".equals(toast());
			}
		});
		tapUntilToast(info, R.id.btn_finish, "提交成功，请登录");
		assertTrue(info.isFinishing());
		assertEquals("赵医生", account.getString("user_name"));
		assertTrue(account.getString("pic").startsWith("f"));
	}

	/** A5: the profile form refuses an overlong name and a missing photo before sending. */
	@Test
	public void doctorProfileRefusals() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDoctorInfoActivity.class)
				.putExtra("tel", newTel()).putExtra("code", "123456");
		AddDoctorInfoActivity info = Robolectric.buildActivity(AddDoctorInfoActivity.class, intent).setup().get();
		type(info, R.id.et_phone, "欧阳王小明医生");
		info.findViewById(R.id.btn_finish).performClick();
		assertEquals("姓名最多6个字", toast());
		type(info, R.id.et_phone, "赵医生");
		type(info, R.id.et_code, "北京肿瘤医院");
		type(info, R.id.et_pwd, "胸外科");
		info.findViewById(R.id.btn_finish).performClick();
		assertEquals("请输入职称", toast());
		type(info, R.id.et_pwd_again, "主治医师");
		info.findViewById(R.id.btn_finish).performClick();
		assertEquals("请上传图片", toast());
	}

	/** A6: the agreement link opens the agreement page in WebViewActivity under its title. */
	@Test
	public void agreementOpensInWebView() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
				.putExtra("tel", newTel()).putExtra("code", "123456");
		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
		set.findViewById(R.id.tv_license).performClick();
		WebViewActivity web = next(set, WebViewActivity.class);
		String url = web.getIntent().getStringExtra("url");
		assertTrue(url, url.endsWith("/app/html/agreement.html"));
		assertTrue(texts(web.getWindow().getDecorView()).contains("用户服务协议"));
		WebView page = (WebView) web.findViewById(R.id.webView);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	/** A7: the code sent to a registered phone resets its password, which then signs in; a short password is refused. */
	@Test
	public void resetPasswordThenSignIn() throws Exception {
		String tel = newTel();
		JSONObject account = new JSONObject();
		account.put("uid", "800" + seq);
		account.put("tel", tel);
		account.put("password", "123456");
		account.put("showQa", "off");
		server().table("accounts").add(account);
		ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
		assertTrue(texts(forget.getWindow().getDecorView()).contains("修改密码"));
		type(forget, R.id.et_phone, tel);
		tapUntilToast(forget, R.id.btn_sent, "发送成功");
		type(forget, R.id.et_code, code(tel));
		type(forget, R.id.et_pwd, "12345");
		forget.findViewById(R.id.btn_finish).performClick();
		assertEquals("请输入6-12位密码", toast());
		type(forget, R.id.et_pwd, "newpass88");
		tapUntilToast(forget, R.id.btn_finish, "密码修改成功");
		assertTrue(forget.isFinishing());
		assertEquals("newpass88", MyPreferences.getLoginPwd());
		Intent main = AppRunner.signIn(tel, "newpass88");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
	}

	/** A8: logout from Mine (opened from the avatar) uploads the events, clears the stored login and opens the login screen. */
	@Test
	public void logoutFromMineOpensLogin() throws Exception {
		MyPreferences.setLoginId("13800000001");
		MyPreferences.setLoginPwd("123456");
		started(launch()); // the stored login signs in and keeps the session's token
		assertFalse(MyPreferences.getUserToken().isEmpty());
		AppRunner.signIn("13800000001", "123456");
		MineActivity mine = Robolectric.buildActivity(MineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
		mine.findViewById(R.id.btn_logout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否确认注销用户", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent login = started(mine);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("", MyPreferences.getLoginId());
		assertEquals("", MyPreferences.getLoginPwd());
		assertEquals("", MyPreferences.getUserToken());
		assertTrue(lastUpload("1").toJSONString().contains("login_btnSubmit"));
		assertNoStoredEvents();
	}

	/** A11: the one-page register gets a code, registers and signs in. */
	@Test
	public void onePageRegisterSignsIn() throws Exception {
		server();
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		String tel = newTel();
		type(reg, R.id.et_phone, tel);
		tapUntilToast(reg, R.id.btn_sent, "发送成功");
		type(reg, R.id.et_pwd, "pass1234");
		reg.findViewById(R.id.btn_finish).performClick();
		assertEquals("请输入验证码", toast());
		type(reg, R.id.et_code, code(tel));
		reg.findViewById(R.id.btn_finish).performClick();
		Intent main = started(reg);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(tel, MyPreferences.getLoginId());
	}
}
