/*
 * Shows the About screen with the app version and a row that opens a web page in WebViewActivity.
 * onCreate sets the layout, looks up the views, fills in the title and version text and wires up
 * the row's click.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.view.Title;

public class AboutActivity extends BaseFragmentActivity {


    Title title;
    TextView apptext ;
    RelativeLayout lyweb;
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_about);
        initView();
        title.setTitle("关于我们");
        // The version comes from HeadItem's shared instance and is shown with a leading V, so a
        // version of 1.2.0 reads V1.2.0.
        apptext.setText("V"+ HeadItem.getInstance().getVersion());
        lyweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebViewActivity takes the page address and its heading from the url and
                // titletext extras; 1003 is the request code.
                Intent intent =new Intent(AboutActivity.this,WebViewActivity.class);
                intent.putExtra("url","http://app.company.example:7080/app/html/about.html");
                intent.putExtra("titletext","公司官网");
                startActivityForResult(intent, 1003);
            }
        });
    }






    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void initView() {
        title=(Title) findViewById(R.id.title);
        apptext=(TextView) findViewById(R.id.apptext);
        lyweb=(RelativeLayout) findViewById(R.id.ly_web);
    }
}
