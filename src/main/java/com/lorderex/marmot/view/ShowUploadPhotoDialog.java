/*
 * Shows a photo-source dialog with two buttons, whose labels come from the constructor, plus a
 * cancel button. Clicks on any of the three buttons or on the background layout are passed
 * unchanged to the listener as the clicked view. The dialog never dismisses itself.
 */
package com.lorderex.marmot.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorderex.marmot.R;

public class ShowUploadPhotoDialog extends Dialog implements
		android.view.View.OnClickListener
{

	public ShowUploadPhotoDialog(Context context, int theme,
			UploadingPhotoDialog uploadingPhotoDialog, String first_tex, String second_tex)
	{
		super(context, theme);
		this.context = context;
		this.listener = uploadingPhotoDialog;
		this.first_tex = first_tex;
		this.second_tex = second_tex;
	}
	private Button take_btn;// 拍照
	private Button select_img;// 选择图片
	private Button cancel_btn;// 取消
	private RelativeLayout dialog_layout;
	private UploadingPhotoDialog listener;
	Context context;
	private String first_tex;
	private String second_tex;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_photo);
		take_btn = (Button) findViewById(R.id.take_btn);
		select_img = (Button) findViewById(R.id.select_img);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		dialog_layout = (RelativeLayout) findViewById(R.id.dialog_layout);
		take_btn.setText(first_tex);
		select_img.setText(second_tex);
		take_btn.setOnClickListener(this);
		select_img.setOnClickListener(this);
		cancel_btn.setOnClickListener(this);
		dialog_layout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v)
	{
		// listener must be non-null, because every click reaches it, including the cancel button
		// and taps on dialog_layout.
		listener.onClick(v);
	}
	public interface UploadingPhotoDialog
	{
		void onClick(View v);
	}
}
