/*
 * Resets an account password using a verification code sent to a phone number. The send button
 * checks the phone and requests a code. A successful reply disables the button and starts a
 * 120-second countdown that re-enables it at the end. The finish button checks phone, password and
 * code in that order and toasts at the first failure; otherwise it sends the reset. The phone and
 * password go out through AESCrypt.encryptBase64, while the code goes as typed. On success both
 * values are saved to MyPreferences and the screen closes.
 */
package com.lorderex.marmot.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.common.volleywrapper.Utils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.ResetRequest;
import com.lorderex.marmot.network.ResetResponse;
import com.lorderex.marmot.network.SendresetcodeRequest;
import com.lorderex.marmot.network.SendresetcodeResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.view.Title;

public class ForgetActivity extends BaseFragmentActivity {
    /**
     * Counts down 120 s in 1-second ticks. onTick shows whole seconds through integer division, so
     * 119,500 ms left reads as 119. It runs only after onSend(true) starts it.
     */
    CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnsent.setText(millisUntilFinished / 1000 + "s后重发");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets its label, colours and enabled state back,
            // so a new code can be requested.
            onSend(false);
        }
    };
    Title title;
    EditText etphone;
    Button btnsent;
    EditText etcode;
    EditText etpwd;
    ImageView imgsee;
    Button btnfinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initView();
        title.setTitle("修改密码");

        btnsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tel = etphone.getText().toString();
                // Empty input is caught before the format check, so each case gets its own
                // message.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(ForgetActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobile(tel)) {
                    Toast.makeText(ForgetActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                } else {
                    com.lorderex.marmot.utils.Utils.keepEvent("repwd_getcode", "ForgetActivity", "点击获取验证码", tel, "", "", "", "", "", "", "", "", "");
                    sendCode(tel);
                }
            }
        });

        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tel = etphone.getText().toString();

                // Checks stop at the first failure: phone present, phone format, password present,
                // password rule, then code present. Only when every check passes is the reset
                // sent.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(ForgetActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!Utils.isMobile(tel)) {
                    Toast.makeText(ForgetActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                } else {
                    String pwd = etpwd.getText().toString();

                    if (TextUtils.isEmpty(pwd)) {
                        Toast.makeText(ForgetActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (!com.lorderex.marmot.utils.Utils.isValidPwd(pwd)) {
                        Toast.makeText(ForgetActivity.this, "请输入6-12位密码", Toast.LENGTH_SHORT).show();
                    } else {
                        String code = etcode.getText().toString();
                        if (TextUtils.isEmpty(code)) {
                            Toast.makeText(ForgetActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            com.lorderex.marmot.utils.Utils.keepEvent("repwd_btnSubmit", "ForgetActivity", "点击完成", tel, code, "", "", "", "", "", "", "", "");
                            doReset(tel, pwd, code);
                        }
                    }


                }
            }
        });

        // Toggle between plain and masked password input
        imgsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an input type of exactly TYPE_CLASS_TEXT counts as visible and switches to
                // masked. Any other value, including a type with extra flags, switches to plain
                // text.
                if (etpwd.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    etpwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etpwd.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                etpwd.setSelection(etpwd.getText().length());
            }
        });
    }

    /**
     * Shows the loading dialog, which handleSuccessResponse closes, then sends the encrypted phone
     * and password with the raw code.
     */
    private void doReset(String phone, String pwd, String code) {
        showProgressDialog(R.string.loading);
        ResetRequest r = new ResetRequest();
        r.setTel(AESCrypt.encryptBase64(phone));
        r.setPassword(AESCrypt.encryptBase64(pwd));
        r.setSafecode(code);
        makeJSONRequest(r, 0);
    }

    /**
     * true: the button gets the sent look, is disabled and the countdown starts. false: the label,
     * colours and clickability are restored, as when the countdown ends.
     */
    private void onSend(boolean isSent) {
        if (isSent) {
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

    private void sendCode(String tel) {
        showProgressDialog(R.string.loading);
        SendresetcodeRequest r = new SendresetcodeRequest();
        r.setTel(AESCrypt.encryptBase64(tel));
        makeJSONRequest(r, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("member/Reset/sendsafecode.json")) {
            SendresetcodeResponse res = (SendresetcodeResponse) responseEntity;
            // Error codes here are compared as the string "0". Only a successful send starts the
            // countdown; a failure shows the server message and leaves the button enabled.
            if (res.getError_code().equals("0")) {
                onSend(true);
                Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Reset/reset.json")) {
            ResetResponse res = (ResetResponse) responseEntity;
            if (res.getError_code().equals("0")) {
                // The phone and password are read from the fields when the reply arrives, so these
                // are the field contents at that moment, not necessarily what was sent.
                MyPreferences.setLoginId(etphone.getText().toString());
                MyPreferences.setLoginPwd(etpwd.getText().toString());
                Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
                finish();

            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        btnsent = (Button) findViewById(R.id.btn_sent);
        etphone = (EditText) findViewById(R.id.et_phone);
        etcode = (EditText) findViewById(R.id.et_code);
        imgsee = (ImageView) findViewById(R.id.img_see);
        etpwd = (EditText) findViewById(R.id.et_pwd);
        btnfinish = (Button) findViewById(R.id.btn_finish);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep updating btnsent after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
