/*
 * Builds the knowledge-base home screen. The title bar has no back button and has a right image
 * that logs an event and opens MineActivity. Below it is a grid of six entries, each tied to a
 * label, an icon, a target activity class and analytics event names, all handed to
 * MainGridViewAdapter. uploadPro later swaps the right image for the user's head photo.
 */
package com.lorderex.marmot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MainGridViewAdapter;
import com.lorderex.marmot.adapter.MainGridViewAdapter.MainGrid;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.ui.CaseListActivity;
import com.lorderex.marmot.ui.ChooseGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseHotGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseManyGeneTypeActivity;
import com.lorderex.marmot.ui.ChooseTestGeneTypeActivity;
import com.lorderex.marmot.ui.MineActivity;
import com.lorderex.marmot.ui.TargetSearchResultActivity;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends Fragment implements View.OnClickListener {
    View view;
    NoScrollGridView gv_child;
    MainGridViewAdapter adapter;
    Title title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.view = inflater.inflate(R.layout.fragment_knowledge, null);
        initView(view);
        title.setTitle("知识库");
        title.setBackVisibilityGONE();
        // The right image starts with an empty photo value. uploadPro fills it in later.
        title.setRightReceiveImgVisibility(View.VISIBLE, "");
        title.setRightReceiveImgOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.keepEvent("my_page", "MainFragment", "我的菜单", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(KnowledgeFragment.this.getActivity(), MineActivity.class);
                getActivity().startActivity(intent);
            }
        });
        adapter = new MainGridViewAdapter(getActivity());
        // The grid shows entries in the order they are added here.
        List<MainGrid> types = new ArrayList<MainGrid>();
        MainGrid comprehensive = new MainGrid();
        comprehensive.setText("综合检索");
        comprehensive.setRes(R.drawable.kno_1);
        comprehensive.setCls(ChooseManyGeneTypeActivity.class);
        comprehensive.setEventname("knowledge_all");
        comprehensive.setEventnamedetail("综合检索");
        types.add(comprehensive);

        MainGrid gene = new MainGrid();
        gene.setText("基因");
        gene.setRes(R.drawable.gene_icon);
        gene.setCls(ChooseGeneTypeActivity.class);
        // Unlike the other five entries, the gene entry has an empty event name.
        gene.setEventname("");
        gene.setEventnamedetail("基因");
        types.add(gene);

        MainGrid targetDrug = new MainGrid();
        targetDrug.setText("靶向药物");
        targetDrug.setRes(R.drawable.kno_2);
        targetDrug.setCls(TargetSearchResultActivity.class);
        targetDrug.setEventname("knowledge_meds");
        targetDrug.setEventnamedetail("靶向药物");
        types.add(targetDrug);

        MainGrid realCase = new MainGrid();
        realCase.setText("精准治疗案例");
        realCase.setRes(R.drawable.kno_3);
        realCase.setCls(CaseListActivity.class);
        realCase.setEventname("knowledge_reals");
        realCase.setEventnamedetail("精准治疗案例");
        types.add(realCase);

        MainGrid clinicalTrial = new MainGrid();
        clinicalTrial.setText("临床试验");
        clinicalTrial.setRes(R.drawable.kno_4);
        clinicalTrial.setCls(ChooseTestGeneTypeActivity.class);
        clinicalTrial.setEventname("knowledge_clinic");
        clinicalTrial.setEventnamedetail("临床试验");
        types.add(clinicalTrial);

        MainGrid hotSpot = new MainGrid();
        hotSpot.setText("热点变异");
        hotSpot.setRes(R.drawable.kno_5);
        hotSpot.setCls(ChooseHotGeneTypeActivity.class);
        hotSpot.setEventname("knowledge_hots");
        hotSpot.setEventnamedetail("热点变异");
        types.add(hotSpot);

        // The list is set on the adapter before the adapter is attached to the grid.
        adapter.setmList(types);
        gv_child.setAdapter(adapter);
        return view;
    }

    private void initView(View view) {
        gv_child = (NoScrollGridView) view.findViewById(R.id.gv_child);
        title = (Title) view.findViewById(R.id.title);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * This needs title to be bound by onCreateView and a personal record to be available. If
     * either is missing, the NullPointerException is caught and printed, and the right image is
     * left as it was.
     */
    public void uploadPro() {
        try{
            this.title.setRightReceiveImgVisibility(View.VISIBLE,
            ManagerApplication.getInstance().getPersonal().getHead_photo());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        
    }

}
