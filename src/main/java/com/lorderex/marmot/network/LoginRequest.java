package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

/**
 * 登录. Sent before any token exists, so it carries no TOKEN. Callers pass TEL and PASSWORD
 * already encrypted with AESCrypt.encryptBase64.
 */
@Action(action = "member/Login/login.json")
@CorrespondingResponseEntity(correspondingResponseClass = LoginResponse.class)
public class LoginRequest extends BaseRequestEntity implements Serializable {

    @RequestParam(key = "TEL")
    private String tel;
    @RequestParam(key = "PASSWORD")
    private String password;

    /**
     * Returns the value as it was set, that is the encrypted text, not the plain phone number.
     */
    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
