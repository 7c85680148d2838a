/*
 * Shows the history text of one case record in a single TextView, which refresh fills after
 * onCreateView has bound it. A helper also styles an MTextView supplied by the caller.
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
import com.lorderex.marmot.view.MTextView;

public class RealsSecondFragment extends Fragment {
    View view;
    TextView recontent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reals_second, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recontent = (TextView) view.findViewById(R.id.re_content);
    }

    //刷新dataline数据
    public void refresh(RealGetResponse.ReasonBean reason) {
        if (reason != null) {
            // Joining with an empty string turns a null history into the literal text "null"
            // instead of throwing.
            recontent.setText("" + reason.getHistory());
        }
    }

    /**
     * Sets the text, a gray color and 10dp line spacing, then invalidates so the view redraws.
     * getResources needs the fragment to be attached to an activity.
     */
    public void setMText(MTextView tvcontent, String content) {
        //内容
        tvcontent.setMText("" + content);
        tvcontent.setTextColor(getResources().getColor(R.color.text_gray_normal));
        tvcontent.setLineSpacingDP(10);
        tvcontent.invalidate();
    }
}
