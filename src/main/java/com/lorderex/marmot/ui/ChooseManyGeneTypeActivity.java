/*
 * Shows a searchable, letter-indexed gene list and starts a SearchDetailActivity query either by
 * gene or by tumor type. Genes arrive from a CommongeneRequest and flow through searchtext,
 * addlist and refreshData, which rebuilds the adapter. Tapping a gene sends a
 * GeneTumorBriefRequest with GENE_NAME set. The title's right button instead opens
 * FirstCaActivity2 to pick a tumor type; its result, under request code 1000, is stored in
 * selectedtext and sent as FIRST_TUMORTYPE. selectedtext is also handed back to FirstCaActivity2
 * as its "select" extra the next time it opens.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.IndexFirstCaAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.CommongeneRequest;
import com.lorderex.marmot.network.CommongeneResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseManyGeneTypeActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	EditText etsearch;
	Title title;
	IndexFirstCaAdapter adapter;
	ContactListViewImpl list;
	ImageView cleartext;
	List<String> data = new ArrayList<String>();
	RelativeLayout none_report_left;
	List<CommongeneResponse.ReasonBean.CommGenesBean> commGenes;
	/**
	 * The last tumor type returned by FirstCaActivity2, or empty when the fixed cancel label came
	 * back; null until the first result.
	 */
	String selectedtext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstca2);
		initView();
		title.setTitle("选择基因");
		title.setRightText("查询");
		title.setRightVisibility(View.VISIBLE);
		// Request code 1000 ties this launch to the check in onActivityResult, and "gonecancel" is
		// always passed as true.
		title.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChooseManyGeneTypeActivity.this,
						FirstCaActivity2.class);
				intent.putExtra("gonecancel", true);
				intent.putExtra("select", Util.ischecknull(selectedtext));
				startActivityForResult(intent, 1000);
			}
		});
		list.setFastScrollEnabled(true);
		// Height is the visible window height minus three dimension offsets: a 1920 px frame with
		// offsets of 150, 180 and 60 px leaves 1530 px.
		ViewGroup.LayoutParams params = list.getLayoutParams();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int themainview_height = frame.bottom - frame.top;
		themainview_height -= getResources().getDimensionPixelOffset(
				R.dimen.dimen50dp);
		themainview_height -= getResources().getDimensionPixelOffset(
				R.dimen.dimen60dp);
		themainview_height -= getResources().getDimensionPixelOffset(
				R.dimen.dimen20dp);
		params.height = themainview_height;
		list.setLayoutParams(params);
		// Sent after initView, because the response handler writes to list and none_report_left.
		getCommonandgene();
		etsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit re-runs the filter; because searchtext lower-cases both sides, the
				// upper-casing here has no effect on which names match.
				searchtext(s.toString().toUpperCase());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
				// Only the search action is handled and consumed; the keyboard is hidden after the
				// filter has run.
				if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
					searchtext(arg0.getText().toString().toUpperCase());
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Hide the soft keyboard
					imm.hideSoftInputFromWindow(
							getCurrentFocus().getApplicationWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				} else {
					return false;
				}
			}
		});

	}

	private void getCommonandgene() {
		showProgressDialog();
		CommongeneRequest re = new CommongeneRequest();
		makeJSONRequest(re, 0);
	}

	/**
	 * Case-insensitive substring match: "al" keeps "ALK" because "alk" contains "al", and an empty
	 * query keeps every name.
	 */
	private void searchtext(CharSequence s) {
		List<String> temps = new ArrayList<String>();
		if (data != null) {
			for (String temp : data) {
				if (temp.toLowerCase().contains(s.toString().toLowerCase())) {

					temps.add(temp);
				}
			}
			addlist(temps);
		}
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// Only this action with error code 0 fills data and commGenes; any other response just
		// closes the dialog.
		if (action.equals("index/Common/gene.json")) {
			CommongeneResponse r = (CommongeneResponse) responseEntity;
			if (r.getError_code() == 0) {
				for (int i = 0; i < r.getReason().getGenes().size(); i++) {
					data.add(r.getReason().getGenes().get(i).getName());
				}
				commGenes = r.getReason().getComm_genes();
				addlist(data);
			}
		}
	}

	private void addlist(List<String> temp) {
		List<FriendEntity> list = new ArrayList<FriendEntity>();
		for (int i = 0; i < temp.size(); i++) {
			FriendEntity testEntity = new FriendEntity();
			// The id is the position in the list passed in, so a filtered list numbers its entries
			// from 0 again.
			testEntity.setUser_id(i + "");
			testEntity.setUser_name(temp.get(i));
			testEntity.setFirstLetter();
			testEntity.setFl(testEntity.getFirstLetter());
			list.add(testEntity);
		}
		// The placeholder is shown when the filter leaves nothing to display or nothing was
		// received.
		if (list.size() == 0) {
			none_report_left.setVisibility(View.VISIBLE);
		} else {
			none_report_left.setVisibility(View.GONE);
		}
		refreshData(list);
	};

	private void initView() {
		title = (Title) findViewById(R.id.title);
		etsearch = (EditText) findViewById(R.id.et_search);
		list = (ContactListViewImpl) findViewById(R.id.listImp);
		none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Tapping a gene queries by gene name alone; the tumor type in selectedtext is not added to
	 * this request.
	 */
	public void selected(String entity) {
		GeneTumorBriefRequest req = new GeneTumorBriefRequest();
		req.setGENE_NAME(Util.ischecknull(entity));
		Intent data = new Intent(ChooseManyGeneTypeActivity.this,
				SearchDetailActivity.class);
		// Both query launches use the same two extras and differ only in which field of the
		// request is set.
		data.putExtra("fromKnowledgepage", true);
		data.putExtra("request", req);
		startActivity(data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results with any other request code, or without RESULT_OK, are ignored and leave
		// selectedtext unchanged.
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			selectedtext = data.getStringExtra("selected");
			// The fixed label compared here is replaced by an empty string before the query is
			// built.
			if (selectedtext.equals("取消选择")) {
				selectedtext = "";
			}
			// A tumor-type query starts right after each accepted result, with no further tap
			// needed.
			selectedTUMORTYPE(selectedtext);
		}
	}

	public void selectedTUMORTYPE(String TUMORTYPE) {
		GeneTumorBriefRequest req = new GeneTumorBriefRequest();
		req.setFIRST_TUMORTYPE(Util.ischecknull(TUMORTYPE));
		Intent data = new Intent(ChooseManyGeneTypeActivity.this,
				SearchDetailActivity.class);
		data.putExtra("fromKnowledgepage", true);
		data.putExtra("request", req);
		startActivity(data);
	}

	public void refreshData(List<FriendEntity> friends) {
		// Sorting a copy keeps the caller's list order intact; each refresh creates a new adapter
		// with the launching intent's "select" extra.
		List<FriendEntity> temp = new ArrayList<FriendEntity>();
		temp.addAll(friends);
		Collections.sort(temp, new ContactItemComparator());
		adapter = new IndexFirstCaAdapter(
				ChooseManyGeneTypeActivity.this,
				R.layout.local_pim_item2, temp);
		String select = getIntent().getStringExtra("select");
		adapter.setComm_genes(commGenes);
		adapter.setSelect(select);
		list.setAdapter(adapter);

	}
}
