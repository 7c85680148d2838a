/*
 * Shows one case record across four swipeable fragment pages, with a tab strip whose indicator
 * follows the current page. onCreate reads the entry-source flags and the ID extra, builds the
 * pages and the pager, marks page 0, logs an opening event, wires tab clicks and page changes, and
 * last requests the record for ID. The response handler passes the same payload to all four
 * fragments. The flags only decide which event names are logged, and the first flag that matches,
 * in a fixed order, wins.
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

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.RealGetRequest;
import com.lorderex.marmot.network.RealGetResponse;
import com.lorderex.marmot.tabpage.IconPagerAdapter;
import com.lorderex.marmot.ui.fragment.RealsFirstFragment;
import com.lorderex.marmot.ui.fragment.RealsSecondFragment;
import com.lorderex.marmot.ui.fragment.RealsfourFragment;
import com.lorderex.marmot.ui.fragment.RealsthirdFragment;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class RealsActivity extends BaseFragmentActivity {

    ImageView indicatortab0,indicatortab1,indicatortab2,indicatortab3;
    TextView tvtab0,tvtab1,tvtab2,tvtab3;
    RelativeLayout rltab0,rltab1,rltab2,rltab3;
    Title title;
    ViewPager pager;

    RealsFirstFragment realsFirstFragment;
    RealsSecondFragment realsSecondFragment;
    RealsthirdFragment realsthirdFragment;
    RealsfourFragment realsfourFragment;

    private TabAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    List<TextView> tabTvs=new ArrayList<>();
    List<ImageView> tabIndis=new ArrayList<>();
    List<RelativeLayout> tabs=new ArrayList<>();
    /**
     * Record identifier taken from the intent; it is sent in the request and attached to every
     * logged event.
     */
    String ID;

    /**
     * Entry-source flags from the intent, each false by default. They are tested in declaration
     * order, with frommainpage and mainpage together tested before frommainpage alone.
     */
    boolean frommainpage,mainpage,fromKnowledgepage,fromRealKnowledge,fromMoreReal,fromMoreRealSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew below and refreshed by the response, so none is restored.
        super.onCreate(null);

        setContentView(R.layout.activity_reals);

        frommainpage=getIntent().getBooleanExtra("frommainpage",false);
        mainpage=getIntent().getBooleanExtra("mainpage",false);
        fromKnowledgepage=getIntent().getBooleanExtra("fromKnowledgepage",false);
        fromRealKnowledge=getIntent().getBooleanExtra("fromRealKnowledge",false);
        fromMoreReal=getIntent().getBooleanExtra("fromMoreReal",false);
        fromMoreRealSearch=getIntent().getBooleanExtra("fromMoreRealSearch",false);

        // initView must run before initTab and switchTab, because those use pager, tabs and
        // tabIndis, which it fills.
        initView();
        ID=getIntent().getStringExtra("ID");
        title.setTitle("精准治疗案例详情");
        // initFragment fills fragmentList before the adapter that reads it is attached to the
        // pager.
        initFragment();
        initTab();
        // The page listener is added further down, so the first page's indicator is set here
        // directly rather than through onPageSelected.
        switchTab(0);
        // Logs the opening on page 0 under the name for the first flag that is set. For example,
        // frommainpage true with mainpage false gives the knowledge search result event. With no
        // flag set, nothing is logged.
        if(frommainpage&&mainpage)Utils.keepEvent("index_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
        else if(frommainpage)Utils.keepEvent("index_knowledge_search_result_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
        else if(fromKnowledgepage)Utils.keepEvent("knowledge_all_search_result_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
        else if(fromRealKnowledge)Utils.keepEvent("knowledge_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
        else if(fromMoreReal)Utils.keepEvent("index_reals_more_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
        else if(fromMoreRealSearch)Utils.keepEvent("index_reals_more_search_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");

        // Each tab moves the pager to its own index in tabs. When the page actually changes,
        // onPageSelected then logs the event and moves the indicator.
        for (final RelativeLayout tab : tabs) {
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(tabs.indexOf(tab));
                }
            });
        }

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch pairs the entry source with the page: positions 0 to 3 add the
                // _info, _illness_history, _treatment and _fu suffixes, the same order as
                // fragmentList. A position outside 0 to 3 logs nothing.
                if(frommainpage&&mainpage)
                {
                    if(position==0)Utils.keepEvent("index_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("index_reals_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("index_reals_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("index_reals_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                else if(frommainpage)
                {
                    if(position==0)Utils.keepEvent("index_knowledge_search_result_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("index_knowledge_search_result_reals_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("index_knowledge_search_result_reals_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("index_knowledge_search_result_reals_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                else if(fromKnowledgepage)
                {
                    if(position==0)Utils.keepEvent("knowledge_all_search_result_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("knowledge_all_search_result_reals_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("knowledge_all_search_result_reals_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("knowledge_all_search_result_reals_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                else if(fromRealKnowledge)
                {
                    if(position==0)Utils.keepEvent("knowledge_reals_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("knowledge_reals_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("knowledge_reals_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("knowledge_reals_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                else if(fromMoreReal)
                {
                    if(position==0)Utils.keepEvent("index_reals_more_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("index_reals_more_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("index_reals_more_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("index_reals_more_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                else if(fromMoreRealSearch)
                {
                    if(position==0)Utils.keepEvent("index_reals_more_search_detail_info","RealsActivity","基本信息","","","","","","","","",ID,"");
                    else if(position==1)Utils.keepEvent("index_reals_more_search_detail_illness_history","RealsActivity","既往病史","","","","","","","","",ID,"");
                    else if(position==2)Utils.keepEvent("index_reals_more_search_detail_treatment","RealsActivity","治疗信息","","","","","","","","",ID,"");
                    else if(position==3)Utils.keepEvent("index_reals_more_search_detail_fu","RealsActivity","随访详情","","","","","","","","",ID,"");
                }
                // Runs on every page change, whether or not an event was logged above.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        realget();
    }

    /**
     * Shows a progress dialog, which handleSuccessResponse closes, then sends a request for the
     * current ID.
     */
    private void realget() {
        showProgressDialog();
        RealGetRequest request=new RealGetRequest();
        request.setID(ID);
        makeJSONRequest(request, 0);
    }
    /**
     * Creates the four pages once. The typed fields keep them reachable for refresh, and
     * fragmentList gives the adapter their order.
     */
    private void initFragment() {
        realsFirstFragment = new RealsFirstFragment();
        realsSecondFragment = new RealsSecondFragment();
        realsthirdFragment=new RealsthirdFragment();
        realsfourFragment=new RealsfourFragment();
        fragmentList.add(realsFirstFragment);
        fragmentList.add(realsSecondFragment);
        fragmentList.add(realsthirdFragment);
        fragmentList.add(realsfourFragment);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // The dialog closes for any successful response, but only this action with error_code 0
        // updates the pages; any other code leaves them as they were.
        if(action.equals("order/Real/get.json"))
        {
            RealGetResponse resp= (RealGetResponse) responseEntity;
            if(resp.getError_code()==0)
            {
                // All four pages receive the same reason object, so one request fills every tab.
                realsFirstFragment.refresh(resp.getReason());
                realsSecondFragment.refresh(resp.getReason());
                realsthirdFragment.refresh(resp.getReason());
                realsfourFragment.refresh(resp.getReason());
            }
        }
    }

    /**
     * Serves pages from fragmentList by position. The count is fixed at 4 to match the four
     * fragments added in initFragment. Empty titles and a zero icon id are returned, since the tab
     * strip uses its own layout views.
     */
    class TabAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getIconResId(int index) {
            return 0;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * Binds the title, the pager and the four tab rows. tabIndis and tabs are filled in tab order,
     * so an index in them equals a pager position.
     */
    private void initView()
    {
        title = (Title) findViewById(R.id.title);
        tvtab0= (TextView) findViewById(R.id.tv_tab0);
        indicatortab0= (ImageView) findViewById(R.id.indicator_tab0);
        rltab0= (RelativeLayout) findViewById(R.id.rl_tab0);
        tvtab1= (TextView) findViewById(R.id.tv_tab1);
        indicatortab1= (ImageView) findViewById(R.id.indicator_tab1);
        rltab1= (RelativeLayout) findViewById(R.id.rl_tab1);
        tvtab2= (TextView) findViewById(R.id.tv_tab2);
        indicatortab2= (ImageView) findViewById(R.id.indicator_tab2);
        rltab2= (RelativeLayout) findViewById(R.id.rl_tab2);
        tvtab3= (TextView) findViewById(R.id.tv_tab3);
        indicatortab3= (ImageView) findViewById(R.id.indicator_tab3);
        rltab3= (RelativeLayout) findViewById(R.id.rl_tab3);
        pager= (ViewPager) findViewById(R.id.pager);
        tabIndis.add(indicatortab0);tabIndis.add(indicatortab1);tabIndis.add(indicatortab2);tabIndis.add(indicatortab3);
        tabs.add(rltab0);tabs.add(rltab1);tabs.add(rltab2);tabs.add(rltab3);
    }

    private void initTab() {
        adapter = new TabAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A limit of 4 covers the three other pages, so the pager keeps all four fragments instead
        // of destroying pages more than one step away.
        pager.setOffscreenPageLimit(4);

    }
    /**
     * Hides every indicator, then shows only the one at pos; a pos outside 0 to 3 leaves them all
     * hidden. Tab text colours are not changed here.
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

}
