/*
 * Lets the user tick trials in an expandable list and submit them as a group entry for the order
 * given in the "orderid" intent extra. onCreate sets up the views and adapter, then getAllMyTrials
 * loads the trials list. handleSuccessResponse tells the two replies apart by their action path:
 * the list reply fills and expands the list, and a successful save sets savetrials and leaves the
 * screen. The submit click reads the checked children from the adapter and sends a request only
 * when at least one is checked. savetrials makes onBackPressed report RESULT_OK to the caller.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MyExpandableListViewAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.AllMyTrialsRequest;
import com.lorderex.marmot.network.AllMyTrialsResponse;
import com.lorderex.marmot.network.SaveOrderToTrialsGroupsRequest;
import com.lorderex.marmot.network.SaveOrderToTrialsGroupsResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;

import java.util.List;

public class MyTrialsActivity extends BaseFragmentActivity {
	Title title;
	ExpandableListView expandablelistview;
	MyExpandableListViewAdapter myExpandableListViewAdapter;

	TextView sendbtn;
	String orderid;
	/**
	 * Set only after a successful save; onBackPressed uses it to choose between RESULT_OK and the
	 * default back behavior.
	 */
	boolean savetrials;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trials);
		initView();
		orderid = getIntent().getStringExtra("orderid");
		title.setTitle("入组");
		myExpandableListViewAdapter = new MyExpandableListViewAdapter(this);

		expandablelistview.setAdapter(myExpandableListViewAdapter);
		sendbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				List<AllMyTrialsResponse.ReasonBean> list = myExpandableListViewAdapter.getList();
				// Each checked code is appended with a trailing comma, so picks A and B give
				// "A,B,"; with none checked it stays empty.
				String trials_codes = "";
				//循环判断是否有选中的选项
				for (int i = 0; i < list.size(); i++) {
					for (int j = 0; j < list.get(i).getChildList().size(); j++) {
						if (list.get(i).getChildList().get(j).isclick()) {
							trials_codes = trials_codes + list.get(i).getChildList().get(j).getTrials_code() + ",";
						}
					}
				}
//先判断用户是否勾选要进组的项目
				if (Util.ischecknull(trials_codes).equals("")) {
					Toast.makeText(MyTrialsActivity.this, "请选择后，再进行提交", Toast.LENGTH_SHORT).show();
				} else {
					saveOrderToTrialsGroups(Util.ischecknull(trials_codes), Util.ischecknull(orderid));
				}
			}
		});
		// Called after the adapter is attached, so the reply has an adapter to fill.
		getAllMyTrials();
	}

	/**
	 * 入组
	 */
	private void saveOrderToTrialsGroups(String TRIALS_CODES, String ORDERID) {
		showProgressDialog();
		SaveOrderToTrialsGroupsRequest r = new SaveOrderToTrialsGroupsRequest();
		r.setTRIALS_CODES(TRIALS_CODES);
		r.setORDERID(ORDERID);
		makeJSONRequest(r, 0);
	}

	/**
	 * 获取我的全部项目
	 */
	private void getAllMyTrials() {
		showProgressDialog();
		AllMyTrialsRequest r = new AllMyTrialsRequest();
		// Limit 999 from offset 0 fetches the whole list as one page; this screen does no paging.
		r.setLimit("999");
		r.setOffset("0");
		makeJSONRequest(r, 0);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("trials/Trials/getAllMyTrials.json")) {
			AllMyTrialsResponse response = (AllMyTrialsResponse) responseEntity;
			if (response.getError_code() == 0) {
				List<AllMyTrialsResponse.ReasonBean> reason = response.getReason();
				myExpandableListViewAdapter.setList(reason);
				// 默认展开所有分组
				for (int i = 0; i < myExpandableListViewAdapter.getGroupCount(); i++) {
					expandablelistview.expandGroup(i);
				}
				myExpandableListViewAdapter.notifyDataSetChanged();
			}
		} else if (action.equals("trials/Trials/saveOrderToTrialsGroups.json")) {
			SaveOrderToTrialsGroupsResponse response = (SaveOrderToTrialsGroupsResponse) responseEntity;
			if (response.getError_code() == 0) {
				savetrials = true;
				Toast.makeText(MyTrialsActivity.this, response.getReason(), Toast.LENGTH_SHORT).show();
				// savetrials is already true here, so this takes the RESULT_OK branch of
				// onBackPressed and finishes.
				onBackPressed();
			} else {
				Toast.makeText(MyTrialsActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}


	private void initView() {
		title = (Title) findViewById(R.id.title);
		expandablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
		sendbtn = (TextView) findViewById(R.id.sendbtn);

	}

	@Override
	public void onBackPressed() {
		if (savetrials) {
			setResult(RESULT_OK);
			finish();
		} else {
			super.onBackPressed();
		}

	}
}
