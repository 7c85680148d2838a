/*
 * Shows a two-page patient view for a patient taken from a matching result: a ViewPager holding
 * two web-view fragments under two tabs. onCreate reads a MatchingPatientResponse entity from the
 * intent and keeps its patient ID in main_id, which is exposed through getMain_id. This class
 * sends no requests, and its reply handler only closes the progress dialog.
 */
package com.lorderex.marmot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.MatchingPatientResponse;
import com.lorderex.marmot.tabpage.IconPagerAdapter;
import com.lorderex.marmot.ui.fragment.WebView1Fragment;
import com.lorderex.marmot.ui.fragment.WebView2Fragment;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class PatientSimpleDetailActivity extends BaseFragmentActivity 
{

	Title title;
	ViewPager pager;
	TextView tvtab0,tvtab1;
	ImageView indicatortab0,indicatortab1;
	RelativeLayout rltab0,rltab1;
	List<TextView> tabTvs=new ArrayList<TextView>();
	List<ImageView> tabIndis=new ArrayList<ImageView>();
	List<RelativeLayout> tabs=new ArrayList<RelativeLayout>();
	private TabAdapter adapter;
	private WebView1Fragment webView1Fragment;
	private WebView2Fragment webView2Fragment;
	/**
	 * The intent must carry this extra. If it is null, onCreate throws when it reads the patient
	 * ID.
	 */
	MatchingPatientResponse.ReasonEntity entity;
	String main_id;

	public String getMain_id() {
		return main_id;
	}

	public void setMain_id(String main_id) {
		this.main_id = main_id;
	}


	public MatchingPatientResponse.ReasonEntity getEntity() {
		return entity;
	}

	public void setEntity(MatchingPatientResponse.ReasonEntity entity) {
		this.entity = entity;
	}

	private List<Fragment> fragmentList = new ArrayList<Fragment>();
 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patientsimpledetail);

		initView();
		
		title.setTitle("患者详情");
		title.setRightReceiveImgOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});

		entity=(MatchingPatientResponse.ReasonEntity)
				getIntent().getSerializableExtra("MatchingPatientResponse.ReasonEntity");
		main_id=entity.getPatient_id();
		// fragmentList must be filled before initTab sets the adapter, because getItem reads from
		// it.
		initFragment();

		initTab();
		// Page 0 is selected from the start and fires no page-change callback, so its indicator is
		// shown here.
		switchTab(0);

		// The index in tabs is the page index, so tab 0 opens webView1 and tab 1 opens webView2.
		for(final RelativeLayout tab:tabs)
		{
			tab.setOnClickListener(new View.OnClickListener()
			{
                  @Override
				public void onClick(View view) 
                  {
                    pager.setCurrentItem(tabs.indexOf(tab));
				}
			});
		}

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				switchTab(arg0);



			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		

	}



	private void initTab()
	{
		
		adapter=new TabAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// A limit of 2 is more than the one other page, so both pages stay alive.
		pager.setOffscreenPageLimit(2);
	}
	
	
	

	private void initFragment()
	{
		webView1Fragment = new WebView1Fragment();
        webView2Fragment = new WebView2Fragment();

	
		fragmentList.add(webView1Fragment);
		fragmentList.add(webView2Fragment);

	}

	

	/**
	 * getCount is fixed at 2 rather than read from fragmentList, so it relies on initFragment
	 * adding exactly two fragments.
	 */
	class TabAdapter extends FragmentPagerAdapter implements IconPagerAdapter
	{

		public TabAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return "";
		}

		@Override
		public int getIconResId(int index)
		{
			return 0;
		}

		@Override
		public int getCount()
		{
			return 2;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			return super.instantiateItem(container, position);
		}

		@Override
		public int getItemPosition(Object object)
		{
			return super.getItemPosition(object);
		}

	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity)
	{

		// Only closes the dialog. No reply is processed here.
		closeProgressDialog();

		
		
		
		
		
	}

	/**
	 * Sets every tab's text to white, so the selected tab is marked only by its indicator.
	 */
	private void switchTab(int pos)
	{
		for(int i=0;i<tabTvs.size();i++)
		{
			tabTvs.get(i).setTextColor(Color.parseColor("#ffffff"));
		}
		
		for(int i=0;i<tabIndis.size();i++)
		{
			tabIndis.get(i).setVisibility(View.GONE);
			if(i==pos)
			{
				tabIndis.get(i).setVisibility(View.VISIBLE);
			}
		}
	}
	
	
	
	
	
	

	/**
	 * Tab 0 and tab 1 are added in page order, matching the order of fragmentList.
	 */
	private void initView()
	{
		
		title = (Title) findViewById(R.id.title);
		tvtab0 = (TextView) findViewById(R.id.tv_tab0);
		indicatortab0 = (ImageView) findViewById(R.id.indicator_tab0);
		rltab0 = (RelativeLayout) findViewById(R.id.rl_tab0);
		tvtab1 = (TextView) findViewById(R.id.tv_tab1);
		indicatortab1 = (ImageView) findViewById(R.id.indicator_tab1);
		rltab1 = (RelativeLayout) findViewById(R.id.rl_tab1);

		pager = (ViewPager) findViewById(R.id.pager);
		
		
		//添加到集合中，方便操作
		tabTvs.add(tvtab0);
		tabTvs.add(tvtab1);

		

		tabIndis.add(indicatortab0);
		tabIndis.add(indicatortab1);

 

		tabs.add(rltab0);
		tabs.add(rltab1);

		
		
		
	}


}
