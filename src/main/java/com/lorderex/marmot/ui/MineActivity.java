/*
 * Hosts MineFragment and handles the network replies for logout, event upload and two
 * search-setting updates. Logout is a two-step chain. A successful logout reply triggers
 * uploadEvent, which sends the statistics events stored locally, and the fragment's logout runs
 * only after the upload reply, whether or not the upload succeeded. Stored events are deleted only
 * when the upload reports success. The two setting replies copy the value from their own request
 * into the personal profile cached by ManagerApplication.
 */
package com.lorderex.marmot.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.lorderex.marmot.R;
import com.lorderex.marmot.base.BaseFragmentActivity;
import com.lorderex.marmot.base.ManagerApplication;
import com.lorderex.marmot.entity.AddEventResultEntity;
import com.lorderex.marmot.entity.StatistEntityNew;
import com.lorderex.marmot.network.LogoutResponse;
import com.lorderex.marmot.network.UpdSearchNameRequest;
import com.lorderex.marmot.network.UpdSearchRadioRequest;
import com.lorderex.marmot.network.UpdSearchRadioResponse;
import com.lorderex.marmot.network.UpdateEventRequest;
import com.lorderex.marmot.network.UpdateEventResponse;
import com.lorderex.marmot.ui.fragment.MineFragment;
import com.lorderex.marmot.utils.DbUtils;

import java.util.List;

public class MineActivity extends BaseFragmentActivity {
    FrameLayout           mine_content;
    /**
     * Kept in a field because the event-upload reply calls its logout method.
     */
    MineFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        mine_content = (FrameLayout) findViewById(R.id.mine_content);

        fragment = new MineFragment();
        FragmentManager  fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.mine_content,fragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // though the add can then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void handleSuccessResponse(String tag, BaseResponseEntity responseEntity) {
        // The progress dialog is closed for every tag, before any branching.
        closeProgressDialog();
        if (tag.equals("member/Personal/logout.json")) {
            LogoutResponse res = (LogoutResponse) responseEntity;
            // Only a successful logout starts the event upload; on failure the server message is
            // toasted and the user stays logged in.
            if (res.getError_code() == 0) {
                // 上传下线事件
                uploadEvent();
            } else {
                Toast.makeText(this,res.getMsg(),Toast.LENGTH_SHORT).show();
            }
        } else if(tag.equals("event/Event/updateEvent.json")){
            UpdateEventResponse response = (UpdateEventResponse) responseEntity;
            if (response.getError_code() == 0) {
                // 删除上传的事件
                DbUtils.getInstance().deleteStatistEntity();
                // Deleting the events only after a successful upload keeps them from being sent
                // twice on the next upload.
                fragment.logout();
            } else {
                // Logout goes ahead even when the upload fails, and the events stay in the
                // database for a later upload.
                fragment.logout();
            }

        }else if(tag.equals("order/Physician/updSearchRadio.json")){
            UpdSearchRadioResponse response = (UpdSearchRadioResponse) responseEntity;
            if (response.getError_code() == 0) {
                // The new value comes from the request that produced this reply, not from the
                // reply body; any value other than 1 is stored as 0, so for example 2 becomes 0.
                UpdSearchRadioRequest request = (UpdSearchRadioRequest) response.getRequest();
                if(request.getSEARCH_RADIO() == 1){
                    ManagerApplication.getInstance().getPersonal().setSearch_radio(1);
                }else{
                    ManagerApplication.getInstance().getPersonal().setSearch_radio(0);
                }
                // On success the reply's reason text is shown; on failure its msg text is shown.
                Toast.makeText(this,response.getReason(),Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,response.getMsg(),Toast.LENGTH_SHORT).show();
            }

        }else if(tag.equals("order/Physician/updSearchName.json")){
            // The search-name reply is read with the same response type as the search-radio reply.
            UpdSearchRadioResponse response = (UpdSearchRadioResponse) responseEntity;
            if (response.getError_code() == 0) {
                UpdSearchNameRequest request = (UpdSearchNameRequest) response.getRequest();
                // As with the radio setting, any SHOW_SEARCH_NAME other than 1 is saved as 0.
                if(request.getSHOW_SEARCH_NAME() == 1){
                    ManagerApplication.getInstance().getPersonal().setShow_search_name(1);
                }else{
                    ManagerApplication.getInstance().getPersonal().setShow_search_name(0);
                }
                Toast.makeText(this,response.getReason(),Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this,response.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one AddEventResultEntity describing the device, the app version and the current user,
     * attaches the events stored by DbUtils and sends it as an UpdateEventRequest. The reply is
     * handled under the updateEvent tag in handleSuccessResponse.
     */
    private void uploadEvent() {
        UpdateEventRequest request = new UpdateEventRequest();
        AddEventResultEntity entity = new AddEventResultEntity();
        // The timestamp is in milliseconds since the epoch.
        entity.setCuur_time(System.currentTimeMillis());
        entity.setPhone_type(HeadItem.getInstance().getPhonename());
        entity.setOs("android");
        entity.setOsVersion(HeadItem.getInstance().getOsversion());
        entity.setSoft_version(HeadItem.getInstance().getVersion());
        entity.setPhoneNo(HeadItem.getInstance().getUserId());
        entity.setPhysician_id(ManagerApplication.getInstance().getCurrentUser().getPhysician());
        entity.setUID(ManagerApplication.getInstance().getCurrentUser().getUid());
        List<StatistEntityNew> eventlist = DbUtils.getInstance().getStatistEntityList();
        // If the database returns null, the entity is sent without setting an events list.
        if(eventlist != null){
            entity.setEvents(eventlist);
        }
        request.setEntity(entity);
        // The reply to this request drives the fragment's logout in handleSuccessResponse.
        makeJSONRequest(request,1);
    }
}
