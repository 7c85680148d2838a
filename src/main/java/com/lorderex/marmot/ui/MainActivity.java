/*
 * Runs the app's main tabbed screen: a ViewPager of fragments, with a TabPageIndicator that draws
 * titles and icons from matching arrays. The application's tab type decides the pages: type 1
 * gives four, any other value five. onCreate builds the pages, sends JSON requests for index,
 * patient, personal and contact data, and sets up push and the Rong IM client. Each successful
 * reply comes back to handleSuccessResponse, which dispatches on the action path and pushes the
 * data into the fragment fields. Fragments call back into the public request methods, and page
 * changes and resumes log analytics events.
 */
package com.lorderex.marmot.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.entity.AddEventResultEntity;
import com.lorderex.marmot.entity.StatistEntityNew;
import com.lorderex.marmot.network.CandownloadReportRequest;
import com.lorderex.marmot.network.DownloadReportResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.GeneTumorBriefResponse;
import com.lorderex.marmot.network.GetContactRequest;
import com.lorderex.marmot.network.GetContactResponse;
import com.lorderex.marmot.network.GetQuestionRequest;
import com.lorderex.marmot.network.GetQuestionResponse;
import com.lorderex.marmot.network.LogoutResponse;
import com.lorderex.marmot.network.MainIndexRequest;
import com.lorderex.marmot.network.MainIndexResponse;
import com.lorderex.marmot.network.MyPatientRequest;
import com.lorderex.marmot.network.MyPatientResponse;
import com.lorderex.marmot.network.PersonalRequest;
import com.lorderex.marmot.network.PersonalResponse;
import com.lorderex.marmot.network.TrialscodeResponse;
import com.lorderex.marmot.network.UpdSearchRadioResponse;
import com.lorderex.marmot.network.UpdateEventRequest;
import com.lorderex.marmot.network.UpdateEventResponse;
import com.lorderex.marmot.tabpage.IconPagerAdapter;
import com.lorderex.marmot.tabpage.TabPageIndicator;
import com.lorderex.marmot.ui.fragment.KnowledgeFragment;
import com.lorderex.marmot.ui.fragment.MainFragment;
import com.lorderex.marmot.ui.fragment.MessageFragment;
import com.lorderex.marmot.ui.fragment.MineFragment;
import com.lorderex.marmot.ui.fragment.PatientFragment;
import com.lorderex.marmot.ui.fragment.QuestionFragment;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.RongUtils;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseFragmentActivity {
    private Fragment[] fragments;
    private int index;
    private int currentTabIndex;
    /**
     * Pages in pager order, filled once by initFragment. TabAdapter.getItem reads it by position,
     * so its size must equal the length of CONTENT or CONTENT1 for the current tab type.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    private Button[] mTabs;
    /**
     * Each page is also kept in its own field so reply handlers can reach it directly. All six are
     * created whatever the tab type, so questionFragment and mineFragment exist even when their
     * page is not in the pager.
     */
    private MainFragment mainfragment;
    private PatientFragment patientFragment;
    private MessageFragment messageFragment;
    private QuestionFragment questionFragment;
    private KnowledgeFragment knowledgeFragment;
    private MineFragment mineFragment;
    private TextView unreadLabel;
    private TextView unreadAddressLable;

    public boolean isConflict = false;
    private boolean isCurrentAccountRemoved = false;
    private TabAdapter adapter;
    private ViewPager pager;
    private TabPageIndicator indicator;


    /**
     * Icons for the four-page layout (tab type 1); entry i belongs to the page at position i in
     * fragmentList.
     */
    private final static int[] ICONS1 = new int[]{
            R.drawable.tab_0,
            R.drawable.tab_1,
            R.drawable.tab_4,
            R.drawable.tab_5
    };

    /**
     * Icons for the five-page layout used for every tab type except 1, index-aligned with CONTENT
     * and fragmentList.
     */
    private final static int[] ICONS = new int[]{
            R.drawable.tab_0,
            R.drawable.tab_1,
            R.drawable.tab_2,
            R.drawable.tab_3,
            R.drawable.tab_4
    };
    /**
     * Titles for the five-page layout; its length is also the page count TabAdapter reports.
     */
    private final static int[] CONTENT = new int[]{
            R.string.main_home,
            R.string.main_patient,
            R.string.main_test,
            R.string.main_question,
            R.string.main_friend
    };

    /**
     * Titles for the four-page layout of tab type 1; its length of 4 is the page count in that
     * case.
     */
    private final static int[] CONTENT1 = new int[]{
            R.string.main_home,
            R.string.main_patient,
            R.string.main_friend,
            R.string.main_mine
    };

    /**
     * Requests the patient list. The reply refreshes patientFragment, and onActivityResult calls
     * this again after an OK result for request 7777.
     */
    public void getMypatient() {
        MyPatientRequest r = new MyPatientRequest();
        makeJSONRequest(r, 0);
    }


    /**
     * Fragments are created before initTab so the adapter has its list, and both come before the
     * requests, because the reply handlers call methods on the fragment fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The pages are built anew below and filled by the responses, so none is restored.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        initFragment();
        initTab();
        getContact();


        /**
         * 设置是否更新
         */

        BDAutoUpdateSDK.uiUpdateAction(MainActivity.this, new MyUICheckUpdateCallback());
        // Three page-data requests go out together. Only getAll shows the progress dialog, and the
        // first successful reply of any action closes it.
        getAll();
        getMypatient();
        getPersonal();

        // The stored IM token is read here and passed to initRong below.
        String rongToken = MyPreferences.getRongToken();// 融云token

        /** 融云推送服务华为 **/
        RongPushClient.registerHWPush(this);

        /** 融云推送服务小米 **/
        RongPushClient.registerMiPush(this, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");

        /** 融云基本功能  **/
        RongUtils.initRong(this, rongToken);


        // When opened from a push notification, goes straight to a private chat using the target
        // id and title extras. This runs after initRong.
        if (getIntent().getBooleanExtra("isFromPush", false)) {
            RongIM.getInstance().startPrivateChat(MainActivity.this, getIntent().getStringExtra("mTargetId"), getIntent().getStringExtra("titleStr"));

        }


    }

    /**
     * Shows the progress dialog, then requests the home index. The reply fills the ad carousel and
     * list in mainfragment.
     */
    public void getAll() {
        showProgressDialog();
        MainIndexRequest r = new MainIndexRequest();


        makeJSONRequest(r, 0);
    }

    /**
     * Adds main and patient pages first. For any tab type but 1 it then adds message, question and
     * knowledge; for type 1 it adds knowledge and mine. The order must match the title and icon
     * arrays that TabAdapter picks by the same test.
     */
    private void initFragment() {
        mainfragment = new MainFragment();
        patientFragment = new PatientFragment();
        messageFragment = new MessageFragment();
        questionFragment = new QuestionFragment();
        knowledgeFragment = new KnowledgeFragment();
        mineFragment = new MineFragment();
        fragmentList.add(mainfragment);
        fragmentList.add(patientFragment);
        if (ManagerApplication.getInstance().getTabType() != 1) {
            fragmentList.add(messageFragment);
            fragmentList.add(questionFragment);
            fragmentList.add(knowledgeFragment);
        } else {
            fragmentList.add(knowledgeFragment);
            fragmentList.add(mineFragment);
        }

    }

    /**
     * Requests the user's personal info. The reply is stored in the application object and
     * triggers uploadprofile.
     */
    public void getPersonal() {
        PersonalRequest r = new PersonalRequest();

        makeJSONRequest(r);
    }

    /**
     * 初始化导航菜单
     */
    private void initTab() {
        // The adapter reads fragmentList, so initFragment must already have run.
        adapter = new TabAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // Tab type 0 keeps up to 5 neighbouring pages loaded, any other type 4. Pages within that
        // range are not torn down when swiped away.
        if (ManagerApplication.getInstance().getTabType() == 0) {
            pager.setOffscreenPageLimit(5);
        } else {
            pager.setOffscreenPageLimit(4);

        }

        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so onResume can log the event for the page on screen.
                pagepostion = position;
                // The five-tab mapping is used for every tab type but 1, as in initFragment; type 1
                // takes the four-tab mapping below. Position 2 with five tabs logs nothing.
                if (ManagerApplication.getInstance().getTabType() != 1) {
                    if (position == 0) {
                        Utils.keepEvent("index_page", "MainActivity", "首页菜单", "", "", "", "", "", "", "", "", "", "");
                    } else if (position == 1) {
                        Utils.keepEvent("patient_page", "MainActivity", "患者菜单", "", "", "", "", "", "", "", "", "", "");
                    } else if (position == 3) {
                        // The question list is fetched lazily on first visit. Only while the
                        // fragment holds no response does it request type 1 from offset 0 with an
                        // empty keyword.
                        if (questionFragment.getResponse() == null) {
                            getQuestion(1, 0, "");
                        }

                    } else if (position == 4) {
                        Utils.keepEvent("knowledge_page", "MainActivity", "知识库菜单", "", "", "", "", "", "", "", "", "", "");
                    }
                } else {
                    if (position == 0) {
                        Utils.keepEvent("index_page", "MainActivity", "首页菜单", "", "", "", "", "", "", "", "", "", "");
                    } else if (position == 1) {
                        Utils.keepEvent("patient_page", "MainActivity", "患者菜单", "", "", "", "", "", "", "", "", "", "");
                    } else if (position == 2) {
                        Utils.keepEvent("knowledge_page", "MainActivity", "知识库菜单", "", "", "", "", "", "", "", "", "", "");
                    } else if (position == 3) {
                        Utils.keepEvent("mine_page", "MainActivity", "我的菜单", "", "", "", "", "", "", "", "", "", "");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Binding the pager makes the indicator build its tabs from the adapter's titles and
        // icons.
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
    }


    /**
     * Serves pages from fragmentList, and titles and icons from the five- or four-entry arrays.
     * The tab type is read again on every call rather than stored.
     */
    class TabAdapter extends FragmentPagerAdapter implements
            IconPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (ManagerApplication.getInstance().getTabType() != 1) {
                return getResources().getString(CONTENT[position]);
            } else {
                return getResources().getString(CONTENT1[position]);
            }
        }

        @Override
        public int getIconResId(int index) {
            if (ManagerApplication.getInstance().getTabType() != 1) {
                return ICONS[index];
            } else {
                return ICONS1[index];
            }
        }

        /**
         * Returns 5 for any tab type but 1 and 4 for type 1, matching the number of fragments
         * initFragment added under the same test.
         */
        @Override
        public int getCount() {

            if (ManagerApplication.getInstance().getTabType() != 1) {
                return CONTENT.length;
            } else {
                return CONTENT1.length;
            }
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
     * Passed to the update SDK's UI check in onCreate; its completion callback does nothing.
     */
    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

        @Override
        public void onCheckComplete() {
        }
    }


    /**
     * Static, so one flag is shared by every instance. It is set on the first back press and
     * cleared by a timer.
     */
    private static boolean isExit = false;


    @Override
    public void onBackPressed() {

        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity.this, "再按一次退出"
                    + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

            // Each first press starts a new Timer whose task clears the flag after 2000 ms. For
            // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s just show the
            // toast twice.
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // On the second press it disconnects IM, lets analytics record the kill and the
            // application run its exit, then ends the process.
            RongIM.getInstance().disconnect();

            ManagerApplication mApplication = ManagerApplication
                    .getInstance();
            MobclickAgent.onKillProcess(this);
            mApplication.exit(MainActivity.this);

            System.exit(0);
        }

    }

    /**
     * Event type 1 reloads the question page's data; other types only go through the base class.
     */
    @Override
    public void onEventMainThread(EventType event) {
        super.onEventMainThread(event);
        if (event.getType() == 1) {
            questionFragment.getData();
        }

    }

    public TabPageIndicator getIndicator() {
        return indicator;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7777 with an OK result reloads the patient list; other results are
        // ignored.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK) {
            getMypatient();
        }
    }


    private void getContact() {
        GetContactRequest request = new GetContactRequest();
        makeJSONRequest(request);
    }

    /**
     * After the base handling, stops the patient page's loader and returns true for every action
     * and error.
     */
    @Override
    public boolean handleVolleyError(String action, VolleyError error) {
        super.handleVolleyError(action, error);
        if (patientFragment != null) {
            patientFragment.stopLoad();
        }

        return true;
    }

    /**
     * Last selected page position, set in onPageSelected. It starts at 0, so the first resume logs
     * the home-page event.
     */
    int pagepostion;

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the five-tab position mapping whatever the tab type. Positions 2 and 3 log nothing
        // here.
        if (pagepostion == 0) {
            Utils.keepEvent("index_page", "MainActivity", "首页菜单", "", "", "", "", "", "", "", "", "", "");
        } else if (pagepostion == 1) {
            Utils.keepEvent("patient_page", "MainActivity", "患者菜单", "", "", "", "", "", "", "", "", "", "");
        } else if (pagepostion == 3) {
            // 问答页不记录事件
        } else if (pagepostion == 4) {
            Utils.keepEvent("knowledge_page", "MainActivity", "知识库菜单", "", "", "", "", "", "", "", "", "", "");
        }
        // The profile is pushed to the pages only once personal info has been stored, that is,
        // after a successful personal reply.
        if (ManagerApplication.getInstance().getPersonal() != null) {
            uploadprofile();
        }

    }

    /**
     * Saved by downloadReport so that the candownloadReport reply handler can hand them to
     * mainfragment.
     */
    String report_code;
    String downurl;

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Every successful reply, whatever its action, closes the progress dialog and stops both
        // list loaders before the dispatch on the action path below.
        closeProgressDialog();

        if (patientFragment != null) {
            patientFragment.stopLoad();
        }
        if (mainfragment != null) {
            mainfragment.stopLoad();
        }

        if (action.equals("index/Index/index.json")) {
            MainIndexResponse res = (MainIndexResponse) responseEntity;
            if (res.getError_code() == 0) {
                // The ads list being non-null gates both the carousel and the main list update.
                if (res.getReason().getAds() != null) {
                    mainfragment.setAutoScrollViewPager(res.getReason().getAds());
                    mainfragment.setMainListView(res.getReason());
                }
            }
        } else if (action.equals("order/Search/gene_tumor_brief.json")) {
            GeneTumorBriefResponse req = (GeneTumorBriefResponse) responseEntity;
            if (req.getError_code() == 0) {
                Intent intent = new Intent(this, SearchDetailActivity.class);
                intent.putExtra("search", req);
                // The request object from the response goes as its own Serializable extra, next to
                // the whole response.
                intent.putExtra("request", (Serializable) req.getRequest());
                startActivity(intent);
            } else {
                Toast.makeText(this, req.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Personal/personal.json")) {
            PersonalResponse res = (PersonalResponse) responseEntity;
            if (res.getError_code() == 0) {
                // Stores the info, refreshes the pages, then saves the user as a friend entry in
                // the local database.
                ManagerApplication.getInstance().setPersonal(res.getReason());
                uploadprofile();
                FriendEntity entity = new FriendEntity();
                entity.setUser_id(res.getReason().getUid());
                entity.setUser_name(res.getReason().getUser_name());
                entity.setHead_photo(res.getReason().getHead_photo());
                DbUtils.getInstance().saveFriend(entity);
            }
        } else if (action.equals("patient/Patient/myPatient.json")) {
            MyPatientResponse res = (MyPatientResponse) responseEntity;
            if (res.getError_code() == 0) {
                patientFragment.fresh(res.getReason());
            }
        } else if (action.equals("patient/Patient/contacts.json")) {
            GetContactResponse response = (GetContactResponse) responseEntity;
            if (response.getError_code() == 0) {
                // All contacts are saved, then each is pushed into the IM user-info cache. A null
                // photo becomes an empty string before Uri.parse.
                DbUtils.getInstance().saveAllFriend(response.getReason());
                for (FriendEntity friendEntity : response.getReason()) {
                    UserInfo userinfo = new UserInfo(friendEntity.getUser_id(),
                            friendEntity.getUser_name(),
                            Uri.parse(friendEntity.getHead_photo() == null ? "" : friendEntity.getHead_photo()));
                    // 刷新融云用户信息缓存

                    RongUtils.refreshUserInfoCache(userinfo);
                    // The contact whose id equals the current user's uid also becomes the IM
                    // current user info.
                    if (friendEntity.getUser_id().equals(ManagerApplication.getInstance().getCurrentUser().getUid())) {
                        RongIM.getInstance().setCurrentUserInfo(userinfo);
                    }
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }
            }
        } else if (action.equals("member/Personal/logout.json")) {
            LogoutResponse res = (LogoutResponse) responseEntity;
            if (res.getError_code() == 0) {
                // A successful logout first uploads the stored statistics; the fragment logout
                // happens in the updateEvent reply.
                uploadEvent();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("event/Event/updateEvent.json")) {
            UpdateEventResponse response = (UpdateEventResponse) responseEntity;
            // Stored statistics are deleted only when the upload succeeds; the mine page logs out
            // in both cases.
            if (response.getError_code() == 0) {
                DbUtils.getInstance().deleteStatistEntity();
                mineFragment.logout();
            } else {
                mineFragment.logout();
            }
        } else if (action.equals("qa/Questions/getQuestions.json")) {
            GetQuestionResponse res = (GetQuestionResponse) responseEntity;
            if (res.getError_code() == 0) {
                questionFragment.refresh(res);
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Personal/logout.json")) {
            LogoutResponse res = (LogoutResponse) responseEntity;
            if (res.getError_code() == 0) {
                uploadEvent();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("event/Event/updateEvent.json")) {
            UpdateEventResponse response = (UpdateEventResponse) responseEntity;
            if (response.getError_code() == 0) {
                DbUtils.getInstance().deleteStatistEntity();
                mineFragment.logout();
            } else {
                mineFragment.logout();
            }
        } else if (action.equals("order/Physician/updSearchRadio.json")) {
            UpdSearchRadioResponse response = (UpdSearchRadioResponse) responseEntity;
            if (response.getError_code() == 0) {
                Toast.makeText(this, response.getReason(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("order/Physician/updSearchName.json")) {
            UpdSearchRadioResponse response = (UpdSearchRadioResponse) responseEntity;
            if (response.getError_code() == 0) {
                Toast.makeText(this, response.getReason(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("patient/Patient/candownloadReport.json")) {
            DownloadReportResponse res = (DownloadReportResponse) responseEntity;
            // The error code here is a string. Only "1" shows the message; any other value,
            // including null, goes ahead with the download using the fields saved by
            // downloadReport.
            if (res.getError_code() != null && res.getError_code().equals("1")) {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                mainfragment.clickdownload(report_code, downurl);
            }
        } else if (action.equals("trials/Trials/gotoTrials.json")) {
            TrialscodeResponse response = (TrialscodeResponse) responseEntity;
            if (response.getError_code() == 0) {
                // Users allowed in go to the order list with the trial code and id. Otherwise a
                // web view opens the remarks page with request code 1003.
                if (response.getReason().isCanGoIn()) {
                    Intent intent = new Intent(this, MyOrderListActivity.class);
                    intent.putExtra("trialscode", Util.ischecknull(response.getReason().getTrials_code()));
                    intent.putExtra("trialsid", Util.ischecknull(response.getReason().getTrials_id()));
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", Util.ischecknull(response.getReason().getRemarks_page()));
                    intent.putExtra("titletext", "Origin Discovery");
                    startActivityForResult(intent, 1003);

                }
            }
        }


    }

    /**
     * Builds the event upload from device details, app version and the current user's ids. Events
     * are attached only when the local list is non-null, and the reply is handled under the
     * updateEvent action.
     */
    private void uploadEvent() {
        UpdateEventRequest request = new UpdateEventRequest();
        AddEventResultEntity entity = new AddEventResultEntity();
        entity.setCuur_time(System.currentTimeMillis());
        entity.setPhone_type(HeadItem.getInstance().getPhonename());
        entity.setOs("android");
        entity.setOsVersion(HeadItem.getInstance().getOsversion());
        entity.setSoft_version(HeadItem.getInstance().getVersion());
        entity.setPhoneNo(HeadItem.getInstance().getUserId());
        entity.setPhysician_id(ManagerApplication.getInstance().getCurrentUser().getPhysician());
        entity.setUID(ManagerApplication.getInstance().getCurrentUser().getUid());
        List<StatistEntityNew> eventlist = DbUtils.getInstance().getStatistEntityList();
        if (eventlist != null) {
            entity.setEvents(eventlist);
        }
        request.setEntity(entity);
        makeJSONRequest(request, 1);
    }

    /**
     * Needs personal info already stored. It refreshes three pages; mineFragment and the question
     * and message pages are not included.
     */
    private void uploadprofile() {
        mainfragment.uploadPro();
        patientFragment.uploadPro();
        knowledgeFragment.uploadPro();
    }

    /**
     * Hides the red dot when the stored count is null, empty or "0". Any other string, for example
     * "3" or "00", shows it.
     */
    public void changeRongMes() {
        if (MyPreferences.getRongMessageNum() == null || MyPreferences.getRongMessageNum().equals("") || MyPreferences.getRongMessageNum().equals("0")) {
            indicator.changeRedIcon(false);
        } else {
            indicator.changeRedIcon(true);
        }
    }

    /**
     * Asks for one page of 10 questions of the given type, sent as a string, from the given
     * offset. For example, offset 0 returns the first ten.
     */
    public void getQuestion(int type, int offset, String search) {
        GetQuestionRequest r = new GetQuestionRequest();
        r.setQ_type(type + "");
        r.setOffset(offset);
        r.setLimit(10);
        r.setKeyword(search);
        makeJSONRequest(r);
    }

    /**
     * Saves the code and url first, so that when the server check replies,
     * mainfragment.clickdownload gets these same values.
     */
    public void downloadReport(String REPORT_CODE, String url) {
        report_code = REPORT_CODE;
        downurl = url;
        showProgressDialog();
        CandownloadReportRequest request = new CandownloadReportRequest();
        request.setREPORT_CODE(REPORT_CODE);
        makeJSONRequest(request, 0);
    }

}
