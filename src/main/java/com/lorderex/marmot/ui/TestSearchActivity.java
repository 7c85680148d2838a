/*
 * Collects clinical-trial search criteria and opens TestListActivity with them. The criteria are
 * gene, treatment method, trial number and tumor type. The treatment method is picked on
 * CureMethodListActivity, which returns its choice through onActivityResult under code 4000. The
 * search button packs all four fields into a SearchClinicRequest and passes it in the Intent, so
 * this screen sends no network request itself and its response handler stays empty.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.SearchClinicRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class TestSearchActivity extends BaseFragmentActivity {
    Title title;
    ImageView leftimg1;
    TextView etgene;
    RelativeLayout etgenelayout;
    EditText ettestcode;
    EditText etcatype;
    TextView etcuretype;
    Button btnsearch;
    RelativeLayout rlcuretype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testsearch);
        initView();
        title.setTitle("临床试验查询");
        btnsearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The warning toast appears only when all four fields are empty. Whitespace alone
                // counts as input and lets the search go ahead.
                if (etgene.getText().toString().isEmpty()
                        && etcuretype.getText().toString().isEmpty()
                        && ettestcode.getText().toString().isEmpty()
                        && etcatype.getText().toString().isEmpty()) {
                    Toast.makeText(TestSearchActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    // The event takes gene and tumor type in the sixth and seventh slots, and
                    // trial number and treatment method in the last two.
                    Utils.keepEvent("knowledge_clinic_btnSubmit", "TestSearchActivity", "提交按钮", "", "", etgene.getText()
                            .toString(), etcatype.getText().toString(), "", "", "", "", ettestcode.getText().toString(), etcuretype.getText()
                            .toString());
                    SearchClinicRequest r = new SearchClinicRequest();
                    r.setGENE_NAME(etgene.getText().toString());
                    r.setTREATMENT_METHOD(etcuretype.getText().toString());
                    r.setTRIAL_NUMBER(ettestcode.getText().toString());
                    r.setTUMOR_TYPE(etcatype.getText().toString());
                    Intent intent = new Intent(TestSearchActivity.this, TestListActivity.class);
                    // With showhead false, TestListActivity hides its header and uses the
                    // search-results title.
                    intent.putExtra("showhead", false);
                    intent.putExtra("SearchClinicRequest", r);
                    startActivity(intent);
                }

            }
        });
        rlcuretype.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestSearchActivity.this, CureMethodListActivity.class);
                // The current treatment text is sent under the key "select".
                intent.putExtra("select", etcuretype.getText().toString());
                // The code 4000 is matched in onActivityResult to fill the treatment field.
                startActivityForResult(intent, 4000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A result under code 3000 fills the gene field and one under 4000 fills the treatment
        // field. In both cases, choosing the 取消选择 entry clears the field to an empty string.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            String selected = data.getStringExtra("selected");
            if (selected.equals("取消选择")) {
                selected = "";
            }
            etgene.setText(selected);
        }

        if (requestCode == 4000 && resultCode == RESULT_OK) {
            String selected = data.getStringExtra("selected");
            if (selected.equals("取消选择")) {
                selected = "";
            }
            etcuretype.setText(selected);
        }
    }

    /**
     * Left empty because nothing in this activity sends a request.
     */
    @Override
    public void handleSuccessResponse(String action,
            BaseResponseEntity responseEntity) {

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        leftimg1 = (ImageView) findViewById(R.id.left_img1);
        etgene = (TextView) findViewById(R.id.et_gene);
        etgenelayout = (RelativeLayout) findViewById(R.id.et_gene_layout);
        ettestcode = (EditText) findViewById(R.id.et_testcode);
        etcatype = (EditText) findViewById(R.id.et_catype);
        etcuretype = (TextView) findViewById(R.id.et_curetype);
        rlcuretype = (RelativeLayout) findViewById(R.id.rl_curetype);
        btnsearch = (Button) findViewById(R.id.btn_search);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The event is recorded on every resume, including when the user returns from the results
        // list.
        Utils.keepEvent("knowledge_clinic", "TestSearchActivity", "临床试验", "", "", "", "", "", "", "", "", "", "");
    }
}
