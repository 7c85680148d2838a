/*
 * Shows the details of one drug-metabolism result. It reads a DrugreverseListResponse.ReasonEntity
 * from the intent and copies its drug, snp_rs_id and defining_change into a DrugreverseGetRequest
 * to fetch the full record. handleSuccessResponse writes the returned fields into four text views.
 * The progress dialog opened before the request is closed when the reply arrives.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugreverseGetRequest;
import com.lorderex.marmot.network.DrugreverseGetResponse;
import com.lorderex.marmot.network.DrugreverseListResponse;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

public class MetabolizeDetailActivity extends BaseFragmentActivity {

    Title title;// 标题栏
    TextView tvname;
    TextView tvgename;
    TextView tvmetabolize;
    TextView tveffect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_metabolizedetail);
        initView();

        title.setTitle("药物代谢副作用详情");

        // The list entry is read under the key "DrugreverseListResponse.PersonInfoEntity", so the
        // screen that opens this one must use that exact key.
        DrugreverseListResponse.ReasonEntity entity = (DrugreverseListResponse.ReasonEntity)getIntent().getSerializableExtra("DrugreverseListResponse.PersonInfoEntity");

        showProgressDialog();
        DrugreverseGetRequest request = new DrugreverseGetRequest();
        // Drug, SNP id and defining change together identify the record to fetch.
        request.setDRUG(entity.getDrug());
        request.setSNP_RS_ID(entity.getSnp_rs_id());
        request.setDEFINING_CHANGE(entity.getDefining_change());

        makeJSONRequest(request);
    }

    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {
        closeProgressDialog();

        if (tag.equals("order/Drugreverse/get.json")) {
            DrugreverseGetResponse res = (DrugreverseGetResponse)responseEntity;
            if (res.getError_code() == 0) {
                // Name and genotype get a label prefix, while the SNP id and the
                // adverse_reaction_chi text are shown as returned.
                tvname.setText("药物名称：" + res.getReason().getDrug());
                tvgename.setText("基因型：" + res.getReason().getDefining_change());
                tvmetabolize.setText(res.getReason().getSnp_rs_id());
                tveffect.setText(res.getReason().getAdverse_reaction_chi());
            } else {
                // On an error code only the server's message is toasted and the text views keep
                // their layout defaults.
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title)findViewById(R.id.title);

        tvname = (TextView)findViewById(R.id.tv_name);
        tvgename = (TextView)findViewById(R.id.tv_gename);
        tvmetabolize = (TextView)findViewById(R.id.tv_metabolize);
        tveffect = (TextView)findViewById(R.id.tv_effect);
    }

    /**
     * Sets the text of an MTextView, turning str into text so that null becomes "null". It then
     * applies the gray color and 10dp line spacing and invalidates the view so it redraws.
     */
    public void setMText(MTextView TV, String str) {
        TV.setMText("" + str);
        TV.setTextColor(this.getResources().getColor(R.color.btn_gray_normal));
        TV.setLineSpacingDP(10);
        TV.invalidate();
    }

}
