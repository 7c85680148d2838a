/*
 * Holds the values for the call at "qa/Answers/setGood.json", paired with SetGoodResponse. These
 * are a token copied from HeadItem at construction, an id A_ID, and an int TYPE. The token uses
 * the lowercase key "token", and the class declares Serializable.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "qa/Answers/setGood.json")
@CorrespondingResponseEntity(correspondingResponseClass = SetGoodResponse.class)
public class SetGoodRequest extends BaseRequestEntity implements Serializable {

    /**
     * token :
     * A_ID : 7
     * TYPE : 2
     */

    @RequestParam(key = "token")
    private String token = HeadItem.getInstance().getToken();
    /**
     * A_ID is kept as a String, so a numeric id such as the sample's 7 is held as text.
     */
    @RequestParam(key = "A_ID")
    private String A_ID;
    /**
     * TYPE is a primitive int, so an unset type is 0 rather than null. The sample above uses 2,
     * and nothing here limits the range.
     */
    @RequestParam(key = "TYPE")
    private int TYPE;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getA_ID() {
        return A_ID;
    }

    public void setA_ID(String A_ID) {
        this.A_ID = A_ID;
    }

    public int getTYPE() {
        return TYPE;
    }

    public void setTYPE(int TYPE) {
        this.TYPE = TYPE;
    }
}
