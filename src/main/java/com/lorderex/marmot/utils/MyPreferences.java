/*
 * Stores login and messaging values as strings in one private shared-preferences file, through
 * static fields. load(context) must run before any getter or setter, because until then
 * mPreferences and mEditor are null. Each setter commits immediately through the single shared
 * editor.
 */
package com.lorderex.marmot.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MyPreferences {
	public static SharedPreferences.Editor mEditor;
	public static SharedPreferences mPreferences;
	private static final String FILE_NAME = "references_cache";
	private static final String TAG = "MyPreferences";
	private static final String LOGIN_ID = "LOGIN_ID";
	private static final String LOGIN_PWD = "LOGIN_PWD";
	private static final String UserToken = "UserToken";
	private static final String RongToken = "RongToken";
	private static final String RongMessageNum = "RongMessageNum";

	public static void load(Context context) {
		try {

			mPreferences = context.getSharedPreferences(FILE_NAME,
					Context.MODE_PRIVATE);
			mEditor = mPreferences.edit();

		} catch (Exception e) {

			Log.e(TAG, " load :" + e);

			return;
		}
	}

	public static String getLoginId() {

		// A missing key reads as an empty string here and in the other getters, except
		// getRongMessageNum, which returns null.
		return mPreferences.getString(LOGIN_ID, "");
	}

	public static void setLoginId(String name) {
		mEditor.putString(LOGIN_ID, name);
		// commit writes synchronously on the calling thread and returns only after the file is
		// updated.
		mEditor.commit();
	}

	public static String getUserToken() {

		return mPreferences.getString(UserToken, "");

	}

	public static void setUserToken(String token) {
		mEditor.putString(UserToken, token);
		mEditor.commit();
	}

	public static String getLoginPwd() {

		return mPreferences.getString(LOGIN_PWD, "");

	}

	public static void setLoginPwd(String pwd) {
		mEditor.putString(LOGIN_PWD, pwd);
		mEditor.commit();
	}

	/**
	 * Overwrites each of the five keys with an empty string, one commit per key. Afterwards
	 * getRongMessageNum returns an empty string rather than null.
	 */
	public static void clearUserLoginInfo() {
		setLoginPwd("");
        setLoginId("");
        setRongToken("");
        setRongMessageNum("");
        setUserToken("");
	}

    public static void setRongToken(String token) {
        mEditor.putString(RongToken, token);
        mEditor.commit();
    }

    public static String getRongToken(){
        return mPreferences.getString(RongToken, "");
    }

    public static String getRongMessageNum() {
        return mPreferences.getString(RongMessageNum, null);
    }

    public static void setRongMessageNum(String num) {
        mEditor.putString(RongMessageNum, num);
        mEditor.commit();
    }
}
