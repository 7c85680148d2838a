/*
 * Builds a custom patient-matching search from up to four criteria: a first-level category, a
 * second-level category, a list of gene names and a list of medicine names. Category text comes
 * back from FirstCaActivity2 through onActivityResult under request codes 1000 and 2000, while
 * gene and medicine names arrive as SelectEvent posts on the EventBus and are appended to the two
 * grid adapters. Unless the "MessageFragment" extra is true, onCreate requests the features for
 * the "PID" extra, and handleSuccessResponse prefills both categories and replaces both grid
 * lists. The search button joins each grid's names into a MatchingPatientRequest and opens
 * MatchPatientActivity with it.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.GeneSearchGvAdapter;
import com.lorderex.marmot.adapter.MedicalSearchGvAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.entity.SelectEvent;
import com.lorderex.marmot.network.GetFeaturesRequest;
import com.lorderex.marmot.network.GetFeaturesResponse;
import com.lorderex.marmot.network.GetFeaturesResponse.ReasonEntity.JylistEntity;
import com.lorderex.marmot.network.GetFeaturesResponse.ReasonEntity.YplistEntity;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.view.NoScrollGridView;
import com.lorderex.marmot.view.Title;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义检索
 * 
 */
public class CustomSearchActivity extends BaseFragmentActivity {
	TextView tvfirstca, tvsecca, tvgenesearch, tvmedicalsearch;
	RelativeLayout rlfirstca, rlsecca;
	NoScrollGridView gvgene, gvmedical;
	Button btnsearch;
	Title title;
	GeneSearchGvAdapter geneAdapter;
	MedicalSearchGvAdapter medicalAdapter;
	LinearLayout tv_gene_search_layout;
	LinearLayout tv_medical_search_layout;
	/**
	 * Read once in onCreate; when true, the features request that would prefill the form is
	 * skipped.
	 */
	Boolean fromMessageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customsearch);
		fromMessageFragment = getIntent().getBooleanExtra("MessageFragment",
				false);
		initView();
		// Paired with the unregister in onDestroy, so onEvent receives SelectEvent posts only
		// while this activity exists.
		EventBus.getDefault().register(this);
		title.setTitle("自定义检索");
		title.setRightReceiveImgOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		geneAdapter = new GeneSearchGvAdapter(this);
		medicalAdapter = new MedicalSearchGvAdapter(this);
		gvgene.setAdapter(geneAdapter);
		gvmedical.setAdapter(medicalAdapter);
		rlfirstca.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CustomSearchActivity.this,
						FirstCaActivity2.class);
				// The current first category is sent as "select"; the picker's answer returns to
				// onActivityResult under code 1000.
				intent.putExtra("select",
						tvfirstca.getText().toString());
				startActivityForResult(intent,
						1000);
			}
		});
		rlsecca.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// A second category needs a first one, so with the first field empty only a toast
				// is shown and no picker opens.
				if(TextUtils.isEmpty(tvfirstca.getText().toString())){
					Toast.makeText(CustomSearchActivity.this, "请先选择一级分类", Toast.LENGTH_SHORT).show();
				}else{
				Intent intent = new Intent(CustomSearchActivity.this,
						FirstCaActivity2.class);
				// The "sec" flag plus the chosen first category as "type" ask the same picker for
				// second-level entries; the answer returns under code 2000.
				intent.putExtra("sec", true);
				intent.putExtra("type",
						tvfirstca.getText().toString());
				intent.putExtra("select",
						tvsecca.getText().toString());
				startActivityForResult(intent,
						2000);
				}
			}
		});
		tv_gene_search_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CustomSearchActivity.this,
						GeneSearchActivity.class);
				// onActivityResult handles no 3000 or 4000 code; gene and medicine names reach the
				// grids only through onEvent.
				startActivityForResult(intent,
						3000);
			}
		});
		tv_medical_search_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CustomSearchActivity.this,
						MedicineSearchActivity2.class);
				startActivityForResult(intent,
						4000);
			}
		});
		btnsearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each name is followed by ";,", so genes A and B give "A;,B;,"; a null or empty
				// list gives "", which counts as no gene criterion in the check below.
				StringBuffer genestr = new StringBuffer();
				if (geneAdapter.getmList() != null) {
					for (JylistEntity jylistEntity : geneAdapter.getmList()) {

						genestr.append(jylistEntity.getJymc());
						genestr.append(";,");
						
					}
				}
				
				StringBuffer medicalstr = new StringBuffer();
				if (medicalAdapter.getmList() != null) {
					for (YplistEntity yplistEntity : medicalAdapter.getmList()) {					
						medicalstr.append(yplistEntity.getYpmc_zw());
						medicalstr.append(";,");
					}
				}
				
				// The toast appears only when all four criteria are empty; any single non-empty
				// one is enough to search.
				if(TextUtils.isEmpty(tvfirstca.getText().toString()) && TextUtils.isEmpty(tvsecca.getText().toString())
						&& TextUtils.isEmpty(genestr.toString()) && TextUtils.isEmpty(medicalstr.toString())){
					Toast.makeText(CustomSearchActivity.this, "至少输入一个查询条件", Toast.LENGTH_SHORT).show();
				}else{
					
					Intent intent = new Intent(CustomSearchActivity.this,
							MatchPatientActivity.class);
					// Empty category fields are sent as empty strings, and SEARCH_TYPE is fixed to
					// "custom".
					MatchingPatientRequest request = new MatchingPatientRequest();
					request.setTUMOR_TYPE_1(tvfirstca.getText().toString());
					request.setTUMOR_TYPE_2(tvsecca.getText().toString());
					request.setSEARCH_TYPE("custom");
					request.setJY(genestr.toString());
					request.setYP(medicalstr.toString());
					intent.putExtra("MatchingPatientRequest", request);
					startActivity(intent);
				}
				
			}
		});
		// pid may be null or empty; getFeature then sends the request without a PID.
		String pid = getIntent().getStringExtra("PID");
		if (!fromMessageFragment) {
			getFeature(pid);
		}
	}

	/**
	 * Each string is wrapped in a new entity and appended with addmList, whereas a features
	 * response replaces the lists with setmList.
	 */
	public void onEvent(SelectEvent event) {
		if (event.getGene() != null) {
			List<JylistEntity> list = new ArrayList<JylistEntity>();
			for (String str : event.getGene()) {
				JylistEntity jylistEntity = new JylistEntity();
				jylistEntity.setJymc(str);
				list.add(jylistEntity);
			}
			geneAdapter.addmList(list);
			geneAdapter.notifyDataSetChanged();
		}
		if (event.getMedical() != null) {
			List<YplistEntity> list = new ArrayList<YplistEntity>();
			for (String str : event.getMedical()) {
				YplistEntity yplistEntity = new YplistEntity();
				yplistEntity.setYpmc_zw(str);
				list.add(yplistEntity);
			}
			medicalAdapter.addmList(list);
			medicalAdapter.notifyDataSetChanged();
		}
	}
	
	private void getFeature(String pid) {
		// The dialog is closed at the start of handleSuccessResponse.
		showProgressDialog();
		GetFeaturesRequest request = new GetFeaturesRequest();
		if(!TextUtils.isEmpty(pid)) request.setPID(pid);
		this.makeJSONRequest(request);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// Only the features action updates the form; any other action just closes the progress
		// dialog.
		if(action.equals("patient/Community/features.json")){
			GetFeaturesResponse response = (GetFeaturesResponse)responseEntity;
			// An error_code of 0 means success; any other code shows the server message and leaves
			// the form unchanged.
			if(response.getError_code() == 0){
				tvfirstca.setText(response.getReason().getTumor_type_1());
				tvsecca.setText(response.getReason().getTumor_type_2());
				
				List<JylistEntity> jylist_last = new ArrayList<GetFeaturesResponse.ReasonEntity.JylistEntity>();
				List<JylistEntity> jylist = response.getReason().getJylist();
				// Entries with a null name are dropped so the search button never joins a null
				// into the query string.
				for (JylistEntity jylistEntity : jylist) {
					if(jylistEntity.getJymc() != null){
						jylist_last.add(jylistEntity);
					}
				}
				geneAdapter.setmList(jylist_last);
				geneAdapter.notifyDataSetChanged();
				
				List<YplistEntity> yplist_last = new ArrayList<GetFeaturesResponse.ReasonEntity.YplistEntity>();
				List<YplistEntity> yplist = response.getReason().getYplist();
				for (YplistEntity yplistEntity : yplist) {
					if(yplistEntity.getYpmc_zw() != null){
						yplist_last.add(yplistEntity);
					}
				}
				medicalAdapter.setmList(yplist_last);
				medicalAdapter.notifyDataSetChanged();
				
			}else {
				Toast.makeText(this,	response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		tvfirstca = (TextView) findViewById(R.id.tv_firstca);
		rlfirstca = (RelativeLayout) findViewById(R.id.rl_firstca);
		tvsecca = (TextView) findViewById(R.id.tv_secca);
		rlsecca = (RelativeLayout) findViewById(R.id.rl_secca);
		tvgenesearch = (TextView) findViewById(R.id.tv_gene_search);
		gvgene = (NoScrollGridView) findViewById(R.id.gv_gene);
		tvmedicalsearch = (TextView) findViewById(R.id.tv_medical_search);
		gvmedical = (NoScrollGridView) findViewById(R.id.gv_medical);
		btnsearch = (Button) findViewById(R.id.btn_search);
		tv_gene_search_layout = (LinearLayout) findViewById(R.id.tv_gene_search_layout);
		tv_medical_search_layout = (LinearLayout) findViewById(R.id.tv_medical_search_layout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The returned data is read only for RESULT_OK; cancelled pickers leave both fields as
		// they were.
		if (requestCode == 1000
				&& resultCode == RESULT_OK) {
			String selected = data.getStringExtra("selected");
			String old = tvfirstca.getText().toString();
			// The picker's cancel-selection entry maps to an empty string, which clears the field.
			if (selected.equals("取消选择"))
				selected = "";
			tvfirstca.setText(selected);
			// A changed first category clears the second, which was chosen under the old one;
			// choosing the same first category again keeps it.
			if(!selected.equals(old)){
				tvsecca.setText("");
			}
		} else if (requestCode == 2000
				&& resultCode == RESULT_OK) {
			String selected = data.getStringExtra("selected");
			if (selected.equals("取消选择"))
				selected = "";
			tvsecca.setText(selected);
		}
	}

}
