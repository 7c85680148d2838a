/*
 * Collects up to three drug-search criteria (drug, gene type and symptom) and packs them into a
 * DrugfdaSearchRequest. It then opens MedicineSelectActivity with that request and waits for a
 * result. When that screen returns RESULT_OK under request code 3000, this form finishes as well,
 * so both screens close together. Views are bound once in initView, which must run right after
 * setContentView and before any field is used.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.view.Title;

/**
 * 药物条件搜索页面
 * 
 */
public class MedicineSearchActivity extends BaseFragmentActivity {

    Title title;// 标题栏
    EditText etmedicine;// 药物条件
    TextView etgene;// 基因类型
    EditText etsymptom;// 症状
    Button btnsearch;// 搜索按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);
        initView();
        title.setTitle("选择药物条件");

        // The search is sent only when at least one of the three fields is non-empty; with all
        // three blank, a toast is shown and nothing is started.
        btnsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etmedicine.getText().toString()) && TextUtils.isEmpty(etgene.getText().toString())
                        && TextUtils.isEmpty(etsymptom.getText().toString())) {
                    Toast.makeText(MedicineSearchActivity.this, "至少输入一个搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MedicineSearchActivity.this, MedicineSelectActivity.class);
                    DrugfdaSearchRequest request = new DrugfdaSearchRequest();
                    request.setAGENT_CHI(etmedicine.getText().toString());
                    // The symptom text goes into the FDA field and the gene text into GENE_NAME;
                    // unfilled fields are passed as their empty text rather than left unset.
                    request.setFDA(etsymptom.getText().toString());
                    request.setGENE_NAME(etgene.getText().toString());
                    intent.putExtra("DrugfdaSearchRequest", request);

                    // Request code 3000 is matched in onActivityResult to close this form once the
                    // selection screen confirms a choice.
                    startActivityForResult(intent, 3000);
                }

            }
        });
    }

    /**
     * Left empty because this screen sends no network request of its own.
     */
    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void initView() {
        title = (Title)findViewById(R.id.title);
        etmedicine = (EditText)findViewById(R.id.et_medicine);
        etgene = (TextView)findViewById(R.id.et_gene);
        etsymptom = (EditText)findViewById(R.id.et_symptom);
        btnsearch = (Button)findViewById(R.id.btn_search);
    }

}
