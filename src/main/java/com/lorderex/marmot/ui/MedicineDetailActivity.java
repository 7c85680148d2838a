/*
 * Shows the details of one drug. It takes a DrugEntity from the intent, requests the full record
 * by its Chinese agent name, and fills the text views from the reply. The FDA text is then split
 * into rows, each pairing a title with a tappable link that opens MedicineDetailUrlActivity with a
 * record ID. A download button, visible only when the reply carries a drug URL, hands that URL to
 * Utils.startDownload.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.network.DrugGetRequest;
import com.lorderex.marmot.network.DrugGetResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;

/**
 * 药物详情页面
 */

public class MedicineDetailActivity extends BaseFragmentActivity {

    Title title;
    TextView tvname;
    TextView tvgene;
    TextView tvbiology;
    TextView tvfda;
    TextView tvCfda;
    TextView detail_btn;
    LinearLayout fda_layout;
    DrugEntity entity;
    /**
     * Set from the successful reply and read later by the download button's click handler.
     */
    String Drug_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicinedetail);
        initView();
        title.setTitle("药物详情");
        entity = (DrugEntity) getIntent().getSerializableExtra(
                "DrugEntity");
        DrugGetRequest r = new DrugGetRequest();
        // Only the Chinese agent name is sent. The gene name displayed later comes from the
        // intent's entity, not from the reply.
        r.setAGENT_CHI(entity.getAgent_chi());
        showProgressDialog();
        makeJSONRequest(r);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Drug/get.json")) {
            DrugGetResponse response = (DrugGetResponse) responseEntity;
            if (response.getError_code() == 0) {
                tvname.setText("药物名称：" + response.getReason().getAgent_chi());
                tvgene.setText("基因名称：" + entity.getGene_name());
                tvbiology.setText(response.getReason().getMechanism());
                tvCfda.setText(response.getReason().getCfda());
                tvfda.setText(response.getReason().getFda());
                Drug_url = response.getReason().getDrug_url();
                if (Util.isEmpty(response.getReason().getDrug_url())) detail_btn.setVisibility(View.GONE);
                else detail_btn.setVisibility(View.VISIBLE);
                // With no FDA text, no link rows are built; the button visibility has already been
                // set above.
                if (Util.isEmpty(response.getReason().getFda())) return;
                // FDA信息以"!@#"分隔，奇数位为标题，偶数位为详情ID
                String[] ss = response.getReason().getFda().split("!@#");
                ArrayList<String> headtextlist = new ArrayList<String>();
                ArrayList<String> textbtnlist = new ArrayList<String>();
                for (int i = 0; i < ss.length; i++) {
                    if (((i + 1) % 2) == 0) textbtnlist.add(ss[i]);
                    else headtextlist.add(ss[i]);
                }
                // The row count is ss.length / 2, so a trailing title without an ID is dropped.
                // For example, three pieces yield one row.
                for (int i = 0; i < ss.length / 2; i++) {
                    View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.medicine_text_item, null);
                    TextView headtext = (TextView) v.findViewById(R.id.headtext);
                    TextView textbtn = (TextView) v.findViewById(R.id.textbtn);
                    headtext.setText(headtextlist.get(i));
                    // The loop index is copied into a final local so the anonymous click listener
                    // can capture it.
                    final int finalI = i;
                    textbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty ID or the literal text "null" shows a no-data toast instead
                            // of opening the detail page.
                            if (!textbtnlist.get(finalI).equals("") && !textbtnlist.get(finalI).equals("null")) {
                                Intent intent = new Intent(MedicineDetailActivity.this, MedicineDetailUrlActivity.class);
                                intent.putExtra("ID", textbtnlist.get(finalI));
                                startActivity(intent);
                            } else {
                                Toast.makeText(MedicineDetailActivity.this, "对不起暂无数据", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    fda_layout.addView(v);
                }
            } else {
                Toast.makeText(MedicineDetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    }


    private void initView() {
        title = (Title) findViewById(R.id.title);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvgene = (TextView) findViewById(R.id.tv_gene);
        tvbiology = (TextView) findViewById(R.id.tv_biology);
        tvfda = (TextView) findViewById(R.id.tv_fda);
        tvCfda = (TextView) findViewById(R.id.tv_Cfda);
        detail_btn = (TextView) findViewById(R.id.detail_btn);
        fda_layout = (LinearLayout) findViewById(R.id.fda_layout);
        detail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog();
                // Shows a progress dialog, then passes the stored URL and the intent entity's gene
                // name to Utils.startDownload.
                Utils.startDownload(Drug_url, entity.getGene_name(), MedicineDetailActivity.this, 2);
            }
        });
    }

    /**
     * Sets the text on an MTextView, applies the gray button color and 10dp line spacing, forces a
     * redraw, and makes the text selectable.
     */
    public void setMText(MTextView view, String s) {
        view.setMText(s);
        view.setTextColor(getResources().getColor(R.color.btn_gray_normal));
        view.setLineSpacingDP(10);
        view.invalidate();
        view.setTextIsSelectable(true);
    }


}
