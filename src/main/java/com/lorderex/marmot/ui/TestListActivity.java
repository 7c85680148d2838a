/*
 * Shows a list of clinical trials fetched from the server, for either a search request or a gene
 * and tumor brief request carried in the launching Intent. onCreate reads the entry flags and
 * extras, attaches a header view, sets up the shared adapter, and then sends one request for each
 * extra that is present. handleSuccessResponse picks the reply by its action path and loads it
 * into that adapter. The two entry flags are passed to the adapter and also decide which analytics
 * event onResume records.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.TestListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.ClinicListRequest;
import com.lorderex.marmot.network.ClinicListResponse;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.SearchClinicRequest;
import com.lorderex.marmot.network.SearchClinicResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class TestListActivity extends BaseFragmentActivity {
    Title title;
    ListView list;
    TestListAdapter adapter;
    RelativeLayout none_report_left;
    LinearLayout top_layout;
    RelativeLayout top_bar;

    TextView tvename;
    TextView tvfirstc;
    TextView tvsecc;
    /**
     * Both default to false when the extra is missing. When both are true, onResume records only
     * the main-page event.
     */
    boolean frommainpage = false;
    boolean fromKnowledgepage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testlist);
        frommainpage = getIntent().getBooleanExtra("frommainpage", false);
        fromKnowledgepage = getIntent().getBooleanExtra("fromKnowledgepage", false);
        initView();
        // This is null when the screen is opened with a brief request instead. In that case
        // doSearch is skipped below.
        SearchClinicRequest request = (SearchClinicRequest) getIntent().getSerializableExtra("SearchClinicRequest");
        // The header is inflated and attached before initotherView binds its text views. The brief
        // branch below writes gene and tumor text into those views, so this order is required.
        View view = LinearLayout.inflate(this, R.layout.top_detail_layout, null);
        top_layout.addView(view);
        initotherView(view);

        // Defaults to true. TestSearchActivity passes false, which hides the header and top bar
        // and switches to the results title.
        boolean showhead = getIntent().getBooleanExtra("showhead", true);
        if (showhead) {
            top_layout.setVisibility(View.VISIBLE);
            top_bar.setVisibility(View.VISIBLE);
            title.setTitle("临床试验");
        } else {
            top_layout.setVisibility(View.GONE);
            top_bar.setVisibility(View.GONE);
            title.setTitle("临床试验查询结果");
        }
        // The adapter has to exist before any request is sent, because both response branches
        // write into it.
        adapter = new TestListAdapter(this);
        adapter.setFrommainpage(frommainpage);
        adapter.setFromKnowledgepage(fromKnowledgepage);
        list.setAdapter(adapter);
        if (request != null) {
            doSearch(request);

        }
        // This runs independently of the search extra. If both extras are present, two requests go
        // out and whichever reply arrives last replaces the list.
        GeneTumorBriefRequest r = (GeneTumorBriefRequest) getIntent().getSerializableExtra("GeneTumorBriefRequest");
        if (r != null) {
            doList(r);
            tvename.setText(r.getGENE_NAME());
            // An empty or null tumor type hides its label instead of showing a blank one. The
            // second type below is handled the same way.
            if (!android.text.TextUtils.isEmpty(r.getFIRST_TUMORTYPE())) {
                tvfirstc.setText(r.getFIRST_TUMORTYPE());
            } else {
                tvfirstc.setVisibility(View.GONE);
            }
            if (!android.text.TextUtils.isEmpty(r.getSECOND_TUMORTYPE())) {
                tvsecc.setText(r.getSECOND_TUMORTYPE());
            } else {
                tvsecc.setVisibility(View.GONE);
            }
        }
    }

    private void initotherView(View view) {
        tvename = (TextView) view.findViewById(R.id.tv_ename);
        tvfirstc = (TextView) view.findViewById(R.id.tv_firstc);
        tvsecc = (TextView) view.findViewById(R.id.tv_secc);
    }

    /**
     * Copies the gene name and both tumor types into a ClinicListRequest and sends it with request
     * code 0, the same code doSearch uses.
     */
    private void doList(GeneTumorBriefRequest r) {
        showProgressDialog();
        ClinicListRequest clinic = new ClinicListRequest();
        clinic.setGENE_NAME(r.getGENE_NAME());
        clinic.setFIRST_TUMORTYPE(r.getFIRST_TUMORTYPE());
        clinic.setSECOND_TUMORTYPE(r.getSECOND_TUMORTYPE());
        makeJSONRequest(clinic, 0);
    }

    private void doSearch(SearchClinicRequest request) {
        showProgressDialog();
        makeJSONRequest(request, 0);
    }

    /**
     * The progress dialog is closed first for every action. For search.json, error_code 0 with a
     * non-empty reason hides the empty placeholder and fills the list, while a null or empty
     * reason shows the placeholder. For list.json there is no empty check, so the placeholder's
     * visibility stays unchanged. Any non-zero error code in either branch shows the server msg as
     * a toast.
     */
    @Override
    public void handleSuccessResponse(String action,
            BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Clinic/search.json")) {
            SearchClinicResponse res = (SearchClinicResponse) responseEntity;
            if (res.getError_code() == 0) {
                if (res.getReason() != null && res.getReason().size() > 0) {
                    none_report_left.setVisibility(View.GONE);
                    adapter.setList(res.getReason());
                    adapter.notifyDataSetChanged();
                } else {
                    none_report_left.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("order/Clinic/list.json")) {
            ClinicListResponse response = (ClinicListResponse) responseEntity;
            if (response.getError_code() == 0) {
                adapter.setList(response.getReason());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (ListView) findViewById(R.id.list);
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
        top_bar = (RelativeLayout) findViewById(R.id.top_bar);
        none_report_left = (RelativeLayout) findViewById(R.id.none_report_left);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (frommainpage) {
            Utils.keepEvent("index_knowledge_search_clinic", "SearchDetailActivity", "临床试验列表", "", "", "", "", "", "",
                    "", "", "", "");
        } else if (fromKnowledgepage) {
            Utils.keepEvent("knowledge_all_search_result_clinic", "SearchDetailActivity", "临床试验列表", "", "", "", "", "", "",
                    "", "", "", "");
        }
    }
}
