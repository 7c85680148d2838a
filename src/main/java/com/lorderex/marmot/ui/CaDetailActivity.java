/*
 * Shows details for one gene and tumor type pair: onCreate takes a TumorListResponse.ReasonEntity
 * from the intent, titles the page with its Chinese tumor type, and getCA sends a TumorGetRequest
 * built from its gene name and tumor type. When the "order/Tumor/get.json" response arrives, its
 * two names, the variation description and four frequency values are written into the text views
 * bound in initView.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.TumorGetRequest;
import com.lorderex.marmot.network.TumorGetResponse;
import com.lorderex.marmot.network.TumorListResponse;
import com.lorderex.marmot.view.MTextView;
import com.lorderex.marmot.view.Title;

public class CaDetailActivity extends BaseFragmentActivity {

	Title title;
	TextView tvname;
	TextView tvca;
	TextView tvdescription;
	TextView tvenlargeper;
	RelativeLayout rlenlarge;
	TextView tvchangeper;
	RelativeLayout rlchange;
	TextView tvlostper;
	RelativeLayout rllost;
	TextView tvreloadper;
	RelativeLayout rlreload;
	TextView ge_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cadetail);
		// initView must run before the title is set and before any response arrives, because both
		// write into the views it binds.
		initView();
		// The caller must put a ReasonEntity under this exact key; any other object fails the
		// cast.
		TumorListResponse.ReasonEntity gene = (TumorListResponse.ReasonEntity) getIntent().getSerializableExtra("TumorListResponse.PersonInfoEntity");
		title.setTitle(gene.getTumor_type_chi()+"详情");
		getCA(gene);
	}


	private void getCA(TumorListResponse.ReasonEntity entity) {
		showProgressDialog();
		TumorGetRequest request = new TumorGetRequest();
		request.setGENE_NAME(entity.getGene_name());
		request.setTUMOR_TYPE_CHI(entity.getTumor_type_chi());
		makeJSONRequest(request);
	}


	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("order/Tumor/get.json")){
			// The cast assumes this action returns a TumorGetResponse; a non-zero error code shows
			// the server message instead of filling the views.
			TumorGetResponse response = (TumorGetResponse) responseEntity;
			if(response.getError_code()==0){
				tvname.setText("肿瘤类型："+response.getReason().getTumor_type_chi());
				ge_name.setText("基因名称："+response.getReason().getGene_name());
				tvdescription.setText(response.getReason().getSomatic_variations_chi());
				tvenlargeper.setText(response.getReason().getAmp_freq());
				tvchangeper.setText(response.getReason().getMutation_freq());
				tvlostper.setText(response.getReason().getDeletion_freq());
				tvreloadper.setText(response.getReason().getFusioin_freq());
			}else{
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Concatenating with "" turns a null text into the string "null" rather than passing null to
	 * setMText; invalidate then forces a redraw with the new colour and spacing.
	 */
	public void setMText(MTextView tv, String text){

		tv.setMText(""+text);
		tv.setTextColor(this.getResources()
				.getColor(R.color.btn_gray_normal));
		tv.setLineSpacingDP(10); // 设置行间距

		tv.invalidate();
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		tvname = (TextView) findViewById(R.id.tv_name);
		tvca = (TextView) findViewById(R.id.tv_ca);
		tvdescription = (TextView) findViewById(R.id.tv_description);
		tvenlargeper = (TextView) findViewById(R.id.tv_enlarge_per);
		rlenlarge = (RelativeLayout) findViewById(R.id.rl_enlarge);
		tvchangeper = (TextView) findViewById(R.id.tv_change_per);
		rlchange = (RelativeLayout) findViewById(R.id.rl_change);
		tvlostper = (TextView) findViewById(R.id.tv_lost_per);
		rllost = (RelativeLayout) findViewById(R.id.rl_lost);
		tvreloadper = (TextView) findViewById(R.id.tv_reload_per);
		rlreload = (RelativeLayout) findViewById(R.id.rl_reload);
		ge_name = (TextView) findViewById(R.id.ge_name);

	}
}
