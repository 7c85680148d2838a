/*
 * Lets the user pick a gene from a server-supplied list, with letter indexing and live filtering.
 * On create it sizes the list to the screen, shows a progress dialog and sends a DruggeneRequest.
 * The genedrug response fills data with gene names, and addlist renders them. Typing or the
 * keyboard's search action filters data by substring into a fresh row list, which refreshData
 * sorts and binds through a new IndexFirstCaAdapter. selected() returns the chosen name to the
 * caller under "selected" with RESULT_OK.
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

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.IndexFirstCaAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.CommongeneResponse;
import com.lorderex.marmot.network.DruggeneRequest;
import com.lorderex.marmot.network.DruggeneResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseGeneDrugTypeActivity extends BaseFragmentActivity implements View.OnClickListener {

    Title title;
    EditText etsearch;
    ContactListViewImpl list;
    RelativeLayout none_report_left;
    ImageView cleartext;
    IndexFirstCaAdapter adapter;
    /**
     * Holds every gene name received. Filtering reads it and never edits it, so each query is
     * matched against the full list.
     */
    List<String> data = new ArrayList<>();
    List<CommongeneResponse.ReasonBean.CommGenesBean> commGenes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca2);
        initView();
        title.setTitle("选择基因");

        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        list.setFastScrollEnabled(true);
        // Size the list to the visible display height minus fixed offsets
        ViewGroup.LayoutParams params = list.getLayoutParams();
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        // Example at 3 px per dp: a 2000 px visible frame minus 150, 180 and 60 px leaves 1610 px
        // for the list.
        int height = outRect.bottom - outRect.top;
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen50dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
        params.height = height;
        list.setLayoutParams(params);
        // The list stays blank until the genedrug response arrives and handleSuccessResponse
        // renders it.
        getdruggene();
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case does not matter to the match, since searchtext lower-cases both the query
                // and each gene name.
                searchtext(s.toString().toUpperCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Consumes only IME_ACTION_SEARCH, filtering and hiding the keyboard. Any other
                // action returns false and keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchtext(v.getText().toString().toUpperCase());
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    flag = true;
                }
                return flag;
            }
        });
    }


    private void getdruggene() {
        // Closed again at the start of handleSuccessResponse.
        showProgressDialog();
        DruggeneRequest re = new DruggeneRequest();
        makeJSONRequest(re, 0);
    }

    private void searchtext(CharSequence charSequence) {
        List<String> temps = new ArrayList<>();
        if (data != null) {
            for (String s : data) {
                // Substring match, so "ras" keeps both "KRAS" and "NRAS". An empty query keeps
                // every name.
                if (s.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    temps.add(s);
                }
            }
            addlist(temps);
        }

    }


    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Replies from other actions are ignored. Names are added only when error_code is 0 and
        // reason is present; otherwise nothing is shown beyond the closed dialog.
        if (action.equals("index/Common/genedrug.json")) {
            DruggeneResponse r = (DruggeneResponse) responseEntity;
            if (r.getError_code() == 0) {
                if (r.getReason()!=null){
                    for (int i = 0; i < r.getReason().size(); i++) {
                        data.add(r.getReason().get(i).getGene_name());
                    }
                    addlist(data);
                }

            }
        }
    }

    private void addlist(List<String> temp) {
        List<FriendEntity> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FriendEntity testEntity = new FriendEntity();
            // The id is the row's position in the list passed in, not a stable gene key.
            testEntity.setUser_id("" + i);
            testEntity.setUser_name(temp.get(i));
            testEntity.setFirstLetter();
            testEntity.setFl(testEntity.getFirstLetter());
            list.add(testEntity);
        }
        // Shows the empty-state view when no name matches and hides it as soon as one does.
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

    @Override
    public void onClick(View v) {

    }

    /**
     * Ends the screen, returning the picked name under "selected" with RESULT_OK.
     */
    public void selected(String entity) {
        Intent intent = new Intent();
        intent.putExtra("selected", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void refreshData(List<FriendEntity> friends) {
        // The copy keeps the caller's list unsorted. A new adapter replaces the old one on every
        // call and receives this screen's "select" extra.
        List<FriendEntity> temp = new ArrayList<>();
        temp.addAll(friends);
        Collections.sort(temp, new ContactItemComparator());
        adapter = new IndexFirstCaAdapter(this, R.layout.local_pim_item2, temp);
        String select = getIntent().getStringExtra("select");
        adapter.setComm_genes(commGenes);
        adapter.setSelect(select);
        list.setAdapter(adapter);
    }
}
