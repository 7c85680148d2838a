/*
 * Fetches one FDA record by the "ID" extra, which MedicineDetailActivity's link rows supply, and
 * shows five fields from the reply. These are the FDA and CFDA text, recommended usage,
 * recommended dose and common adverse reactions, each passed through Util.ischecknull before
 * display.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugfdaRequest;
import com.lorderex.marmot.network.DrugfdaResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;

public class MedicineDetailUrlActivity extends BaseFragmentActivity {
	Title title;
	TextView tvfda;
	TextView tvCfda;
	TextView tvuse;
	TextView tvusel;
	TextView tvreview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicinedetailurl);
		// The ID is read first, but the request is only sent after initView, so the reply handler
		// can find bound text views.
		String id=getIntent().getStringExtra("ID");
		initView();
		getDrugfda(id);
	}
	private void getDrugfda(String id) {
		showProgressDialog();
		DrugfdaRequest r=new DrugfdaRequest();
		r.setID(id);
		makeJSONRequest(r, 0);
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("order/Drugfda/getById.json")) {
			DrugfdaResponse response=(DrugfdaResponse)responseEntity;
			if(response.getError_code()==0){
				tvfda.setText(Util.ischecknull(response.getReason().getFda()));
				tvCfda.setText(Util.ischecknull(response.getReason().getCfda()));
				tvuse.setText(Util.ischecknull(response.getReason().getRecommended_usage()));
				tvusel.setText(Util.ischecknull(response.getReason().getRecommended_dose()));
				tvreview.setText(Util.ischecknull(response.getReason().getCommon_adverse_reactions()));
			}
			else{
				// On a non-zero error code, only the server message is shown and the text views
				// keep their layout contents.
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void initView() {
		title=(Title)findViewById(R.id.title);
		tvfda=(TextView)findViewById(R.id.tv_fda);
		tvCfda=(TextView)findViewById(R.id.tv_Cfda);
		tvuse=(TextView)findViewById(R.id.tv_use);
		tvusel=(TextView)findViewById(R.id.tv_usel);
		tvreview=(TextView)findViewById(R.id.tv_review);
	}
}
