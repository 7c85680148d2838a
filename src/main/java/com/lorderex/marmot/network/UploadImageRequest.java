/*
 * Packs one Bitmap plus the session token into a multipart form for
 * member/Personal/upload_photo.json. It shares UploadImageResponse with UploadImageRegRequest.
 */
package com.lorderex.marmot.network;

import android.graphics.Bitmap;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.MultipartEntity;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

@Action(action = "member/Personal/upload_photo.json")
@CorrespondingResponseEntity(correspondingResponseClass = UploadImageResponse.class)
public class UploadImageRequest extends BaseRequestEntity {

    /**
     * Has no RequestParam key; in this class it reaches the form only as the FILE part built in
     * getFormEntity.
     */
    private Bitmap upload;

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    @Override
    public MultipartEntity getFormEntity() {
        MultipartEntity entity=new MultipartEntity();
        // Reads the token from HeadItem again here rather than using the TOKEN field, so a value
        // passed to setTOKEN is not what this part carries.
        entity.addStringPart("TOKEN", HeadItem.getInstance().getToken());
        entity.addStringPart("FILE_EXT", "png");
        entity.addBinaryPart("FILE", upload);
        return entity;
    }

    public Bitmap getUpload() {
        return upload;
    }

    public void setUpload(Bitmap upload) {
        this.upload = upload;
    }
}
