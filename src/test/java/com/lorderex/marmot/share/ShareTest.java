package com.lorderex.marmot.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.LoginActivity;
import com.lorderex.marmot.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Sharing a report through the share dialog, and the WeChat callback screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	private static final String REPORT = "http://127.0.0.1:8090/h5/report/RC17030001 报告.pdf";
	private static final String SENT = "http://127.0.0.1:8090/h5/report/RC17030001+%E6%8A%A5%E5%91%8A.pdf";

	private Dialog open(Activity activity) {
		ShareWindow.dialogshow2(activity, REPORT, "张伟医生分享的报告", false, true, false, false, false, "RC17030001");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private String shared() {
		return ShadowLog.getLogsForTag("ShareAction").get(ShadowLog.getLogsForTag("ShareAction").size() - 1).msg;
	}

	/** J1: QQ and WeChat get the report's link card, mail its text; each closes the dialog, as does cancel. */
	@Test
	public void shareReportThroughDialog() {
		Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Dialog dialog = open(activity);
		dialog.findViewById(R.id.QQFriend).performClick();
		assertEquals("QQ 土拨鼠博士分享 " + SENT + " 张伟医生分享的报告", shared());
		assertFalse(dialog.isShowing());

		open(activity).findViewById(R.id.WeChatCircle).performClick();
		assertEquals("WEIXIN 土拨鼠博士分享 " + SENT + " 张伟医生分享的报告", shared());

		dialog = open(activity);
		dialog.findViewById(R.id.Mail).performClick();
		assertEquals("EMAIL 张伟医生分享的报告" + SENT, shared());
		assertFalse(dialog.isShowing());

		dialog = open(activity);
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	/** J2: the WeChat callback screen is declared for WeChat to start, and starts. */
	@Test
	public void weChatCallbackStarts() throws Exception {
		Activity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		assertTrue(activity.getPackageManager().getActivityInfo(
				new ComponentName(activity, WXEntryActivity.class), PackageManager.GET_META_DATA).exported);
		assertTrue(activity.isFinishing());
	}
}
