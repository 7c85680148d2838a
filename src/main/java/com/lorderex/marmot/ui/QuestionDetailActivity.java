/*
 * Shows one question, identified by the "Q_ID" extra, as a header view above a pull-to-refresh
 * list of its answers. The viewer can favourite it or add an answer, and its author can also edit
 * or delete it through a popup. Every server call goes through makeJSONRequest and returns in
 * handleSuccessResponse, which dispatches on the action path and updates the shared questiondetail
 * field that the click handlers read. Answers arrive in pages: a request at offset 0 replaces the
 * adapter's list, while load-more asks from the adapter's current count and appends. Event bus
 * messages and an activity result trigger reloads from offset 0.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.QuestionDetailListAdapter;
import com.lorderex.marmot.adapter.QuestionDetailPicAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.AddQuesLikeRequest;
import com.lorderex.marmot.network.AddQuesLikeResponse;
import com.lorderex.marmot.network.AnswersBean;
import com.lorderex.marmot.network.DeleteQuestionRequest;
import com.lorderex.marmot.network.DeleteQuestionResponse;
import com.lorderex.marmot.network.QuestionBean;
import com.lorderex.marmot.network.QuestionDetailRequest;
import com.lorderex.marmot.network.QuestionDetailResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.NoScrollListView;
import com.lorderex.marmot.view.xlist.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailActivity extends BaseFragmentActivity {
    RelativeLayout back;
    RelativeLayout right;
    LinearLayout lltitle;
    RelativeLayout rlbottom;
    XListView list;
    QuestionDetailListAdapter adapter;
    /**
     * Question id from the launching intent; every detail reload and the add-answer screen use it.
     */
    String Q_ID;
    /**
     * Last detail response received, including failed ones; the click handlers check its error
     * code before using it.
     */
    QuestionDetailResponse questiondetail;
    Button btnsearch;

    private PopupWindow mPop;

    //head
    SimpleDraweeView ivimg;
    TextView tvname,tvhospital,tvcontent,tvtitle,tvfav,tvdofav;
    LinearLayout llkeyword;
    NoScrollListView listpic;
    /**
     * Pattern for the list's last-refresh label: two-digit month and day, then 24-hour hour and
     * minute, in the default locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);

        initView();

        adapter=new QuestionDetailListAdapter(this);
        list.setAdapter(adapter);
        Q_ID=getIntent().getStringExtra("Q_ID");
        getQuestionDetail(Q_ID,0);

        // Load-more stays off until a response shows a full page of answers.
        list.setPullLoadEnable(false);

        list.setPullRefreshEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getQuestionDetail(Q_ID,0);
            }

            @Override
            public void onLoadMore() {
                // The adapter's count of answers loaded so far is the next offset, e.g. after one
                // full page of 10 the next request starts at 10.
                getQuestionDetail(Q_ID,adapter.getCount());
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
        rlbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Answering is offered only after a detail load has succeeded.
                if(!TextUtils.isEmpty(Q_ID)&&questiondetail!=null&&questiondetail.getError_code()==0){
                    Intent intent= new Intent(QuestionDetailActivity.this, AddAnswerActivity.class);
                    intent.putExtra("Q_ID",Q_ID);
                    startActivity(intent);
                }
            }
        });

        // The question's own fields live in a header view of the answer list, not in the activity
        // layout.
        View vv = LayoutInflater.from(this).inflate(R.layout.question_head, null);
        initheadView(vv);
        list.addHeaderView(vv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questiondetail!=null&&questiondetail.getError_code()==0&&questiondetail.getReason()!=null){
                    // Only the question's author gets the edit/delete popup; the uid is compared
                    // with the signed-in user held by the application singleton.
                    if(questiondetail.getReason().getQuestion().getUsers().getUid().equals(ManagerApplication.getInstance().getCurrentUser().getUid())){
                        initPop();
                    }
                }
            }
        });

    }

    private void getQuestionDetail(String q_id,int offset){
        showProgressDialog();
        QuestionDetailRequest r=new QuestionDetailRequest();
        r.setQ_ID(q_id);
        // Offset 0 asks for the first page; the progress dialog shown above is closed in
        // handleSuccessResponse.
        r.setOffset(offset);
        makeJSONRequest(r);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // Both pull indicators are stopped and the refresh time is stamped on every successful
        // response, whatever action it answers, so a pending refresh or load-more spinner stops
        // once any reply arrives here.
        list.stopRefresh();
        list.stopLoadMore();
        setLastUpdateTime();
        if(action.equals("qa/Questions/detail.json")){
             questiondetail=(QuestionDetailResponse)responseEntity;
            if(questiondetail.getError_code()==0){
                if(questiondetail.getReason()==null){
                    Toast.makeText(this,questiondetail.getMsg(),Toast.LENGTH_SHORT).show();
                }else {
                    // The author check runs on each load, showing or hiding the menu button to
                    // match.
                    if(questiondetail.getReason().getQuestion()!=null&&questiondetail.getReason().getQuestion().getUsers().getUid().equals(ManagerApplication.getInstance().getCurrentUser().getUid())) {
                        findViewById(R.id.right).setVisibility(View.VISIBLE);
                    }else{
                        findViewById(R.id.right).setVisibility(View.GONE);
                    }
                    updateHead(questiondetail.getReason().getQuestion());
                    // The originating request is read back from the response to learn its offset:
                    // offset 0 means a refresh and replaces the answers, and any other offset
                    // appends.
                    QuestionDetailRequest request=(QuestionDetailRequest) questiondetail.getRequest();
                    updateAnswer(questiondetail.getReason().getAnswers(),request.getOffset()!=0);
                    // A page of exactly 10 answers is taken to mean more may follow, and fewer
                    // disables load-more; e.g. pages of 10 then 3 give 13 answers and no further
                    // load-more.
                    if(questiondetail.getReason().getAnswers().size()==10){
                        list.setPullLoadEnable(true);
                    }else{
                        list.setPullLoadEnable(false);
                    }
                }
            }else {
                Toast.makeText(this,questiondetail.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals("qa/Questions/addQuesLike.json")){
            if(((AddQuesLikeResponse) responseEntity).getError_code()==0){
                // The server accepted the change, so the count and flag are updated locally
                // without reloading. Unliking decrements with a floor of 0, so a count of 0 stays
                // 0, and liking increments. The flag then flips and the header is redrawn.
                if(questiondetail.getReason().getQuestion().isQ_like()){
                   int i=questiondetail.getReason().getQuestion().getQ_focus_count();
                   i--;
                    if(i<0)i=0;
                    questiondetail.getReason().getQuestion().setQ_focus_count(i);
                }else{
                    questiondetail.getReason().getQuestion().setQ_focus_count(questiondetail.getReason().getQuestion().getQ_focus_count()+1);
                }
               questiondetail.getReason().getQuestion().setQ_like(!questiondetail.getReason().getQuestion().isQ_like());
                updateHead(questiondetail.getReason().getQuestion());
            }else {
                Toast.makeText(this,((AddQuesLikeResponse) responseEntity).getMsg(),Toast.LENGTH_SHORT).show();
            }
        }else if(action.equals("qa/Questions/delete.json")){
            DeleteQuestionResponse res=(DeleteQuestionResponse)responseEntity;
            if(res.getError_code()!=0){
                Toast.makeText(this,res.getMsg(),Toast.LENGTH_SHORT).show();
            }else if(res.getError_code()==0){
                Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
                // EventType 1 is posted on the default EventBus so any subscribers can react to
                // the deletion before this screen closes.
                EventBus.getDefault().post(new EventType(1));
                finish();
            }else {
                Toast.makeText(this,res.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void updateAnswer(List<AnswersBean> answers,boolean isloadmore){
        // Refreshes replace the adapter's list; load-more pages are appended after the existing
        // answers.
        if(!isloadmore) {
            adapter.setList(answers);
            adapter.notifyDataSetChanged();
        }else {
            adapter.addList(answers);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView(){
        back=(RelativeLayout)findViewById(R.id.back);
        right=(RelativeLayout)findViewById(R.id.right);
        lltitle=(LinearLayout)findViewById(R.id.ll_title);
        rlbottom=(RelativeLayout)findViewById(R.id.rl_bottom);
        list=(XListView)findViewById(R.id.list);
    }

    private void initheadView(View vv){
        ivimg= (SimpleDraweeView)vv.findViewById(R.id.iv_img);
        tvname=(TextView)vv.findViewById(R.id.tv_name);
        tvhospital=(TextView)vv.findViewById(R.id.tv_hospital);
        llkeyword=(LinearLayout)vv.findViewById(R.id.ll_keyword);
        tvcontent=(TextView)vv.findViewById(R.id.tv_content);
        tvtitle=(TextView)vv.findViewById(R.id.tv_title);
        listpic=(NoScrollListView)vv.findViewById(R.id.list_pic);
        tvfav=(TextView)vv.findViewById(R.id.tv_fav);
        tvdofav=(TextView)vv.findViewById(R.id.tv_dofav);
        tvdofav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questiondetail!=null&&questiondetail.getError_code()==0&&questiondetail.getReason()!=null){
                    AddQuesLikeRequest request=new AddQuesLikeRequest();
                    request.setQ_ID(questiondetail.getReason().getQuestion().getQ_id());
                    // TYPE "2" is sent when the question is already liked and "1" otherwise; the
                    // success handler relies on q_like still being unchanged to know which one was
                    // sent.
                    if(questiondetail.getReason().getQuestion().isQ_like()){
                        request.setTYPE("2");
                    }else{
                        request.setTYPE("1");
                    }
                    showProgressDialog();
                    makeJSONRequest(request);
                }
            }
        });
        // Tapping the author area opens the author's profile screen with their uid and name.
        vv.findViewById(R.id.rl_doc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(questiondetail!=null&&questiondetail.getError_code()==0&&questiondetail.getReason()!=null){
                    Intent intent=new Intent(QuestionDetailActivity.this,DoctorDetailActivity.class);
                    intent.putExtra("uid",questiondetail.getReason().getQuestion().getUsers().getUid());
                    intent.putExtra("name",questiondetail.getReason().getQuestion().getUsers().getUser_name());
                    startActivity(intent);
                }
            }
        });
    }

    private void updateHead(QuestionBean question){
        // A null question ends the screen with a server-error toast instead of rendering an empty
        // header.
        if(question==null){
            Toast.makeText(this,"服务器错误",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            if(question.getQ_tag()!=null){
                // q_tag is comma-separated, and each part becomes one keyword view, e.g. "a,b"
                // gives two. Old views are removed first so reloads and favourite updates do not
                // duplicate them. Only the first keyword shows its iv_empty2 view.
                String[] tags=question.getQ_tag().split(",");
                llkeyword.removeAllViews();
                int i=0;
                for(String as:tags){
                    View kv=LayoutInflater.from(this).inflate(R.layout.question_keyword,null);
                    if(i==0){
                        kv.findViewById(R.id.iv_empty2).setVisibility(View.VISIBLE);
                    }else{
                        kv.findViewById(R.id.iv_empty2).setVisibility(View.GONE);
                    }
                    i++;
                    TextView tv=(TextView)kv.findViewById(R.id.tv_key);
                    tv.setText(as);
                    llkeyword.addView(kv);

                }
            }

            if(question.getQ_pic()!=null){
                // A new picture adapter is attached on every update when the question has
                // pictures; when it has none, the previous adapter stays.
                QuestionDetailPicAdapter picAdapter=new QuestionDetailPicAdapter(this);
                picAdapter.setList(question.getQ_pic());
                listpic.setAdapter(picAdapter);
            }

            Utils.setImageUrl(ivimg, question.getAuther_logo(), this);
            tvname.setText(question.getAuther_name());
            tvhospital.setText(question.getUsers().getUser_hos_name());
            tvtitle.setText(question.getQ_title());
            tvcontent.setText(question.getQ_content());
            tvfav.setText(question.getQ_focus_count() + "收藏");
            // A liked question shows the favourite button in the blue3 colour, otherwise in a
            // fixed grey.
            if (question.isQ_like()) {
                tvdofav.setTextColor(getResources().getColor(R.color.blue3));
            } else {
                tvdofav.setTextColor(Color.parseColor("#b4b4b4"));
            }
        }
    }

    public void closePopupWindow() {
        // Only a showing popup is dismissed; mPop is then cleared, and the next menu tap builds a
        // fresh one.
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
            mPop = null;
        }
    }

    public void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_two_item, null);
        // Size and offsets come from dimension resources as pixels; the popup is anchored below
        // the title bar, shifted right by left and down by top.
        int width = getResources().getDimensionPixelOffset(R.dimen.dimen89dp);
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen88dp);
        int left = getResources().getDimensionPixelOffset(R.dimen.dimen257dp);
        int top = getResources().getDimensionPixelOffset(R.dimen.dimen5dp);
        mPop = new PopupWindow(view,
                width, height, true);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(0));
        mPop.showAsDropDown(lltitle, left, top);

        LinearLayout lledit = (LinearLayout) view.findViewById(R.id.ll_edit);
        LinearLayout lldel = (LinearLayout) view.findViewById(R.id.ll_del);

        lledit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                Intent intent= new Intent(QuestionDetailActivity.this, AddQuestionActivity.class);
                // The edit screen receives the current question object under the "QuestionBean"
                // extra.
                intent.putExtra("QuestionBean",questiondetail.getReason().getQuestion());
                startActivity(intent);
            }
        });
        lldel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopupWindow();
                // Deletion has no confirmation step; the result comes back in
                // handleSuccessResponse under the delete action.
                deleteQuestion(questiondetail.getReason().getQuestion().getQ_id());
            }
        });

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches on the popup content that no child handles close it; returning false
                // leaves the event unconsumed.
                closePopupWindow();
                return false;
            }
        });
    }

    private void deleteQuestion(String q_id){
        DeleteQuestionRequest req=new DeleteQuestionRequest();
        req.setQ_ID(q_id);
        makeJSONRequest(req);
    }

    @Override
    public void onEventMainThread(EventType event) {
        super.onEventMainThread(event);
        // Types 2 and 3 (a vote on one of the answers) reload from offset 0, and type 4 closes this screen.
        if(event.getType()==2){
            getQuestionDetail(Q_ID,0);
        } else if(event.getType()==3&&!TextUtils.isEmpty(event.getA_ID())){
            getQuestionDetail(Q_ID,0);
        }else if(event.getType()==4){
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with result code 2001 reloads the first page.
        if(requestCode==1000&&resultCode==2001){
            getQuestionDetail(Q_ID,0);
        }
    }

    private void setLastUpdateTime() {
        // Stamped after every successful response, including favourite and delete replies.
        String text = formatDateTime(System.currentTimeMillis());
        list.setRefreshTime(text);
    }

    private String formatDateTime(long time) {
        // A zero time yields an empty label instead of a formatted epoch.
        if (0 == time) {
            return "";
        }
        return mDateFormat.format(new Date(time));
    }
}
