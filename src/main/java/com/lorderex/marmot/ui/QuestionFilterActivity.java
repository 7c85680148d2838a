/*
 * Shows five filter rows, each an icon and a label, and reports the one the user taps back to the
 * activity that started it. onCreate binds the views, then fills three lists in the same order as
 * the rows of res, so one index ties a row, its icon, its label and its icon pair together. The
 * FOCUS_INDEX extra picks the highlighted row. Tapping a row returns that row's index, while the
 * close icon or the root area leaves by back navigation.
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionFilterActivity extends BaseFragmentActivity {

    ImageView imgdiscuss,imgbook,imgstart,imgjoin,imgfav,imgclose;
    TextView tvdiscuss,tvbook,tvstart,tvjoin,tvfav;
    LinearLayout rldiscuss,rlbook,rlstart,rljoin,rlfav;

    /**
     * Filled in onCreate after initView: indexes 0 to 4 stand for discuss, book, start, join and
     * fav, matching res and the other two lists.
     */
    List<LinearLayout> lllist=new ArrayList<>();
    List<ImageView> imglist=new ArrayList<>();
    List<TextView> tvlist=new ArrayList<>();

    // normal / focused icon per filter, in list order
    int[][] res= {{R.drawable.icon_discuss,R.drawable.icon_discuss_p},{R.drawable.icon_book,R.drawable.icon_book_p},
            {R.drawable.icon_start,R.drawable.icon_start_p},{R.drawable.icon_join,R.drawable.icon_join_p},{R.drawable.icon_fav,R.drawable.icon_fav_p}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questionfilter);
        initView();

        lllist.add(rldiscuss);
        lllist.add(rlbook);
        lllist.add(rlstart);
        lllist.add(rljoin);
        lllist.add(rlfav);


        imglist.add(imgdiscuss);
        imglist.add(imgbook);
        imglist.add(imgstart);
        imglist.add(imgjoin);
        imglist.add(imgfav);

        tvlist.add(tvdiscuss);
        tvlist.add(tvbook);
        tvlist.add(tvstart);
        tvlist.add(tvjoin);
        tvlist.add(tvfav);


        // The close icon goes back without calling setResult, unlike a row tap, so the caller gets
        // no RESULT extra from this path.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to 0, so without the extra the first row is highlighted.
        int focus=getIntent().getIntExtra("FOCUS_INDEX",0);

        setFocus(focus);

        // finalI captures the loop index for the listener. Tapping the third row, for example,
        // sends RESULT 2 with result code 2001 and then finishes the screen.
        for(int i=0;i<lllist.size();i++)
        {
            final int finalI = i;
            lllist.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("RESULT", finalI);
                    setResult(2001,intent);
                    finish();
                }
            });
        }


        // A tap on the root area dismisses the picker the same way the close icon does.
        findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    /**
     * A row matching focus gets the second icon of its res pair and the blue3 colour; every other
     * row gets the first icon and white text. A focus outside 0 to 4 leaves every row in its
     * normal look.
     */
    private void setFocus(int focus) {
        for(int i=0;i<lllist.size();i++)
        {
            if(i==focus)
            {
                imglist.get(i).setBackgroundResource(res[i][1]);
                tvlist.get(i).setTextColor(getResources().getColor(R.color.blue3));
            }
            else
            {
                imglist.get(i).setBackgroundResource(res[i][0]);
                tvlist.get(i).setTextColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }

    private void initView()
    {
        imgdiscuss= (ImageView) findViewById(R.id.img_discuss);
        tvdiscuss= (TextView) findViewById(R.id.tv_discuss);
        rldiscuss= (LinearLayout) findViewById(R.id.rl_discuss);
        imgbook= (ImageView) findViewById(R.id.img_book);
        tvbook= (TextView) findViewById(R.id.tv_book);
        rlbook= (LinearLayout) findViewById(R.id.rl_book);
        imgstart= (ImageView) findViewById(R.id.img_start);
        tvstart= (TextView) findViewById(R.id.tv_start);
        rlstart= (LinearLayout) findViewById(R.id.rl_start);
        imgjoin= (ImageView) findViewById(R.id.img_join);
        tvjoin= (TextView) findViewById(R.id.tv_join);
        rljoin= (LinearLayout) findViewById(R.id.rl_join);
        imgfav= (ImageView) findViewById(R.id.img_fav);
        tvfav= (TextView) findViewById(R.id.tv_fav);
        rlfav= (LinearLayout) findViewById(R.id.rl_fav);
        imgclose= (ImageView) findViewById(R.id.img_close);
    }
}
