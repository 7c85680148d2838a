/*
 * Lists drugs from one of two searches, chosen by which serialized request the intent carries. A
 * GeneTumorBriefRequest leads to a drug-list query by gene name, with the gene and tumor types
 * shown in a header. A DrugfdaSearchRequest is sent as it is. Both replies fill the same adapter.
 * The frommainpage and fromKnowledgepage flags are handed to the adapter and also pick the
 * analytics event logged on resume.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MedicineListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugListRequest;
import com.lorderex.marmot.network.DrugListResponse;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.network.DrugfdaSearchResponse;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

/**
 * MedicineListActivity 基因药物列表
 * 
 */

public class MedicineListActivity extends BaseFragmentActivity {
	Title title;
	ListView list;
	TextView tvename;
	TextView tvfirstc;
	TextView tvsecc;
	MedicineListAdapter adapter;
	LinearLayout top_layout;
	boolean frommainpage;
	boolean fromKnowledgepage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medicinelist);
		frommainpage = getIntent().getBooleanExtra("frommainpage",false);
		fromKnowledgepage=getIntent().getBooleanExtra("fromKnowledgepage",false);
		initView();
		// The header is always inflated into top_layout, so its text views exist even when
		// showhead hides it. initotherView must run after this inflation.
		View view = LinearLayout.inflate(this, R.layout.top_detail_layout,null);
		top_layout.addView(view);
		initotherView(view);
		// Defaults to true. Only an explicit false hides the header and switches the title to the
		// targeted-drug results text.
		boolean showhead =getIntent().getBooleanExtra("showhead", true);
		GeneTumorBriefRequest r = (GeneTumorBriefRequest) getIntent().getSerializableExtra("GeneTumorBriefRequest");

		if(showhead) {
			top_layout.setVisibility(View.VISIBLE);
			title.setTitle("基因药物");
		}
		else {
			top_layout.setVisibility(View.GONE);
			title.setTitle("靶向药物查询结果");
		}

		adapter = new MedicineListAdapter(this);
		adapter.setFrommainpage(frommainpage);
		adapter.setFromKnowledgepage(fromKnowledgepage);
		list.setAdapter(adapter);
		// Only the gene name goes into the list query, through doList. The tumor types serve only
		// as header labels and are hidden when empty.
		if(r!=null){
			doList(r);
			tvename.setText(r.getGENE_NAME());
			if(!TextUtils.isEmpty(r.getFIRST_TUMORTYPE()))
				tvfirstc.setText(r.getFIRST_TUMORTYPE());
			else tvfirstc.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(r.getSECOND_TUMORTYPE()))
				tvsecc.setText(r.getSECOND_TUMORTYPE());
			else tvsecc.setVisibility(View.GONE);
		}
		// If the intent carries both requests, both are sent, and whichever reply is handled last
		// decides the list contents.
		DrugfdaSearchRequest request = (DrugfdaSearchRequest) getIntent().getSerializableExtra("DrugfdaSearchRequest");
		if(request!=null){
			showProgressDialog();
			makeJSONRequest(request);

		}
	}

	private void initotherView(View view) {
		tvename = (TextView) view.findViewById(R.id.tv_ename);
		tvfirstc = (TextView) view.findViewById(R.id.tv_firstc);
		tvsecc = (TextView) view.findViewById(R.id.tv_secc);
	}
	/**
	 * 获取基因药物列表，参数：基因名称
	 * 
	 * @param r
	 */
	private void doList(GeneTumorBriefRequest r) {
		showProgressDialog();
		DrugListRequest clinic = new DrugListRequest();
		clinic.setGENE_NAME(r.getGENE_NAME());
		makeJSONRequest(clinic, 0);
	}
	
	@Override
	public void handleSuccessResponse(String action,BaseResponseEntity responseEntity) {
		// The dialog is closed on any reply, so with two requests in flight it closes when the
		// first one answers.
		closeProgressDialog();
		if (action.equals("order/Drugfda/search.json")) {
			DrugfdaSearchResponse response=(DrugfdaSearchResponse)responseEntity;
			if(response.getError_code()==0){
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			}
			else{
				Toast.makeText(MedicineListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();

			}
		}
		else if (action.equals("order/Drug/list.json")) {
			DrugListResponse response=(DrugListResponse)responseEntity;
			if(response.getError_code()==0){
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			}
			else{
				Toast.makeText(MedicineListActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();

			}
		}
		
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		list = (ListView) findViewById(R.id.list);
		top_layout = (LinearLayout) findViewById(R.id.top_layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// frommainpage is checked first, so when both flags are true only the main-page event is
		// logged. When neither is set, nothing is logged.
		if(frommainpage) {
			Utils.keepEvent("index_knowledge_search_result_meds", "SearchDetailActivity", "药物相关列表", "", "", "", "", "", "", "", "", "", "");
		}
		else if(fromKnowledgepage){
			Utils.keepEvent("knowledge_all_search_result_meds", "SearchDetailActivity", "药物相关列表", "", "", "", "", "", "", "", "", "", "");
		}
	}
}
