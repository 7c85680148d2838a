/*
 * Final step of sign-up: takes the phone number and verification code from the intent, asks for a
 * password twice, registers, then logs in with the same credentials. The finish button checks that
 * both fields are filled and equal. doReg then sends the phone and password AES-encrypted and
 * Base64-encoded, together with the code. handleSuccessResponse tells the two replies apart by
 * action path. A successful registration triggers login, and a successful login stores the user,
 * token and credentials, opens MainActivity and closes this screen.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.LoginRequest;
import com.lorderex.marmot.network.LoginResponse;
import com.lorderex.marmot.network.RegRequest;
import com.lorderex.marmot.network.RegResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.MyPreferences;
import com.lorderex.marmot.view.Title;

public class SetPasswordActivity extends BaseFragmentActivity {
    Title title;
    ImageView imgsee;
    EditText etpwd;
    ImageView imgseeagain;
    EditText etpwdagain;
    Button btnfinish;

    /**
     * Phone number and verification code from the previous screen; tel is reused for both the
     * registration and the login call.
     */
    String tel;
    String code;
    TextView tvlicense;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword);
        initView();
        tel = getIntent().getStringExtra("tel");
        code = getIntent().getStringExtra("code");
        title.setTitle("设置密码");
        imgsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility toggle does nothing while the field is empty.
                if (!etpwd.getText().toString().equals("")) {
                    // An input type of exactly TYPE_CLASS_TEXT means the text is shown, so it is
                    // masked; any other input type is switched to plain text.
                    if (etpwd.getInputType() ==
                            InputType.TYPE_CLASS_TEXT) {
                        etpwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                                InputType.TYPE_CLASS_TEXT);//内容变为密码
                    } else {
                        etpwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    etpwd.setSelection(etpwd.getText().length());//光标定位到末尾
                }
            }
        });
        // Same toggle logic as the first field, applied to the confirmation field.
        imgseeagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etpwdagain.getText().toString().equals("")) {
                    if (etpwdagain.getInputType() ==
                            InputType.TYPE_CLASS_TEXT) {
                        etpwdagain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                                InputType.TYPE_CLASS_TEXT);//内容变为密码
                    } else {
                        etpwdagain.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    etpwdagain.setSelection(etpwdagain.getText().length());//光标定位到末尾
                }
            }
        });
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etpwd.getText().toString();
                // Checks run in order and stop at the first failure, so the user sees one toast:
                // empty password, then empty confirmation, then mismatch.
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(SetPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String pwd2 = etpwdagain.getText().toString();
                if (TextUtils.isEmpty(pwd2)) {
                    Toast.makeText(SetPasswordActivity.this, "请再次输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The comparison is exact, so a difference in case or trailing spaces counts as a
                // mismatch.
                if (!pwd.equals(pwd2)) {
                    Toast.makeText(SetPasswordActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                doReg();

            }
        });
        tvlicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWeb();
            }
        });
    }

    private void doReg() {
        showProgressDialog(R.string.loading);
        RegRequest r = new RegRequest();
        // Phone and password are sent encrypted, while the verification code is sent as received.
        r.setTel(AESCrypt.encryptBase64(tel));
        r.setPassword(AESCrypt.encryptBase64(etpwd.getText().toString()));
        r.setSafecode(code);
        makeJSONRequest(r, 0);
    }

    /**
     * Opens the service agreement page in WebViewActivity, passing its address and a title as
     * extras.
     */
    private void startWeb(){
        Intent intent=new Intent(this,WebViewActivity.class);
        intent.putExtra("url","http://app.example:7080/app/html/agreement.html");
        intent.putExtra("titletext","用户服务协议");
        startActivity(intent);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("member/Reg/reg.json")) {
            RegResponse res = (RegResponse) responseEntity;
            // The registration reply carries error_code as a string and counts "0" as success,
            // while the login reply below uses a numeric code.
            if (res.getError_code().equals("0")) {
                Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
                // Login reuses tel and reads the password from the field again when the
                // registration reply arrives.
                login(tel, etpwd.getText().toString());

            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("member/Login/login.json")) {
            LoginResponse res = (LoginResponse) responseEntity;
            // Needs both a zero error code and a non-null reason; otherwise the server message is
            // shown and the screen stays open.
            if (res.getError_code() == 0 && res.getReason() != null) {
                // A showQa value of "on" selects tab type 0; any other value selects tab type 1.
                if (res.getReason().getShowQa().equals("on")) {
                    ManagerApplication.getInstance().setTabType(0);
                } else {
                    ManagerApplication.getInstance().setTabType(1);
                }
                ManagerApplication.getInstance().setCurrentUser(res.getReason());
                HeadItem.getInstance().setToken(res.getReason().getToken());
                LoginRequest request = (LoginRequest) res.getRequest();
                // The phone, the typed password and the IM token are saved in preferences before
                // MainActivity is started.
                MyPreferences.setLoginId(tel);

                MyPreferences.setLoginPwd(etpwd.getText().toString());
                MyPreferences.setRongToken(res.getReason().getIm_token());
                startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
                // finish removes this screen from the back stack, so going back from MainActivity
                // does not return here.
                finish();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void login(String phone, String pwd) {
        showProgressDialog();
        LoginRequest r = new LoginRequest();
        r.setTel(AESCrypt.encryptBase64(phone));
        r.setPassword(AESCrypt.encryptBase64(pwd));
        makeJSONRequest(r, 0);
    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        imgsee = (ImageView) findViewById(R.id.img_see);
        etpwd = (EditText) findViewById(R.id.et_pwd);
        imgseeagain = (ImageView) findViewById(R.id.img_see_again);
        etpwdagain = (EditText) findViewById(R.id.et_pwd_again);
        btnfinish = (Button) findViewById(R.id.btn_finish);
        tvlicense= (TextView) findViewById(R.id.tv_license);
    }
}
