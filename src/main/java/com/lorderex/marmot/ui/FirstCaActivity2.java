/*
 * Shows a searchable, sorted list of names fetched from the server and returns the chosen one to
 * the calling screen. The launching intent picks the list: drugs when fromTargetSearch is set,
 * otherwise first-level categories, or second-level ones under the "type" name when "sec" is set.
 * Each successful response stores the full name list in data and passes it to addlist. addlist
 * wraps the names in FriendEntity rows and hands them to refreshData for sorting and display.
 * Typing in the search box runs addlist again on the matching subset of data, so filtering shows
 * nothing until a response has arrived.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.IndexFirstCaAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.FirstCaListRequest;
import com.lorderex.marmot.network.FirstCaListResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.GetDrugListRequest;
import com.lorderex.marmot.network.GetDrugListResponse;
import com.lorderex.marmot.network.SecCaListRequest;
import com.lorderex.marmot.network.SecCaListResponse;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirstCaActivity2 extends BaseFragmentActivity implements View.OnClickListener {
    Title title;
    EditText etsearch;
    ImageView cleartext;
    ContactListViewImpl list;
    RelativeLayout none_report_left;

    IndexFirstCaAdapter adapter;
    List<String> data;

    /**
     * Read from the "sec" extra; it picks the second-level title and request over the first-level
     * ones.
     */
    boolean isSec;
    /**
     * Read from the "gonecancel" extra and passed unchanged to each new adapter built in
     * refreshData.
     */
    boolean gonecancel;
    /**
     * Drug search names, filled in the same order as data in the drug response, so addlist can
     * find one by a name's position in data.
     */
    List<String> searchnamelist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca2);
        isSec = getIntent().getBooleanExtra("sec", false);
        String parentType = getIntent().getStringExtra("type");
        gonecancel = getIntent().getBooleanExtra("gonecancel", false);
        initView();

        // Drug mode wins: when fromTargetSearch is set, the "sec" and "type" extras do not affect
        // the request.
        if (getIntent().getBooleanExtra("fromTargetSearch", false)) {
            title.setTitle("选择药物");
            getdruglist();
        } else {
            title.setTitle("一级肿瘤分类");
            if (isSec) {
                title.setTitle("二级肿瘤分类");
            }

            if (!isSec) {
                getList();
            } else {
                getSecList(parentType);
            }
        }

        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        list.setFastScrollEnabled(true);

        ViewGroup.LayoutParams params = list.getLayoutParams();

        // Fit the list into the visible window area minus the surrounding bars
        Rect outRect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        int height = outRect.bottom - outRect.top;

        height -= getResources().getDimensionPixelOffset(R.dimen.dimen45dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
        // Worked example: a visible frame from top 72 to bottom 1920 gives 1848 px; if the three
        // dimensions resolve to 135, 180 and 60 px, the list is set to 1473 px.
        params.height = height;
        list.setLayoutParams(params);

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, so each keystroke rebuilds the adapter from the current
                // text.
                searchtext(s);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key filters again with the full text and hides the
                // keyboard; returning true consumes the action, and any other action falls through
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchtext(v.getText().toString());
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    private void getdruglist() {
        showProgressDialog();
        GetDrugListRequest re = new GetDrugListRequest();
        makeJSONRequest(re, 0);
    }

    /**
     * Keeps the names in data that contain the query, ignoring case. An empty query matches every
     * name, so clearing the box brings back the full list. Before the first response data is null
     * and the screen is left unchanged.
     */
    private void searchtext(CharSequence s) {
        List<String> temps = new ArrayList<>();
        if (data != null) {
            for (String name : data) {
                if (name.toLowerCase().contains(s.toString().toLowerCase())) {
                    temps.add(name);
                }
            }
            addlist(temps);
        }
    }

    private void getList() {
        showProgressDialog();
        FirstCaListRequest re = new FirstCaListRequest();
        makeJSONRequest(re, 0);
    }

    private void getSecList(String upname) {
        showProgressDialog();
        SecCaListRequest re = new SecCaListRequest();
        re.setUpname(upname);
        makeJSONRequest(re, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Tumor/firstlist.json")) {
            FirstCaListResponse r = (FirstCaListResponse) responseEntity;
            if (r.getError_code() == 0) {

                // data keeps the unfiltered names that searchtext later filters from.
                data = r.getReason();

                List<String> temp = r.getReason();
                addlist(temp);
            } else {
                Toast.makeText(this, r.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else  if (action.equals("order/Tumor/secondlist.json")) {
            SecCaListResponse r = (SecCaListResponse) responseEntity;
            if (r.getError_code() == 0) {

                data = r.getReason();

                List<String> temp = r.getReason();
                addlist(temp);
            } else {
                Toast.makeText(this, r.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else  if (action.equals("index/Common/drug.json")) {
            GetDrugListResponse r = (GetDrugListResponse) responseEntity;
            if (r.getError_code() == 0) {
                // Names and search names are read from the reason list in the same order, so
                // position i in data matches position i in searchnamelist.
                List<String> ss = new ArrayList<>();
                for (int i = 0; i < r.getReason().size(); i++) {
                    ss.add(r.getReason().get(i).getName());
                }
                for (int i = 0; i < r.getReason().size(); i++) {
                    searchnamelist.add(r.getReason().get(i).getSearchname());
                }
                data=ss;
                addlist(ss);
            }
        }
    }

    /**
     * Builds one row per name, with the id set to its position in temp. After filtering, the first
     * match therefore gets id "0", not its index in data. In drug mode the search name is found
     * through data.indexOf, so a name that appears twice in data gets the search name of its first
     * occurrence. An empty temp shows the none_report_left view.
     */
    private void addlist(List<String> temp) {
        List<FriendEntity> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FriendEntity testEntity = new FriendEntity();
            testEntity.setUser_id(i + "");
            testEntity.setUser_name(temp.get(i));
            // setFirstLetter takes no argument and runs only after the name is set; its result is
            // then copied into fl.
            testEntity.setFirstLetter();
            testEntity.setFl(testEntity.getFirstLetter());
            if (getIntent().getBooleanExtra("fromTargetSearch", false)) {
                testEntity.setSearchname(searchnamelist.get(data.indexOf(temp.get(i))));
            }
            list.add(testEntity);
        }
        if (list.size() == 0) {
            none_report_left.setVisibility(View.VISIBLE);
        } else {
            none_report_left.setVisibility(View.GONE);
        }
        refreshData(list);

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        etsearch = (EditText) findViewById(R.id.et_search);
        list = (ContactListViewImpl) findViewById(R.id.listImp);
        none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
    }

    /**
     * Sends the chosen name as "selected" and its search name as "searchname" back with RESULT_OK,
     * then closes the screen.
     */
    public void selected(String entity,String searchname) {
        Intent intent = new Intent();
        intent.putExtra("selected", entity);
        intent.putExtra("searchname", searchname);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Sorts a copy with ContactItemComparator, so the caller's list keeps its order. It builds a
     * new adapter each time instead of updating the old one and hands it the "select" extra and
     * gonecancel.
     */
    public void refreshData(List<FriendEntity> friends) {
        List<FriendEntity> temp = new ArrayList<>();
        temp.addAll(friends);
        Collections.sort(temp, new ContactItemComparator());
        adapter = new IndexFirstCaAdapter(FirstCaActivity2.this, R.layout.local_pim_item2, temp);
        String select = getIntent().getStringExtra("select");
        adapter.setGonecancel(gonecancel);
        adapter.setSelect(select);
        list.setAdapter(adapter);
    }
}
