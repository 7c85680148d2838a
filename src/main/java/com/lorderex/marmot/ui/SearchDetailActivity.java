/*
 * Shows how many genes, tumours, clinical trials, hotspot variants, drug entries and treatment
 * cases match a gene/tumour query passed in by the caller. onCreate reads the serialized
 * GeneTumorBriefRequest from the "request" extra. It fills an inflated header with the gene name
 * and up to two tumour types, then sends that request. handleSuccessResponse makes one
 * SearchListAdapter.Entity per category from the returned counts, each with an icon, a list
 * activity class, and an analytics event name chosen by the caller flags. The hotspot and drug
 * rows appear only when the query has a gene name, so the list holds either four or six rows.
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
import com.lorderex.marmot.adapter.SearchListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.GeneTumorBriefResponse;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActivity extends BaseFragmentActivity {
    Title title;
    ListView list;
    LinearLayout top_layout;
    TextView tvename;
    TextView tvfirstc;
    TextView tvsecc;
    GeneTumorBriefRequest request;
    /**
     * Caller flags read from the intent. frommainpage wins when both are set; when neither is set,
     * the rows get no event name and the adapter gets neither flag.
     */
    boolean frommainpage;
    boolean fromKnowledgepage;
    SearchListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchdetail);
        initView();
        // The header comes from its own layout and is added into top_layout, so its text views
        // must be looked up on the inflated view rather than on the activity.
        View view = LinearLayout.inflate(this, R.layout.top_detail_layout, null);
        top_layout.addView(view);
        initotherView(view);

        // The request is required: tvename is filled from it straight away, so the caller must
        // pass a "request" extra.
        request = (GeneTumorBriefRequest) getIntent().getSerializableExtra("request");
        frommainpage = getIntent().getBooleanExtra("frommainpage", false);
        fromKnowledgepage = getIntent().getBooleanExtra("fromKnowledgepage", false);
        tvename.setText(request.getGENE_NAME());
        // An empty or missing tumour type hides its label instead of showing a blank one.
        if (!TextUtils.isEmpty(request.getFIRST_TUMORTYPE())) {
            tvfirstc.setText(request.getFIRST_TUMORTYPE());
        } else {
            tvfirstc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(request.getSECOND_TUMORTYPE())) {
            tvsecc.setText(request.getSECOND_TUMORTYPE());
        } else {
            tvsecc.setVisibility(View.GONE);
        }

        doSearch(request);
        title.setTitle("综合检索结果");
        adapter = new SearchListAdapter(this);
        list.setAdapter(adapter);
    }

    private void initotherView(View view) {
        tvename = (TextView) view.findViewById(R.id.tv_ename);
        tvfirstc = (TextView) view.findViewById(R.id.tv_firstc);
        tvsecc = (TextView) view.findViewById(R.id.tv_secc);
    }

    private void doSearch(GeneTumorBriefRequest request) {
        showProgressDialog();
        makeJSONRequest(request, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Only the gene_tumor_brief response is handled; other actions are ignored, though the
        // progress dialog is closed for every response.
        if (action.equals("order/Search/gene_tumor_brief.json")) {
            GeneTumorBriefResponse search = (GeneTumorBriefResponse) responseEntity;
            if (search.getError_code() == 0) {
                List<SearchListAdapter.Entity> ss = new ArrayList<>();
                // One entity variable is reused: each block creates a fresh Entity, fills it and
                // adds it. The resulting order is gene, tumour, trial, then the optional hotspot
                // and drug rows, then case.
                SearchListAdapter.Entity entity = new SearchListAdapter.Entity();
                entity.setType("基因");
                entity.setRes(R.drawable.re1);
                entity.setCount(search.getReason().getGenenumber());
                entity.setCls(GeneListActivity.class);
                entity.setEyentnameDetail("基因列表");
                if (frommainpage) {
                    entity.setEventName("index_knowledge_search_gene");
                } else if (fromKnowledgepage) {

                    entity.setEventName("knowledge_all_search_result_gene");
                }
                ss.add(entity);
                entity = new SearchListAdapter.Entity();
                entity.setType("肿瘤");
                entity.setRes(R.drawable.re2);
                entity.setCount(search.getReason().getTumournumber());
                entity.setCls(CaListActivity.class);
                entity.setEyentnameDetail("肿瘤列表");
                if (frommainpage) {
                    entity.setEventName("index_knowledge_search_tumor");
                } else if (fromKnowledgepage) {

                    entity.setEventName("knowledge_all_search_result_tumor");
                }
                ss.add(entity);
                entity = new SearchListAdapter.Entity();
                entity.setType("临床试验");
                entity.setRes(R.drawable.re3);
                entity.setCount(search.getReason().getClinicnumber());
                entity.setCls(TestListActivity.class);
                entity.setEyentnameDetail("临床试验列表");
                if (frommainpage) {
                    entity.setEventName("index_knowledge_search_clinic");
                } else if (fromKnowledgepage) {

                    entity.setEventName("knowledge_all_search_result_clinic");
                }
                ss.add(entity);
                // Hotspot variant and drug rows depend on a gene being named. With only tumour
                // types in the query they are left out, giving four rows instead of six.
                if (!TextUtils.isEmpty(request.getGENE_NAME())) {
                    entity = new SearchListAdapter.Entity();
                    entity.setType("热点变异");
                    entity.setRes(R.drawable.re4);
                    entity.setCount(search.getReason().getHotspotnumber());
                    entity.setCls(HotListActivity.class);
                    entity.setEyentnameDetail("热点变异列表");
                    if (frommainpage) {
                        entity.setEventName("index_knowledge_search_hots");
                    } else if (fromKnowledgepage) {

                        entity.setEventName("knowledge_all_search_result_hots");
                    }
                    ss.add(entity);
                    entity = new SearchListAdapter.Entity();
                    entity.setType("药物相关");
                    entity.setRes(R.drawable.re5);
                    entity.setCount(search.getReason().getDrugnumber());
                    entity.setCls(MedicineListActivity.class);
                    entity.setEyentnameDetail("药物相关列表");
                    if (frommainpage) {
                        entity.setEventName("index_knowledge_search_result_meds");
                    } else if (fromKnowledgepage) {

                        entity.setEventName("knowledge_all_search_result_meds");
                    }
                    ss.add(entity);
                }
                entity = new SearchListAdapter.Entity();
                entity.setType("精准治疗案例");
                entity.setRes(R.drawable.re6);
                entity.setCls(CaseListActivity.class);
                entity.setCount(search.getReason().getRealcasenumber());
                entity.setEyentnameDetail("精准治疗案例列表");
                if (frommainpage) {
                    entity.setEventName("index_knowledge_search_result_reals");
                } else if (fromKnowledgepage) {

                    entity.setEventName("knowledge_all_search_result_reals");
                }
                ss.add(entity);
                // Only one flag is passed to the adapter, with the main-page one taking
                // precedence, the same order used to pick event names above.
                if (frommainpage) {
                    adapter.setFrommainpage(frommainpage);
                } else if (fromKnowledgepage) {
                    adapter.setFromKnowledgepage(fromKnowledgepage);
                }
                adapter.setList(ss);

                // The adapter also receives the request attached to the response, together with
                // the rows.
                adapter.setRequest((GeneTumorBriefRequest) search.getRequest());
                adapter.notifyDataSetChanged();
            } else {
                // A non-zero error code shows the server message and leaves the list unchanged.
                Toast.makeText(this, search.getMsg(), Toast.LENGTH_SHORT).show();
            }


        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (ListView) findViewById(R.id.list);
        top_layout = (LinearLayout) findViewById(R.id.top_layout);
    }
}
