/*
 * Holds the contacts reply: an integer error code, a message and a list of FriendEntity items in
 * reason.
 */
package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

import java.io.Serializable;
import java.util.List;

@CorrespondingResponseEntity(correspondingResponseClass = GetContactResponse.class)
public class GetContactResponse extends BaseResponseEntity implements Serializable {
    private int error_code;
    private String msg;
    /**
     * Null until setReason is called, and the list passed in is stored as is, so later changes the
     * caller makes to that list show through getReason.
     */
    private List<FriendEntity> reason;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setReason(List<FriendEntity> reason) {
        this.reason = reason;
    }

    public int getError_code() {
        return error_code;
    }

    public List<FriendEntity> getReason() {
        return reason;
    }
}
