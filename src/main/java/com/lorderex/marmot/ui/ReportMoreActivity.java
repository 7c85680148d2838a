/*
 * Lists detection reports, filters them by patient name, and asks the server before a report is
 * downloaded. onCreate binds the views, attaches a ReportMoreAdapter to the list and requests the
 * report list. The reply fills both the adapter and the reason field, which keeps the full list
 * that searches filter. downloadReport stores the report code, address and share flag in fields
 * and sends the permission check. When that reply allows it, handleSuccessResponse hands the
 * stored code and address to the adapter's clickdownload. Activity results are forwarded to the
 * share SDK, and request code 7777 with RESULT_OK reloads the list.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.ReportMoreAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.CandownloadReportRequest;
import com.lorderex.marmot.network.DoctorReportRequest;
import com.lorderex.marmot.network.DoctorReportResponse;
import com.lorderex.marmot.network.DownloadReportResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class ReportMoreActivity extends BaseFragmentActivity {
    Title title;
    ListView list;

    RelativeLayout none_report_left;
    ReportMoreAdapter reportMoreAdapter;

    ImageView searchbtn;
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_more);
        initView();
        title.setTitle("检测报告");


        // The adapter gets this activity and starts empty until the report list reply arrives.
        reportMoreAdapter = new ReportMoreAdapter(this);
        list.setAdapter(reportMoreAdapter);

        doctorReportList();
    }

    private void doctorReportList() {
        showProgressDialog();
        DoctorReportRequest request = new DoctorReportRequest();
        makeJSONRequest(request, 0);
    }

    /**
     * Holds the full, unfiltered list from the last successful load. searchtext filters this list
     * rather than what is on screen, so one search never narrows the next. It starts empty, so a
     * search before loading shows nothing.
     */
    List<DoctorReportResponse.ReasonBean> reason = new ArrayList<>();

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("patient/Patient/doctorReportList.json")) {
            DoctorReportResponse ret = (DoctorReportResponse) responseEntity;
            if (ret.getError_code() == 0) {
                // A null or empty list shows the no-report placeholder and leaves the adapter and
                // reason unchanged; a non-zero error code changes nothing at all.
                if (ret.getReason() != null && ret.getReason().size() > 0) {
                    reason = ret.getReason();
                    none_report_left.setVisibility(View.GONE);
                    setlist(ret.getReason());
                } else {

                    none_report_left.setVisibility(View.VISIBLE);
                }
            }
        } else if (action.equals("patient/Patient/candownloadReport.json")) {
            DownloadReportResponse response = (DownloadReportResponse) responseEntity;
            // Only an error code of "1" blocks the download and shows the message; any other
            // value, including null, goes ahead using the code and address saved by
            // downloadReport.
            if (response.getError_code() != null && response.getError_code().equals("1")) {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                if (isshare) {
                    reportMoreAdapter.clickdownload(report_code, downurl);
                } else {
                    reportMoreAdapter.clickdownload(report_code, downurl);
                }
            }


        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (ListView) findViewById(R.id.list);

        none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
        searchbtn = (ImageView) findViewById(R.id.searchbtn);
        et_search = (EditText) findViewById(R.id.et_search);


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here; returning false leaves other
                // actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.keepEvent("index_report_more_search", "ReportMoreActivity", "搜索报告", "", "", "", "", "", "", "", "", "", v.getText().toString());
                    searchtext(v.getText().toString());
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("index_report_more_search", "ReportMoreActivity", "搜索报告", "", "", "", "", "", "", "", "", "", et_search.getText().toString());
                searchtext(et_search.getText().toString());
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Case-sensitive substring match on patient name against the full list. An empty query matches
     * every report and so restores the whole list. Example: with names "AB" and "CD", the query
     * "B" keeps only the first.
     */
    private void searchtext(CharSequence s) {
        List<DoctorReportResponse.ReasonBean> temps = new ArrayList<>();
        for (DoctorReportResponse.ReasonBean r : reason) {
            if (r.getPatient_name().contains(s)) {
                temps.add(r);
            }
        }
        setlist(temps);

    }

    /**
     * Replaces the adapter's data and refreshes the list view; it is used both for loads and for
     * search results.
     */
    private void setlist(List<DoctorReportResponse.ReasonBean> reasonBeans) {
        reportMoreAdapter.setList(reasonBeans);
        reportMoreAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the share SDK first so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A 7777 result with RESULT_OK reloads from the server, which replaces any filtered view
        // with the full list.
        if (requestCode == 7777 && resultCode == RESULT_OK) {
            doctorReportList();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what the share SDK holds for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * State for the pending download check: written by downloadReport and read when the
     * candownloadReport reply arrives. A second call before that reply overwrites it.
     */
    int itemposition;
    String report_code, downurl;
    boolean isshare;

    /**
     * Asks the server whether the report may be downloaded. Only the report code is sent; the
     * address and share flag wait in fields until the reply arrives.
     */
    public void downloadReport(String REPORT_CODE, String url, boolean isshare, int position) {
        this.itemposition = position;
        this.isshare = isshare;
        this.report_code = REPORT_CODE;
        this.downurl = url;

        showProgressDialog();
        CandownloadReportRequest request = new CandownloadReportRequest();
        request.setREPORT_CODE(REPORT_CODE);
        makeJSONRequest(request, 0);
    }
}
