/*
 * Lists the reports held by the hosting PatientDetailActivity. refresh copies the activity's
 * report list and four origin flags into a ReportListAdapter, and onCreateView runs it once right
 * after attaching the adapter. The public refresh, clickdownload and clicksharebtn let the host
 * push new data and forward item actions; the click methods do nothing until the adapter exists.
 */
package com.lorderex.marmot.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.ReportListAdapter;
import com.lorderex.marmot.ui.PatientDetailActivity;

public class ReportFragment extends Fragment{
    private ListView list;
    private View view;
    ReportListAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("likefragment","onActivityCreated");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report,null);
        initView(view);

        adapter = new ReportListAdapter(getActivity());
        list.setAdapter(adapter);
        refresh();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view){
        list = (ListView) view.findViewById(R.id.list);
    }

    public void refresh(){
        // list is null until onCreateView, so an earlier refresh does nothing; onCreateView
        // refreshes once the list exists.
        if(list!=null) {

            // Any NullPointerException in this block, for example from getActivity returning null
            // once detached, is caught and printed. A host that is not a PatientDetailActivity
            // throws ClassCastException instead, which is not caught.
            try {
                if (((PatientDetailActivity) getActivity()).getReportList() != null) {
                    adapter.setList(((PatientDetailActivity) getActivity()).getReportList());
                    // The four origin flags are read again from the activity on each refresh, so a
                    // change there appears on the next call.
                    adapter.setFrommainpage(((PatientDetailActivity) getActivity()).isFrommainpage());
                    adapter.setFromPatientFragment(((PatientDetailActivity) getActivity()).isFromPatientFragment());
                    adapter.setFromMoreFu(((PatientDetailActivity) getActivity()).isFromMoreFu());
                    adapter.setFromMoresearch(((PatientDetailActivity) getActivity()).isFromMoresearch());
                    adapter.notifyDataSetChanged();
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Before onCreateView the adapter is null and the click is dropped.
     */
    public void clickdownload(String report_code,String downurl){
        if(adapter!=null){
            adapter.clickdownload(report_code,downurl);
        }
    }

    public void clicksharebtn(int itemposition){
        if(adapter!=null){
            adapter.clicksharebtn(itemposition);
        }
    }
}
