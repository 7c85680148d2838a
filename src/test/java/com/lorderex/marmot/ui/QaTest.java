/*
 * Exercises the Q&A tab and the question and answer screens under Robolectric: browsing,
 * filtering, subscribing to tags, asking, answering, liking, voting, editing and deleting. Tests
 * reach the screens either through qaTab, which signs in and selects pager page 3, or by building
 * QuestionDetailActivity directly with detail. A screen started by another is built from the
 * intent that the shadow recorded, and its result is handed back to the starter with
 * receiveResult. Taps go through tap, which finds a visible TextView by its exact text and clicks
 * the nearest ancestor that has a click listener. Rows are read from the adapter wrapped inside
 * the list's HeaderViewListAdapter.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.fragment.QuestionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The Q&A jobs E1-E11, through the Q&A tab of the five-tab main screen. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {

	/** E1: the tab lists ten questions, "查看更多" loads the rest, the search keeps the matches. */
	@Test
	public void browseLoadMoreAndSearch() throws Exception {
		final QuestionFragment qa = qaTab();
		final ListView list = list(qa.getView());
		// The first page holds ten questions; more taps the footer, and the next page from the
		// server takes the count past ten.
		assertEquals(10, rows(list).size());
		more(list);
		waitFor(() -> rows(list).size() > 10);
		// Joining every row into one string lets a single contains check cover any row.
		assertTrue(rows(list).toString(), String.join("", rows(list)).contains("ALK融合肺癌脑转移首选哪种靶向药？"));
		EditText search = (EditText) qa.getView().findViewById(R.id.et_search);
		search.setText("BRCA");
		qa.getView().findViewById(R.id.searchbtn).performClick();
		// Two of the seeded questions match the query.
		waitFor(() -> rows(list).size() == 2);
		// Row texts are joined with single spaces, so the title and its tags appear
		// space-separated.
		assertTrue(rows(list).get(0), rows(list).get(0).contains("BRCA1胚系突变的家属需要做检测吗？ BRCA1 乳腺癌"));
		assertTrue(rows(list).get(1), rows(list).get(1).contains("卵巢癌BRCA野生型能用PARP抑制剂维持吗？"));
	}

	/** E2: the filter screen opens on the current kind; "我参与的" lists my answers, a row opens the answer. */
	@Test
	public void filterByKind() throws Exception {
		QuestionFragment qa = qaTab();
		MainActivity main = (MainActivity) qa.getActivity();
		tap(qa.getView(), "筛选");
		Intent open = shadowOf(main).getNextStartedActivity();
		// A default of -1 makes a missing extra fail instead of passing as 0.
		assertEquals(0, open.getIntExtra("FOCUS_INDEX", -1));
		QuestionFilterActivity filter = Robolectric.buildActivity(QuestionFilterActivity.class, open).setup().get();
		tap(decor(filter), "我参与的");
		// Choosing a kind finishes the filter screen at once. Its result code and intent are then
		// handed to the main screen by hand.
		assertTrue(filter.isFinishing());
		shadowOf(main).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
		final ListView list = list(qa.getView());
		waitFor(() -> String.join("", rows(list)).contains("需看C797S与T790M是顺式还是反式"));
		// Kind 4 is the one the choice selected.
		assertEquals(4, qa.getqType());
		tapRow(list, "需看C797S与T790M是顺式还是反式");
		assertEquals("1", next(main, AnswerDetailActivity.class).getIntent().getStringExtra("A_ID"));
	}

	/** E3: subscribed tags load; a tumour and a custom tag are added; going back saves them and lists their questions. */
	@Test
	public void subscribeTags() throws Exception {
		QuestionFragment qa = qaTab();
		MainActivity main = (MainActivity) qa.getActivity();
		tap(qa.getView(), "订阅");
		Intent open = shadowOf(main).getNextStartedActivity();
		// tags picked before the list arrives are shown
		BookActivity early = Robolectric.buildActivity(BookActivity.class, open).create().get();
		// Request 2000 carries a "selected" extra and request 3000 an "edittext" extra, the same
		// shapes that addTag later returns from FirstCaActivity2 and EditTextActivity; here they
		// are passed straight to onActivityResult.
		early.onActivityResult(2000, Activity.RESULT_OK, new Intent().putExtra("selected", "乳腺癌"));
		early.onActivityResult(3000, Activity.RESULT_OK, new Intent().putExtra("edittext", "靶向耐药"));
		assertEquals(2, ((GridView) early.findViewById(R.id.gv_child)).getAdapter().getCount());
		// A fully set-up screen is backed out of at once and its result given to the main screen
		// before 订阅 is opened again.
		BookActivity book = Robolectric.buildActivity(BookActivity.class, open).setup().get();
		book.onBackPressed();
		shadowOf(main).receiveResult(open, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		tap(qa.getView(), "订阅");
		open = shadowOf(main).getNextStartedActivity();
		book = Robolectric.buildActivity(BookActivity.class, open).setup().get();
		final GridView tags = (GridView) book.findViewById(R.id.gv_child);
		// The reopened screen starts from the two tags the server now holds.
		waitFor(() -> tags.getAdapter().getCount() == 2);
		addTag(book, "癌症类型", FirstCaActivity2.class, "selected", "乳腺癌");
		addTag(book, "自定义", EditTextActivity.class, "edittext", "靶向耐药");
		// Two loaded tags plus two added make four, with the custom tag last at index 3.
		assertEquals(4, tags.getAdapter().getCount());
		assertEquals("靶向耐药", tags.getAdapter().getItem(3));
		tap(decor(book), "返回");
		// The screen finishes after the tap rather than during it, so the test waits for it before
		// reading its result code.
		waitFor(book::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
		shadowOf(main).receiveResult(open, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		final ListView list = list(qa.getView());
		waitFor(() -> String.join("", rows(list)).contains("BRCA1胚系突变的家属需要做检测吗？"));
		// Kind 2 lists the questions of the subscribed tags.
		assertEquals(2, qa.getqType());
	}

	/** E4: asking needs a title, then tags; the question with its photo heads the list. */
	@Test
	public void askWithPhotoAndTags() throws Exception {
		QuestionFragment qa = qaTab();
		MainActivity main = (MainActivity) qa.getActivity();
		tap(qa.getView(), "提问");
		AddQuestionActivity add = next(main, AddQuestionActivity.class);
		tap(decor(add), "下一步");
		// With an empty title the next step is refused with a toast.
		assertEquals("请添加问题标题", toast());
		((EditText) add.findViewById(R.id.et_title)).setText("EGFR 20外显子插入突变用什么药？");
		pickPhoto(add);
		tap(decor(add), "下一步");
		AddQuestionTagActivity tag = next(add, AddQuestionTagActivity.class);
		tap(decor(tag), "发布");
		assertEquals("标签不能为空", toast());
		tap(decor(tag), "+ 添加标签");
		tap(popup(), "基因类型");
		Intent gene = shadowOf(tag).getNextStartedActivity();
		assertEquals(ChooseGeneTypeActivity.class.getName(), gene.getComponent().getClassName());
		// The gene picker's answer is given back by hand as the "selected" extra.
		shadowOf(tag).receiveResult(gene, Activity.RESULT_OK, new Intent().putExtra("selected", "EGFR"));
		tap(decor(tag), "发布");
		waitFor(() -> "发布成功".equals(toast()));
		// Publishing finishes both the tag screen and the ask screen.
		assertTrue(tag.isFinishing() && add.isFinishing());
		final ListView list = list(qa.getView());
		// rowWith with "" gives the first row, the newest question. Its joined text runs title,
		// tag, then the zero counts.
		waitFor(() -> String.valueOf(rowWith(list, "")).contains("EGFR 20外显子插入突变用什么药？ EGFR 0 收藏 · 0 评论"));
		// Row 0, read through the wrapped adapter, shows one picture, the uploaded photo.
		assertEquals(1, photos(row(list, 0)));
	}

	/** E5: a row opens the question: author, tags and the first ten answers; "查看更多" loads the rest. */
	@Test
	public void questionDetailPagesAnswers() throws Exception {
		QuestionFragment qa = qaTab();
		final ListView list = list(qa.getView());
		more(list);
		waitFor(() -> String.join("", rows(list)).contains("ALK融合肺癌脑转移首选哪种靶向药？"));
		tapRow(list, "ALK融合肺癌脑转移首选哪种靶向药？");
		QuestionDetailActivity detail = next(qa.getActivity(), QuestionDetailActivity.class);
		final ListView answers = list(decor(detail));
		// Answers arrive ten to a page; more must bring in an eleventh.
		waitFor(() -> rows(answers).size() == 10);
		List<String> head = texts(decor(detail));
		assertTrue(head.toString(), head.containsAll(java.util.Arrays.asList("李明", "上海市胸科医院",
				"ALK融合肺癌脑转移首选哪种靶向药？", "ALK", "肺腺癌", "阿来替尼和劳拉替尼入脑效果比较如何？", "0收藏")));
		// The first answer's text starts with its author's name.
		assertTrue(rows(answers).get(0), rows(answers).get(0).startsWith("王芳 "));
		more(answers);
		waitFor(() -> rows(answers).size() == 11);
		assertTrue(rows(answers).get(10).contains("第11位回复"));
	}

	/** E6: "收藏" toggles the like and its count. */
	@Test
	public void likeAndUnlike() throws Exception {
		signIn("13800000001", "123456");
		// detail builds the screen straight from Q_ID 2 after signing in, without going through
		// the tab.
		QuestionDetailActivity detail = detail("2");
		final TextView count = (TextView) detail.findViewById(R.id.tv_fav);
		// The count starts at 2; the first tap drops it to 1 and the second brings it back to 2.
		assertEquals("2收藏", count.getText().toString());
		tap(decor(detail), "收藏");
		waitFor(() -> "1收藏".equals(count.getText().toString()));
		tap(decor(detail), "收藏");
		waitFor(() -> "2收藏".equals(count.getText().toString()));
		// After the two taps, the like label must show the blue3 colour.
		assertEquals(detail.getResources().getColor(R.color.blue3), ((TextView) detail.findViewById(R.id.tv_dofav)).getCurrentTextColor());
	}

	/** E7: the author edits a question (it is published anew), then deletes it. */
	@Test
	public void editAndDeleteOwnQuestion() throws Exception {
		QuestionFragment qa = qaTab();
		final ListView list = list(qa.getView());
		tapRow(list, "KRAS G12C突变肺癌有哪些临床试验可以入组？");
		QuestionDetailActivity detail = next(qa.getActivity(), QuestionDetailActivity.class);
		// The right menu button must become visible before the tap, because find skips views that
		// are not visible.
		waitFor(() -> detail.findViewById(R.id.right).getVisibility() == View.VISIBLE);
		tap(decor(detail), "更多");
		tap(popup(), "编辑");
		AddQuestionActivity edit = next(detail, AddQuestionActivity.class);
		EditText title = (EditText) edit.findViewById(R.id.et_title);
		assertEquals("KRAS G12C突变肺癌有哪些临床试验可以入组？", title.getText().toString());
		title.setText("KRAS G12C突变肺癌可入组的临床试验（已编辑）");
		tap(decor(edit), "下一步");
		AddQuestionTagActivity tags = next(edit, AddQuestionTagActivity.class);
		GridView grid = (GridView) tags.findViewById(R.id.gv_child);
		// The three tags of the old question are carried into the edit.
		assertEquals(3, grid.getAdapter().getCount());
		// with no tags the new question is refused once the old one is deleted; the tags put back, it is published
		while (grid.getAdapter().getCount() > 0) grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_close).performClick();
		tap(decor(tags), "发布");
		waitFor(() -> "标签不能为空".equals(toast()));
		addTag(tags, "基因类型", ChooseGeneTypeActivity.class, "selected", "KRAS");
		addTag(tags, "癌症类型", FirstCaActivity2.class, "selected", "肺腺癌");
		addTag(tags, "自定义", EditTextActivity.class, "edittext", "临床试验");
		tap(decor(tags), "发布");
		waitFor(() -> "发布成功".equals(toast()));
		// Publishing finishes both the old question's detail screen and the edit screen.
		assertTrue(detail.isFinishing() && edit.isFinishing());
		waitFor(() -> String.valueOf(rowWith(list, "")).contains("KRAS G12C突变肺癌可入组的临床试验（已编辑） KRAS 肺腺癌 临床试验"));
		// The old title is no longer anywhere in the list.
		assertTrue(!String.join("", rows(list)).contains("有哪些临床试验可以入组"));
		tapRow(list, "（已编辑）");
		final QuestionDetailActivity again = next(qa.getActivity(), QuestionDetailActivity.class);
		waitFor(() -> again.findViewById(R.id.right).getVisibility() == View.VISIBLE);
		tap(decor(again), "更多");
		tap(popup(), "删除");
		waitFor(() -> "删除成功".equals(toast()));
		assertTrue(again.isFinishing());
		waitFor(() -> !String.join("", rows(list)).contains("（已编辑）"));
	}

	/** E8: an answer needs text; with a photo it shows under the question. */
	@Test
	public void answerWithPhoto() throws Exception {
		signIn("13800000001", "123456");
		QuestionDetailActivity detail = detail("2");
		tap(decor(detail), "撰写评论");
		AddAnswerActivity add = next(detail, AddAnswerActivity.class);
		tap(decor(add), "发布");
		// An empty answer is refused with a toast.
		assertEquals("请撰写评论", toast());
		((EditText) add.findViewById(R.id.et_reply)).setText("先做患者的全基因胚系检测，再对亲属做位点验证。");
		pickPhoto(add);
		tap(decor(add), "发布");
		waitFor(() -> "发布成功".equals(toast()));
		assertTrue(add.isFinishing());
		final ListView answers = list(decor(detail));
		waitFor(() -> String.join("", rows(answers)).contains("先做患者的全基因胚系检测，再对亲属做位点验证。"));
		// The new answer is the last row, and it shows one picture.
		assertEquals(1, photos(row(answers, rows(answers).size() - 1)));
	}

	/** E9: agree, then disagree, in the answer detail; the question's answer row follows. */
	@Test
	public void agreeAndDisagree() throws Exception {
		signIn("13800000001", "123456");
		QuestionDetailActivity detail = detail("1");
		final ListView answers = list(decor(detail));
		tapRow(answers, "建议同时查一下MET扩增");
		AnswerDetailActivity answer = next(detail, AnswerDetailActivity.class);
		waitFor(() -> texts(decor(answer)).contains("王芳"));
		assertTrue(texts(decor(answer)).contains("EGFR T790M阳性患者奥希替尼耐药后怎么办？"));
		// the question's photo opens the viewer
		((GridView) answer.findViewById(R.id.gv_child)).getAdapter().getView(0, null, null).findViewById(R.id.iv_photo).performClick();
		assertTrue(shadowOf(answer).getNextStartedActivity().getStringExtra("imgurl").endsWith("/img/q1.png"));
		final TextView agree = (TextView) answer.findViewById(R.id.tv_agree);
		tap(decor(answer), "赞同");
		// The agree label turns 0xFF259DF6 after agreeing and 0xFF666666 after disagreeing, while
		// the question screen's row shows the counts.
		waitFor(() -> agree.getCurrentTextColor() == 0xFF259DF6);
		waitFor(() -> String.valueOf(rowWith(answers, "MET扩增")).contains("1赞同·0反对"));
		tap(decor(answer), "反对");
		waitFor(() -> agree.getCurrentTextColor() == 0xFF666666);
		answer.onBackPressed();
		// The second count check on the question's row follows onBackPressed.
		waitFor(() -> String.valueOf(rowWith(answers, "MET扩增")).contains("0赞同·1反对"));
	}

	/** E10: the author edits an answer (it is written anew), then deletes it; the question follows. */
	@Test
	public void editAndDeleteOwnAnswer() throws Exception {
		signIn("13800000001", "123456");
		QuestionDetailActivity detail = detail("6");
		tap(decor(detail), "撰写评论");
		AddAnswerActivity write = next(detail, AddAnswerActivity.class);
		((EditText) write.findViewById(R.id.et_reply)).setText("可以考虑双靶联合。");
		tap(decor(write), "发布");
		final ListView answers = list(decor(detail));
		// The new answer has to appear in the question's list before it can be tapped.
		waitFor(() -> rowWith(answers, "双靶联合") != null);
		tapRow(answers, "可以考虑双靶联合。");
		AnswerDetailActivity answer = next(detail, AnswerDetailActivity.class);
		waitFor(() -> answer.findViewById(R.id.right).getVisibility() == View.VISIBLE);
		tap(decor(answer), "更多");
		tap(popup(), "编辑评论");
		AddAnswerActivity edit = next(answer, AddAnswerActivity.class);
		EditText text = (EditText) edit.findViewById(R.id.et_reply);
		assertEquals("可以考虑双靶联合。", text.getText().toString());
		// The answer screen reopened for editing carries the old text and the edit title.
		assertTrue(texts(decor(edit)).contains("编辑评论"));
		text.setText("可以考虑康奈非尼联合西妥昔单抗。");
		tap(decor(edit), "发布");
		waitFor(() -> rowWith(answers, "康奈非尼") != null);
		// The edited answer replaces the old one in the list, and the answer detail screen has
		// finished.
		assertTrue(answer.isFinishing() && rowWith(answers, "双靶联合") == null);
		tapRow(answers, "康奈非尼");
		AnswerDetailActivity again = next(detail, AnswerDetailActivity.class);
		waitFor(() -> again.findViewById(R.id.right).getVisibility() == View.VISIBLE);
		tap(decor(again), "更多");
		tap(popup(), "删除评论");
		waitFor(() -> "删除成功".equals(toast()));
		// After the delete, the answer screen has set result code 2001 for the question screen.
		assertEquals(2001, shadowOf(again).getResultCode());
		waitFor(() -> rowWith(answers, "康奈非尼") == null);
	}

	/** E11: the author of a question, and of an answer, opens the doctor's profile. */
	@Test
	public void authorOpensDoctorProfile() throws Exception {
		signIn("13800000001", "123456");
		QuestionDetailActivity detail = detail("1");
		tap(decor(detail), "李明");
		Intent doctor = shadowOf(detail).getNextStartedActivity();
		assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
		// The question author's name starts the doctor profile with that author's uid and name.
		assertEquals("2", doctor.getStringExtra("uid"));
		assertEquals("李明", doctor.getStringExtra("name"));
		tapRow(list(decor(detail)), "建议同时查一下MET扩增");
		AnswerDetailActivity answer = next(detail, AnswerDetailActivity.class);
		waitFor(() -> texts(decor(answer)).contains("王芳"));
		tap(decor(answer), "王芳");
		doctor = shadowOf(answer).getNextStartedActivity();
		assertEquals(DoctorDetailActivity.class.getName(), doctor.getComponent().getClassName());
		// The answer author's name opens uid 3.
		assertEquals("3", doctor.getStringExtra("uid"));
	}

	/** The checks: lengths of title, description and answer; duplicate and blank tags; no menu for others' posts. */
	@Test
	public void checksAndAuthorOnlyMenus() throws Exception {
		signIn("13800000001", "123456");
		AddQuestionActivity ask = Robolectric.buildActivity(AddQuestionActivity.class).setup().get();
		EditText title = (EditText) ask.findViewById(R.id.et_title);
		// A 101-character string is made by replacing each of 101 NUL chars, one past the 100
		// limit. The max-length hint shows as soon as the text is set, before any tap.
		title.setText(new String(new char[101]).replace('\0', '问'));
		assertEquals(View.VISIBLE, ask.findViewById(R.id.tv_maxlength).getVisibility());
		tap(decor(ask), "下一步");
		assertEquals("问题标题限制在100个字以内", toast());
		title.setText("标题");
		// A short title hides the hint again.
		assertEquals(View.GONE, ask.findViewById(R.id.tv_maxlength).getVisibility());
		((EditText) ask.findViewById(R.id.et_des)).setText(new String(new char[301]).replace('\0', '述'));
		tap(decor(ask), "下一步");
		assertEquals("添加问题说明限制在300个字以内", toast());
		// Built with no intent, as a new answer.
		AddAnswerActivity reply = Robolectric.buildActivity(AddAnswerActivity.class).setup().get();
		((EditText) reply.findViewById(R.id.et_reply)).setText(new String(new char[301]).replace('\0', '答'));
		tap(decor(reply), "发布");
		assertEquals("撰写评论限制在300个字以内", toast());

		BookActivity book = Robolectric.buildActivity(BookActivity.class).setup().get();
		final GridView tags = (GridView) book.findViewById(R.id.gv_child);
		waitFor(() -> tags.getAdapter().getCount() > 0);
		int had = tags.getAdapter().getCount();
		// Adding the first existing tag again and a blank custom tag must both leave the count as
		// it was.
		addTag(book, "基因类型", ChooseGeneTypeActivity.class, "selected", (String) tags.getAdapter().getItem(0));
		addTag(book, "自定义", EditTextActivity.class, "edittext", "  ");
		assertEquals(had, tags.getAdapter().getCount());

		// Question 1 was posted by another user, so its menu stays gone, while an answer by the
		// signed-in user shows one.
		QuestionDetailActivity other = detail("1");
		assertEquals(View.GONE, other.findViewById(R.id.right).getVisibility());
		tapRow(list(decor(other)), "需看C797S");
		AnswerDetailActivity mine = next(other, AnswerDetailActivity.class);
		waitFor(() -> mine.findViewById(R.id.right).getVisibility() == View.VISIBLE);
	}

	// ---- helpers ----

	/** The question detail screen as a list row opens it, once loaded. */
	static QuestionDetailActivity detail(String qId) throws Exception {
		// Built straight from Q_ID, so no list row or tab is needed; callers sign in first.
		final QuestionDetailActivity d = Robolectric.buildActivity(QuestionDetailActivity.class,
				new Intent().putExtra("Q_ID", qId)).setup().get();
		final ListView answers = list(decor(d));
		waitFor(() -> texts(answers).size() > 3);
		return d;
	}

	/** Picks a tag through the subscribe/add-tag popup; the picker screen answers as it would. */
	static void addTag(Activity a, String choice, Class<?> picker, String key, String value) {
		// Subscribe screens open the popup through 订阅 and add-tag screens through "+ 添加标签". The
		// chosen entry must start exactly the given picker class, whose result with key and value
		// is then delivered as RESULT_OK.
		tap(decor(a), a instanceof BookActivity ? "订阅" : "+ 添加标签");
		tap(popup(), choice);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), open.getComponent().getClassName());
		shadowOf(a).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra(key, value));
	}

	/** The add-photo cell, "从相册选择", a picture from the gallery, its crop (the UCrop stand-in's result), and the upload. */
	static void pickPhoto(Activity a) throws Exception {
		GridView grid = (GridView) a.findViewById(R.id.gv_child);
		ListAdapter cells = grid.getAdapter();
		// The add-photo cell is the grid's last cell. A fresh view is built from the adapter and
		// clicked, so its own listener runs.
		cells.getView(cells.getCount() - 1, null, grid).findViewById(R.id.iv_photo).performClick();
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		// A real 40 by 30 PNG is written to a temp file, so the crop and upload steps get a
		// readable image.
		File png = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery result carries the file's Uri. The next started intent must be the crop of
		// that same Uri, and its result returns the file as UCrop's output.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent crop = shadowOf(a).getNextStartedActivity();
		assertEquals(Uri.fromFile(png), crop.getData());
		shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(png)));
		final int had = cells.getCount();
		// Once the upload ends, the grid grows by exactly one cell and the success toast shows.
		waitFor(() -> cells.getCount() == had + 1);
		assertEquals("上传成功", toast());
	}

	static View decor(Activity a) {
		return a.getWindow().getDecorView();
	}

	static View popup() {
		// The latest popup window comes from the application shadow, so it must have been shown by
		// the tap just before.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	static View row(ListView list, int i) {
		// The cast relies on the list having a HeaderViewListAdapter. Index i counts the wrapped
		// adapter's rows, not list positions.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(i, null, list);
	}

	/** The pictures a row shows. */
	static int photos(View row) {
		return ((GridView) row.findViewById(R.id.gv_child)).getAdapter().getCount();
	}

	/** The first row holding the text (the first row for ""), or null. */
	static String rowWith(ListView list, String text) {
		// Every string contains "", so rowWith(list, "") gives the first row, or null for an empty
		// list.
		for (String r : rows(list)) if (r.contains(text)) return r;
		return null;
	}

	static void tapRow(ListView list, String text) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				// The index found in the joined texts picks a freshly built view of the same row,
				// whose click runs the row's handler.
				row(list, i).performClick();
				return;
			}
		}
		// The error lists every row to show what was there instead.
		throw new AssertionError("no row with " + text + " in " + rows);
	}

	/** Signs in as 张伟 (five tabs) and opens the Q&A tab once its first page has arrived. */
	static QuestionFragment qaTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13800000001", "123456")).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		QuestionFragment qa = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof QuestionFragment) qa = (QuestionFragment) f;
		}
		final ListView list = list(qa.getView());
		// The adapter may still be null until the first page arrives, so both conditions are
		// checked.
		waitFor(() -> list.getAdapter() != null && rows(list).size() > 0);
		return qa;
	}

	static ListView list(View root) {
		return (ListView) root.findViewById(R.id.list);
	}

	/** The adapter's rows (without the list's own header and footer), each as its texts. */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		// The wrapped adapter leaves out the list's header and footer views, so index 0 is the
		// first real row.
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < a.getCount(); i++) out.add(String.join(" ", texts(a.getView(i, null, list))));
		return out;
	}

	/** Taps the list's "查看更多" footer (its last row, off screen on the small test window). */
	static void more(ListView list) {
		// The footer is the last position of the list's own adapter. Building it with getView lets
		// it be tapped although it is off screen.
		tap(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "查看更多");
	}

	/** Taps the shown text as a user would: the clickable view that holds it. */
	static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
	}

	private static View find(View v, String text) {
		// Views that are not visible are skipped with all their children, so only what a user
		// could see can be tapped. The search is depth first, returns the first exact text match
		// in child order, and gives null when none matches.
		if (v.getVisibility() != View.VISIBLE) return null;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}
}
