/*
 * Manages the order groups of one trial, identified by the trialscode and trialsid extras: it
 * lists them, adds one by patient name, and deletes one on request. The title button opens a
 * dialog whose name field is capped at 18 UTF-8 bytes. A confirmed name goes to
 * createTrialsOrders, and a successful create triggers a fresh getTrialsOrders. Deletion starts in
 * the public deleteMsg, which records the row position in deleteid. handleSuccessResponse tells
 * the three responses apart by action path and removes that row only after the server confirms.
 * Every response then closes the refresh indicators.
 */
package com.lorderex.marmot.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MyOrderListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.CreateTrialsOrdersRequest;
import com.lorderex.marmot.network.CreateTrialsOrdersResponse;
import com.lorderex.marmot.network.DelOrderToTrialsGroupsRequest;
import com.lorderex.marmot.network.DeleteAnswerResponse;
import com.lorderex.marmot.network.TrialsOrdersRequest;
import com.lorderex.marmot.network.TrialsOrdersResponse;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class MyOrderListActivity extends BaseFragmentActivity {

    RelativeLayout nonereportleft;
    Title title;
    XListView list;
    MyOrderListAdapter myOrderListAdapter;

    /**
     * Read once from the launching Intent; both are null if the extras are absent, and both are
     * sent with every list and create request.
     */
    String trialscode, trialsid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orderlist);
        initView();
        trialscode = getIntent().getStringExtra("trialscode");
        trialsid = getIntent().getStringExtra("trialsid");
        title.setTitle("订单附件组");
        title.setRightVisibility(View.VISIBLE);
        title.setRightText("新增");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inflated again on each tap, so each dialog starts with an empty name field.
                RelativeLayout loginForm = (RelativeLayout) getLayoutInflater().inflate(R.layout.claim_ground, null);
                final EditText patientname = (EditText) loginForm.findViewById(R.id.patientname);
                patientname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        try {
                            // The limit counts UTF-8 bytes, not characters: six CJK characters at
                            // 3 bytes each make 18 and pass, and a seventh makes 21 and is
                            // removed.
                            if (editable.toString().getBytes("UTF-8").length > 18) {//判断字符长度是否符合
                                // Removes only the last character. The deletion changes the
                                // Editable again, which fires afterTextChanged again, so the check
                                // repeats until the text fits.
                                editable.delete(editable.length() - 1, editable.length());//删除不合规则得字符
                                Toast.makeText(MyOrderListActivity.this, "超过最大字数", Toast.LENGTH_SHORT).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The positive button gets a null listener here and its real one after show(),
                // because getButton returns null before the dialog is shown; handled this way, a
                // tap with an empty name leaves the dialog open.
                final AlertDialog dialog = new AlertDialog.Builder(MyOrderListActivity.this, AlertDialog.THEME_HOLO_LIGHT).setView(loginForm).setPositiveButton("确定", null).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A name made only of whitespace trims to empty and is rejected the same
                        // way.
                        if (patientname.getText().toString().trim().equals("")) {
                            Toast.makeText(MyOrderListActivity.this, "请您输入患者姓名", Toast.LENGTH_SHORT).show();
                        } else {
                            Handler handler = new Handler();
                            // The Handler is created on the main thread, so createTrialsOrders
                            // runs on that thread's queue after this click handler returns and the
                            // dialog is dismissed; the name is read again at that moment.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    createTrialsOrders(patientname.getText().toString().trim());
                                }
                            });
                            dialog.dismiss();
                        }
                    }
                });
            }
        });


        myOrderListAdapter = new MyOrderListAdapter(this);
        list.setAdapter(myOrderListAdapter);
        // An empty adapter shows the none_report_left view, so the success handler never toggles
        // it.
        list.setEmptyView(findViewById(R.id.none_report_left));
        list.setPullLoadEnable(false);//设置是否可以加载更多
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {//下拉刷新
                getTrialsOrders();

            }

            @Override
            public void onLoadMore() {//加载更多

            }


            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });

        getTrialsOrders();
    }

    /**
     * The response comes back through handleSuccessResponse under
     * trials/Trials/createTrialsOrders.json.
     */
    private void createTrialsOrders(String patientmane) {

        this.showProgressDialog();
        CreateTrialsOrdersRequest r = new CreateTrialsOrdersRequest();
        r.setTRIALSID(trialsid);
        r.setTRIALSCODE(trialscode);
        r.setPATIENT_NAME(patientmane);
        this.makeJSONRequest(r, Request.Method.GET);
    }

    /**
     * Called on the first load, on pull-to-refresh and after each successful create, so the
     * adapter is always filled from the server.
     */
    private void getTrialsOrders() {
        this.showProgressDialog();
        TrialsOrdersRequest r = new TrialsOrdersRequest();
        r.setTRIALSID(trialsid);
        r.setTRIALSCODE(trialscode);
        this.makeJSONRequest(r, Request.Method.GET);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        this.closeProgressDialog();
        if (action.equals("trials/Trials/getTrialsOrders.json")) {
            TrialsOrdersResponse response = (TrialsOrdersResponse) responseEntity;
            if (response.getError_code() == 0) {
                List<TrialsOrdersResponse.ReasonBean> reason = response.getReason();
                // A null reason leaves the current rows on screen instead of clearing them.
                if (reason != null) {
                    myOrderListAdapter.setList(reason);
                    myOrderListAdapter.notifyDataSetChanged();
                }
            }
        } else if (action.equals("trials/Trials/createTrialsOrders.json")) {
            CreateTrialsOrdersResponse response = (CreateTrialsOrdersResponse) responseEntity;
            if (response.getError_code() == 0) {
                // On success the whole list is fetched again rather than the new row being added
                // locally, and the server's reason text is shown as the message.
                getTrialsOrders();
                Toast.makeText(MyOrderListActivity.this, response.getReason(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyOrderListActivity.this, "新增失败，请重试", Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("trials/Trials/delOrderToTrialsGroups.json")) {
            DeleteAnswerResponse res = (DeleteAnswerResponse) responseEntity;
            if (res.getError_code() == 0) {
                // Removes the row at the position most recently passed to deleteMsg.
                myOrderListAdapter.delete(deleteid);
                Toast.makeText(MyOrderListActivity.this, res.getReason(), Toast.LENGTH_SHORT).show();
            } else {
                // On failure the server's msg is shown and the row stays in the list.
                Toast.makeText(MyOrderListActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every success callback, whichever of the three actions it is, so the refresh
        // indicator closes after a create or delete as well.
        Util.setLastUpdateTime(list);
        list.stopRefresh();
        list.stopLoadMore();

    }


    private void initView() {
        title = (Title) findViewById(R.id.title);
        list = (XListView) findViewById(R.id.list);
        nonereportleft = (RelativeLayout) findViewById(R.id.none_report_left);
    }

    /**
     * Position of the row whose delete request is pending, set by deleteMsg and read when
     * delOrderToTrialsGroups.json succeeds.
     */
    int deleteid;
    /**
     * Public entry point for removing an order: the server is asked first, and the local row is
     * removed only when the success response arrives.
     */
    public void deleteMsg(String trials_order_id, int position) {
        deleteid=position;
        this.showProgressDialog();
        DelOrderToTrialsGroupsRequest r = new DelOrderToTrialsGroupsRequest();
        r.setTrials_order_id(trials_order_id);
        this.makeJSONRequest(r, Request.Method.GET);
    }
}
