/*
 * Drives the Knowledge tab's lookup screens under Robolectric, signed in before every test, and
 * checks what each list shows and which screen each tap starts. Screens are built directly with
 * open, their rows rendered through the adapter by rows and clicked by tap; next takes the
 * activity a screen has just started. When a picker returns a choice, giveBack must deliver the
 * picker's result to its caller before next can find the screen the caller starts from that
 * result. The expected texts, counts and orders are those the signed-in account's lookups return.
 */
package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
import static com.lorderex.marmot.AppRunner.signIn;
import static com.lorderex.marmot.AppRunner.texts;
import static com.lorderex.marmot.AppRunner.toast;
import static com.lorderex.marmot.AppRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorderex.marmot.R;
import com.lorderex.marmot.entity.SearchHistoryEntity;
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.RealSearchRequest;
import com.lorderex.marmot.network.SearchClinicRequest;
import com.lorderex.marmot.ui.fragment.KnowledgeFragment;
import com.lorderex.marmot.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** The Knowledge tab and the lookups it and Home's search open: jobs D1-D15. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	/**
	 * Runs before each test, so every screen below is opened with a signed-in session from
	 * AppRunner.signIn.
	 */
	@Before
	public void signInFirst() throws Exception {
		signIn("13800000002", "123456");
	}

	/**
	 * setup takes the activity through create, start and resume to visible, so its views exist and
	 * its first requests have been made when it is returned.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The list of a screen: the index list of the pickers, else R.id.list. */
	private static AdapterView<?> list(Activity a) {
		// Index pickers keep their list under R.id.listImp; any other screen falls back to
		// R.id.list, and a screen with neither yields null.
		View v = a.findViewById(R.id.listImp);
		return (AdapterView<?>) (v != null ? v : a.findViewById(R.id.list));
	}

	/** Each row's shown texts, joined, once the list holds at least min rows. */
	private static List<String> rows(final AdapterView<?> list, final int min) throws Exception {
		// Blocks until an adapter exists and has at least min rows, so a list filled by a later
		// callback is read only once it has arrived; with min 0 it waits only for an adapter.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= min);
		List<String> out = new ArrayList<>();
		// Each row is rendered fresh through getView with no recycled view, and its texts are
		// joined by spaces, e.g. texts 基因 and 共1条 give the row string "基因 共1条".
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		return out;
	}

	/**
	 * Reads the list that list(a) picks for this screen, with the same waiting rule.
	 */
	private static List<String> rows(Activity a, int min) throws Exception {
		return rows(list(a), min);
	}

	/** Taps the row showing text (in the index pickers its item_pre part). */
	private static void tap(AdapterView<?> list, String text) throws Exception {
		// Scans rows in adapter order and clicks the first whose text list holds an entry equal to
		// text; List.contains compares whole strings, so a fragment of one view's text does not
		// match.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (texts(row).contains(text)) {
				// Index picker rows carry their clickable part under R.id.item_pre; rows without
				// it are clicked as a whole.
				View part = row.findViewById(R.id.item_pre);
				(part != null ? part : row).performClick();
				return;
			}
		}
		// On no match the failure lists every current row, read with min 0 so building the message
		// does not wait for more rows.
		throw new AssertionError(text + " not in " + rows(list, 0));
	}

	private static void tap(Activity a, String text) throws Exception {
		// Waits for at least one row first, so tapping a list that is still loading does not fail
		// on an empty adapter.
		rows(a, 1);
		tap(list(a), text);
	}

	/** Waits for a picker to finish and hands its result to the screen that opened it. */
	private static void giveBack(Activity caller, Activity picker) {
		// The picker must already have called finish after the tap; receiveResult then matches the
		// picker's own starting intent to the caller's request and delivers its result code and
		// data.
		assertTrue(picker.isFinishing());
		shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static String shown(Activity a) throws Exception {
		// Calls waitFor with a condition that holds at once, then reads every text under the whole
		// window, titles included.
		waitFor(() -> true);
		// The list's toString gives one bracketed, comma-separated string, so a contains on it is
		// a substring check across all texts.
		return texts(a.getWindow().getDecorView()).toString();
	}

	private static void waitShown(final Activity a, final String text) throws Exception {
		// Unlike shown, this waits until one view's text equals text exactly, so the expected
		// string must be a whole view's text.
		waitFor(() -> texts(a.getWindow().getDecorView()).contains(text));
	}

	/** The overview as the combined search opens it. */
	private static SearchDetailActivity overview(String gene, String firstType) {
		// Builds the request the combined search sends; either gene or first tumour type may be
		// null, e.g. overview("PIK3CA", null) searches by gene alone.
		GeneTumorBriefRequest req = new GeneTumorBriefRequest();
		req.setGENE_NAME(gene);
		req.setFIRST_TUMORTYPE(firstType);
		// The flag fromKnowledgepage is set true along with the request.
		return open(SearchDetailActivity.class, new Intent().putExtra("fromKnowledgepage", true).putExtra("request", req));
	}

	/** D1: the Knowledge tab's grid shows six lookups, each opening its screen in knowledge mode. */
	@Test
	public void gridOpensEachLookup() throws Exception {
		// The fragment is hosted in a bare FragmentActivity inside a LinearLayout with a generated
		// id; commitNow attaches it at once so tab.getView() is ready below.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		LinearLayout box = new LinearLayout(host);
		box.setId(View.generateViewId());
		host.setContentView(box);
		KnowledgeFragment tab = new KnowledgeFragment();
		host.getSupportFragmentManager().beginTransaction().add(box.getId(), tab).commitNow();
		AdapterView<?> grid = tab.getView().findViewById(R.id.gv_child);
		String[] labels = {"综合检索", "基因", "靶向药物", "精准治疗案例", "临床试验", "热点变异"};
		// The labels must come in this order, since labels[i] is paired with targets[i] in the
		// loop below.
		assertEquals(Arrays.asList(labels), rows(grid, 6));
		Class<?>[] targets = {ChooseManyGeneTypeActivity.class, ChooseGeneTypeActivity.class, TargetSearchResultActivity.class,
				CaseListActivity.class, ChooseTestGeneTypeActivity.class, ChooseHotGeneTypeActivity.class};
		for (int i = 0; i < targets.length; i++) {
			tap(grid, labels[i]);
			// getNextStartedActivity also removes the intent from the queue, so each pass sees
			// only the screen its own tap started.
			Intent started = shadowOf(host).getNextStartedActivity();
			assertEquals(targets[i].getName(), started.getComponent().getClassName());
			// Every lookup is started with the boolean extra knowlwdge set true.
			assertTrue(started.getBooleanExtra("knowlwdge", false));
		}
	}

	/** D2, D4: a gene picked in the combined search opens the overview with the counts per kind. */
	@Test
	public void combinedSearchByGene() throws Exception {
		ChooseManyGeneTypeActivity pick = open(ChooseManyGeneTypeActivity.class, new Intent().putExtra("knowlwdge", true));
		// Index rows join a section letter with the first gene under it, e.g. "A ALK"; later genes
		// in the same section, such as BRCA1 after "B BRAF", show no letter.
		assertEquals(Arrays.asList("A ALK", "B BRAF", "BRCA1", "E EGFR", "ERBB2", "K KRAS", "P PIK3CA", "R ROS1"), rows(pick, 8));
		tap(pick, "EGFR");
		SearchDetailActivity detail = next(pick, SearchDetailActivity.class);
		// One row per kind with its hit count for EGFR, in the order the overview lists them.
		assertEquals(Arrays.asList("基因 共1条", "肿瘤 共2条", "临床试验 共1条", "热点变异 共3条", "药物相关 共3条", "精准治疗案例 共1条"),
				rows(detail, 6));
		assertTrue(shown(detail).contains("EGFR"));
		// exactly one gene opens its detail straight away
		tap(detail, "基因");
		GeneDetailActivity gene = next(detail, GeneDetailActivity.class);
		// The gene's description must appear as one whole view text.
		waitShown(gene, "表皮生长因子受体，属酪氨酸激酶受体家族，激活后促进细胞增殖与存活。");
		assertTrue(shown(gene).contains("EGFR基因详情"));
	}

	/** D3, D4: a level-1 tumour type picked from the title's "查询" opens its overview (no hot-spot or drug rows). */
	@Test
	public void combinedSearchByTumourType() throws Exception {
		ChooseManyGeneTypeActivity pick = open(ChooseManyGeneTypeActivity.class, new Intent().putExtra("knowlwdge", true));
		// The title's right button opens the level-1 tumour picker in place of a gene.
		pick.findViewById(R.id.tv_right).performClick();
		FirstCaActivity2 types = next(pick, FirstCaActivity2.class);
		assertTrue(shown(types).contains("一级肿瘤分类"));
		assertEquals(4, rows(types, 4).size());
		tap(types, "黑色素瘤");
		// The overview is started only from the returned choice, so next(pick, ...) below would
		// fail without this hand-back.
		giveBack(pick, types);
		SearchDetailActivity detail = next(pick, SearchDetailActivity.class);
		// For a tumour type only four kinds are listed; the hot-spot and drug rows of the gene
		// case are absent.
		assertEquals(Arrays.asList("基因 共1条", "肿瘤 共1条", "临床试验 共1条", "精准治疗案例 共1条"), rows(detail, 4));
		assertTrue(shown(detail).contains("黑色素瘤"));
		tap(detail, "临床试验");
		TestListActivity trials = next(detail, TestListActivity.class);
		// A single trial row for 黑色素瘤, its labels and values joined by spaces.
		assertEquals(Arrays.asList("基因： BRAF 肿瘤类型： 皮肤黑色素瘤 临床试验号： NCT01689519 联合靶向治疗"), rows(trials, 1));
	}

	/** D4: a kind with no hits says so and opens nothing. */
	@Test
	public void overviewKindWithNothingSaysSo() throws Exception {
		SearchDetailActivity detail = overview("PIK3CA", null);
		// PIK3CA has no trials, so its trial row reads 共0条 while all six kinds still show.
		assertTrue(rows(detail, 6).contains("临床试验 共0条"));
		tap(detail, "临床试验");
		assertEquals("暂无数据", toast());
		// Asserts nothing was started; the empty kind only shows the toast above.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
	}

	/** D5: the genes of a tumour type, and a gene's detail. */
	@Test
	public void geneListAndDetail() throws Exception {
		// Overview by first tumour type alone, with no gene.
		SearchDetailActivity detail = overview(null, "肺癌");
		tap(detail, "基因");
		GeneListActivity genes = next(detail, GeneListActivity.class);
		List<String> shown = rows(genes, 6);
		assertEquals(6, shown.size());
		// The first row is checked by prefix only, and the whole list is the failure message.
		assertTrue(shown.toString(), shown.get(0).startsWith("EGFR 在非小细胞肺癌中常见激活突变"));
		tap(genes, "KRAS");
		GeneDetailActivity gene = next(genes, GeneDetailActivity.class);
		waitShown(gene, "KRAS突变的结直肠癌对西妥昔单抗、帕尼单抗耐药；G12C突变可考虑索托拉西布。");
		assertTrue(shown(gene).contains("胚系突变见于Noonan综合征。"));
	}

	/** D6: the gene lookup from the grid opens the picked gene and keeps it as search history. */
	@Test
	public void geneLookupSavesHistory() throws Exception {
		ChooseGeneTypeActivity pick = open(ChooseGeneTypeActivity.class, new Intent().putExtra("knowlwdge", true));
		// Waits for the full list before typing, so the filter runs over loaded rows.
		rows(pick, 2);
		((EditText) pick.findViewById(R.id.et_search)).setText("ro");
		// The lower-case "ro" leaves only the ROS1 row, with its section letter.
		assertEquals(Arrays.asList("R ROS1"), rows(pick, 1));
		tap(pick, "ROS1");
		GeneDetailActivity gene = next(pick, GeneDetailActivity.class);
		// The detail receives the picked gene under the extra GENE.
		assertEquals("ROS1", gene.getIntent().getStringExtra("GENE"));
		waitShown(gene, "ROS1原癌基因受体酪氨酸激酶。");
		// The pick is stored locally as search history; the newest entry at index 0 holds the gene
		// in its user_name field.
		List<SearchHistoryEntity> history = DbUtils.getInstance().getSearchHistoryList();
		assertEquals("ROS1", history.get(0).getUser_name());
	}

	/** D7: the tumours where a gene is found, and one tumour's detail with its frequencies. */
	@Test
	public void tumourListAndDetail() throws Exception {
		SearchDetailActivity detail = overview("EGFR", null);
		tap(detail, "肿瘤");
		CaListActivity tumours = next(detail, CaListActivity.class);
		// Each tumour row joins its name with the alterations of EGFR found there.
		assertEquals(Arrays.asList("肺腺癌 19号外显子缺失、L858R、T790M", "肺鳞癌 扩增"), rows(tumours, 2));
		tap(tumours, "肺鳞癌");
		CaDetailActivity tumour = next(tumours, CaDetailActivity.class);
		waitShown(tumour, "肿瘤类型：肺鳞癌");
		String s = shown(tumour);
		// The detail lists each alteration with its frequency, e.g. 扩增 at 7% and 突变 at 3%.
		assertTrue(s, s.contains("基因名称：EGFR") && s.contains("扩增, 7%") && s.contains("突变, 3%"));
	}

	/** D8: trials by a gene from the index, and by a treatment picked from the title's "查询". */
	@Test
	public void trialsByGeneOrTreatment() throws Exception {
		ChooseTestGeneTypeActivity pick = open(ChooseTestGeneTypeActivity.class, new Intent().putExtra("knowlwdge", true));
		// Five genes in the trial picker's index.
		assertEquals(5, rows(pick, 5).size());
		tap(pick, "KRAS");
		TestListActivity byGene = next(pick, TestListActivity.class);
		// KRAS has two trials, and the list carries the result title.
		assertEquals(2, rows(byGene, 2).size());
		assertTrue(shown(byGene).contains("临床试验查询结果"));
		// Back on the same picker, whose title button opens the treatment list.
		pick.findViewById(R.id.tv_right).performClick();
		CureMethodListActivity methods = next(pick, CureMethodListActivity.class);
		assertEquals(4, rows(methods, 4).size());
		tap(methods, "免疫治疗");
		giveBack(pick, methods);
		TestListActivity byMethod = next(pick, TestListActivity.class);
		// Only one KRAS trial is listed under 免疫治疗.
		assertEquals(Arrays.asList("基因： KRAS 肿瘤类型： 结肠癌 临床试验号： NCT03215706 免疫治疗"), rows(byMethod, 1));
	}

	/** D9: a trial search, a trial's detail, and a search with no hits. */
	@Test
	public void trialListAndDetail() throws Exception {
		SearchClinicRequest req = new SearchClinicRequest();
		req.setGENE_NAME("ALK");
		// showhead false together with a SearchClinicRequest opens the list straight on this
		// search; the same request object is reused below with only the gene changed.
		TestListActivity trials = open(TestListActivity.class, new Intent().putExtra("showhead", false).putExtra("SearchClinicRequest", req));
		tap(trials, "NCT02075840");
		TestDetailActivity trial = next(trials, TestDetailActivity.class);
		waitShown(trial, "基因名称：ALK");
		String s = shown(trial);
		assertTrue(s, s.contains("阿来替尼为高选择性ALK抑制剂，入脑能力强。") && s.contains("中国医学科学院肿瘤医院"));

		req.setGENE_NAME("PIK3CA");
		TestListActivity none = open(TestListActivity.class, new Intent().putExtra("showhead", false).putExtra("SearchClinicRequest", req));
		// PIK3CA has no trials, so the list shows the empty text.
		waitShown(none, "暂无数据");
	}

	/** D10: a gene's hot-spot variants, filtered locally, and one variant's detail. */
	@Test
	public void hotspotsFilteredAndDetail() throws Exception {
		ChooseHotGeneTypeActivity pick = open(ChooseHotGeneTypeActivity.class, new Intent().putExtra("knowlwdge", true));
		tap(pick, "EGFR");
		HotListActivity hots = next(pick, HotListActivity.class);
		// Waits for the variants to load before checking both T790M and L858R are listed.
		waitShown(hots, "p.T790M");
		assertTrue(shown(hots).contains("p.L858R"));
		((EditText) hots.findViewById(R.id.et_search)).setText("790");
		// Filtering is local: after typing 790 the test waits until p.L858R is gone from the
		// window.
		waitFor(() -> !texts(hots.getWindow().getDecorView()).contains("p.L858R"));
		RecyclerView recycler = hots.findViewById(R.id.recyclerlist);
		// The variant cells sit in a grid inside the first RecyclerView child, so they are read
		// from that child's gv_child.
		AdapterView<?> cells = ((ViewGroup) recycler.getChildAt(0)).findViewById(R.id.gv_child);
		assertEquals(Arrays.asList("p.T790M"), rows(cells, 1));
		tap(cells, "p.T790M");
		HotDetailActivity hot = next(hots, HotDetailActivity.class);
		waitShown(hot, "变异位点：p.T790M");
		assertTrue(shown(hot).contains("奥希替尼"));

		((EditText) hots.findViewById(R.id.et_search)).setText("xyz");
		// A filter that matches nothing shows the empty text.
		waitShown(hots, "暂无数据");
	}

	/** D11: the drugs for a gene, from the overview; a row opens the drug. */
	@Test
	public void drugsForGene() throws Exception {
		SearchDetailActivity detail = overview("ALK", null);
		tap(detail, "药物相关");
		MedicineListActivity drugs = next(detail, MedicineListActivity.class);
		// Two drugs for ALK, each row with gene, drug and its FDA label year.
		assertEquals(Arrays.asList("基因名称： ALK 药物名称： 克唑替尼 FDA： FDA说明书（2016年）",
				"基因名称： ALK 药物名称： 阿来替尼 FDA： FDA说明书（2017年）"), rows(drugs, 2));
		tap(drugs, "阿来替尼");
		MedicineDetailActivity drug = next(drugs, MedicineDetailActivity.class);
		waitShown(drug, "药物名称：阿来替尼");
	}

	/** D12: targeted drugs, all at first, then searched by a picked gene and a name. */
	@Test
	public void targetedDrugSearch() throws Exception {
		// Opened in knowledge mode with no search, the result screen lists all nine targeted
		// drugs.
		TargetSearchResultActivity all = open(TargetSearchResultActivity.class, new Intent().putExtra("knowlwdge", true));
		assertEquals(9, rows(all, 9).size());
		all.findViewById(R.id.tv_right).performClick();
		TargetSearchActivity form = next(all, TargetSearchActivity.class);
		// The form's gene row opens the drug gene picker; its choice is handed back before the
		// name is typed.
		form.findViewById(R.id.et_gene_layout).performClick();
		ChooseGeneDrugTypeActivity genes = next(form, ChooseGeneDrugTypeActivity.class);
		tap(genes, "ROS1");
		giveBack(form, genes);
		((EditText) form.findViewById(R.id.et_symptom)).setText("克唑");
		form.findViewById(R.id.btn_search).performClick();
		TargetSearchResultActivity found = next(form, TargetSearchResultActivity.class);
		// Both criteria apply: gene ROS1 and name part 克唑 leave a single drug.
		assertEquals(Arrays.asList("基因名称： ROS1 药物名称： 克唑替尼 FDA： FDA说明书（2016年）"), rows(found, 1));
		tap(found, "克唑替尼");
		// The detail receives the row's DrugEntity, whose gene is the picked ROS1.
		assertEquals("ROS1", ((DrugEntity) next(found, MedicineDetailActivity.class).getIntent().getSerializableExtra("DrugEntity")).getGene_name());
	}

	/** D13: a drug's detail, its FDA detail, an FDA row without an id, and the instructions download. */
	@Test
	public void drugDetailFdaAndDownload() throws Exception {
		// The detail is opened from a DrugEntity holding only the Chinese drug name and the gene.
		DrugEntity e = new DrugEntity();
		e.setAgent_chi("奥希替尼");
		e.setGene_name("EGFR");
		MedicineDetailActivity drug = open(MedicineDetailActivity.class, new Intent().putExtra("DrugEntity", e));
		waitShown(drug, "基因名称：EGFR");
		LinearLayout fda = drug.findViewById(R.id.fda_layout);
		// fda_layout holds one child per label, each a name plus a 查看详情 button; texts flattens
		// them in child order.
		assertEquals(Arrays.asList("FDA说明书（2018年）", "查看详情", "EMA说明书", "查看详情"), texts(fda));
		// The second label has no id, so its button only toasts 对不起暂无数据.
		fda.getChildAt(1).findViewById(R.id.textbtn).performClick();
		assertEquals("对不起暂无数据", toast());
		fda.getChildAt(0).findViewById(R.id.textbtn).performClick();
		MedicineDetailUrlActivity label = next(drug, MedicineDetailUrlActivity.class);
		waitShown(label, "80mg，每日一次。");
		drug.findViewById(R.id.detail_btn).performClick();
		// Waits until a toast beginning 下载完成 follows the instructions button.
		waitFor(() -> toast() != null && toast().startsWith("下载完成"));
	}

	/** D14: precision cases from an overview, from a search, and all of them from the grid. */
	@Test
	public void precisionCases() throws Exception {
		SearchDetailActivity detail = overview("ALK", null);
		tap(detail, "精准治疗案例");
		CaseListActivity cases = next(detail, CaseListActivity.class);
		assertEquals(Arrays.asList("PMID： 27251290 临床试验号： NCT02075840 一级肿瘤： 肺癌 二级肿瘤： 肺腺癌 基因： ALK 治疗方案： 阿来替尼"),
				rows(cases, 1));
		tap(cases, "27251290");
		WebViewActivity page = next(cases, WebViewActivity.class);
		// The case row opens a web view with a url extra; the page is then fetched over a real URL
		// connection.
		String url = page.getIntent().getStringExtra("url");
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter matches only the start of input, so next() returns the whole stream
			// as one token.
			String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
			assertTrue(html, html.contains("克唑替尼治疗后脑转移进展，换用阿来替尼后颅内病灶消失。"));
		}

		RealSearchRequest req = new RealSearchRequest();
		req.setTHERAPEUTIC("贝伐");
		// A case search by treatment text 贝伐 alone returns one case, in 结肠癌.
		CaseListActivity found = open(CaseListActivity.class, new Intent().putExtra("showhead", false).putExtra("RealSearchRequest", req));
		assertEquals(1, rows(found, 1).size());
		assertTrue(rows(found, 1).get(0).contains("结肠癌"));

		// Opened from the grid, the list holds all five cases and its title button opens the case
		// search form.
		CaseListActivity all = open(CaseListActivity.class, new Intent().putExtra("knowlwdge", true));
		assertEquals(5, rows(all, 5).size());
		all.findViewById(R.id.tv_right).performClick();
		next(all, CaseSearchActivity.class);
	}

	/** D15: the case search form with both tumour levels and a gene; its checks first. */
	@Test
	public void caseSearchForm() throws Exception {
		CaseSearchActivity form = open(CaseSearchActivity.class, new Intent());
		// Searching with no criterion is refused with a toast before anything starts.
		form.findViewById(R.id.btn_search).performClick();
		assertEquals("至少输入一个查询条件", toast());
		// The level-2 tumour row needs a level-1 choice first; without one it only toasts and
		// starts nothing.
		form.findViewById(R.id.rl_secca).performClick();
		assertEquals("请先选择一级分类", toast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());

		form.findViewById(R.id.rl_firstca).performClick();
		FirstCaseCaActivity2 first = next(form, FirstCaseCaActivity2.class);
		tap(first, "肺癌");
		giveBack(form, first);
		form.findViewById(R.id.rl_secca).performClick();
		// The same picker class serves both levels; here it lists the three level-2 types under
		// 肺癌.
		FirstCaseCaActivity2 second = next(form, FirstCaseCaActivity2.class);
		assertTrue(shown(second).contains("二级肿瘤分类"));
		assertEquals(3, rows(second, 3).size());
		tap(second, "肺腺癌");
		giveBack(form, second);
		form.findViewById(R.id.et_gene_layout).performClick();
		ChooseCaseGeneTypeActivity gene = next(form, ChooseCaseGeneTypeActivity.class);
		tap(gene, "ALK");
		giveBack(form, gene);
		String s = shown(form);
		assertTrue(s, s.contains("肺癌") && s.contains("肺腺癌") && s.contains("ALK"));
		form.findViewById(R.id.btn_search).performClick();
		CaseListActivity cases = next(form, CaseListActivity.class);
		// The form starts the case list with fromRealKnowledge true; the one hit is case 27251290.
		assertTrue(cases.getIntent().getBooleanExtra("fromRealKnowledge", false));
		List<String> hits = rows(cases, 1);
		assertEquals(1, hits.size());
		assertTrue(hits.get(0).contains("27251290"));
	}

	/** The drug pickers: a row left by the search filter gives back its own search name. */
	@Test
	public void drugPickerFilteredRowGivesItsSearchName() throws Exception {
		// Both tumour picker classes, opened with fromTargetSearch, list drugs instead, and each
		// gets the same checks.
		for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(FirstCaActivity2.class, FirstCaseCaActivity2.class)) {
			Activity drugs = open(type, new Intent().putExtra("fromTargetSearch", true));
			rows(drugs, 2);
			((EditText) drugs.findViewById(R.id.et_search)).setText("厄洛");
			tap(drugs, "厄洛替尼");
			// The tap is on the filtered list, and the result's searchname must be the one that
			// belongs to 厄洛替尼, namely Erlotinib.
			assertEquals("Erlotinib", shadowOf(drugs).getResultIntent().getStringExtra("searchname"));
		}
	}
}
