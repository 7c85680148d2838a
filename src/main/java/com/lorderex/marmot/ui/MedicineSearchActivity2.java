/*
 * Works like MedicineSearchActivity, except that the gene type is picked from a list instead of
 * typed. Tapping the gene row opens ChooseGeneTypeActivity under request code 4000, and the reply
 * fills the gene field. The search button builds a DrugfdaSearchRequest from the three fields and
 * opens MedicineSelectActivity under code 3000; when that returns RESULT_OK, this form finishes.
 * Both flows come back through onActivityResult, which tells them apart by request code.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.view.Title;

/**
 * 药物条件搜索页面（基因类型从列表中选择）
 * 
 */
public class MedicineSearchActivity2 extends BaseFragmentActivity {

    Title title;// 标题栏
    EditText etmedicine;// 药物条件
    TextView etgene;// 基因类型
    EditText etsymptom;// 症状
    Button btnsearch;// 搜索按钮
    RelativeLayout et_gene_layout;// 选择基因按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target2);
        initView();
        title.setTitle("选择药物条件");

        btnsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At least one of drug, gene or symptom must be non-empty; otherwise only a toast
                // is shown and no screen is opened.
                if (TextUtils.isEmpty(etmedicine.getText().toString()) && TextUtils.isEmpty(etgene.getText().toString())
                        && TextUtils.isEmpty(etsymptom.getText().toString())) {
                    Toast.makeText(MedicineSearchActivity2.this, "至少输入一个搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(MedicineSearchActivity2.this, MedicineSelectActivity.class);
                    DrugfdaSearchRequest request = new DrugfdaSearchRequest();
                    request.setAGENT_CHI(etmedicine.getText().toString());
                    request.setFDA(etsymptom.getText().toString());
                    request.setGENE_NAME(etgene.getText().toString());
                    intent.putExtra("DrugfdaSearchRequest", request);

                    startActivityForResult(intent, 3000);
                }

            }
        });

        et_gene_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MedicineSearchActivity2.this, ChooseGeneTypeActivity.class);
                // The current gene text is sent to the chooser under the key "select", and is
                // empty while no gene has been picked yet.
                intent.putExtra("select", etgene.getText().toString());
                startActivityForResult(intent, 4000);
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
        // Code 3000 means the selection screen finished with a confirmed choice, so the form
        // closes; code 4000 carries the chosen gene under the key "selected".
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 4000 && resultCode == RESULT_OK) {
            String gene = data.getStringExtra("selected");
            // The chooser's cancel entry clears the gene field instead of being written in as a
            // gene name, so a later search sends an empty GENE_NAME.
            if (gene.equals("取消选择")) {
                gene = "";
            }
            etgene.setText(gene);
        }
    }

    private void initView() {
        title = (Title)findViewById(R.id.title);
        etmedicine = (EditText)findViewById(R.id.et_medicine);
        etgene = (TextView)findViewById(R.id.et_gene);
        etsymptom = (EditText)findViewById(R.id.et_symptom);
        btnsearch = (Button)findViewById(R.id.btn_search);
        et_gene_layout = (RelativeLayout)findViewById(R.id.et_gene_layout);
    }

}
