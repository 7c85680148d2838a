/*
 * Shows one doctor's profile and lets the user open a chat with the doctor or add them as a
 * contact. onCreate looks the doctor up by physician id, or by user uid, taken from the launching
 * intent. The response handler then fills the views, saves the doctor as a friend in the local
 * database and refreshes the chat user cache. Both buttons do nothing until that response has
 * stored detail. Each button sends an add-contact request, and the result is toasted only when the
 * shared isshowMsg flag from the latest call is true.
 */
package com.lorderex.marmot.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.MatchPatientListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.AddContactRequest;
import com.lorderex.marmot.network.AddContactResponse;
import com.lorderex.marmot.network.DoctorDetailRequest;
import com.lorderex.marmot.network.DoctorDetailResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.RongUtils;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.view.Title;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class DoctorDetailActivity extends BaseFragmentActivity {
    Title title;
    SimpleDraweeView ivhead;
    TextView tvname, tvhospital, tvroom, tvcity;
    RatingBar rbrating;
    Button btnconsulation, btn_join_friends;
    /**
     * Set only by a successful doctor response and null until then, which is why both click
     * handlers check it before acting.
     */
    DoctorDetailResponse.ReasonEntity detail;
    /**
     * Holds the flag from the most recent addContact call. The response handler reads it, so with
     * two add requests in flight the later flag decides whether either result is toasted.
     */
    boolean isshowMsg;
    /**
     * Name passed in by the caller. It is used as the screen title, as the chat title, and as the
     * fallback when the server sends no physician name.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctordetail);
        initView();
        String id = getIntent().getStringExtra("id");
        String uid = getIntent().getStringExtra("uid");
        name = getIntent().getStringExtra("name");
        title.setTitle(name);
        // A non-empty id wins; otherwise the uid lookup is issued whatever the uid extra holds.
        if (!TextUtils.isEmpty(id)) {
            getDoc(id);
        } else {
            getDocByUid(uid);
        }
        btnconsulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (detail != null) {
                    // Opening the chat also records the doctor as a contact silently: false
                    // suppresses both the progress dialog and the result toast.
                    RongIM.getInstance().startPrivateChat(DoctorDetailActivity.this, detail.getUser_id(), name);
                    addContact(detail.getUser_id(), false);


                }
            }
        });
        btn_join_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    addContact(detail.getUser_id(), true);
                }

            }
        });
        MatchPatientListAdapter.setRatingbarHeight(rbrating, this);

    }

    private void getDoc(String id) {
        showProgressDialog();
        DoctorDetailRequest request = new DoctorDetailRequest();
        request.setPHYSICIAN_ID(id);
        makeJSONRequest(request);
    }

    private void getDocByUid(String uid) {
        showProgressDialog();
        DoctorDetailRequest request = new DoctorDetailRequest();
        request.setUID(uid);
        makeJSONRequest(request);
    }

    /**
     * The flag decides whether a progress dialog opens now, and it is stored so the response
     * handler can decide on the toast later.
     */
    public void addContact(String targetid, boolean isshowMsg) {
        this.isshowMsg = isshowMsg;
        if (isshowMsg) {
            showProgressDialog();
        }

        AddContactRequest request = new AddContactRequest();
        request.setTARGET_ID(targetid);
        makeJSONRequest(request);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Runs for every action, including silent add-contact responses where no dialog was
        // opened.
        closeProgressDialog();
        if (action.equals("patient/Community/doctor.json")) {
            DoctorDetailResponse response = (DoctorDetailResponse) responseEntity;
            // Needs error_code 0 and a non-null reason. Otherwise the server message is toasted,
            // or a fixed fallback text when the message is empty.
            if (response.getError_code() == 0 && response.getReason() != null) {
                detail = response.getReason();
                Util.imgload(this, Util.ischecknull(response.getReason().getHead_photo()), 50, 50, ivhead, true);
                String realname;
                // Only a null physician name falls back to the intent name; an empty string is
                // shown as is.
                if (response.getReason().getPhy_name() == null) {
                    realname = name;
                }else {
                    realname =response.getReason().getPhy_name();
                }
                tvname.setText(realname);
                tvhospital.setText(response.getReason().getHos_name());
                tvroom.setText(response.getReason().getDep_name());
                rbrating.setRating(response.getReason().getStar());
                tvcity.setText(response.getReason().getCity_name());
                FriendEntity entity = new FriendEntity();
                entity.setUser_id(response.getReason().getUser_id());
                entity.setUser_name(realname);
                entity.setHead_photo(response.getReason().getHead_photo());
                // The same resolved name and photo go to the local friend store here and to the
                // chat user cache below, so the two stay consistent.
                DbUtils.getInstance().saveFriend(entity);
                // A null photo becomes an empty string because Uri.parse does not accept null.
                UserInfo userInfo = new UserInfo(response.getReason().getUser_id(), realname, Uri.parse(response.getReason().getHead_photo() == null ? "" : response.getReason().getHead_photo()));
                RongUtils.refreshUserInfoCache(userInfo);
            } else {
                Toast.makeText(this, TextUtils.isEmpty(response.getMsg()) ? "数据异常" : response.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if ("member/Personal/add_contacts.json".equals(action)) {
            // Silent add-contact calls end here with no feedback.
            if (isshowMsg) {
                AddContactResponse response = (AddContactResponse) responseEntity;
                if (response.getError_code() == 0) {
                    Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        ivhead = (SimpleDraweeView) findViewById(R.id.iv_head);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvhospital = (TextView) findViewById(R.id.tv_hospital);
        tvroom = (TextView) findViewById(R.id.tv_room);
        rbrating = (RatingBar) findViewById(R.id.rb_rating);
        tvcity = (TextView) findViewById(R.id.tv_city);
        btnconsulation = (Button) findViewById(R.id.btn_consulation);
        btn_join_friends = (Button) findViewById(R.id.btn_join_friends);


    }
}
