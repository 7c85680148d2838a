/*
 * Shows the details of one gene in four text fields. onCreate reads the GENE extra. A null or
 * non-empty name is fetched directly through getGene. An empty name instead sends a gene list
 * query built from the GeneTumorBriefRequest extra. handleSuccessResponse tells the two replies
 * apart by action path, and a list reply with exactly one entry feeds that entry's name back into
 * getGene, so that path takes two round trips. Each request opens the progress dialog and each
 * reply closes it.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneGetRequest;
import com.lorderex.marmot.network.GeneGetResponse;
import com.lorderex.marmot.network.GeneListRequest;
import com.lorderex.marmot.network.GeneListResponse;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

public class GeneDetailActivity extends BaseFragmentActivity {
    Title title;
    TextView tvfunction;
    TextView tvca;
    TextView tvtreat;
    TextView tvchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genedetail);
        initView();
        // Null when the extra is missing; only the exact empty string takes the brief path, so
        // null goes to getGene.
        String gene=getIntent().getStringExtra("GENE");

        // An empty gene name means the gene has to be resolved from the tumor brief first
        if(gene!=null && gene.equals("")){
            GeneTumorBriefRequest  geneTumorBriefRequest=(GeneTumorBriefRequest) getIntent().getSerializableExtra("GeneTumorBriefRequest");
            getGeneList(geneTumorBriefRequest);

        }else {
            getGene(gene);
        }
    }

    private void getGene(String gene){
        // The title comes from the name passed here, so on the brief path it appears only once a
        // single match has come back.
        title.setTitle(gene+"基因详情");
        showProgressDialog();
        GeneGetRequest geneGetRequest=new GeneGetRequest();
        geneGetRequest.setGENE_NAME(gene);
        makeJSONRequest(geneGetRequest);
    }

    private void getGeneList(GeneTumorBriefRequest geneTumorBriefRequest){
        showProgressDialog();
        GeneListRequest geneListRequest=new GeneListRequest();
        geneListRequest.setGENE_NAME(geneTumorBriefRequest.getGENE_NAME());
        geneListRequest.setFIRST_TUMORTYPE(geneTumorBriefRequest.getFIRST_TUMORTYPE());
        geneListRequest.setSECOND_TUMORTYPE(geneTumorBriefRequest.getSECOND_TUMORTYPE());
        makeJSONRequest(geneListRequest,0);
    }
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Replies are routed by action path; any other action only closes the dialog.
        if (action.equals("order/Gene/get.json")) {
            GeneGetResponse response = (GeneGetResponse) responseEntity;
            if (response.getError_code() == 0) {
                // All four fields are filled from the same reason object of the get reply.
                tvfunction.setText(response.getReason().getChinese_des());
                tvca.setText(response.getReason().getCancer_des_chi());
                tvtreat.setText(response.getReason().getTherapeutic_implications_chi());
                tvchange.setText(response.getReason().getGerm_var_chi());
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }else if(action.equals("order/Gene/list.json")){
            GeneListResponse response=(GeneListResponse)responseEntity;
            if (response.getError_code() == 0) {
                // Only a single match is opened. With zero or several entries, or a null list, no
                // detail request follows and the fields keep their layout text.
                if(response.getReason()!=null  && response.getReason().size()==1){
                    getGene(response.getReason().get(0).getGene_name());
                }
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        tvfunction = (TextView) findViewById(R.id.tv_function);
        tvca = (TextView) findViewById(R.id.tv_ca);
        tvtreat = (TextView) findViewById(R.id.tv_treat);
        tvchange = (TextView) findViewById(R.id.tv_change);
    }


    /**
     * Formats an MTextView with gray text and 10dp line spacing. String concatenation turns a null
     * str into the text null, and invalidate forces a redraw with the new settings.
     */
    public void setMText(MTextView mText, String str) {
        mText.setMText("" + str);
        mText.setTextColor(getResources().getColor(R.color.btn_gray_normal));
        mText.setLineSpacingDP(10);
        mText.invalidate();
    }
}
