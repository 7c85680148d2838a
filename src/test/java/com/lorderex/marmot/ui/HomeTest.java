/*
 * Runs the Home screen of MainActivity and the screens it opens against the test server, checking
 * dashboard content, quick search, report download, trials, articles, real cases, follow-ups, tab
 * layouts and the back-to-exit rule. main() and open() set the field screen, and v() looks ids up
 * there, so each v() call reads the screen opened most recently. Rows added to server tables
 * through add() are recorded and removed again after every test, so each test starts from the
 * seeded data. child() waits, and scrolls lists, until a child shows a text, while started() pops
 * the next launch a screen made.
 */
package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.server;
import static com.lorderex.marmot.AppRunner.signIn;
import static com.lorderex.marmot.AppRunner.texts;
import static com.lorderex.marmot.AppRunner.toast;
import static com.lorderex.marmot.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.tabpage.TabPageIndicator;
import com.lorderex.marmot.ui.fragment.MessageFragment;
import com.lorderex.marmot.ui.fragment.MineFragment;
import com.lorderex.marmot.ui.fragment.QuestionFragment;
import com.lorderex.marmot.view.xlist.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/** The Home jobs B1-B12 and A9: MainActivity, its tabs, the Home tab and its "more" screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The activity that v() searches; it must be set by main() or open() before v() is used.
	 */
	private Activity screen;
	/** Server rows a test added, removed again after it. */
	private final List<Object[]> added = new ArrayList<Object[]>();

	/**
	 * Each recorded table and row is removed by reference to the very object that was added, so a
	 * row a test later changed with put() is still removed.
	 */
	@After
	public void removeAddedRows() throws Exception {
		for (Object[] a : added) server().table((String) a[0]).remove(a[1]);
	}

	/**
	 * Returns the same object it stored, so a test can change a live server row afterwards, as
	 * reportRowsCheckBeforeDownload does with has_report.
	 */
	private JSONObject add(String table, JSONObject row) throws Exception {
		server().table(table).add(row);
		added.add(new Object[]{table, row});
		return row;
	}

	/** Signs in and opens the main screen with the dashboard (and the profile, asked last) loaded. */
	private MainActivity main(String tel) throws Exception {
		// Setting screen here makes every later v() read this MainActivity until open() or another
		// main() replaces it.
		final MainActivity m = Robolectric.buildActivity(MainActivity.class, signIn(tel, "123456")).setup().get();
		screen = m;
		// The trials pager gaining a child shows the dashboard has loaded; a non-null personal
		// profile shows that request has answered too.
		waitFor(() -> ((ViewPager) m.findViewById(R.id.viewpagertext3)).getChildCount() > 0
				&& ManagerApplication.getInstance().getPersonal() != null);
		return m;
	}

	private <T extends View> T v(int id) {
		// An unchecked cast: the caller's variable type decides T, so a wrong view type fails only
		// where the view is used.
		return (T) screen.findViewById(id);
	}

	private <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
		// Checks that the intent targets the expected screen before building it, and then makes
		// that screen the one v() reads.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T a = Robolectric.buildActivity(type, intent).setup().get();
		screen = a;
		return a;
	}

	/** The next activity the screen starts. */
	private static Intent started(final Activity from) throws Exception {
		// Holds the intent found inside the lambda; because getNextStartedActivity removes what it
		// returns, each call consumes one launch.
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The child of the container (a row, page or card) that shows the text; waits (and scrolls a list) for it. */
	private static View child(final ViewGroup parent, final String text) throws Exception {
		// Holds the match across polls; every child is checked on each pass, so when several
		// match, the last one in child order is kept.
		final View[] found = new View[1];
		waitFor(() -> {
			for (int i = 0; i < parent.getChildCount(); i++)
				if (texts(parent.getChildAt(i)).toString().contains(text)) found[0] = parent.getChildAt(i);
			if (found[0] == null && parent instanceof ListView) {
				ListView list = (ListView) parent;
				// Scrolls half a screen each pass until the end of the list, then jumps back to
				// the top, so repeated passes sweep the whole list.
				if (list.canScrollList(1)) list.scrollListBy(list.getHeight() / 2);
				else list.setSelection(0);
			}
			// Until a match turns up the lambda returns false, so waitFor keeps calling it and the
			// scrolling goes on.
			return found[0] != null;
		});
		return found[0];
	}

	/** Taps into the field (Robolectric's activity keeps its own focused view) and types the text. */
	private static void type(EditText field, String text) {
		field.requestFocus();
		// Search buttons may read the activity's current focus, which Robolectric keeps apart from
		// requestFocus, so both are set before typing.
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
		field.setText(text);
	}

	private static int rows(ListView list) {
		// Counts data rows only: header and footer views, such as a refresh header or the "查看更多"
		// footer, are taken out of the adapter's count.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void waitToast(final String prefix) throws Exception {
		// The null check comes first, since there may be no toast yet while waiting; the prefix
		// lets the message carry a variable tail, such as a file path.
		waitFor(() -> toast() != null && toast().startsWith(prefix));
	}

	/** Pulls the list down past its refresh header and lets go. */
	private static void pull(XListView list) {
		// All events share one timestamp; the list only needs the sequence of positions.
		long t = SystemClock.uptimeMillis();
		// A press at y 10, then ten moves of 40 px down to y 400, then a release there, drags 390
		// px, far enough to pass the refresh header's threshold.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 40)
			list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	/** B1: the dashboard shows the banner, reports, trials, articles, real cases and follow-ups; a pull reloads it. */
	@Test
	public void dashboardLoadsAndReloadsOnPull() throws Exception {
		main("13800000001");
		// one banner dot per ad
		assertEquals(3, ((ViewGroup) ((View) v(R.id.asv_adv).getParent()).findViewById(R.id.indicator)).getChildCount());
		// Texts of the whole window, since the dashboard strips are all in the one root view.
		List<String> shown = texts(v(R.id.btn_search).getRootView());
		for (String s : new String[]{"检测编码:RC17060012", "检测进行中", "EGFR突变晚期非小细胞肺癌一线联合治疗研究",
				"EML4-ALK融合肺癌脑转移阿来替尼治疗一例", "PMID:27251290", "患者姓名:刘芳", "随访日期:2017-07-01"})
			assertTrue(s + " in " + shown, shown.contains(s));
		// Four finished reports in the left list, four article pages and five real-case pages: the
		// counts of the seeded data.
		assertEquals(4, ((ListView) v(R.id.leftlist)).getAdapter().getCount());
		assertEquals(4, ((ViewPager) v(R.id.viewpagertext2)).getAdapter().getCount());
		assertEquals(5, ((ViewPager) v(R.id.viewpagertext)).getAdapter().getCount());

		JSONObject trial = new JSONObject();
		trial.put("id", "9");
		trial.put("code", "HOME-PULL");
		trial.put("name", "下拉后新增的试验");
		trial.put("content", "入组条件：无");
		// The trial is added through add(), so it is removed after the test even if an assertion
		// fails.
		add("trials", trial);
		pull((XListView) v(R.id.list));
		child((ViewGroup) v(R.id.viewpagertext3), "下拉后新增的试验");
		// The pull reloads the trial strip, so the new trial shows and the page count rises to
		// four.
		assertEquals(4, ((ViewPager) v(R.id.viewpagertext3)).getAdapter().getCount());

		// a reload with no real cases or follow-ups hides their strips; the next one with them shows them again
		JSONArray reals = server().table("realcases");
		// A copy of the real cases taken before the live table is cleared, so they can be put
		// back.
		List<Object> kept = new ArrayList<Object>(reals);
		// Keyed by object identity, so each patient keeps its own entry even after its follow_ups
		// are removed and its contents, which equality and hashing go by, have changed.
		Map<JSONObject, Object> followUps = new IdentityHashMap<JSONObject, Object>();
		try {
			// Takes each patient's follow_ups out and keeps it, so the reload below finds none.
			for (Object p : server().table("patients")) followUps.put((JSONObject) p, ((JSONObject) p).remove("follow_ups"));
			reals.clear();
			pull((XListView) v(R.id.list));
			waitFor(() -> v(R.id.viewpagertext).getVisibility() == View.GONE && v(R.id.horizontalLinearLayout).getVisibility() == View.GONE);
		} finally {
			reals.addAll(kept);
			// Patients that had no follow_ups (a null value) are skipped, so none gain an empty
			// one.
			for (Map.Entry<JSONObject, Object> e : followUps.entrySet()) if (e.getValue() != null) e.getKey().put("follow_ups", e.getValue());
		}
		// A pull with the data back must make both strips visible again.
		pull((XListView) v(R.id.list));
		waitFor(() -> v(R.id.viewpagertext).getVisibility() == View.VISIBLE && v(R.id.horizontalLinearLayout).getVisibility() == View.VISIBLE);
	}

	/** Returns a picker's choice to the screen as the picker does (RESULT_OK, "selected"). */
	private static void pick(Activity host, Intent picker, String selected) {
		// The host must have started the picker with startActivityForResult, since Robolectric
		// matches the result to that request by its intent.
		shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected", selected));
	}

	/** B2: tumour types picked on Home are searched in SearchDetailActivity. */
	@Test
	public void quickSearchOpensSearchDetailWithTheChoices() throws Exception {
		MainActivity m = main("13800000001");
		v(R.id.rl_firstca).performClick();
		Intent first = started(m);
		assertEquals(FirstCaActivity2.class.getName(), first.getComponent().getClassName());
		pick(m, first, "肺癌");
		v(R.id.rl_secca).performClick();
		// The level-2 picker gets the "sec" flag and the level-1 choice as "type", so it can list
		// that type's subtypes.
		Intent second = started(m);
		assertTrue(second.getBooleanExtra("sec", false));
		assertEquals("肺癌", second.getStringExtra("type"));
		pick(m, second, "肺腺癌");
		v(R.id.btn_search).performClick();
		Intent search = started(m);
		assertEquals(SearchDetailActivity.class.getName(), search.getComponent().getClassName());
		// The "frommainpage" flag marks a search that started on Home.
		assertTrue(search.getBooleanExtra("frommainpage", false));
		GeneTumorBriefRequest req = (GeneTumorBriefRequest) search.getSerializableExtra("request");
		assertEquals("肺癌", req.getFIRST_TUMORTYPE());
		assertEquals("肺腺癌", req.getSECOND_TUMORTYPE());
		// With no gene picked, GENE_NAME is an empty string here, while in the gene-only search of
		// the next test FIRST_TUMORTYPE stays null.
		assertEquals("", req.getGENE_NAME());
	}

	/** B3: picking a gene searches it at once, alone. */
	@Test
	public void pickingAGeneSearchesAtOnce() throws Exception {
		MainActivity m = main("13800000001");
		v(R.id.et_type_layout).performClick();
		Intent genes = started(m);
		assertEquals(ChooseGeneTypeActivity.class.getName(), genes.getComponent().getClassName());
		pick(m, genes, "EGFR");
		// No search button is pressed: the gene pick alone starts the search.
		Intent search = started(m);
		assertEquals(SearchDetailActivity.class.getName(), search.getComponent().getClassName());
		GeneTumorBriefRequest req = (GeneTumorBriefRequest) search.getSerializableExtra("request");
		assertEquals("EGFR", req.getGENE_NAME());
		assertEquals(null, req.getFIRST_TUMORTYPE());
		assertEquals("EGFR", ((TextView) v(R.id.et_type)).getText().toString());
	}

	/** B2 rules: a search needs a choice, level 2 needs level 1, a new level 1 clears level 2, "取消选择" clears. */
	@Test
	public void quickSearchChecksItsChoices() throws Exception {
		MainActivity m = main("13800000001");
		v(R.id.btn_search).performClick();
		// With no choice made, the search is refused with a toast.
		assertEquals("至少选择一个搜索条件", toast());
		v(R.id.rl_secca).performClick();
		assertEquals("请先选择一级分类", toast());
		// The refused level-2 tap must start nothing, which started() cannot check because it
		// waits for a launch.
		assertEquals(null, shadowOf(m).getNextStartedActivity());
		v(R.id.rl_firstca).performClick();
		pick(m, started(m), "肺癌");
		v(R.id.rl_secca).performClick();
		pick(m, started(m), "肺鳞癌");
		// Changing level 1 after a level-2 pick empties the level-2 field.
		v(R.id.rl_firstca).performClick();
		pick(m, started(m), "乳腺癌");
		assertEquals("", ((TextView) v(R.id.tv_secca)).getText().toString());
		v(R.id.rl_firstca).performClick();
		Intent first = started(m);
		// The picker is given the current choice as "select", so it can mark it.
		assertEquals("乳腺癌", first.getStringExtra("select"));
		// Picking "取消选择" in the picker clears the level-1 field.
		pick(m, first, "取消选择");
		assertEquals("", ((TextView) v(R.id.tv_firstca)).getText().toString());
	}

	/** B4: a finished report on Home downloads its file. */
	@Test
	public void finishedReportDownloads() throws Exception {
		main("13800000001");
		// Tab 0 shows the finished reports in leftlist.
		v(R.id.rl_tab0).performClick();
		child((ViewGroup) v(R.id.leftlist), "RC17030002").performClick();
		waitToast("下载完成：");
		// The toast is the prefix followed by the saved file's path, so the path starts at the
		// prefix's length.
		File file = new File(toast().substring("下载完成：".length()));
		assertTrue(file.getName().startsWith("RC17030002"));
		// ISO-8859-1 maps each byte to one char, so the first four chars are exactly the file's
		// first four bytes, which must be the PDF header.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
	}

	/**
	 * A generated report of the seeded patient under doctor D001, added to the server and to the
	 * cleanup list; hasReport says whether the server holds a file for it.
	 */
	private JSONObject report(String code, boolean hasReport) throws Exception {
		JSONObject r = new JSONObject();
		r.put("patient_id", "P1002");
		r.put("patient_name", "李秀英");
		r.put("physician_id", "D001");
		r.put("report_code", code);
		r.put("report_type", "肺癌靶向用药基因检测(10基因)");
		r.put("send_time", System.currentTimeMillis());
		r.put("report_status", "已生成");
		r.put("has_report", hasReport);
		return add("patient_reports", r);
	}

	/** B4 rules: revoked, fileless and running reports are not downloaded; a refusal of the server is shown. */
	@Test
	public void reportRowsCheckBeforeDownload() throws Exception {
		// These rows are added before main(), so the finished list loads them on start.
		report("RC-HOME-NOFILE", false);
		JSONObject gone = report("RC-HOME-GONE", true);
		main("13800000001");
		v(R.id.rl_tab0).performClick();
		ViewGroup finished = v(R.id.leftlist);
		child(finished, "RC17040003").performClick();
		// A seeded report that has been revoked only toasts.
		assertEquals("对不起！检测报告已撤销", toast());
		child(finished, "RC-HOME-NOFILE").performClick();
		// A row whose has_report was false when the list loaded is refused on the device, without
		// a download request.
		assertEquals("这名患者没有报告", toast());
		// Changed after the list loaded, so the row still looks downloadable on the device, and
		// only the server's answer can refuse it.
		gone.put("has_report", false);
		child(finished, "RC-HOME-GONE").performClick();
		waitToast("对不起！无检测报告");
		// Tab 1 shows the running reports in rightlist; tapping one only toasts.
		v(R.id.rl_tab1).performClick();
		child((ViewGroup) v(R.id.rightlist), "RC17060012").performClick();
		assertEquals("正在进行检测，请耐心等待", toast());
	}

	/** B5: all reports, filtered by patient name; a row downloads. */
	@Test
	public void allReportsFilterByPatientName() throws Exception {
		MainActivity m = main("13800000001");
		v(R.id.first_more).performClick();
		open(started(m), ReportMoreActivity.class);
		final ListView list = v(R.id.list);
		child(list, "王志强");
		// The unfiltered count is taken only after a known row shows, so the list has loaded.
		int all = rows(list);
		v(R.id.searchbtn).performClick(); // an empty search, nothing focused, keeps every row
		assertEquals(all, rows(list));
		type((EditText) v(R.id.et_search), "李");
		v(R.id.searchbtn).performClick();
		// The filtered list must shrink; each laid-out row's first text must then hold the
		// keyword.
		waitFor(() -> rows(list) < all);
		for (int i = 0; i < list.getChildCount(); i++)
			assertTrue(texts(list.getChildAt(i)).get(0).contains("李"));
		View row = child(list, "李秀英");
		assertTrue(texts(row).contains("已生成"));
		row.performClick();
		waitToast("下载完成：");
	}

	/** B6: a trial that may be entered opens its order list; another opens its remarks page. */
	@Test
	public void trialPagesOpenOrdersOrRemarks() throws Exception {
		MainActivity m = main("13800000001");
		ViewGroup trials = v(R.id.viewpagertext3);
		child(trials, "EGFR突变晚期").performClick();
		Intent orders = started(m);
		assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
		// The order list is given the trial's code and id as extras.
		assertEquals("CTONG1509", orders.getStringExtra("trialscode"));
		assertEquals("1", orders.getStringExtra("trialsid"));
		child(trials, "ALK阳性肺癌").performClick();
		Intent web = started(m);
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("Origin Discovery", web.getStringExtra("titletext"));
		// A trial that is not entered in-app opens its remarks page in a WebViewActivity, the URL
		// ending in its code.
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/h5/trials/remarks.html?code=ORIGIN-ALK02"));
	}

	/** B7: an article opens its page; the article list pages by ten. */
	@Test
	public void articlesOpenAndPageByTen() throws Exception {
		MainActivity m = main("13800000001");
		child((ViewGroup) v(R.id.viewpagertext2), "HER2阳性乳腺癌").performClick();
		Intent web = started(m);
		assertEquals("精准病例详情", web.getStringExtra("titletext"));
		assertTrue(web.getStringExtra("url").endsWith("/h5/article/detail.html?id=4"));
		JSONArray articles = server().table("articles");
		for (int i = 1; i <= 8; i++) {
			// Clones the first seeded article so its other fields stay valid, and only id and
			// title change.
			JSONObject a = (JSONObject) articles.getJSONObject(0).clone();
			a.put("id", "p" + i);
			a.put("title", "分页文章" + i);
			add("articles", a);
		}
		v(R.id.four_more).performClick();
		MoreBLJActivity more = open(started(m), MoreBLJActivity.class);
		final XListView list = v(R.id.list);
		// The first page holds ten rows, though more exist.
		waitFor(() -> rows(list) == 10);
		child(list, "查看更多").performClick();
		// "查看更多" loads the next page, bringing the total to 12; the article added last is then in
		// the list and the footer is gone.
		waitFor(() -> rows(list) == 12);
		child(list, "分页文章8");
		assertFalse(texts(list).contains("查看更多"));
		child(list, "KRAS G12C突变肺癌").performClick();
		assertTrue(started(more).getStringExtra("url").endsWith("/h5/article/detail.html?id=3"));
	}

	/** B8: a real case opens its h5 page; the list of real cases opens too, with its search. */
	@Test
	public void realCasesOpenAndList() throws Exception {
		MainActivity m = main("13800000001");
		child((ViewGroup) v(R.id.viewpagertext), "PMID:27251290").performClick();
		Intent web = started(m);
		assertEquals("精准治疗案例详情", web.getStringExtra("titletext"));
		// The real-case URL must carry a non-empty TOKEN and the case's ID, here 2.
		assertTrue(web.getStringExtra("url").matches(".*/h5/patient/precise.html\\?TOKEN=.+&ID=2"));
		v(R.id.second_more).performClick();
		MoreRealActivity more = open(started(m), MoreRealActivity.class);
		XListView list = v(R.id.list);
		child(list, "25079317").performClick();
		assertTrue(started(more).getStringExtra("url").endsWith("&ID=3"));
		// All real cases fit one page, so no footer is shown.
		assertFalse(texts(list).contains("查看更多"));
		v(R.id.tv_right).performClick();
		Intent search = started(more);
		assertEquals(CaseSearchActivity.class.getName(), search.getComponent().getClassName());
		// The search screen is told it was opened from the real-case list.
		assertTrue(search.getBooleanExtra("fromMoreRealSearch", false));
	}

	/** B9: a follow-up card opens its patient; the follow-up list opens too, with its search. */
	@Test
	public void followUpsOpenPatientsAndList() throws Exception {
		MainActivity m = main("13800000001");
		child((ViewGroup) v(R.id.horizontalLinearLayout), "刘芳").performClick();
		Intent detail = started(m);
		assertEquals(PatientDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("P1004", detail.getStringExtra("ID"));
		// Opening from Home sets the "frommainpage" flag; from the follow-up list it is
		// "fromMoreFu", and from the search screen "fromMoresearch".
		assertTrue(detail.getBooleanExtra("frommainpage", false));
		v(R.id.third_more).performClick();
		MoreFuActivity more = open(started(m), MoreFuActivity.class);
		ListView list = v(R.id.list);
		assertTrue(texts(child(list, "术后随访")).contains("患者名称：王志强"));
		child(list, "疗效评估").performClick();
		detail = started(more);
		assertEquals("P1001", detail.getStringExtra("ID"));
		assertTrue(detail.getBooleanExtra("fromMoreFu", false));
		v(R.id.right_search_img).performClick();
		assertEquals(SearchAllActivity.class.getName(), started(more).getComponent().getClassName());
	}

	/** B10: follow-ups are searched by keyword, a new search from the first page after "查看更多"; no match shows the empty note. */
	@Test
	public void followUpSearchByKeyword() throws Exception {
		JSONArray checks = new JSONArray();
		// Eleven follow-ups of one added patient, all matching the keyword, with event dates 0 to
		// 10, so the results run past one page of ten.
		for (int i = 0; i < 11; i++) checks.add(JSONObject.parseObject("{title:'复查',resume:'复查',event_date:" + i + "}"));
		// put() is called on the row add() returned, so the follow-ups are stored on the live
		// server row.
		add("patients", JSONObject.parseObject("{id:'P-FU',physician_id:'D001',patient_name:'赵复查'}")).put("follow_ups", checks);
		signIn("13800000001", "123456");
		// Opened without MainActivity; signIn has already set up the account for the screen's
		// requests.
		SearchAllActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchAllActivity.class), SearchAllActivity.class);
		final ListView list = v(R.id.list);
		EditText search = v(R.id.et_search);
		type(search, "复查");
		v(R.id.searchbtn).performClick();
		waitFor(() -> rows(list) == 10);
		child(list, "查看更多").performClick();
		// "查看更多" appends the next page, bringing the count to 12.
		waitFor(() -> rows(list) == 12);
		search.setText("张建国");
		v(R.id.searchbtn).performClick();
		// A new keyword starts again from the first page instead of appending, so only its two
		// matches remain.
		waitFor(() -> rows(list) == 2);
		child(list, "疗效评估");
		search.setText("吉非替尼");
		// The keyboard's search action runs the search just as the button does.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> rows(list) == 1);
		child(list, "首次随访").performClick();
		Intent detail = started(s);
		assertEquals("P1001", detail.getStringExtra("ID"));
		assertTrue(detail.getBooleanExtra("fromMoresearch", false));
		search.setText("无此随访");
		v(R.id.searchbtn).performClick();
		// A keyword with no match shows the empty note view and its text.
		waitFor(() -> v(R.id.none_report_left).getVisibility() == View.VISIBLE);
		assertTrue(texts(s.getWindow().getDecorView()).contains("没有找到相关的随访"));
	}

	private Fragment page(MainActivity m, int position) {
		// The fragment at a pager position, taken from the MainActivity adapter's getItem.
		return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) m.findViewById(R.id.pager)).getAdapter()).getItem(position);
	}

	/** B11: the avatar on Home opens MineActivity. */
	@Test
	public void avatarOpensMine() throws Exception {
		MainActivity m = main("13800000001");
		page(m, 0).getView().findViewById(R.id.right_receive_img).performClick();
		assertEquals(MineActivity.class.getName(), started(m).getComponent().getClassName());
	}

	/** B12: five tabs with Q&A (loaded on first show) for showQa "on", four tabs with Mine otherwise. */
	@Test
	public void tabsSwitchInBothLayouts() throws Exception {
		final MainActivity m = main("13800000001");
		// This account shows Q&A, so five tabs; the second account below gets four, with Mine
		// last.
		TabPageIndicator tabs = m.getIndicator();
		ViewPager pager = m.findViewById(R.id.pager);
		assertEquals("[首页, 患者, 消息, 问答, 知识库]", texts(tabs).toString());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(page(m, 2) instanceof MessageFragment);
		assertTrue(texts(page(m, 2).getView()).contains("患者检索"));
		assertTrue(tabs.getChildAt(2).isSelected());
		tabs.getChildAt(3).performClick();
		// The Q&A page loads its data only when first shown, so its response is awaited after the
		// tab is selected.
		waitFor(() -> ((QuestionFragment) page(m, 3)).getResponse() != null);

		// main() sets screen again, so any later v() calls would read this second MainActivity.
		MainActivity four = main("13800000002");
		tabs = four.getIndicator();
		assertEquals("[首页, 患者, 知识库, 我的]", texts(tabs).toString());
		tabs.getChildAt(3).performClick();
		assertEquals(3, ((ViewPager) four.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(page(four, 3) instanceof MineFragment);
	}

	/** A9: back once warns, back again within two seconds exits. */
	@Test
	public void backTwiceExits() throws Exception {
		MainActivity m = main("13800000001");
		m.onBackPressed();
		// The first back press only toasts, and the activity stays open.
		assertEquals("再按一次退出土拨鼠医生", toast());
		assertFalse(m.isFinishing());
		// The second back press calls System.exit, so a SecurityManager is installed that turns
		// the exit into an exception and keeps the test JVM alive.
		SecurityManager before = System.getSecurityManager();
		// Starts at -1, so reading 0 afterwards proves the exit was called with status 0.
		final int[] exit = {-1};
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check is allowed, including setting the old manager back in
			// the finally block.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				// Throwing here stops System.exit from ending the JVM; the catch below takes the
				// exception.
				throw new SecurityException("exit");
			}
		});
		try {
			m.onBackPressed();
		} catch (SecurityException expected) {
		} finally {
			// The previous manager is restored whatever happened, so later tests run without this
			// one.
			System.setSecurityManager(before);
		}
		assertEquals(0, exit[0]);
	}
}
