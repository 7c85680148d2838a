/*
 * Picks one tumor category from a server list: the first level, or, when the sec extra is set, the
 * second level under a parent type from the intent. The loaded list is kept in data and shown
 * through the adapter with a cancel entry inserted at the top. The search box filters data by
 * substring into a new list for the adapter. selected() closes the screen and hands the chosen
 * string back to the caller as the activity result.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.CategoryListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.FirstCaListRequest;
import com.lorderex.marmot.network.FirstCaListResponse;
import com.lorderex.marmot.network.SecCaListRequest;
import com.lorderex.marmot.network.SecCaListResponse;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class FirstCaActivity extends BaseFragmentActivity {
    Title title;
    EditText etsearch;
    ListView list;
    /**
     * Read from the sec extra; it picks the title, the request that is sent, and so the response
     * branch that fills the list.
     */
    boolean isSec;
    CategoryListAdapter adapter;
    ImageView cleartext;
    /**
     * Full list from the last successful response, null until then. It is the same object given to
     * the adapter, so it also holds the inserted cancel entry.
     */
    List<String> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstca);
        isSec = getIntent().getBooleanExtra("sec", false);
        String parentType = getIntent().getStringExtra("type");
        initView();
        title.setTitle("一级肿瘤分类");
        if (isSec){
            title.setTitle("二级肿瘤分类");
        }
        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        adapter=new CategoryListAdapter(this);
        String select = getIntent().getStringExtra("select");
        // The caller's current choice, possibly null, is handed to the adapter before any data
        // arrives.
        adapter.setSelected(select);
        list.setAdapter(adapter);
        if (!isSec){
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
                // nothing to filter until a list has been loaded
                if (data == null) {
                    return;
                }
                // A new list is built on each change, so data keeps every entry while the adapter
                // shows only the matches.
                List<String> temps =new ArrayList<String>();
                for (String entity:data){
                    // Case-sensitive substring match; an empty query matches every entry and so
                    // restores the full list. Because data shares its list with the cancel entry,
                    // that entry also appears whenever it contains the query.
                    if (entity.contains(s)){
                        temps.add(entity);
                    }
                }
                adapter.setList(temps);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getList(){
        showProgressDialog();
        FirstCaListRequest request =new FirstCaListRequest();
        makeJSONRequest(request,0);
    }
    private void getSecList(String upname){
        showProgressDialog();
        SecCaListRequest request =new SecCaListRequest();
        // The parent type from the intent is sent as upname without any null check.
        request.setUpname(upname);
        makeJSONRequest(request,0);
    }



    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Tumor/firstlist.json")){
            FirstCaListResponse response =(FirstCaListResponse)responseEntity;
            if (response.getError_code()==0){
                // data and temp are the same list, so the insert at index 0 also changes data. For
                // a server list of A and B, the adapter and data both become the cancel entry, A,
                // B.
                data=response.getReason();
                List<String> temp=response.getReason();
                temp.add(0,"取消选择");
                adapter.setList(temp);
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(this,response.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else if (action.equals("order/Tumor/secondlist.json")){
            SecCaListResponse response =(SecCaListResponse)responseEntity;
            if (response.getError_code()==0){
                // Handles the second-level list the same way as the first-level branch, including
                // the shared list and the inserted cancel entry.
                data=response.getReason();
                List<String> temp=response.getReason();
                temp.add(0,"取消选择");
                adapter.setList(temp);
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(this,response.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        etsearch = (EditText) findViewById(R.id.et_search);
        list = (ListView) findViewById(R.id.list);
        cleartext=(ImageView)findViewById(R.id.cleartext);
        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etsearch.setText("");
            }
        });
    }
    /**
     * Returns the chosen string under the selected extra with RESULT_OK and closes the screen.
     */
    public void selected(String entity){
        Intent intent =new Intent();
        intent.putExtra("selected",entity);
        setResult(RESULT_OK,intent);
        finish();
    }
}
