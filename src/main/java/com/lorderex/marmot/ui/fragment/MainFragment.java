/*
 * Builds the app's home screen: a title bar over a pull-to-refresh XListView whose single header
 * holds an ad carousel, gene and tumor-type search pickers, a finished/unfinished report tab pair,
 * three swipeable card sections and a horizontal row of follow-up cards. onCreateView runs
 * initView, which binds the title and list, then initheadView, which binds header widgets and
 * creates the empty report adapters. After that it wires the search controls. The host calls
 * setAutoScrollViewPager and setMainListView to fill these views, so those calls must come after
 * onCreateView. Picker results come back through onActivityResult under request codes 1000, 2000
 * and 3000. The page listeners recolor the indicator lists that the builder methods filled.
 */
package com.lorderex.marmot.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MainFragmentLeftAdapter;
import com.lorderex.marmot.adapter.MainFragmentRightAdapter;
import com.lorderex.marmot.adapter.MainGridViewAdapter;
import com.lorderex.marmot.adapter.PictureAdapter;
import com.lorderex.marmot.adapter.TestListAdapter1;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.MainIndexResponse;
import com.lorderex.marmot.network.TrialscodeRequest;
import com.lorderex.marmot.ui.ChooseGeneTypeActivity;
import com.lorderex.marmot.ui.FirstCaActivity2;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.ui.MineActivity;
import com.lorderex.marmot.ui.MoreBLJActivity;
import com.lorderex.marmot.ui.MoreFuActivity;
import com.lorderex.marmot.ui.MoreRealActivity;
import com.lorderex.marmot.ui.PatientDetailActivity;
import com.lorderex.marmot.ui.ReportMoreActivity;
import com.lorderex.marmot.ui.SearchDetailActivity;
import com.lorderex.marmot.ui.WebViewActivity;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollListView;
import com.lorderex.marmot.view.ObservableScrollView;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.autoscroll.AutoScrollViewPager;
import com.lorderex.marmot.view.autoscroll.ImagePagerAdapter;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Both gotoTrials and the list's refresh callback cast getActivity() to MainActivity, so this
 * fragment must be hosted by MainActivity or those paths throw ClassCastException.
 */
public class MainFragment extends Fragment {
    /**
     * Dot row under the ad carousel. It is bound in initheadView and stays null until then;
     * setAutoScrollViewPager empties and refills it.
     */
    private LinearLayout mIndicator = null;
    /**
     * Dots of the ad carousel, in the same order as the ads. They are cleared and rebuilt in
     * setAutoScrollViewPager and recolored by MyPageChangeListener.
     */
    private List<ImageView> mIndicators = new ArrayList();
    /**
     * Dots for the viewpagertext section. setSectionIndicators fills this list and
     * GuidePageChangeListener recolors it, so both must work on this same instance.
     */
    private List<ImageView> realsIndicators = new ArrayList();
    /**
     * Dots for the article section (viewpagertext2), filled by setSectionIndicators and recolored
     * by GuidePageChangeListener2.
     */
    private List<ImageView> articleIndicators = new ArrayList();
    /**
     * Dots for the trials section (viewpagertext3), filled by setSectionIndicators and recolored
     * by GuidePageChangeListener3.
     */
    private List<ImageView> trialIndicators = new ArrayList();
    MainGridViewAdapter adapter;
    Button btnsearch;
    AutoScrollViewPager asvadv;
    RelativeLayout et_type_layout;
    ImageView indicator_tab0, indicator_tab1;
    RelativeLayout none_report_left, none_report_right, none_reals, none_reals2, none_reals3;
    MainFragmentLeftAdapter mainFragmentLeftAdapter;
    MainFragmentRightAdapter mainFragmentRightAdapter;
    ObservableScrollView observableScrollView;
    NoScrollListView leftlist, rightlist;
    ViewPager viewpagertext, viewpagertext2, viewpagertext3;
    RelativeLayout toptitle;
    RelativeLayout rl_tab0, rl_tab1;
    HorizontalScrollView horizontalScrollView;
    LinearLayout horizontalLinearLayout;
    LinearLayout indicator2, indicator22, indicator33;
    TextView ettype;
    TextView tvfirstca;
    TextView tvsecca;
    RelativeLayout rlfirstca;
    RelativeLayout rlsecca;
    ImagePagerAdapter imagePagerAdapter;
    PictureAdapter pictureAdapter;
    TestListAdapter1 testListAdapter1;
    /**
     * Page views are rebuilt as a new list on each section build, and the MyViewPagerAdapter
     * created with them keeps that list.
     */
    private ArrayList<View> realsPageViews;
    private ArrayList<View> articlePageViews;
    private ArrayList<View> trialPageViews;
    TextView tv_tab0, tv_tab1;
    TextView first_more, second_more, third_more, four_more, five_more;
    private RelativeLayout bLJlayout, bLJlayoutMore;
    RelativeLayout none_fu;
    /**
     * Last non-null data passed to setMainListView. The tab click handlers read it to decide
     * whether to show the empty-report placeholders, and it is null until the first data arrives.
     */
    MainIndexResponse.ReasonBean reason;
    /**
     * Bound in initView. initheadView ends by requesting focus on it, so initView must run first.
     */
    Title title;
    private View view;
    private XListView list;


