/*
 * Robolectric tests that start each screen straight from an intent carrying the extras it reads,
 * then drive it by clicks, typed text, touch events and picker results, and check the lists,
 * toasts, results and started intents. Every test runs after the signIn below, and open runs each
 * activity through setup so its views exist before any lookup. The helpers share one path: shown
 * lays a view out at a fixed phone size before collecting its texts, rows waits for an adapter to
 * fill and joins each row's texts, row finds the single matching row, and tap and pick act on what
 * they find.
 */
package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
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
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.piasy.biv.view.BigImageView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.SearchClinicRequest;
import com.lorderex.marmot.view.TakeCameraView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The screens nothing starts (issue 12), each started with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

	/**
	 * Runs before each test, so every screen below is opened with the same signed-in account
	 * already in place.
	 */
	@Before
	public void signInFirst() throws Exception {
		signIn("13800000001", "123456");
	}

	/**
	 * setup takes the activity through create, start, resume and visible, so its views exist and
	 * any loading it starts in those steps has begun when this returns.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The shown texts of a view once laid out on a phone-sized screen. */
	private static List<String> shown(View v) {
		// EXACTLY specs fix the size at 480 by 2000 whatever the layout params say, so the layout
		// pass gives children real bounds before their texts are collected.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 2000);
		return texts(v);
	}

	/**
	 * Uses the window's decor view, so texts outside the content view are included as well.
	 */
	private static List<String> shown(Activity a) {
		return shown(a.getWindow().getDecorView());
	}

	/** Waits until the screen shows every text. */
	private static List<String> waitShown(final Activity a, final String... wanted) throws Exception {
		// A timeout from waitFor is rethrown with the texts on screen at that moment attached,
		// keeping the original error as its cause.
		try {
			waitFor(() -> {
				List<String> s = shown(a);
				// Every wanted text must appear, in any order; with no wanted texts the wait ends
				// at once.
				for (String w : wanted) if (!s.contains(w)) return false;
				return true;
			});
		} catch (AssertionError e) {
			throw new AssertionError("shown: " + shown(a), e);
		}
		return shown(a);
	}

	/** The rows of a list, each as its texts joined, once it holds at least min rows. */
	private static List<String> rows(final AdapterView<?> list, final int min) throws Exception {
		// The adapter is checked for null first because it may not be set before data arrives; the
		// count only has to reach min, so extra rows still pass and are all returned.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= min);
		List<String> out = new ArrayList<>();
		// Each row is built fresh with a null convertView, and its texts are joined by single
		// spaces, giving for example "药物名称： 伊立替康 SNP位点： rs8175347 基因型： UGT1A1*28".
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(String.join(" ", texts(list.getAdapter().getView(i, null, (ViewGroup) list))));
		return out;
	}

	private static AdapterView<?> list(Activity a) {
		return (AdapterView<?>) a.findViewById(R.id.list);
	}

	/** The only row whose texts hold the text. */
	private static int row(List<String> rows, String text) {
		// -1 marks that no row has matched yet.
		int found = -1;
		for (int i = 0; i < rows.size(); i++)
			if ((" " + rows.get(i) + " ").contains(" " + text + " ")) {
				// A second match fails here because found already holds the first index.
				assertEquals(text + " twice in " + rows, -1, found);
				found = i;
			}
		// No match at all leaves found at -1 and fails.
		assertTrue(text + " not in " + rows, found >= 0);
		return found;
	}

	/** Taps the row showing the text. */
	private static void tap(AdapterView<?> list, String text) throws Exception {
		// performClick on the freshly built row view reaches only a click listener the adapter set
		// on that view, not the list's item-click listener.
		list.getAdapter().getView(row(rows(list, 1), text), null, (ViewGroup) list).performClick();
	}

	/**
	 * setText fires the field's text watchers, which is how typing "鳞" later narrows the tumour
	 * list.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the row that opens a picker, checks the picker started and hands back its choice. */
	private static void pick(Activity a, int row, Class<?> picker, String selected) {
		// The row's click is expected to start the picker, which Robolectric records instead of
		// running.
		a.findViewById(row).performClick();
		// getNextStartedActivity removes the intent from the recorded queue, so the next lookup
		// sees the activity started after it.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), started.getComponent().getClassName());
		// receiveResult delivers onActivityResult with the request code the picker was started
		// under, carrying the choice in the "selected" extra.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("selected", selected));
	}

	/** The intent the activity starts next. */
	private static Intent started(Activity a, Class<?> expected) {
		// Consumes the recorded intent; if nothing was started this is null and the next line
		// fails with a NullPointerException.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	@Test
	public void imageViewerShowsTheImageAtImgurl() throws Exception {
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// The server keeps the PNG bytes and hands back an address from which they can be fetched.
		String url = server().url(server().keepFile(png.toByteArray()));
		BigImageActy viewer = open(BigImageActy.class, new Intent().putExtra("imgurl", url));
		BigImageView image = viewer.findViewById(R.id.mBigImage);
		// The viewer's first child is a SimpleDraweeView whose controller description holds the
		// address it loads, so the check needs no decoding.
		assertTrue(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) image.getChildAt(0)).getController()).contains(url));
		viewer.findViewById(R.id.back).performClick();
		assertTrue(viewer.isFinishing());
	}

	/** A gallery that answers each query with one picture's file path. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static and shared by every query, so it must be set before the provider is queried.
		 */
		static String path;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row holds a single value, so it fits a projection of one column.
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[]{path});
			return c;
		}
		/**
		 * The remaining operations are stubs that return null or zero.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** The width and height of the picture a crop screen saved. */
	private static String size(Activity crop) {
		// inJustDecodeBounds reads only the header sizes; if the file cannot be decoded the sizes
		// stay -1 and the result "-1x-1" fails the pattern check below.
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("destPath"), size);
		return size.outWidth + "x" + size.outHeight;
	}

	@Test
	public void cropScreenReturnsItsDestPath() throws Exception {
		// A 600x400 PNG in the cache directory is the source for each crop screen below.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		CutPictureActivity crop = open(CutPictureActivity.class,
				new Intent().putExtra("imageSrc", Uri.fromFile(photo)).putExtra("cutStyle", 0));
		// a press inside the crop box and a drag move it
		TakeCameraView box = crop.findViewById(R.id.takecameraview);
		// The drag starts at the box centre and ends 20 pixels up and left, all at one event time,
		// and the box's rect must differ afterwards.
		Rect before = box.getCutRect();
		ViewGroup frame = (ViewGroup) box.getParent();
		long t = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY(), 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, before.centerX() - 20, before.centerY() - 20, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, before.centerX() - 20, before.centerY() - 20, 0));
		assertTrue(before + " " + box.getCutRect(), !before.equals(box.getCutRect()));
		// action is clicked before cutpicture, and only then is the crop expected to finish with
		// RESULT_OK.
		crop.findViewById(R.id.action).performClick();
		crop.findViewById(R.id.cutpicture).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String dest = shadowOf(crop).getResultIntent().getStringExtra("destPath");
		// The saved file must sit under the external storage "Marmot/trim" prefix and be
		// non-empty.
		assertTrue(dest, dest.startsWith(Environment.getExternalStorageDirectory() + "/Marmot/trim") && new File(dest).length() > 0);
		// Both dimensions must be positive integers with no leading zero.
		assertTrue(size(crop), size(crop).matches("[1-9][0-9]*x[1-9][0-9]*"));

		// a gallery's content address whose authority holds "file" is read through its query
		Gallery.path = photo.getAbsolutePath();
		// Registers the provider at an authority containing "file", so the crop screen reads the
		// path from the provider's query.
		Robolectric.setupContentProvider(Gallery.class, "com.example.fileprovider");
		CutPictureActivity picked = open(CutPictureActivity.class, new Intent().putExtra("imageSrc", Uri.parse("content://com.example.fileprovider/photo")));
		picked.findViewById(R.id.cutpicture).performClick();
		CutPictureActivity same = open(CutPictureActivity.class, new Intent().putExtra("imageSrc", Uri.fromFile(photo)));
		same.findViewById(R.id.cutpicture).performClick();
		// The same photo reached by a content address and by a file address must give pictures of
		// the same size.
		assertEquals(size(same), size(picked));

		CutPictureActivity again = open(CutPictureActivity.class, new Intent().putExtra("imageSrc", Uri.fromFile(photo)));
		// Quitting sets RESULT_CANCELED, not RESULT_OK.
		again.findViewById(R.id.quit).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
	}

	@Test
	public void tumourPickerListsFirstThenSecondLevel() throws Exception {
		FirstCaActivity first = open(FirstCaActivity.class, new Intent());
		// The first level lists a "取消选择" row ahead of the tumour types.
		assertEquals("[取消选择, 肺癌, 结直肠癌, 乳腺癌, 黑色素瘤]", rows(list(first), 2).toString());
		tap(list(first), "肺癌");
		// Tapping a type finishes the picker with the type in the "selected" extra.
		assertTrue(first.isFinishing());
		assertEquals("肺癌", shadowOf(first).getResultIntent().getStringExtra("selected"));

		// sec with a first-level type switches the picker to that type's second level.
		FirstCaActivity second = open(FirstCaActivity.class,
				new Intent().putExtra("sec", true).putExtra("type", "肺癌").putExtra("select", "肺腺癌"));
		assertTrue(shown(second).contains("二级肿瘤分类"));
		assertEquals("[取消选择, 肺腺癌, 肺鳞癌, 小细胞肺癌]", rows(list(second), 2).toString());
		type(second, R.id.et_search, "鳞");
		// After filtering by "鳞" only the matching type is left, and the "取消选择" row is gone too.
		assertEquals("[肺鳞癌]", rows(list(second), 1).toString());
		tap(list(second), "肺鳞癌");
		assertEquals("肺鳞癌", shadowOf(second).getResultIntent().getStringExtra("selected"));
	}

	@Test
	public void hotspotSearchOpensTheHotspotList() throws Exception {
		HotSearchActivity form = open(HotSearchActivity.class, new Intent());
		pick(form, R.id.et_gene_layout, ChooseGeneTypeActivity.class, "EGFR");
		assertEquals("EGFR", text(form, R.id.et_gene));
		form.findViewById(R.id.btn_search).performClick();
		Intent list = started(form, HotListActivity.class);
		assertEquals("EGFR", ((GeneTumorBriefRequest) list.getSerializableExtra("GeneTumorBriefRequest")).getGENE_NAME());
		// The started intent is replayed to open the list itself, which must show both hotspots.
		waitShown(open(HotListActivity.class, list), "p.L858R", "p.T790M");
	}

	@Test
	public void combinedSearchOpensTheOverview() throws Exception {
		ManySearchActivity form = open(ManySearchActivity.class, new Intent());
		pick(form, R.id.rl_firstca, FirstCaActivity2.class, "结直肠癌");
		pick(form, R.id.rl_secca, FirstCaActivity2.class, "结肠癌");
		pick(form, R.id.rl_firstca, FirstCaActivity2.class, "肺癌");
		// Choosing 肺癌 after 结直肠癌 leaves the second-level field empty, so 肺腺癌 is picked afresh.
		assertEquals("", text(form, R.id.tv_secca)); // a new first level clears the second
		pick(form, R.id.rl_secca, FirstCaActivity2.class, "肺腺癌");
		pick(form, R.id.et_type_layout, ChooseGeneTypeActivity.class, "EGFR");
		form.findViewById(R.id.btn_search).performClick();
		Intent overview = started(form, SearchDetailActivity.class);
		GeneTumorBriefRequest req = (GeneTumorBriefRequest) overview.getSerializableExtra("request");
		assertEquals("EGFR/肺癌/肺腺癌", req.getGENE_NAME() + "/" + req.getFIRST_TUMORTYPE() + "/" + req.getSECOND_TUMORTYPE());
		// The overview is started with fromKnowledgepage set to true.
		assertTrue(overview.getBooleanExtra("fromKnowledgepage", false));
		assertTrue(rows(list(open(SearchDetailActivity.class, overview)), 1).size() > 0);
	}

	@Test
	public void medicineSearchOpensTheDrugChoice() throws Exception {
		MedicineSearchActivity form = open(MedicineSearchActivity.class, new Intent());
		assertTrue(shown(form).contains("选择药物条件"));
		type(form, R.id.et_medicine, "替尼");
		form.findViewById(R.id.btn_search).performClick();
		Intent choice = started(form, MedicineSelectActivity.class);
		assertEquals("替尼", ((DrugfdaSearchRequest) choice.getSerializableExtra("DrugfdaSearchRequest")).getAGENT_CHI());
		waitShown(open(MedicineSelectActivity.class, choice), "吉非替尼", "阿来替尼");
		// A RESULT_OK from the drug choice, even with no data, finishes the search form.
		shadowOf(form).receiveResult(choice, Activity.RESULT_OK, null);
		assertTrue(form.isFinishing());
	}

	@Test
	public void metabolismSearchListAndDetail() throws Exception {
		MetaBolizeSearchActivity form = open(MetaBolizeSearchActivity.class, new Intent());
		type(form, R.id.et_medicine, "伊立替康");
		form.findViewById(R.id.btn_search).performClick();
		MetabolizeSearchListActivity results = next(form, MetabolizeSearchListActivity.class);
		// Exactly two rows are expected, in this order.
		assertEquals("[药物名称： 伊立替康 SNP位点： rs8175347 基因型： UGT1A1*28, 药物名称： 伊立替康 SNP位点： rs4148323 基因型： UGT1A1*6]",
				rows(list(results), 2).toString());
		tap(list(results), "药物名称： 伊立替康 SNP位点： rs4148323 基因型： UGT1A1*6");
		MetabolizeDetailActivity detail = next(results, MetabolizeDetailActivity.class);
		waitShown(detail, "药物代谢副作用详情", "药物名称：伊立替康", "基因型：UGT1A1*6", "rs4148323", "亚裔人群常见，携带者骨髓抑制风险增加。");
	}

	@Test
	public void realCaseShowsItsFourPages() throws Exception {
		// The controller is kept so the activity can be recreated later in the test.
		ActivityController<RealsActivity> controller = Robolectric.buildActivity(RealsActivity.class, new Intent().putExtra("ID", "1")).setup();
		RealsActivity real = controller.get();
		List<String> s = waitShown(real, "PMID：26412456", "一级肿瘤类型：肺癌", "二级肿瘤类型：肺腺癌", "EGFR", "L858R", "患者年龄：58",
				"患者性别：女", "无吸烟史", "吉非替尼", "14个月", "部分缓解", "IV期，双肺多发转移", "奥希替尼");
		assertTrue(s.toString(), s.containsAll(java.util.Arrays.asList("基本信息", "既往病史", "治疗信息", "随访详情")));
		// Tab 3 moves the pager to page 3 and swaps which tab indicator is visible.
		real.findViewById(R.id.rl_tab3).performClick();
		android.support.v4.view.ViewPager pager = real.findViewById(R.id.pager);
		assertEquals(3, pager.getCurrentItem());
		assertEquals(View.VISIBLE, real.findViewById(R.id.indicator_tab3).getVisibility());
		assertEquals(View.GONE, real.findViewById(R.id.indicator_tab0).getVisibility());
		// recreated by a configuration change, its pages show the case again
		waitShown(controller.recreate().get(), "PMID：26412456", "奥希替尼");
	}

	@Test
	public void targetedDrugListShowsEachDrugOnceWithGeneAndLabel() throws Exception {
		TargetMedicineListActivity drugs = open(TargetMedicineListActivity.class, new Intent());
		List<String> all = rows(list(drugs), 2);
		String gefitinib = all.get(row(all, "吉非替尼"));
		assertTrue(gefitinib, gefitinib.contains("EGFR") && gefitinib.contains("FDA说明书（2015年）"));
		// row asserts that 奥拉帕利 appears in exactly one row.
		row(all, "奥拉帕利");
		tap(list(drugs), "克唑替尼");
		Intent detail = started(drugs, MedicineDetailActivity.class);
		assertEquals("克唑替尼", ((DrugEntity) detail.getSerializableExtra("DrugEntity")).getAgent_chi());
	}

	@Test
	public void trialSearchOpensTheTrialList() throws Exception {
		TestSearchActivity form = open(TestSearchActivity.class, new Intent());
		type(form, R.id.et_catype, "肺腺癌");
		pick(form, R.id.rl_curetype, CureMethodListActivity.class, "靶向治疗");
		form.findViewById(R.id.btn_search).performClick();
		Intent trials = started(form, TestListActivity.class);
		// The default passed is true, so this passes only if the form sets showhead to false.
		assertFalse(trials.getBooleanExtra("showhead", true));
		SearchClinicRequest req = (SearchClinicRequest) trials.getSerializableExtra("SearchClinicRequest");
		assertEquals("肺腺癌/靶向治疗", req.getTUMOR_TYPE() + "/" + req.getTREATMENT_METHOD());
		// Waits for at least three trials, and the next line requires exactly three.
		List<String> found = rows(list(open(TestListActivity.class, trials)), 3);
		assertEquals(found.toString(), 3, found.size());
	}

	@Test
	public void mainActivity1ListsItsFolderPage() throws Exception {
		MainActivity1 folders = open(MainActivity1.class, new Intent());
		// The folder page shows exactly these three names, in this order.
		assertEquals("[肺癌诊疗指南, 靶向药物说明书, 基因检测解读]", rows(list(folders), 1).toString());
	}

	/** Each form refuses a search with nothing entered, and says why; an unknown drug shows the empty state. */
	@Test
	public void emptyFormsAndEmptyResults() throws Exception {
		// Each entry pairs a form class with the toast it shows when searched empty.
		Object[][] forms = {{HotSearchActivity.class, "请输入查询条件"}, {ManySearchActivity.class, "请输入搜索条件"},
				{MedicineSearchActivity.class, "至少输入一个搜索条件"}, {MetaBolizeSearchActivity.class, "请输入查询条件"},
				{TestSearchActivity.class, "请输入搜索条件"}};
		for (Object[] f : forms) {
			// asSubclass checks the class really is an Activity before open builds it.
			Activity form = open(((Class<?>) f[0]).asSubclass(Activity.class), new Intent());
			form.findViewById(R.id.btn_search).performClick();
			assertEquals(f[0].toString(), f[1], toast());
			// A null next intent shows that the refused search started nothing.
			assertTrue(shadowOf(form).getNextStartedActivity() == null);
		}
		ManySearchActivity many = open(ManySearchActivity.class, new Intent());
		// Opening the second level before any first level is chosen is refused with a toast.
		many.findViewById(R.id.rl_secca).performClick();
		assertEquals("请先选择一级分类", toast());

		MetaBolizeSearchActivity form = open(MetaBolizeSearchActivity.class, new Intent());
		// A drug with no metabolism data still opens the result list, which shows the empty text.
		type(form, R.id.et_medicine, "阿司匹林");
		form.findViewById(R.id.btn_search).performClick();
		MetabolizeSearchListActivity none = next(form, MetabolizeSearchListActivity.class);
		waitShown(none, "暂无数据");
		// The empty state is a message, not a row: the adapter holds no items.
		assertEquals(0, list(none).getAdapter().getCount());
	}
}
