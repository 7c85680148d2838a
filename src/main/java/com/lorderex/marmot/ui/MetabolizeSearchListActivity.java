/*
 * Shows the result list for a drug-metabolism side-effect query. The DrugreverseListRequest comes
 * from the search form's intent; if present, it is sent through doList. The returned entries fill
 * a ListView through MetabolizeSearchListAdapter. The empty-state layout is hidden only when the
 * server reports success with at least one entry.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MetabolizeSearchListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DrugreverseListRequest;
import com.lorderex.marmot.network.DrugreverseListResponse;
import com.lorderex.marmot.view.Title;

/**
 * 药物代谢副作用查询结果页面
 * 
 */
public class MetabolizeSearchListActivity extends BaseFragmentActivity {

    Title title;// 标题栏
    ListView list;
    MetabolizeSearchListAdapter adapter;
    RelativeLayout none_report_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_targetlist);
        initView();

        title.setTitle("药物代谢副作用查询结果");
        adapter = new MetabolizeSearchListAdapter(this);
        list.setAdapter(adapter);

        DrugreverseListRequest request = (DrugreverseListRequest)getIntent().getSerializableExtra("DrugreverseListRequest");
        // Without a request in the intent, nothing is sent, no progress dialog opens and the list
        // stays empty.
        if (request != null) {
            doList(request);
        }
    }

    private void doList(DrugreverseListRequest request) {
        // The dialog shown here is closed at the top of handleSuccessResponse.
        showProgressDialog();
        makeJSONRequest(request, 0);
    }

    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {
        closeProgressDialog();

        if (tag.equals("order/Drugreverse/list.json")) {
            DrugreverseListResponse res = (DrugreverseListResponse)responseEntity;
            if (res.getError_code() == 0) {
                // A null reason and an empty one are treated alike: the empty-state layout appears
                // and the adapter keeps its previous list.
                if (res.getReason() != null && res.getReason().size() > 0) {
                    none_report_left.setVisibility(View.GONE);
                    adapter.setList(res.getReason());
                    adapter.notifyDataSetChanged();
                } else {
                    none_report_left.setVisibility(View.VISIBLE);
                }

            } else {
                // On an error code only a toast is shown; the empty-state layout keeps its current
                // visibility.
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title)findViewById(R.id.title);
        list = (ListView)findViewById(R.id.list);
        none_report_left = (RelativeLayout)findViewById(R.id.none_report_left);
    }

}
