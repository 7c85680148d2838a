/*
 * Runs a keyword search over follow-up records and shows the results in a paged pull-to-refresh
 * list. A search can start from the keyboard's search action or from the search icon. Either one
 * stores the keyword, empties the result list, resets the offset and calls followUpPage, which
 * asks for ten items starting at that offset. handleSuccessResponse adds each returned batch to
 * getReasonlist, gives that list to the adapter, and turns pull-to-load off once a batch comes
 * back short. The list callbacks and the response handler share the page, PullUp and PullDown
 * fields to track the offset and which kind of load is pending.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MoreFuAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DoctorFollowUpListResponse;
import com.lorderex.marmot.network.FollowUpPageRequest;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class SearchAllActivity extends BaseFragmentActivity {


    RelativeLayout back;
    ImageView searchbtn;
    EditText etsearch;
    RelativeLayout toplayout;
    XListView list;
    RelativeLayout nonereportleft;
    RelativeLayout TitleLayout;

    /**
     * Item offset sent as OFFSET, not a page number: it is 0 for a new search or a refresh, and
     * the count of loaded items for load-more.
     */
    private int page = 0;
    MoreFuAdapter moreFuAdapter;
    /**
     * True when a load-more may start. It is cleared while one is in flight and set again when a
     * follow-up response arrives, so repeated scroll triggers send only one request.
     */
    private boolean PullUp = true;
    /**
     * Marks a pending refresh, so the old rows are cleared only when the new first batch arrives.
     */
    private boolean PullDown = false;
    String keyword = "";

    /**
     * Holds the results from every loaded batch; the adapter is given this same list.
     */
    List<DoctorFollowUpListResponse.ReasonBean> getReasonlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        initView();

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                   @Override
                   public boolean onEditorAction(TextView v, int actionId,
                                                 KeyEvent event) {
                       // Only the search action is consumed; returning false for other actions
                       // leaves them to the default editor handling.
                       if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                           keyword = v.getText().toString().trim();
                           getReasonlist.clear();
                           // Clearing the list and zeroing the offset makes a new keyword start
                           // from the first result instead of adding to the previous search.
                           page = 0;
                           Utils.keepEvent("index_fu_more_search_btn", "SearchAllActivity", "搜索按钮", "", "", "", "", "", "", "", "", "", keyword);
                           followUpPage();
                           InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                           imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                           return true;
                       }
                       return false;
                   }
               }

        );
        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = etsearch.getText().toString().trim();
                getReasonlist.clear();
                page = 0;
                Utils.keepEvent("index_fu_more_search_btn", "SearchAllActivity", "搜索按钮", "", "", "", "", "", "", "", "", "", keyword);
                followUpPage();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        moreFuAdapter = new MoreFuAdapter(SearchAllActivity.this);
        moreFuAdapter.setFromMoresearch(true);
        list.setAdapter(moreFuAdapter);
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                PullDown = true;
                page = 0;
                followUpPage();
            }

            @Override
            public void onLoadMore() {
                if (PullUp) {
                    // Uses the loaded count as the next offset: with 20 rows shown, the request
                    // asks for OFFSET 20, LIMIT 10.
                    page = getReasonlist.size();
                    PullUp = false;
                    followUpPage();
                }
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    private void followUpPage() {
        showProgressDialog();
        FollowUpPageRequest r = new FollowUpPageRequest();


        // The page size of 10 matches the short-batch check in handleSuccessResponse, which treats
        // fewer than 10 results as the last page.
        r.setLIMIT(10);
        r.setOFFSET(page);
        r.setKeyword(keyword);

        makeJSONRequest(r, 0);
    }


    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("patient/Patient/followUpPage.json")) {
            DoctorFollowUpListResponse res = (DoctorFollowUpListResponse) responseEntity;
            if (res.getError_code() == 0) {
                // Clearing happens here rather than in onRefresh, so the list keeps its rows until
                // the refreshed data is ready.
                if (PullDown) {
                    PullDown = false;
                    getReasonlist.clear();
                    moreFuAdapter.notifyDataSetChanged();
                }

                getReasonlist.addAll(res.getReason());

                if (getReasonlist != null && getReasonlist.size() > 0) {
                    nonereportleft.setVisibility(View.GONE);
                    moreFuAdapter.setList(getReasonlist);
                    moreFuAdapter.notifyDataSetChanged();
                } else {
                    nonereportleft.setVisibility(View.VISIBLE);
                }

                // A batch shorter than the limit, e.g. 7 rows, means nothing is left, so
                // pull-to-load is disabled; a full batch of 10 enables it again.
                if (res.getReason().size() < 10) {
                    list.setPullLoadEnable(false);
                } else {
                    list.setPullLoadEnable(true);
                }

            }
            // Reset even when error_code is non-zero, so a failed load-more does not block later
            // ones.
            PullUp = true;
        }
        // Runs for every successful response and ends whichever refresh or load-more animation
        // started it.
        Util.setLastUpdateTime(list);
        list.stopRefresh();
        list.stopLoadMore();

    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        searchbtn = (ImageView) findViewById(R.id.searchbtn);
        etsearch = (EditText) findViewById(R.id.et_search);
        toplayout = (RelativeLayout) findViewById(R.id.top_layout);
        list = (com.lorderex.marmot.view.xlist.XListView) findViewById(R.id.list);
        nonereportleft = (RelativeLayout) findViewById(R.id.none_report_left);
        TitleLayout = (RelativeLayout) findViewById(R.id.TitleLayout);
    }
}
