/*
 * Shows the hotspot variant list for one gene. onCreate reads the request object passed in the
 * intent, doList sends a list request through the base activity, and handleSuccessResponse fills
 * the adapter with one grouped item holding each returned pdot string. The full entity list is
 * kept in listpdot so the search box can filter locally on each edit or search action without
 * another request. Filtering replaces the adapter's contents with a single filtered item, and the
 * empty-state layout and header text swap visibility depending on whether anything matched.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.SampleAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.network.HotDotEntity;
import com.lorderex.marmot.network.HotdotListRequest;
import com.lorderex.marmot.network.HotdotListResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

import java.util.ArrayList;
import java.util.List;

public class HotListActivity extends BaseFragmentActivity {
    Title title;
    SampleAdapter adapter;
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Full unfiltered result list; it starts empty, so filtering before a response arrives finds
     * no matches and shows the empty-state layout.
     */
    List<HotDotEntity> listpdot = new ArrayList<>();
    TextView rttrxt;
    RelativeLayout searchlayout;
    boolean frommainpage;
    boolean fromKnowledgepage;
    RelativeLayout none_report_left;
    EditText et_search,etsearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotlist);
        // These source flags go to the adapter and also choose which analytics event onResume
        // records.
        frommainpage=getIntent().getBooleanExtra("frommainpage",false);
        fromKnowledgepage=getIntent().getBooleanExtra("fromKnowledgepage",false);
        initView();
        title.setTitle("热点变异查询结果");
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter=new SampleAdapter(this);
        adapter.setFrommainpage(frommainpage);
        adapter.setFromKnowledgepage(fromKnowledgepage);
        mRecyclerView.setAdapter(adapter);

        // Without this extra nothing is requested and the list stays empty.
        GeneTumorBriefRequest request = (GeneTumorBriefRequest) getIntent().getSerializableExtra("GeneTumorBriefRequest");
        if (request!=null){
            doList(request);
        }
    }

    private void doList(GeneTumorBriefRequest request) {
        // The progress dialog opened here is closed at the start of handleSuccessResponse.
        showProgressDialog();
        HotdotListRequest  hotdotListRequest=new HotdotListRequest();
        // Only the gene name is copied from the incoming request.
        hotdotListRequest.setGENE_NAME(request.getGENE_NAME());
        makeJSONRequest(hotdotListRequest,0);
    }
    /**
     *
     * @param url 接口url
     * @param responseEntity 返回消息填充的对象这里是HotdotListResponse
     */
    @Override
    public void handleSuccessResponse(String url,  BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Only this endpoint is handled; responses for any other url just close the dialog.
        if (url.equals("order/Hotspot/list.json")){
            if (((HotdotListResponse) responseEntity).getError_code()==0){
                // An empty pdot list hides both the header text and the search box, so no
                // filtering can be started.
                if (((HotdotListResponse) responseEntity).getReason().getPdotlist().size()==0){
                    none_report_left.setVisibility(View.VISIBLE);
                    rttrxt.setVisibility(View.GONE);
                    searchlayout.setVisibility(View.GONE);
                }else {
                    // Kept for searchtext, which filters this list rather than the adapter's
                    // current contents.
                    listpdot=((HotdotListResponse) responseEntity).getReason().getPdotlist();
                    SampleAdapter.HotItem item=new SampleAdapter.HotItem();
                    if (((HotdotListResponse) responseEntity).getReason()!=null){

                        // Collects each entity's pdot string, in response order, into the one item
                        // shown under the group heading.
                        List<String> temp=new ArrayList<String>();
                        for(HotDotEntity hotDotEntity:((HotdotListResponse) responseEntity).getReason().getPdotlist()){
                            temp.add(hotDotEntity.getPdot());
                        }
                        item.setList(temp);
                    }
                    item.setName("基因变异形式");
                    // searchtext clears the adapter's list before adding, whereas this path adds
                    // without clearing.
                    adapter.addItem(item);
                    none_report_left.setVisibility(View.GONE);
                    rttrxt.setVisibility(View.VISIBLE);
                    searchlayout.setVisibility(View.VISIBLE);
                    // The gene name stored here is read back from the adapter by searchtext.
                    adapter.setGene(((HotdotListResponse) responseEntity).getReason().getGene_name());
                    adapter.notifyDataSetChanged();
                }
            }else {
                Toast.makeText(this,((HotdotListResponse) responseEntity).getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title= (Title) findViewById(R.id.title);
        etsearch= (EditText) findViewById(R.id.et_search);
        none_report_left= (RelativeLayout) findViewById(R.id.none_report_left);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerlist);
        et_search= (EditText) findViewById(R.id.et_search);
        searchlayout=(RelativeLayout)findViewById(R.id.searchlayout);
        rttrxt=(TextView)findViewById(R.id.rttrxt);
        // The IME search action filters with the current text and hides the keyboard; returning
        // true marks the action consumed.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchtext(v.getText().toString());
                    InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    handled = true;
                }
                return  handled;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Filtering runs on every edit, so the list follows the text as it is typed.
                searchtext(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Matches each pdot case-insensitively as a substring of the query, e.g. "v600" keeps "V600E",
     * and an empty query keeps every entry. The result replaces the adapter's contents as a single
     * item. The empty-state layout shows when nothing matches, but the search box stays visible so
     * the query can still be edited.
     */
    private void searchtext(CharSequence s) {
        SampleAdapter.HotItem item=new SampleAdapter.HotItem();

        List<String> temps=new ArrayList<String>();
        for(HotDotEntity entity:listpdot){
            if (entity.getPdot().toLowerCase().contains(s.toString().toLowerCase())){
                temps.add(entity.getPdot());
            }
            item.setName("基因变异形式");
            item.setList(temps);
        }
        adapter.getList().clear();
        adapter.addItem(item);
        // Re-sets the gene the adapter already holds.
        adapter.setGene(adapter.getGene());
        if (temps.size()==0){
            none_report_left.setVisibility(View.VISIBLE);
            rttrxt.setVisibility(View.GONE);
        }else {
            none_report_left.setVisibility(View.GONE);
            rttrxt.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A page-view event is logged only when opened from the main page or the knowledge page,
        // and the main-page flag is checked first.
        if(frommainpage)
            Utils.keepEvent("index_knowledge_search_hots","SearchDetailActivity","热点变异列表","","","","","","","","","","");
        else if(fromKnowledgepage)
            Utils.keepEvent("knowledge_all_search_result_hots","SearchDetailActivity","热点变异列表","","","","","","","","","","");
    }

}
