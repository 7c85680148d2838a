/*
 * A themed dialog that inflates the share layout and passes clicks on its five views to one
 * callback. The constructor stores the listener. Dialog calls onCreate when the dialog is first
 * shown, and that is when the views are looked up and wired, so the listener must be non-null by
 * then. The owner decides what each view id does.
 */
package com.lorderex.marmot.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorderex.marmot.R;

public class ShowBottomDialogTwo extends Dialog implements View.OnClickListener {

    Toast toast = null;
    Context context;
    private RelativeLayout allpage;
    private LinearLayout WeChatCircle;
    private LinearLayout QQFriend;
    private LinearLayout Mail;
    private TextView cancel;
    /**
     * Receives every click in the dialog; it is set once, in the constructor.
     */
    private ShareDialogListener2 listener;

    public interface ShareDialogListener2 {
        //把你需要得跳转过程写在实现类中
        void onClick(View view);
    }

    public ShowBottomDialogTwo(Context context, int theme, ShareDialogListener2 listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share2);

        allpage = (RelativeLayout) findViewById(R.id.allpage);
        WeChatCircle = (LinearLayout) findViewById(R.id.WeChatCircle);
        QQFriend = (LinearLayout) findViewById(R.id.QQFriend);

        cancel = (TextView) findViewById(R.id.cancel);
        Mail = (LinearLayout) findViewById(R.id.Mail);
        // All five views use this dialog as their click handler, so the owner tells them apart by
        // view id.
        allpage.setOnClickListener(this);
        WeChatCircle.setOnClickListener(this);
        QQFriend.setOnClickListener(this);
        Mail.setOnClickListener(this);
        cancel.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
