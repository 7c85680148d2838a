/*
 * Shows one image full screen: onCreate reads the "imgurl" extra, binds the views, and passes the
 * value (through Util.ischecknull) to ImageLoader.loadBigImage for the BigImageView, while the
 * back row closes the page through onBackPressed.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.github.piasy.biv.view.BigImageView;
import com.hss01248.image.ImageLoader;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.utils.Util;

public class BigImageActy extends BaseFragmentActivity {
	RelativeLayout indicaterLayout;
	ViewPager viewpager;
	TextView percent;
	BigImageView mBigImage;
	RelativeLayout back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_viewer);
		String urlimg = getIntent().getStringExtra("imgurl");
		initView();
		// A NullPointerException thrown while loading is caught and printed, so the page stays
		// open without an image instead of crashing.
		try {
			if (mBigImage != null) {
				ImageLoader.loadBigImage(mBigImage,Util.ischecknull(urlimg));

			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {

	}
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// position is zero-based, and position+1 is added as ints before the string
			// concatenation starts, so position 2 gives "3/5".
			percent.setText(position+1+"/"+5);
		}

	}
	/**
	 * Must run after setContentView, because every findViewById here searches that layout; the
	 * back row closes the page the same way as the system back key.
	 */
	private void initView() {

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		percent=(TextView)findViewById(R.id.percent);
		mBigImage = (BigImageView) findViewById(R.id.mBigImage);
		back = (RelativeLayout) findViewById(R.id.back);
		indicaterLayout = (RelativeLayout) findViewById(R.id.indicaterLayout);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
