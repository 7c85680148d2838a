/*
 * Lists the genes that match a gene name and tumor categories taken from the GeneTumorBriefRequest
 * extra. onCreate adds a header showing those criteria and sets up a GeneListAdapter that is told
 * which entry screen opened the list. It then sends one list query, and handleSuccessResponse
 * hands the reply to the adapter. onResume reports the page through Utils.keepEvent under a key
 * chosen by the same entry flags.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.GeneListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneListRequest;
import com.lorderex.marmot.network.GeneListResponse;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class GeneListActivity extends BaseFragmentActivity {
    Title title;
    GeneListAdapter adapter;
    ListView list;

    TextView tvename;
    TextView tvfirstc;
    TextView tvsecc;
    LinearLayout top_layout;
    /**
     * Read once from the intent, passed to the adapter and checked again on every resume.
     */
    boolean frommainpage;
    boolean fromKnowledgepage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_genelist);
        initView();
        frommainpage=getIntent().getBooleanExtra("frommainpage",false);
        fromKnowledgepage=getIntent().getBooleanExtra("fromKnowledgepage",false);

        // The header is inflated without a parent and then added to top_layout, so its fields are
        // looked up on this view rather than on the activity.
        View view=LinearLayout.inflate(this,R.layout.top_detail_layout,null);
        top_layout.addView(view);
        initotherView(view);
        title.setTitle("基因");
        adapter=new GeneListAdapter(this);
        adapter.setFrommainpage(frommainpage);
        adapter.setFromKnowledgepage(fromKnowledgepage);
        list.setAdapter(adapter);

        // The extra is assumed present, because the getters below dereference it directly.
        GeneTumorBriefRequest geneTumorBriefRequest=(GeneTumorBriefRequest) getIntent().getSerializableExtra("GeneTumorBriefRequest");
        showProgressDialog();
        GeneListRequest geneListRequest=new GeneListRequest();
        geneListRequest.setGENE_NAME(geneTumorBriefRequest.getGENE_NAME());
        geneListRequest.setFIRST_TUMORTYPE(geneTumorBriefRequest.getFIRST_TUMORTYPE());
        geneListRequest.setSECOND_TUMORTYPE(geneTumorBriefRequest.getSECOND_TUMORTYPE());

        makeJSONRequest(geneListRequest,0);

        // The criteria shown here come from the request copied from the brief, not from the reply.
        tvename.setText(geneListRequest.getGENE_NAME());
        // An empty or null category hides its label instead of leaving a blank one. For example, a
        // brief with only a first category shows one label.
        if(!TextUtils.isEmpty(geneListRequest.getFIRST_TUMORTYPE())){
            tvfirstc.setText(geneListRequest.getFIRST_TUMORTYPE());
        }else{
            tvfirstc.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(geneListRequest.getSECOND_TUMORTYPE())){
            tvsecc.setText(geneListRequest.getSECOND_TUMORTYPE());
        }else {
            tvsecc.setVisibility(View.GONE);
        }
    }

    private void initotherView(View view) {
        tvename=(TextView) view.findViewById(R.id.tv_ename);
        tvfirstc=(TextView) view.findViewById(R.id.tv_firstc);
        tvsecc=(TextView) view.findViewById(R.id.tv_secc);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("order/Gene/list.json")) {
            GeneListResponse response = (GeneListResponse) responseEntity;
            if (response.getError_code() == 0) {
               // Replaces the adapter's whole list with the reply, and the notify call makes the
               // ListView redraw.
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
        top_layout=(LinearLayout) findViewById(R.id.top_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // frommainpage wins if both flags are set; with neither flag set, nothing is recorded.
        if(frommainpage){
            Utils.keepEvent("index_knowledge_search_gene","SearchDetailActivity","基因列表","","","","","","","","","","");
        }else if(fromKnowledgepage){
            Utils.keepEvent("knowledge_all_search_result_gene","SearchDetailActivity","基因列表","","","","","","","","","","");

        }

    }
}
