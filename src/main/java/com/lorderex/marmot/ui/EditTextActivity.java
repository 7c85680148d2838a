/*
 * Single-field editor that another screen starts with initial text, a title, an optional position
 * and an input type, and that returns the edited value. The title text labels the screen and also
 * selects the character cap that the text watcher enforces. The input type picks the keyboard, and
 * for phone it adds a mobile-number check before the result is returned. Confirming returns the
 * text under the edittext extra, while the optional delete row returns a delete flag instead.
 * Either result echoes the position back only when the caller supplied one.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.common.volleywrapper.Utils;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.view.Title;

public class EditTextActivity extends BaseFragmentActivity implements View.OnClickListener {
    Title title;
    EditText editcontent;
    /**
     * onCreate replaces this with the intent extra, which may be null; setText then shows an empty
     * field.
     */
    String text = "";
    ImageView clear;
    RelativeLayout delete;
    /**
     * -1 means the caller passed no position, and then none is put in the result.
     */
    int position;
    boolean cardtel;
    String inputType, titletext;
    boolean isname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        initView();
        text = getIntent().getStringExtra("text");
        position = getIntent().getIntExtra("position", -1);
        cardtel = getIntent().getBooleanExtra("cardtel", false);
        inputType = getIntent().getStringExtra("inputtype");
        titletext = getIntent().getStringExtra("titletext");
        isname = getIntent().getBooleanExtra("name", false);
        title.setTitle(titletext);
        title.setRightVisibility(View.VISIBLE);
        // The delete row is shown only when the cardtel extra is true.
        if (cardtel) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }

        editcontent.setText(text);
        // Only number and phone change the keyboard; any other or missing type keeps the layout's
        // default.
        if (inputType != null && inputType.equals("number")) {//数字

            editcontent.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType != null && inputType.equals("phone")) {
            editcontent.setInputType(InputType.TYPE_CLASS_PHONE);
        }


    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {


    }

    private void initView() {
        title = (Title) findViewById(R.id.title);
        editcontent = (EditText) findViewById(R.id.edit_content);
        clear = (ImageView) findViewById(R.id.clear);
        delete = (RelativeLayout) findViewById(R.id.delete);
        clear.setOnClickListener(this);
        title.setRightOnClickListener(this);
        delete.setOnClickListener(this);
        editcontent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Each title selects a cap: the first two titles allow 30 chars, the next 200,
                // then 100, then 50, and any other title has no cap. Length here counts Java
                // chars, not the doubled weighting of String_length.
                if (titletext.equals("姓名")) {
                    try {
                        if (editable.toString().length() > 30) {
                            // Removes one char from the end, not where the user typed, so typing
                            // in the middle of a full field drops the last char instead. Changing
                            // the Editable here calls this watcher again, so a paste that goes
                            // several chars over the cap is trimmed one char per call, and each
                            // call shows the toast.
                            editable.delete(editable.length() - 1, editable.length());
                            Toast.makeText(EditTextActivity.this, "不能超出30个字符", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                } else if (titletext.equals("邮箱")) {
                    try {
                        if (editable.toString().length() > 30) {
                            editable.delete(editable.length() - 1, editable.length());
                            Toast.makeText(EditTextActivity.this, "不能超出30个字符", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (titletext.equals("医院")) {
                    try {
                        if (editable.toString().length() > 200) {
                            editable.delete(editable.length() - 1, editable.length());
                            Toast.makeText(EditTextActivity.this, "不能超出200个字符", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (titletext.equals("科室")) {
                    try {
                        if (editable.toString().length() > 100) {
                            editable.delete(editable.length() - 1, editable.length());
                            Toast.makeText(EditTextActivity.this, "不能超出100个字符", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (titletext.equals("通讯地址")) {
                    try {
                        if (editable.toString().length() > 50) {
                            editable.delete(editable.length() - 1, editable.length());
                            Toast.makeText(EditTextActivity.this, "不能超出50个字符", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
                // Runs for every title and keeps the clear icon visible only while the field has
                // text.
                if (editcontent.getText().toString().equals("")) {
                    clear.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.clear:
                editcontent.setText("");
                break;
            case R.id.tv_right:
                // Only phone input is validated on confirm; other types return whatever was typed,
                // including an empty string.
                if (inputType != null && inputType.equals("phone")) {
                    if (Utils.isMobile(editcontent.getText().toString())) {
                        toNext();
                    } else {
                        Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_LONG).show();
                    }
                } else {
                    toNext();
                }

                break;
            case R.id.delete:
                // The delete result carries no edittext extra, so the caller tells the two
                // outcomes apart by the delete flag.
                Intent intent = new Intent();
                intent.putExtra("delete", true);
                if (position != -1) {
                    intent.putExtra("position", position);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Weights each char in U+4E00..U+9FA5 as 2 and every other char as 1. For example, two Latin
     * letters plus one such ideograph give 1+1+2 = 4. It steps per UTF-16 unit, so a surrogate
     * pair counts as 2.
     */
    public int String_length(String value) {
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Finishes with RESULT_OK and the current text; the position is added only when the caller
     * sent one.
     */
    private void toNext() {
        Intent intent = new Intent();
        intent.putExtra("edittext", editcontent.getText().toString());
        if (position != -1) {
            intent.putExtra("position", position);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