    /**
     * Only logs. All view setup happens in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("likefragment", "onActivityCreated");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view after
        // onCreateView returns.
        view = inflater.inflate(R.layout.fragment_mainpaage_new3, null);
        // Must come before the header setup and the title calls below, because it is what binds
        // list and title.
        initView(view);  // 1.定义控件
        /**
         * ----------------------------------------------------------
         * 2. 用inflate填充并配置填充HeadView
         * ----------------------------------------------------------
         */
        // 1. 填充
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_head, null);
        // 2. 配置 HeadView
        initheadView(header);
        // 3. 将配好的HeadView设置为ListView的HeadView
        list.addHeaderView(header);
        // The back control is hidden, which fits a top-level screen; the right-hand image starts
        // with an empty picture argument, and uploadPro later replaces it with the user's head
        // photo.
        title.setTitle("土拨鼠博士");
        title.setBackVisibilityGONE();
        title.setTopImgVisibility();
        title.setRightReceiveImgVisibility(View.VISIBLE, "");
        // Logs the menu event first, then opens MineActivity through the host activity.
        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("my_page", "MainFragment", "我的菜单", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), MineActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Keeps the gene field unfocused; initheadView also moves focus to the title.
        ettype.clearFocus();
        // Opens the gene picker under request code 3000 and passes the current gene as "select" so
        // the picker can show the existing choice. onActivityResult then stores the choice and may
        // start a search at once.
        et_type_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("index_knowledge_gene", "MainFragment", "搜索基因表", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), ChooseGeneTypeActivity.class);
                intent.putExtra("select", ettype.getText().toString());
                startActivityForResult(intent, 3000);
            }
        });
        // Opens the first-level tumor-type picker under request code 1000. The reply may also
        // clear the second-level field, see onActivityResult.
        rlfirstca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.keepEvent("index_knowledge_first_tumortype", "MainFragment", "搜索一级肿瘤", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), FirstCaActivity2.class);
                intent.putExtra("select", tvfirstca.getText().toString());
                startActivityForResult(intent, 1000);
            }
        });
        // The second level depends on the first. Without a first-level value only a toast is
        // shown. Otherwise the same picker activity opens in second-level mode ("sec" true) with
        // the first-level value as "type", under request code 2000.
        rlsecca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(tvfirstca.getText().toString())) {
                    Toast.makeText(getActivity(), "请先选择一级分类", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.keepEvent("index_knowledge_second_tumortype", "MainFragment", "搜索二级肿瘤", "", "", "", "", "", "", "", "", "", "");
                    Intent intent = new Intent(getActivity(), FirstCaActivity2.class);
                    intent.putExtra("sec", true);
                    intent.putExtra("type", tvfirstca.getText().toString());
                    intent.putExtra("select", tvsecca.getText().toString());
                    startActivityForResult(intent, 2000);
                }
            }
        });
        // Search needs at least one non-empty field among gene, first level and second level.
        // Fields left empty go into the request as empty strings, so picking only a gene sends
        // that gene with two empty tumor types.
        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ettype.getText().toString()) && TextUtils.isEmpty(tvfirstca.getText().toString()) &&
                        TextUtils.isEmpty(tvsecca.getText().toString())) {
                    Toast.makeText(getActivity(), "至少选择一个搜索条件", Toast.LENGTH_SHORT).show();
                } else {
                    Utils.keepEvent("index_knowledge_btnSubmit", "MainFragment", "搜索知识库", "", "", ettype.getText().toString()
                            , tvfirstca.getText().toString(), tvsecca.getText().toString()
                            , "", "", "", "", "");
                    // The request travels to SearchDetailActivity as an intent extra, so
                    // GeneTumorBriefRequest must be a type putExtra accepts, such as Serializable
                    // or Parcelable.
                    GeneTumorBriefRequest req = new GeneTumorBriefRequest();
                    req.setGENE_NAME(ettype.getText().toString());
                    req.setFIRST_TUMORTYPE(tvfirstca.getText().toString());
                    req.setSECOND_TUMORTYPE(tvsecca.getText().toString());
                    Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
                    intent.putExtra("frommainpage", true);
                    intent.putExtra("request", req);
                    startActivity(intent);

                }
            }
        });
        return view;
    }

    /**
     * Binds every header widget, wires the "more" links and the two report tabs, and attaches
     * empty adapters to the finished and unfinished lists. setMainListView fills them later. It is
     * called from onCreateView after initView, and it depends on that order because it uses title.
     */
    private void initheadView(View header) {
        asvadv = (AutoScrollViewPager) header.findViewById(R.id.asv_adv);
        ettype = (TextView) header.findViewById(R.id.et_type);
        tvfirstca = (TextView) header.findViewById(R.id.tv_firstca);
        rlfirstca = (RelativeLayout) header.findViewById(R.id.rl_firstca);
        tvsecca = (TextView) header.findViewById(R.id.tv_secca);
        rlsecca = (RelativeLayout) header.findViewById(R.id.rl_secca);
        btnsearch = (Button) header.findViewById(R.id.btn_search);
        mIndicator = (LinearLayout) header.findViewById(R.id.indicator);//轮播
        et_type_layout = (RelativeLayout) header.findViewById(R.id.et_type_layout);
        none_report_left = (RelativeLayout) header.findViewById(R.id.none_report_left);
        none_report_right = (RelativeLayout) header.findViewById(R.id.none_report_right);
        none_fu = (RelativeLayout) header.findViewById(R.id.none_fu);
        none_reals = (RelativeLayout) header.findViewById(R.id.none_reals);
        none_reals2 = (RelativeLayout) header.findViewById(R.id.none_reals2);
        indicator22 = (LinearLayout) header.findViewById(R.id.indicator22);//精准病例
        viewpagertext2 = (ViewPager) header.findViewById(R.id.viewpagertext2);
        four_more = (TextView) header.findViewById(R.id.four_more);

        bLJlayoutMore = (RelativeLayout) header.findViewById(R.id.bLJlayoutMore);
        bLJlayout = (RelativeLayout) header.findViewById(R.id.bLJlayout);
        observableScrollView = (ObservableScrollView) header.findViewById(R.id.observableScrollView);
        viewpagertext = (ViewPager) header.findViewById(R.id.viewpagertext);
        horizontalLinearLayout = (LinearLayout) header.findViewById(R.id.horizontalLinearLayout);//特殊患者随访病例
        horizontalScrollView = (HorizontalScrollView) header.findViewById(R.id.horizontalScrollView);

        first_more = (TextView) header.findViewById(R.id.first_more);

        rl_tab0 = (RelativeLayout) header.findViewById(R.id.rl_tab0);
        rl_tab1 = (RelativeLayout) header.findViewById(R.id.rl_tab1);
        tv_tab0 = (TextView) header.findViewById(R.id.tv_tab0);
        tv_tab1 = (TextView) header.findViewById(R.id.tv_tab1);
        indicator_tab0 = (ImageView) header.findViewById(R.id.indicator_tab0);
        indicator_tab1 = (ImageView) header.findViewById(R.id.indicator_tab1);
        leftlist = (NoScrollListView) header.findViewById(R.id.leftlist);//已完成
        rightlist = (NoScrollListView) header.findViewById(R.id.rightlist);//未完成
        indicator2 = (LinearLayout) header.findViewById(R.id.indicator2);
        second_more = (TextView) header.findViewById(R.id.second_more);
        third_more = (TextView) header.findViewById(R.id.third_more);
        five_more = (TextView) header.findViewById(R.id.five_more);
        viewpagertext3 = (ViewPager) header.findViewById(R.id.viewpagertext3);
        indicator33 = (LinearLayout) header.findViewById(R.id.indicator33);
        none_reals3 = (RelativeLayout) header.findViewById(R.id.none_reals3);
        /**
         * ----------------------------------------------------------
         * 3. 定义点击事件
         * ----------------------------------------------------------
         */
        first_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("index_report_more", "MainFragment", "检测报告更多", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), ReportMoreActivity.class);
                getActivity().startActivity(intent);


            }
        });
        second_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("index_knowledge_search_result_reals_more", "MainFragment", "真实案例更多", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), MoreRealActivity.class);
                getActivity().startActivity(intent);
            }
        });
        third_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("index_fu_more", "MainFragment", "特殊患者随访更多", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), MoreFuActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Unlike the other "more" links, this one opens its screen without logging an event.
        four_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MoreBLJActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // The fifth "more" link is always hidden; no click handler is attached to it.
        five_more.setVisibility(View.GONE);
        // Both adapters start empty. clickdownload forwards to the left adapter, so it does
        // nothing useful until setMainListView has supplied finished reports.
        mainFragmentLeftAdapter = new MainFragmentLeftAdapter(getActivity());
        leftlist.setAdapter(mainFragmentLeftAdapter);
        mainFragmentRightAdapter = new MainFragmentRightAdapter(getActivity());
        rightlist.setAdapter(mainFragmentRightAdapter);


        // Switches to the finished-reports tab. The left placeholder is shown only when data has
        // loaded and the finished list is null or empty. If reason is still null, the left
        // placeholder keeps whatever visibility it had. The right placeholder is always hidden,
        // because its list is hidden too.
        rl_tab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tab0.setTextColor(getResources().getColor(R.color.blue3));
                indicator_tab0.setVisibility(View.VISIBLE);
                tv_tab1.setTextColor(getResources().getColor(R.color.black));
                indicator_tab1.setVisibility(View.GONE);
                leftlist.setVisibility(View.VISIBLE);
                rightlist.setVisibility(View.GONE);
                if (reason != null) {
                    if (reason.getReports_finished() != null &&
                            reason.getReports_finished().size() != 0) {

                    } else {
                        none_report_left.setVisibility(View.VISIBLE);
                    }

                }
                none_report_right.setVisibility(View.GONE);
                Utils.keepEvent("index_report_finish", "MainFragment", "检测报告已完成", "", "", "", "", "", "", "", "", "", "");
            }
        });

        // Switches to the unfinished-reports tab. The right placeholder ends visible only when
        // data has loaded and the unfinished list is null or empty, and it is hidden when reason
        // is null. The visible setting made first is always overwritten by the branch that
        // follows.
        rl_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_tab1.setTextColor(getResources().getColor(R.color.blue3));
                indicator_tab1.setVisibility(View.VISIBLE);
                tv_tab0.setTextColor(getResources().getColor(R.color.black));
                indicator_tab0.setVisibility(View.GONE);
                leftlist.setVisibility(View.GONE);
                rightlist.setVisibility(View.VISIBLE);
                none_report_right.setVisibility(View.VISIBLE);
                if (reason != null) {
                    if (reason.getReports_unfinished() != null &&
                            reason.getReports_unfinished().size() != 0) {
                        none_report_right.setVisibility(View.GONE);
                    } else {
                        none_report_right.setVisibility(View.VISIBLE);
                    }
                } else {
                    none_report_right.setVisibility(View.GONE);
                }
                none_report_left.setVisibility(View.GONE);
                Utils.keepEvent("index_report_unfinish", "MainFragment", "检测报告未完成", "", "", "", "", "", "", "", "", "", "");
            }
        });


        // Moves initial focus to the title bar, so no header field, such as the gene field, starts
        // focused.
        title.setFocusable(true);
        title.setFocusableInTouchMode(true);
        title.requestFocus();
    }

    /**
     * Handles replies from the three pickers by request code. Only RESULT_OK changes anything, so
     * backing out of a picker leaves the fields as they were. In every case the sentinel text 取消选择
     * is turned into an empty string, which clears that field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            switch (resultCode) {
                case Activity.RESULT_OK://选中类型
                    String txt = data.getStringExtra("selected");
                    // The old first-level value is read before it is overwritten. The second level
                    // is cleared only when the value really changes: with old A and new B it is
                    // cleared, and picking A again keeps it.
                    String oldtype = tvfirstca.getText().toString();

                    if (txt.equals("取消选择")) {
                        txt = "";
                    }
                    tvfirstca.setText(txt);
                    if (!txt.equals(oldtype)) {
                        tvsecca.setText("");
                    }
                    break;
            }
        }
        // A second-level reply only sets that field and never starts a search.
        if (requestCode == 2000) {
            switch (resultCode) {
                case Activity.RESULT_OK://选中类型
                    String txt = data.getStringExtra("selected");
                    if (txt.equals("取消选择")) {
                        txt = "";
                    }
                    tvsecca.setText(txt);

                    break;
            }
        }
        if (requestCode == 3000) {
            switch (resultCode) {
                case Activity.RESULT_OK://选中
                    String txt = data.getStringExtra("selected");
                    if (txt.equals("取消选择")) {
                        txt = "";
                    }
                    // Choosing a gene starts a search right away with the gene alone; the tumor
                    // fields are not sent in this request. 取消选择 only clears the field.
                    ettype.setText(txt);
                    // A cleared gene stops here, so no search starts with an empty gene.
                    if (txt.equals("")) break;
                    GeneTumorBriefRequest req = new GeneTumorBriefRequest();
                    req.setGENE_NAME(txt);
                    Intent intent = new Intent(getActivity(), SearchDetailActivity.class);
                    intent.putExtra("frommainpage", true);
                    intent.putExtra("request", req);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Only delegates; visibility changes trigger no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Rebuilds the ad carousel from advs, which must be non-null, and must run after onCreateView
     * has bound the carousel views. With one ad there is no loop and the dots are hidden. With
     * several ads the adapter loops and scrolls automatically and the dots show. With none,
     * scrolling stops and the carousel and dots are hidden.
     */
    public void setAutoScrollViewPager(List<MainIndexResponse.ReasonBean.AdsBean> advs) {

        if (mIndicator != null) {
            mIndicator.removeAllViews();
        }
        if (asvadv != null) {
            // Clears the old pages and dots first, so repeated calls replace the ads instead of
            // adding to them.
            asvadv.removeAllViews();
        }

        if (mIndicators != null) {
            mIndicators.clear();
        }

        // One 6dp dot per ad. The first dot is colored as selected and the others white. The 4dp
        // left margin is set on every dot but the first, so spacing falls only between dots: 3 ads
        // give margins 0, 4dp and 4dp.
        for (int i = 0; i < advs.size(); i++) {

            ImageView imageView = new ImageView(getActivity());
            int length = getResources().getDimensionPixelOffset(R.dimen.dimen6dp);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen6dp);
            int interval = getResources().getDimensionPixelOffset(R.dimen.dimen4dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length, height);
            if (i != 0) {
                lp.leftMargin = interval;
            }
            imageView.setLayoutParams(lp);
            mIndicators.add(imageView);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.bg_3cabb7_circle_6);
            } else {
                imageView.setBackgroundResource(R.drawable.bg_ffffff_circle_6);
            }
            mIndicator.addView(imageView);

        }

        if (advs.size() == 1) {
            asvadv.setVisibility(View.VISIBLE);
            imagePagerAdapter = new ImagePagerAdapter(getActivity(), advs);
            asvadv.setAdapter(imagePagerAdapter);
            mIndicator.setVisibility(View.GONE);
        } else if (advs.size() > 1) {

            asvadv.setVisibility(View.VISIBLE);
            imagePagerAdapter = new ImagePagerAdapter(getActivity(), advs);
            asvadv.setAdapter(imagePagerAdapter.setInfiniteLoop(true));
            asvadv.setAdapter(imagePagerAdapter);
            // Auto-scroll starts only in the case with several ads.
            asvadv.startAutoScroll();
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            // Stops auto-scroll before hiding, so a carousel that scrolled through an earlier list
            // of several ads does not keep running while hidden.
            asvadv.stopAutoScroll();
            asvadv.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        }

        // The listener is attached in every case, including no ads; the dot list is then empty and
        // recoloring does nothing.
        asvadv.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Keeps the carousel dots in step with the shown page. setImageBackground reduces the position
     * modulo the dot count, so positions past the last dot still map to one.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            setImageBackground(position, mIndicators);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Reloads the title's right-hand image with the head photo held by ManagerApplication. The
     * NullPointerException catch covers missing personal data or a title that is not yet bound;
     * the image is then left unchanged.
     */
    public void uploadPro() {
        try {
            title.setRightReceiveImgVisibility(View.VISIBLE, ManagerApplication.getInstance().getPersonal().getHead_photo());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Main data entry. It stores reason, fills both report lists, picks the tab to show, then
     * builds the article, trials, real-case and follow-up sections in that order. Everything runs
     * inside one catch-all, so an exception in an early step skips every later section and leaves
     * it showing its previous content.
     */
    public void setMainListView(MainIndexResponse.ReasonBean reason) {
        try {
            // Only a non-null argument replaces the stored reason, so the tab handlers keep the
            // earlier data otherwise.
            if (reason != null) {
                this.reason = reason;
            }
            // A null finished list leaves the left adapter's old rows in place and only shows the
            // placeholder.
            if (reason.getReports_finished() != null) {
                mainFragmentLeftAdapter.setList(reason.getReports_finished());
                mainFragmentLeftAdapter.notifyDataSetChanged();

                if (reason.getReports_finished().size() == 0) {
                    none_report_left.setVisibility(View.VISIBLE);
                } else {
                    none_report_left.setVisibility(View.GONE);
                }
            } else {
                none_report_left.setVisibility(View.VISIBLE);
            }
            // Tab choice: the unfinished tab is shown when it has at least one report, otherwise
            // the finished tab. For example, 3 finished and 2 unfinished opens the unfinished tab,
            // while 3 finished and 0 unfinished opens the finished tab with its placeholder
            // hidden.
            if (reason.getReports_unfinished() != null) {
                mainFragmentRightAdapter.setList(reason.getReports_unfinished());
                mainFragmentRightAdapter.notifyDataSetChanged();
                if (reason.getReports_unfinished() != null &&
                        reason.getReports_unfinished().size() > 0) {
                    tv_tab0.setTextColor(getResources().getColor(R.color.black));
                    indicator_tab0.setVisibility(View.GONE);
                    tv_tab1.setTextColor(getResources().getColor(R.color.blue3));
                    none_report_left.setVisibility(View.GONE);
                    indicator_tab1.setVisibility(View.VISIBLE);
                    leftlist.setVisibility(View.GONE);
                    rightlist.setVisibility(View.VISIBLE);
                    // In this branch the unfinished list has items, so the test is false and the
                    // right placeholder ends hidden.
                    if (reason.getReports_unfinished() != null && reason.getReports_unfinished().size() == 0) {
                        none_report_right.setVisibility(View.VISIBLE);
                    } else {
                        none_report_right.setVisibility(View.GONE);
                    }
                } else {
                    tv_tab0.setTextColor(getResources().getColor(R.color.blue3));
                    indicator_tab0.setVisibility(View.VISIBLE);
                    tv_tab1.setTextColor(getResources().getColor(R.color.black));
                    none_report_right.setVisibility(View.GONE);
                    indicator_tab1.setVisibility(View.GONE);
                    leftlist.setVisibility(View.VISIBLE);
                    rightlist.setVisibility(View.GONE);
                    if (reason.getReports_finished() != null &&
                            reason.getReports_finished().size() != 0) {
                        none_report_left.setVisibility(View.GONE);
                    } else {
                        none_report_left.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A null unfinished list leaves the right adapter untouched and falls back to the
                // finished tab.
                tv_tab0.setTextColor(getResources().getColor(R.color.blue3));
                indicator_tab0.setVisibility(View.VISIBLE);
                tv_tab1.setTextColor(getResources().getColor(R.color.black));
                indicator_tab1.setVisibility(View.GONE);
                leftlist.setVisibility(View.VISIBLE);
                rightlist.setVisibility(View.GONE);
                if (reason.getReports_finished() != null &&
                        reason.getReports_finished().size() != 0) {
                    none_report_left.setVisibility(View.GONE);
                } else {
                    none_report_left.setVisibility(View.VISIBLE);
                }
            }

            // The article section appears only when getShow_article, passed through
            // Util.ischecknull, equals "on". Otherwise its heading and body are hidden, and
            // initBLJViews is not called, so any pages built earlier stay in viewpagertext2.
            if (Util.ischecknull(reason.getShow_article()).equals("on")) {
                bLJlayoutMore.setVisibility(View.VISIBLE);
                bLJlayout.setVisibility(View.VISIBLE);
                initBLJViews(reason.getArticle_list());
            } else {
                bLJlayoutMore.setVisibility(View.GONE);
                bLJlayout.setVisibility(View.GONE);
            }
            initDisViews(reason.getTrials());
            initpageViews(reason.getReals());
            initFuViews(reason.getFu());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds one swipe page per trial from test_itemmain5_new. Tapping a page requests that trial
     * by its code. A null or empty list shows the placeholder and hides the pager; otherwise
     * pages, adapter and dots are all rebuilt from scratch.
     */
    private void initDisViews(List<MainIndexResponse.ReasonBean.TrialsBean> trialsBeanList) {
        try {
            if (trialsBeanList == null || trialsBeanList.size() == 0) {
                none_reals3.setVisibility(View.VISIBLE);
                viewpagertext3.setVisibility(View.GONE);
            } else {
                //viewpager
                none_reals3.setVisibility(View.GONE);
                viewpagertext3.setVisibility(View.VISIBLE);
                trialPageViews = new ArrayList();
                for (int i = 0; i < trialsBeanList.size(); i++) {//遍历添加子ViewView
                    View page = View.inflate(getActivity(), R.layout.test_itemmain5_new, null);
                    TextView dis_title = (TextView) page.findViewById(R.id.name);
                    TextView dis_content = (TextView) page.findViewById(R.id.content);
                    dis_title.setText(Util.ischecknull(trialsBeanList.get(i).getName()));
                    dis_content.setText(Util.ischecknull(trialsBeanList.get(i).getContent()));
                    trialPageViews.add(page);
                    // Copied into a final local so each click listener keeps the code of its own
                    // iteration.
                    final String trialscode = trialsBeanList.get(i).getCode();
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoTrials(trialscode);
                        }
                    });
                }
                MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(trialPageViews);
                viewpagertext3.setAdapter(myViewPagerAdapter);    //设置数据适配器
                viewpagertext3.setOnPageChangeListener(new GuidePageChangeListener3());   //设置Viewpager页面滑动监听事件
                viewpagertext3.setCurrentItem(0);//设置ViewPager页面初始位置 当前的pageView
                // The offscreen limit equals the page count, so every page stays instantiated and
                // none is destroyed while swiping.
                viewpagertext3.setOffscreenPageLimit(trialPageViews.size());
                // The dot row is hidden again when there is only one trial, see
                // setSectionIndicators.
                setSectionIndicators(trialsBeanList.size(), indicator33, trialIndicators);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the host's progress dialog, then hands a TrialscodeRequest carrying only the trial
     * code to MainActivity.makeJSONRequest. This fragment only starts the request and does not
     * handle its reply.
     */
    private void gotoTrials(String trialscode) {
        ((MainActivity) getActivity()).showProgressDialog();
        TrialscodeRequest req = new TrialscodeRequest();
        req.setTrial_code(trialscode);
        ((MainActivity) getActivity()).makeJSONRequest(req);
    }

    /**
     * Builds one swipe page per article from test_itemmain4_new, with the author picture loaded at
     * 80 by 80. Tapping a page opens WebViewActivity on that article's getAuther_url. A null or
     * empty list shows the placeholder instead.
     */
    private void initBLJViews(List<MainIndexResponse.ReasonBean.ArticleListBean> article_list) {
        try {
            if (article_list == null || article_list.size() == 0) {
                none_reals2.setVisibility(View.VISIBLE);
                viewpagertext2.setVisibility(View.GONE);
            } else {
                //viewpager
                none_reals2.setVisibility(View.GONE);
                viewpagertext2.setVisibility(View.VISIBLE);
                articlePageViews = new ArrayList();
                for (int i = 0; i < article_list.size(); i++) {//遍历添加子ViewView
                    View page = View.inflate(getActivity(), R.layout.test_itemmain4_new, null);
                    TextView blj_title = (TextView) page.findViewById(R.id.blj_title);
                    TextView blj_content = (TextView) page.findViewById(R.id.blj_content);
                    TextView blj_name = (TextView) page.findViewById(R.id.blj_name);
                    TextView blj_ptname = (TextView) page.findViewById(R.id.blj_ptname);
                    TextView blj_hosname = (TextView) page.findViewById(R.id.blj_hosname);
                    TextView blj_ksname = (TextView) page.findViewById(R.id.blj_ksname);
                    TextView keywordtext = (TextView) page.findViewById(R.id.keywordtext);

                    SimpleDraweeView iv_img = (SimpleDraweeView) page.findViewById(R.id.iv_img);
                    blj_title.setText(article_list.get(i).getTitle());
                    blj_content.setText(article_list.get(i).getContent());
                    blj_name.setText(article_list.get(i).getAuther_name());
                    blj_ptname.setText(article_list.get(i).getAuther_title());
                    blj_hosname.setText(article_list.get(i).getAuther_hos());
                    blj_ksname.setText(article_list.get(i).getAuther_dep());
                    keywordtext.setText(article_list.get(i).getArticle_keyword());
                    // The picture path goes through Util.ischecknull before loading, unlike the
                    // text fields above, which are set directly.
                    Util.imgload(getActivity(), Util.ischecknull(article_list.get(i).getAuther_pic()), 80, 80, iv_img, false);
                    articlePageViews.add(page);
                    final String url = article_list.get(i).getAuther_url();
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("titletext", "精准病例详情");
                            intent.putExtra("url", url);
                            getActivity().startActivity(intent);
                        }
                    });
                }
                MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(articlePageViews);
                viewpagertext2.setAdapter(myViewPagerAdapter);    //设置数据适配器
                viewpagertext2.setOnPageChangeListener(new GuidePageChangeListener2());   //设置Viewpager页面滑动监听事件
                viewpagertext2.setCurrentItem(0);//设置ViewPager页面初始位置 当前的pageView
                viewpagertext2.setOffscreenPageLimit(articlePageViews.size());
                setSectionIndicators(article_list.size(), indicator22, articleIndicators);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the horizontal follow-up row with one test_itemmain2 card per entry. Tapping a card
     * logs an event with the patient id and opens PatientDetailActivity. The row is emptied first,
     * so a refresh replaces the cards instead of adding to them.
     */
    private void initFuViews(List<MainIndexResponse.ReasonBean.FuBean> fu) {
        try {
            if (horizontalLinearLayout != null) {
                horizontalLinearLayout.removeAllViews();
            }
            if (fu == null || fu.size() == 0) {
                none_fu.setVisibility(View.VISIBLE);
                // Assumes horizontalLinearLayout is bound, although the line above checks it for
                // null.
                horizontalLinearLayout.setVisibility(View.GONE);
            } else {
                none_fu.setVisibility(View.GONE);
                horizontalLinearLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < fu.size(); i++) {
                    View card = View.inflate(getActivity(), R.layout.test_itemmain2, null);
                    // spacer placed between items
                    ImageView mimageView = new ImageView(getActivity());
                    int length = getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
                    int height = getResources().getDimensionPixelOffset(R.dimen.dimen20dp);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length, height);
                    mimageView.setLayoutParams(lp);

                    TextView name = (TextView) card.findViewById(R.id.name);
                    TextView content = (TextView) card.findViewById(R.id.content);
                    TextView time = (TextView) card.findViewById(R.id.time);
                    name.setText("患者姓名:" + fu.get(i).getPatient_name());
                    content.setText(fu.get(i).getResume());
                    // Only a NullPointerException is caught here. In that case the card is still
                    // added, with the layout's default time text; any other exception reaches the
                    // outer catch and stops the row.
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        time.setText("随访日期:" + sdf.format(new Date(fu.get(i).getEvent_date())));
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    horizontalLinearLayout.addView(card);
                    if (i != fu.size() - 1) {
                        horizontalLinearLayout.addView(mimageView);
                    }


                    // Captured per iteration so each card's listener keeps its own patient id.
                    final String id = fu.get(i).getPatient_id();
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utils.keepEvent("index_fu_detail", "MainFragment", "特殊患者随访详情", "", "", "", "", "", "", "", "", id, "");
                            Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                            intent.putExtra("ID", id);
                            intent.putExtra("frommainpage", true);
                            getActivity().startActivity(intent);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds one swipe page per real case from test_itemmain3, showing the tumor type, PMID, gene,
     * variation sites, therapy, effect, duration and a picture at 80 by 80. A null or empty list
     * shows the placeholder instead.
     */
    private void initpageViews(List<MainIndexResponse.ReasonBean.RealsBean> reals) {

        try {
            if (reals == null || reals.size() == 0) {
                none_reals.setVisibility(View.VISIBLE);
                viewpagertext.setVisibility(View.GONE);
            } else {
                //viewpager
                none_reals.setVisibility(View.GONE);
                viewpagertext.setVisibility(View.VISIBLE);

                realsPageViews = new ArrayList();
                for (int i = 0; i < reals.size(); i++) {//遍历添加子ViewView
                    View page = View.inflate(getActivity(), R.layout.test_itemmain3, null);
                    TextView type = (TextView) page.findViewById(R.id.type);
                    TextView pmid = (TextView) page.findViewById(R.id.pmid);
                    TextView gene = (TextView) page.findViewById(R.id.gene);
                    TextView point = (TextView) page.findViewById(R.id.point);
                    TextView content = (TextView) page.findViewById(R.id.content);
                    TextView evaluation = (TextView) page.findViewById(R.id.evaluation);
                    TextView time = (TextView) page.findViewById(R.id.time);
                    SimpleDraweeView iv_img = (SimpleDraweeView) page.findViewById(R.id.iv_img);
                    type.setText("肿瘤类型:" + reals.get(i).getTumor_type());
                    pmid.setText("PMID:" + reals.get(i).getPmid());
                    gene.setText("变异基因:" + reals.get(i).getGene_var());
                    point.setText("变异形式:" + reals.get(i).getVariation_sites());
                    content.setText("治疗方案:" + reals.get(i).getTherapeutic());
                    evaluation.setText("疗效评价:" + reals.get(i).getCurative_effect());
                    time.setText("持续时间:" + reals.get(i).getDuration());

                    Util.imgload(getActivity(), Util.ischecknull(reals.get(i).getPic_name()), 80, 80, iv_img, false);
                    realsPageViews.add(page);
                    final String id = reals.get(i).getId();
                    page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("titletext", "精准治疗案例详情");
                            // The page URL is the base URL plus "/h5/patient/precise.html", with
                            // the current token and the case id as the TOKEN and ID query
                            // parameters. Both are read at click time, so a token changed later is
                            // still picked up.
                            intent.putExtra("url", BaseRequestEntity.getBaseUrl() + "/h5/patient/precise.html?TOKEN=" + HeadItem.getInstance().getToken() + "&ID=" + id);
                            getActivity().startActivity(intent);
                        }
                    });
                }
                MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(realsPageViews);
                viewpagertext.setAdapter(myViewPagerAdapter);    //设置数据适配器
                viewpagertext.setOnPageChangeListener(new GuidePageChangeListener());   //设置Viewpager页面滑动监听事件
                viewpagertext.setCurrentItem(0);//设置ViewPager页面初始位置 当前的pageView
                viewpagertext.setOffscreenPageLimit(realsPageViews.size());
                setSectionIndicators(reals.size(), indicator2, realsIndicators);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Links viewpagertext to realsIndicators; the two listeners below do the same for the article
     * and trials pagers with their own dot lists.
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

            setSectionImageBackground(position, realsIndicators);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private class GuidePageChangeListener2 implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setSectionImageBackground(position, articleIndicators);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private class GuidePageChangeListener3 implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            setSectionImageBackground(position, trialIndicators);

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }


    /**
     * Serves prebuilt page views. instantiateItem returns the view itself, which is why
     * isViewFromObject compares by identity.
     */
    class MyViewPagerAdapter extends PagerAdapter {
        private List<View> viewList;//view数组

        public MyViewPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * 创建view
         */

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view is added to the pager each time the page is instantiated;
            // setOffscreenPageLimit at the page count keeps this to once per page.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            viewList.get(position);

        }
    }

    /**
     * Ends the list's refresh and load-more animations and records the update time. The
     * NullPointerException catch covers a call that comes before onCreateView has bound list.
     */
    public void stopLoad() {
        try {
            Util.setLastUpdateTime(list);
            list.stopLoadMore();
            list.stopRefresh();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the finished-reports adapter, and does nothing before initheadView has created
     * it.
     */
    public void clickdownload(String report_code, String downurl) {
        if (mainFragmentLeftAdapter != null) {
            mainFragmentLeftAdapter.clickdownload(report_code, downurl);
        }
    }

    /**
     * Marks the dot at the position modulo the dot count as selected and every other dot white.
     * For example, 3 dots and position 7 give 7 % 3 = 1, so the second dot is selected. With no
     * dots the loop never runs, so the modulo by zero is never reached.
     */
    private void setImageBackground(int selectItemsIndex, List<ImageView> mIndicators) {
        for (int i = 0; i < mIndicators.size(); i++) {
            if (i == selectItemsIndex % mIndicators.size()) {
                mIndicators.get(i).setBackgroundResource(R.drawable.bg_3cabb7_circle_6);
            } else {
                mIndicators.get(i).setBackgroundResource(R.drawable.bg_ffffff_circle_6);
            }
        }
    }

    /**
     * Binds the title and list, gives the list its base adapter and turns off load-more, so
     * pull-to-refresh is the only gesture. A refresh asks MainActivity.getAll to reload, and
     * stopLoad is the way to end the refresh animation.
     */
    private void initView(View vv) {
        title = (Title) vv.findViewById(R.id.title);
        list = (XListView) vv.findViewById(R.id.list);
        toptitle = (RelativeLayout) vv.findViewById(R.id.toptitle);
        testListAdapter1 = new TestListAdapter1(getActivity());
        list.setAdapter(testListAdapter1);
        list.setPullLoadEnable(false);
        list.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onRefresh() {
                ((MainActivity) getActivity()).getAll();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Same selection rule as setImageBackground, but with the grey dot drawables used by the three
     * swipe sections.
     */
    private void setSectionImageBackground(int selectItemsIndex, List<ImageView> mIndicators) {
        for (int i = 0; i < mIndicators.size(); i++) {
            if (i == selectItemsIndex % mIndicators.size()) {
                mIndicators.get(i).setBackgroundResource(R.drawable.circle_grey_p);
            } else {
                mIndicators.get(i).setBackgroundResource(R.drawable.circle_grey_n);
            }
        }
    }


    /**
     * Rebuilds a section's dot row from size and stores the dots in mIndicators, which the
     * section's page listener recolors later. indicator must be non-null, since addView is called
     * on it regardless of the check above. The first dot starts selected, matching
     * setCurrentItem(0).
     */
    public void setSectionIndicators(int size, LinearLayout indicator, List<ImageView> mIndicators) {
        if (indicator != null) {
            indicator.removeAllViews();
        }
        if (mIndicators != null) {
            mIndicators.clear();
        }
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            int length = getResources().getDimensionPixelOffset(R.dimen.dimen6dp);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen6dp);
            int interval = getResources().getDimensionPixelOffset(R.dimen.dimen4dp);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(length, height);
            if (i != 0) {
                lp.leftMargin = interval;
            }
            imageView.setLayoutParams(lp);
            mIndicators.add(imageView);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.circle_grey_p);
            } else {
                imageView.setBackgroundResource(R.drawable.circle_grey_n);
            }
            indicator.addView(imageView);

        }

        // A single page, or none, needs no dots, so the row shows only when size is at least 2.
        if (size == 1) {
            indicator.setVisibility(View.GONE);
        } else if (size > 1) {


            indicator.setVisibility(View.VISIBLE);
        } else {

            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Only delegates; nothing is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
