/*
 * Shows the signed-in user's profile and settings, and sends the user's changes to the server.
 * onCreateView binds the views, then refresh() fills them from the personal record held by
 * ManagerApplication. refresh() runs again when a screen started with request code 1001 returns,
 * and also when the page becomes visible on tab type 1. Row clicks open other screens. The two
 * toggles and the confirmed logout build request objects and pass them to whichever of
 * MineActivity or MainActivity hosts the page, which shows a loading dialog and sends them. The
 * searchChecked and showNameChecked fields mirror the toggles between their change and click
 * listeners.
 */
package com.lorderex.marmot.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.LogoutRequest;
import com.lorderex.marmot.network.UpdSearchNameRequest;
import com.lorderex.marmot.network.UpdSearchRadioRequest;
import com.lorderex.marmot.ui.AboutActivity;
import com.lorderex.marmot.ui.FeedbackActivity;
import com.lorderex.marmot.ui.ForgetActivity;
import com.lorderex.marmot.ui.InfomationActivity;
import com.lorderex.marmot.ui.LoginActivity;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.ui.MineActivity;
import com.lorderex.marmot.ui.MyAreaActivity;
import com.lorderex.marmot.utils.DataCleanManager;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Profile and settings page. It runs either inside MineActivity (opened from the title avatar) or
 * as the fourth tab of MainActivity (tab type 1). Every host cast below picks the activity that
 * hosts the page.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    SimpleDraweeView ivhead;
    TextView tvname, tvsign, cachesize;
    LinearLayout toplayout, doctor_layout;
    RelativeLayout lymsg, lyabout, ly_clear, ly_modifypass, ly_mytrials;
    Button btnlogout;
    Title title;
    /**
     * Root view kept after inflation. It stays null until onCreateView runs, which lets
     * setUserVisibleHint tell whether the widgets are bound yet.
     */
    View view;
    ToggleButton apply_search_btn, apply_show_name_btn;
    /**
     * Written by the toggles' change listeners and read by their click listeners to choose the 1
     * or 0 sent to the server.
     */
    boolean searchChecked, showNameChecked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host is checked after refresh(), so the back button is hidden only once the profile
        // has been drawn.
        view = inflater.inflate(R.layout.fragment_mine_info, null);
        initView(view);
        title.setTitle("我的");
        refresh();
        // The back button is shown only when this page is its own MineActivity screen.
        if (!(getActivity() instanceof MineActivity)) {
            title.setBackVisibility(View.GONE);
        }
        lymsg.setOnClickListener(this);
        lyabout.setOnClickListener(this);
        toplayout.setOnClickListener(this);
        btnlogout.setOnClickListener(this);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before onCreateView, so the null check on view keeps this
        // from touching unbound widgets. The refresh below draws the record already held by
        // ManagerApplication; it does not wait for getPersonal().
        if (isVisibleToUser && view != null) {
            ((MainActivity) getActivity()).getPersonal();
            if (ManagerApplication.getInstance().getTabType() == 1) {
                refresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the profile and trials screens are started with 1001, so returning from either
        // redraws the page, while the 1002 and 1003 results are ignored. resultCode is not
        // checked, so returning without saving also redraws the page.
        if (requestCode == 1001) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.top_layout:
                intent = new Intent(getActivity(), InfomationActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.ly_mytrials:
                intent = new Intent(getActivity(), MyAreaActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.ly_modifypass:
                intent = new Intent(getActivity(), ForgetActivity.class);
                // Started without a result, so returning from the password screen does not redraw
                // the page.
                startActivity(intent);
                break;
            case R.id.ly_msg:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.ly_about:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivityForResult(intent, 1003);
                break;
            case R.id.ly_clear:
                AlertDialog.Builder clearBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                clearBuilder.setTitle("提示");
                clearBuilder.setMessage("是否清除缓存");
                clearBuilder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Handler is created on the main thread inside the dialog callback, so
                        // the posted work runs on the main thread after the click handler returns.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DataCleanManager.cleanApplicationData(
                                        getActivity(), "");
                                try {
                                    // The label is set to 0K directly instead of being measured
                                    // again with getTotalCacheSize.
                                    cachesize.setText("0K");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Toast.makeText(getActivity(), "缓存已清除", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                clearBuilder.create().show();
                break;
            case R.id.btn_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("提示");
                builder.setMessage("是否确认注销用户");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same deferral as the cache dialog: doLogout runs on the main thread once
                        // the dialog click has been handled.
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                doLogout();
                            }
                        });
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Call only while the fragment is attached, because every step from exit() onward uses
     * getActivity(). Login info and the chat session are cleared first, and the login screen is
     * started before the current activity is finished.
     */
    public void logout() {
        MyPreferences.clearUserLoginInfo();
        RongIM.getInstance().logout();
        MobclickAgent.onProfileSignOff();
        ManagerApplication.getInstance().exit(getActivity());
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * Only shows progress and sends the logout request through the activity hosting the page.
     * No local state is cleared here.
     */
    public void doLogout() {
        // Any host other than MineActivity is cast to MainActivity.
        if (getActivity() instanceof MineActivity) {
            ((MineActivity) getActivity()).showProgressDialog(R.string.loading);
            LogoutRequest request = new LogoutRequest();
            ((MineActivity) getActivity()).makeJSONRequest(request);
        } else {
            ((MainActivity) getActivity()).showProgressDialog(R.string.loading);
            LogoutRequest request = new LogoutRequest();
            ((MainActivity) getActivity()).makeJSONRequest(request);
        }
    }

    /**
     * Binds every widget field. It must run before refresh() and before any click, because those
     * use the fields without null checks. Three of the rows get their click listener here and the
     * others get it in onCreateView.
     */
    private void initView(View root) {
        ivhead = (SimpleDraweeView) root.findViewById(R.id.iv_head);
        tvname = (TextView) root.findViewById(R.id.tv_name);
        tvsign = (TextView) root.findViewById(R.id.tv_sign);
        toplayout = (LinearLayout) root.findViewById(R.id.top_layout);
        lymsg = (RelativeLayout) root.findViewById(R.id.ly_msg);
        lyabout = (RelativeLayout) root.findViewById(R.id.ly_about);
        btnlogout = (Button) root.findViewById(R.id.btn_logout);
        title = (Title) root.findViewById(R.id.title);
        ly_clear = (RelativeLayout) root.findViewById(R.id.ly_clear);
        cachesize = (TextView) root.findViewById(R.id.cachesize);
        ly_modifypass = (RelativeLayout) root.findViewById(R.id.ly_modifypass);
        apply_search_btn = (ToggleButton) root.findViewById(R.id.apply_search_btn);
        apply_show_name_btn = (ToggleButton) root.findViewById(R.id.apply_show_name_btn);
        doctor_layout = (LinearLayout) root.findViewById(R.id.doctor_layout);
        ly_mytrials = (RelativeLayout) root.findViewById(R.id.ly_mytrials);
        ly_clear.setOnClickListener(this);
        ly_modifypass.setOnClickListener(this);
        ly_mytrials.setOnClickListener(this);

        // Keeps searchChecked equal to the toggle state. Calling setChecked in refresh() updates
        // it too, but sends no request, because only clicks send requests.
        apply_search_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                searchChecked = isChecked;
            }
        });
        // A ToggleButton flips its state before its click listener runs, so searchChecked already
        // holds the new state: 1 when on, 0 when off.
        apply_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchChecked) {
                    updSearchRadio(1);
                } else {
                    updSearchRadio(0);
                }
            }
        });

        // Same pairing as the search toggle: the change listener keeps showNameChecked current,
        // and only a click sends 1 or 0 through updSearchName.
        apply_show_name_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showNameChecked = isChecked;
            }
        });
        apply_show_name_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNameChecked) {
                    updSearchName(1);
                } else {
                    updSearchName(0);
                }
            }
        });
    }

    /**
     * Sends the show-name flag (1 on, 0 off) through the activity hosting the page, with a loading
     * dialog shown first.
     */
    private void updSearchName(int showSearchName) {
        // By the time this runs the toggle has already flipped, and nothing here reverts it.
        if (getActivity() instanceof MineActivity) {
            ((MineActivity) getActivity()).showProgressDialog(R.string.loading);
            UpdSearchNameRequest request = new UpdSearchNameRequest();
            request.setSHOW_SEARCH_NAME(showSearchName);
            ((MineActivity) getActivity()).makeJSONRequest(request);
        } else {
            ((MainActivity) getActivity()).showProgressDialog(R.string.loading);
            UpdSearchNameRequest request = new UpdSearchNameRequest();
            request.setSHOW_SEARCH_NAME(showSearchName);
            ((MainActivity) getActivity()).makeJSONRequest(request);
        }
    }

    /**
     * Sends the search flag (1 on, 0 off) through the activity hosting the page, with a loading
     * dialog shown first.
     */
    private void updSearchRadio(int searchRadio) {
        if (getActivity() instanceof MineActivity) {
            ((MineActivity) getActivity()).showProgressDialog(R.string.loading);
            UpdSearchRadioRequest request = new UpdSearchRadioRequest();
            request.setSEARCH_RADIO(searchRadio);
            ((MineActivity) getActivity()).makeJSONRequest(request);
        } else {
            ((MainActivity) getActivity()).showProgressDialog(R.string.loading);
            UpdSearchRadioRequest request = new UpdSearchRadioRequest();
            request.setSEARCH_RADIO(searchRadio);
            ((MainActivity) getActivity()).makeJSONRequest(request);
        }
    }

    /**
     * Draws the page from the personal record in ManagerApplication. When that record is null, it
     * does nothing and leaves the views as they were. The cache size, avatar, name, hospital name
     * and trials row are drawn for any tab type, but the doctor section and both toggles are set
     * only when the tab type is 0.
     */
    public void refresh() {
        if (ManagerApplication.getInstance().getPersonal() != null) {
            // A failure while reading the cache size is only logged, so the rest of the page still
            // draws.
            try {
                cachesize.setText(DataCleanManager
                        .getTotalCacheSize(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The head photo value goes through Util.ischecknull before it is loaded into the
            // avatar at 80 by 80.
            Util.imgload(
                    getActivity(),
                    Util.ischecknull(ManagerApplication.getInstance()
                            .getPersonal().getHead_photo()), 80, 80, ivhead, true);
            tvname.setText(ManagerApplication.getInstance().getPersonal().getUser_name());
            tvsign.setText(ManagerApplication.getInstance().getPersonal().getHos_name());
            // The trials row, which is the only way into MyAreaActivity from this page, is hidden
            // unless the record allows trials.
            if (ManagerApplication.getInstance().getPersonal().isShowTrials()) {
                ly_mytrials.setVisibility(View.VISIBLE);
            } else {
                ly_mytrials.setVisibility(View.GONE);
            }
            try {
                if (ManagerApplication.getInstance().getTabType() == 0) {
                    // The doctor section is shown only when the physician value is neither null
                    // nor an empty string; either of those hides it.
                    if (ManagerApplication.getInstance().getPersonal().getPhysician() != null && !ManagerApplication.getInstance().getPersonal().getPhysician().equals("")) {
                        doctor_layout.setVisibility(View.VISIBLE);
                    } else {
                        doctor_layout.setVisibility(View.GONE);
                    }

                    // A search_radio of 1 checks the toggle, and any other value, such as 0 or 2,
                    // unchecks it. The show-name toggle below follows the same rule.
                    if (ManagerApplication.getInstance().getPersonal().getSearch_radio() == 1) {
                        apply_search_btn.setChecked(true);
                    } else {
                        apply_search_btn.setChecked(false);
                    }

                    if (ManagerApplication.getInstance().getPersonal().getShow_search_name() == 1) {
                        apply_show_name_btn.setChecked(true);
                    } else {
                        apply_show_name_btn.setChecked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks the chat client to clear its private and group conversations. The success callback does
     * nothing, and the error callback raises a toast built from the error code.
     */
    private void clearRongYun() {
        RongIMClient.getInstance().clearConversations(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getActivity(), errorCode.getValue(), Toast.LENGTH_SHORT).show();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }
}
