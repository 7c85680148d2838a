/*
 * Shows the header facts of one case record: PMID, first- and second-level tumor types, gene
 * variant, variation sites, patient age and sex. onCreateView binds the seven TextViews, and
 * refresh writes into them, so refresh must come after view creation. A null record leaves the
 * previous text in place. Every value passes through Util.ischecknull before display, and five of
 * the seven get a fixed label in front.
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
import com.lorderex.marmot.utils.Util;

public class RealsFirstFragment extends Fragment {
    View view;

    TextView tvname;

    TextView tvtype1;

    TextView tvtype2;

    TextView tvtheory;

    TextView tvresult;

    TextView tvposition;

    TextView tvsex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reals_first, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvtype1 = (TextView) view.findViewById(R.id.tv_type1);
        tvtype2 = (TextView) view.findViewById(R.id.tv_type2);
        tvtheory = (TextView) view.findViewById(R.id.tv_theory);
        tvresult = (TextView) view.findViewById(R.id.tv_result);
        tvposition = (TextView) view.findViewById(R.id.tv_position);
        tvsex = (TextView) view.findViewById(R.id.tv_sex);
    }

    //刷新dataline数据
    public void refresh(RealGetResponse.ReasonBean reason) {
        if (reason != null) {
            tvname.setText("PMID：" + Util.ischecknull(reason.getPmid()));
            tvtype1.setText("一级肿瘤类型：" + Util.ischecknull(reason.getTumor_type_1()));
            tvtype2.setText("二级肿瘤类型：" + Util.ischecknull(reason.getTumor_type_2()));
            tvtheory.setText(Util.ischecknull(reason.getGene_var()));
            tvresult.setText(Util.ischecknull(reason.getVariation_sites()));
            // tvposition holds the patient age, not a position.
            tvposition.setText("患者年龄：" + Util.ischecknull(reason.getAge()));
            tvsex.setText("患者性别：" + Util.ischecknull(reason.getSex()));
        }
    }
}
