/*
 * Lets the user attach tags to a question passed in through the "QuestionBean" extra and then
 * publish it. Tags live in the grid adapter. They come from the question's existing
 * comma-separated tags, or from three picker screens opened from a popup, with duplicates skipped
 * on return. The publish button either adds the question directly or, if the incoming question
 * already had tags, first sends a delete request for its id. Only a successful delete response
 * leads on to addQuestion. Every network reply arrives in handleSuccessResponse and is told apart
 * by its action path.
 */
package com.lorderex.marmot.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.NewDiscuss2Adapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.AddQuestionRequest;
import com.lorderex.marmot.network.AddQuestionResponse;
import com.lorderex.marmot.network.DeleteQuestionRequest;
import com.lorderex.marmot.network.DeleteQuestionResponse;
import com.lorderex.marmot.network.QuestionBean;
import com.lorderex.marmot.view.Title;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加标签界面
 */
public class AddQuestionTagActivity extends BaseFragmentActivity {
    Title title;
    TextView tvempty;
    GridView gvchild;
    TextView tvadd;
    //问题标签网格适配器
    NewDiscuss2Adapter adapter;

    private PopupWindow mPop;
    QuestionBean questionBean;
    /**
     * True only when the incoming question already carried tags; it routes the publish button
     * through the delete-then-add sequence and is cleared once the delete succeeds.
     */
    boolean needDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newdiscuss2);
        initView();
        title.setTitle("发起讨论");
        title.setRightText("发布");
        title.setRightVisibility(View.VISIBLE);
        title.setRightTextColor(getResources().getColor(R.color.blue3));
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete must finish before the add is sent, because addQuestion is called from
                // the delete success branch of handleSuccessResponse, not from here.
                if (needDelete) {
                    deleteQuestion(questionBean.getQ_id());
                } else {
                    addQuestion();
                }
            }
        });
        // The adapter is created before the extra is read because the existing tags are loaded
        // straight into it below.
        adapter = new NewDiscuss2Adapter(this);
        gvchild.setAdapter(adapter);
        //添加标签
        tvadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop();
            }
        });
        questionBean = (QuestionBean) getIntent().getSerializableExtra("QuestionBean");
        // Without a question there is nothing to tag, so the screen closes and no tag loading
        // happens.
        if (questionBean == null) {
            finish();
        } else {
            if (!TextUtils.isEmpty(questionBean.getQ_tag())) {
                // Java's split drops trailing empty strings, so "a,b," and "a,b" both yield the
                // two tags "a" and "b".
                String[] ss = questionBean.getQ_tag().split(",");
                for (String s : ss) {
                    adapter.addList(s);
                }
                adapter.notifyDataSetChanged();
                needDelete = true;
                showTips();
            }
        }

    }

    private void deleteQuestion(String q_id) {
        // No progress dialog is shown for the delete, though handleSuccessResponse closes one on
        // every reply.
        DeleteQuestionRequest req = new DeleteQuestionRequest();
        req.setQ_ID(q_id);
        makeJSONRequest(req);
    }

    /**
     * 将问题发送到网络
     */
    private void addQuestion() {
        if (questionBean != null) {
            // An empty tag list stops the request with a toast; a null questionBean sends nothing
            // at all.
            if (adapter.getmList() == null || adapter.getmList().size() == 0) {
                Toast.makeText(this, "标签不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            AddQuestionRequest request = new AddQuestionRequest();
            // Each picture path is reduced to its last "/" segment, e.g. ["/x/y/a.jpg", "b.png"]
            // becomes "a.jpg,b.png,". An empty list leaves the buffer empty, so PICS is never set.
            if (questionBean.getQ_pic() != null) {
                StringBuffer sb = new StringBuffer();
                for (String s : questionBean.getQ_pic()) {
                    String[] sss = s.split("/");
                    if (sss.length > 0) {
                        sb.append(sss[sss.length - 1]);
                    }
                    sb.append(",");
                }
                if (!TextUtils.isEmpty(sb.toString())) {
                    request.setPICS(sb.toString());
                }
            }
            if (adapter.getmList() != null) {
                // Tags are joined with a comma after each one, so ["a","b"] is sent as "a,b,".
                StringBuffer sb = new StringBuffer();
                for (String s : adapter.getmList()) {
                    sb.append(s);
                    sb.append(",");
                }
                request.setQ_TAGS(sb.toString());
            }
            request.setQ_TITLE(questionBean.getQ_title());
            request.setQ_CONTENT(questionBean.getQ_content());
            // The dialog is closed in handleSuccessResponse once any reply arrives.
            showProgressDialog();
            makeJSONRequest(request);
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("qa/Questions/add.json")) {
            AddQuestionResponse res = (AddQuestionResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
                // Two events are posted before the screen closes, so subscribers elsewhere can
                // react to the new question.
                EventBus.getDefault().post(new EventType(1));
                EventBus.getDefault().post(new EventType(4));
                finish();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("qa/Questions/delete.json")) {
            DeleteQuestionResponse res = (DeleteQuestionResponse) responseEntity;
            if (res.getError_code() == 0) {
                // The flag is cleared before re-adding, so if the add then fails, the next press
                // of publish goes straight to add without deleting again.
                needDelete = false;
                addQuestion();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void closePopupWindow() {
        // Nulling mPop after dismiss means each tap on the add button builds a fresh popup in
        // initPop.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
        }
    }

    /**
     * 选择添加标签
     */
    public void initPop() {
        // Each of the three rows closes the popup and starts a picker under its own request code
        // (1000, 2000, 3000), which onActivityResult uses to tell the results apart.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_three_item, null);
        LinearLayout llbg = (LinearLayout) view.findViewById(R.id.ll_bg);
        llbg.setBackgroundResource(R.drawable.bg_newdiscuss);
        int w = getResources().getDimensionPixelOffset(R.dimen.dimen89dp);
        int h = getResources().getDimensionPixelOffset(R.dimen.dimen130dp);
        //调整x坐标，不再是输入框的左边之下。
        int x = -getResources().getDimensionPixelOffset(R.dimen.dimen5dp);
        //调整y坐标，不再是输入框的顶部上方。
        int y = getResources().getDimensionPixelOffset(R.dimen.dimen5dp);
        // The window is focusable and given a background drawable so it can be dismissed by
        // touching outside it.
        mPop = new PopupWindow(view, w, h, true);
        mPop.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPop.setBackgroundDrawable(cd);
        mPop.showAsDropDown(tvadd, x, y);

        LinearLayout llgene = (LinearLayout) view.findViewById(R.id.ll_gene);
        LinearLayout llcancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
        LinearLayout llauto = (LinearLayout) view.findViewById(R.id.ll_auto);
        llgene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                Intent intent = new Intent(AddQuestionTagActivity.this, ChooseGeneTypeActivity.class);
                startActivityForResult(intent, 1000);
            }
        });
        llcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                Intent intent = new Intent(AddQuestionTagActivity.this, FirstCaActivity2.class);
                startActivityForResult(intent, 2000);
            }
        });
        llauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                Intent intent = new Intent(AddQuestionTagActivity.this, EditTextActivity.class);
                intent.putExtra("titletext", "自定义");
                startActivityForResult(intent, 3000);
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // Returning false leaves the touch event unconsumed after the popup is closed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1000 and 2000 both return the choice in "selected"; the cancel sentinel string
        // means nothing is added.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {//基因类型
            if (!"取消选择".equals(data.getStringExtra("selected"))) {
                addTag(data);
            }
        } else if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {//癌症
            if (!"取消选择".equals(data.getStringExtra("selected"))) {
                addTag(data);
            }
        } else if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {//自定义
            // Custom text is skipped if it already exists or is blank after trimming (e.g. "  "),
            // but is stored untrimmed, so " x " is kept with its spaces.
            if (data != null) {
                boolean isfound = false;
                for (String ss : adapter.getmList()) {
                    if (ss.equals(data.getStringExtra("edittext"))) {
                        isfound = true;
                        break;
                    }
                }
                if (!isfound && !data.getStringExtra("edittext").trim().equals("")) {
                    adapter.addList(data.getStringExtra("edittext"));
                }
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every result, including cancelled ones, so the empty hint always matches the
        // list.
        showTips();
    }

    /**
     * 判断是否显示没有数据的界面
     */
    public void showTips() {
        if (adapter.getmList() == null || adapter.getmList().size() == 0) {
            tvempty.setVisibility(View.VISIBLE);
            gvchild.setVisibility(View.GONE);
        } else {
            tvempty.setVisibility(View.GONE);
            gvchild.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        tvempty = (TextView) findViewById(R.id.tv_empty);
        gvchild = (GridView) findViewById(R.id.gv_child);
        tvadd = (TextView) findViewById(R.id.tv_add);
    }

    private void addTag(Intent data) {
        // Exact string equality is used, so "A" and "a" count as different tags.
        boolean isfound = false;
        for (String ss : adapter.getmList()) {
            if (ss.equals(data.getStringExtra("selected"))) {
                isfound = true;
                break;
            }
        }
        if (!isfound) {
            adapter.addList(data.getStringExtra("selected"));
        }
        adapter.notifyDataSetChanged();
    }
}
