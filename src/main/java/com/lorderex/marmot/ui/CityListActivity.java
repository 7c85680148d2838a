/*
 * Lets the user pick a province or, when the "sec" extra is true, a city, from a list fetched for
 * the code in the "type" extra, and returns the chosen entry to the caller. The response fills
 * data and the adapter, with a cancel entry placed first. The search box filters data, and
 * selected ends the activity with the pick.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.CityListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.CItyListRequest;
import com.lorderex.marmot.network.CityListResponse;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseFragmentActivity {
    Title title;
    EditText etsearch;
    ListView list;
    CityListAdapter adapter;
    List<CityListResponse.ReasonEntity> data = new ArrayList<>();
    /**
     * True when picking a city. Here it only changes the title.
     */
    boolean isSec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca);

        isSec = getIntent().getBooleanExtra("sec", false);
        final String type = getIntent().getStringExtra("type");
        initView();
        title.setTitle("所在省份");
        if (isSec)
            title.setTitle("所在城市");
        adapter = new CityListAdapter(this);
        // The caller's previous choice, handed to the adapter's setSelected.
        String s = getIntent().getStringExtra("select");
        adapter.setSelected(s);
        list.setAdapter(adapter);
        getList(type);

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is a case-sensitive substring match on city_name, and an empty box matches
                // every entry. The displayed list is rebuilt from data on each keystroke.
                List<CityListResponse.ReasonEntity> temps = new ArrayList<>();
                for (CityListResponse.ReasonEntity city : data) {
                    if (city.getCity_name().contains(s)) {
                        temps.add(city);
                    }
                }
                adapter.setList(temps);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getList(String code) {
        showProgressDialog();
        CItyListRequest re = new CItyListRequest();
        re.setPROVINCE_CODE(code);
        makeJSONRequest(re, 0);

    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("member/Personal/city.json")) {
            CityListResponse r = (CityListResponse) responseEntity;
            if (r.getError_code() == 0) {
                data = r.getReason();
                List<CityListResponse.ReasonEntity> temp = r.getReason();
                // A sentinel entry with code "-1" and the label 取消选择 is inserted at index 0, so
                // the list starts with it.
                CityListResponse.ReasonEntity s = new CityListResponse.ReasonEntity();
                s.setCity_code("-1");
                s.setCity_name("取消选择");
                temp.add(0, s);
                adapter.setList(temp);
                adapter.notifyDataSetChanged();
            } else {
                // On a server error the server's message is shown and the list stays as it was.
                Toast.makeText(this, r.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void initView() {
        title = (Title) findViewById(R.id.title);

        etsearch = (EditText) findViewById(R.id.et_search);

        list = (ListView) findViewById(R.id.list);

    }

    /**
     * Returns the whole entry under "selected" with RESULT_OK and closes the activity.
     */
    public void selected(CityListResponse.ReasonEntity entity) {
        Intent intent = new Intent();
        intent.putExtra("selected", entity);
        setResult(RESULT_OK, intent);
        finish();
    }


}
