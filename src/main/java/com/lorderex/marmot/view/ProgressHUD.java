/*
 * Shows a modal loading panel built in code: show creates the dialog with the ProgressHUD style
 * and sets the panel as its content. It then applies the message, cancelability and cancel
 * listener before displaying the dialog. The message view made with the panel is kept in a field,
 * so setMessage can change or hide the text while the dialog is up.
 */
package com.lorderex.marmot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorderex.marmot.R;

/**
 * Loading dialog: a spinner on a dark rounded panel with an optional message below it.
 */
public class ProgressHUD extends Dialog {

    /**
     * This is assigned in createContentView, and setMessage writes to it, so setMessage must run
     * after the content view is built.
     */
    private TextView mMessageView;

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds and shows a HUD. A null or empty message shows the spinner alone.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setContentView(dialog.createContentView(context, indeterminate));
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    private View createContentView(Context context, boolean indeterminate) {
        int padding = dp(context, 20);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);
        // Keeps the panel at least 100dp wide, so a short or absent message does not make it
        // narrower than that.
        panel.setMinimumWidth(dp(context, 100));
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80% opaque, so what lies behind the panel still shows
        // through.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        panel.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(indeterminate);
        panel.addView(spinner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(context, 10);
        panel.addView(mMessageView, textParams);
        return panel;
    }

    /**
     * Replaces the message; null or empty hides the text line.
     */
    public void setMessage(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            // GONE also drops the text's 10dp top margin, so the spinner alone stays centred in
            // the panel.
            mMessageView.setVisibility(View.GONE);
        } else {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(message);
        }
    }

    /**
     * The cast truncates: at density 1.5, 8dp gives 12px, but at 1.33 it gives 10.64, which
     * becomes 10.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
