/*
 * Collects a doctor's name, hospital, department, title and photo, then submits them to the server
 * as a registration step. onCreate reads the phone number, code and an optional prefilled member
 * record from the launching intent. It fills the fields and their server-side validation messages
 * from that record, then wires the finish button. The photo is picked from the gallery or camera
 * through a bottom dialog, shrunk and uploaded; the returned file id is stored in fileId, which
 * the finish button requires before saveMemberInfo posts everything. handleSuccessResponse routes
 * both the upload reply and the save reply by their action string.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.SaveMemberInfoRequest;
import com.lorderex.marmot.network.SaveMemberInfoResponse;
import com.lorderex.marmot.network.UploadImageRegRequest;
import com.lorderex.marmot.network.UploadImageRequest;
import com.lorderex.marmot.network.UploadImageResponse;
import com.lorderex.marmot.network.ValidatePhoneCodeResponse;
import com.lorderex.marmot.utils.AESCrypt;
import com.lorderex.marmot.utils.ImagesManager;
import com.lorderex.marmot.utils.Util;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ShowUploadPhotoDialog;
import com.lorderex.marmot.view.Title;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

/**
 * Registration step that collects a doctor's name, hospital, department and job title, plus a
 * photo. The views keep phone and password style ids: et_phone holds the name, et_code the hospital,
 * et_pwd the department and et_pwd_again the title.
 */
