/*
 * Crops an image given as the "imageSrc" Uri and saves the crop as a JPEG file. onCreate resolves
 * the Uri to a file path, decodes a subsampled preview and hands it to TakeCameraView. The rotate
 * button turns the preview 90 degrees per press and counts the turns in rotateNum. The save button
 * clamps the view's cut rectangle to the image area, maps it onto a freshly decoded and equally
 * rotated bitmap, writes the crop under the Marmot folder on external storage and returns its path
 * as "destPath"; cancel returns RESULT_CANCELED.
 */
package com.lorderex.marmot.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.utils.HardWare;
import com.lorderex.marmot.utils.ImagesManager;
import com.lorderex.marmot.view.TakeCameraView;

import java.io.File;
import java.net.URLDecoder;

public class CutPictureActivity extends BaseFragmentActivity {
	public static final String TAG = "CutPicture";
	
	private ImageView imgSave;
	private ImageView imgCancel;
	private ImageView btnAction;
	private TakeCameraView takeCameraView;
	private Bitmap preview_bitmap;
	/**
	 * Used in savePicture as screen width at index 0 and screen height at index 1.
	 */
	private int[] ScreenScale;

	byte[] mBmpByte = null;
	String imgPath = "";
	private Uri uri;
	
	int cutStyle;
	/**
	 * Quarter turns applied to the preview; savePicture replays them on the full bitmap so the cut
	 * rectangle lines up.
	 */
	private int rotateNum = 0;
	
	public interface PhotoIntent {
		int TAKE_PICTURE 				= 1;
		int LOAD_PHOTO 					= 2;
		int TRIM_PICTURE 				= 3;
		int LOAD_FILE 					= 4;
		int MUTI_CHOOSE 				= 5;
		int TAKE_MORE_PICTURE 			= 6;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cutpicture);
		findViewsById();
		ScreenScale = HardWare.getScreenScale(this);
		Intent i = getIntent();
		Bundle b = i.getExtras();
		uri = (Uri) b.getParcelable("imageSrc");
		cutStyle = b.getInt("cutStyle", 0);
		takeCameraView.setCutStyle(cutStyle);
		Log.e(TAG, "get photo url:" + uri);

		try {
			if("file".equals(uri.getScheme())){
				imgPath = uri.toString().substring(6);
			}else if(uri.toString().contains("content")){
				String[] proj = { MediaStore.Images.Media.DATA };
				// A content Uri is resolved through the MediaStore DATA column of its first row;
				// the finally block closes the cursor even if reading fails.
				Cursor cursor = getContentResolver().query(uri, proj, null, null, null); 
				try {
					int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA); 
					cursor.moveToFirst();
					Log.e(TAG, "get photo imgPath column= " + column_index);
					imgPath = cursor.getString(column_index);
				} finally {
					cursor.close();		
				}
			}else{
				// Any other scheme closes the activity without setting a result.
				finish() ;
				return ;
			}
			
