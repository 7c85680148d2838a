/*
 * Shows an HTML page in a Tencent X5 WebView, with the URL chosen by the host activity.
 * PatientDetailActivity and PatientSimpleDetailActivity hosts get the patient detail page, and
 * WebViewActivity hosts get the URL given through setWeburl. Any other host is treated as a
 * PatientDetailActivity: it logs an analytics event for its first true origin flag and exposes an
 * AndroidJavaScript object to the page as Position. Detail URLs carry the session token from
 * HeadItem and the current time, and links followed inside the page load in the same view.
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
import com.lorderex.marmot.entity.AndroidJavaScript;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.ui.PatientSimpleDetailActivity;
import com.lorderex.marmot.ui.WebViewActivity;
import com.lorderex.marmot.utils.Utils;
import com.tencent.smtt.sdk.WebView;

public class WebView1Fragment extends Fragment {
    private View view;
    private WebView webView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both settings change the whole host window, so they stay in effect after this fragment
        // is gone.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getActivity().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        view = inflater.inflate(R.layout.fragment_webview,null);
        initView(view);
        // JavaScript must be on both for the page itself and for the Position interface added
        // below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient());
        //支持缩放，默认为true。
        webView.getSettings().setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setBuiltInZoomControls(true);
        //设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        webView.getSettings().setLoadWithOverviewMode(true);
        // Simple-detail and WebViewActivity hosts get no JavaScript bridge and log no event.
        if(getActivity() instanceof PatientSimpleDetailActivity || getActivity() instanceof WebViewActivity) {

        }else {
            AndroidJavaScript androidJavaScript = new AndroidJavaScript(getActivity());
            // The host's main id is copied into the bridge object before it is exposed to the
            // page.
            androidJavaScript.setMain_id(((PatientDetailActivity) getActivity()).getMain_id());

            // The flags are checked in this order, and only the first true one logs its event and
            // is set on the bridge. If none is true, nothing is logged and no flag is set.
            if(((PatientDetailActivity) getActivity()).isFrommainpage()){ //统计
                Utils.keepEvent("index_fu_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "",
                        "", ((PatientDetailActivity)getActivity()).getMain_id(), "");
                androidJavaScript.setFrommainpage(true);
            }else if(((PatientDetailActivity) getActivity()).isFromPatientFragment()){
                Utils.keepEvent("patient_detail_info_base", "PatientDetailActivity", "患者", "", "", "", "", "", "", "",
                        "", ((PatientDetailActivity)getActivity()).getMain_id(), "");
                androidJavaScript.setFromPatientFragment(true);
            }else if(((PatientDetailActivity) getActivity()).isFromMoreFu()){
                Utils.keepEvent("index_fu_more_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "",
                        "", ((PatientDetailActivity)getActivity()).getMain_id(), "");
                androidJavaScript.setFromMoreFu(true);
            }else if(((PatientDetailActivity) getActivity()).isFromMoresearch()){
                Utils.keepEvent("index_fu_more_search_detail_info_patient_info", "PatientDetailActivity", "患者", "", "", "", "", "", "", "",
                        "", ((PatientDetailActivity)getActivity()).getMain_id(), "");
                androidJavaScript.setFromMoresearch(true);
            }

            // Page scripts reach androidJavaScript through the global name Position.
            webView.addJavascriptInterface(androidJavaScript, "Position");
        }
        if (getActivity() instanceof PatientDetailActivity){
            String PATIENT_DETAIL_URL;
            // PID comes from getId when the activity has no entity, and from the entity's id
            // otherwise. V is the current time in milliseconds, which makes each URL distinct; two
            // opens one second apart differ in V by about 1000.
            if(((PatientDetailActivity) getActivity()).getEntity()==null) {
                PATIENT_DETAIL_URL = BaseRequestEntity.getBaseUrl() + "/h5/patient/detail.html?TOKEN=" + HeadItem.getInstance().getToken() + "&PID=" + ((PatientDetailActivity)getActivity()).getId() + "&V=" + System.currentTimeMillis();
            }else{
                PATIENT_DETAIL_URL = BaseRequestEntity.getBaseUrl() + "/h5/patient/detail.html?TOKEN=" + HeadItem.getInstance().getToken() + "&PID=" + ((PatientDetailActivity)getActivity()).getEntity().getId() + "&V=" + System.currentTimeMillis();
            }

            webView.loadUrl(PATIENT_DETAIL_URL);

        }else if(getActivity() instanceof PatientSimpleDetailActivity){
            // Only this page adds SHOW_USER=false, and here PID is the entity's patient_id.
            String SIMPLE_PATIENT_DETAIL_URL = BaseRequestEntity.getBaseUrl() + "/h5/patient/detail.html?TOKEN=" + HeadItem.getInstance().getToken() +"&PID="+((PatientSimpleDetailActivity)getActivity()).getEntity().getPatient_id()+"&V="+System.currentTimeMillis()+"&SHOW_USER=false";
            webView.loadUrl(SIMPLE_PATIENT_DETAIL_URL);
        }else if(getActivity() instanceof WebViewActivity){
            // The URL is read only here, so setWeburl has to be called before the view is created.
            String url = getWeburl();
            webView.loadUrl(url);
        }

        // Initial scale is given in percent and is set after loadUrl has been issued.
        webView.setInitialScale(39);
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view){
        webView = (WebView) view.findViewById(R.id.webView);
    }

    // 如果不重写，WebView会调用Android提供的组件打开网页。
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            // Returning true tells the WebView that this client has handled the URL itself.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Read only by onCreateView, and only when the host is a WebViewActivity.
     */
    String weburl;

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }


}
