/*
 * Shows the treatment, duration, curative effect and condition of one case record in four
 * TextViews bound in onCreateView. refresh fills them and ignores a null record.
 */
package com.lorderex.marmot.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorderex.marmot.R;
import com.lorderex.marmot.network.RealGetResponse;

public class RealsthirdFragment extends Fragment {
    View view;
    TextView rething;
    TextView retime;
    TextView retalk;
    TextView rekcontent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reals_third, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rething = (TextView) view.findViewById(R.id.re_thing);
        retime = (TextView) view.findViewById(R.id.re_time);
        retalk = (TextView) view.findViewById(R.id.re_talk);
        rekcontent = (TextView) view.findViewById(R.id.re_k_content);
    }

    //刷新dataline数据
    public void refresh(RealGetResponse.ReasonBean reason) {
        if (reason != null) {
            // Each value is joined to an empty string, so a null field shows as the word "null";
            // no placeholder helper or label is used.
            rething.setText("" + reason.getTherapeutic());
            retime.setText("" + reason.getDuration());
            retalk.setText( "" + reason.getCurative_effect());
            rekcontent.setText("" + reason.getCondition());
        }
    }
}
