/*
 * Runs the drug search handed over in the intent and shows the matching drugs in a grid, where the
 * user can mark several. Tapping the title's right image collects the agent_chi names of all
 * marked entries, posts them as a SelectEvent on the EventBus and returns RESULT_OK. That result
 * makes the calling search form close too. Results arrive in handleSuccessResponse, which fills
 * the adapter and toggles the empty-state layout. The adapter is attached before the request is
 * sent, so the grid exists when results come in.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MedicineSelectGridViewAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.entity.SelectEvent;
import com.lorderex.marmot.network.DrugEntity;
import com.lorderex.marmot.network.DrugfdaSearchRequest;
import com.lorderex.marmot.network.DrugfdaSearchResponse;
import com.lorderex.marmot.view.NoScrollGridView;
import com.lorderex.marmot.view.Title;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 药物选择页面
 * 
 */
public class MedicineSelectActivity extends BaseFragmentActivity {

    Title title;// 标题栏
    NoScrollGridView gvgene;
    MedicineSelectGridViewAdapter adapter;
    /**
     * Empty-state layout, shown when the search fails or returns no drugs.
     */
    RelativeLayout none_report_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicineselect);
        initView();
        adapter = new MedicineSelectGridViewAdapter(this);
        gvgene.setAdapter(adapter);
        // The request is built by the search form and carried as a Serializable extra under
        // "DrugfdaSearchRequest".
        DrugfdaSearchRequest request = (DrugfdaSearchRequest)getIntent().getSerializableExtra("DrugfdaSearchRequest");
        showProgressDialog();
        // The progress dialog opened just above is closed in handleSuccessResponse.
        makeJSONRequest(request);
        title.setTitle("选择药物条件");
        title.setRightImgVisibility(View.VISIBLE);
        title.setRightImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SelectEvent event = new SelectEvent();
                List<String> listmedical = new ArrayList<>();
                // Only marked entries are collected, in grid order; for example, with three drugs
                // shown and the first and third marked, the list holds those two names.
                for (DrugEntity entity : adapter.getmList()) {
                    if (entity.isSelected()) {
                        listmedical.add(entity.getAgent_chi());
                    }
                }
                if (listmedical.size() == 0) {
                    Toast.makeText(MedicineSelectActivity.this, "没有选择任何药物条件", Toast.LENGTH_SHORT).show();
                } else {
                    event.setMedical(listmedical);
                    EventBus.getDefault().post(event);
                    // RESULT_OK makes the search form, which waits on request code 3000, finish as
                    // well.
                    MedicineSelectActivity.this.setResult(RESULT_OK);
                    MedicineSelectActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // The dialog is closed for any tag, but only the drug-search endpoint's reply is
        // processed.
        if (tag.equals("order/Drugfda/search.json")) {
            DrugfdaSearchResponse response = (DrugfdaSearchResponse)responseEntity;
            if (response.getError_code() == 0) {
                if (response.getReason().size() == 0) {
                    none_report_left.setVisibility(View.VISIBLE);
                } else {
                    none_report_left.setVisibility(View.GONE);

                }
                // The adapter list is replaced even when the result is empty, so a new search
                // clears earlier results.
                adapter.setmList(response.getReason());
                adapter.notifyDataSetChanged();
            } else {
                // On a server error, the empty-state layout is shown and the server's message is
                // toasted; the grid keeps whatever it held before.
                none_report_left.setVisibility(View.VISIBLE);
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title)findViewById(R.id.title);
        gvgene = (NoScrollGridView)findViewById(R.id.gv_gene);
        none_report_left = (RelativeLayout)findViewById(R.id.none_report_left);
    }

}
