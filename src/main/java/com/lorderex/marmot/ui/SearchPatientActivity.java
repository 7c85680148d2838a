/*
 * Offers two ways to look up patients; each opens another screen, and this screen sends no
 * requests of its own. The custom option opens CustomSearchActivity with the "MessageFragment"
 * flag set to true. The auto option opens MatchPatientActivity and passes a MatchingPatientRequest
 * whose search type is "auto".
 */
package com.lorderex.marmot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.MatchingPatientRequest;
import com.lorderex.marmot.view.Title;

public class SearchPatientActivity extends BaseFragmentActivity {
    Title title;
    RelativeLayout btnauto;
    RelativeLayout btncustom;
    LinearLayout scrollview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation);
        initView();

        title.setTitle("患者检索");
        title.setRightReceiveImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btncustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchPatientActivity.this, CustomSearchActivity.class);
                intent.putExtra("MessageFragment", true);

                startActivity(intent);
            }
        });
        btnauto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchPatientActivity.this, MatchPatientActivity.class);
                // Only SEARCH_TYPE is set before the request is put into the intent; passing an
                // object as an extra requires it to be Serializable or Parcelable.
                MatchingPatientRequest requeset = new MatchingPatientRequest();
                requeset.setSEARCH_TYPE("auto");
                intent.putExtra("MatchingPatientRequest", requeset);
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing is requested from this screen, so the response handler has nothing to process.
     */
    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }


    private void initView() {
        title = (Title) findViewById(R.id.title);
        btnauto = (RelativeLayout) findViewById(R.id.btn_auto);
        btncustom = (RelativeLayout) findViewById(R.id.btn_custom);
        scrollview = (LinearLayout) findViewById(R.id.scrollview);
    }
}
