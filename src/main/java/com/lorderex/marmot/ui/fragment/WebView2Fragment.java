/*
 * Shows a patient's follow-up web page inside a Tencent WebView. When its view is created, it
 * adjusts the host window, inflates the layout and enables JavaScript and zoom. It then builds a
 * URL from the base URL, the saved token and a patient id taken from whichever of the two patient
 * activities hosts it, and loads that URL. Under any other host activity nothing is loaded.
 */
package com.lorderex.marmot.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebViewClient;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.ui.PatientSimpleDetailActivity;
import com.tencent.smtt.sdk.WebView;

public class WebView2Fragment extends Fragment {

	private WebView webView;
	private View view;

	public WebView2Fragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Translucent format and a hidden, resizing soft keyboard are set on the whole activity
		// window, so they also affect the host's other content.
		getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// With a null root, the layout parameters on the XML root element are not applied.
		view = inflater.inflate(R.layout.fragment_webview,null);
		initView(view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		String loadUrl;
		if(getActivity() instanceof PatientDetailActivity) {
			// Before an entity is loaded, the patient id falls back to the activity's own getId().
			// V carries the current time in milliseconds, so every URL differs from earlier ones.
			if(((PatientDetailActivity) getActivity()).getEntity() == null) {
				loadUrl = BaseRequestEntity.getBaseUrl() + "/h5/patient/follow-up.html?TOKEN=" + HeadItem.getInstance()
						.getToken() + "&PID=" + ((PatientDetailActivity) getActivity()).getId() + "&V=" + System.currentTimeMillis();
			} else {
				loadUrl = BaseRequestEntity.getBaseUrl() + "/h5/patient/follow-up.html?TOKEN=" + HeadItem.getInstance()
						.getToken() + "&PID=" + ((PatientDetailActivity) getActivity()).getEntity().getId() + "&V=" + System.currentTimeMillis();
			}
			webView.loadUrl(loadUrl);
		} else if(getActivity() instanceof PatientSimpleDetailActivity) {
			loadUrl = BaseRequestEntity.getBaseUrl() + "/h5/patient/follow-up.html?TOKEN=" + HeadItem.getInstance()
					.getToken() + "&PID=" + ((PatientSimpleDetailActivity) getActivity()).getEntity().getPatient_id() + "&V=" + System.currentTimeMillis();
			webView.loadUrl(loadUrl);
		}
		webView.setInitialScale(39);
		return view;
	}

	private void initView(View v) {
		// Reads from the field view rather than the parameter, so view must be assigned before
		// this call.
		webView = (WebView) view.findViewById(R.id.webView);
	}

	private  class CustomWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
