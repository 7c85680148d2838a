/*
 * Shows one hotspot variant: its gene name, variant position, description and a drug field.
 * onCreate sends the HotdotGetRequest from the intent only when that extra is present, and
 * handleSuccessResponse fills the fields from the reply. The request is kept in a field because
 * the reply alone does not decide which notation to show.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.HotdotGetRequest;
import com.lorderex.marmot.network.HotdotGetResponse;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

public class HotDetailActivity extends BaseFragmentActivity {
    Title title;
    HotdotGetRequest hotdotRequest;
    TextView tvname;
    TextView tvhot;
    TextView tvdescription;
    TextView tvmedicine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotdetail);
        initView();
        title.setTitle("热点变异详情");
        hotdotRequest=(HotdotGetRequest) getIntent().getSerializableExtra("HotdotGetRequest");
        if(hotdotRequest!=null){
            showProgressDialog();
            makeJSONRequest(hotdotRequest);
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Every reply is cast to the hotdot type without checking the action, since this screen
        // sends only that one request.
        HotdotGetResponse response=(HotdotGetResponse)responseEntity;
        if(response.getError_code()==0){
            tvname.setText("基因名称："+response.getReason().getGene_name());
            // For example, a request with an empty CDOT shows the reply's pdot, and one with a
            // CDOT value shows the reply's cdot.
            String change="";
            // Show the protein change when the request was not made by cDNA position
            if(TextUtils.isEmpty(hotdotRequest.getCDOT())){
                change=response.getReason().getPdot();
            }else{
                change=response.getReason().getCdot();
            }
            tvhot.setText("变异位点："+change);
            tvdescription.setText(response.getReason().getFunction_description_chi());
            tvmedicine.setText(response.getReason().getExdrug());
        }else{

            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The same formatting as in GeneDetailActivity: gray text, 10dp line spacing and a redraw,
     * with a null str shown as the text null.
     */
    public void setMText(MTextView mText, String str){
        mText.setMText("" + str);
        mText.setTextColor(getResources().getColor(R.color.btn_gray_normal));
        mText.setLineSpacingDP(10);
        mText.invalidate();
    }

    private void initView() {
        title=(Title)findViewById(R.id.title);
        tvname=(TextView) findViewById(R.id.tv_name);
        tvhot=(TextView) findViewById(R.id.tv_hot);
        tvdescription=(TextView) findViewById(R.id.tv_description);
        tvmedicine=(TextView) findViewById(R.id.tv_medicine);
    }
}
