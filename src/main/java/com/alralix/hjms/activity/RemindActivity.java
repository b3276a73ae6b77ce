/*
 * Lists one customer's reminders in a list with swipe menus. The customer id comes from the
 * intent. The list is requested in onResume, so it loads when the screen first appears and again
 * each time the user returns, for example from the add screen that the header's right button
 * opens. Replies go to callbacks that receive this activity: RemindListCallback for the list,
 * RemindDeleteCallback with the row position for a delete, and RemindSyncCallback for the
 * all-schedules request.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.RemindAdapter;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.Remind;
import com.alralix.hjms.bean.remind.RemindDayListResult;
import com.alralix.hjms.bean.remind.RemindDayResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*提醒列表*/
public class RemindActivity extends BaseActivity {

    private LinearLayout headerRightLayout;
    private TextView headerRightText;

    SwipeMenuListView remindListView;
    List<Remind> remindList = new ArrayList<Remind>();
    RemindAdapter remindAdapter;
    RelativeLayout noMessageLayout;

    private String customerId;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_remind,1);
        setHeaderTitle("提醒");
        // May be null if the extra is missing. It is passed unchanged to the list request and to
        // the add screen.
        customerId = getIntent().getStringExtra("customerId");

        initViews();
        initListView();
    }

    private void initViews() {
        headerRightLayout = (LinearLayout) findTypedView(R.id.ll_header_right);
        // The right header slot is made visible, with an add icon as its text background.
        headerRightLayout.setVisibility(View.VISIBLE);
        headerRightText = (TextView) findTypedView(R.id.tv_header_right);
        headerRightText.setVisibility(View.VISIBLE);
        headerRightText.setBackgroundResource(R.mipmap.remind_add);

        remindListView = (SwipeMenuListView) findTypedView(R.id.lv_remind_list_view);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.rl_no_message_view);
    }

    private void initListView(){
        // The menu creator and the delete listener each receive this activity.
        RemindSwipeMenuCreator menuCreator = new RemindSwipeMenuCreator(this);
        // set creator
        remindListView.setMenuCreator(menuCreator);
        remindListView.setOnMenuItemClickListener(new RemindDeleteMenuListener(this));

        // The adapter is built over remindList, which is still empty at this point.
        remindAdapter = new RemindAdapter(context,remindList);
        remindListView.setAdapter(remindAdapter);

    }

    @Override
    protected void onHeaderRightClick() {
        Intent intent = new Intent(context, CustomerAddRemindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        // flag carries the literal RemindActivity to the add screen, next to the customer id.
        bundle.putString("flag", "RemindActivity");
        intent.putExtras(bundle);
        launch(intent);
    }

    @Override
    protected void onResume() {
        // Reloading here also covers the first display, since onResume follows onCreate.
        loadRemindList(customerId);
        super.onResume();
    }

    public void loadRemindList(String customerId){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/remind/remindList");
        params.put("customerId", customerId);

        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        RemindDayListResult.class,
                        new RemindListCallback(RemindActivity.this),
                        this,true,false));
    }

    public void deleteRemind(String remindId, final int position){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "api/agency/remind/delete");
        // position goes only to RemindDeleteCallback. The request itself carries just remindId.
        params.put("remindId", remindId);

        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        BaseResponse.class,
                        new RemindDeleteCallback(RemindActivity.this,position),
                        this,true,false));
    }

    public void syncRemindsToCalendar() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike loadRemindList, this request sends no customerId.
        params.put("messagename", "api/agency/remind/allMyScheduleList");

        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(
                        RemindDayResult.class,
                        new RemindSyncCallback(this),
                        this,true,false));
    }

    /**
     * dp转换为px
     */
    final int dpToPx(int dp) {
        // Scales by the screen density and truncates the result: 10 dp at density 2.0 gives 20 px,
        // and 5 dp at density 1.5 gives 7.5, cut to 7.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
