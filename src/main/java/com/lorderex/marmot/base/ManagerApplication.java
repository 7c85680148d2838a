package com.lorderex.marmot.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.VolleyWrapper;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorderex.marmot.R;
import com.lorderex.marmot.network.LoginResponse;
import com.lorderex.marmot.network.PersonInfoEntity;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.Utils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.xutils.x;

/**
 * The app object: starts the libraries, tracks the open activities and holds the signed-in
 * doctor for the run.
 */
public class ManagerApplication extends Application {
	private static ManagerApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();
	/** 0: five tabs with Q&A; 1: four tabs with Mine. Set at sign-in from showQa. */
	private int tabType;
	private LoginResponse.ReasonEntity currentUser;
	private PersonInfoEntity personal;

	public static ManagerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		MyPreferences.load(this);
		x.Ext.init(this);
		Fresco.initialize(this);
		VolleyWrapper.init(this);
		BaseRequestEntity.setBaseUrl(getString(R.string.base_url));
		RongIM.init(this);
		HeadItem.getInstance().setToken(MyPreferences.getUserToken());
		new File(Utils.path).mkdirs();
		getPath();
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** A second removal of the same activity does nothing. */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
	}

	/** Finishes every tracked activity. */
	public void close() {
		for (Activity activity : new LinkedList<Activity>(activityList)) {
			activity.finish();
		}
		activityList.clear();
	}

	/** Finishes every tracked activity; the process stays for the caller to go on or end. */
	public void exit(Context context) {
		close();
	}

	public int getTabType() {
		return tabType;
	}

	public void setTabType(int tabType) {
		this.tabType = tabType;
	}

	public LoginResponse.ReasonEntity getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(LoginResponse.ReasonEntity currentUser) {
		this.currentUser = currentUser;
	}

	public PersonInfoEntity getPersonal() {
		return personal;
	}

	public void setPersonal(PersonInfoEntity personal) {
		this.personal = personal;
	}

	/** The app's picture folder, created if missing, without a trailing separator. */
	public String getPath() {
		File dir = new File(getExternalFilesDir(null), "pictures");
		dir.mkdirs();
		return dir.getAbsolutePath();
	}
}
