/*
 * Collects a gene name and opens the hotspot list screen for it. Tapping the gene row starts a
 * chooser for result with request code 3000, and onActivityResult writes the chosen value into the
 * gene text view. The search button checks that the text is non-empty, logs an event, and passes a
 * request object carrying the gene name to HotListActivity. This screen sends no network request
 * itself, so handleSuccessResponse does nothing.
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
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class HotSearchActivity extends BaseFragmentActivity {
    Title title;
    TextView etgene;
    RelativeLayout et_gene_layout;
    Button btnsearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_search);
        initView();
        title.setTitle("热点变异查询");
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a toast and starts nothing.
                if (TextUtils.isEmpty(etgene.getText().toString())) {
                    Toast.makeText(HotSearchActivity.this,"请输入查询条件",Toast.LENGTH_SHORT).show();
                } else {
                    Utils.keepEvent("knowledge_hots_btnSubmit",HotSearchActivity.class.getSimpleName(),"提交按钮",  "","", etgene.getText().toString(),
                            "", "", "", "", "", "", "");
                    Intent intent = new Intent(HotSearchActivity.this, HotListActivity.class);
                    GeneTumorBriefRequest tumorBriefRequest=new GeneTumorBriefRequest();
                    tumorBriefRequest.setGENE_NAME(etgene.getText().toString());
                    // HotListActivity reads this extra under the same key; if it is absent there,
                    // no list is loaded.
                    intent.putExtra("GeneTumorBriefRequest", tumorBriefRequest);
                    startActivity(intent);
                }
            }
        });
        et_gene_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.keepEvent("knowledge_hots_gene",HotSearchActivity.class.getSimpleName(),"基因选择","","","","","","","","","","");
                Intent intent= new Intent(HotSearchActivity.this,ChooseGeneTypeActivity.class);
                // The current text is passed to the chooser under "select".
                intent.putExtra("select",etgene.getText().toString());
                // This request code must match the check in onActivityResult, or the selection is
                // ignored.
                startActivityForResult(intent, 3000);
            }
        });

    }

    @Override
    public void handleSuccessResponse(String url, BaseResponseEntity responseEntity) {

    }

    private void initView() {
        title= (Title) findViewById(R.id.title);
        etgene= (TextView) findViewById(R.id.et_gene);
        btnsearch= (Button) findViewById(R.id.btn_search);
        et_gene_layout=(RelativeLayout)findViewById(R.id.et_gene_layout);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            String selectstr = data.getStringExtra("selected");
            // The chooser's cancel entry clears the field instead of being shown as a gene name.
            if (selectstr.equals("取消选择"))
                selectstr="";
            etgene.setText(selectstr);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Logs a view event on every resume, including on return from the chooser or the list
        // screen.
        Utils.keepEvent("knowledge_hots",HotSearchActivity.class.getSimpleName(),"热点变异","","","","","","","","","","");
    }
}
