package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

/**
 * 找回密码. Sets a new password for the phone once the SMS code is checked. No TOKEN.
 */
@Action(action = "member/Reset/reset.json")
@CorrespondingResponseEntity(correspondingResponseClass = ResetResponse.class)
public class ResetRequest extends BaseRequestEntity {

    /**
     * TEL and PASSWORD arrive encrypted by the caller; SAFECODE is the plain SMS code.
     */
    @RequestParam(key = "TEL")
    private String tel;
    @RequestParam(key = "PASSWORD")
    private String password;
    @RequestParam(key = "SAFECODE")
    private String safecode;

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

    public String getSafecode() {
        return safecode;
    }

    public void setSafecode(String safecode) {
        this.safecode = safecode;
    }
}
