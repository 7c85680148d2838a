/*
 * Shows a list of articles with pull-to-refresh and load-more, fetched ten at a time from the
 * article/Article/page.json action. onCreate wires the XListView listener and requests the first
 * page. Every fetch goes through getArticle, which reads the shared page offset, and
 * handleSuccessResponse appends the results to getReasonlist before handing that list to the
 * adapter. The two flags carry state from a gesture to its response: PullDown makes the next
 * success replace the list, and PullUp blocks a second load-more until the pending one succeeds.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MoreBLJAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.ArticleListRequest;
import com.lorderex.marmot.network.ArticleResponse;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoreBLJActivity extends BaseFragmentActivity {


    RelativeLayout nonereportleft;
    Title title;
    XListView list;
    MoreBLJAdapter moreBLJAdapter;

    /**
     * Sent as the server offset, not as a page number: 0 for the first load or a refresh,
     * otherwise the count of items already loaded.
     */
    private int page = 0;
    private boolean PullUp = true;//根据上拉下拉，判断是否应该获取数据
    private boolean PullDown = false;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Every item loaded so far, in the order the server returned them; its size becomes the next
     * load-more offset.
     */
    List<ArticleResponse.ReasonBean> getReasonlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreblj);
        initView();
        title.setTitle("云禾精准病例夹");
        moreBLJAdapter = new MoreBLJAdapter(this);
        list.setAdapter(moreBLJAdapter);
        list.setPullLoadEnable(true);//设置是否可以加载更多
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                MoreBLJActivity.this.PullDown = true;
                // Setting the offset back to 0 while PullDown is set makes the response replace
                // the list instead of being appended after the old items.
                page = 0;
                getArticle();

            }

            @Override
            public void onLoadMore() {//加载更多
                if (PullUp) {
                    // With 20 items on screen, the next request asks for offset 20 and limit 10.
                    page = getReasonlist.size();
                    // Stays false until a successful response, so repeated load-more callbacks
                    // during a pending request send nothing.
                    PullUp = false;
                    getArticle();
                }

            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
        getArticle();
    }

    private void getArticle() {
        this.showProgressDialog();
        ArticleListRequest r = new ArticleListRequest();
        r.setLimit(10);
        r.setOffset(page);
        makeJSONRequest(r, Request.Method.GET);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("article/Article/page.json")) {
            ArticleResponse response = (ArticleResponse) responseEntity;
            if (response.getError_code() == 0) {
                // The list is cleared only when the response arrives, so the old items stay
                // visible while the refresh is pending.
                if (PullDown) {
                    PullDown = false;
                    getReasonlist.clear();
                    moreBLJAdapter.notifyDataSetChanged();

                }

                getReasonlist.addAll(response.getReason());
                if (getReasonlist!=null && getReasonlist.size()>0){
                    nonereportleft.setVisibility(View.GONE);
                    moreBLJAdapter.setList(getReasonlist);
                    moreBLJAdapter.notifyDataSetChanged();
                }else{
                    nonereportleft.setVisibility(View.VISIBLE);
                }

                // A short page, fewer than the limit of 10, switches load-more off; a full page
                // switches it back on.
                if (response.getReason().size() < 10) {
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }
                PullUp = true;

            }
            // These calls sit inside the action check but outside the error check, so the
            // indicators close even when the server returns a non-zero error code.
            setLastUpdateTime();
            list.stopRefresh();
            list.stopLoadMore();
        }
    }


    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        list.setRefreshTime(text);
    }

    private String formatDateTime(long time) {
        // A zero time gives an empty label; the current clock time is shown as month-day
        // hour:minute.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (XListView) findViewById(R.id.list);
        nonereportleft = (RelativeLayout) findViewById(R.id.none_report_left);
    }
}
