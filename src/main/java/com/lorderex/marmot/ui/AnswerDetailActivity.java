/*
 * Shows one answer, together with the question it belongs to, loaded by the "A_ID" intent extra
 * when the screen opens. The detail reply is kept in a field, and every click handler checks that
 * field before acting. The agree and disagree buttons send a vote request, and a successful vote
 * recolours the buttons and posts an event. The author of the answer, matched by uid against the
 * current user, also gets a popup to edit or delete it. A successful delete posts an event, sets
 * result 2001 and closes the screen. The screen also closes when an event of type 5 arrives.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.QuestionDetailPicAdapter;
import com.lorderex.marmot.adapter.QuestionPhotoGridViewAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.AnswerDetailRequest;
import com.lorderex.marmot.network.AnswerDetailResponse;
import com.lorderex.marmot.network.DeleteAnswerRequest;
import com.lorderex.marmot.network.DeleteAnswerResponse;
import com.lorderex.marmot.network.SetGoodRequest;
import com.lorderex.marmot.network.SetGoodResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollGridView;
import com.lorderex.marmot.view.NoScrollListView;

import org.greenrobot.eventbus.EventBus;

public class AnswerDetailActivity extends BaseFragmentActivity {
    SimpleDraweeView ivimg;
    RelativeLayout back;
    RelativeLayout right;
    LinearLayout lltitle;
    TextView tvname;
    TextView tvhospital;
    TextView tvcontent;
    TextView tvtime;
    ImageView ivagree;
    TextView tvagree;
    RelativeLayout rlagree;
    ImageView ivdisagree;
    TextView tvdisagree;
    RelativeLayout rldisagree;
    RelativeLayout rlbottom;
    TextView tvfav;
    NoScrollGridView gvchild;
    NoScrollListView listpic;
    TextView tvquestiontitle;
    TextView tvquestioncontent;
    QuestionPhotoGridViewAdapter adapter;
    QuestionDetailPicAdapter picAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        initView();
        findViewById(R.id.rl_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All click actions wait until a detail response with error_code 0 has arrived;
                // before that, taps do nothing. The doctor row and the menu also need its reason.
                if (detail != null && detail.getError_code() == 0 && detail.getReason() != null) {
                    Intent intent = new Intent(AnswerDetailActivity.this, DoctorDetailActivity.class);
                    // The doctor screen is opened with the answer author's uid and user name taken
                    // from the stored detail.
                    intent.putExtra("uid", detail.getReason().getAnswers().getUsers().getUid());
                    intent.putExtra("name", detail.getReason().getAnswers().getUsers().getUser_name());
                    startActivity(intent);
                }

            }
        });
        // A_ID is kept in a field because the vote handlers send it again with each request.
        A_ID = getIntent().getStringExtra("A_ID");
        getAnswerDetail(A_ID);
        adapter = new QuestionPhotoGridViewAdapter(this);
        gvchild.setAdapter(adapter);
        picAdapter = new QuestionDetailPicAdapter(this);
        listpic.setAdapter(picAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Agree sends type 1 and disagree sends type 2; both are ignored until a successful detail
        // reply has been stored.
        rlagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail != null && detail.getError_code() == 0) {
                    setGood(1, A_ID);
                }
            }
        });
        rldisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail != null && detail.getError_code() == 0) {
                    setGood(2, A_ID);
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detail != null && detail.getError_code() == 0 && detail.getReason() != null) {
                    // Same uid comparison that updateUI uses to show or hide this view, so only
                    // the author can open the edit and delete menu.
                    if (detail.getReason().getAnswers().getUsers().getUid().equals(ManagerApplication.getInstance().getCurrentUser().getUid())) {
                        initPop();
                    }
                }
            }
        });
    }

    String A_ID;

    /**
     * 获取回复问题详情
     *
     * @param a_id 回复id
     */
    private void getAnswerDetail(String a_id) {
        showProgressDialog();
        AnswerDetailRequest request = new AnswerDetailRequest();
        request.setA_ID(a_id);
        makeJSONRequest(request);
    }

    private void setGood(int type, String a_id) {
        showProgressDialog();
        SetGoodRequest request = new SetGoodRequest();
        request.setA_ID(a_id);
        request.setTYPE(type);//1为赞，2为踩
        makeJSONRequest(request);
    }

    /**
     * Assigned before its error code is checked, so a failed reply also replaces it and switches
     * the click handlers off.
     */
    AnswerDetailResponse detail;

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("qa/Answers/detail.json")) {
            detail = (AnswerDetailResponse) responseEntity;
            if (detail.getError_code() == 0) {
                // A reply can succeed but carry no reason; the message is then shown and the views
                // stay unfilled.
                if (detail.getReason() == null) {
                    Toast.makeText(AnswerDetailActivity.this, detail.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    updateUI(detail);
                }
            } else {
                Toast.makeText(AnswerDetailActivity.this, detail.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("qa/Answers/setGood.json")) {
            // This local response is not the field, so a vote response never replaces the stored
            // detail response.
            SetGoodResponse response = (SetGoodResponse) responseEntity;
            if (response.getError_code() == 0) {
                Toast.makeText(AnswerDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                // The vote type is read back from the request attached to the reply, not from the
                // reply body. Tapping agree sends TYPE 1, so setAgreeUI(1) turns agree blue and
                // disagree grey.
                SetGoodRequest request = (SetGoodRequest) response.getRequest();
                setAgreeUI(request.getTYPE());
                EventType eventType = new EventType(3);
                // The event carries the answer id and vote type so other screens can update their
                // copy of this answer.
                eventType.setA_ID(request.getA_ID());
                eventType.setGoodType(request.getTYPE());
                EventBus.getDefault().post(eventType);
            } else {
                Toast.makeText(AnswerDetailActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("qa/Answers/delete.json")) {
            DeleteAnswerResponse res = (DeleteAnswerResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventType(2));
                Intent intent = new Intent();
                // Result code 2001 with an empty intent tells the calling screen that this answer
                // was deleted.
                setResult(2001, intent);
                finish();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fills the question part first (title, content, pictures, favourite count), then the answer
     * part, then sets the menu button's visibility by author uid.
     */
    private void updateUI(AnswerDetailResponse detail) {
        tvquestioncontent.setText(detail.getReason().getQuestion().getQ_content());
        tvquestiontitle.setText(detail.getReason().getQuestion().getQ_title());
        adapter.setmList(detail.getReason().getQuestion().getQ_pic());
        adapter.notifyDataSetChanged();
        // The favourite count is shown followed by a fixed suffix, e.g. 12 displays as "12收藏".
        tvfav.setText(detail.getReason().getQuestion().getQ_focus_count() + "收藏");

        AnswerDetailResponse.ReasonBean.AnswersBean answersBean = detail.getReason().getAnswers();
        Utils.setImageUrl(ivimg, detail.getReason().getAnswers().getUsers().getUser_head_pic(), this);
        tvname.setText(answersBean.getUsers().getUser_name());
        tvhospital.setText(answersBean.getUsers().getUser_hos_name());
        tvcontent.setText(answersBean.getA_content());
        picAdapter.setList(answersBean.getA_pic());
        picAdapter.notifyDataSetChanged();
        tvtime.setText("创建于" + Utils.formatDate(answersBean.getA_create_time()));
        // The stored vote type sets the starting highlight the same way a fresh vote does.
        setAgreeUI(answersBean.getA_good_type());
        if (detail.getReason().getAnswers().getUsers().getUid().equals(ManagerApplication.getInstance().getCurrentUser().getUid())) {
            findViewById(R.id.right).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.right).setVisibility(View.GONE);
        }
    }

    private PopupWindow mPop;

    /**
     * Dismisses the popup and drops the reference, so initPop builds a new one on each opening.
     */
    public void closePopupWindow() {
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
        }
    }

    /**
     * 编辑、删除评论菜单
     */
    public void initPop() {
        // The menu is anchored below the title bar, shifted right by dimen257dp and down by
        // dimen5dp.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_two_item, null);
        int w = getResources().getDimensionPixelOffset(R.dimen.dimen89dp);
        int h = getResources().getDimensionPixelOffset(R.dimen.dimen88dp);
        //调整x坐标，不再是输入框的左边之下。
        int x = getResources().getDimensionPixelOffset(R.dimen.dimen257dp);
        //调整y坐标，不再是输入框的顶部上方。
        int y = getResources().getDimensionPixelOffset(R.dimen.dimen5dp);
        mPop = new PopupWindow(view, w, h, true);
        mPop.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPop.setBackgroundDrawable(cd);
        mPop.showAsDropDown(lltitle, x, y);

        LinearLayout lledit = (LinearLayout) view.findViewById(R.id.ll_edit);
        LinearLayout lldel = (LinearLayout) view.findViewById(R.id.ll_del);
        TextView tvedit = (TextView) view.findViewById(R.id.tv_edit);
        TextView tvdel = (TextView) view.findViewById(R.id.tv_del);
        tvedit.setText("编辑评论");
        tvdel.setText("删除评论");
        lledit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                Intent intent = new Intent(AnswerDetailActivity.this, AddAnswerActivity.class);
                intent.putExtra("titletext", "编辑评论");
                // Editing opens the answer screen with the current answer bean and its question id
                // under request code 4000.
                intent.putExtra("AnswersBean", detail.getReason().getAnswers());
                intent.putExtra("Q_ID", detail.getReason().getQuestion().getQ_id());
                startActivityForResult(intent, 4000);
            }
        });
        lldel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                // Deletes by the id in the stored detail, not the intent's A_ID. No progress
                // dialog is shown, though the reply handler closes one.
                deleteAnswer(detail.getReason().getAnswers().getA_id());
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        // Any touch on the popup content that reaches this view closes it without consuming the
        // event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
    }

    @Override
    public void onEventMainThread(EventType event) {
        super.onEventMainThread(event);
        // Type 5 closes this screen; all other types only get the base class handling.
        if (event.getType() == 5) {
            finish();
        }
    }

    private void deleteAnswer(String a_id) {
        DeleteAnswerRequest req = new DeleteAnswerRequest();
        req.setA_ID(a_id);
        makeJSONRequest(req);
    }

    private void setAgreeUI(Integer goodType) {
        // Null and any value other than 1 or 2 both show grey buttons. A value of 1 highlights
        // agree in blue (#259DF6), and 2 highlights disagree.
        if (goodType == null) {
            ivagree.setBackgroundResource(R.drawable.icon_agree_grey);
            tvagree.setTextColor(Color.parseColor("#666666"));
            ivdisagree.setBackgroundResource(R.drawable.icon_disagree_grey);
            tvdisagree.setTextColor(Color.parseColor("#666666"));
        } else if (1 == goodType) {
            ivagree.setBackgroundResource(R.drawable.icon_agree_blue);
            tvagree.setTextColor(Color.parseColor("#259DF6"));
            ivdisagree.setBackgroundResource(R.drawable.icon_disagree_grey);
            tvdisagree.setTextColor(Color.parseColor("#666666"));
        } else if (2 == goodType) {
            ivagree.setBackgroundResource(R.drawable.icon_agree_grey);
            tvagree.setTextColor(Color.parseColor("#666666"));
            ivdisagree.setBackgroundResource(R.drawable.icon_disagree_blue);
            tvdisagree.setTextColor(Color.parseColor("#259DF6"));
        } else {
            ivagree.setBackgroundResource(R.drawable.icon_agree_grey);
            tvagree.setTextColor(Color.parseColor("#666666"));
            ivdisagree.setBackgroundResource(R.drawable.icon_disagree_grey);
            tvdisagree.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void initView() {
        back = (RelativeLayout) findViewById(R.id.back);
        right = (RelativeLayout) findViewById(R.id.right);
        lltitle = (LinearLayout) findViewById(R.id.ll_title);
        ivagree = (ImageView) findViewById(R.id.iv_agree);
        tvagree = (TextView) findViewById(R.id.tv_agree);
        rlagree = (RelativeLayout) findViewById(R.id.rl_agree);
        ivdisagree = (ImageView) findViewById(R.id.iv_disagree);
        tvdisagree = (TextView) findViewById(R.id.tv_disagree);
        rldisagree = (RelativeLayout) findViewById(R.id.rl_disagree);
        rlbottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvquestiontitle = (TextView) findViewById(R.id.tv_questiontitle);
        tvquestioncontent = (TextView) findViewById(R.id.tv_questioncontent);
        gvchild = (NoScrollGridView) findViewById(R.id.gv_child);
        tvfav = (TextView) findViewById(R.id.tv_fav);
        ivimg = (SimpleDraweeView) findViewById(R.id.iv_img);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvhospital = (TextView) findViewById(R.id.tv_hospital);
        tvcontent = (TextView) findViewById(R.id.tv_content);
        listpic = (NoScrollListView) findViewById(R.id.list_pic);
        tvtime = (TextView) findViewById(R.id.tv_time);
        // The question title is made focusable in touch mode and asked for focus, so focus starts
        // on it rather than on another view.
        tvquestiontitle.setFocusable(true);
        tvquestiontitle.setFocusableInTouchMode(true);
        tvquestiontitle.requestFocus();
    }
}
