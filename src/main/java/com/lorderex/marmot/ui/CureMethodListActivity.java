/*
 * Lets the user pick a treatment method from a server-provided, letter-indexed list and returns it
 * to the caller. Method names from the response are collected in data. addlist wraps them as
 * FriendEntity rows, and refreshData sorts them into a new adapter, passing along the entry named
 * in the "select" extra. The search box filters data into the same path. selected returns the
 * chosen string under "selected" with RESULT_OK, which ChooseTestGeneTypeActivity reads for
 * request code 4000.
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
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.GetTestMethodRequest;
import com.lorderex.marmot.network.GetTestMethodResponse;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CureMethodListActivity extends BaseFragmentActivity {
    Title title;
    EditText etsearch;
    ContactListViewImpl list;
    IndexFirstCaAdapter adapter;
    /**
     * All method names received. Filtering only reads this list and never changes it.
     */
    List<String> data = new ArrayList<>();
    ImageView cleartext;
    RelativeLayout none_report_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca2);

        initView();
        // The request is issued before the views below are configured. Until data is filled,
        // filtering gives an empty list and shows none_report_left.
        doList();





        title.setTitle("选择治疗方式");

        list.setFastScrollEnabled(true);
        ViewGroup.LayoutParams params = list.getLayoutParams();
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);

        // Same fixed list height as the gene picker: the visible frame height minus 50dp, 60dp and
        // 20dp. For example, 1920 - 150 - 180 - 60 = 1530 px at 3 px per dp.
        int height = outRect.bottom - outRect.top;// 屏幕高度

        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen50dp);
        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen60dp);
        height = height - getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
        params.height = height;
        list.setLayoutParams(params);


        list.setFastScrollEnabled(true);


        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change refilters the list. An empty box matches every method, since
                // contains("") is true.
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
                switch (actionId) {
                    // Only the search action is consumed: it filters, hides the keyboard and
                    // returns true. Other actions return false.
                    case EditorInfo.IME_ACTION_SEARCH:
                        searchtext(v.getText().toString().toUpperCase());
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(CureMethodListActivity.this.getCurrentFocus().getApplicationWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        flag = true;
                        break;
                    default:
                }
                return flag;
            }
        });
    }

    private void searchtext(CharSequence charSequence) {
        List<String> temps = new ArrayList<>();
        if(data!=null) {
            for (String s : data) {
                // Both sides are lower-cased, so the callers' upper-casing has no effect on which
                // names match.
                if (s.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                    temps.add(s);
                }
            }
            addlist(temps);
        }
    }


    private void addlist(List<String> temp) {
        List<FriendEntity> list = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            FriendEntity testEntity = new FriendEntity();
            // Ids are positions within the filtered list, not within data.
            testEntity.setUser_id("" + i);
            testEntity.setUser_name(temp.get(i));
            testEntity.setFirstLetter();
            testEntity.setFl(testEntity.getFirstLetter());
            list.add(testEntity);
        }
        // none_report_left shows only when no method matches.
        if (list.size() == 0) {
            none_report_left.setVisibility(View.VISIBLE);
        } else {
            none_report_left.setVisibility(View.GONE);
        }
        refreshData(list);
    }


    public void refreshData(List<FriendEntity> friends) {
        List<FriendEntity> temp = new ArrayList<>();

        temp.addAll(friends);
        Collections.sort(temp, new ContactItemComparator());
        adapter = new IndexFirstCaAdapter(this, R.layout.local_pim_item2, temp);
        // The "select" extra, which ChooseTestGeneTypeActivity sets to its last returned method,
        // is re-read on each refresh.
        String s = getIntent().getStringExtra("select");
        adapter.setSelect(s);
        list.setAdapter(adapter);
    }


    private void doList() {
        showProgressDialog();
        GetTestMethodRequest clinic = new GetTestMethodRequest();
        makeJSONRequest(clinic, 0);
    }


    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();

        if (action.equals("index/Common/clinic.json")) {
            GetTestMethodResponse response = (GetTestMethodResponse) responseEntity;
            if (response.getError_code() == 0) {
            // Names are appended to data. An error_code other than zero leaves data and the list
            // unchanged, with no message shown.
            for (int i = 0; i < response.getReason().size(); i++) {
                data.add(response.getReason().get(i).getTreatment_method());
            }
            addlist(data);
            }
        }
    }


    private void initView() {
        title = (Title) findViewById(R.id.title);
        etsearch = (EditText) findViewById(R.id.et_search);
        list = (ContactListViewImpl) findViewById(R.id.listImp);

        none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
    }

    /**
     * Ends the activity with the chosen text. ChooseTestGeneTypeActivity maps the 取消选择 label to an
     * empty method.
     */
    public void selected(String entity) {
        Intent intent = new Intent();
        intent.putExtra("selected", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

}
