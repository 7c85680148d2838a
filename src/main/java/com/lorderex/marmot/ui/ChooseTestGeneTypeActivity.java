/*
 * Shows a searchable, letter-indexed list of gene names fetched from the server, and from it
 * starts a test-list search either by gene or by treatment method. Gene names arrive in
 * handleSuccessResponse and are stored in data. Every display of them goes through addlist, which
 * wraps each name as a FriendEntity row, and then refreshData, which sorts the rows and installs a
 * new adapter. Typing, or pressing the keyboard search key, filters data through searchtext into
 * the same path. The title's right button opens CureMethodListActivity for a result, and
 * selectedMETHOD sends the returned method on to TestListActivity.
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
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.SearchClinicRequest;
import com.lorderex.marmot.network.TestgeneRequest;
import com.lorderex.marmot.network.TestgeneResponse;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseTestGeneTypeActivity extends BaseFragmentActivity implements View.OnClickListener {
    Title title;
    EditText etsearch;
    ContactListViewImpl list;
    IndexFirstCaAdapter adapter;
    /**
     * Full list of gene names from the server. searchtext only reads it, so clearing the search
     * box shows every name again.
     */
    List<String> data = new ArrayList<>();
    /**
     * Last treatment method returned by CureMethodListActivity, which is passed back to it as the
     * "select" extra. It is null until a result arrives.
     */
    String selectedtext;
    ImageView cleartext;
    RelativeLayout none_report_left;

    List<CommongeneResponse.ReasonBean.CommGenesBean> commGenes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca2);
        initView();
        title.setTitle("选择基因");
        title.setRightText("查询");
        title.setRightVisibility(View.VISIBLE);
        // Opens the method picker with request code 4000, which onActivityResult matches. The
        // current selection goes along, and the picker hands it to its adapter's setSelect.
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseTestGeneTypeActivity.this, CureMethodListActivity.class);
                intent.putExtra("select", selectedtext);
                startActivityForResult(intent, 4000);
            }
        });


        list.setFastScrollEnabled(true);
        ViewGroup.LayoutParams params = list.getLayoutParams();
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        // The list gets a fixed height: the visible window height minus three fixed dimens. For
        // example, a 1920 px visible frame at 3 px per dp gives 1920 - 150 - 180 - 60 = 1530 px.
        int height = outRect.bottom - outRect.top;// 屏幕高度

        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen50dp);
        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
        params.height = height;
        list.setLayoutParams(params);
        // The request is sent before the search listeners are attached. Until the response fills
        // data, any filtering yields an empty list and shows none_report_left.
        getgene();
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires on every change, so each keystroke rebuilds the adapter. An empty box
                // matches every name, because contains("") is true.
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
                // Only the search action is consumed: it reruns the filter, hides the keyboard and
                // returns true. Any other action returns false, so the widget's default handling
                // runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchtext(v.getText().toString().toUpperCase());
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ChooseTestGeneTypeActivity.this.getCurrentFocus().getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        flag = true;
                        break;
                    default:
                }
                return flag;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4000:
                if (resultCode == RESULT_OK) {

                    selectedtext = data.getStringExtra("selected");
                    // The picker's 取消选择 label becomes an empty method string, which is still sent
                    // on to TestListActivity.
                    if (selectedtext.equals("取消选择")) {
                        selectedtext = "";
                    }
                    selectedMETHOD(selectedtext);


                }
                break;

            default:
                break;
        }

    }

    private void getgene() {
        showProgressDialog();
        TestgeneRequest re = new TestgeneRequest();
        makeJSONRequest(re, 0);

    }

    private void searchtext(CharSequence charSequence) {
        List<String> temps = new ArrayList<>();
        if(data!=null) {
            for (String s : data) {
                // The caller upper-cases the text and both sides are lower-cased here, so the
                // match is a case-insensitive substring search. For example, "abc" finds "XABCY".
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
        if (action.equals("index/Common/geneclinic.json")) {
            TestgeneResponse r = (TestgeneResponse) responseEntity;
            // Names are appended to data rather than replacing it. A non-zero error_code leaves
            // the list as it was, with no message shown.
            if (r.getError_code() == 0) {
                for (int i = 0; i < r.getReason().size(); i++) {
                    data.add(r.getReason().get(i).getGene_name());
                }
                addlist(data);
            }

        }
    }

    private void addlist(List<String> temp) {
        List<FriendEntity> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FriendEntity testEntity = new FriendEntity();
            // The id is the row's position in the given list, so after filtering it no longer
            // matches a position in data.
            testEntity.setUser_id("" + i);
            testEntity.setUser_name(temp.get(i));
            // setFirstLetter takes no argument and runs after the name is set. Its result is then
            // copied into fl.
            testEntity.setFirstLetter();
            testEntity.setFl(testEntity.getFirstLetter());
            list.add(testEntity);
        }
        // none_report_left is shown for an empty result and hidden otherwise, so it stays in step
        // with the list.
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
     * Starts a test-list search by gene name, with showhead false. Of the request's fields, it
     * sets only GENE_NAME.
     */
    public void selected(String entity) {
        SearchClinicRequest r = new SearchClinicRequest();
        r.setGENE_NAME(entity);
        Intent intent = new Intent(ChooseTestGeneTypeActivity.this, TestListActivity.class);
        intent.putExtra("showhead",false);
        intent.putExtra("SearchClinicRequest", r);
        startActivity(intent);
    }
    public void selectedMETHOD(String METHOD) {

        SearchClinicRequest r = new SearchClinicRequest();
        r.setTREATMENT_METHOD(METHOD);
        Intent intent = new Intent(ChooseTestGeneTypeActivity.this, TestListActivity.class);
        intent.putExtra("showhead",false);
        intent.putExtra("SearchClinicRequest", r);
        startActivity(intent);
    }


    /**
     * Sorts a copy with ContactItemComparator and builds a fresh adapter each time, so the
     * caller's list is never reordered. The launching intent's "select" extra is re-read on every
     * refresh and passed to the adapter together with commGenes.
     */
    public void refreshData(List<FriendEntity> friends) {
        List<FriendEntity> temp = new ArrayList<>();

        temp.addAll(friends);
        Collections.sort(temp, new ContactItemComparator());
        adapter = new IndexFirstCaAdapter(this, R.layout.local_pim_item2, temp);
        String s = getIntent().getStringExtra("select");
        adapter.setComm_genes(commGenes);
        adapter.setSelect(s);
        list.setAdapter(adapter);
    }
}
