/*
 * Shows all of the user's trials as an expanded, grouped list inside the header of a
 * pull-to-refresh XListView. onCreate inflates the header, takes the ExpandableListView from it
 * and loads the trials. A pull-down on the outer list calls getAllMyTrials again.
 * handleSuccessResponse gives the data to MyAreaExpandAdapter, expands every group, and then lets
 * Util adjust the nested list's height. There is no paging: one request asks for up to 999 trials.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.Request;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MyAreaExpandAdapter;
import com.lorderex.marmot.adapter.TestListAdapter1;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.AllMyTrialsRequest;
import com.lorderex.marmot.network.AllMyTrialsResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.util.List;

public class MyAreaActivity extends BaseFragmentActivity {
    Title title;

    XListView listView;
    ExpandableListView expandablelistview;
    MyAreaExpandAdapter myAreaExpandAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_area);
        initView();
        title.setTitle("TRIALS");
        // The expandable list sits inside a header of the XListView, so the outer list's
        // pull-to-refresh gesture drives reloads of the nested list.
        View headview = LayoutInflater.from(MyAreaActivity.this).inflate(R.layout.activity_my_area_head, null);
        initheadview(headview);
        listView.addHeaderView(headview);

        myAreaExpandAdapter = new MyAreaExpandAdapter(this);
        expandablelistview.setAdapter(myAreaExpandAdapter);
        getAllMyTrials();
    }

    /**
     * Must run before expandablelistview is used in onCreate, since that view is only reachable
     * through the inflated header.
     */
    private void initheadview(View headview) {
        expandablelistview = (ExpandableListView) headview.findViewById(R.id.expandablelistview);
    }

    private void getAllMyTrials() {
        this.showProgressDialog();
        AllMyTrialsRequest r = new AllMyTrialsRequest();
        // Limit and offset go as strings here, 999 from 0, which fetches the whole set in one
        // request.
        r.setLimit("999");
        r.setOffset("0");
        this.makeJSONRequest(r, Request.Method.GET);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        this.closeProgressDialog();
        if (action.equals("trials/Trials/getAllMyTrials.json")) {
            AllMyTrialsResponse response = (AllMyTrialsResponse) responseEntity;
            if (response.getError_code() == 0) {
                List<AllMyTrialsResponse.ReasonBean> reason = response.getReason();
                myAreaExpandAdapter.setList(reason);
                // The loop bound is read from the adapter after setList, so every group in the new
                // data starts expanded.
                for (int i = 0; i < myAreaExpandAdapter.getGroupCount(); i++) {
                    expandablelistview.expandGroup(i);
                }
                myAreaExpandAdapter.notifyDataSetChanged();
                // Runs after the groups are expanded and the adapter is notified, so it works on
                // the list with its children showing.
                Util.setLvHeight(expandablelistview);
            }
        }
        // Outside both checks, so the pull-to-refresh indicator closes even for another action or
        // a non-zero error code.
        Util.setLastUpdateTime(listView);
        listView.stopLoadMore();
        listView.stopRefresh();
    }


    private void initView() {
        title = (Title) findViewById(R.id.title);
        listView = (XListView) findViewById(R.id.list);

        // The outer list gets TestListAdapter1; the trial data goes only to the expandable list in
        // the header.
        TestListAdapter1 testListAdapter1 = new TestListAdapter1(this);
        listView.setAdapter(testListAdapter1);
        // Load-more stays off because one request already asks for up to 999 trials.
        listView.setPullLoadEnable(false);//设置是否可以加载更多
        listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                getAllMyTrials();

            }

            @Override
            public void onLoadMore() {//加载更多

            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });

    }


}
