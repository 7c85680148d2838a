/*
 * Search form for targeted drugs: the gene is picked on ChooseGeneDrugTypeActivity and shown in a
 * text view, while the drug name is typed. The search button logs a statistics event and packs
 * both values into a DrugfdaSearchRequest with an empty FDA field. It hands that request to
 * TargetSearchResultActivity, which runs the query. This screen makes no request itself, so its
 * response handler is empty.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

// 靶向药物查询
public class TargetSearchActivity extends BaseFragmentActivity {
	Title title;
	ImageView leftimg1;
	TextView etgene;
	RelativeLayout etgenelayout;
	Button btnsearch;
	EditText agent_chi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_target);
		initView();
		title.setTitle("靶向药物查询");
		btnsearch.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				//统计
				Utils.keepEvent("knowledge_meds_search", "TargetSearchActivity", "搜索按钮", "", "", etgene.getText().toString(),
						"", "", "", "", "", "", "");
				Intent intent = new Intent(TargetSearchActivity.this,
						TargetSearchResultActivity.class);
				// The result screen runs a request carried in the extras as given and adds its own
				// search button only when no request is passed.
				intent.putExtra("showhead", false);
				DrugfdaSearchRequest request = new DrugfdaSearchRequest();
				request.setAGENT_CHI(agent_chi.getText().toString());
				request.setFDA("");
				request.setGENE_NAME(etgene.getText().toString());
				intent.putExtra("DrugfdaSearchRequest", request);
				TargetSearchActivity.this.startActivity(intent);
			}
		});
		etgenelayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//统计
				Utils.keepEvent("knowledge_meds_gene", "TargetSearchActivity", "基因选择", "", "", "", "", "", "", "", "", "",
						"");
				Intent intent = new Intent(TargetSearchActivity.this,
						ChooseGeneDrugTypeActivity.class);
				// The current gene is passed along as the preselected value; the choice comes back
				// in onActivityResult under request code 3000.
				intent.putExtra("select", etgene.getText().toString());
				TargetSearchActivity.this.startActivityForResult(intent, 3000);
			}
		});
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3000 && resultCode == RESULT_OK) {
			String selected = data.getStringExtra("selected");
			// The "取消选择" (cancel selection) entry clears the gene field rather than being shown as
			// a gene.
			if (selected.equals("取消选择")) {
				selected = "";
			}
			etgene.setText(selected);
		}
	}

	@Override
	protected void onResume() {
		// Logs a page-view event each time the screen comes to the foreground, including returns
		// from the picker and result screens.
		super.onResume();
		//统计
		Utils.keepEvent("knowledge_meds", "TargetSearchActivity", "靶向药物", "", "", "", "", "", "", "", "",
				"", "");
	}

	private void initView() {
		title = (Title) this.findViewById(R.id.title);
		leftimg1 = (ImageView) findViewById(R.id.left_img1);
		etgene = (TextView) findViewById(R.id.et_gene);
		etgenelayout = (RelativeLayout) findViewById(R.id.et_gene_layout);
		btnsearch = (Button) findViewById(R.id.btn_search);
		agent_chi = (EditText) findViewById(R.id.et_symptom);
	}

}
