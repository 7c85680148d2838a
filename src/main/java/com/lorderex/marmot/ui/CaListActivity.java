/*
 * Lists tumors for a gene: onCreate reads entry-point flags and a GeneTumorBriefRequest from the
 * intent, copies its gene name and two tumor types into a TumorListRequest, and fills a header
 * view with the same values. The "order/Tumor/list.json" response replaces the CaListAdapter list,
 * and onResume reports which screen the page was opened from.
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
import com.lorderex.marmot.adapter.CaListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.TumorListRequest;
import com.lorderex.marmot.network.TumorListResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class CaListActivity extends BaseFragmentActivity {

	Title title;
	ListView list;
	CaListAdapter adapter;
	boolean frommainpage,fromKnowledgepage;
	LinearLayout top_layout;
	TextView tvename,tvfirstc,tvsecc;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calist);
		frommainpage = getIntent().getBooleanExtra("frommainpage", false);
		fromKnowledgepage = getIntent().getBooleanExtra("fromKnowledgepage", false);
		initView();
		// The header is inflated without a parent and added to top_layout, so initotherView must
		// search this view, not the activity layout.
		View view = View.inflate(CaListActivity.this, R.layout.top_detail_layout, null);
		top_layout.addView(view);
		initotherView(view);
		title.setTitle("肿瘤");
		adapter = new CaListAdapter(this);
		adapter.setFrommainpage(frommainpage);
		adapter.setFromKnowledgepage(fromKnowledgepage);
		list.setAdapter(adapter);
		// The intent must carry this extra; a missing one fails on the first getter below.
		GeneTumorBriefRequest brief = (GeneTumorBriefRequest) getIntent()
				.getSerializableExtra("GeneTumorBriefRequest");
		showProgressDialog();
			TumorListRequest request = new TumorListRequest();
			request.setGENE_NAME(brief.getGENE_NAME());
			request.setFIRST_TUMORTYPE(brief.getFIRST_TUMORTYPE()); 
			request.setSECOND_TUMORTYPE(brief.getSECOND_TUMORTYPE());
			makeJSONRequest(request, 0);
			tvename.setText(request.getGENE_NAME());
			// TextUtils.isEmpty is true for null or "", so a missing tumor type hides its label
			// instead of showing blank text.
			if(!TextUtils.isEmpty(request.getFIRST_TUMORTYPE()))
			{
				tvfirstc.setText(request.getFIRST_TUMORTYPE());
			}else
			{
				tvfirstc.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(request.getSECOND_TUMORTYPE()))
			{
				tvsecc.setText(request.getSECOND_TUMORTYPE());
			}else
			{
				tvsecc.setVisibility(View.GONE);
			}
	}

	private void initotherView(View view) {
		tvename=(TextView)view.findViewById(R.id.tv_ename);
		 tvfirstc=(TextView)view.findViewById(R.id.tv_firstc);
		 tvsecc=(TextView)view.findViewById(R.id.tv_secc);
		
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("order/Tumor/list.json")) {
			TumorListResponse response = (TumorListResponse) responseEntity;
			if (response.getError_code() == 0) {
				// The new list replaces the old one in full; a non-zero error code keeps the
				// current rows and shows the message.
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		list = (ListView) findViewById(R.id.list);
		top_layout =(LinearLayout)findViewById(R.id.top_layout);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from another screen sends the event again; the
		// main-page flag wins if both are set, and with neither set nothing is sent.
		if(frommainpage){
			Utils.keepEvent("index_knowledge_search_tumor", "SearchDetailActivity", "肿瘤列表", "", "", "", "", "", "", "", "", "", "");
		}else if(fromKnowledgepage){
			Utils.keepEvent("knowledge_all_search_result_tumor", "SearchDetailActivity", "肿瘤列表", "", "", "", "", "", "", "", "", "", "");
		}
	}
}
