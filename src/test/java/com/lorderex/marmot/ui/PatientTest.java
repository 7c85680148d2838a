/*
 * Drives the Patients tab of the main screen and the patient detail screens under Robolectric,
 * checking what the user sees against data the test server holds. Each test signs in through main
 * or byId, reaches a list with page and list, reads it with rowViews and rows, and clicks row
 * views built by the same adapter the list uses. Web pages are checked in two steps: the url the
 * WebView was last asked to load, then that url fetched over HTTP with fetch. The C1 test puts a
 * patient into the server's patients table and removes it in a finally block, so the table is left
 * as it was.
 */
package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
import static com.lorderex.marmot.AppRunner.server;
import static com.lorderex.marmot.AppRunner.signIn;
import static com.lorderex.marmot.AppRunner.texts;
import static com.lorderex.marmot.AppRunner.toast;
import static com.lorderex.marmot.AppRunner.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.base.common.net.HeadItem;
import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.fragment.ConsultationFragment;
import com.lorderex.marmot.ui.fragment.PatientFragment;
import com.lorderex.marmot.ui.fragment.ReportFragment;
import com.lorderex.marmot.ui.fragment.WebView1Fragment;
import com.lorderex.marmot.ui.fragment.WebView2Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The Patients tab jobs C1-C6: my patients, a patient's pages, reports, consultation, enrolment. */
@RunWith(RobolectricTestRunner.class)
public class PatientTest {

	/** Signs in and opens the main screen: 13800000001 is 张伟 (D001, five tabs). */
	private static MainActivity main(String tel) throws Exception {
		// setup() takes the activity through create, start and resume, so its fragments exist and
		// have views when callers look them up.
		return Robolectric.buildActivity(MainActivity.class, signIn(tel, "123456")).setup().get();
	}

