/*
 * Describes a request for action path "patient/Community/doctor.json" with replies matched to
 * DoctorDetailResponse. It carries a token plus two identifiers, PHYSICIAN_ID and UID, under keys
 * of the same names.
 */
package com.lorderex.marmot.network;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.io.Serializable;

@Action(action = "patient/Community/doctor.json")
@CorrespondingResponseEntity(correspondingResponseClass = DoctorDetailResponse.class)
public class DoctorDetailRequest extends BaseRequestEntity implements Serializable {

    /**
     * Read from HeadItem at construction, so a token refreshed later is only picked up through
     * setTOKEN.
     */
    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();
    /**
     * PHYSICIAN_ID and UID both start null, and neither setter checks its input.
     */
    @RequestParam(key = "PHYSICIAN_ID")
    private String PHYSICIAN_ID;
    @RequestParam(key = "UID")
    private String UID;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getPHYSICIAN_ID() {
        return PHYSICIAN_ID;
    }

    public void setPHYSICIAN_ID(String PHYSICIAN_ID) {
        this.PHYSICIAN_ID = PHYSICIAN_ID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
