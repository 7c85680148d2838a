/*
 * Shows one patient's details as a ViewPager of three or four fragment pages under a row of tabs;
 * the fourth page and its tab exist only when ManagerApplication's tab type is 0. onCreate reads
 * the launch flags and the patient (an entity or a bare ID) from the intent, then builds the
 * views, the fragments and the adapter in that order, and sends the report-list request and, for
 * tab type 0, possibly the matching request. handleSuccessResponse routes each reply by its action
 * path into reportFragment, consultationFragment or a toast. downloadReport and addContact save
 * their context in fields that the reply handler reads later.
 */
package com.lorderex.marmot.ui;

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
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.AddContactRequest;
import com.lorderex.marmot.network.AddContactResponse;
import com.lorderex.marmot.network.CandownloadReportRequest;
import com.lorderex.marmot.network.DownloadReportResponse;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.network.MatchingPatientResponse;
import com.lorderex.marmot.network.MyPatientResponse;
import com.lorderex.marmot.network.ReportListRequest;
import com.lorderex.marmot.network.ReportListResponse;
import com.lorderex.marmot.tabpage.IconPagerAdapter;
import com.lorderex.marmot.ui.fragment.ConsultationFragment;
import com.lorderex.marmot.ui.fragment.ReportFragment;
import com.lorderex.marmot.ui.fragment.WebView1Fragment;
import com.lorderex.marmot.ui.fragment.WebView2Fragment;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class PatientDetailActivity extends BaseFragmentActivity
{

	Title title;
	ViewPager pager;
	TextView tvtab0,tvtab1,tvtab2,tvtab3;
	ImageView indicatortab0,indicatortab1,indicatortab2,indicatortab3;
	RelativeLayout rltab0,rltab1,rltab2,rltab3;
	/**
	 * These three lists are filled by initView in page order, so index i in each one belongs to
	 * pager page i.
	 */
	List<TextView> tabTvs=new ArrayList<TextView>();
	List<ImageView> tabIndis=new ArrayList<ImageView>();
	List<RelativeLayout> tabs=new ArrayList<RelativeLayout>();
	private TabAdapter adapter;
	/**
	 * The four launch-source flags only choose which analytics event names onPageSelected logs.
	 */
	boolean fromPatientFragment;
	boolean fromMoresearch;
	boolean fromMoreFu;
	boolean frommainpage;
	/**
	 * isshare and isshowMsg hold the values from the most recent downloadReport or addContact
	 * call, which handleSuccessResponse reads when the reply arrives.
	 */
	boolean isshare;
	boolean isshowMsg;
	int itemposition;
	/**
	 * Saved by downloadReport and passed to reportFragment.clickdownload once the permission reply
	 * comes back.
	 */
	String downurl, report_code;
	private WebView1Fragment webView1Fragment;
	private WebView2Fragment webView2Fragment;
	private ReportFragment reportFragment;
	private ConsultationFragment consultationFragment;
	public String id;
   MyPatientResponse.ReasonEntity entity;
   
	/**
	 * The patient ID used for analytics and matching: the entity's ID when an entity was passed
	 * in, otherwise the raw "ID" extra.
	 */
	String main_id;
	/**
	 * Null until the first successful report-list reply.
	 */
	List<ReportListResponse.ReasonEntity> reportList;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public MyPatientResponse.ReasonEntity getEntity() {
		return entity;
	}

	public void setEntity(MyPatientResponse.ReasonEntity entity) {
		this.entity = entity;
	}

	public String getMain_id() {
		return main_id;
	}

	public void setMain_id(String main_id) {
		this.main_id = main_id;
	}


	private List<Fragment> fragmentList = new ArrayList<Fragment>();
 

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The pages are built anew below and filled by the responses, so none is restored.
		super.onCreate(null);
		// This must run before initView, which looks up its views in this layout.
		setContentView(R.layout.activity_patientdetail);
		
		// Each flag defaults to false when it is absent. If more than one is true, onPageSelected
		// uses the first one in the order frommainpage, fromPatientFragment, fromMoreFu,
		// fromMoresearch.
		frommainpage=getIntent().getBooleanExtra("frommainpage", false);
		fromPatientFragment=getIntent().getBooleanExtra
				("fromPatientFragment", false);
		
		fromMoreFu=getIntent().getBooleanExtra("fromMoreFu",false);
		fromMoresearch=getIntent().getBooleanExtra("fromMoresearch", false);
		
		initView();
		entity=(MyPatientResponse.ReasonEntity) 
				getIntent().getSerializableExtra("MyPatientResponse.PersonInfoEntity");
		id=getIntent().getStringExtra("ID");
		
		if(entity==null)
		{
			main_id=id;
		}else{
			main_id=entity.getId();
		}

		
		title.setTitle("患者详情");
		title.setRightReceiveImgOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});
		
		// fragmentList must be filled before initTab sets the adapter, because getItem and
		// getCount read it.
		initFragment();

		initTab();

		// The tab at index i in tabs opens page i, so tabs must stay in the same order as
		// fragmentList.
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

				// Pages 0, 1 and 2 are patient info, follow-up and test report. Each launch source
				// logs its own event name for them, page 3 logs nothing, and when no flag is set
				// nothing is logged.
				if(frommainpage){

					if(arg0==0){
						Utils.keepEvent("index_fu_detail_info_patient", "PatientDetailActivity"
								, "患者信息", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==1){
						Utils.keepEvent("index_fu_detail_info", "PatientDetailActivity"
								, "患者随访", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==2){
						Utils.keepEvent("index_fu_detail_info_report", "PatientDetailActivity"
								, "检测报告", "", "", "", "", "",
								"", "", "", main_id, "");
					}



				}else if(fromPatientFragment){
					if(arg0==0){
						Utils.keepEvent("patient_detail_info", "PatientDetailActivity"
								, "患者信息", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==1){
						Utils.keepEvent("patient_detail_fu", "PatientDetailActivity"
								, "患者随访", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==2){
						Utils.keepEvent("patient_detail_report", "PatientDetailActivity"
								, "检测报告", "", "", "", "", "",
								"", "", "", main_id, "");
					}

				}else if(fromMoreFu){

					if(arg0==0){
						Utils.keepEvent("index_fu_more_detail_info", "PatientDetailActivity"
								, "患者信息", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==1){
						Utils.keepEvent("index_fu_more_detail_info_patient", "PatientDetailActivity"
								, "患者随访", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==2){
						Utils.keepEvent("index_fu_more_detail_info_report", "PatientDetailActivity"
								, "检测报告", "", "", "", "", "",
								"", "", "", main_id, "");
					}

				}else if(fromMoresearch){
					if(arg0==0){
						Utils.keepEvent("index_fu_more_search_detail_info", "PatientDetailActivity"
								, "患者信息", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==1){
						Utils.keepEvent("index_fu_more_search_detail_info_patient", "PatientDetailActivity"
								, "患者随访", "", "", "", "", "",
								"", "", "", main_id, "");
					}else if(arg0==2){
						Utils.keepEvent("index_fu_more_search_detail_info_report", "PatientDetailActivity"
								, "检测报告", "", "", "", "", "",
								"", "", "", main_id, "");
					}
				}

				// arg0 can be 3 only when four pages exist, so consultationFragment is set here even though it is
				// read before the tab-type test. Matching is requested only while consultationFragment has no
				// result yet, so coming back to the tab does not fetch it again.
				if(arg0==3&&consultationFragment.getReason()==null&&(ManagerApplication.getInstance().getTabType()==0)){
					getMatching(Util.ischecknull(main_id));
				}

				switchTab(arg0);



			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});


		// With no entity the screen opens on page 1, and the matching request is sent here
		// directly for tab type 0. With an entity it stays on page 0, which fires no page-change
		// callback, so the info event is logged here.
		if(entity==null)
		{
        	getReport(id);
			if(ManagerApplication.getInstance().getTabType()==0) {
				getMatching(id);
			}
			switchTab(1);
			pager.setCurrentItem(1);
		}else{

			Utils.keepEvent("patient_detail_info", "PatientDetailActivity"
					, "患者信息", "", "", "", "", "",
					"", "", "", main_id, "");

           getReport(entity.getId());
			switchTab(0);
		}


	}

	
	/**
	 * The progress dialog shown here is closed by handleSuccessResponse, which closes it on every
	 * reply.
	 */
	private void getMatching(String id)
	{
		showProgressDialog();
		MatchingPatientRequest request=new MatchingPatientRequest();
		request.setPID(id);
		request.setSEARCH_TYPE("auto");
		super.makeJSONRequest(request);
		
	}

	
	
	/**
	 * When isshowMsg is false, no dialog is shown and the reply produces no toast.
	 */
	public void addContact(String targetid,boolean isshowMsg)
	{
		this.isshowMsg=isshowMsg;
		if(isshowMsg){
			showProgressDialog();	
		}
		AddContactRequest request=new AddContactRequest();
		request.setTARGET_ID(targetid);
		super.makeJSONRequest(request);
	}




	/**
	 * The offscreen limit is at least the number of other pages (4 for four pages, 3 for three),
	 * so the pager keeps every page alive instead of destroying pages that scroll out of range.
	 */
	private void initTab()
	{
		
		adapter=new TabAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);

		if(ManagerApplication.getInstance().getTabType() == 0){
			pager.setOffscreenPageLimit(4);
		}else{
			pager.setOffscreenPageLimit(3);
		}
	}
	
	
	/**
	 * Sends only the permission check; the download itself starts in handleSuccessResponse, which
	 * uses report_code and downurl saved here.
	 */
	public void downloadReport(String REPORT_CODE,String url,boolean share,int position)
	{
        this.isshare=share;
        itemposition=position;
        report_code=REPORT_CODE;
        downurl=url;
    	showProgressDialog();
		CandownloadReportRequest request=new CandownloadReportRequest();
		request.setREPORT_CODE(REPORT_CODE);
		super.makeJSONRequest(request,0);
	}
	
	
	
	


	/**
	 * The order in which fragments are added sets the page index: 0 webView1, 1 webView2, 2
	 * report, 3 consultation. consultationFragment stays null when the tab type is not 0.
	 */
	private void initFragment()
	{
		webView1Fragment = new WebView1Fragment();
        webView2Fragment = new WebView2Fragment();
        reportFragment = new ReportFragment();
		fragmentList.add(webView1Fragment);
		fragmentList.add(webView2Fragment);
		fragmentList.add(reportFragment);
		
		if(ManagerApplication.getInstance().getTabType() == 0){
			consultationFragment = new ConsultationFragment();
			fragmentList.add(consultationFragment);
		}
	}

	

	
	
	 
	
	
	
	
	/**
	 * No progress dialog is shown for this request, although its reply still calls
	 * closeProgressDialog.
	 */
	private void getReport(String pid)
	{
		ReportListRequest request = new ReportListRequest();
		request.setPID(pid);
		super.makeJSONRequest(request);
	}
	
	
	
	  
	
	public List<ReportListResponse.ReasonEntity> getReportList()
	{
		return reportList;
	}
	
	
	
	public void setReportList(List<ReportListResponse.ReasonEntity> reportList)
	{
		this.reportList = reportList;
	}
	
	

	public boolean isFrommainpage() {
		return frommainpage;
	}



	public void setFrommainpage(boolean frommainpage) {
		this.frommainpage = frommainpage;
	}



	public boolean isFromPatientFragment() {
		return fromPatientFragment;
	}



	public void setFromPatientFragment(boolean fromPatientFragment) {
		this.fromPatientFragment = fromPatientFragment;
	}



	public boolean isFromMoresearch() {
		return fromMoresearch;
	}



	public void setFromMoresearch(boolean fromMoresearch) {
		this.fromMoresearch = fromMoresearch;
	}



	public boolean isFromMoreFu() {
		return fromMoreFu;
	}



	public void setFromMoreFu(boolean fromMoreFu) {
		this.fromMoreFu = fromMoreFu;
	}

	/**
	 * Serves pages straight from fragmentList, so the page count and order always match that list.
	 * Titles are empty and the icon ID is 0.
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
			return fragmentList.size();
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

	/**
	 * The dialog is closed first for every reply, including actions that no branch below handles.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity)
	{

		closeProgressDialog();

		if (action.equals("patient/Patient/reportList.json"))
		{
			ReportListResponse response = (ReportListResponse) responseEntity;
			if (response.getError_code() == 0)
			{
				// The list is stored before refresh runs, so getReportList already returns the new
				// list during that call.
				reportList=response.getReason();
				reportFragment.refresh();
			} else
			{
				Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			}
			

		} 
		
		
		else if(action.equals("patient/Community/matchingPatient.json"))
		{
			

			   MatchingPatientResponse response=(MatchingPatientResponse) responseEntity;
			   if(response.getError_code() == 0){
			    	  
			    	    consultationFragment.refresh(response.getReason());
			    }else{
			    	Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
			    }
		}else if("member/Personal/add_contacts.json".equals(action))
		{
		  // isshowMsg comes from the most recent addContact call. When it is false, the reply is
		  // ignored.
		  if(isshowMsg){
			  AddContactResponse response=(AddContactResponse) responseEntity;
        		if (response.getError_code() == 0)
        		{
            			Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
        		}else
        		{
        				Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
          		}
		  }
		
	
		}else if(action.equals("patient/Patient/candownloadReport.json"))
		{
					
			 DownloadReportResponse res=(DownloadReportResponse) responseEntity;
			 
			 // Here the error code is compared as a string, and only "1" stops the download. Null
			 // or any other value goes ahead to clickdownload.
			 if(res.getError_code()!=null&&res.getError_code().equals("1"))
			 {
				 Toast.makeText(this,res.getMsg(),Toast.LENGTH_SHORT).show();
			 }else{
	           
				 if(isshare)
				 {
					 reportFragment.clickdownload(report_code,downurl);
					 
				 }else{
					 //下载
					 reportFragment.clickdownload(report_code,downurl);
				 }
			 }
		}
	}

	/**
	 * Hides every indicator and then shows the one at pos. A pos outside the list leaves them all
	 * hidden. Tab text is not restyled here.
	 */
	private void switchTab(int pos)
	{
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
	 * The fourth tab's views are found in every case, but they are added to the lists only for tab
	 * type 0. Otherwise its row is hidden, so the tab lists and the pager both have three entries.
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
		tvtab2 = (TextView) findViewById(R.id.tv_tab2);
		indicatortab2 = (ImageView) findViewById(R.id.indicator_tab2);
		rltab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
		tvtab3=(TextView) findViewById(R.id.tv_tab3);
		indicatortab3=(ImageView) findViewById(R.id.indicator_tab3);
		rltab3=(RelativeLayout) findViewById(R.id.rl_tab3);
		pager = (ViewPager) findViewById(R.id.pager);
		
		
		//添加到集合中，方便操作
		tabTvs.add(tvtab0);
		tabTvs.add(tvtab1);
		tabTvs.add(tvtab2);

		
		

		tabIndis.add(indicatortab0);
		tabIndis.add(indicatortab1);
		tabIndis.add(indicatortab2);
 

		tabs.add(rltab0);
		tabs.add(rltab1);
		tabs.add(rltab2);
 
		if(ManagerApplication.getInstance().getTabType() == 0){
			tabTvs.add(tvtab3);
			tabIndis.add(indicatortab3);
			tabs.add(rltab3);
		}else{
			rltab3.setVisibility(View.GONE);
		}
 
		
		
		
	}


}
