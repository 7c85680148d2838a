/*
 * Shows and edits the signed-in user's profile, then saves it and replaces the app-wide copy.
 * onCreate fills the working PersonInfoEntity `info` from the application's profile and shows it
 * through updateUI. Each row starts an editor or picker activity with its own request code, and
 * onActivityResult writes the answer back into the matching TextView or into `info`. A new head
 * photo goes from camera or gallery through UCrop to an upload request, whose response sets
 * `fileId` and the photo URL. The title's right button builds SavePersonalRequest from the views
 * and `info`, and handleSuccessResponse applies a successful save to the application, the local
 * friend store and the Rong IM user cache before finishing.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.CityListResponse;
import com.lorderex.marmot.network.FriendEntity;
import com.lorderex.marmot.network.PersonInfoEntity;
import com.lorderex.marmot.network.ProvincesListResponse;
import com.lorderex.marmot.network.SavePersonalRequest;
import com.lorderex.marmot.network.SavePersonalResponse;
import com.lorderex.marmot.network.UploadImageRequest;
import com.lorderex.marmot.network.UploadImageResponse;
import com.lorderex.marmot.utils.DbUtils;
import com.lorderex.marmot.utils.RongUtils;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ShowUploadPhotoDialog;
import com.lorderex.marmot.view.Title;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;

public class InfomationActivity extends BaseFragmentActivity implements View.OnClickListener {

    Title title;
    SimpleDraweeView ivhead;
    LinearLayout toplayout;
    TextView tvname;
    RelativeLayout lyname;
    TextView tvphone;
    RelativeLayout lyphone;
    TextView tvemail;
    RelativeLayout lyemail;
    TextView tvhospital;
    RelativeLayout lyhospital;
    TextView tvroom;
    RelativeLayout lyroom;
    TextView tvaddress;
    RelativeLayout lyaddress;
    TextView tvdistinct;
    RelativeLayout lydistinct;
    TextView tvcity;
    RelativeLayout lycity;

    /**
     * Working copy of the profile; the application's own profile is replaced with it only after
     * the server accepts a save.
     */
    PersonInfoEntity info = new PersonInfoEntity();
    /**
     * File id of the current head photo, sent as FILE_ID on save; taken from the photo URL in
     * updateUI and replaced after each successful upload.
     */
    String fileId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When state is being restored but HeadItem holds no user id, the screen is not built: it
        // opens SplashActivity and finishes instead.
        if (savedInstanceState != null && HeadItem.getInstance().getUserId() == null) {
            Intent intent = new Intent().setClass(InfomationActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }else {
            setContentView(R.layout.activity_infomation);
            info.setCopy(ManagerApplication.getInstance().getPersonal());
            initView();
            if(info!=null){
                updateUI();
            }
            title.setTitle("个人信息");
            title.setRightVisibility(View.VISIBLE);
            title.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name, email, hospital, department and address are read from the TextViews,
                    // but province and city come from `info`, which only the picker results
                    // update.
                    showProgressDialog();
                    info.setUser_name(tvname.getText().toString());
                    info.setUser_email(tvemail.getText().toString());
                    info.setHos_name(tvhospital.getText().toString());
                    info.setDep_name(tvroom.getText().toString());
                    info.setAddress(tvaddress.getText().toString());
                    SavePersonalRequest request=new SavePersonalRequest();
                    request.setTOKEN(HeadItem.getInstance().getToken());
                    request.setFILE_ID(fileId);
                    // The extension is sent as "png" whatever format the uploaded photo had.
                    request.setFILE_EXT("png");

                    request.setUSER_NAME(info.getUser_name());
                    request.setHOS_NAME(info.getHos_name());
                    request.setPROVINCE_NAME(info.getProvince_name());
                    request.setPROVINCE_CODE(info.getProvince_code());
                    request.setCITY_CODE(info.getCity_code());
                    request.setCITY_NAME(info.getCity_name());
                    request.setDEP_NAME(info.getDep_name());
                    request.setADDRESS(info.getAddress());
                    request.setUSER_EMAIL(info.getUser_email());

                    // The reply arrives in handleSuccessResponse under the action
                    // "member/Personal/save_personal.json".
                    makeJSONRequest(request,1);
                }
            });
            toplayout.setOnClickListener(this);
            lyname.setOnClickListener(this);
            lyphone.setOnClickListener(this);
            lyemail.setOnClickListener(this);
            lyhospital.setOnClickListener(this);
            lyroom.setOnClickListener(this);
            lyaddress.setOnClickListener(this);
            lydistinct.setOnClickListener(this);
            lycity.setOnClickListener(this);
        }
    }

    /**
     * Copies each profile field into its TextView and loads the head photo at 80x80 into the
     * drawee view.
     */
    private void updateUI(){
        tvname.setText(info.getUser_name());
        tvphone.setText(info.getTel());
        tvemail.setText(info.getUser_email());
        tvdistinct.setText(info.getProvince_name());
        tvcity.setText(info.getCity_name());
        tvhospital.setText(info.getHos_name());
        tvroom.setText(info.getDep_name());
        tvaddress.setText(info.getAddress());
        Util.imgload(this,Util.ischecknull(info.getHead_photo()),80,80,ivhead,true);
        // Derives fileId from the last path segment of the photo URL, so a save without a new
        // upload resends the current photo; for example "a/b/abc123" gives "abc123", and a URL
        // with no slash gives "". A null or empty URL leaves fileId as it was.
        if(info.getHead_photo()!=null&&!info.getHead_photo().isEmpty()) {
            String url = info.getHead_photo();
            int index=url.lastIndexOf("/");
            if(index==-1){
                fileId = "";
            }else {
                fileId = url.substring(index+1);
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_layout:
                dialogshow();
                break;
            case R.id.ly_name:

                // EditTextActivity gets the current value as "text" and a heading as "titletext";
                // the edited value comes back as the "edittext" extra.
                Intent intent=new Intent(InfomationActivity.this,EditTextActivity.class);
                intent.putExtra("text",tvname.getText().toString());
                intent.putExtra("titletext","姓名");
                startActivityForResult(intent,1001);
                break;

            case R.id.ly_email:
                Intent intent2=new Intent(InfomationActivity.this,EditTextActivity.class);
                intent2.putExtra("titletext","邮箱");
                intent2.putExtra("text",tvemail.getText().toString());
                startActivityForResult(intent2,1005);
                break;
            case R.id.ly_distinct:
                Intent intent3=new Intent(InfomationActivity.this,ProvinceListActivity.class);
                intent3.putExtra("select",tvdistinct.getText().toString());
                startActivityForResult(intent3,1000);
                break;
            case R.id.ly_city:
                // The city list is keyed by province code, so it opens only once a province has
                // been chosen; a null or empty code shows a toast asking for a province first.
                if(info.getProvince_code()==null||TextUtils.isEmpty(info.getProvince_code().toString())){
                    Toast.makeText(this,"请先选择所在省份",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent6 = new Intent(InfomationActivity.this, CityListActivity.class);
                    // "type" carries the province code whose cities are listed, and "select" the
                    // currently shown city.
                    intent6.putExtra("sec", true);
                    intent6.putExtra("type", info.getProvince_code());
                    intent6.putExtra("select", tvcity.getText().toString());
                    startActivityForResult(intent6, 2000);
                }
                break;
            case R.id.ly_hospital:
                Intent intent4=new Intent(InfomationActivity.this,EditTextActivity.class);
                intent4.putExtra("titletext","医院");
                intent4.putExtra("text",tvhospital.getText().toString());
                startActivityForResult(intent4,1006);
                break;
            case R.id.ly_room:
                Intent intent5=new Intent(InfomationActivity.this,EditTextActivity.class);
                intent5.putExtra("titletext","科室");
                intent5.putExtra("text",tvroom.getText().toString());
                startActivityForResult(intent5,1004);
                break;
            case R.id.ly_address:
                Intent intent7=new Intent(InfomationActivity.this,EditTextActivity.class);
                intent7.putExtra("titletext","通讯地址");
                intent7.putExtra("text",tvaddress.getText().toString());
                startActivityForResult(intent7,1009);
                break;
            default:
                break;
        }
    }

    /**
     * Name of the file the camera writes into Utils.path; request 2 in onActivityResult reads the
     * same path, so both must use this field.
     */
    private String cameraName = "camera.jpg";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && null != data) {
                    //剪切图片
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Camera capture (request 2): the photo was written to the file named in the
                    // capture intent, so it is reopened from that path.
                    File temp = new File(Utils.path + cameraName);
                    //剪切图片
                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
            case 3:
                // Result of the system crop started by cropPhoto: the bitmap is read from the
                // `uri` field that cropPhoto stored, and any non-null bitmap is uploaded.
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap head = Utils.getChoosedImage(this, uri);
                        if (head != null) {
                            if (head != null) {
                                showProgressDialog(R.string.loading);
                                UploadImageRequest request = new UploadImageRequest();
                                request.setUpload(head);
                                makePostFileRequest(request, 1);
                            }
                        }
                    }
                }
                if (resultCode == RESULT_OK) {
                    final ArrayList<String> imagePaths = new ArrayList<String>();
                    // On RESULT_OK the crop screen may also return a file path in "destPath", and
                    // the image at that path is uploaded as well.
                    imagePaths.add(data.getStringExtra("destPath"));
                    if (imagePaths.size() > 0) {
                        Uri uri = Uri.fromFile(new File(imagePaths.get(0)));
                        Bitmap head = Utils.getChoosedImage(this, uri);
                        if (head != null) {
                            showProgressDialog(R.string.loading);
                            UploadImageRequest request = new UploadImageRequest();
                            request.setUpload(head);
                            makePostFileRequest(request, 1);
                        }
                    }
                }
                break;
        }
        // UCrop returns under its own REQUEST_CROP code; the cropped file's bitmap is uploaded and
        // the reply comes back as "member/Personal/upload_photo.json".
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Bitmap head = Utils.getChoosedImage(this, resultUri);
            if (head != null) {
                showProgressDialog(R.string.loading);
                UploadImageRequest request = new UploadImageRequest();
                request.setUpload(head);
                makePostFileRequest(request, 1);
            }

        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
        }
        // Text editor results are applied whenever data is non-null, whatever the result code;
        // only the TextView changes here, and the save button later copies it into `info`.
        if(requestCode==1001){
            if(data!=null){
                tvname.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1003){
            if(data!=null){
                tvphone.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1004){
            if(data!=null){
                tvroom.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1005){
            if(data!=null){
                tvemail.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1006){
            if(data!=null){
                tvhospital.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1007){
            if(data!=null){
                tvdistinct.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1008){
            if(data!=null){
                tvcity.setText(data.getStringExtra("edittext"));
            }
        }else if(requestCode==1009){
            if(data!=null){
                tvaddress.setText(data.getStringExtra("edittext"));
            }
        }
        if(requestCode==1000&&resultCode==RESULT_OK){
            // "取消选择" (cancel selection) is the picker's entry for clearing the value, so it
            // empties the name and code instead of being stored as a province.
            ProvincesListResponse.ReasonEntity entity=(ProvincesListResponse.ReasonEntity)data.getSerializableExtra("selected");
            String oldprovince=tvdistinct.getText().toString();
            if(entity.getProvince_name().equals("取消选择")){
                tvdistinct.setText("");
                info.setProvince_name("");
                info.setProvince_code("");
            }else {
                tvdistinct.setText(entity.getProvince_name());
                info.setProvince_name(entity.getProvince_name());
                info.setProvince_code(entity.getProvince_code());
            }
            // Changing province clears the city because its code belongs to the old province.
            // Picking the province already shown keeps the city; clearing from a non-empty
            // province also clears it, since "取消选择" differs from the old text.
            if(!entity.getProvince_name().equals(oldprovince)){
                tvcity.setText("");
                info.setCity_name("");
                info.setCity_code("");
            }
        }else if(requestCode==2000&&resultCode==RESULT_OK){
            // Same handling as the province result: the cancel entry clears the city, and any
            // other entry sets both its name and code.
            CityListResponse.ReasonEntity entity=(CityListResponse.ReasonEntity)data.getSerializableExtra("selected");
           if(entity.getCity_name().equals("取消选择")){
               tvcity.setText("");
               info.setCity_name("");
               info.setCity_code("");
           }else {
               tvcity.setText(entity.getCity_name());
               info.setCity_name(entity.getCity_name());
               info.setCity_code(entity.getCity_code());
           }
        }
        // Called last so that BaseFragmentActivity still sees every result after this screen has
        // handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        if (action.equals("member/Personal/save_personal.json")) {
            SavePersonalResponse response = (SavePersonalResponse) responseEntity;
            // An error_code of 0 means the save was accepted; any other code shows the server's
            // message and keeps the screen open with the edits.
            if (response.getError_code() == 0) {
                Toast.makeText(InfomationActivity.this,"修改成功",Toast.LENGTH_SHORT).show();

                // `info` becomes the application's profile only here, so leaving without a
                // successful save discards all edits.
                ManagerApplication.getInstance().setPersonal(info);
                //更新本地好友信息
                FriendEntity entity = new FriendEntity();
                entity.setUser_id(info.getUid());
                entity.setUser_name(info.getUser_name());
                entity.setHead_photo(info.getHead_photo());
                DbUtils.getInstance().saveFriend(entity);
                // A null photo URL is turned into "" before Uri.parse, and the resulting UserInfo
                // refreshes the Rong IM cache and the current user attached to outgoing messages.
                UserInfo userInfo = new UserInfo(info.getUid(), info.getUser_name(), Uri.parse(info.getHead_photo() == null ? "" : info.getHead_photo()));
                RongUtils.refreshUserInfoCache(userInfo);
                RongIM.getInstance().setCurrentUserInfo(userInfo);
                RongIM.getInstance().setMessageAttachedUserInfo(true);
                finish();
            } else {
                Toast.makeText(this.getApplication(), response.getMsg(), Toast.LENGTH_SHORT).show();

            }
        } else if (action.equals("member/Personal/upload_photo.json")) {
            UploadImageResponse res = (UploadImageResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(InfomationActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                // The full photo URL is the server's base URL followed by the file id, and the
                // same file id becomes fileId for the next save.
                info.setHead_photo(res.getReason().getPicbaseurl()+res.getReason().getFile_id());
                // Only the photo is shown anew: the edited fields keep their unsaved values.
                Util.imgload(this,Util.ischecknull(info.getHead_photo()),80,80,ivhead,true);
                fileId=res.getReason().getFile_id();
            } else {
                Toast.makeText(this.getApplication(), res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Photo source dialog, kept in a field so the button handlers can dismiss it and so a showing
     * dialog is not opened a second time.
     */
    ShowUploadPhotoDialog dialogto = null;

    /*************************************************************************
     * <P>
     * 函数名称: dialogshow();
     * </p>
     * <p>
     * 功能说明: 显示选择照片方式对话框.
     * </p>
     */
    public void dialogshow() {
        // Builds and shows a new dialog only when none exists or the last one is hidden, so
        // repeated taps on the header cannot stack dialogs.
        if (dialogto == null || !dialogto.isShowing()) {
            dialogto = new ShowUploadPhotoDialog(this, R.style.Mydialog, new ShowUploadPhotoDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.dialog_layout:// 点击空白处, 取消对话框;
                            dialogto.dismiss();
                            break;
                        case R.id.take_btn:// 拍照
                            // 激活摄像头;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera is told to write to Utils.path plus cameraName, which is
                            // where request 2 reads the photo from.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Utils.path, cameraName)));
                            startActivityForResult(intent, 2);
                            dialogto.dismiss();
                            break;
                        case R.id.select_img:// 相册选择
                            Intent intents = new Intent(Intent.ACTION_PICK, null);
                            intents.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intents, 1);
                            dialogto.dismiss();
                            break;
                        case R.id.cancel_btn:// 取消
                            dialogto.dismiss();
                            break;
                    }
                }
            }, "拍照", "从相册选择");
            // Shows the dialog as a sheet anchored to the bottom of the screen.
            dialogto.getWindow().setGravity(Gravity.BOTTOM);
            dialogto.show();
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri 要裁剪的图片的Uri
     */
    public void cropPhoto(Uri uri) {
        // Starts the system crop intent for a square 300x300 JPEG and saves the source uri in the
        // `uri` field, from which request 3 in onActivityResult reads the image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("scale", true);

        intent.putExtra("scaleUpIfNeeded", true);
        // With return-data false the cropped bitmap is not put in the result intent, which is why
        // request 3 reads the image from a URI.
        intent.putExtra("return-data", false);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        this.uri = uri;
        startActivityForResult(intent, 3);
    }

    /**
     * Source image URI saved by cropPhoto and read back when request 3 returns.
     */
    Uri uri;

    /**
     * Looks up every row and its value view; onCreate calls this after setContentView and before
     * updateUI or any listener is set.
     */
    private void initView() {
        title=(Title)findViewById(R.id.title);
        ivhead=(SimpleDraweeView)findViewById(R.id.iv_head);
        toplayout=(LinearLayout)findViewById(R.id.top_layout);
        tvname=(TextView)findViewById(R.id.tv_name);
        lyname=(RelativeLayout)findViewById(R.id.ly_name);
        tvphone=(TextView)findViewById(R.id.tv_phone);
        lyphone=(RelativeLayout)findViewById(R.id.ly_phone);
        tvemail=(TextView)findViewById(R.id.tv_email);
        lyemail=(RelativeLayout)findViewById(R.id.ly_email);
        tvhospital=(TextView)findViewById(R.id.tv_hospital);
        lyhospital=(RelativeLayout)findViewById(R.id.ly_hospital);
        tvroom=(TextView)findViewById(R.id.tv_room);
        lyroom=(RelativeLayout)findViewById(R.id.ly_room);
        tvaddress=(TextView)findViewById(R.id.tv_address);
        lyaddress=(RelativeLayout)findViewById(R.id.ly_address);
        tvdistinct=(TextView)findViewById(R.id.tv_distinct);
        lydistinct=(RelativeLayout)findViewById(R.id.ly_distinct);
        tvcity=(TextView)findViewById(R.id.tv_city);
        lycity=(RelativeLayout)findViewById(R.id.ly_city);
    }

    /**
     * Opens UCrop on the picked or captured image, writing a square crop of at most 400x400 to a
     * fixed file under the application path; a new crop overwrites the last one, and the result
     * comes back under UCrop.REQUEST_CROP.
     */
    public void startPhotoZoom(Uri uri) {

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(ManagerApplication.getInstance().getPath()+"/"+"jjjj"+".jpg")))
                .withAspectRatio(1, 1).withMaxResultSize(400, 400);
        UCrop.Options options=new UCrop.Options();
        options.setImageToCropBoundsAnimDuration(666);
        // A circular dimmed overlay without a grid shows how the photo will look as a round
        // avatar.
        options.setCircleDimmedLayer(true);
        options.setShowCropGrid(false);
        // One allowed-gesture set for each of UCrop's three tabs: scale only on the first, none on
        // the second, and all gestures on the third.
        options.setAllowedGestures(UCropActivity.SCALE,UCropActivity.NONE,UCropActivity.ALL);
        options.setToolbarColor(getResources().getColor(R.color.blue3));
        options.setStatusBarColor(getResources().getColor(R.color.blue3));
        uCrop.withOptions(options);
        uCrop.start(this);
    }


}
