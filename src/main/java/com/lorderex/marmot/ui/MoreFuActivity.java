/*
 * Shows a list of doctor follow-up patients with pull-to-refresh and load-more, fetched ten at a
 * time from patient/Patient/doctorFollowUpList.json, and adds a search icon to the title bar.
 * onCreate sets up the title, wires the XListView listener and requests the first page. Every
 * fetch goes through doctorFollowUpList, which sends the shared page offset. handleSuccessResponse
 * appends the results to getReasonlist and hands that list to the adapter. PullDown marks a
 * refresh whose response must replace the list, and PullUp gates load-more so that only one
 * load-more request is in flight.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MoreFuAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DoctorFollowUpListRequest;
import com.lorderex.marmot.network.DoctorFollowUpListResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreFuActivity extends BaseFragmentActivity {


    RelativeLayout none_report_left;
    Title title;
    XListView list;
    MoreFuAdapter moreFuAdapter;
    /**
     * The offset to request, not a page number: 0 on the first load or a refresh, otherwise the
     * number of items already held in getReasonlist.
     */
    private int page = 0;
    private boolean PullUp = true;//根据上拉下拉，判断是否应该获取数据
    private boolean PullDown = false;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Holds every follow-up item loaded so far; its size becomes the next load-more offset.
     */
    List<DoctorFollowUpListResponse.ReasonBean> getReasonlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morefu);
        initView();
        title.setRightSearchImgVisibility(View.VISIBLE);
        title.setRightSearchImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the search tap as an analytics event, then opens SearchAllActivity. This
                // list itself is not filtered.
                Utils.keepEvent("index_fu_more_search", "MoreFuActivity", "患者随访更多搜索",
                        "", "", "", "", "",
                        "", "", "", "", "");
                Intent intent = new Intent(MoreFuActivity.this, SearchAllActivity.class);
                startActivity(intent);
            }
        });
        moreFuAdapter = new MoreFuAdapter(this);
        list.setAdapter(moreFuAdapter);
        list.setPullLoadEnable(true);//设置是否可以加载更多
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                MoreFuActivity.this.PullDown = true;
                // With PullDown set, the offset-0 response clears the old items instead of being
                // appended after them.
                page = 0;
                doctorFollowUpList();

            }

            @Override
            public void onLoadMore() {//加载更多
                if (PullUp) {
                    // After two full pages the list holds 20 items, so this request asks for
                    // offset 20 and limit 10.
                    page = getReasonlist.size();
                    // Reset only in the error_code 0 branch of the response, so further load-more
                    // gestures send nothing until a page arrives.
                    PullUp = false;
                    doctorFollowUpList();
                }

            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
        title.setTitle("特殊患者随访");
        doctorFollowUpList();
    }

    private void doctorFollowUpList() {
        this.showProgressDialog();
        DoctorFollowUpListRequest r = new DoctorFollowUpListRequest();
        r.setLimit(10);
        r.setOffset(page);
        makeJSONRequest(r, Request.Method.GET);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("patient/Patient/doctorFollowUpList.json")) {
            DoctorFollowUpListResponse res = (DoctorFollowUpListResponse) responseEntity;
            if (res.getError_code() == 0) {
                // The clear is done at response time, so the old rows stay on screen while the
                // refresh request is pending.
                if (PullDown) {
                    PullDown = false;//重置标示位
                    getReasonlist.clear();
                    moreFuAdapter.notifyDataSetChanged();

                }


                getReasonlist.addAll(res.getReason());
                if (getReasonlist!=null && getReasonlist.size()>0){
                    none_report_left.setVisibility(View.GONE);
                    moreFuAdapter.setList(getReasonlist);
                    moreFuAdapter.notifyDataSetChanged();
                }else{
                    none_report_left.setVisibility(View.VISIBLE);
                }

                // Fewer than the 10 requested items means the server has none beyond this page, so
                // load-more is disabled; a full page re-enables it.
                if (res.getReason().size() < 10) {
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }
                PullUp = true;

            }
        }
        // Unlike the action check above, these run for every success callback this activity
        // receives, so the refresh and load-more indicators close whichever action answered.
        setLastUpdateTime();
        list.stopRefresh();
        list.stopLoadMore();
    }


    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        list.setRefreshTime(text);
    }

    private String formatDateTime(long time) {
        // Returns an empty label for a zero time; otherwise the time is formatted as month-day
        // hour:minute.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (XListView) findViewById(R.id.list);
        none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
    }
}
