/*
 * Shows the attachments of a trials order and lets the user add photos to it. getFilesTypes starts
 * the chain: its reply stores typelist and then loads the file list. Choosing a type in
 * showTypeDialog records filetype and opens the camera/album dialog. Picked or taken image paths
 * go into selectedDatalist, compressTask shrinks them on a worker thread and posts message 10001,
 * and the handler starts the upload. The upload reply's path and file id feed saveFileIntoGroup,
 * whose success sets isupload and reloads the list. deleteMsg removes one file and keeps its row
 * in deleteid until the reply comes back.
 */
package com.lorderex.marmot.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.ChooseListAdapter;
import com.lorderex.marmot.adapter.OrderFileListAdapter;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.DelOrderFilesRequest;
import com.lorderex.marmot.network.DeleteAnswerResponse;
import com.lorderex.marmot.network.FilesTypesRequest;
import com.lorderex.marmot.network.FilesTypesResponse;
import com.lorderex.marmot.network.SaveFileIntoGroupRequest;
import com.lorderex.marmot.network.SaveFileIntoGroupResponse;
import com.lorderex.marmot.network.TrialsOrdersFilesRequest;
import com.lorderex.marmot.network.TrialsOrdersFilesResponse;
import com.lorderex.marmot.network.UploadTrialsOrdersFileRequest;
import com.lorderex.marmot.network.UploadTrialsOrdersFileResponse;
import com.lorderex.marmot.utils.Utils;
import com.lorderex.marmot.view.ShowUploadPhotoDialog;
import com.lorderex.marmot.view.Title;
import com.lorderex.marmot.view.xlist.XListView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderFileListActivity extends BaseFragmentActivity {
	Title title;
	XListView list;
	ListView lv;
	ChooseListAdapter chooseListAdapter;
	/**
	 * Order id from the launching intent; sent with the list request and with each saved file.
	 */
	String trialsorderid;
	OrderFileListAdapter orderFileListAdapter;
	TextView sendfiles, ttext;
	RelativeLayout sendfileslayout;
	List<String> selectedDatalist = new ArrayList<>();
	List<String> fileslist = new ArrayList<>();
	List<FilesTypesResponse.ReasonBean> typelist = new ArrayList<>();
	/**
	 * pname, oid and ename are read only by showConfirmDialog; filetype is set when a type is
	 * picked, and filepath and filename come from the upload reply.
	 */
	String pname, oid, ename, filetype, filepath, filename;
	/**
	 * Set after a successful saveFileIntoGroup, so onBackPressed finishes with RESULT_OK.
	 */
	boolean isupload;//标记是否上传过附件
	/**
	 * Adapter row of the pending delete, stored by deleteMsg and read in the delete reply; a
	 * second deleteMsg before that reply overwrites it.
	 */
	int deleteid;
	/**
	 * The take-photo branch puts a millisecond time prefix on this value before capture, and the
	 * camera result branch reads it back to find the photo file.
	 */
	private String cameraName = "camera.jpg";//拍照名称
	ShowUploadPhotoDialog dialogto = null;//拍照dialog

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderlist_files);
		initView();
		title.setTitle("订单附件列表");
		trialsorderid = getIntent().getStringExtra("trialsorderid");
		// The progress dialog shown here stays up through the types reply and closes only when the
		// list reply arrives, or at once if the types request reports an error.
		getFilesTypes();
		orderFileListAdapter = new OrderFileListAdapter(this);
		list.setAdapter(orderFileListAdapter);
		// Created on the main thread, so messages posted from worker threads run here; 10001 comes
		// from compressTask when compression ends, and 10000 is ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 10000:
						break;
					case 10001:
						//上传拍照或者相册选取的图片
						uploadTrialsOrdersFile(bitmapListupload);
						break;
				}
			}
		};
	}


	/**
	 * 获取附件类型
	 */
	private void getFilesTypes() {
		showProgressDialog();
		FilesTypesRequest r = new FilesTypesRequest();
		makeJSONRequest(r, 0);
	}

	/**
	 * 获取订单附件列表
	 */
	private void getTrialsOrdersFiles() {
		TrialsOrdersFilesRequest r = new TrialsOrdersFilesRequest();
		r.setTRIALSORDERID(trialsorderid);
		makeJSONRequest(r, 0);
	}

	@Override
	public void onBackPressed() {
		if (isupload) {
			Intent result = new Intent();
			setResult(RESULT_OK, result);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void handleSuccessResponse(final String action, final BaseResponseEntity responseEntity) {

		// Closes the dialog left open across the chained types, upload and save steps.
		if (action.equals("trials/Trials/getTrialsOrdersFiles.json")) {
			closeProgressDialog();
			TrialsOrdersFilesResponse res = (TrialsOrdersFilesResponse) responseEntity;
			if (res.getError_code() == 0) {
				orderFileListAdapter.setList(res.getReason());
				orderFileListAdapter.notifyDataSetChanged();
			}
		} else if (action.equals("trials/Trials/getFilesTypes.json")) {//附件类型
			FilesTypesResponse res = (FilesTypesResponse) responseEntity;
			if (res.getError_code() == 0) {
				typelist = res.getReason();
				getTrialsOrdersFiles();
			} else {
				closeProgressDialog();
			}
		} else if (action.equals("trials/Trials/uploadTrialsOrdersFile.json")) {//上传订单附件
			UploadTrialsOrdersFileResponse res = (UploadTrialsOrdersFileResponse) responseEntity;
			if (res.getError_code() == 0) {
				// Stored in fields because saveFileIntoGroup takes no arguments and reads them
				// from there.
				filepath = res.getReason().getPicbaseurl();
				filename = res.getReason().getFile_id();
				saveFileIntoGroup();
			} else {
				closeProgressDialog();
				Toast.makeText(getApplication(), res.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("trials/Trials/saveFileIntoGroup.json")) {//保存附件信息到接口
			SaveFileIntoGroupResponse res = (SaveFileIntoGroupResponse) responseEntity;
			if (res.getError_code() == 0) {
				isupload = true;
				// Reloads the list so the new file shows; the dialog is closed in that list reply.
				getTrialsOrdersFiles();
				Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
			} else {
				closeProgressDialog();
				Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else if (action.equals("trials/Trials/delOrderFiles.json")) {//删除附件
			closeProgressDialog();
			DeleteAnswerResponse res = (DeleteAnswerResponse) responseEntity;
			if (res.getError_code() == 0) {
				// Removes only the row recorded by deleteMsg instead of reloading the whole list.
				orderFileListAdapter.delete(deleteid);
				Toast.makeText(this, res.getReason(), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, res.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after any reply handled here, success or error code, so the pull-to-refresh header
		// stops and shows the time as month-day hour:minute.
		setLastUpdateTime();
		list.stopRefresh();
		list.stopLoadMore();
	}

	/**
	 * 保存附件信息到接口
	 */
	private void saveFileIntoGroup() {
		SaveFileIntoGroupRequest r = new SaveFileIntoGroupRequest();
		r.setTrials_order_id(trialsorderid);
		r.setFile_name(filename);
		r.setFile_type(filetype);
		r.setFile_path(filepath);
		makeJSONRequest(r, 0);
	}


	private void initView() {
		title = (Title) findViewById(R.id.title);
		list = (XListView) findViewById(R.id.list);
		sendfiles = (TextView) findViewById(R.id.sendfiles);

		sendfileslayout = (RelativeLayout) findViewById(R.id.sendfileslayout);
		ttext = (TextView) findViewById(R.id.ttext);
		// Load-more is off; only pull-to-refresh, which reloads the list, is used.
		list.setPullLoadEnable(false);
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				showProgressDialog();
				getTrialsOrdersFiles();
			}

			@Override
			public void onLoadMore() {

			}

			@Override
			public void onScrollUp() {
			}

			@Override
			public void onScrollDown() {
			}
		});

		sendfiles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A type has to be chosen first, because filetype is sent with the saved file.
				showTypeDialog();

			}
		});
	}

	/**
	 * 拍照或者相册选取
	 */
	public void dialogshow() {
		// Keeps a second dialog from opening while one is already showing.
		if (dialogto == null || !dialogto.isShowing()) {
			dialogto = new ShowUploadPhotoDialog(this,
					R.style.Mydialog, new ShowUploadPhotoDialog.UploadingPhotoDialog() {
				@Override
				public void onClick(View view) {
					switch (view.getId()) {
						case R.id.dialog_layout:
							dialogto.dismiss();
							break;
						case R.id.take_btn://拍照
							cameraName = System.currentTimeMillis() + cameraName;
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(Utils.path, cameraName)));
							// Request code 2 is matched in onActivityResult, which reads the photo
							// back from the same file.
							startActivityForResult(intent, 2);
							dialogto.dismiss();
							break;
						case R.id.select_img://相册选取
							// Request code 0x11 is matched in onActivityResult, which reads the
							// chosen paths from the "select_result" extra.
							ImageSelectorUtils.openPhoto(OrderFileListActivity.this, 0x11, true, 0);
							dialogto.dismiss();
							break;
						case R.id.cancel_btn://取消
							dialogto.dismiss();
							break;
					}
				}
			}, "拍照", "从相册选择");
			dialogto.getWindow().setGravity(Gravity.BOTTOM);
			dialogto.show();
		}

	}

	//拍照的
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Album result: any non-null data replaces selectedDatalist with the returned paths and
		// starts compression.
		if (requestCode == 0x11 && data != null) {

			selectedDatalist = data.getStringArrayListExtra("select_result");
//如果有值先压缩
			showProgressDialog();
			new Thread(compressTask).start();
		}

		switch (requestCode) {
			case 2: {
				// 拍照
				if (resultCode == RESULT_OK) {
					// Camera result: the list is reset to the single captured file before
					// compression.
					File temp = new File(Utils.path + cameraName);
					selectedDatalist.clear();
					selectedDatalist.add(temp.getAbsolutePath());
//如果有值先压缩
					showProgressDialog();
					new Thread(compressTask).start();
				}
				break;
			}
			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	Runnable networkTask = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("value", "请求结果");
			msg.setData(data);
			listupload = new ArrayList<>();
			for (int i = 0; i < fileslist.size(); i++) {
				File file = new File(fileslist.get(i));
				listupload.add(file);
			}

			handler.sendEmptyMessage(10000);
		}
	};

	/**
	 * Closes the progress dialog and shows pname, oid, ename and filetype for checking. Only the
	 * confirm button shows progress and runs the given task on a new thread; cancel just closes
	 * the dialog.
	 */
	private void showConfirmDialog(final Runnable networkTaskflag) {
		closeProgressDialog();
		LinearLayout loginForm = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.claim_ground2, null);

		TextView name = (TextView) loginForm.findViewById(R.id.name);
		TextView orderid = (TextView) loginForm.findViewById(R.id.orderid);
		TextView examname = (TextView) loginForm.findViewById(R.id.examname);
		TextView filetypes = (TextView) loginForm.findViewById(R.id.filetypes);
		name.setText(pname);
		orderid.setText(oid);
		examname.setText(ename);
		filetypes.setText(filetype);

		new AlertDialog.Builder(this)
				.setTitle("请确认患者信息")
				.setView(loginForm)
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							// 确定按钮响应事件
							public void onClick(DialogInterface dialog,
												int which) {
								showProgressDialog();
								new Thread(networkTaskflag).start();
							}
						}
				)
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								// 取消按钮响应事件
							}
						}).create().show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 上传订单附件
	 */
	private void uploadTrialsOrdersFile(List<Bitmap> listupload) {
		UploadTrialsOrdersFileRequest r = new UploadTrialsOrdersFileRequest();
		r.setUpload(listupload);
		// Posted as a file request; the reply arrives in handleSuccessResponse under the upload
		// action.
		makePostFileRequest(r, 1);
	}

	List<Bitmap> bitmapListupload;

	/**
	 * 多文件上传
	 */

	List<File> listupload;


	private void setLastUpdateTime() {
		String text = formatDateTime(System.currentTimeMillis());
		list.setRefreshTime(text);
	}

	private String formatDateTime(long time) {
		if (0 == time) {
			return "";
		} else {
			return mDateFormat.format(new Date(time));
		}
	}


	private SimpleDateFormat mDateFormat = new SimpleDateFormat(
			"MM-dd HH:mm");
	private Dialog builder = null;

	private void showTypeDialog() {
		// A new dialog is built on each call; the field keeps it so the item click can dismiss it.
		builder = new Dialog(this);
		builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
		builder.getWindow()
				.setBackgroundDrawableResource(R.color.white);
		builder.setTitle("选择附件类型");
		builder.show();
		View viewDialog = LayoutInflater.from(this).inflate(
				R.layout.dialogchoose, null);
		builder.setContentView(viewDialog);
		lv = (ListView) viewDialog.findViewById(R.id.lv_remain_item);
		chooseListAdapter = new ChooseListAdapter(this);
		chooseListAdapter.setList(typelist);
		lv.setAdapter(chooseListAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int i, long l) {
				// The row index maps straight into typelist, the same list given to the adapter.
				FilesTypesResponse.ReasonBean reasonBean = typelist.get(i);
				filetype = reasonBean.getName();
				dialogshow();
				builder.dismiss();
			}
		});
		builder.show();
	}

	/**
	 * position is the adapter row removed when the reply succeeds; fileid identifies the file to
	 * the server.
	 */
	public void deleteMsg(String fileid, int position) {
		deleteid = position;
		showProgressDialog();
		DelOrderFilesRequest r = new DelOrderFilesRequest();
		r.setFile_id(fileid);
		makeJSONRequest(r, 0);

	}

	/**
	 * 对返回的照片做压缩处理
	 */
	private Handler handler;
	/**
	 * Runs on a worker thread. Each selected image is compressed to a WEBP bitmap at quality 70
	 * with a 640x360 size limit. A file that throws IOException is skipped, so bitmapListupload
	 * can be shorter than the selection, and 10001 is posted even when it ends up empty.
	 */
	Runnable compressTask = new Runnable() {

		@Override
		public void run() {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("value", "请求结果");
			msg.setData(data);
			bitmapListupload = new ArrayList<>();
			for (int i = 0; i < selectedDatalist.size(); i++) {
				File file = new File(selectedDatalist.get(i));
				int MaxWidth = 640;
				int MaxHeight = 360;
				Bitmap compressedImage;
				try {
				compressedImage = new Compressor(OrderFileListActivity.this)
						.setMaxWidth(MaxWidth)
						.setMaxHeight(MaxHeight)
						.setQuality(70)
						.setCompressFormat(Bitmap.CompressFormat.WEBP)
						.setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
								Environment.DIRECTORY_PICTURES).getAbsolutePath())
						.compressToBitmap(file);
				} catch (IOException e) {
					e.printStackTrace();
					continue;
				}
				bitmapListupload.add(compressedImage);
			}

			// Hands control back to the main-thread handler, which starts the upload.
			handler.sendEmptyMessage(10001);
		}
	};


}
