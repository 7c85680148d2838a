/*
 * Lists the user's patients and filters them by name on the device. The full list arrives from
 * outside through fresh(), which stores it in reason and shows it. A search from the keyboard's
 * search action or from the search icon filters that stored list and shows only the matches
 * without replacing it. Pull-to-refresh asks MainActivity to refetch only while the search box is
 * empty, and stopLoad() ends the refresh animation and stamps the time. The title's right image
 * opens MineActivity, and uploadPro() sets that image to the user's head photo.
 */
package com.lorderex.marmot.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.PatientListAdapter;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.MyPatientResponse.ReasonEntity;
import com.lorderex.marmot.ui.MainActivity;
import com.lorderex.marmot.ui.MineActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PatientFragment extends Fragment {

    private View view;
    Title title;
    XListView list;
    PatientListAdapter adapter;
    LinearLayout scrollview;

    EditText et_search;
    ImageView searchbtn;
    /**
     * Last full list passed to fresh(). Searches filter this list and never overwrite it, so a
     * narrow search does not lose patients that a later search needs.
     */
    List<ReasonEntity> reason = new ArrayList<ReasonEntity>();

    /**
     * Used for the last refresh label: month and day, then 24-hour time, with no year.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_patient, null);
        initView(view);
        title.setTitle("我的患者");
        title.setBackVisibilityGONE();

        // uploadPro() later puts the user's head photo on this image.
        title.setRightReceiveImgVisibility(View.VISIBLE, "");
        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("my_page", "MainFragment", "我的菜单", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(getActivity(), MineActivity.class);
                PatientFragment.this.getActivity().startActivity(intent);
            }
        });
        adapter = new PatientListAdapter(getActivity());
        list.setAdapter(adapter);
        // Only pull-down refresh is used. Loading more is turned off, so onLoadMore stays empty.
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
                // With a search term present, a refresh only stops the spinner and keeps the
                // filtered list on screen; only an empty box asks MainActivity to refetch.
                if (et_search.getText().toString().equals("")) {
                    ((MainActivity) getActivity()).getMypatient();
                } else {
                    stopLoad();
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the keyboard's search action is handled and consumed. Returning false for
                // any other action leaves it to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.keepEvent("patient_search", "PatientFragment", "患者搜索搜索", "", "", "", "", "", "", "", "", "", v.getText().toString());
                    searchtext(v.getText().toString());
                    // 隐藏软键盘
                    InputMethodManager im = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from getCurrentFocus(), so some view must hold focus
                    // when the search runs.
                    im.hideSoftInputFromWindow(
                            getActivity().getCurrentFocus()
                                    .getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    flag = true;
                }
                return flag;
            }
        });
        return view;
    }

    /**
     * Case-sensitive substring match on the patient name. An empty query matches every patient,
     * because String.contains("") is true. Before fresh() the list is empty.
     */
    private void searchtext(CharSequence s) {
        List<ReasonEntity> temps = new ArrayList<ReasonEntity>();
        for (ReasonEntity patient : reason) {
            if (patient.getPatient_name().contains(s)) {
                temps.add(patient);
            }
        }
        // Only the adapter gets the matches; reason keeps the full list for the next search.
        setlist(temps);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View root) {
        title = (Title) root.findViewById(R.id.title);
        list = (XListView) root.findViewById(R.id.list);
        scrollview = (LinearLayout) root.findViewById(R.id.scrollview);
        et_search = (EditText) root.findViewById(R.id.et_search);
        searchbtn = (ImageView) root.findViewById(R.id.searchbtn);
        // The search icon runs the same logging, filtering and keyboard hiding as the keyboard's
        // search action.
        searchbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.keepEvent("patient_search", "PatientFragment", "患者搜索搜索", "", "", "", "", "", "", "", "", "",
                        et_search.getText().toString());
                searchtext(et_search.getText().toString());
                // 隐藏软键盘
                InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }


    /**
     * Replaces the stored full list and shows it unfiltered, even if the search box still holds
     * text.
     */
    public void fresh(List<ReasonEntity> reason) {
        this.reason = reason;
        setlist(reason);
    }

    private void setlist(List<ReasonEntity> reason) {
        // The adapter is given the list as it is, and notifyDataSetChanged makes the XListView
        // redraw its rows.
        adapter.setList(reason);
        adapter.notifyDataSetChanged();
    }

    public void stopLoad() {
        // The catch covers calls that arrive before onCreateView has bound list.
        try {
            setLastUpdateTime();
            list.stopLoadMore();
            list.stopRefresh();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setLastUpdateTime() {
        String text = formatDateTime(System.currentTimeMillis());
        list.setRefreshTime(text);
    }

    private String formatDateTime(long time) {
        // A time of 0 gives an empty label instead of a formatted date.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }

    /**
     * Shows the user's head photo in the title's right image. A missing personal record, or a call
     * before the title is bound, raises a NullPointerException that is caught and only logged.
     */
    public void uploadPro() {
        try {
            title.setRightReceiveImgVisibility(View.VISIBLE, ManagerApplication.getInstance().getPersonal().getHead_photo());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
