/*
 * Shows treatment-case results and picks its data source from the intent: a GeneTumorBriefRequest
 * leads to doList and a RealListRequest, a passed RealSearchRequest is sent as it is, and with
 * neither a new RealSearchRequest is sent and the title gains a search button. Both response types
 * fill the same CaseSearchListAdapter, and only the search response toggles the empty-result view.
 * Four entry flags are copied to the adapter, and two of them choose the event sent in onResume.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.CaseSearchListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.RealListRequest;
import com.lorderex.marmot.network.RealListResponse;
import com.lorderex.marmot.network.RealSearchRequest;
import com.lorderex.marmot.network.RealSearchResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class CaseListActivity extends BaseFragmentActivity {

	Title title;
	ListView list;
	boolean frommainpage,fromKnowledgepage,fromRealKnowledge,fromMoreRealSearch;
	CaseSearchListAdapter adapter;
	RelativeLayout none_report_left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realslist);
		frommainpage = getIntent().getBooleanExtra("frommainpage", false);
		fromKnowledgepage = getIntent().getBooleanExtra("fromKnowledgepage", false);
		fromRealKnowledge = getIntent().getBooleanExtra("fromRealKnowledge", false);
		fromMoreRealSearch = getIntent().getBooleanExtra("fromMoreRealSearch", false);
		initView();
		boolean showhead = getIntent().getBooleanExtra("showhead", true);
		title.setTitle("精准治疗案例查询结果");
		 adapter = new CaseSearchListAdapter(this);
		adapter.setFrommainpage(frommainpage);
		adapter.setFromKnowledgepage(fromKnowledgepage);
		adapter.setFromRealKnowledge(fromRealKnowledge);
		adapter.setFromMoreRealSearch(fromMoreRealSearch);
		list.setAdapter(adapter);
		GeneTumorBriefRequest brief = (GeneTumorBriefRequest) getIntent()
				.getSerializableExtra("GeneTumorBriefRequest");
		// The brief takes priority; the RealSearchRequest extra is read only when no brief was
		// passed.
		if(brief!=null){
			doList(brief);
		}else{
			RealSearchRequest realSearchRequest = (RealSearchRequest) getIntent().getSerializableExtra("RealSearchRequest");
			if(realSearchRequest!=null){
				showProgressDialog();
				makeJSONRequest(realSearchRequest);
			}else{
			   // This branch sends a RealSearchRequest with no fields set and no progress dialog,
			   // and adds a title button that starts CaseSearchActivity with request code 3000.
			   realSearchRequest = new RealSearchRequest();
			makeJSONRequest(realSearchRequest); 
			title.setRightText("查询");
			title.setRightVisibility(View.VISIBLE);
			title.setRightOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CaseListActivity.this,CaseSearchActivity.class);
					startActivityForResult(intent,3000);
				}
			});
			}
		}
		
	}

    /**
     * Copies the gene name and both tumor types from the brief into a RealListRequest, whose
     * answer arrives as "order/Real/list.json".
     */
    private void doList(GeneTumorBriefRequest brief) {
    	showProgressDialog();
    	RealListRequest realListRequest = new RealListRequest();
    	realListRequest.setGENE_NAME(brief.getGENE_NAME());
    	realListRequest.setFIRST_TUMORTYPE(brief.getFIRST_TUMORTYPE());
    	realListRequest.setSECOND_TUMORTYPE(brief.getSECOND_TUMORTYPE());
		makeJSONRequest(realListRequest,0);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("order/Real/search.json")){
			RealSearchResponse res = (RealSearchResponse) responseEntity;
			if(res.getError_code()==0){
				// A null or empty reason shows none_report_left and leaves the previous rows in
				// the adapter; any rows hide it.
				if(res.getReason()!=null&&res.getReason().size()>0){
					none_report_left.setVisibility(View.GONE);
					adapter.setList(res.getReason());
					adapter.notifyDataSetChanged();	
				}else{
					none_report_left.setVisibility(View.VISIBLE);
				}
				
			}else{
				Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}else if (action.equals("order/Real/list.json")) {
			// The list response replaces the rows but never changes none_report_left, so that view
			// keeps whatever state the layout gives it.
			RealListResponse response = (RealListResponse) responseEntity;
			if (response.getError_code() == 0) {
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		list = (ListView) findViewById(R.id.list);
		none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the main-page and knowledge-page flags send an event, checked in that order, on
		// every resume.
		if(frommainpage){
			Utils.keepEvent("index_knowledge_search_result_reals", "SearchDetailActivity", "真实案例列表", "", "", "", "", "", "", "", "", "", "");
		}else if(fromKnowledgepage){
			Utils.keepEvent("knowledge_all_search_result_reals", "SearchDetailActivity", "真实案例列表", "", "", "", "", "", "", "", "", "", "");
		}
	}
}
