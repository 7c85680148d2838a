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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
		assertEquals(10, rows(list).size());
		more(list);
		waitFor(() -> rows(list).size() > 10);
		assertTrue(rows(list).toString(), String.join("", rows(list)).contains("ALK融合肺癌脑转移首选哪种靶向药？"));
		EditText search = (EditText) qa.getView().findViewById(R.id.et_search);
		search.setText("BRCA");
		qa.getView().findViewById(R.id.searchbtn).performClick();
		waitFor(() -> rows(list).size() == 2);
		assertTrue(rows(list).get(0), rows(list).get(0).contains("卵巢癌BRCA野生型能用PARP抑制剂维持吗？"));
		assertTrue(rows(list).get(1), rows(list).get(1).contains("BRCA1胚系突变的家属需要做检测吗？ BRCA1 乳腺癌 2 收藏 · 1 评论 · "));
	}

	// ---- helpers ----

	/** Signs in as 张伟 (five tabs) and opens the Q&A tab once its first page has arrived. */
	static QuestionFragment qaTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn("13800000001", "123456")).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		QuestionFragment qa = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof QuestionFragment) qa = (QuestionFragment) f;
		}
		final ListView list = list(qa.getView());
		waitFor(() -> list.getAdapter() != null && rows(list).size() > 0);
		return qa;
	}

	static ListView list(View root) {
		return (ListView) root.findViewById(R.id.list);
	}

	/** The adapter's rows (without the list's own header and footer), each as its texts. */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < a.getCount(); i++) out.add(String.join(" ", texts(a.getView(i, null, list))));
		return out;
	}

	/** Taps the list's "查看更多" footer (its last row, off screen on the small test window). */
	static void more(ListView list) {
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
