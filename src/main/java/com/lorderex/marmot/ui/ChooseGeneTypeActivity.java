/*
 * Shows a searchable, letter-indexed list of gene names fetched from the server and lets the user
 * pick one. onCreate sizes the list, sends a CommongeneRequest through the base class and wires up
 * the search box. A matching success response fills data and commGenes. Every refresh then runs
 * data through searchtext (filter), addlist (wraps names in FriendEntity and toggles the empty
 * placeholder) and refreshData (sorts and sets a new adapter). The knowlwdge intent extra decides
 * whether selected opens a detail screen or returns the name to the caller.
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
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.indexwidget.ContactItemComparator;
import com.lorderex.marmot.view.indexwidget.ContactListViewImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseGeneTypeActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	EditText etsearch;
	Title title;
	IndexFirstCaAdapter adapter;
	ContactListViewImpl list;
	ImageView cleartext;
	/**
	 * Every gene name received so far; searchtext filters copies of this list and never removes
	 * from it.
	 */
	List<String> data = new ArrayList<String>();
	RelativeLayout none_report_left;
	/**
	 * Set from the same response as data and passed to every new adapter; it stays null until that
	 * response arrives.
	 */
	List<CommongeneResponse.ReasonBean.CommGenesBean> commGenes;
	/**
	 * Read once from the launching intent in onCreate, defaulting to false; when true, selected
	 * opens GeneDetailActivity instead of returning a result.
	 */
	boolean knowlwdge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstca2);
		knowlwdge = getIntent().getBooleanExtra("knowlwdge", false);
		initView();
		title.setTitle("选择基因");
		title.setRightReceiveImgOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		list.setFastScrollEnabled(true);
		// The list height is fixed to the visible window height minus three dimension offsets: a
		// 1920 px frame with offsets resolving to 150, 180 and 60 px leaves 1530 px.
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
				// Filters on every keystroke; upper-casing here does not change matching, because
				// searchtext lower-cases both sides.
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
				// Only the keyboard's search action is consumed; returning false for any other
				// action leaves it to default handling.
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
	 * Case-insensitive substring match: the query "br" keeps "BRCA1" because "brca1" contains
	 * "br", and an empty query keeps every name.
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
		if (action.equals("index/Common/gene.json")) {
			CommongeneResponse r = (CommongeneResponse) responseEntity;
			// Only error code 0 fills the list; for any other code the dialog is still closed and
			// the list stays as it was.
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
			// The id is the position in the list passed in, so after filtering the same gene can
			// get a different id.
			testEntity.setUser_id(i + "");
			testEntity.setUser_name(temp.get(i));
			testEntity.setFirstLetter();
			testEntity.setFl(testEntity.getFirstLetter());
			list.add(testEntity);
		}
		// The placeholder shows only when no name matches the filter or none were received.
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
	 * Takes the chosen gene name; in result mode it returns the name under the extra "selected"
	 * with RESULT_OK and closes this screen.
	 */
	public void selected(String entity) {
		if (knowlwdge) {
			Intent intent = new Intent(ChooseGeneTypeActivity.this,
					GeneDetailActivity.class);
			intent.putExtra("GENE", entity);
			startActivity(intent);
		} else {
			Intent data = new Intent();
			data.putExtra("selected", entity);
			setResult(RESULT_OK, data);
			finish();

		}

	}

	public void refreshData(List<FriendEntity> friends) {
		// Sorting a copy leaves the caller's list in its original order; each refresh builds a new
		// adapter carrying the "select" extra from the launching intent.
		List<FriendEntity> temp = new ArrayList<FriendEntity>();
		temp.addAll(friends);
		Collections.sort(temp, new ContactItemComparator());
		adapter = new IndexFirstCaAdapter(
				ChooseGeneTypeActivity.this,
				R.layout.local_pim_item2, temp);
		String select = getIntent().getStringExtra("select");
		adapter.setComm_genes(commGenes);
		adapter.setSelect(select);
		list.setAdapter(adapter);

	}
}