public class AddDoctorInfoActivity extends BaseFragmentActivity {
    Title title;
    /**
     * errortext1 to errortext5 show the server's validation message for name, hospital,
     * department, title and photo, in that order; tvlicense opens the user agreement.
     */
    TextView errortext1, errortext2, errortext3, errortext4, errortext5, tvlicense;
    EditText etname, etdepname, ettitle, ethosname;
    ImageView imgsee, imgseeagain;
    LinearLayout rladd;
    Button btnfinish;
    /**
     * fileId is the server's id for the photo: it is set from the prefilled record or an upload
     * reply, and a null value blocks saving. tel and code come from the intent and are sent with
     * the save; ID is the member id from the prefilled record.
     */
    String fileId, tel, code, ID;
    SimpleDraweeView image_real;
    ShowUploadPhotoDialog dialogto = null;
    /**
     * File name the camera writes to under Utils.path, which the request code 2 handler reads
     * back.
     */
    private String cameraName = "camera.jpg";
    /**
     * Prefilled record passed as the "res" extra; when it is null the form starts empty and ID
     * stays null.
     */
    ValidatePhoneCodeResponse.ReasonBean.MemberinfoBean memberinfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddoctorinfo);
        // initView has to run before the prefill below, since it binds the fields the prefill
        // writes into.
        initView();
        tel = getIntent().getStringExtra("tel");
        code = getIntent().getStringExtra("code");
        memberinfoBean = (ValidatePhoneCodeResponse.ReasonBean.MemberinfoBean) getIntent().getSerializableExtra("res");
        title.setTitle("完善注册信息");
        // Each value and each validation message is passed through Util.ischecknull before it
        // reaches a view.
        if (memberinfoBean != null) {
            etname.setText(Util.ischecknull(memberinfoBean.getUser_name()));
            errortext1.setText(Util.ischecknull(memberinfoBean.getUser_name_validate()));
            ethosname.setText(Util.ischecknull(memberinfoBean.getHos_name()));
            errortext2.setText(Util.ischecknull(memberinfoBean.getHos_name_validate()));
            etdepname.setText(Util.ischecknull(memberinfoBean.getDep_name()));
            errortext3.setText(Util.ischecknull(memberinfoBean.getDep_name_validate()));
            ettitle.setText(Util.ischecknull(memberinfoBean.getTitle()));
            errortext4.setText(Util.ischecknull(memberinfoBean.getTitle_validate()));
            // The stored picture name is appended to the server's upload folder to form the
            // preview address. fileId is also set, so an unchanged photo still passes the photo
            // check at save time.
            image_real.setImageURI(Uri.parse(Util.ischecknull("http://app.example:7080/uploadpic/" + memberinfoBean.getPic())));
            errortext5.setText(Util.ischecknull(memberinfoBean.getPic_validate()));
            fileId = memberinfoBean.getPic();
            ID = memberinfoBean.getId();
        }


        // Checks run in a fixed order and stop at the first failure with a toast: name 1 to 6
        // characters, hospital 1 to 20, department 1 to 20, title 1 to 10, then a photo. For
        // example, a seven-character name fails the second check and the hospital field is never
        // read.
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etname.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(AddDoctorInfoActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else {
                    if (name.length() > 6) {
                        Toast.makeText(AddDoctorInfoActivity.this, "姓名最多6个字", Toast.LENGTH_SHORT).show();
                    } else {
                        String hosname = ethosname.getText().toString();
                        if (TextUtils.isEmpty(hosname)) {
                            Toast.makeText(AddDoctorInfoActivity.this, "请输入医院", Toast.LENGTH_SHORT).show();
                        } else {
                            if (hosname.length() > 20) {
                                Toast.makeText(AddDoctorInfoActivity.this, "医院最多20个字", Toast.LENGTH_SHORT).show();
                            } else {
                                String depsname = etdepname.getText().toString();
                                if (TextUtils.isEmpty(depsname)) {
                                    Toast.makeText(AddDoctorInfoActivity.this, "请输入科室", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (depsname.length() > 20) {
                                        Toast.makeText(AddDoctorInfoActivity.this, "科室最多20个字", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String titlesname = ettitle.getText().toString();
                                        if (TextUtils.isEmpty(titlesname)) {
                                            Toast.makeText(AddDoctorInfoActivity.this, "请输入职称", Toast.LENGTH_SHORT).show();
                                        } else {
                                            if (titlesname.length() > 10) {
                                                Toast.makeText(AddDoctorInfoActivity.this, "职称最多10个字", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // fileId gets its value only from the prefilled
                                                // record or from a successful upload reply.
                                                if (fileId == null) {
                                                    Toast.makeText(AddDoctorInfoActivity.this, "请上传图片", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    saveMemberInfo();
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the save request from the current text of each field. The phone number is
     * AES-encrypted and Base64-encoded, while the code is sent as received.
     */
    private void saveMemberInfo() {
        // The progress dialog opened here is closed at the top of handleSuccessResponse.
        showProgressDialog();
        SaveMemberInfoRequest request = new SaveMemberInfoRequest();
        request.setTEL(AESCrypt.encryptBase64(tel));
        request.setSAFECODE(code);
        request.setUSERNAME(etname.getText().toString());
        request.setHOSNAME(ethosname.getText().toString());
        request.setDEPNAME(etdepname.getText().toString());
        request.setTITLE(ettitle.getText().toString());
        request.setPIC(Util.ischecknull(fileId));
        request.setID(Util.ischecknull(ID));
        makeJSONRequest(request, 0);
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // The dialog is closed for every reply before the action is inspected, so neither branch
        // needs to close it.
        closeProgressDialog();
        // Upload reply: on error_code 0 the preview is set to the returned base URL plus the file
        // id, and the id is kept for saving; otherwise the server message is shown.
        if (action.equals("member/Reg/upload_photo.json")) {
            UploadImageResponse res = (UploadImageResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                image_real.setImageURI(res.getReason().getPicbaseurl() + res.getReason().getFile_id());
                fileId = res.getReason().getFile_id();
            } else {
                Toast.makeText(getApplication(), res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
        // Save reply: on success the screen is left through onBackPressed and the server's reason
        // text is shown as a long toast.
        if (action.equals("member/Reg/saveMemberInfo.json")) {
            SaveMemberInfoResponse res = (SaveMemberInfoResponse) responseEntity;
            if (res.getError_code() == 0) {
                onBackPressed();
                Toast.makeText(this, res.getReason(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Binds views and click handlers. The photo area and the preview image both open the same
     * picker dialog, and the license text opens the agreement page.
     */
    private void initView() {
        title = (Title) findViewById(R.id.title);
        etname = (EditText) findViewById(R.id.et_phone);
        errortext1 = (TextView) findViewById(R.id.errortext1);
        ethosname = (EditText) findViewById(R.id.et_code);
        errortext2 = (TextView) findViewById(R.id.errortext2);
        imgsee = (ImageView) findViewById(R.id.img_see);
        etdepname = (EditText) findViewById(R.id.et_pwd);
        errortext3 = (TextView) findViewById(R.id.errortext3);
        imgseeagain = (ImageView) findViewById(R.id.img_see_again);
        ettitle = (EditText) findViewById(R.id.et_pwd_again);
        errortext4 = (TextView) findViewById(R.id.errortext4);
        rladd = (LinearLayout) findViewById(R.id.rl_add);
        errortext5 = (TextView) findViewById(R.id.errortext5);
        btnfinish = (Button) findViewById(R.id.btn_finish);
        tvlicense = (TextView) findViewById(R.id.tv_license);
        image_real = (SimpleDraweeView) findViewById(R.id.image_real);
        rladd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogshow();
            }
        });
        tvlicense.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startWeb();
            }
        });

        image_real.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogshow();
            }
        });

    }

    // 启动一个新的activity
    private void startWeb() {
        // WebViewActivity receives the page address in "url" and its heading in "titletext".
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "http://app.example:7080/app/html/agreement.html");
        intent.putExtra("titletext", "用户服务协议");
        startActivity(intent);
    }

    /**
     * A new dialog is built only when none exists or the last one is hidden, so repeated taps do
     * not stack dialogs.
     */
    public void dialogshow() {
        if (dialogto == null || !dialogto.isShowing()) {
            dialogto = new ShowUploadPhotoDialog(AddDoctorInfoActivity.this, R.style.Mydialog, new ShowUploadPhotoDialog.UploadingPhotoDialog() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // Camera: asks the capture app to write the full image to cameraName under
                        // Utils.path; the result comes back as request code 2.
                        case R.id.take_btn:
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Utils.path, cameraName)));
                            // 指定图片输出地址

                            startActivityForResult(intent, 2);
                            dialogto.dismiss();
                            break;
                        // Gallery: picks an image from external media, returned as request code 1
                        // with its content Uri in the result data.
                        case R.id.select_img:
                            Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent1, 1);
                            dialogto.dismiss();
                            break;
                        // Both the cancel button and a tap on the dialog background just close it.
                        case R.id.cancel_btn:
                            dialogto.dismiss();
                            break;
                        case R.id.dialog_layout:
                            dialogto.dismiss();
                            break;

                    }
                }
            }, "拍照", "从相册选择");
            // 设置window属性
            dialogto.getWindow().setGravity(Gravity.BOTTOM);
            dialogto.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 1 is a gallery pick, 2 a camera capture, 3 a result carrying a "destPath"
        // extra. The crop result is checked after the switch, so it is handled whichever case ran.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    // The content Uri is turned into a file path and decoded by ImagesManager. The
                    // bitmap is passed through ImagesManager.comp, and the result is uploaded.
                    String filePathFromUri = Util.getFilePathFromUri(data.getData(), this);
                    Bitmap head = ImagesManager.getpressbitmap(this, filePathFromUri);
                    Bitmap comp = ImagesManager.comp(head);
                    uploadimg(comp);
                }
                break;


            case 2:
                if (resultCode == RESULT_OK) {
                    // Reads the image back from the file the camera was told to write.
                    Bitmap head = ImagesManager.getpressbitmap(this, new File(Utils.path + cameraName).getAbsolutePath());
                    Bitmap comp = ImagesManager.comp(head);
                    uploadimg(comp);
                }
                break;
            // Loads the image at the returned destPath and uploads it with UploadImageRequest
            // rather than the registration upload request.
            case 3:
                if (data != null) {
                    data.getExtras();
                }
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths;
                    imagePaths = new ArrayList<String>();
                    imagePaths.add(data.getStringExtra("destPath"));
                    if (imagePaths.size() > 0) {
                        Uri uri = Uri.fromFile(new File(imagePaths.get(0)));
                        Bitmap head = Utils.getChoosedImage(AddDoctorInfoActivity.this, uri);
                        if (head != null) {
                            showProgressDialog(R.string.loading);
                            UploadImageRequest request = new UploadImageRequest();
                            request.setUpload(head);

                            makePostFileRequest(request, 1);
                        }
                    }

                }
                break;
            default:
                break;
        }
        // A crop result is uploaded the same way as request code 3, from the Uri that UCrop
        // reports.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //裁剪成功
            Uri resultUri = UCrop.getOutput(data);
            Bitmap head = Utils.getChoosedImage(AddDoctorInfoActivity.this, resultUri);
            if (head != null) {
                showProgressDialog(R.string.loading);
                UploadImageRequest request = new UploadImageRequest();
                request.setUpload(head);

                makePostFileRequest(request, 1);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            //裁剪失败
            final Throwable cropError = UCrop.getError(data);
        }
    }


    /**
     * Shared upload step for gallery and camera images. It shows a loading dialog and posts the
     * bitmap as a file through UploadImageRegRequest; the reply reaches handleSuccessResponse,
     * which closes the dialog.
     */
    private void uploadimg(Bitmap head) {
        showProgressDialog(R.string.loading);
        UploadImageRegRequest request = new UploadImageRegRequest();
        request.setUpload(head);

        makePostFileRequest(request, 1);
    }
}
