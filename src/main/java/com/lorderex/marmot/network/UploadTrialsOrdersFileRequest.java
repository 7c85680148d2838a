/*
 * Packs the token and a list of Bitmaps into one multipart form for
 * trials/Trials/uploadTrialsOrdersFile.json. It names UploadTrialsOrdersFileResponse as the result
 * type.
 */
package com.lorderex.marmot.network;

import android.graphics.Bitmap;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.MultipartEntity;
import com.base.common.volleywrapper.request.Action;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.CorrespondingResponseEntity;
import com.base.common.volleywrapper.request.RequestParam;

import java.util.ArrayList;
import java.util.List;

@Action(action = "trials/Trials/uploadTrialsOrdersFile.json")
@CorrespondingResponseEntity(correspondingResponseClass = UploadTrialsOrdersFileResponse.class)
public class UploadTrialsOrdersFileRequest extends BaseRequestEntity {

    @RequestParam(key = "TOKEN")
    private String TOKEN = HeadItem.getInstance().getToken();

    /**
     * Starts as an empty list, so getFormEntity works before setUpload. Passing null to setUpload
     * makes getFormEntity throw NullPointerException at upload.size().
     */
    private List<Bitmap> upload=new ArrayList();

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public List<Bitmap> getUpload() {
        return upload;
    }

    public void setUpload(List<Bitmap> upload) {
        this.upload = upload;
    }

    @Override
    public MultipartEntity getFormEntity() {
        MultipartEntity entity=new MultipartEntity();
        // Uses the TOKEN field, so a value set through setTOKEN is the one this part carries.
        entity.addStringPart("TOKEN", TOKEN);
        entity.addStringPart("FILE_EXT", "png");
        // Adds one FILE part per bitmap, in list order and all under the same name. With three
        // bitmaps the form has TOKEN, FILE_EXT and three FILE parts; with none it has only the
        // first two.
        for(int i=0;i<upload.size();i++){
            entity.addBinaryPart("FILE", upload.get(i));
        }
        return entity;
    }
}
