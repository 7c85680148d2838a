/*
 * Lets the user start a discussion by entering a question title, an optional description and
 * pictures, then passes them to a tagging screen. The title bar's next button validates the text,
 * then copies it and the adapter's picture list into a QuestionBean and starts
 * AddQuestionTagActivity with it. A bean handed in through the intent prefills the form. Pictures
 * come from the gallery or camera, are cropped square through uCrop and uploaded, and each upload
 * reply appends the picture's URL to the grid adapter. An event of type 1 closes the screen.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.NewDiscussAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.QuestionBean;
import com.lorderex.marmot.network.UploadImageRequest;
import com.lorderex.marmot.network.UploadImageResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ShowUploadPhotoDialog;
import com.lorderex.marmot.view.Title;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class AddQuestionActivity extends BaseFragmentActivity {
    Title title;
    EditText ettitle, etdes;
    GridView gvchild;
    NewDiscussAdapter adapter;
    /**
     * Draft being built: either taken from the intent or created on the first tap of next, then
     * reused on later taps.
     */
    QuestionBean question;
    /**
     * Set to true only when a bean arrives through the intent.
     */
    boolean needDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_discuss);
        initView();
        title.setTitle("发起讨论");
        title.setRightText("下一步");
        // The over-length hint starts hidden; the text watcher below shows it once the title
        // passes 100 characters.
        findViewById(R.id.tv_maxlength).setVisibility(View.GONE);
        title.setRightVisibility(View.VISIBLE);
        title.setRightTextColor(getResources().getColor(R.color.blue3));
        // The title is required and limited to 100 characters; the description may be empty but is
        // limited to 300. The bean is filled and sent only when both pass, so a 101-character
        // title stops here with a toast and nothing is stored.
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question == null) {
                    question = new QuestionBean();
                }
                if (TextUtils.isEmpty(ettitle.getText().toString())) {
                    Toast.makeText(AddQuestionActivity.this, "请添加问题标题", Toast.LENGTH_SHORT).show();
                } else {
                    if (ettitle.getText().toString().length() > 100) {
                        Toast.makeText(AddQuestionActivity.this, "问题标题限制在100个字以内", Toast.LENGTH_SHORT).show();
                    } else {
                        if (etdes.getText().toString().length() > 300) {
                            Toast.makeText(AddQuestionActivity.this, "添加问题说明限制在300个字以内", Toast.LENGTH_SHORT).show();
                        } else {
                            question.setQ_title(ettitle.getText().toString());
                            question.setQ_content(etdes.getText().toString());
                            // The adapter's list holds the URLs added by upload replies, plus any
                            // prefilled from an incoming bean.
                            question.setQ_pic(adapter.getmList());
                            Intent intent = new Intent(AddQuestionActivity.this, AddQuestionTagActivity.class);
                            intent.putExtra("QuestionBean", question);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        adapter = new NewDiscussAdapter(this);
        gvchild.setAdapter(adapter);
        // Read after the adapter is set, because updateUI hands the bean's pictures to that
        // adapter.
        question= (QuestionBean) getIntent().getSerializableExtra("QuestionBean");
        if(question!=null){
            needDelete=true;
            updateUI();
        }
        ettitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so the hint hides again as soon as the title is cut
                // back to 100 characters or fewer.
                if (ettitle.getText().toString().length() > 100) {
                    findViewById(R.id.tv_maxlength).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.tv_maxlength).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Copies the bean's title, description and picture list into the views and refreshes the grid.
     */
    private void updateUI() {
        ettitle.setText(question.getQ_title());
        etdes.setText(question.getQ_content());
        adapter.setmList(question.getQ_pic());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();
        // On success, the returned base URL plus the file id becomes a new grid entry; on failure,
        // the server message is shown.
        if (action.equals("member/Personal/upload_photo.json")) {
            UploadImageResponse res = (UploadImageResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                adapter.addList(res.getReason().getPicbaseurl() + res.getReason().getFile_id());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getApplication(), res.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery picks (1) and camera shots (2) both go to uCrop instead of being uploaded
        // directly. Code 3 is the result of cropPhoto's system crop, whose image is read back from
        // the uri field that cropPhoto saved.
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 3:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Bitmap head = Utils.getChoosedImage(AddQuestionActivity.this,uri);
                        if (head != null) {
                            showProgressDialog(R.string.loading);
                            UploadImageRequest request = new UploadImageRequest();
                            request.setUpload(head);

                            makePostFileRequest(request, 1);
                        }

                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // This is the same file the camera intent in dialogshow was told to write.
                    File temp = new File(Utils.path + cameraName);

                    startPhotoZoom(Uri.fromFile(temp));
                }
                break;
        }
        // The uCrop result is matched outside the switch: its output is decoded and uploaded, and
        // a crop error shows a toast.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            //裁剪成功
            Uri resultUri = UCrop.getOutput(data);
            Bitmap head = Utils.getChoosedImage(AddQuestionActivity.this, resultUri);
            if (head != null) {
                showProgressDialog(R.string.loading);
                UploadImageRequest request = new UploadImageRequest();
                request.setUpload(head);

                makePostFileRequest(request, 1);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            //裁剪失败
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new bottom dialog only when none is showing. The camera option starts request 2
     * writing to cameraName, the gallery option starts request 1, and cancel or the background
     * dismisses the dialog.
     */
    public void dialogshow() {
        if (dialogto == null || !dialogto.isShowing()) {
            dialogto = new ShowUploadPhotoDialog(AddQuestionActivity.this, R.style.Mydialog, new ShowUploadPhotoDialog.UploadingPhotoDialog() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.take_btn:
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Utils.path, cameraName)));
                            // 指定图片输出地址
                            startActivityForResult(intent, 2);
                            dialogto.dismiss();
                            break;
                        case R.id.select_img:
                            Intent intent1 = new Intent(Intent.ACTION_PICK, null);
                            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent1, 1);
                            dialogto.dismiss();
                            break;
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

    /**
     * Camera output name under Utils.path, shared by the capture intent and the request 2 handler.
     */
    private String cameraName = "camera1.jpg";
    ShowUploadPhotoDialog dialogto = null;
    /**
     * Source image saved by cropPhoto, so the request 3 handler can load it after the crop
     * activity returns.
     */
    Uri uri;
    StringBuffer pics = new StringBuffer();


    /**
     * Asks the system crop activity for a 1:1 crop scaled to a 300 by 300 JPEG. return-data is
     * false, so no bitmap comes back in the result and request 3 loads the image from the saved
     * uri instead.
     */
    public void cropPhoto(Uri uri) {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        this.uri = uri;
        startActivityForResult(intent, 3);
    }

    public void startPhotoZoom(Uri uri) {
        // Crops to a square of at most 800 by 800, written to temp.jpg under the application's
        // path; the result arrives as UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(ManagerApplication.getInstance().getPath() + "/temp.jpg")))
                .withAspectRatio(1, 1)
                .withMaxResultSize(800, 800);
        UCrop.Options options = new UCrop.Options();
        options.setImageToCropBoundsAnimDuration(666);
        options.setShowCropGrid(false);
        // scale gesture only on every tab
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
        options.setToolbarColor(getResources().getColor(R.color.blue3));
        options.setStatusBarColor(getResources().getColor(R.color.blue3));
        uCrop.withOptions(options);
        uCrop.start(AddQuestionActivity.this);
    }

    /**
     * Binds the views used by onCreate; it must run before the title bar is configured there.
     */
    private void initView() {
        title = (Title) findViewById(R.id.title);
        ettitle = (EditText) findViewById(R.id.et_title);
        etdes = (EditText) findViewById(R.id.et_des);
        gvchild = (GridView) findViewById(R.id.gv_child);
    }

    @Override
    public void onEventMainThread(EventType event) {
        super.onEventMainThread(event);
        if (event.getType() == 1) {
            finish();
        }
    }

}
