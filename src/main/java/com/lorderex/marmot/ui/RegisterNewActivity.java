/*
 * Verifies a phone number with a texted code and then hands off to whichever screen the server
 * names. The send button requests a code and, on success, locks itself behind a two-minute
 * countdown. The finish button sends the phone and code for validation. Both replies come back
 * through handleSuccessResponse, keyed by action path. On a validated code, the reason's to_page
 * value picks between the set-password screen, the member-info screen or going back, with the
 * typed phone and code passed along as extras.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.base.common.volleywrapper.Utils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.SendsafecodeRequest;
import com.lorderex.marmot.network.SendsafecodeResponse;
import com.lorderex.marmot.network.ValidatePhoneCodeRequest;
import com.lorderex.marmot.network.ValidatePhoneCodeResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.view.Title;

public class RegisterNewActivity extends BaseFragmentActivity {
    Title title;
    Button btnsent;
    EditText etphone;
    EditText etcode;
    Button btnfinish;

    /**
     * Two-minute resend countdown with 1000 ms ticks; onSend(true) starts it, its end calls
     * onSend(false), and onDestroy cancels it.
     */
    CountDownTimer timer = new CountDownTimer(120000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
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
        setContentView(R.layout.activity_register_new);
        initView();

        title.setTitle("注册");

        btnsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone and an isMobile failure each stop with a toast before any event
                // is logged or request sent.
                String phone = etphone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(RegisterNewActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    Toast.makeText(RegisterNewActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                    return;
                }


                com.lorderex.marmot.utils.Utils.keepEvent("reg_getcode", "RegisterNewActivity", "点击获取验证码", phone, "", "", "", "", "", "", "", "", "");
                sendCode(phone);
            }
        });

        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etphone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(RegisterNewActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utils.isMobile(phone)) {
                    Toast.makeText(RegisterNewActivity.this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The code is only checked for being non-empty; whether it is correct is decided
                // by the server in validatePhoneCode.
                String code = etcode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(RegisterNewActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }


                validatePhoneCode(phone, code);

            }
        });


    }

    /**
     * Only the phone is encrypted and the code goes as typed; the reply arrives under the
     * validatePhoneCode action path.
     */
    private void validatePhoneCode(String phone, String code) {
        showProgressDialog();
        ValidatePhoneCodeRequest request = new ValidatePhoneCodeRequest();
        request.setTEL(AESCrypt.encryptBase64(phone));
        request.setSAFECODE(code);
        makeJSONRequest(request, 0);
    }

    /**
     * Requests a texted code for the encrypted phone; a successful reply starts the countdown
     * through onSend(true).
     */
    private void sendCode(String phone) {
        showProgressDialog(R.string.loading);
        SendsafecodeRequest request = new SendsafecodeRequest();
        request.setTel(AESCrypt.encryptBase64(phone));
        makeJSONRequest(request, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Closes the dialog shown by sendCode or validatePhoneCode before either reply is handled.
        closeProgressDialog();
        if (action.equals("member/Reg/sendsafecode.json")) {
            SendsafecodeResponse ret = (SendsafecodeResponse) responseEntity;
            // The code-send reply carries a string error code, while the validation reply below is
            // compared as a number.
            if (ret.getError_code().equals("0")) {
                onSend(true);
                Toast.makeText(RegisterNewActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(RegisterNewActivity.this, ret.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Reg/validatePhoneCode.json")) {
            ValidatePhoneCodeResponse ret = (ValidatePhoneCodeResponse) responseEntity;

            if (ret.getError_code() == 0) {
                ValidatePhoneCodeResponse.ReasonBean reason = ret.getReason();
                // With a zero error code but no reason body, nothing happens: no navigation and no
                // toast.
                if (reason != null) {
                    // the server decides which page comes next
                    if (reason.getTo_page().equals("SETPASSWORD")) {
                        Intent intent = new Intent(this, SetPasswordActivity.class);
                        intent.putExtra("tel", etphone.getText().toString());
                        intent.putExtra("code", etcode.getText().toString());
                        startActivity(intent);
                    } else if (reason.getTo_page().equals("MEMBERINFO")) {
                        Intent intent = new Intent(this, AddDoctorInfoActivity.class);
                        intent.putExtra("tel", etphone.getText().toString());
                        intent.putExtra("code", etcode.getText().toString());
                        if (reason.getMemberInfo() != null) {
                            intent.putExtra("res", reason.getMemberInfo());
                        }
                        startActivity(intent);
                        finish();

                    } else if (reason.getTo_page().equals("LOGIN")) {
                        // LOGIN simply returns to the previous screen.
                        onBackPressed();
                    }
                    // The reason's message is shown for every to_page value, including ones that
                    // match no branch and navigate nowhere.
                    Toast.makeText(this, reason.getMsg(), Toast.LENGTH_LONG).show();
                }


            } else {
                Toast.makeText(RegisterNewActivity.this, ret.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        btnsent = (Button) findViewById(R.id.btn_sent);
        etphone = (EditText) findViewById(R.id.et_phone);
        etcode = (EditText) findViewById(R.id.et_code);
        btnfinish = (Button) findViewById(R.id.btn_finish);

    }

    /**
     * Waiting state is outlined, disabled and starts the countdown; ready state is filled with
     * white text, enabled, with the default label restored. The waiting branch leaves the text to
     * the timer.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it cannot update the button after the activity is
        // destroyed.
        if (timer != null) timer.cancel();

    }
}
