/*
 * Shows a searchable, letter-indexed list of gene variants and returns the one picked. On create
 * it sizes the list, shows a progress dialog and sends a CasegeneRequest; handleSuccessResponse
 * fills data from the realcase entries and renders them. Each keystroke filters data by substring,
 * and addlist wraps the matches as FriendEntity rows that refreshData sorts and binds through a
 * fresh IndexFirstCaAdapter. selected() closes the screen with the chosen text under "selected",
 * which CaseSearchActivity reads for request code 3000.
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
import com.lorderex.marmot.network.CasegeneRequest;
import com.lorderex.marmot.network.CasegeneResponse;
import com.lorderex.marmot.network.CommongeneResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCaseGeneTypeActivity extends BaseFragmentActivity implements View.OnClickListener {

    Title title;
    EditText etsearch;
    ContactListViewImpl list;
    RelativeLayout none_report_left;
    ImageView cleartext;
    IndexFirstCaAdapter adapter;
    /**
     * Full gene list from the server. searchtext builds a separate filtered list and leaves this
     * one unchanged.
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
        // Example at 3 px per dp: a 1920 px visible frame minus 150, 180 and 60 px gives a list
        // height of 1530 px.
        int height = outRect.bottom - outRect.top;
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen50dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
        height -= getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
        params.height = height;
        list.setLayoutParams(params);
        // Sent after sizing; the list shows nothing until handleSuccessResponse runs.
        getgene();
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching ignores case because searchtext lower-cases both sides, so "egfr" and
                // "EGFR" find the same entries.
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
                // Only the keyboard's search action is consumed and hides the keyboard. Other
                // actions return false so their default handling runs.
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


    private void getgene() {
        // The dialog is closed first thing in handleSuccessResponse.
        showProgressDialog();
        CasegeneRequest re = new CasegeneRequest();
        makeJSONRequest(re, 0);
    }

    private void searchtext(CharSequence charSequence) {
        List<String> temps = new ArrayList<>();
        if (data != null) {
            for (String s : data) {
                // An empty query matches every entry, so clearing the box restores the full list.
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
        // Only this endpoint's reply is used. A non-zero error_code adds nothing to data and
        // renders nothing, though the dialog is still closed.
        if (action.equals("index/Common/realcaseAndTumor1.json")) {
            CasegeneResponse r = (CasegeneResponse) responseEntity;
            if (r.getError_code() == 0) {
                for (int i = 0; i < r.getReason().getRealcase().size(); i++) {
                    data.add(r.getReason().getRealcase().get(i).getGene_var());
                }
                addlist(data);
            }
        }
    }

    private void addlist(List<String> temp) {
        List<FriendEntity> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FriendEntity testEntity = new FriendEntity();
            // Ids are positions in the list being shown, so one gene can get a different id after
            // each new filter.
            testEntity.setUser_id("" + i);
            testEntity.setUser_name(temp.get(i));
            testEntity.setFirstLetter();
            testEntity.setFl(testEntity.getFirstLetter());
            list.add(testEntity);
        }
        // The empty-state view appears whenever the filtered list is empty, for example when a
        // query matches no gene.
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
     * Hands the chosen text back as "selected" with RESULT_OK and finishes this screen.
     */
    public void selected(String entity) {
        Intent intent = new Intent();
        intent.putExtra("selected", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void refreshData(List<FriendEntity> friends) {
        // Sorts a copy, so the caller's list keeps its order. Every refresh builds a new adapter
        // and passes it the caller's "select" extra.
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
