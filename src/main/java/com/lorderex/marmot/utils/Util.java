package com.lorderex.marmot.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.image.ImageLoader;
import com.lorderex.marmot.R;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the screens: null-safe text, image loading, list heights.
 */
public class Util {

	/** null gives "", anything else is returned unchanged. */
	public static String ischecknull(String s) {
		return s == null ? "" : s;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}

	/** Loads url into the view at w x h dp; circle for avatars. An empty url shows the placeholder. */
	public static void imgload(Context context, String url, int w, int h, SimpleDraweeView view, boolean circle) {
		ImageLoader.ConfigBuilder builder = ImageLoader.with(context)
				.url(url)
				.placeHolder(R.drawable.default_store, true)
				.error(R.drawable.default_store)
				.widthHeight(w, h);
		if (circle) {
			builder.asCircle(w * 2);
		}
		builder.into(view);
	}

	/** Shows the current time as the list's last refresh. */
	public static void setLastUpdateTime(XListView list) {
		list.setRefreshTime(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}

	/** Gives a list inside a scrolling parent the full height of its rows. */
	public static void setLvHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static int px2dp(Context context, int px) {
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The file path behind a file:// or content:// uri. */
	public static String getFilePathFromUri(Uri uri, Context context) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
