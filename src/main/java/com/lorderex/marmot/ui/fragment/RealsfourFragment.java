/*
 * Lists the entries returned by getFu for one case record, through a RealsfourAdapter attached to
 * the list when the view is created. refresh swaps in the new entries and notifies the adapter; a
 * null record is ignored.
 */
package com.lorderex.marmot.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.RealsfourAdapter;
import com.lorderex.marmot.network.RealGetResponse;

public class RealsfourFragment extends Fragment {
    View view;
    ListView list;
    RealsfourAdapter realsfourAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reals_four, null);
        initView(view);
        // The adapter is created here, so calling refresh before onCreateView would find it null.
        realsfourAdapter = new RealsfourAdapter(getActivity());
        list.setAdapter(realsfourAdapter);
        return view;
    }

    private void initView(View view) {
        list = (ListView) view.findViewById(R.id.list);
    }

    //刷新dataline数据
    public void refresh(RealGetResponse.ReasonBean reason) {
        if (reason != null) {
            realsfourAdapter.setList(reason.getFu());
            realsfourAdapter.notifyDataSetChanged();
        }
    }
}
