/*
 * Shows matching-patient entries in a ListView. The hosting code supplies the data through
 * refresh, which builds a new MatchPatientListAdapter and attaches it on every call. setReason
 * only stores the list and does not update the view.
 */
package com.lorderex.marmot.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MatchPatientListAdapter;
import com.lorderex.marmot.network.MatchingPatientResponse.ReasonEntity;

import java.util.List;

public class ConsultationFragment extends Fragment {
    LinearLayout scrollview;
    RelativeLayout btncustom;
    RelativeLayout btnauto;
    List<ReasonEntity> reason;
    private View view;
    ListView listView;
    MatchPatientListAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("likefragment", "onActivityCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without a parent, and the root is kept in view.
        view = inflater.inflate(R.layout.fragment_consultation, null);
        initView(view);
        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View root) {
        listView = (ListView) root.findViewById(R.id.list);
    }

    public List<ReasonEntity> getReason() {
        return reason;
    }

    public void setReason(List<ReasonEntity> reason) {
        this.reason = reason;
    }

    /**
     * Requires onCreateView to have run first, because listView is bound there. The passed list
     * also replaces the stored reason field.
     */
    public void refresh(List<ReasonEntity> reason) {
        this.reason = reason;
        adapter = new MatchPatientListAdapter(getActivity());
        adapter.setList(reason);
        listView.setAdapter(adapter);
    }

}
