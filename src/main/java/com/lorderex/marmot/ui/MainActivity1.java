/*
 * Builds a single list screen: the adapter is attached empty in onCreate, then one folder request
 * is sent, and each reply is handed to the adapter as a whole page. Back needs a repeat within two
 * seconds before the process ends.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.adapter.TestListAdapter1;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.network.GetFolderInfoPageByOrgidRequest;
import com.lorderex.marmot.network.GetFolderInfoPageByOrgidResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A single list screen. It requests folder info for org id "1", logs the action of each reply and
 * lists the page's folders.
 */
public class MainActivity1 extends BaseFragmentActivity {
    private ListView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main1);
        list = (ListView) findViewById(R.id.list);
        ImageView img = (ImageView) findViewById(R.id.img);
        // The adapter is set before the request goes out, so the reply handler always finds it.
        list.setAdapter(new TestListAdapter1(this));
        GetFolderInfoPageByOrgidRequest request = new GetFolderInfoPageByOrgidRequest();
        request.setOrgid("1");
        makeJSONRequest(request, 0);

    }

    /**
     * Static, so the flag is shared across instances; a timer clears it 2000 ms after the first
     * press.
     */
    private static boolean isExit = false;


    @Override
    public void onBackPressed() {

        if (!isExit) {
            isExit = true;
            Toast.makeText(MainActivity1.this, "back again", Toast.LENGTH_SHORT).show();

            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // The second press within the window ends the process with no other cleanup.
            System.exit(0);
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        // Every reply is cast to the folder response type, since that is the only request this
        // screen sends.
        Log.d("volley", action);
        ((TestListAdapter1) list.getAdapter()).setPage((GetFolderInfoPageByOrgidResponse) responseEntity);

    }
}
