/*
 * Collects gene search criteria: a gene name and first- and second-level tumor categories, each
 * chosen in a separate picker screen opened for a result. Request codes tie each reply to its
 * field: 1000 for the first category, 2000 for the second, 4000 for the gene, and 3000 for the
 * gene selection screen launched by the search button. The second category can be picked only
 * after the first, and changing the first clears it. When the selection screen returns success,
 * this activity finishes as well.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneListRequest;
import com.lorderex.marmot.view.Title;

public class GeneSearchActivity extends BaseFragmentActivity {
    Title title;
    TextView etgene;
    TextView tvfirstca;
    RelativeLayout rlfirstca;
    TextView tvsecca;
    RelativeLayout rlsecca;
    Button btnsearch;
    RelativeLayout et_gene_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_search);
        initView();
        title.setTitle("选择基因条件");

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search needs a gene name or a first category. The second category cannot be
                // set alone, because picking it requires the first.
                if (TextUtils.isEmpty(etgene.getText().toString()) && TextUtils.isEmpty(tvfirstca.getText().toString())) {

                    Toast.makeText(GeneSearchActivity.this, "至少输入一个查询条件", Toast.LENGTH_SHORT).show();
                } else {
                    // Empty fields are sent as empty strings taken from the views, not as null.
                    GeneListRequest geneListRequest = new GeneListRequest();
                    geneListRequest.setGENE_NAME(etgene.getText().toString());
                    geneListRequest.setFIRST_TUMORTYPE(tvfirstca.getText().toString());
                    geneListRequest.setSECOND_TUMORTYPE(tvsecca.getText().toString());

                    Intent intent = new Intent(GeneSearchActivity.this, GeneSelectActivity.class);
                    intent.putExtra("GeneListRequest", geneListRequest);
                    // The query itself runs in GeneSelectActivity; only the criteria travel in the
                    // intent.
                    startActivityForResult(intent, 3000);
                }
            }
        });
        rlfirstca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(GeneSearchActivity.this, FirstCaActivity2.class);
                // The current text goes along as select, and the chosen value comes back in the
                // selected extra, handled under 1000.
                intent.putExtra("select", tvfirstca.getText().toString());
                startActivityForResult(intent, 1000);

            }
        });
        rlsecca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(tvfirstca.getText().toString())){
                    Toast.makeText(GeneSearchActivity.this, "请先选择一级分类", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(GeneSearchActivity.this, FirstCaActivity2.class);
                    // Opens the same picker in second-level mode, scoped by the chosen first
                    // category, with its result arriving under 2000.
                    intent.putExtra("sec", true);
                    intent.putExtra("type", tvfirstca.getText().toString());
                    intent.putExtra("select", tvsecca.getText().toString());
                    startActivityForResult(intent, 2000);
                }

            }
        });
        et_gene_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GeneSearchActivity.this, ChooseGeneTypeActivity.class);
                intent.putExtra("select", etgene.getText().toString());
                startActivityForResult(intent, 4000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String text = data.getStringExtra("selected");
            String old=tvfirstca.getText().toString();
            // The cancel entry returned by a picker clears the field instead of being shown as a
            // label.
            if (text.equals("取消选择")) {
                text = "";

            }

            tvfirstca.setText(text);

            // A changed first-level category invalidates the second-level one
            if(!text.equals(old)){
                tvsecca.setText("");
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            String text = data.getStringExtra("selected");
            if (text.equals("取消选择")) {
                text = "";
            }
            tvsecca.setText(text);
        }else if(requestCode == 3000 && resultCode == RESULT_OK){
            // RESULT_OK here comes from GeneSelectActivity after it has posted the chosen genes,
            // so this screen has nothing left to do.
            finish();
        }else if(requestCode==4000 && resultCode==RESULT_OK){
            String text = data.getStringExtra("selected");
            if (text.equals("取消选择")) {
                text = "";
            }
           etgene.setText(text);
        }

    }
    /**
     * This screen sends no request of its own, so there is nothing to handle.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }

    private void initView() {

        title = (Title) findViewById(R.id.title);
        etgene = (TextView) findViewById(R.id.et_gene);
        tvfirstca = (TextView) findViewById(R.id.tv_firstca);
        rlfirstca = (RelativeLayout) findViewById(R.id.rl_firstca);
        tvsecca = (TextView) findViewById(R.id.tv_secca);
        rlsecca = (RelativeLayout) findViewById(R.id.rl_secca);
        btnsearch = (Button) findViewById(R.id.btn_search);
        et_gene_layout=(RelativeLayout)findViewById(R.id.et_gene_layout);
    }
}
