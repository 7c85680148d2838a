/*
 * Lets the user keep a list of subscribed tags: onCreate requests the saved tags with
 * GetMyTagsRequest and shows them in a grid through BookViewAdapter, whose list is the state the
 * handlers below read and change. The title's right button opens a popup with three pickers, each
 * started for a result with its own request code, and onActivityResult appends the returned tag
 * unless it is already there. The title's back button sends the whole list back through
 * SaveTagsRequest, and handleSuccessResponse closes the page when the save action answers.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.BookViewAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GetMyTagsRequest;
import com.lorderex.marmot.network.GetMyTagsResponse;
import com.lorderex.marmot.network.SaveTagsRequest;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseFragmentActivity {

	Title title;
	BookViewAdapter adapter;
	GridView gvchild;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book);
		initView();
		title.setTitle("我的订阅");
		title.setRightText("订阅");
		title.setRightVisibility(View.VISIBLE);
		title.setRightTextColor(getResources().getColor(R.color.blue3));
		title.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initPop();
			}
		});
		adapter = new BookViewAdapter(BookActivity.this);
		gvchild.setAdapter(adapter);
		// The progress dialog shown here is closed in handleSuccessResponse when the tags arrive.
		GetMyTagsRequest request = new GetMyTagsRequest();
		makeJSONRequest(request);
		showProgressDialog();
		title.setBackOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// with tags loaded, save them first; the save response closes the page
				if(adapter.getmList()==null){
					onBackPressed();
				}else{
					// RESULT_OK with flag=true is set before the save is sent, so the caller
					// receives that result when the save response closes the page.
					choosenonelist(true);
					StringBuffer sb = new StringBuffer();
					List<String> list = adapter.getmList();
					// Each tag is followed by a comma, so ["a", "b"] is sent as "a,b," with a
					// trailing separator.
					for(String s:list){
						sb.append(s);
						sb.append(",");
					}
					SaveTagsRequest request = new SaveTagsRequest();
					request.setTAGS(sb.toString());
					makeJSONRequest(request); 
				}
			}

		}); 
	}
	
	/**
	 * Stores the result for the activity that started this one; it is delivered only once this
	 * page finishes.
	 */
	private void choosenonelist(boolean flag){
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		setResult(RESULT_OK, intent);
	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("qa/Questions/getMyTags.json")){
			if(responseEntity instanceof GetMyTagsResponse){
				GetMyTagsResponse res = (GetMyTagsResponse) responseEntity;
				if(res.getError_code()!=0){
					Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
				}else{
					// A null reason leaves the grid as it was; otherwise the adapter list is
					// replaced by the tag_name of each returned item, in order.
					if(res.getReason()!=null){
						List<String> tagNames = new ArrayList<>();
						for(GetMyTagsResponse.DataBean dataBean : res.getReason()){
							tagNames.add(dataBean.getTag_name());
						}
						adapter.setmList(tagNames);
						adapter.notifyDataSetChanged();
					}
				}
					
			}

		}else if(action.equals("qa/Member/saveTags.json")){
			// The save response closes the page without checking its error code.
			onBackPressed();
		}
	}

	private void initView() {
		title = (Title) findViewById(R.id.title);
		gvchild = (GridView) findViewById(R.id.gv_child);
	}
	
	 private PopupWindow mPop;
	 /**
	  * mPop is cleared after dismissal, so a second call does nothing until initPop builds a new
	  * window.
	  */
	 public void closePopupWindow() {
	        if (mPop != null && mPop.isShowing()) {
	            mPop.dismiss();
	            mPop = null;
	        }
	    }
	 /**
	  * Builds a new focusable PopupWindow on each call, sized and placed below the title by
	  * dimension resources; the transparent background drawable lets an outside touch dismiss it.
	  */
	 public void initPop() {
			LayoutInflater inflater = LayoutInflater.from(this);
			View popview = inflater.inflate(R.layout.pop_three_item, null);
			int width = getResources().getDimensionPixelOffset(R.dimen.dimen89dp );
			int height = getResources().getDimensionPixelOffset(R.dimen.dimen130dp);
			int x = getResources().getDimensionPixelOffset(R.dimen.dimen257dp);
			int y = getResources().getDimensionPixelOffset(R.dimen.dimen5dp);
			mPop = new PopupWindow(popview, width, height, true);
			mPop.setFocusable(true);
			mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mPop.showAsDropDown(title, x, y);
			
			LinearLayout llgene = (LinearLayout) popview.findViewById(R.id.ll_gene);
			LinearLayout llcancel = (LinearLayout) popview.findViewById(R.id.ll_cancel);
			LinearLayout llauto = (LinearLayout) popview.findViewById(R.id.ll_auto);
			// Each of the three rows closes the popup and starts a picker; request codes 1000,
			// 2000 and 3000 tell onActivityResult which extra to read.
			llgene.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					closePopupWindow();
					Intent intent = new Intent(BookActivity.this, ChooseGeneTypeActivity.class);
					startActivityForResult(intent, 1000);
				}
			});
			llcancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					closePopupWindow();
					Intent intent = new Intent(BookActivity.this, FirstCaActivity2.class);
					startActivityForResult(intent, 2000);
				}
			});
			llauto.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					closePopupWindow();
					Intent intent = new Intent(BookActivity.this, EditTextActivity.class);
					intent.putExtra("titletext", "自定义");
					startActivityForResult(intent, 3000);
				}
			});
			
			mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
				}
			});
			// Touches that reach the popup's root view close it; returning false leaves the event
			// unconsumed.
			popview.setOnTouchListener(new android.view.View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					closePopupWindow();
					return false;
				}
			});

		}
	 
	 @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Codes 1000 and 2000 carry the choice in "selected"; the value "取消选择" is skipped, and
			// calling equals on the literal keeps a missing extra from throwing here.
			if (requestCode == 1000
					&& resultCode == RESULT_OK) {
				if (!"取消选择".equals(data.getStringExtra("selected"))) {
					addTag(data);
				}
			} else if (requestCode == 2000
					&& resultCode == RESULT_OK) {
				if (!"取消选择".equals(data.getStringExtra("selected"))) {
					addTag(data);
				}
			} else if (requestCode == 3000
					&& resultCode == RESULT_OK) {
				// For code 3000 the text comes from "edittext": it is added only if no existing
				// tag equals it exactly and it is not blank after trimming, and it is stored
				// untrimmed, so " lung " keeps its spaces.
				if (data != null) {
					boolean isfound = false;
					for(String s:adapter.getmList()==null?new ArrayList<String>():adapter.getmList()){
						if(s.equals(data.getStringExtra("edittext"))){
							isfound = true;
							break;
						}
					}
					if(!isfound){
						if(!data.getStringExtra("edittext").trim().equals("")){
							adapter.addList(data.getStringExtra("edittext"));
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
	/**
	 * Adds the "selected" extra unless an equal string is already in the list; a null list is
	 * scanned as empty, so the first tag is passed straight to addList.
	 */
	private void addTag(Intent data) {
		boolean isfound = false;
		for(String s:adapter.getmList()==null?new ArrayList<String>():adapter.getmList()){
			if(s.equals(data.getStringExtra("selected"))){
				isfound = true;
				break;
			}
		}
		if(!isfound){
			adapter.addList(data.getStringExtra("selected"));
		}
		adapter.notifyDataSetChanged();
	}
}
