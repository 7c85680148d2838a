/*
 * Drives the contacts, chat, messages-tab, custom-search and patient-match screens end to end
 * under Robolectric, signing in first and checking what each screen shows, toasts or starts. The
 * private helpers build activities, wait for text on screen and find list rows by their text.
 * started() pops the next started intent, so successive calls see successive launches in order.
 * pick() answers a picker with RESULT_OK and a "selected" extra, which the calling screen handles
 * as if the picker itself had returned it.
 */
package com.lorderex.marmot.ui;

import static com.lorderex.marmot.AppRunner.next;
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
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.ui.fragment.MessageFragment;
import com.lorderex.marmot.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;

/** Contacts, chat, the messages tab and patient matching (F1-F6, I1-I5, A10). */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

	/**
	 * Builds MainActivity from the intent signIn returns, so the screen starts as that account
	 * with the shared password, and runs it through setup() so its start-up requests are already
	 * under way.
	 */
	private static MainActivity main(String tel) throws Exception {
		return Robolectric.buildActivity(MainActivity.class, signIn(tel, "123456")).setup().get();
	}

	/** The next activity the screen starts (waiting for it). */
	private static Intent started(final Activity from) throws Exception {
		// A one-slot array lets the lambda hand out the intent it found, since a lambda cannot
		// assign a local variable.
		final Intent[] got = new Intent[1];
		// getNextStartedActivity removes the intent it returns from the shadow's queue, so each
		// call of started() consumes one launch, and a later call waits for the launch after it.
		waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null);
		return got[0];
	}

	/**
	 * Every text in the activity's whole window, taken from the decor view so that toolbars and
	 * tabs are included as well as the content.
	 */
	private static List<String> shown(Activity a) {
		return texts(a.getWindow().getDecorView());
	}

	/** Waits until the screen shows this text. */
	private static void see(final Activity a, final String text) throws Exception {
		// When waitFor gives up it throws an AssertionError; this is rethrown with the texts
		// actually on screen so a failure shows what was there instead.
		try {
			waitFor(() -> shown(a).contains(text));
		} catch (AssertionError e) {
			throw new AssertionError(text + " not in " + shown(a));
		}
	}

	/** The row of the list (laid out on screen) that shows this text. */
	private static View row(Activity a, int listId, String text) throws Exception {
		// Waits for the text first, so the list has been filled before its children are scanned.
		see(a, text);
		// Only laid-out children are searched, so a row scrolled out of view is not found and ends
		// in the AssertionError below.
		ViewGroup list = (ViewGroup) a.findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		throw new AssertionError(text + " not in a row of " + shown(a));
	}

	/**
	 * Checks a chat launch: a VIEW intent on the private-conversation URI whose query carries the
	 * peer's id and display title.
	 */
	private static void assertChat(Intent chat, String targetId, String title) {
		Uri uri = chat.getData();
		assertEquals(Intent.ACTION_VIEW, chat.getAction());
		// clearQuery drops targetId and title, so only scheme, authority and path are compared
		// here, and the two parameters are then checked one at a time.
		assertEquals("rong://com.lorderex.marmot/conversation/private", uri.buildUpon().clearQuery().build().toString());
		assertEquals(targetId, uri.getQueryParameter("targetId"));
		assertEquals(title, uri.getQueryParameter("title"));
	}

	/**
	 * The profile screen reads the doctor's id from the "uid" extra and the display name from
	 * "name".
	 */
	private static DoctorDetailActivity doctor(String uid, String name) throws Exception {
		Intent i = new Intent().putExtra("uid", uid).putExtra("name", name);
		return Robolectric.buildActivity(DoctorDetailActivity.class, i).setup().get();
	}

	/**
	 * Hands the search request to the match screen as a serializable extra; the screen loads its
	 * results from that request.
	 */
	private static MatchPatientActivity match(MatchingPatientRequest r) {
		return Robolectric.buildActivity(MatchPatientActivity.class,
				new Intent().putExtra("MatchingPatientRequest", r)).setup().get();
	}

	/** F1: at start the contacts are fetched and stored, and the chat service is connected with the stored token. */
	@Test
	public void startStoresContactsAndConnectsChat() throws Exception {
		// Emptying the stored contacts and logging out of chat first means what follows can only
		// come from MainActivity's start-up, not from an earlier test.
		DbUtils.getInstance().deleteFriendEntity();
		RongIM.getInstance().logout();
		main("13800000001");
		// Contacts arrive asynchronously, so the test waits for one row to be stored before
		// reading any of them.
		waitFor(() -> DbUtils.getInstance().getFriendEntity("3") != null);
		assertEquals("王芳", DbUtils.getInstance().getFriendEntity("3").getUser_name());
		assertEquals("李明", DbUtils.getInstance().getFriendEntity("2").getUser_name());
		assertEquals("im-token-1", RongIM.getInstance().getToken());
		// The chat SDK must also have user info for the contact, so a conversation can show the
		// contact's name.
		assertEquals("王芳", RongIM.getInstance().getUserInfo("3").getName());
	}

	/** F2: a doctor's profile. */
	@Test
	public void doctorProfile() throws Exception {
		signIn("13800000001", "123456");
		DoctorDetailActivity d = doctor("2", "李明");
		// The hospital text is used as the sign that the profile request has answered, before the
		// full set of texts is checked.
		see(d, "上海市胸科医院");
		assertTrue(shown(d).toString(), shown(d).containsAll(Arrays.asList("李明", "肿瘤科", "上海市", "发消息", "加为联系人")));
	}

	/** F3: a private chat with the doctor carries their id and name. */
	@Test
	public void chatWithDoctor() throws Exception {
		signIn("13800000001", "123456");
		DoctorDetailActivity d = doctor("3", "王芳");
		see(d, "复旦大学附属肿瘤医院");
		// Clicking the consult button must start a private chat with the uid and name the profile
		// was opened with.
		d.findViewById(R.id.btn_consulation).performClick();
		assertChat(started(d), "3", "王芳");
	}

	/** F4: add a doctor to the contacts; the contact list then shows them. */
	@Test
	public void addDoctorToContacts() throws Exception {
		// A second account is used here, for which this doctor is not yet a contact.
		signIn("13800000002", "123456");
		DoctorDetailActivity d = doctor("3", "王芳");
		see(d, "复旦大学附属肿瘤医院");
		d.findViewById(R.id.btn_join_friends).performClick();
		waitFor(() -> "添加成功".equals(toast()));
		// A new contact list is built after the add, so it loads fresh from the server and must
		// contain the added doctor.
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		row(list, R.id.list, "王芳");
	}

	/** F2-F4 rules: adding oneself fails; an unknown doctor is told. */
	@Test
	public void doctorErrors() throws Exception {
		signIn("13800000001", "123456");
		// The signed-in account's own uid is 1, so adding this profile as a contact is refused
		// with the failure toast.
		DoctorDetailActivity me = doctor("1", "张伟");
		see(me, "北京协和医院");
		me.findViewById(R.id.btn_join_friends).performClick();
		waitFor(() -> "添加失败".equals(toast()));
		// Uid 99 matches no doctor, so only a toast appears; the test waits for no profile text.
		doctor("99", "无名");
		waitFor(() -> "医生不存在".equals(toast()));
	}

	/** F5: the contact list, filtered by keyword; a row opens the doctor. */
	@Test
	public void contactListFiltersAndOpensDoctor() throws Exception {
		signIn("13800000001", "123456");
		// typed before the contacts arrive, the filter has nothing to show yet
		ContactListActivity early = Robolectric.buildActivity(ContactListActivity.class).create().get();
		((EditText) early.findViewById(R.id.et_keyword)).setText("王");
		// A fully set-up list, whose contacts do load, unlike the earlier one that was only
		// created.
		ContactListActivity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
		row(list, R.id.list, "李明");
		// Section letters are shown as list entries alongside the names, so both kinds of text are
		// expected.
		assertTrue(shown(list).toString(), shown(list).containsAll(Arrays.asList("通讯录", "L", "王芳", "W")));
		((EditText) list.findViewById(R.id.et_keyword)).setText("王");
		// After filtering, the matching row must still be found while the other contact is gone.
		View wang = row(list, R.id.list, "王芳");
		assertFalse(shown(list).contains("李明"));
		// The section letter of the remaining contact stays visible with it.
		assertTrue(shown(list).toString(), shown(list).contains("W"));
		// The item click goes through the AdapterView as a real tap would; the child index of the
		// row is passed as its position.
		AdapterView<?> lv = (AdapterView<?>) list.findViewById(R.id.list);
		lv.performItemClick(wang, lv.indexOfChild(wang), 0);
		Intent i = started(list);
		assertEquals(DoctorDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("3", i.getStringExtra("uid"));
		assertEquals("王芳", i.getStringExtra("name"));
	}

	/** F6 and I1: the messages tab shows the patient search and leads to the contact list and the auto match. */
	@Test
	public void messagesTabLeadsToContactsAndSearch() throws Exception {
		// Tab 2 of the pager is the messages tab for this account, as its title asserts.
		MainActivity main = main("13800000001");
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals("消息", pager.getAdapter().getPageTitle(2));
		pager.setCurrentItem(2);
		see(main, "自动匹配");
		View tab = null;
		// The MessageFragment's own view is searched, so the texts checked belong to that tab
		// alone and not to the rest of the window.
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MessageFragment) tab = f.getView();
		assertTrue(texts(tab).toString(), texts(tab).containsAll(Arrays.asList("患者检索", "自定义检索", "通讯录")));
		// The right-hand title button leads to the contact list.
		tab.findViewById(R.id.tv_right).performClick();
		next(main, ContactListActivity.class);
		// The custom-search launch must carry the "MessageFragment" flag set to true, which tells
		// that screen where it was opened from.
		tab.findViewById(R.id.btn_custom).performClick();
		Intent custom = started(main);
		assertEquals(CustomSearchActivity.class.getName(), custom.getComponent().getClassName());
		assertTrue(custom.getBooleanExtra("MessageFragment", false));
		// The auto-match button opens the match screen with the signed-in doctor's own request.
		tab.findViewById(R.id.btn_auto).performClick();
		MatchPatientActivity match = next(main, MatchPatientActivity.class);
		// Other doctors' patients sharing a gene or drug with this doctor's: EGFR, KRAS, ERBB2.
		row(match, R.id.list, "王芳");
		row(match, R.id.list, "李明");
	}

	/** A picker screen answers the request it was started with. */
	private static void pick(Activity from, Intent request, String selected) {
		// Robolectric matches the request intent to the startActivityForResult call that started
		// it, so request must be an intent taken from started() on the same activity.
		shadowOf(from).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("selected", selected));
	}

	/**
	 * Opens the custom search with the same "MessageFragment" flag that the messages tab sets.
	 */
	private static CustomSearchActivity customSearch() {
		return Robolectric.buildActivity(CustomSearchActivity.class,
				new Intent().putExtra("MessageFragment", true)).setup().get();
	}

	/** I2: custom search by tumour type; nothing entered, or a level 2 before level 1, is refused. */
	@Test
	public void customSearchByTumourType() throws Exception {
		signIn("13800000001", "123456");
		CustomSearchActivity c = customSearch();
		// With no condition chosen, the search is refused with a toast and nothing is started.
		c.findViewById(R.id.btn_search).performClick();
		assertEquals("至少输入一个查询条件", toast());
		// The level-2 picker is refused until a level-1 type has been picked.
		c.findViewById(R.id.rl_secca).performClick();
		assertEquals("请先选择一级分类", toast());
		c.findViewById(R.id.rl_firstca).performClick();
		Intent first = started(c);
		assertEquals(FirstCaActivity2.class.getName(), first.getComponent().getClassName());
		pick(c, first, "结直肠癌");
		c.findViewById(R.id.btn_search).performClick();
		// The search passes its conditions to the match screen as a MatchingPatientRequest with
		// SEARCH_TYPE "custom".
		MatchPatientActivity m = next(c, MatchPatientActivity.class);
		MatchingPatientRequest r = (MatchingPatientRequest) m.getIntent().getSerializableExtra("MatchingPatientRequest");
		assertEquals("custom", r.getSEARCH_TYPE());
		assertEquals("结直肠癌", r.getTUMOR_TYPE_1());
		row(m, R.id.list, "王芳");
		// Only patients of that tumour type are matched, so the second doctor's row must be
		// absent.
		assertFalse(shown(m).contains("李明"));
	}

	/** I3: pick genes; the picks arrive in the custom search and search with it. */
	@Test
	public void pickGenes() throws Exception {
		signIn("13800000001", "123456");
		CustomSearchActivity c = customSearch();
		c.findViewById(R.id.tv_gene_search_layout).performClick();
		GeneSearchActivity g = next(c, GeneSearchActivity.class);
		g.findViewById(R.id.btn_search).performClick();
		assertEquals("至少输入一个查询条件", toast());
		// Tapping the gene field opens ChooseGeneTypeActivity, whose answer is fed back through
		// pick().
		g.findViewById(R.id.et_gene_layout).performClick();
		Intent choose = started(g);
		assertEquals(ChooseGeneTypeActivity.class.getName(), choose.getComponent().getClassName());
		pick(g, choose, "ALK");
		g.findViewById(R.id.btn_search).performClick();
		GeneSelectActivity s = next(g, GeneSelectActivity.class);
		View alk = row(s, R.id.gv_gene, "ALK");
		// Confirming with nothing ticked is refused with a toast, and the screen stays open.
		s.findViewById(R.id.right_img).performClick();
		assertEquals("没有选择任何基因条件", toast());
		alk.performClick();
		s.findViewById(R.id.right_img).performClick();
		// Once a gene is ticked, confirming finishes the select screen, and the pick shows up in
		// the custom search's gene grid.
		assertTrue(s.isFinishing());
		row(c, R.id.gv_gene, "ALK");
		c.findViewById(R.id.btn_search).performClick();
		MatchPatientActivity m = next(c, MatchPatientActivity.class);
		// The picked genes reach the request's JY field in the format the custom search builds.
		assertEquals("ALK;,", ((MatchingPatientRequest) m.getIntent().getSerializableExtra("MatchingPatientRequest")).getJY());
		row(m, R.id.list, "何卫东");
	}

	/** I4: pick drugs; the picks arrive in the custom search. */
	@Test
	public void pickDrugs() throws Exception {
		signIn("13800000001", "123456");
		CustomSearchActivity c = customSearch();
		c.findViewById(R.id.tv_medical_search_layout).performClick();
		MedicineSearchActivity2 ms = next(c, MedicineSearchActivity2.class);
		ms.findViewById(R.id.btn_search).performClick();
		assertEquals("至少输入一个搜索条件", toast());
		((EditText) ms.findViewById(R.id.et_medicine)).setText("替尼");
		ms.findViewById(R.id.btn_search).performClick();
		MedicineSelectActivity sel = next(ms, MedicineSelectActivity.class);
		// Each tapped cell toggles that drug into the selection, and both picks later show in the
		// custom search's drug grid.
		row(sel, R.id.gv_gene, "吉非替尼").performClick();
		row(sel, R.id.gv_gene, "奥希替尼").performClick();
		sel.findViewById(R.id.right_img).performClick();
		assertTrue(sel.isFinishing());
		row(c, R.id.gv_medical, "吉非替尼");
		row(c, R.id.gv_medical, "奥希替尼");
	}

	/** I5: match results with the row actions: doctor, chat, add contact, patient; a doctor without an account is told. */
	@Test
	public void matchResultRowActions() throws Exception {
		signIn("13800000001", "123456");
		// A request built directly with a tumour type, skipping the search screens.
		MatchingPatientRequest r = new MatchingPatientRequest();
		r.setSEARCH_TYPE("custom");
		r.setTUMOR_TYPE_1("肺癌");
		MatchPatientActivity m = match(r);
		// The message button of a match row whose doctor has no chat account only toasts.
		row(m, R.id.list, "何卫东").findViewById(R.id.btn_msg).performClick();
		assertEquals("医生未注册系统", toast());
		View li = row(m, R.id.list, "李明");
		// The doctor area of the row opens the profile with an "id" extra, not the "uid" extra
		// that doctor() uses.
		li.findViewById(R.id.ll_doctor).performClick();
		Intent doc = started(m);
		assertEquals(DoctorDetailActivity.class.getName(), doc.getComponent().getClassName());
		assertEquals("D002", doc.getStringExtra("id"));
		// The profile opened from that intent must load the same doctor.
		see(Robolectric.buildActivity(DoctorDetailActivity.class, doc).setup().get(), "上海市胸科医院");
		li.findViewById(R.id.btn_msg).performClick();
		// The message button chats with the doctor's chat uid and name.
		assertChat(started(m), "2", "李明");
		li.findViewById(R.id.btn_join_friends).performClick();
		waitFor(() -> "添加成功".equals(toast()));
		// Tapping the rest of the row opens the patient's brief detail screen.
		li.performClick();
		assertEquals(PatientSimpleDetailActivity.class.getName(), started(m).getComponent().getClassName());
		// A tumour type with no matching patients shows the empty note instead of rows.
		r.setTUMOR_TYPE_1("胃癌");
		MatchPatientActivity none = match(r);
		see(none, "没有匹配的患者");
	}

	/** A10: opening from a push notification lands in that chat. */
	@Test
	public void pushOpensChat() throws Exception {
		signIn("13800000001", "123456");
		// The extras a push notification puts on the splash intent: the flag and the chat's target
		// id and title.
		Intent push = new Intent().putExtra("isFromPush", true).putExtra("mTargetId", "3").putExtra("titleStr", "王芳");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
		// The splash forwards to MainActivity, which then opens the chat itself.
		MainActivity main = next(splash, MainActivity.class);
		assertChat(started(main), "3", "王芳");
	}
}
