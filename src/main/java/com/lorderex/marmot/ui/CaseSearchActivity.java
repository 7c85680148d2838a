/*
 * Collects up to six search criteria for treatment cases: PMID, clinical test number, first- and
 * second-level tumour type, gene variant and therapy. It hands them to CaseListActivity inside a
 * RealSearchRequest extra. The two tumour types and the gene are picked in child screens started
 * for result with request codes 1000, 2000 and 3000, and onActivityResult writes each returned
 * "selected" text back into the matching view. The fromMoreRealSearch flag, read once from the
 * launching intent, decides which analytics event names are logged and which origin extra is
 * passed on to the case list.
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
import com.lorderex.marmot.network.RealSearchRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class CaseSearchActivity extends BaseFragmentActivity {

    Title title;
    EditText etpmid;
    EditText ettesenumber;
    TextView tvfirstca;
    RelativeLayout rlfirstca;
    TextView tvsecca;
    RelativeLayout rlsecca;
    /**
     * Typed as a TextView although its id is et_gene; its text is set from the gene picker's
     * result for request 3000.
     */
    TextView etgene;
    EditText etcure;
    Button btnsearch;
    RelativeLayout et_gene_layout;

    /**
     * False unless the launching intent carried fromMoreRealSearch=true. False selects the
     * knowledge_reals event names and the fromRealKnowledge extra.
     */
    boolean fromMoreRealSearch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_search);
        // Read before any listener is attached because every click handler below branches on it.
        fromMoreRealSearch=getIntent().getBooleanExtra("fromMoreRealSearch",false);
        initView();
        title.setTitle("精准治疗案例查询");

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search is blocked only when all six fields are empty, so a single filled
                // field such as just a PMID is enough. Text is not trimmed, so a field holding
                // only spaces counts as filled.
                if (TextUtils.isEmpty(etpmid.getText().toString())&&TextUtils.isEmpty(ettesenumber.getText().toString())&&TextUtils.isEmpty(tvfirstca.getText().toString())&&TextUtils.isEmpty(tvsecca.getText().toString())&&TextUtils.isEmpty(etgene.getText().toString())&&TextUtils.isEmpty(etcure.getText().toString())){
                    Toast.makeText(CaseSearchActivity.this,"至少输入一个查询条件",Toast.LENGTH_SHORT).show();
                }else {
                    if (fromMoreRealSearch){
                        // Arguments are positional, so the empty-string slots and the order of the
                        // field values must match Utils.keepEvent's parameter list.
                        Utils.keepEvent("index_reals_more_search_btnSubmit","CaseSearchActivity","搜索按钮","","",etgene.getText().toString(), tvfirstca.getText().toString(),tvsecca.getText().toString(),"","","",etpmid.getText().toString(),etcure.getText().toString());

                    }else {
                        Utils.keepEvent("knowledge_reals_btnSubmit","CaseSearchActivity","搜索按钮","","",etgene.getText().toString(), tvfirstca.getText().toString(),tvsecca.getText().toString(),"","","",etpmid.getText().toString(),etcure.getText().toString());
                    }
                    // The case list always gets showhead=false plus exactly one origin extra:
                    // fromMoreRealSearch when set, otherwise fromRealKnowledge=true.
                    Intent intent=new Intent(CaseSearchActivity.this,CaseListActivity.class);
                    intent.putExtra("showhead",false);
                    if (fromMoreRealSearch){
                        intent.putExtra("fromMoreRealSearch",fromMoreRealSearch);

                    }else {
                        intent.putExtra("fromRealKnowledge",true);
                    }
                    // Empty fields are copied as empty strings, so the request carries all six
                    // values. Passing it through putExtra requires RealSearchRequest to be
                    // Serializable or Parcelable.
                    RealSearchRequest r=new RealSearchRequest();
                    r.setPMID(etpmid.getText().toString());
                    r.setCLINIC_TEST_NUM(ettesenumber.getText().toString());
                    r.setGENE_VAR(etgene.getText().toString());
                    r.setTHERAPEUTIC(etcure.getText().toString());
                    r.setFIRST_TUMORTYPE(tvfirstca.getText().toString());
                    r.setSECOND_TUMORTYPE(tvsecca.getText().toString());
                    intent.putExtra("RealSearchRequest", r);
                    startActivity(intent);
                }

            }
        });

        rlfirstca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromMoreRealSearch){
                    Utils.keepEvent("index_reals_more_search_first_tumortype","CaseSearchActivity","选择一级肿瘤","","","","","","","","","","");

                }else {
                    Utils.keepEvent("knowledge_reals_first_tumortype","CaseSearchActivity","选择一级肿瘤","","","","","","","","","","");

                }
                // The current first-level text goes along as "select" for the picker, and its
                // answer returns under request code 1000.
                Intent intent = new Intent(CaseSearchActivity.this, FirstCaseCaActivity2.class);
                intent.putExtra("select", tvfirstca.getText().toString());
                startActivityForResult(intent, 1000);
            }
        });
        rlsecca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second-level picker needs a first-level type, so it is refused with a toast
                // until tvfirstca has text.
                if (TextUtils.isEmpty(tvfirstca.getText().toString())) {
                    Toast.makeText(CaseSearchActivity.this, "请先选择一级分类", Toast.LENGTH_SHORT).show();
                } else {
                    if (fromMoreRealSearch){
                        Utils.keepEvent("index_reals_more_search_second_tumortype","CaseSearchActivity","选择二级肿瘤","","","","","","","","","","");

                    }else {
                        Utils.keepEvent("knowledge_reals_second_tumortype","CaseSearchActivity","选择二级肿瘤","","","","","","","","","","");

                    }
                    Intent intent = new Intent(CaseSearchActivity.this, FirstCaseCaActivity2.class);
                    // The first-level choice travels as "type" with sec=true, and the current
                    // second-level text travels as "select"; the answer returns under request code
                    // 2000.
                    intent.putExtra("sec", true);
                    intent.putExtra("type", tvfirstca.getText().toString());
                    intent.putExtra("select", tvsecca.getText().toString());
                    startActivityForResult(intent, 2000);
                }

            }
        });
        et_gene_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromMoreRealSearch){
                    Utils.keepEvent("index_reals_more_search_gene","CaseSearchActivity","选择基因","","","","","","","","","","");

                }else {
                    Utils.keepEvent("knowledge_reals_gene","CaseSearchActivity","选择基因","","","","","","","","","","");

                }
                // Opens the gene picker with the current gene as "select"; its answer returns
                // under request code 3000.
                Intent intent = new Intent(CaseSearchActivity.this, ChooseCaseGeneTypeActivity.class);
                intent.putExtra("select", etgene.getText().toString());
                startActivityForResult(intent, 3000);
            }
        });
    }





    /**
     * Each request code maps to one field. A result other than RESULT_OK, for example after the
     * back key, leaves every field untouched. A returned "取消选择" becomes an empty string, which
     * clears that field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String selected = data.getStringExtra("selected");
            // Captured before overwriting so a change can be detected. For example, old "A" and
            // new "B" clears the second level, while picking "A" again keeps it.
            String old=tvfirstca.getText().toString();
            if (selected.equals("取消选择")) {
                selected = "";
            }
            tvfirstca.setText(selected);
            // A new first-level type invalidates the second-level choice
            if (!selected.equals(old)){
                tvsecca.setText("");
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            String selected = data.getStringExtra("selected");
            if (selected.equals("取消选择")) {
                selected = "";
            }
            tvsecca.setText(selected);
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            String selected = data.getStringExtra("selected");
            if (selected.equals("取消选择")) {
                selected = "";
            }
            etgene.setText(selected);
        }
    }


    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }

    /**
     * Binds each view field by id; the fields stay null until onCreate calls this.
     */
    private void initView() {
        title = (Title) findViewById(R.id.title);
        etpmid = (EditText) findViewById(R.id.et_pmid);
        ettesenumber = (EditText) findViewById(R.id.et_tesenumber);
        tvfirstca = (TextView) findViewById(R.id.tv_firstca);
        rlfirstca = (RelativeLayout) findViewById(R.id.rl_firstca);
        tvsecca = (TextView) findViewById(R.id.tv_secca);
        rlsecca = (RelativeLayout) findViewById(R.id.rl_secca);
        etgene = (TextView) findViewById(R.id.et_gene);
        etcure = (EditText) findViewById(R.id.et_cure);
        btnsearch = (Button) findViewById(R.id.btn_search);
        et_gene_layout = (RelativeLayout) findViewById(R.id.et_gene_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!fromMoreRealSearch){
            Utils.keepEvent("knowledge_reals", "CaseSearchActivity", "真实案例", "", "", "", "", "", "", "", "", "", "");

        }

    }
}