			// A path that does not exist as given is URL-decoded, turning "%20" into a space for
			// example.
			if(!isFileExist(imgPath)){
				imgPath = urlDecode(imgPath);
			}
			UpdateDrawable();
			
		} catch (Exception e1) {
			// Any failure while resolving or decoding closes the activity.
			e1.printStackTrace() ;
			finish() ;
		}
	}
	/**
	 * 检查文件是否存在
	 * 
	 * @param filename 文件名
	 * @return 是否存在
	 */
	public boolean isFileExist(String filename) {
		boolean result = false;

		if (null == filename) {
			result = false;

		} else {
			File file = new File(filename);
			result = file.exists();
		}

		return result;
	}
	public String urlDecode(String str){
		if(str == null || "".equals(str)) {
			return "";
		}
		return URLDecoder.decode(str);
	}
	final public View.OnClickListener btnActionClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The rotated copy is a new bitmap; if the view rejects it, the copy is recycled and
			// both the preview and rotateNum stay unchanged.
			Bitmap tmp = ImagesManager.rotate(preview_bitmap, 90);
			if (!takeCameraView.setBitmap(tmp)) {
				if (null != tmp) {
					tmp.recycle();
				}
				return;
			}
			takeCameraView.invalidate();
			// The old preview is recycled only after the view holds the new one.
			if (null != preview_bitmap) {
				preview_bitmap.recycle();
			}
			preview_bitmap = tmp;
			
			rotateNum ++ ;
		}
	};

	final public View.OnClickListener btnSaveClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			// Only the cutpicture view triggers a save.
			switch (v.getId()) {
			case R.id.cutpicture:
				savePicture(RESULT_OK);
				break;
			default:
				break;
			}
		}
	};
	
	final public View.OnClickListener btnCancelClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setResult(RESULT_CANCELED);
			finish() ;
		}
	};
	
	//----------------------------------------------------------------------
	// 功能函数
	//----------------------------------------------------------------------
	private String CacheRootEx = Environment.getExternalStorageDirectory() + "/Marmot/";
	
	/**
	 * 找到用户各个控件
	 */
	void findViewsById() {
		takeCameraView = (TakeCameraView) findViewById(R.id.takecameraview);
		imgSave = (ImageView) findViewById(R.id.cutpicture);
		imgCancel = (ImageView) findViewById(R.id.quit);
		btnAction = (ImageView) findViewById(R.id.action);
		
		imgSave.setOnClickListener(btnSaveClick);
		imgCancel.setOnClickListener(btnCancelClick);
		btnAction.setOnClickListener(btnActionClick);
	}

	void UpdateDrawable() {
		Log.e(TAG, "UpdateDrawable, uri = " + uri.toString() + "\n  imgPath = " + imgPath);
		int sample = ImagesManager.getSample(imgPath);
		preview_bitmap = ImagesManager.decodeFile(imgPath, sample);
		takeCameraView.setBitmap(preview_bitmap);
	}
	
	/**
	 * 保存图片
	 */
	private void savePicture(int cardMsg) {
		if (takeCameraView == null) {
			return;
		}

		try {
			/*强制检查*/
			Rect rt = takeCameraView.getCutRect();
			
			// The preview is drawn at screen width and vertically centred; with a 1080x1920 screen
			// and an 800x600 bitmap, new_rh is 810, so the image spans y 555 to 1365.
			int new_rh = (int)((double)ScreenScale[0] * preview_bitmap.getHeight() / preview_bitmap.getWidth() );
			int small_width = ScreenScale[0];
			int small_height = new_rh;
			
			// Clamps the rectangle horizontally to 0..screen width and vertically to the image
			// band computed above.
			if( rt.left < 0)  rt.left = 0;
			if( rt.left > small_width) rt.left = small_width ;
			if( rt.right < 0) rt.right = 0 ;
			if( rt.right > small_width) rt.right = small_width ;
						
			if( rt.top < (ScreenScale[1] - small_height) / 2) rt.top = (ScreenScale[1]- small_height) / 2 ;
			if( rt.top > (ScreenScale[1] + small_height) / 2) rt.top = (ScreenScale[1] + small_height) / 2 ;
			if( rt.bottom < (ScreenScale[1]- small_height) / 2) rt.bottom = (ScreenScale[1]- small_height) / 2 ;
			if( rt.bottom > (ScreenScale[1]+ small_height) / 2) rt.bottom = (ScreenScale[1]+ small_height) / 2 ;
			// An empty rectangle, or one wholly outside the image band, shows a dialog and saves
			// nothing.
			if( rt.width() <= 0 || rt.height() <= 0 || rt.top >= (ScreenScale[1]+ small_height) / 2 || rt.bottom <=  (ScreenScale[1] - small_height) /2 ) {
				AlertDialog.Builder dialog_fail = new AlertDialog.Builder(this);  
				dialog_fail.setTitle("请选择有效区域！");
				dialog_fail.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
				});
				dialog_fail.show();
				return ;			
			}

			// The crop is taken from a new decode of the file, not from the preview, so the
			// earlier rotations are applied again here.
			Bitmap big_bitmap = ImagesManager.decodeFile(imgPath, ImagesManager.getSample(imgPath));
			if(rotateNum > 0){
				Bitmap tmp = ImagesManager.rotate(big_bitmap, rotateNum*90);
				if(big_bitmap != null) big_bitmap.recycle();
				big_bitmap = tmp ;
			}
			int big_width = big_bitmap.getWidth();
			int big_height = big_bitmap.getHeight();
			
			// Factors from screen pixels to bitmap pixels; a 1600x1200 bitmap on the example above
			// gives about 1.48 on both axes.
			double xscale =(double)(big_width) / (double)small_width;
			double yscale =(double)(big_height) / (double)small_height;
			
			int bigleft_x = (int)(rt.left * xscale);
			// The band's top offset is subtracted first, so a top of 555 in the example maps to
			// bitmap row 0.
			int bigleft_y = (int)((rt.top - (ScreenScale[1] - small_height) / 2 ) * yscale);
			int bigright_x = (int)(rt.right * xscale);
			int bigright_y = (int)((rt.bottom - (ScreenScale[1] - small_height) / 2) * yscale);
			if(bigright_x - bigleft_x <= 0 || bigright_y - bigleft_y <= 0 ) {
				AlertDialog.Builder dialog_fail = new AlertDialog.Builder(this);  
				dialog_fail.setTitle("请选择有效区域！");
				dialog_fail.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
				});
				dialog_fail.show();
				big_bitmap.recycle();
				return ;
			}
			Bitmap tb = Bitmap.createBitmap(big_bitmap, bigleft_x, bigleft_y,
					bigright_x - bigleft_x, bigright_y - bigleft_y);
			
			// The current time in milliseconds gives each crop its own file name.
			String destPath = CacheRootEx + "trim" + System.currentTimeMillis() + ".jpg";
			ImagesManager.saveBitmap(tb, destPath);
			
			tb.recycle();
			big_bitmap.recycle();
			
			Intent intent = new Intent();
			intent.putExtra("destPath", destPath);
			Log.e(TAG, "savePicture, " + destPath);
			// The result code is the one passed in, RESULT_OK from the save button.
			setResult(cardMsg, intent);
			finish();
			
		} catch (Exception e) {

		}
	}
	
	@Override
	protected void onDestroy() {
		try {

			mBmpByte = null;

			// The preview is recycled only if the rotate handler has not already done so.
			if (preview_bitmap != null && !preview_bitmap.isRecycled()) {
				preview_bitmap.recycle();
				preview_bitmap = null;
			}

		} catch (Exception e) {

		}	


		super.onDestroy();
	}

	/**
	 * This activity sends no network requests, so there is nothing to handle.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}
}
