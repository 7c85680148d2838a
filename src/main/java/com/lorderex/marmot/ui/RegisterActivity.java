/*
 * Registers a new account from a phone number, a texted verification code and a password, then
 * logs straight in with the same credentials. The send-code button and the finish button each
 * check the form fields in turn and then fire a JSON request through the base activity's
 * makeJSONRequest. Every reply comes back through handleSuccessResponse, which tells the replies
 * apart by their action path. A successful code send disables the send button and starts a
 * two-minute countdown. A successful registration triggers a login request, and a successful login
 * stores the session and opens the main screen.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.Utils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.LoginRequest;
import com.lorderex.marmot.network.LoginResponse;
import com.lorderex.marmot.network.RegRequest;
import com.lorderex.marmot.network.RegResponse;
import com.lorderex.marmot.network.SendsafecodeRequest;
import com.lorderex.marmot.network.SendsafecodeResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.view.Title;

public class RegisterActivity extends BaseFragmentActivity {

    Title title;
    Button btnsent;

    EditText etphone;
    EditText etcode;

    EditText etpwd;
    ImageView imgsee;

    Button btnfinish;
    TextView tvlicense;


    /**
     * Drives the resend countdown: 120000 ms in total, ticking every 1000 ms. It is started only
     * by onSend(true) after the server accepts a code request, and on finish it restores the
     * button through onSend(false). onDestroy cancels it so it stops updating the button once the
     * activity is gone.
     */
    CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 119400 ms left shows as 119; the first tick fires
            // right at start, so the label begins near 120.
            btnsent.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            onSend(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Views must be bound before the listeners below are attached, or every field used in them
        // would still be null.
        initView();

        title.setTitle("注册");

        btnsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etphone.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast, so a
                // code is only requested for a non-empty phone that passes isMobile.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    Toast.makeText(RegisterActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                    return;
                }


                com.lorderex.marmot.utils.Utils.keepEvent("reg_getcode", "RegisterActivity", "点击获取验证码", phone, "", "", "", "", "", "", "", "", "");
                // sendCode shows a progress dialog that stays up until handleSuccessResponse
                // closes it.
                sendCode(phone);
            }
        });

        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etphone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    Toast.makeText(RegisterActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is checked before the code, so with both missing the user sees the
                // password prompt first; isValidPwd is the only format rule applied to it here.
                String pwd = etpwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!com.lorderex.marmot.utils.Utils.isValidPwd(pwd)) {
                    Toast.makeText(RegisterActivity.this, "请输入6-12位密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String code = etcode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                com.lorderex.marmot.utils.Utils.keepEvent("reg_btnSubmit", "RegisterActivity", "点击完成注册", phone, code, "", "", "", "", "", "", "", "");
                // The values passed here were read from the fields at click time, so edits made
                // while the request is in flight do not change what is sent.
                doReg(phone, pwd, code);
            }
        });

        imgsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle between plain text and hidden password input
                if (etpwd.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etpwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etpwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // current text.
                etpwd.setSelection(etpwd.getText().length());
            }
        });


        tvlicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb();
            }
        });

    }

    /**
     * Switches the send button between a waiting state (outlined, disabled, countdown running) and
     * a ready state (filled, white text, enabled, default label). The waiting branch sets no text
     * because the timer's ticks supply the label.
     */
    private void onSend(boolean issend) {
        if (issend) {
            btnsent.setBackgroundResource(R.drawable.bg_ffffff_1_2ad3db_13);
            btnsent.setTextColor(getResources().getColor(R.color.blue3));
            btnsent.setEnabled(false);
            timer.start();
        } else {
            btnsent.setText("获取验证码");
            btnsent.setBackgroundColor(getResources().getColor(R.color.blue3));
            btnsent.setTextColor(Color.parseColor("#ffffff"));
            btnsent.setEnabled(true);
        }
    }

    /**
     * Only the phone is sent, AES-encrypted and Base64-encoded. The reply reaches the sendsafecode
     * branch of handleSuccessResponse, which starts the countdown on success.
     */
    private void sendCode(String phone) {
        showProgressDialog(R.string.loading);
        SendsafecodeRequest request = new SendsafecodeRequest();
        request.setTel(AESCrypt.encryptBase64(phone));
        makeJSONRequest(request, 0);
    }

    /**
     * Opens the user service agreement in WebViewActivity, passing the page address and the title
     * through the url and titletext extras.
     */
    private void startWeb() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "http://app.company.example:7080/app/html/agreement.html");
        intent.putExtra("titletext", "用户服务协议");
        startActivity(intent);
    }

    /**
     * Phone and password are encrypted and the safe code is sent as typed; a successful reply
     * leads to an automatic login in handleSuccessResponse.
     */
    private void doReg(String phone, String pwd, String code) {
        showProgressDialog(R.string.loading);
        RegRequest request = new RegRequest();
        request.setTel(AESCrypt.encryptBase64(phone));
        request.setPassword(AESCrypt.encryptBase64(pwd));
        request.setSafecode(code);
        makeJSONRequest(request, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Closes the dialog opened by whichever request produced this reply, before branching on
        // the action.
        closeProgressDialog();
        if (action.equals("member/Reg/sendsafecode.json")) {
            SendsafecodeResponse ret = (SendsafecodeResponse) responseEntity;
            // This reply's error code is compared as the string "0"; any other value shows the
            // server's message and leaves the send button enabled.
            if (ret.getError_code().equals("0")) {
                onSend(true);
                Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(RegisterActivity.this, ret.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Reg/reg.json")) {
            final RegResponse ret = (RegResponse) responseEntity;
            if (ret.getError_code().equals("0")) {
                Toast.makeText(this, ret.getReason(), Toast.LENGTH_SHORT).show();
                // The login re-reads both fields; the phone is trimmed here, while the password is
                // used exactly as typed.
                login(etphone.getText().toString().trim(), etpwd.getText().toString());

            } else {
                Toast.makeText(RegisterActivity.this, ret.getMsg(), Toast.LENGTH_SHORT).show();
            }

        } else if (action.equals("member/Login/login.json")) {
            LoginResponse response = (LoginResponse) responseEntity;
            // The login reply uses a numeric error code, and a missing reason body counts as a
            // failure.
            if (response.getError_code() == 0 && response.getReason() != null) {
                // A showQa value of "on" selects tab type 0; any other value selects 1.
                if (response.getReason().getShowQa().equals("on")) {
                    ManagerApplication.getInstance().setTabType(0);
                } else {
                    ManagerApplication.getInstance().setTabType(1);
                }
                // Stores the user, puts the token on the shared request header, and saves the
                // phone, password and IM token in preferences before the main screen opens.
                ManagerApplication.getInstance().setCurrentUser(response.getReason());
                HeadItem.getInstance().setToken(response.getReason().getToken());
                LoginRequest request = (LoginRequest) response.getRequest();
                MyPreferences.setLoginId(etphone.getText().toString());
                MyPreferences.setLoginPwd(etpwd.getText().toString());
                MyPreferences.setRongToken(response.getReason().getIm_token());


                startActivity(new Intent(this, MainActivity.class));
                // finish() takes the registration screen off the back stack, so back from the main
                // screen does not return here.
                finish();
            } else {
                Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Built like the registration request but without a code; its reply arrives at the login
     * branch of handleSuccessResponse.
     */
    private void login(String sphone, String spwd) {
        showProgressDialog();
        LoginRequest request = new LoginRequest();
        request.setTel(AESCrypt.encryptBase64(sphone));
        request.setPassword(AESCrypt.encryptBase64(spwd));
        makeJSONRequest(request, 0);
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        btnsent = (Button) findViewById(R.id.btn_sent);

        etphone = (EditText) findViewById(R.id.et_phone);
        etcode = (EditText) findViewById(R.id.et_code);
        imgsee = (ImageView) findViewById(R.id.img_see);
        etpwd = (EditText) findViewById(R.id.et_pwd);

        btnfinish = (Button) findViewById(R.id.btn_finish);
        tvlicense = (TextView) findViewById(R.id.tv_license);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that may still be running, so onTick and onFinish do not touch the
        // button after destruction.
        if (timer != null) timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
