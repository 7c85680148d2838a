/*
 * Lets the user write an answer to a question, attach pictures and publish it, or edit an answer
 * passed in through the intent. Publishing checks the text first. A new answer goes straight to an
 * add request. An existing answer is first deleted, and the add request is sent once the delete
 * succeeds. Every server reply arrives in handleSuccessResponse and is told apart by its action
 * path. Pictures come from the camera or the gallery and pass through UCrop before upload. Each
 * upload's returned address is added to the grid adapter, whose list becomes the answer's picture
 * list.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.NewDiscussAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.network.AddAnswerRequest;
import com.lorderex.marmot.network.AddAnswerResponse;
import com.lorderex.marmot.network.AnswerDetailResponse;
import com.lorderex.marmot.network.DeleteAnswerRequest;
import com.lorderex.marmot.network.DeleteAnswerResponse;
import com.lorderex.marmot.network.UploadImageRequest;
import com.lorderex.marmot.network.UploadImageResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ShowUploadPhotoDialog;
import com.lorderex.marmot.view.Title;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AddAnswerActivity extends BaseFragmentActivity {



    EditText etreply;
    GridView gvchild;
    Title title;
    /**
     * Id of the question being answered, read from the Q_ID extra and sent with every add request.
     */
    String Q_ID;
    /**
     * Holds the answer being edited, or null for a new answer until publish creates an empty bean.
     * Publish overwrites its content and pictures before any request is sent.
     */
    AnswerDetailResponse.ReasonBean.AnswersBean answer;
    NewDiscussAdapter adapter;

    /**
     * True only when the intent carried an existing answer; it makes publish delete the old answer
     * before adding the new one.
     */
    boolean needDelete = false;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_reply_question);
        initView();
        if (getIntent().getStringExtra("titletext") != null) {
            title.setTitle(getIntent().getStringExtra("titletext"));
        } else {
            title.setTitle("撰写评论");
        }
        title.setRightText("发布");
        title.setRightVisibility(View.VISIBLE);
        title.setRightTextColor(getResources().getColor(R.color.blue3));
        title.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty text, then text longer than 300 as counted by String.length, so
                // 300 passes and 301 is refused. Neither case sends a request.
                if (TextUtils.isEmpty(etreply.getText().toString())) {
                    Toast.makeText(AddAnswerActivity.this, "请撰写评论", Toast.LENGTH_SHORT).show();
                } else if (etreply.getText().toString().length() > 300) {
                    Toast.makeText(AddAnswerActivity.this, "撰写评论限制在300个字以内", Toast.LENGTH_SHORT).show();
                } else {
                    if (answer == null) {
                        answer = new AnswerDetailResponse. ReasonBean.AnswersBean();
                    }
                    answer.setA_content(etreply.getText().toString());
                    // The pictures sent are whatever the grid adapter holds at tap time, including
                    // uploads made during this session.
                    answer.setA_pic(adapter.getmList());
                    // When editing, the add is deferred and runs from the delete reply in
                    // handleSuccessResponse; if the delete fails, nothing is added. An edited
                    // answer with an empty id is sent as a plain add.
                    if (needDelete && !TextUtils.isEmpty(answer.getA_id())) {
                        deleteAnswer( answer.getA_id());
                    } else {
                        addAnswer();
                    }
                }
            }
        });

        // The extras are read after the publish listener is attached. That order works because the
        // listener only runs on a later tap.
        Q_ID = getIntent().getStringExtra("Q_ID");
        answer = (AnswerDetailResponse.ReasonBean.AnswersBean) getIntent().getSerializableExtra("AnswersBean");
        adapter = new NewDiscussAdapter(this);
        gvchild.setAdapter(adapter);
        // An existing answer prefills the text and the grid, and switches publish into
        // delete-then-add mode.
        if (answer != null) {
            needDelete = true;
            updateUI();
        }
    }
    /**
     * Only sends the request; the follow-up add happens when the delete reply arrives.
     */
    private void deleteAnswer(String a_id) {
        DeleteAnswerRequest req = new DeleteAnswerRequest();
        req.setA_ID(a_id);
        makeJSONRequest(req);
    }
    private void updateUI() {
        etreply.setText(answer.getA_content());
        adapter.setmList(answer.getA_pic());
        adapter.notifyDataSetChanged();
    }

    /**
     * Relies on answer already having been filled in by the publish handler.
     */
    private void addAnswer() {
        AddAnswerRequest request = new AddAnswerRequest();
        request.setQ_ID(Q_ID);

        // Keeps only the part of each picture address after its last slash and ends each part with
        // a comma, so ["a/b/x.jpg", "y.jpg"] becomes "x.jpg,y.jpg,". split drops trailing empty
        // parts, so an entry of just "/" yields an empty array and adds only a comma.
        StringBuffer sb = new StringBuffer();
        for (String s : answer.getA_pic()) {
            String[] sss = s.split("/");
            if (sss.length > 0) {
                sb.append(sss[sss.length - 1] );
            }
            sb.append(",");
        }
        // With no pictures the buffer stays empty, and PICS is left unset rather than sent empty.
        if (!TextUtils.isEmpty(sb.toString())) {
            request.setPICS(sb.toString());
        }
        request.setA_CONTENT(answer.getA_content());
        makeJSONRequest(request);
    }
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Runs for every reply, though the progress dialog is only opened before picture uploads.
        closeProgressDialog();
        if(action.equals("member/Personal/upload_photo.json")) {
            UploadImageResponse res = (UploadImageResponse) responseEntity;
            if (res.getError_code() == 0) {
                Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                // The grid shows the full address built from the base URL and the file id;
                // addAnswer later cuts it back to the part after the last slash.
                adapter.addList(res.getReason().getPicbaseurl() + res.getReason().getFile_id());

                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(getApplication(),res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("qa/Answers/add.json")) {

            AddAnswerResponse res = (AddAnswerResponse) responseEntity;
            if (res.getError_code() == 0) {
                // On success, the reply's reason field holds the message shown to the user.
                Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
                //刷新问题那一页
                EventBus.getDefault().post(new EventType(2));
                //通知问题那一页评论成功，需要刷新
                EventBus.getDefault().post(new EventType(5));
                // The screen closes only when the add succeeds; on a failure the user's text stays
                // in place.
                finish();
            }else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals("qa/Answers/delete.json")) {
            DeleteAnswerResponse res = (DeleteAnswerResponse) responseEntity;
            if (res.getError_code() == 0) {
                // A successful delete chains into the add, which completes the edit.
                addAnswer();
            }else {
                Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Set by cropPhoto and read when the result for request code 3 comes back.
     */
    Uri uri;



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 come from the gallery and camera buttons in dialogshow, and both go on to
        // UCrop; code 3 comes from cropPhoto.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case 2:

                if (resultCode == RESULT_OK) {
                    // Reads back the file the camera intent was told to write under Utils.path.
                    File temp = new File(Utils.path + cameraName);
                    startPhotoZoom(Uri.fromFile(temp));//裁剪
                }
                break;

            case 3://裁剪后数据拿取显示
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The bitmap is loaded from the uri saved by cropPhoto, not from the
                        // extras, which are only checked for null. cropPhoto sets return-data to
                        // false, so no bitmap comes back in the intent.
                        Bitmap head = Utils.getChoosedImage(this, uri);
                        if (head != null) {
                            showProgressDialog(R.string.loading);
                            UploadImageRequest request = new UploadImageRequest();
                            request.setUpload(head);
                            makePostFileRequest(request,1);
                        }
                    }
                }
                break;

            default:
                break;
        }
        // Checked after the switch and separately from it, because UCrop replies with its own
        // request code.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            Bitmap head = Utils.getChoosedImage(this, resultUri);
            if (head != null) {
                showProgressDialog(R.string.loading);
                UploadImageRequest request = new UploadImageRequest();
                request.setUpload(head);
                makePostFileRequest(request,1);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(this, "裁剪失败", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Kept so that dialogshow does not open a second chooser while one is showing.
     */
    ShowUploadPhotoDialog dialogto = null;//上传图片弹窗
    public void dialogshow() {
        if (dialogto == null || !dialogto.isShowing()) {
            dialogto = new ShowUploadPhotoDialog(this, R.style.Mydialog, new ShowUploadPhotoDialog.UploadingPhotoDialog() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.dialog_layout:
                            dialogto.dismiss();
                            break;
                        case R.id.take_btn:
                            // EXTRA_OUTPUT makes the camera write the full image to that file, so
                            // the result intent may carry no data, and case 2 checks only
                            // resultCode.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Uri.fromFile(new File(Utils.path, cameraName)));
                            startActivityForResult(intent, 2);
                            dialogto.dismiss();
                            break;
                        case R.id.select_img:
                            // ACTION_PICK on the external image store lets the user pick one
                            // image, which returns as data.getData() under code 1.
                            Intent intents = new Intent( Intent.ACTION_PICK, null);
                            intents.setDataAndType( MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*" );
                            startActivityForResult(intents, 1);
                            dialogto.dismiss();
                            break;
                        case R.id.cancel_btn:
                            dialogto.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            }, "拍照", "从相册选择");
            dialogto.getWindow().setGravity(Gravity.BOTTOM);
            dialogto.show();
        }
    }

    /**
     * 保存图片到SD卡
     */
    private String cameraName = "camera1.jpg";

    /**
     * Asks the system crop activity for a 1:1 crop, scaled to a 300 by 300 JPEG, and remembers the
     * source uri for the code 3 result.
     */
    public void cropPhoto(Uri uri) {//裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);

        intent.putExtra("scaleUpIfNeeded", true);//黑边
        // Setting return-data to false tells the crop activity not to put a bitmap in the result
        // intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        this.uri = uri;
        startActivityForResult(intent, 3);
    }
   public void startPhotoZoom(Uri uri) {
       // Every crop writes to the same jjjj.jpg under the application path, so each result
       // replaces the previous one. The output is square and at most 800 by 800.
       UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(ManagerApplication.getInstance().getPath() + "/jjjj.jpg")))
               .withAspectRatio(1, 1)
               .withMaxResultSize(800, 800);
               UCrop.Options options = new UCrop.Options();
               options.setImageToCropBoundsAnimDuration(666);
               options.setShowCropGrid(false);//是否显示网格 默认显示 false不显示
               // The three arguments cover the scale, rotate and aspect-ratio tabs: only scaling
               // is allowed, and only on the scale tab.
               options.setAllowedGestures(UCropActivity.SCALE,UCropActivity.NONE,UCropActivity.NONE);
               options.setToolbarColor(getResources().getColor(R.color.blue3));
               options.setStatusBarColor(getResources().getColor(R.color.blue3));
               uCrop = uCrop.withOptions(options);
               // The result comes back to onActivityResult under UCrop.REQUEST_CROP.
               uCrop.start(AddAnswerActivity.this);
   }




    /**
     * Must run after setContentView, because the views are looked up in the inflated layout.
     */
    private void initView() {
        title=(Title) findViewById(R.id.title);
        etreply=(EditText) findViewById(R.id.et_reply);
        gvchild=(GridView) findViewById(R.id.gv_child);
    }

}
