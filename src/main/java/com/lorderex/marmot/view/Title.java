/*
 * Builds a reusable title bar by inflating the title layout into this LinearLayout and caching its
 * back button, title text, right-side text and icon views. The constructor does the inflation, so
 * every setter works on views that already exist, and each setter forwards a visibility, text,
 * color or click listener to one cached view. The back button uses the hosting Activity's back
 * behavior until setBackOnClickListener replaces it.
 */
package com.lorderex.marmot.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.image.ImageLoader;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.utils.Util;

public class Title extends LinearLayout {
	private TextView mTitleText;
	private TextView tvRight;
	private RelativeLayout right_img;
	private RelativeLayout right_receive_img;
	private RelativeLayout right_search_img;
	private RelativeLayout top_layout;
	private SimpleDraweeView userimg;
	private SimpleDraweeView main_topimg;

	private Context mContext = null;
	private LinearLayout mLayout = null;
	private RelativeLayout mTitleLeftClick = null;
	
	public Title(Context context, AttributeSet attrs) {
		super(context, attrs);
		createTitle(context);
	}

	/**
	 * Each call inflates and adds another copy of the layout and rebinds the fields to the newest
	 * copy.
	 */
	public void createTitle(Context context) {
		mContext = context;
		initView();
	}

	private void initView() {
		mLayout = (LinearLayout) ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.title, null);
		mTitleLeftClick = (RelativeLayout)mLayout.findViewById(R.id.back);
		// The default back action applies only when the context is an Activity; for other contexts
		// the click does nothing.
		mTitleLeftClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mContext instanceof Activity)
					((Activity) mContext).onBackPressed();
			}
		});
		
		mTitleText = (TextView) mLayout.findViewById(R.id.title);
		tvRight = (TextView)mLayout.findViewById(R.id.tv_right);
		right_img = (RelativeLayout)mLayout.findViewById(R.id.right_img);
		right_receive_img = (RelativeLayout)mLayout.findViewById(R.id.right_receive_img);
		top_layout = (RelativeLayout)mLayout.findViewById(R.id.topbar_layout);
		userimg = (SimpleDraweeView)mLayout.findViewById(R.id.userimg);
		main_topimg = (SimpleDraweeView)mLayout.findViewById(R.id.main_topimg);
		right_search_img  = (RelativeLayout)mLayout.findViewById(R.id.right_search_img);
		// The inflated layout is wrapped in a plain LinearLayout before it is added to this view.
		LinearLayout layout = new LinearLayout(mContext);
		layout.addView(mLayout);
		addView(layout);
	}

	public void setTitle(String title) {
		mTitleText.setText(title);
	}

	public void setTitle(int intRes) {
		mTitleText.setText(intRes);
	}

	/**
	 * Replaces the default back handler rather than adding to it.
	 */
	public void setBackOnClickListener(View.OnClickListener l) {
		mTitleLeftClick.setOnClickListener(l);
	}

	public void setBackVisibilityGONE() {
		mTitleLeftClick.setVisibility(GONE);
	}

	public void setBackVisibility(int visibility){
		mTitleLeftClick.setVisibility(visibility);
	}
	
	public void setRightVisibility(int visibility){
		tvRight.setVisibility(visibility);
	}
	
	public void setRightOnClickListener(OnClickListener listener){
		tvRight.setOnClickListener(listener);
	}

	public void setRightText(String text){
		tvRight.setText(text);
	}

	public void setRightImgVisibility(int visibility){
		right_img.setVisibility(visibility);
	}
	public void setRightImgOnClickListener(OnClickListener listener){
		right_img.setOnClickListener(listener);
	}
	
	/**
	 * A null url skips image loading. An empty url shows the bundled profile icon as a 40x40
	 * circle and returns early, so the tab-type rule below is skipped. Any other url goes through
	 * Util.imgload.
	 */
	public void setRightReceiveImgVisibility(int visibility, String url){
		right_receive_img.setVisibility(visibility);
		
		if (null != url) {
			if (url.equals("")) {
				ImageLoader.with(mContext)
						.res(R.drawable.icon_profile)
						.placeHolder(R.drawable.default_store, true)
						.error(R.drawable.default_store)
						.widthHeight(40, 40)
						.asCircle(80)
						.into(userimg);
				return;
			} else {
				Util.imgload(mContext, url, 40, 40, userimg, true);
			}
		}
		
		// Tab type 1 hides the icon whatever visibility was just passed in.
		if(ManagerApplication.getInstance().getTabType()==1){
			right_receive_img.setVisibility(GONE);
		}
	}
	
	public void setRightReceiveImgOnClickListener(OnClickListener listener){
		right_receive_img.setOnClickListener(listener);
	}
	
	public void setTopVisibility(){
		top_layout.setVisibility(VISIBLE);
	}
	
	public void setTopImgVisibility(){
		main_topimg.setVisibility(VISIBLE);
	}
	
	public void setRightSearchImgVisibility(int visibility){
		right_search_img.setVisibility(visibility);
	}
	
	public void setRightSearchImgOnClickListener(OnClickListener listener){
		right_search_img.setOnClickListener(listener);
	}
	
	public void setRightTextColor(int color){

		tvRight.setTextColor(color);
	}
}
