/*
 * Collects up to three search criteria: a gene name, a first-level tumor type and a second-level
 * tumor type. Each is filled in by launching a picker screen and writing its answer back into a
 * text view in onActivityResult. The search button packs the filled values into a
 * GeneTumorBriefRequest and opens SearchDetailActivity with it. The second-level picker only opens
 * once a first-level value is set, and changing the first-level value clears the second. Every
 * pick, every search and every resume logs an event through Utils.keepEvent.
 */
package com.lorderex.marmot.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GeneTumorBriefRequest;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.Title;

public class ManySearchActivity extends BaseFragmentActivity implements View.OnClickListener{
    Title title;
    ImageView imglogo;
    TextView ettype; //基因类型
    TextView tvfirstca; //一级分类
    RelativeLayout rlfirstca;
    TextView tvsecca;
    RelativeLayout rlsecca;
    Button btnsearch;
    RelativeLayout et_type_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_many_search);
        initView();
        title.setTitle("综合检索");
    }
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }
    /**
     * Binds the views and routes clicks on the three selector rows and the search button through
     * this activity's single onClick switch.
     */
    private void initView() {
        title=(Title)findViewById(R.id.title);
        imglogo=(ImageView)findViewById(R.id.img_logo);
        ettype=(TextView)findViewById(R.id.et_type);
        tvfirstca=(TextView)findViewById(R.id.tv_firstca);
        rlfirstca=(RelativeLayout)findViewById(R.id.rl_firstca);
        tvsecca=(TextView)findViewById(R.id.tv_secca);
        rlsecca=(RelativeLayout)findViewById(R.id.rl_secca);
        btnsearch=(Button)findViewById(R.id.btn_search);
        et_type_layout=(RelativeLayout)findViewById(R.id.et_type_layout);
        rlfirstca.setOnClickListener(this);
        rlsecca.setOnClickListener(this);
        btnsearch.setOnClickListener(this);
        et_type_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Request codes 1000, 2000 and 3000 tie each picker to the branch in onActivityResult that
        // writes its answer back, so a code changed here must be changed there too.
        switch (v.getId()) {
            case R.id.rl_firstca:
                Utils.keepEvent("knowledge_all_first_tumortype", "ManySearchActivity", "选择一级肿瘤", "", "", "", "", "", "", "", "", "", "");
                Intent intent=new Intent(ManySearchActivity.this,FirstCaActivity2.class);
                // Passes the first-level value currently shown under "select", so the picker
                // receives the existing choice.
                intent.putExtra("select",tvfirstca.getText().toString());
                startActivityForResult(intent,1000);
                break;
            case R.id.rl_secca:
                Utils.keepEvent("knowledge_all_second_tumortype", "ManySearchActivity", "选择二级肿瘤", "", "", "", "", "", "", "", "", "", "");
                // A second-level pick is made under a chosen first-level type, which is sent as
                // "type". With no first-level value, only a toast appears and no picker starts.
                if (TextUtils.isEmpty(tvfirstca.getText().toString())) {
                    Toast.makeText(ManySearchActivity.this, "请先选择一级分类", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent1=new Intent(ManySearchActivity.this,FirstCaActivity2.class);
                    intent1.putExtra("sec",true);
                    intent1.putExtra("type",tvfirstca.getText().toString());
                    intent1.putExtra("select",tvsecca.getText().toString());
                    startActivityForResult(intent1,2000);
                }
                break;
            case R.id.btn_search:

                // The search runs when at least one of the three fields is non-empty. For example,
                // with only a gene name filled, it still searches and sends empty strings for both
                // tumor types.
                if (TextUtils.isEmpty(ettype.getText().toString())&&TextUtils.isEmpty(tvfirstca.getText().toString())&&TextUtils.isEmpty(tvsecca.getText().toString())) {
                    Toast.makeText(ManySearchActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                }
                else{
                    Utils.keepEvent("knowledge_all_btnSubmit", "ManySearchActivity", "知识库搜索", "", "", ettype.getText().toString(), tvfirstca.getText().toString(), tvsecca.getText().toString(), "", "", "", "", "");
                    GeneTumorBriefRequest request=new GeneTumorBriefRequest();
                    request.setGENE_NAME(ettype.getText().toString());
                    request.setFIRST_TUMORTYPE(tvfirstca.getText().toString());
                    request.setSECOND_TUMORTYPE(tvsecca.getText().toString());
                    // The request object itself travels in the intent, so GeneTumorBriefRequest
                    // must be Serializable or Parcelable for putExtra to accept it.
                    Intent in=new Intent(ManySearchActivity.this,SearchDetailActivity.class);
                    in.putExtra("fromKnowledgepage",true);
                    in.putExtra("request",request);
                    startActivity(in);
                }
                break;
            case R.id.et_type_layout:
                Utils.keepEvent("knowledge_all_gene", "ManySearchActivity", "选择基因", "", "", "", "", "", "", "", "", "", "");
                Intent intent2=new Intent(ManySearchActivity.this,ChooseGeneTypeActivity.class);
                intent2.putExtra("select",ettype.getText().toString());
                startActivityForResult(intent2,3000);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1000&&resultCode== Activity.RESULT_OK){
            String select=data.getStringExtra("selected");
            String old=tvfirstca.getText().toString();
            // The picker's "取消选择" entry is turned into an empty string, which clears the field
            // instead of displaying that text.
            if(select.equals("取消选择")){
                select="";
            }
            tvfirstca.setText(select);

            // The second level is cleared only when the first-level value really changed.
            // Re-picking the same type keeps it, while picking a different one empties it, so a
            // second-level choice made under the old type does not carry over.
            if(!select.equals(old)){
                tvsecca.setText("");
            }
        }
        else if(requestCode==2000&&resultCode== Activity.RESULT_OK){
            String select=data.getStringExtra("selected");
            if(select.equals("取消选择")){
                select="";
            }
            tvsecca.setText(select);
        }
        else if(requestCode==3000&&resultCode== Activity.RESULT_OK){
            String select=data.getStringExtra("selected");
            if(select.equals("取消选择")){
                select="";
            }
            ettype.setText(select);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page view each time the screen comes to the front, which includes every return
        // from a picker.
        Utils.keepEvent("knowledge_all", "ManySearchActivity", "综合检索", "", "", "", "", "", "", "", "", "", "");
    }
}
