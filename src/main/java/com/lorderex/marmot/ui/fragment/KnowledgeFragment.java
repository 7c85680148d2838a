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

/**
 * Knowledge-base home. It shows a grid of entries, each with an icon, a target activity and event
 * names for the adapter.
 */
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
        // Shown with an empty photo string at first. uploadPro later swaps in the user's head
        // photo.
        title.setRightReceiveImgVisibility(View.VISIBLE, "");
        title.setRightReceiveImgOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This event is logged under the name "MainFragment", not this class.
                Utils.keepEvent("my_page", "MainFragment", "我的菜单", "", "", "", "", "", "", "", "", "", "");
                Intent intent = new Intent(KnowledgeFragment.this.getActivity(), MineActivity.class);
                getActivity().startActivity(intent);
            }
        });
        adapter = new MainGridViewAdapter(getActivity());
        // Insertion order here is the order the grid shows the entries.
        List<MainGrid> types = new ArrayList<MainGrid>();
        MainGrid g1 = new MainGrid();
        g1.setText("综合检索");
        g1.setRes(R.drawable.kno_1);
        g1.setCls(ChooseManyGeneTypeActivity.class);
        g1.setEventname("knowledge_all");
        g1.setEventnamedetail("综合检索");
        types.add(g1);

        MainGrid g11 = new MainGrid();
        g11.setText("基因");
        g11.setRes(R.drawable.gene_icon);
        g11.setCls(ChooseGeneTypeActivity.class);
        // The gene entry has an empty event name, while every other entry carries one.
        g11.setEventname("");
        g11.setEventnamedetail("基因");
        types.add(g11);

        MainGrid g12 = new MainGrid();
        g12.setText("靶向药物");
        g12.setRes(R.drawable.kno_2);
        g12.setCls(TargetSearchResultActivity.class);
        g12.setEventname("knowledge_meds");
        g12.setEventnamedetail("靶向药物");
        types.add(g12);

        MainGrid g13 = new MainGrid();
        g13.setText("精准治疗案例");
        g13.setRes(R.drawable.kno_3);
        g13.setCls(CaseListActivity.class);
        g13.setEventname("knowledge_reals");
        g13.setEventnamedetail("精准治疗案例");
        types.add(g13);

        MainGrid g14 = new MainGrid();
        g14.setText("临床试验");
        g14.setRes(R.drawable.kno_4);
        g14.setCls(ChooseTestGeneTypeActivity.class);
        g14.setEventname("knowledge_clinic");
        g14.setEventnamedetail("临床试验");
        types.add(g14);

        MainGrid g15 = new MainGrid();
        g15.setText("热点变异");
        g15.setRes(R.drawable.kno_5);
        g15.setCls(ChooseHotGeneTypeActivity.class);
        g15.setEventname("knowledge_hots");
        g15.setEventnamedetail("热点变异");
        types.add(g15);

        // The full list is given to the adapter before it is attached to the grid.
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
     * Sets the right image to the personal head photo. A NullPointerException is caught and only
     * printed, leaving the image unchanged. This covers title being null before onCreateView, or a
     * missing personal record.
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
