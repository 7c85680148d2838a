/*
 * Packs one Bitmap into a multipart form for the member/Reg/upload_photo.json action, with no
 * token field, and names UploadImageResponse as its result type.
 */
package com.lorderex.marmot.network;

import android.graphics.Bitmap;

import com.base.common.volleywrapper.MultipartEntity;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;

@Action(action = "member/Reg/upload_photo.json")
@CorrespondingResponseEntity(correspondingResponseClass = UploadImageResponse.class)
public class UploadImageRegRequest extends BaseRequestEntity {

    private Bitmap upload;

    @Override
    public MultipartEntity getFormEntity() {
        // The form gets a FILE_EXT string part fixed to png and a FILE binary part holding upload,
        // so setUpload must run before this is called.
        MultipartEntity entity=new MultipartEntity();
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
