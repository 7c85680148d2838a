/*
 * Signs in, opens patient P1001's detail screen on its report tab and drives the share dialog of
 * the first report row, reading each share's result from the newest log entry under the
 * ShareAction tag. The link from the first share is fetched over HTTP and compared byte for byte
 * with the token-signed download. The second test builds the WeChat callback activity, checks that
 * the manifest exports it and that it finishes at once.
 */
package com.lorderex.marmot.share;

import static com.lorderex.marmot.AppRunner.signIn;
import static com.lorderex.marmot.AppRunner.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.base.common.net.HeadItem;
import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.ui.fragment.ReportFragment;
import com.lorderex.marmot.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sharing a report through the share dialog, and the WeChat callback screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Taken from the detail screen's fragments after the tab click; open() needs it set.
	 */
	private ReportFragment reports;

	/** The share dialog of the patient's first report (RC17030001), opened with that row's pdf_path. */
	private Dialog open() {
		reports.clicksharebtn(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private String shared() {
		// Only the newest ShareAction entry counts, so each check must follow its own click; with
		// no entries, size() - 1 is -1 and get throws.
		return ShadowLog.getLogsForTag("ShareAction").get(ShadowLog.getLogsForTag("ShareAction").size() - 1).msg;
	}

	private static byte[] fetch(String url) throws Exception {
		// getInputStream throws on an HTTP error status, which fails the test.
		try (InputStream in = ((HttpURLConnection) new URL(url).openConnection()).getInputStream()) {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read gives -1 at end of stream, which ends the loop.
			for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
			return b.toByteArray();
		}
	}

	/**
	 * J1: QQ and WeChat get the report's link card, mail its text; each closes the dialog, as does
	 * cancel. The link, fetched without a token, gives the report's PDF, as the signed download does.
	 */
	@Test
	public void shareReportThroughDialog() throws Exception {
		signIn("13800000001", "123456");
		Intent it = new Intent(RuntimeEnvironment.getApplication(), PatientDetailActivity.class).putExtra("ID", "P1001");
		PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class, it).setup().get();
		detail.findViewById(R.id.rl_tab2).performClick();
		for (Object f : detail.getSupportFragmentManager().getFragments())
			if (f instanceof ReportFragment) reports = (ReportFragment) f;
		ListView list = reports.getView().findViewById(R.id.list);
		// The count includes header and footer views, so report rows exist only once it exceeds
		// both; idling the main looper lets the list answer arrive.
		waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

		Dialog dialog = open();
		dialog.findViewById(R.id.QQFriend).performClick();
		// The QQ line is channel, title, link, then text, split on spaces, so field 2 is the link.
		String link = shared().split(" ")[2];
		assertTrue(link, link.endsWith("/report/RC17030001.pdf"));
		assertEquals("QQ 土拨鼠博士分享 " + link + " 张建国患者的电子报告", shared());
		assertFalse(dialog.isShowing());
		// Fetched without a token.
		byte[] pdf = fetch(link);
		// ISO-8859-1 maps each byte to one char, so binary content can be checked for the PDF
		// header.
		assertTrue(new String(pdf, "ISO-8859-1").startsWith("%PDF"));
		// Same host, with the path swapped for the signed download of the same report code.
		assertArrayEquals(fetch(link.replace("report/RC17030001.pdf", "patient/Patient/downloadReport.json?TOKEN="
				+ HeadItem.getInstance().getToken() + "&REPORT_CODE=RC17030001")), pdf);

		// Each share closes its dialog, so every step opens a fresh one.
		open().findViewById(R.id.WeChatCircle).performClick();
		assertEquals("WEIXIN 土拨鼠博士分享 " + link + " 张建国患者的电子报告", shared());

		dialog = open();
		dialog.findViewById(R.id.Mail).performClick();
		// Mail joins text and link with no space.
		assertEquals("EMAIL 张建国患者的电子报告" + link, shared());
		assertFalse(dialog.isShowing());

		dialog = open();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	/** J2: the WeChat callback screen is declared for WeChat to start, and starts. */
	@Test
	public void weChatCallbackStarts() throws Exception {
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		// Exported, so an outside app such as WeChat may start it.
		assertTrue(activity.getPackageManager().getActivityInfo(
				new ComponentName(activity, WXEntryActivity.class), PackageManager.GET_META_DATA).exported);
		assertTrue(activity.isFinishing());
	}
}
