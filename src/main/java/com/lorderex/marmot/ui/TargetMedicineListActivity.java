/*
 * Fetches the drug list once when the screen is created and shows it in a ListView through
 * MedicineListAdapter. When the error code is non-zero it shows the server message instead.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MedicineListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.network.GetDrugListRequest;
import com.lorderex.marmot.network.GetDrugListResponse;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;

//靶向药品列表
public class TargetMedicineListActivity extends BaseFragmentActivity {
	MedicineListAdapter adapter;
	Title title;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target_medicine);
		initView();
		adapter = new MedicineListAdapter(this);
		list.setAdapter(adapter);

		// The request is made only after the adapter is attached, so the response always has an
		// adapter to fill.
		doList();
	}

	private void doList() {
		showProgressDialog();
		GetDrugListRequest clinic = new GetDrugListRequest();
		makeJSONRequest(clinic, 0);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		// The progress dialog is closed for every response, whatever its action.
		closeProgressDialog();
		if (action.equals("index/Common/drug.json")) {
			GetDrugListResponse response = (GetDrugListResponse) responseEntity;
			if (response.getError_code() != 0) {
				Toast.makeText(TargetMedicineListActivity.this,
						response.getMsg(), Toast.LENGTH_SHORT).show();
			} else {
				// The result is copied into a new list before it is handed to the adapter.
				adapter.setList(new ArrayList<DrugEntity>(response.getReason()));
				adapter.notifyDataSetChanged();
			}
		}

	}

	private void initView() {
		title = (Title) this.findViewById(R.id.title);
		list = (ListView) this.findViewById(R.id.list);
	}

}
