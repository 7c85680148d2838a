/*
 * Runs the sign-in screen: it validates the phone and password fields, sends both encrypted in a
 * login request, and on a successful reply stores the session before opening the main screen.
 * Field edits drive the login button's background through a shared text watcher. onCreate wires
 * the views and listeners, login starts the request, and the base class later calls
 * handleSuccessResponse with the reply, which is matched by its action path. A version-update
 * check also starts when the screen is created.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.LoginRequest;
import com.lorderex.marmot.network.LoginResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseFragmentActivity {

    /**
     * Bound in initView, which must run before any listener or the prefill code touches them.
     */
    EditText etuser, etpwd;
    Button btnlogin;
    TextView btnregist, tvforget;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login2);

        initView();

        // 检测版本更新
        BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());

        // Prefills only when both a saved id and a saved password exist, so a half-saved pair
        // leaves both fields empty.
        if (!TextUtils.isEmpty(MyPreferences.getLoginId()) && !TextUtils.isEmpty(MyPreferences.getLoginPwd())) {
            etuser.setText(MyPreferences.getLoginId());
            etpwd.setText(MyPreferences.getLoginPwd());
            // Called by hand because the text watchers are attached only at the end of onCreate,
            // so these setText calls do not trigger them.
            changeBtnBg();
        }

        btnlogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks the phone first, then the password, so one tap shows at most one toast
                // and sends nothing.
                String tel = etuser.getText().toString();
                if (TextUtils.isEmpty(tel)){
                    Toast.makeText(LoginActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String pwd = etpwd.getText().toString();
                if (TextUtils.isEmpty(pwd)){
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 用户统计
                Utils.keepEvent("login_btnSubmit", "LoginActivity", "点击登录", tel, "", "", "", "", "", "", "", "", "");

                login(tel, pwd);
            }
        });

        btnregist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterNewActivity.class));
            }
        });

        tvforget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
            }
        });

        etpwd.addTextChangedListener(mywatcher);
        etuser.addTextChangedListener(mywatcher);
    }

    /**
     * Shows the progress dialog and sends the request; the dialog is closed in
     * handleSuccessResponse once the reply arrives.
     */
    private void login(String username, String pwd) {
        showProgressDialog();

        LoginRequest loginRequest = new LoginRequest();
        // Both values are encrypted and Base64-encoded before being set, so the request carries no
        // plain text.
        loginRequest.setTel(AESCrypt.encryptBase64(username));
        loginRequest.setPassword(AESCrypt.encryptBase64(pwd));

        makeJSONRequest(loginRequest, 0);
    }

    @Override
    public void handleSuccessResponse(final String action, BaseResponseEntity m) {
        // The dialog is closed for every action, before the action is matched.
        closeProgressDialog();
        if (action.equals("member/Login/login.json")) {
            final LoginResponse res = (LoginResponse) m;
            // Success needs both error code 0 and a non-null reason; any other reply shows the
            // server's message and keeps the screen open.
            if (res.getError_code() == 0 && res.getReason() != null) {
                // A showQa value of "on" selects tab type 0, and any other value selects 1.
                if (res.getReason().getShowQa().equals("on")) {
                    ManagerApplication.getInstance().setTabType(0);
                } else {
                    ManagerApplication.getInstance().setTabType(1);
                }
                ManagerApplication.getInstance()
                    .setCurrentUser(res.getReason());
                HeadItem.getInstance().setToken(res.getReason().getToken());
                LoginRequest request = (LoginRequest) res.getRequest();
                // The user id and saved login id use the plain phone text from the field, not the
                // encrypted value sent in the request.
                HeadItem.getInstance().setUserId(
                    etuser.getText().toString());
                MyPreferences.setLoginId(etuser.getText().toString());
                MyPreferences.setLoginPwd(etpwd.getText().toString());
                MyPreferences.setRongToken(res.getReason().getIm_token());
                startActivity(new Intent(this, MainActivity.class));

                // 统计实现用户登录行为
                MobclickAgent.onProfileSignIn(request.getTel());

                // Finishing the activity takes it off the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        etuser = (EditText) findViewById(R.id.et_user);
        etpwd = (EditText) findViewById(R.id.et_pwd);
        btnlogin = (Button) findViewById(R.id.btn_login);
        btnregist = (TextView) findViewById(R.id.btn_regist);
        tvforget = (TextView) findViewById(R.id.tv_forget);
    }

    private void changeBtnBg() {
        // Shows the grey background if either field is empty and the other background only when
        // both have text. The button stays clickable, and the click handler checks for empty
        // fields itself.
        if (TextUtils.isEmpty(etuser.getText()) || TextUtils.isEmpty(etpwd.getText()))
            btnlogin.setBackgroundResource(R.drawable.bg_a8a8a8_0_17);
        else btnlogin.setBackgroundResource(R.drawable.bg_3cc7b6_0_17);
    }

    /**
     * One watcher is shared by both fields, so an edit in either one re-evaluates the button
     * background from both.
     */
    TextWatcher mywatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            changeBtnBg();
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    // 百度SDK升级检测
    private class MyUICheckUpdateCallback implements com.baidu.autoupdatesdk.UICheckUpdateCallback {


        @Override
        public void onCheckComplete() {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
