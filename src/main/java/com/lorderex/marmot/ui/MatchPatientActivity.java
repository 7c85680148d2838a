/*
 * Shows the patients returned by a matching query that arrives as a serialized request in the
 * launching intent. addContact is public so code outside this class can add a listed patient as a
 * contact. Both requests go through makeJSONRequest and return in handleSuccessResponse, which
 * tells them apart by action path. The isshowMsg field, set by the latest addContact call, decides
 * whether the add-contact reply shows a progress dialog and a result toast.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MatchPatientListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.AddContactRequest;
import com.lorderex.marmot.network.AddContactResponse;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.network.MatchingPatientResponse;
import com.lorderex.marmot.view.Title;

public class MatchPatientActivity extends BaseFragmentActivity {
	Title title;
	ListView list;
	RelativeLayout none_report_left;
	MatchPatientListAdapter adapter;
	boolean isshowMsg; //控制添加联系人时要不要显示进度框和添加成功失败的toast
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_matchpatient);
		initView();
		title.setTitle("匹配结果");
		adapter=new MatchPatientListAdapter(this);
		list.setAdapter(adapter);
		MatchingPatientRequest requeset = (MatchingPatientRequest) getIntent().getSerializableExtra("MatchingPatientRequest");
		getMatching(requeset);
	}
	private void getMatching(MatchingPatientRequest requeset) {
		showProgressDialog(); 
		makeJSONRequest(requeset);
	}
	/**
	 * Passing false sends the add-contact request silently, with no progress dialog and no toast
	 * for its result.
	 */
	public void addContact(String targetid,boolean isshowMsg){
		this.isshowMsg=isshowMsg;
		if(isshowMsg) showProgressDialog(); 
		AddContactRequest request=new AddContactRequest();
		request.setTARGET_ID(targetid);
		makeJSONRequest(request);
	}

	@Override
	public void handleSuccessResponse(String action,BaseResponseEntity responseEntity) {
		// Runs on every reply, including silent add-contact replies where no dialog was opened.
		closeProgressDialog();
		if (action.equals("patient/Community/matchingPatient.json")) {
			MatchingPatientResponse response=(MatchingPatientResponse)responseEntity;
			if(response.getError_code()==0){
				// An empty result shows the placeholder. The adapter is still given the empty
				// list, so previously shown rows are replaced.
				if(response.getReason().size()==0){
					none_report_left.setVisibility(View.VISIBLE);	
				}
				else{
					none_report_left.setVisibility(View.GONE);
				}
				adapter.setList(response.getReason());
				adapter.notifyDataSetChanged();
			}
			else{
				none_report_left.setVisibility(View.VISIBLE);	
				Toast.makeText(MatchPatientActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		else if ("member/Personal/add_contacts.json".equals(action)) {
			// isshowMsg is a single field, so if two adds overlap, the flag from the later call
			// governs both replies.
			if(!isshowMsg) return;
			AddContactResponse response=(AddContactResponse)responseEntity;
			if(response.getError_code()==0){
				Toast.makeText(MatchPatientActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(MatchPatientActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
	private void initView() {
		title=(Title)findViewById(R.id.title);
		list=(ListView)findViewById(R.id.list);
		none_report_left=(RelativeLayout)findViewById(R.id.none_report_left);
	}
}
