/*
 * Lets a signed-in user type feedback and submit it along with the app version code, the device
 * model and the OS release. initView wires a live length counter and a submit action in the title
 * bar that rejects empty text. feedback() builds and sends the request. The response handler
 * closes the dialog and leaves the screen on success.
 */
package com.lorderex.marmot.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.FeedbackRequest;
import com.lorderex.marmot.network.FeedbackResponse;
import com.lorderex.marmot.view.Title;

public class FeedbackActivity extends BaseFragmentActivity {
    EditText editcontent;
    TextView limit;
    Title title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state and no user id is held, it opens
        // SplashActivity and finishes. In that case the layout is not inflated and initView never
        // runs.
        if (savedInstanceState != null&&HeadItem.getInstance().getUserId()==null){
            Intent intent=new Intent().setClass(this,SplashActivity.class);
            startActivity(intent);
            finish();
        }else {
            setContentView(R.layout.activity_feedback);
            initView();
        }

    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("member/Personal/feedback.json")) {
            FeedbackResponse data=(FeedbackResponse)responseEntity;
            // On failure the server message is toasted as given, with no fallback text.
            if (data.getError_code()==0){
                Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();
                onBackPressed();
            }else {
                Toast.makeText(this,data.getMsg(),Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void initView() {

        editcontent = (EditText) findViewById(R.id.edit_content);
        limit = (TextView) findViewById(R.id.limit);
        title = (Title) findViewById(R.id.title);
        title.setRightVisibility(View.VISIBLE);
        title.setRightText("提交");
        title.setTitle("意见反馈");
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly empty text is rejected, so whitespace-only content is still
                // submitted.
                if (editcontent.getText().toString().equals("")) {
                    Toast.makeText(FeedbackActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
                } else {
                    feedback();
                }
            }
        });
        editcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current char count against 500. This watcher only displays the count
                // and does not shorten the text.
                limit.setText(editcontent.getText().toString().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });

    }

    private void feedback() {
        showProgressDialog(R.string.loading);
        FeedbackRequest request = new FeedbackRequest();
        // Sent as a decimal string, which is "0" when the package lookup fails.
        request.setAPP_INFO("" + getVersionCode(this));
        request.setCONTENT(editcontent.getText().toString());
        request.setDEVICE_INFO(Build.MODEL);
        request.setOS_INFO(Build.VERSION.RELEASE);
        makeJSONRequest(request);
    }

    /**
     * Reads versionCode of this app's own package and returns 0 if the package manager cannot find
     * it.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
