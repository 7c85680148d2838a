/*
 * Runs the gene list query passed in by the search screen and shows the matches in a grid whose
 * entries can be marked as selected. The title's right image confirms the choice. It posts the
 * names of the marked entries as a SelectEvent on the default EventBus. It then finishes with
 * RESULT_OK, which makes GeneSearchActivity finish too. An empty result or an error reply shows
 * the none_report_left view.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.GeneSelectGridViewAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.entity.SelectEvent;
import com.lorderex.marmot.network.GeneListRequest;
import com.lorderex.marmot.network.GeneListResponse;
import com.lorderex.marmot.view.NoScrollGridView;
import com.lorderex.marmot.view.Title;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GeneSelectActivity extends BaseFragmentActivity {
    Title title;
    NoScrollGridView gvgene;
    RelativeLayout none_report_left;
    GeneSelectGridViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geneselect);
        initView();
        adapter=new GeneSelectGridViewAdapter(this);

        gvgene.setAdapter(adapter);
        GeneListRequest geneListRequest = (GeneListRequest) getIntent().getSerializableExtra("GeneListRequest");

        showProgressDialog();
        // This call has no extra 0 argument, unlike the one in the list screens, but the reply is
        // still matched by the list action path.
        makeJSONRequest(geneListRequest);

        title.setTitle("选择基因条件");
        title.setRightImgVisibility(View.VISIBLE);
        title.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectEvent event=new SelectEvent();
                List<String> list=new ArrayList<>();
                // Selection is read from each response entity's isSelected flag, in the adapter's
                // list order.
                List<GeneListResponse.ReasonEntity> temp=adapter.getmList();
                for(GeneListResponse.ReasonEntity entity:temp){
                    if(entity.isSelected()){
                        list.add(entity.getGene_name());
                    }
                }

                // With nothing marked, the screen stays open and no event is posted.
                if(list.size()==0){
                    Toast.makeText(GeneSelectActivity.this, "没有选择任何基因条件", Toast.LENGTH_SHORT).show();
                }else {
                    event.setGene(list);
                    // Subscribers receive the names in grid order. For example, marking the first
                    // and third of three entries posts a list holding those two names.
                    EventBus.getDefault().post(event);
                    GeneSelectActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Gene/list.json")) {
            GeneListResponse response = (GeneListResponse) responseEntity;
            if (response.getError_code() == 0) {
                // Assumes reason is non-null on success. With zero entries the empty view shows,
                // and the grid is still reset to the empty list.
                if(response.getReason().size()==0){
                    none_report_left.setVisibility(View.VISIBLE);
                }else{
                    none_report_left.setVisibility(View.GONE);
                }
                adapter.setmList(response.getReason());
                adapter.notifyDataSetChanged();

            } else {
                // On an error the grid keeps whatever it showed before.
                none_report_left.setVisibility(View.VISIBLE);
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }

    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        gvgene=(NoScrollGridView)findViewById(R.id.gv_gene);
        none_report_left=(RelativeLayout)findViewById(R.id.none_report_left);
    }

}