	/**
	 * Returns the first attached fragment that is an instance of type, in the fragment manager's
	 * order; throwing an AssertionError instead of returning null makes a missing page fail here,
	 * with its class name, rather than later as a NullPointerException.
	 */
	private static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f)) return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static ListView list(FragmentActivity a, Class<? extends Fragment> type) {
		// The fragment's view must already exist, otherwise getView() gives null and findViewById
		// throws.
		return page(a, type).getView().findViewById(R.id.list);
	}

	/** The rows as the list shows them (each a fresh row view from the list's adapter). */
	private static List<View> rowViews(ListView list) {
		List<View> out = new ArrayList<>();
		ListAdapter a = list.getAdapter();
		// Reads adapter positions after the headers and before the footers: with one header, five
		// patients and one footer the count is 7, so positions 1 to 5 are read. A null adapter
		// gives an empty list.
		for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++)
			out.add(a.getView(i, null, list));
		return out;
	}

	private static List<List<String>> rows(ListView list) {
		List<List<String>> out = new ArrayList<>();
		// Each row becomes the strings its views show, in the order texts returns them.
		for (View v : rowViews(list)) out.add(texts(v));
		return out;
	}

	/** The patient list of 张伟, loaded. */
	private static ListView myPatients(MainActivity main) throws Exception {
		ListView list = list(main, PatientFragment.class);
		// The seeded list has four patients, so the condition is at least four rather than exactly
		// four; this lets the C1 test reuse the helper after a fifth patient is added.
		waitFor(() -> rows(list).size() >= 4);
		return list;
	}

	/** Taps row i of my patients and builds the detail screen it opens. */
	private static PatientDetailActivity detail(MainActivity main, int i) throws Exception {
		// The click runs the row's own handler; next is then asked for the PatientDetailActivity
		// that main started.
		rowViews(myPatients(main)).get(i).performClick();
		return next(main, PatientDetailActivity.class);
	}

	/** The url the page's WebView was asked to load. */
	private static String url(FragmentActivity a, Class<? extends Fragment> page) {
		WebView web = page(a, page).getView().findViewById(R.id.webView);
		// Only the url recorded by the WebView shadow is read; nothing is rendered, so page
		// content is checked separately with fetch.
		return shadowOf(web).getLastLoadedUrl();
	}

	private static String fetch(String url) throws Exception {
		// Plain HTTP GET against the test server.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// The loop stops when read returns -1 at end of stream. The body is decoded as UTF-8,
			// which the Chinese text checks rely on.
			for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
			return b.toString("UTF-8");
		}
	}

	/** Pulls the list down from its top and lets go, as a finger would. */
	private static void pull(View list) {
		// Every event shares one down time and event time. The finger goes down at y 10, moves in
		// 16 steps of 40 pixels to y 640, then lifts there, a long drag from the list's top.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 640; y += 40)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 640, 0));
	}

	/** C1: my patients are listed, a pull reloads them, and the search box filters them by name. */
	@Test
	public void myPatientsListedRefreshedAndSearched() throws Exception {
		MainActivity main = main("13800000001");
		ListView list = myPatients(main);
		// Row texts come in view order: name, sex, age, unit, then labels. The first row carries
		// two extra labels that the third row lacks.
		assertEquals(asList("张建国", "男", "62", "岁", "重点随访", "肺癌", "肺腺癌", "已入组"), rows(list).get(0));
		assertEquals(asList("王志强", "男", "48", "岁", "结直肠癌", "结肠癌"), rows(list).get(2));

		JSONObject added = JSONObject.parseObject("{\"id\":\"P1901\",\"physician_id\":\"D001\",\"patient_name\":\"陈新\","
				+ "\"sex\":\"女\",\"age\":\"50\",\"tumor_type_1\":\"胃癌\",\"order_id\":\"\",\"if_follow_up\":\"0\"}");
		// The row goes straight into the server table, so only a reload of the list can bring it
		// onto the screen.
		server().table("patients").add(added);
		try {
			// The pull must reload from the server, giving five rows with the new patient last, at
			// index 4.
			pull(list);
			waitFor(() -> rows(list).size() == 5);
			assertEquals("陈新", rows(list).get(4).get(0));
			// The refresh header's loading text must be gone once the reload has finished.
			assertFalse(texts(list).toString(), texts(list).contains("正在加载..."));
		} finally {
			// Removal sits in finally so a failed assertion does not leave the extra patient
			// behind for other tests.
			server().table("patients").remove(added);
		}

		View tab = page(main, PatientFragment.class).getView();
		EditText search = tab.findViewById(R.id.et_search);
		search.requestFocus();
		shadowOf(main).setCurrentFocus(search); // Robolectric's activity keeps its own focus
		search.setText("李");
		// The first search is triggered by the keyboard's search action and the later ones by the
		// button, so both ways into the filter are covered.
		search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		assertEquals(1, rows(list).size());
		assertEquals("李秀英", rows(list).get(0).get(0));
		search.setText("不存在");
		tab.findViewById(R.id.searchbtn).performClick();
		assertEquals(0, rows(list).size());
		// An empty query shows all five rows. The server row was already removed in finally, but
		// the list keeps what it loaded, so five remain, not four.
		search.setText("");
		tab.findViewById(R.id.searchbtn).performClick();
		assertEquals(5, rows(list).size());
	}

	/** C2: a patient's info and follow-up pages load their h5 urls, which the server fills in. */
	@Test
	public void detailPagesLoadPatientH5() throws Exception {
		// Row 0 opens patient P1001, as the url checks below expect.
		PatientDetailActivity detail = detail(main("13800000001"), 0);
		// The token HeadItem holds must appear in each page url as a TOKEN parameter.
		String token = "TOKEN=" + HeadItem.getInstance().getToken();
		List<String> shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.containsAll(asList("患者详情", "患者信息", "患者随访", "检测报告", "病例会诊")));

		String info = url(detail, WebView1Fragment.class);
		assertTrue(info, info.contains("/h5/patient/detail.html?") && info.contains(token) && info.contains("PID=P1001"));
		// Fetching the page shows that the server fills it for that PID, beyond the url merely
		// naming the patient.
		String page = fetch(info);
		assertTrue(page, page.contains("张建国") && page.contains("ZY0032871") && page.contains("EGFR"));

		String follow = url(detail, WebView2Fragment.class);
		assertTrue(follow, follow.contains("/h5/patient/follow-up.html?") && follow.contains(token) && follow.contains("PID=P1001"));
		assertTrue(fetch(follow).contains("疗效评估"));
	}

	/** C3: the reports page lists the patient's reports; one is downloaded, one without a file is refused. */
	@Test
	public void reportsListedAndDownloaded() throws Exception {
		PatientDetailActivity detail = detail(main("13800000001"), 0);
		// The rl_tab2 header selects pager page 2, the reports page.
		detail.findViewById(R.id.rl_tab2).performClick();
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.pager)).getCurrentItem());
		ListView list = list(detail, ReportFragment.class);
		waitFor(() -> rows(list).size() == 2);
		assertEquals(asList("张建国", "肺癌靶向用药基因检测(10基因)", "送检日期：", "2017-03-07", "分享"), rows(list).get(0));

		// Row 1 has no report file, so tapping it only shows the refusal toast.
		rowViews(list).get(1).performClick();
		assertEquals("这名患者没有报告", toast());

		rowViews(list).get(0).performClick();
		// String.valueOf covers toast() returning null before any toast appears.
		waitFor(() -> String.valueOf(toast()).startsWith("下载完成"));
		// Stripping the five-character prefix leaves the saved file's path, which must be named
		// after the report id and hold some bytes.
		File file = new File(toast().substring("下载完成：".length()));
		assertTrue(file.getName(), file.getName().equals("RC17030001.pdf") && file.length() > 0);
	}

	/** C4: the consultation page matches similar patients; their doctor is added, or messaged. */
	@Test
	public void consultationMatchesAndReachesDoctors() throws Exception {
		PatientDetailActivity detail = detail(main("13800000001"), 0);
		// The rl_tab3 header opens the consultation page.
		detail.findViewById(R.id.rl_tab3).performClick();
		ListView list = list(detail, ConsultationFragment.class);
		waitFor(() -> rows(list).size() > 0);
		List<String> best = rows(list).get(0);
		assertTrue(best.toString(), best.containsAll(asList("患者", "男", "58", "肺癌", "肺腺癌", "EGFR", "奥希替尼", "李明", "加为联系人", "发消息")));

		View row = rowViews(list).get(0);
		row.findViewById(R.id.btn_join_friends).performClick();
		waitFor(() -> "添加成功".equals(toast()));

		// Clearing the toasts first lets the final assertNull prove that messaging showed no toast
		// at all.
		ShadowToast.reset();
		row.findViewById(R.id.btn_msg).performClick();
		// The chat opens through a conversation Uri whose targetId and title come from the matched
		// doctor, and RongIM must return that same name for user 2.
		Intent chat = shadowOf(detail).getNextStartedActivity();
		Uri uri = chat.getData();
		assertEquals("/conversation/private", uri.getPath());
		assertEquals("2", uri.getQueryParameter("targetId"));
		assertEquals("李明", uri.getQueryParameter("title"));
		assertEquals("李明", io.rong.imkit.RongIM.getInstance().getUserInfo("2").getName());
		assertNull(toast());
	}

	/** C4: a matched patient whose doctor has no account: every doctor action says so. */
	@Test
	public void unregisteredDoctorCannotBeReached() throws Exception {
		PatientDetailActivity detail = detail(main("13800000001"), 0);
		detail.findViewById(R.id.rl_tab3).performClick();
		ListView list = list(detail, ConsultationFragment.class);
		waitFor(() -> rows(list).size() > 1);
		View row = rowViews(list).get(1);
		assertTrue(texts(row).contains("何卫东"));
		// The toasts are reset before each of the three taps, so each view must show the message
		// itself rather than leave the last one standing.
		for (int id : new int[]{R.id.ll_doctor, R.id.btn_join_friends, R.id.btn_msg}) {
			ShadowToast.reset();
			row.findViewById(id).performClick();
			assertEquals("医生未注册系统", toast());
		}
		// None of the three taps started an activity.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** C5: a matched patient's simple detail shows the info page without the name, and the follow-ups. */
	@Test
	public void matchedPatientSimpleDetail() throws Exception {
		PatientDetailActivity detail = detail(main("13800000001"), 0);
		detail.findViewById(R.id.rl_tab3).performClick();
		ListView list = list(detail, ConsultationFragment.class);
		waitFor(() -> rows(list).size() > 0);
		rowViews(list).get(0).performClick();
		PatientSimpleDetailActivity simple = next(detail, PatientSimpleDetailActivity.class);
		assertTrue(texts(simple.getWindow().getDecorView()).containsAll(asList("患者详情", "患者信息", "患者随访")));

		String info = url(simple, WebView1Fragment.class);
		// SHOW_USER=false is in the url, and the fetched page must show the variant without the
		// patient's name.
		assertTrue(info, info.contains("PID=P2001") && info.contains("SHOW_USER=false"));
		String page = fetch(info);
		assertTrue(page, page.contains("L858R") && !page.contains("赵明"));
		String follow = url(simple, WebView2Fragment.class);
		assertTrue(follow, follow.contains("PID=P2001") && follow.contains("TOKEN=" + HeadItem.getInstance().getToken()));
		assertTrue(fetch(follow).contains("暂无随访记录"));
	}

	/** C6: "入组" on a patient with a sequencing order opens the trials with that order. */
	@Test
	public void enrolOpensMyTrialsWithOrder() throws Exception {
		MainActivity main = main("13800000001");
		List<View> rows = rowViews(myPatients(main));
		// Row 2 has its enrol button hidden, while row 1's button starts the trials screen.
		assertEquals(View.GONE, rows.get(2).findViewById(R.id.gotobtn).getVisibility());
		rows.get(1).findViewById(R.id.gotobtn).performClick();
		// getNextStartedActivityForResult returns both the intent and the request code, here 7777.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(MyTrialsActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("OD201703002", started.intent.getStringExtra("orderid"));
		assertEquals(7777, started.requestCode);
	}

	/** Opened by id (as from the Home follow-ups): it starts on the follow-ups; with four tabs there is no consultation page. */
	@Test
	public void detailOpenedById() throws Exception {
		// Only the sign-in's side effects matter here; its returned intent is not used, since byId
		// builds its own.
		signIn("13800000001", "123456");
		PatientDetailActivity five = byId("P1001");
		// Opened from the main page, the pager starts on index 1, the follow-ups, not on index 0.
		assertEquals(1, ((ViewPager) five.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(url(five, WebView2Fragment.class).contains("PID=P1001"));
		// The consultation page loads its three matches without being selected.
		ListView matches = list(five, ConsultationFragment.class);
		waitFor(() -> rows(matches).size() == 3);

		// The second account opens a detail screen without the consultation page.
		signIn("13800000002", "123456");
		PatientDetailActivity four = byId("P2001");
		ViewPager pager = four.findViewById(R.id.pager);
		// The pager then has three pages, yet still starts on index 1.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.GONE, four.findViewById(R.id.rl_tab3).getVisibility());
		ListView reports = list(four, ReportFragment.class);
		waitFor(() -> rows(reports).size() == 1);
		assertEquals("赵明", rows(reports).get(0).get(0));
	}

	private static PatientDetailActivity byId(String id) {
		// ID names the patient, and the frommainpage extra makes the screen start on the
		// follow-ups. The application context is used because no activity exists yet to build the
		// intent from.
		Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PatientDetailActivity.class)
				.putExtra("ID", id).putExtra("frommainpage", true);
		return Robolectric.buildActivity(PatientDetailActivity.class, it).setup().get();
	}
}
