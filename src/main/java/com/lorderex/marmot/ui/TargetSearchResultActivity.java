/*
 * Runs a targeted drug search and lists the results. When started with a DrugfdaSearchRequest
 * extra, it runs that request. Otherwise it runs a default empty request and adds a 查询 button that
 * opens TargetSearchActivity for a refined search, whose returned gene and drug name feed
 * drugSearch. Each search response refills the adapter and toggles the empty-result view.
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
import com.lorderex.marmot.adapter.TargetSearchResultAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugListRequest;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.network.DrugfdaSearchResponse;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;

//靶向药物查询结果列表
public class TargetSearchResultActivity extends BaseFragmentActivity {
	TargetSearchResultAdapter adapter;
	Title title;
	ListView list;

	/**
	 * Gene and drug name from the last search screen result; drugSearch builds its request from
	 * them.
	 */
	String selectedtext, AGENT_CHI;

	RelativeLayout none_report_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_targetsearch_resultlist);
		initView();
		title.setTitle("靶向药物查询结果");
		adapter = new TargetSearchResultAdapter(this);
		list.setAdapter(adapter);
		DrugfdaSearchRequest request = (DrugfdaSearchRequest) getIntent()
				.getSerializableExtra("DrugfdaSearchRequest");
		if (request != null) {
			showProgressDialog();
			makeJSONRequest(request);
		} else {
			// Unlike the branch above, this default search shows no progress dialog.
			makeJSONRequest(new DrugfdaSearchRequest());
			title.setRightText("查询");
			title.setRightVisibility(View.VISIBLE);
			title.setRightOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(
							TargetSearchResultActivity.this,
							TargetSearchActivity.class);
					TargetSearchResultActivity.this.startActivityForResult(
							intent, 3000);
				}
			});
		}
	}

	/**
	 * Builds a drug list request from the gene name alone, with a progress dialog shown until the
	 * response arrives.
	 */
	private void doList(GeneTumorBriefRequest r) {
		showProgressDialog();
		DrugListRequest clinic = new DrugListRequest();
		clinic.setGENE_NAME(r.getGENE_NAME());
		makeJSONRequest(clinic, 0);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("order/Drugfda/search.json")) {
			DrugfdaSearchResponse response = (DrugfdaSearchResponse) responseEntity;
			if (response.getError_code() == 0) {
				// The empty view shows when the list is null or has no entries; the adapter is
				// given the list either way.
				if (response.getReason() != null
						&& response.getReason().size() > 0) {
					none_report_left.setVisibility(View.GONE);
				} else {
					none_report_left.setVisibility(View.VISIBLE);
				}
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(TargetSearchResultActivity.this,
						response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3000 && resultCode == RESULT_OK) {
			// A missing AGENT_CHI extra leaves the field null, and the cancel-selection entry
			// turns the gene into an empty string before searching.
			selectedtext = data.getStringExtra("selected");
			AGENT_CHI = data.getStringExtra("AGENT_CHI");
			if (selectedtext.equals("取消选择")) {
				selectedtext = "";
			}
			drugSearch();
		}
	}

	public void drugSearch() {
		showProgressDialog();
		DrugfdaSearchRequest request = new DrugfdaSearchRequest();
		request.setAGENT_CHI(AGENT_CHI);
		// FDA is sent empty, matching the request built on TargetSearchActivity.
		request.setFDA("");
		request.setGENE_NAME(Util.ischecknull(selectedtext));
		makeJSONRequest(request);
	}

	private void initView() {
		title = (Title) this.findViewById(R.id.title);
		list = (ListView) this.findViewById(R.id.list);
		none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
	}

}
