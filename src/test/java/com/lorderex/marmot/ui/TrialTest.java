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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.TrialsOrdersFilesResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The trial jobs: a trial's orders, new order, delete, order files, enrolling an order, my trials.
 * Native graphics, so the picked photo is a real PNG that the Compressor really decodes and shrinks.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrialTest {

	@Before
	public void signInAsZhang() throws Exception {
		signIn("13800000001", "123456");
	}

	/** Opens a trial's orders with the extras Home's trial carousel puts, and waits for this row. */
	private static MyOrderListActivity orders(String code, String id, String patient) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class)
				.putExtra("trialscode", code).putExtra("trialsid", id);
		MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, intent).setup().get();
		if (patient != null) {
			waitFor(() -> row((ListView) a.findViewById(R.id.list), patient) != null);
		}
		return a;
	}

	/** The row of the list showing this text, as the list's adapter builds it (null if none). */
	private static View row(ListView list, String text) {
		ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, list);
			if (texts(v).contains(text)) {
				return v;
			}
		}
		return null;
	}

	private static String shown(Activity a) {
		return texts(a.getWindow().getDecorView()).toString();
	}

	/** Drags the list down from its top and lets go, as a pull to refresh. */
	private static void pull(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 100; y <= 500; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
	}

	/** A trial order of 张伟's that reached the server by another way (enrolled elsewhere). */
	private static JSONObject addOrder(String id, int trialsId, String code, String patient) throws Exception {
		JSONObject r = JSON.parseObject(String.format("{id:'%s',trials_id:%d,trials_code:'%s',patient_name:'%s',"
				+ "physician_id:'D001',physician_name:'张伟',has_report:false}", id, trialsId, code, patient));
		server().table("orders").add(r);
		return r;
	}

	/** Confirms the latest alert dialog (the delete question). */
	private static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** G1: a trial's orders (the doctor's own only), and a pull shows an order added since. */
	@Test
	public void trialOrdersListedAndRefreshedByPull() throws Exception {
		MyOrderListActivity a = orders("CTONG1509", "1", "张建国");
		String shown = shown(a);
		assertTrue(shown, shown.contains("订单附件组") && shown.contains("张建国") && shown.contains("有报告"));
		assertFalse(shown, shown.contains("赵明"));
		JSONObject added = addOrder("TO-G1", 1, "CTONG1509", "陈刷新");
		ListView list = (ListView) a.findViewById(R.id.list);
		pull(list);
		waitFor(() -> row(list, "陈刷新") != null);
		server().table("orders").remove(added);
	}

	/** G2: "新增" asks for the patient's name and the new order is listed. */
	@Test
	public void addOrderByPatientName() throws Exception {
		MyOrderListActivity a = orders("ORIGIN-ALK02", "2", null);
		a.findViewById(R.id.tv_right).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) d.findViewById(R.id.patientname)).setText("黄新增");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ListView list = (ListView) a.findViewById(R.id.list);
		waitFor(() -> row(list, "黄新增") != null);
		assertEquals("新增成功", toast());
		assertFalse(d.isShowing());
	}

	/** G2's checks: a blank name keeps the dialog open; a name is cut at 18 UTF-8 bytes. */
	@Test
	public void patientNameChecks() throws Exception {
		MyOrderListActivity a = orders("ORIGIN-ALK02", "2", null);
		a.findViewById(R.id.tv_right).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = (EditText) d.findViewById(R.id.patientname);
		name.setText("  ");
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("请您输入患者姓名", toast());
		assertTrue(d.isShowing());
		name.setText("一二三四五六七");
		assertEquals("一二三四五六", name.getText().toString());
		assertEquals("超过最大字数", toast());
	}

	/** G3: an order's delete, once confirmed, drops it; an empty trial says so. */
	@Test
	public void deleteOrder() throws Exception {
		addOrder("TO-G3", 3, "ORIGIN-KRAS01", "马删除");
		MyOrderListActivity a = orders("ORIGIN-KRAS01", "3", "马删除");
		ListView list = (ListView) a.findViewById(R.id.list);
		row(list, "马删除").findViewById(R.id.gotobtn).performClick();
		confirm();
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("删除成功", toast());
		assertTrue(shown(a), shown(a).contains("暂无订单"));
	}

	/** G4: an order's files: pick a type and a photo; it is compressed, uploaded, listed, deleted. */
	@Test
	public void orderFilesUploadAndDelete() throws Exception {
		MyOrderListActivity orders = orders("CTONG1509", "1", "张建国");
		row((ListView) orders.findViewById(R.id.list), "张建国").performClick();
		OrderFileListActivity a = next(orders, OrderFileListActivity.class);
		ListView list = (ListView) a.findViewById(R.id.list);
		waitFor(() -> row(list, "病理报告") != null && row(list, "知情同意书") != null);
		int before = list.getAdapter().getCount();

		a.findViewById(R.id.sendfiles).performClick();
		Dialog types = ShadowDialog.getLatestDialog();
		ListView typeList = (ListView) types.findViewById(R.id.lv_remain_item);
		assertEquals("影像资料", texts(typeList.getAdapter().getView(1, null, typeList)).get(0));
		typeList.performItemClick(null, 1, 1);
		Dialog photo = ShadowDialog.getLatestDialog();
		photo.findViewById(R.id.select_img).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(0x11, pick.requestCode);

		File png = new File(a.getFilesDir(), "ct.png");
		Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3CABB7);
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ArrayList<String> paths = new ArrayList<>();
		paths.add(png.getAbsolutePath());
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
		waitFor(() -> list.getAdapter().getCount() == before + 1 && row(list, "影像资料") != null);
		assertEquals("保存成功", toast());
		// The new last row's picture, as kept by the server: subsampled by the Compressor towards 640x360.
		TrialsOrdersFilesResponse.ReasonBean kept = (TrialsOrdersFilesResponse.ReasonBean) list.getItemAtPosition(before - 1);
		BufferedImage uploaded = ImageIO.read(new URL(kept.getFile_path() + kept.getFile_name()));
		assertEquals("800x600", uploaded.getWidth() + "x" + uploaded.getHeight());

		row(list, "影像资料").findViewById(R.id.gotobtn).performClick();
		confirm();
		waitFor(() -> list.getAdapter().getCount() == before);
		assertEquals("删除成功", toast());
		assertTrue(row(list, "影像资料") == null);
		a.onBackPressed(); // the orders screen is told that files changed
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	/** G5: from a patient's row, tick a trial and send: the order is enrolled and listed there. */
	@Test
	public void enrolOrderInTrials() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrialsActivity.class).putExtra("orderid", "OD201703002");
		MyTrialsActivity a = Robolectric.buildActivity(MyTrialsActivity.class, intent).setup().get();
		ExpandableListView groups = (ExpandableListView) a.findViewById(R.id.expandablelistview);
		waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
		String shown = shown(a);
		assertTrue(shown, shown.contains("肺癌") && shown.contains("ALK阳性肺癌二代抑制剂耐药后治疗研究"));
		groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups).performClick();
		a.findViewById(R.id.sendbtn).performClick();
		waitFor(a::isFinishing);
		assertEquals("入组成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		orders("ORIGIN-ALK02", "2", "李秀英");
	}

	/** G5's checks: nothing ticked asks first; an order the server refuses says the send failed. */
	@Test
	public void enrolChecks() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrialsActivity.class).putExtra("orderid", "OD201702011");
		MyTrialsActivity a = Robolectric.buildActivity(MyTrialsActivity.class, intent).setup().get();
		ExpandableListView groups = (ExpandableListView) a.findViewById(R.id.expandablelistview);
		waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
		a.findViewById(R.id.sendbtn).performClick();
		assertEquals("请选择后，再进行提交", toast());
		groups.getExpandableListAdapter().getChildView(1, 0, false, null, groups).performClick();
		a.findViewById(R.id.sendbtn).performClick();
		waitFor(() -> "提交失败，请重试".equals(toast()));
		assertFalse(a.isFinishing());
	}

	/** G6: my trials, by group; a trial opens its orders. */
	@Test
	public void myTrialsShown() throws Exception {
		MyAreaActivity a = Robolectric.buildActivity(MyAreaActivity.class).setup().get();
		waitFor(() -> shown(a).contains("实体瘤"));
		String shown = shown(a);
		assertTrue(shown, shown.contains("TRIALS") && shown.contains("肺癌") && shown.contains("KRAS G12C突变实体瘤靶向治疗研究"));
		ExpandableListView groups = (ExpandableListView) a.findViewById(R.id.expandablelistview);
		groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).performClick();
		MyOrderListActivity orders = next(a, MyOrderListActivity.class);
		waitFor(() -> shown(orders).contains("张建国"));
	}
}
