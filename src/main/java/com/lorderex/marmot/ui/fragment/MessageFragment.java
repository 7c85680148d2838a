/*
 * Builds the patient search tab from the consultation layout and turns three taps into screen
 * launches: the title bar's right text opens the contact list, the custom entry opens custom
 * search, and the auto entry opens patient matching with a prepared request. Each onCreateView
 * inflates a fresh view, looks up its widgets through initView and only then attaches the
 * listeners, since they hang on the fields initView fills.
 */
package com.lorderex.marmot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.ui.ContactListActivity;
import com.lorderex.marmot.ui.CustomSearchActivity;
import com.lorderex.marmot.ui.MatchPatientActivity;
import com.lorderex.marmot.view.Title;

/**
 * Patient search tab: the fragment form of SearchPatientActivity. One entry matches patients
 * automatically, the other opens the custom search; the title bar opens the contact list.
 */
public class MessageFragment extends Fragment {
    private View view;
    Title title;
    RelativeLayout btnauto;
    RelativeLayout btncustom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the fragment manager adds
        // the returned view itself.
        view = inflater.inflate(R.layout.activity_consultation, null);
        // Must run before the title and buttons below are used, or those fields are still null.
        initView(view);
        title.setTitle("患者检索");
        // A tab page has nothing to go back to.
        title.setBackVisibilityGONE();
        // The contact list is reached from this tab, by the title bar's right text.
        title.setRightText("通讯录");
        title.setRightVisibility(View.VISIBLE);
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ContactListActivity.class));
            }
        });
        btncustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CustomSearchActivity.class);
                // Tells CustomSearchActivity that it was opened from this tab.
                intent.putExtra("MessageFragment", true);
                startActivity(intent);
            }
        });
        btnauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MatchPatientActivity.class);
                // The search request is built here rather than in the next screen; SEARCH_TYPE
                // "auto" selects automatic matching.
                MatchingPatientRequest request = new MatchingPatientRequest();
                request.setSEARCH_TYPE("auto");
                // putExtra with an object compiles only for Serializable or Parcelable types, so
                // the whole request travels in the intent.
                intent.putExtra("MatchingPatientRequest", request);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Fills the fields that onCreateView's listeners depend on.
     */
    private void initView(View root) {
        title = (Title) root.findViewById(R.id.title);
        btnauto = (RelativeLayout) root.findViewById(R.id.btn_auto);
        btncustom = (RelativeLayout) root.findViewById(R.id.btn_custom);
    }
}
