package com.lorderex.marmot.network;

import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

/**
 * 找回密码. Sets a new password for the phone once the SMS code is checked. No TOKEN. It sends the
 * same TEL, PASSWORD and SAFECODE as RegRequest, under its own action.
 */
@Action(action = "member/Reset/reset.json")
@CorrespondingResponseEntity(correspondingResponseClass = ResetResponse.class)
public class ResetRequest extends RegRequest {
}
