/*
 * Shows a list of treatment cases with pull-to-refresh and load-more, fetched ten at a time from
 * order/Real/listPage.json, plus a title-bar button that opens the case search screen. onCreate
 * sets up the title and its button, wires the XListView listener and loads the first page through
 * reallistpage, which sends the shared page offset. handleSuccessResponse appends results to
 * getReasonlist and passes that list to CaseSearchListAdapter. The PullDown flag makes a refresh
 * response replace the list, and the PullUp flag lets only one load-more request run at a time.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.CaseSearchListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.RealEntity;
import com.lorderex.marmot.network.RealListpageRequest;
import com.lorderex.marmot.network.RealSearchResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class MoreRealActivity extends BaseFragmentActivity {

    CaseSearchListAdapter adapter;

    RelativeLayout nonereportleft;
    Title title;
    XListView list;
    /**
     * The offset sent to the server: 0 for the first load or a refresh, otherwise the number of
     * cases already loaded.
     */
    private int page = 0;
    private boolean PullUp = true;//根据上拉下拉，判断是否应该获取数据
    private boolean PullDown = false;
    /**
     * Every case loaded so far, in server order; its size is the next load-more offset.
     */
    List<RealEntity> getReasonlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morereal);
        initView();
        title.setTitle("精准治疗案例");
        title.setRightVisibility(View.VISIBLE);
        title.setRightText("查询");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.keepEvent("index_reals_more_search", "MoreRealActivity", "真实案例搜索",
                        "", "", "", "", "",
                        "", "", "", "", "");
                // Logs the search tap first, then opens CaseSearchActivity with fromMoreRealSearch
                // set to true.
                Intent intent = new Intent(MoreRealActivity.this, CaseSearchActivity.class);
                intent.putExtra("fromMoreRealSearch",true);
                startActivity(intent);
            }
        });


        adapter = new CaseSearchListAdapter(this);
        // Marks the shared CaseSearchListAdapter as used from this screen; whatever changes
        // because of that is decided inside the adapter.
        adapter.setFromMoreReal(true);
        list.setAdapter(adapter);
        list.setPullLoadEnable(true);//设置是否可以加载更多
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                MoreRealActivity.this.PullDown = true;
                // Because PullDown is set and the offset is back at 0, the response replaces the
                // list instead of extending it.
                page = 0;
                reallistpage();

            }

            @Override
            public void onLoadMore() {//加载更多
                if (PullUp) {
                    // With 30 cases loaded, this asks for offset 30, limit 10.
                    page = getReasonlist.size();
                    // Re-enabled only by a successful response, so load-more gestures while a
                    // request is pending are ignored.
                    PullUp = false;
                    reallistpage();
                }

            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });

        reallistpage();
    }




    private void reallistpage() {
        this.showProgressDialog();
        RealListpageRequest r = new RealListpageRequest();
        r.setLimit(10);
        r.setOffset(page);
        makeJSONRequest(r, Request.Method.GET);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();


        if (action.equals("order/Real/listPage.json")) {
            RealSearchResponse res = (RealSearchResponse)responseEntity;
            if (res.getError_code()==0){
                list.setVisibility(View.VISIBLE);
                // Clearing waits for the response, so the old cases stay visible until the new
                // first page arrives.
                if (PullDown) {
                    PullDown = false;//重置标示位
                    getReasonlist.clear();
                    adapter.notifyDataSetChanged();
                }
                getReasonlist.addAll(res.getReason());
                if (getReasonlist!=null && getReasonlist.size()>0){
                    nonereportleft.setVisibility(View.GONE);
                    adapter.setList(getReasonlist);
                    adapter.notifyDataSetChanged();
                }else{
                    nonereportleft.setVisibility(View.VISIBLE);
                }

                // Both branches set PullUp back to true; only the load-more switch depends on
                // whether the page came back with fewer than 10 items.
                if (res.getReason().size() < 10) {
                    list.setPullLoadEnable(false);
                    PullUp = true;
                } else {
                    list.setPullLoadEnable(true);
                    PullUp = true;
                }

            }

        }
        // Runs for every success callback, whatever the action or error code, so both list
        // indicators close.
        Util.setLastUpdateTime(list);
        list.stopRefresh();
        list.stopLoadMore();

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (XListView) findViewById(R.id.list);
        nonereportleft = (RelativeLayout) findViewById(R.id.none_report_left);
    }

}
