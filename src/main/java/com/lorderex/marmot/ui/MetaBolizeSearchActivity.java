/*
 * A single-field search form for drug metabolism side effects. It wraps the typed drug name in a
 * DrugreverseListRequest and opens MetabolizeSearchListActivity with it. Unlike the drug-condition
 * forms, it starts the list screen without waiting for a result, so this form stays open and can
 * be used for another query.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugreverseListRequest;
import com.lorderex.marmot.view.Title;

public class MetaBolizeSearchActivity extends BaseFragmentActivity {
    Title title;
    EditText etmedicine;// 药物条件
    Button btnsearch;// 搜索按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metabolize_search);
        initView();

        title.setTitle("药物代谢副作用查询");
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast; no screen is opened.
                if (TextUtils.isEmpty(etmedicine.getText().toString())) {
                    Toast.makeText(MetaBolizeSearchActivity.this, "请输入查询条件", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MetaBolizeSearchActivity.this, MetabolizeSearchListActivity.class);

                    DrugreverseListRequest request = new DrugreverseListRequest();
                    request.setDRUG(etmedicine.getText().toString());

                    // The key "DrugreverseListRequest" must match the one
                    // MetabolizeSearchListActivity reads, or that screen gets null and sends no
                    // request.
                    intent.putExtra("DrugreverseListRequest", request);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Left empty because this form sends no network request itself.
     */
    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {

    }

    private void initView() {
        title = (Title)findViewById(R.id.title);

        etmedicine = (EditText)findViewById(R.id.et_medicine);

        btnsearch = (Button)findViewById(R.id.btn_search);
    }

}
