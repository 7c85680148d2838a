package com.lorderex.marmot.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.entity.StatistEntityNew;
import com.lorderex.marmot.ui.BigImageActy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * App helpers: the local event log, picked images, downloads and dates.
 */
public class Utils {
	/** Folder of the camera's pictures, ending with a separator. */
	public static String path = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "Marmot" + File.separator;

	/**
	 * Stores one tapped event in the local table; the stored events are uploaded at sign-in and
	 * at logout. Never throws.
	 */
	public static void keepEvent(String eventName, String activityName, String eventDetail, String phoneNo,
			String validateCode, String gene, String tumorType1, String tumorType2, String medicine,
			String physicianId, String patientId, String mainId, String keyword) {
		try {
			StatistEntityNew e = new StatistEntityNew();
			e.setUser_id(UUID.randomUUID().toString());
			e.setEvent_name(eventName);
			e.setActivitytname(activityName);
			e.setEyentnameDetail(eventDetail);
			e.setPhoneNo(phoneNo);
			e.setValidateCode(validateCode);
			e.setGene(gene);
			e.setTUMORTYPE1(tumorType1);
			e.setTUMORTYPE2(tumorType2);
			e.setMedicine(medicine);
			e.setPhysician_id(physicianId);
			e.setPatient_ID(patientId);
			e.setMain_id(mainId);
			e.setKeyword(keyword);
			e.setEvent_time(System.currentTimeMillis());
			DbUtils.getInstance().saveStatistEntity(e);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Decodes a picked or cropped image, scaled down to at most 1024 px; null on failure. */
	public static Bitmap getChoosedImage(Context context, Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = context.getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int sample = 1;
			while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			in = context.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fetches url into the app's download folder under name, then tells the user and closes the
	 * progress HUD that the caller left open.
	 */
	public static void startDownload(final String url, final String name, final Context context, int type) {
		final Handler handler = new Handler(Looper.getMainLooper());
		final File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String message;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					String type = conn.getContentType();
					String ext = type != null && type.contains("pdf") ? ".pdf" : "";
					dir.mkdirs();
					File file = new File(dir, name + ext);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0; ) {
						out.write(buffer, 0, n);
					}
					out.close();
					in.close();
					message = "下载完成：" + file.getAbsolutePath();
				} catch (Exception e) {
					e.printStackTrace();
					message = "下载失败";
				}
				final String text = message;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (context instanceof BaseFragmentActivity) {
							((BaseFragmentActivity) context).closeProgressDialog();
						}
						Toast.makeText(context, text, Toast.LENGTH_LONG).show();
					}
				});
			}
		}).start();
	}

	/** A time in seconds, as the server sends it, shown as a date. */
	public static String formatDate(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000));
	}

	public static void setImageUrl(SimpleDraweeView view, String url, Context context) {
		Util.imgload(context, url, 40, 40, view, true);
	}

	/** A password of 6 to 12 characters. */
	public static boolean isValidPwd(String pwd) {
		return pwd != null && pwd.length() >= 6 && pwd.length() <= 12;
	}

	/** Opens the full-screen viewer on the tapped photo. */
	public static void showPicker(Context context, int position, List<String> urls) {
		Intent intent = new Intent(context, BigImageActy.class);
		intent.putExtra("imgurl", urls.get(position));
		context.startActivity(intent);
	}
}
