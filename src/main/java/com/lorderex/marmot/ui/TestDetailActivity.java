/*
 * Detail screen for one clinical trial. It takes the ClinicEntity passed by the caller, requests
 * the full record by its id and fills the labelled text views from the reply. It shows the server
 * message instead when the error code is non-zero or the record is missing.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.ClinicEntity;
import com.lorderex.marmot.network.ClinicGetRequest;
import com.lorderex.marmot.network.ClinicGetResponse;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

//临床试验详情
public class TestDetailActivity extends BaseFragmentActivity {

	Title title;
	TextView tvname;
	TextView tvcatype;
	TextView tvtestcode;
	TextView tvtype;
	TextView tvtheory;
	TextView tvresult;
	TextView tveffect;
	TextView tvposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testdetail);
		initView();
		title.setTitle("临床试验详情");
		// The launching intent must carry a ClinicEntity extra, since its id is read straight
		// away.
		ClinicEntity entity = (ClinicEntity) getIntent().getSerializableExtra(
				"ClinicEntity");
		getClinic(entity.getId());
	}

	private void getClinic(String id) {
		ClinicGetRequest r = new ClinicGetRequest();
		r.setID(id);
		makeJSONRequest(r);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		// Closes any progress dialog for every response, before the action is checked.
		closeProgressDialog();
		if (action.equals("order/Clinic/get.json")) {
			ClinicGetResponse response = (ClinicGetResponse) responseEntity;
			if(response.getError_code() == 0 && response.getReason() != null){
				// The gene name is shown with a 基因名称 (gene name) label; the other fields are shown
				// as sent.
				tvname.setText("基因名称：" + response.getReason().getGene_name());
				tvcatype.setText("" + response.getReason().getTumor_type());
				// Concatenating with an empty string turns the tumor type and trial number into
				// text whatever their type.
				tvtestcode.setText(""
						+ response.getReason().getTrial_number());
				tvtype.setText(response.getReason().getTreatment_method());
				tvtheory.setText(response.getReason().getTheory_basis());
				tvresult.setText(response.getReason().getRelated_conclusion());
				tveffect.setText(response.getReason().getUntoward_effect());
				tvposition.setText(response.getReason().getTrial_location());
			}else{
				Toast.makeText(TestDetailActivity.this, response.getMsg(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}

	private void initView() {
		title = (Title) this.findViewById(R.id.title);
		tvname = (TextView) this.findViewById(R.id.tv_name);
		tvcatype = (TextView) this.findViewById(R.id.tv_catype);
		tvtestcode = (TextView) this.findViewById(R.id.tv_testcode);
		tvtype = (TextView) this.findViewById(R.id.tv_type);
		tvtheory = (TextView) this.findViewById(R.id.tv_theory);
		tvresult = (TextView) this.findViewById(R.id.tv_result);
		tveffect = (TextView) this.findViewById(R.id.tv_effect);
		tvposition = (TextView) this.findViewById(R.id.tv_position);
	}

	/**
	 * Sets the text through string concatenation, a grey colour and 10 dp line spacing, then
	 * invalidates the view so it redraws with the new spacing.
	 */
	public void setMText(MTextView view, String s) {
		view.setMText("" + s);
		view.setTextColor(getResources().getColor(R.color.btn_gray_normal));
		view.setLineSpacingDP(10);// 设置行间距
		view.invalidate();
	}
}
