/*
 * Sets up a screen whose title bar takes the "titletext" extra and whose body is a new
 * WebView1Fragment loaded with the "url" extra, added into the web_content container.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.ui.fragment.WebView1Fragment;
import com.lorderex.marmot.view.Title;

/**
 * Shows the page at the "url" extra under the "titletext" extra, through WebView1Fragment.
 */
public class WebViewActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		Title title = (Title) findViewById(R.id.title);
		title.setTitle(getIntent().getStringExtra("titletext"));
		WebView1Fragment fragment = new WebView1Fragment();
		// The url is handed to the fragment before the transaction, so it is already set when the
		// fragment is attached.
		fragment.setWeburl(getIntent().getStringExtra("url"));
		getSupportFragmentManager().beginTransaction().add(R.id.web_content, fragment).commit();
	}

	/**
	 * The base activity's response hook is left empty because this screen sends no requests of its
	 * own.
	 */
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity entity) {
	}
}
