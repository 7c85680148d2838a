/*
 * Launch screen that puts the app version, OS version and device model into the shared request
 * header, then waits two seconds and decides where to go. If a login id and password are stored,
 * it logs in with them. Otherwise, or on any network error, it opens LoginActivity. After a
 * successful login it saves the user and tokens, first uploads any locally stored statistics
 * events, and only then opens MainActivity with the push-related extras it was started with.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.Utils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.entity.AddEventResultEntity;
import com.lorderex.marmot.entity.StatistEntityNew;
import com.lorderex.marmot.network.LoginRequest;
import com.lorderex.marmot.network.LoginResponse;
import com.lorderex.marmot.network.UpdateEventRequest;
import com.lorderex.marmot.network.UpdateEventResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseFragmentActivity {

	private SharedPreferences mPreference;
	private Handler handler;
	private Boolean isFromPush;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		isFromPush = getIntent().getBooleanExtra("isFromPush", false);
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		Util.px2dp(this, width);
		String osversion = android.os.Build.VERSION.RELEASE;
		String version = Utils.getAppVersionName(this);
		String mtype = android.os.Build.MODEL;
		// These header values are read back by uploadEvent when it builds the statistics entity.
		HeadItem.getInstance().setVersion(version);
		HeadItem.getInstance().setOsversion(osversion);
		HeadItem.getInstance().setPhonename(mtype);

		// The delayed task only reads handler when it fires two seconds later, after the
		// assignment just below has run.
		initNext();

		// Created on the main thread, so messages sent from the Timer thread are handled on the UI
		// thread; both message codes lead to the same login routing.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10000) {
					startLoginView();
				} else if (msg.what == 10001) {
					startLoginView();
				}
			};
		};

	}

	/**
	 * Auto-login needs both the stored id and the stored password to be non-empty; if either is
	 * empty the user goes straight to the login screen.
	 */
	public void startLoginView() {
		if (!MyPreferences.getLoginId().equals("")
				&& !MyPreferences.getLoginPwd().equals("")) {
			login(MyPreferences.getLoginId(), MyPreferences.getLoginPwd());
		} else {
			gotologin();
		}
	}

	private void login(String phone, String pwd) {
		LoginRequest r = new LoginRequest();
		// Both credentials go through AESCrypt.encryptBase64 before being put on the request.
		r.setTel(AESCrypt.encryptBase64(phone));
		r.setPassword(AESCrypt.encryptBase64(pwd));
		makeJSONRequest(r, 1);
	}

	@Override
	public void onBackPressed() {
		// do nothing!
	}

	@Override
	public boolean handleVolleyError(String action, VolleyError error) {
		// Any failed request, whether the login or the event upload, falls back to the login
		// screen before the base class handles the error.
		gotologin();
		return super.handleVolleyError(action, error);
	}

	private void gotologin() {
		Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		if (action.equals("member/Login/login.json")) {
			LoginResponse res = (LoginResponse) responseEntity;
			if (res.getError_code() == 0 && res.getReason() != null) {
				// A showQa of "on" selects tab type 0; any other value selects tab type 1.
				if (res.getReason().getShowQa().equals("on")) {
					ManagerApplication.getInstance().setTabType(0);
				} else {
					ManagerApplication.getInstance().setTabType(1);
				}
				ManagerApplication.getInstance().setCurrentUser(res.getReason());
				// The token goes into the shared header so later requests carry it, and into
				// preferences together with the IM token.
				HeadItem.getInstance().setToken(res.getReason().getToken());
				LoginRequest request = (LoginRequest) res.getRequest();
				MyPreferences.setRongToken(res.getReason().getIm_token());
				MyPreferences.setUserToken(res.getReason().getToken());
				MobclickAgent.onProfileSignIn(MyPreferences.getLoginId());

				// Stored events are uploaded first when a token exists and the database returns a
				// list; in that case main is opened only after the upload succeeds.
				if (MyPreferences.getUserToken() != null
						&& DbUtils.getInstance().getStatistEntityList() != null) {
					uploadEvent();
				} else {
					gotomain();
				}
			} else {
				// A non-zero error code or a missing user sends the user to log in by hand and
				// shows the server message.
				closeProgressDialog();
				gotologin();
				Toast.makeText(SplashActivity.this, res.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("event/Event/updateEvent.json")) {
			closeProgressDialog();
			UpdateEventResponse response = (UpdateEventResponse) responseEntity;
			if (response.getError_code() == 0) {
				// Stored events are deleted only after the server confirms them, so a failed
				// upload leaves them in the database.
				DbUtils.getInstance().deleteStatistEntity();
				gotomain();
			} else {
				gotologin();
			}
		}
	}

	private void gotomain() {
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		// Forwards the push flag plus the target id and title extras from the launching intent;
		// the two strings are null when absent.
		intent.putExtra("isFromPush", isFromPush);
		intent.putExtra("mTargetId",getIntent().getStringExtra("mTargetId"));
		intent.putExtra("titleStr",getIntent().getStringExtra("titleStr"));
		startActivity(intent);
		finish();
	}

	private void uploadEvent() {
		UpdateEventRequest request = new UpdateEventRequest();
		AddEventResultEntity entity = new AddEventResultEntity();
		entity.setCuur_time(System.currentTimeMillis());
		entity.setPhone_type(HeadItem.getInstance().getPhonename());
		entity.setOs("android");
		entity.setOsVersion(HeadItem.getInstance().getOsversion());
		entity.setSoft_version(HeadItem.getInstance().getVersion());
		// Device fields come from the header filled in onCreate; physician and uid come from the
		// user stored after login.
		entity.setPhoneNo(HeadItem.getInstance().getUserId());
		entity.setPhysician_id(ManagerApplication.getInstance().getCurrentUser()
				.getPhysician());
		entity.setUID(ManagerApplication.getInstance().getCurrentUser().getUid());

		List<StatistEntityNew> eventlist = DbUtils.getInstance()
				.getStatistEntityList();
		if (eventlist != null) {
			entity.setEvents(eventlist);
		}

		request.setEntity(entity);
		makeJSONRequest(request, 1);
	}

	public void initNext() {
		// first_start defaults to true and is cleared by a synchronous commit on the first launch;
		// either branch posts after 2000 ms, with code 10001 on the first launch and 10000
		// otherwise.
		mPreference = PreferenceManager.getDefaultSharedPreferences(this);
		boolean firstFlag;

		// 读取是否首次启动
		firstFlag = mPreference.getBoolean("first_start", true);

		if (firstFlag) {
			mPreference.edit().putBoolean("first_start", false).commit();
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(10001);
				}
			};
			timer.schedule(task, 2000);
		} else {
			Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(10000);
				}
			};
			timer.schedule(task, 2000);
		}

	}

}
