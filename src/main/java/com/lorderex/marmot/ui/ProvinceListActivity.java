/*
 * Lets the user pick a province, or a city when the "sec" extra is true, and hands the pick back
 * to the caller as an activity result. onCreate reads the extras, marks the caller's current
 * choice in the adapter and sends one request. handleSuccessResponse fills the adapter from the
 * province response, adding a clear-selection entry first. It also keeps that list in provincedata
 * so the search box can filter it on each keystroke. selected ends the screen with the chosen
 * entry.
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
import com.lorderex.marmot.adapter.ProvinceListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.ProvincesListRequest;
import com.lorderex.marmot.network.ProvincesListResponse;
import com.lorderex.marmot.network.SecCaListRequest;
import com.lorderex.marmot.network.SecCaListResponse;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class ProvinceListActivity extends BaseFragmentActivity {
    Title title;
    EditText etsearch;
    ListView list;

    ProvinceListAdapter adapter;
    /**
     * Province list from the last successful response; it stays null until then, which the search
     * filter checks. It is the same list object given to the adapter, so it also holds the
     * clear-selection entry.
     */
    List<ProvincesListResponse.ReasonEntity> provincedata;
    boolean isSec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca);

        // The "sec" flag picks both the title and which request is sent; "type" is used only as
        // the parent name for the city request.
        isSec=getIntent().getBooleanExtra("sec",false);
        String parentType=getIntent().getStringExtra("type");
        initView();
        title.setTitle("所在省份");
        if(isSec)title.setTitle("所在城市");
        adapter=new ProvinceListAdapter(this);
        // The caller's current choice is handed to the adapter before the adapter is attached to
        // the list.
        String select=getIntent().getStringExtra("select");
        adapter.setSelected(select);
        list.setAdapter(adapter);

if(!isSec) {
    getList();
}else {
    getSecList(parentType);
}

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // nothing to filter until the list has been loaded
                if(provincedata==null){
                    return;
                }
                // Builds a fresh filtered list instead of changing provincedata, so clearing the
                // text restores every entry, because every name contains the empty string; the
                // match is a case-sensitive substring test on province_name.
                List<ProvincesListResponse.ReasonEntity> temps=new ArrayList<ProvincesListResponse.ReasonEntity>();
                for(ProvincesListResponse.ReasonEntity tt:provincedata){
                    if(tt.getProvince_name().contains(s)){
                        temps.add(tt);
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

    private void getList(){
        showProgressDialog();
        ProvincesListRequest re=new ProvincesListRequest();
        makeJSONRequest(re,0);
    }
    private void getSecList(String upname){
        showProgressDialog();
        SecCaListRequest re=new SecCaListRequest();
        // The city request carries the parent name taken from the "type" extra.
        re.setUpname(upname);
        makeJSONRequest(re,0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if(action.equals("member/Personal/provinces.json")){
            ProvincesListResponse r=(ProvincesListResponse)responseEntity;
            // Error code 0 means success; any other code shows the server message as a toast.
            if(r.getError_code()==0){
               provincedata=r.getReason();
               List<ProvincesListResponse.ReasonEntity>temp=r.getReason();
                // Prepends a placeholder entry with code "-1" so a previous choice can be cleared;
                // because temp and provincedata are one list, it also shows up in filtered results
                // when its label matches.
                ProvincesListResponse.ReasonEntity s=new ProvincesListResponse.ReasonEntity();
                s.setProvince_code("-1");
                s.setProvince_name("取消选择");
                temp.add(0,s);
                adapter.setList(temp);
                adapter.notifyDataSetChanged();

            }else{
                Toast.makeText(this,r.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals("order/Tumor/secondlist.json")){
            SecCaListResponse r=(SecCaListResponse)responseEntity;
            if(r.getError_code()!=0){
                Toast.makeText(this,r.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView(){
        title=(Title)findViewById(R.id.title);
        etsearch=(EditText)findViewById(R.id.et_search);
        list=(ListView)findViewById(R.id.list);
    }

    /**
     * Returns the picked entry to the caller under the "selected" extra with RESULT_OK and closes
     * the screen; putExtra requires the entry to be Serializable or Parcelable.
     */
    public void selected(ProvincesListResponse.ReasonEntity entity){
        Intent i=new Intent();
        i.putExtra("selected",entity);
        setResult(RESULT_OK,i);
        finish();
    }
}
