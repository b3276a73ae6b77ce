/*
 * Shows one schedule reminder passed in as a ScheduleRemind under the intent extra "wentiInfo".
 * bindData fills the customer name, the first phone number, a date label with weekday, the time
 * and the content. onCreate runs initViews before initListeners and bindData, since both use the
 * view fields it assigns. Taps open the customer detail or follow-up screen for the reminder's
 * customer id, offer a call dialog for the first phone number, or send a delete request whose
 * reply goes to RemindDetailDeleteCallback.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.bean.remind.ScheduleRemind;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DialogHelper;
import com.alralix.hjms.util.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class RemindDetailsActivity extends BaseActivity {
    private TextView dateText, timeText;
    private TextView contentText;
    private TextView customerNameText,customerPhoneText;
    private RelativeLayout customerDetailLayout;
    private Button followButton, callPhoneButton, commitButton;
    private ScheduleRemind remindInfo;
    PreferenceHelper preferenceHelper;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_remind_detail, 1);
        setHeaderTitle("提醒详情");

        preferenceHelper = new PreferenceHelper(context, "remindDelete");

        // remindInfo is read once and never null-checked; bindData and onClick dereference it, so
        // the launching screen must supply a ScheduleRemind with at least one phone entry.
        remindInfo = (ScheduleRemind) getIntent().getSerializableExtra("wentiInfo");

        initViews();
        initListeners();
        bindData();

    }

    private void initViews() {
        dateText = (TextView) findTypedView(R.id.tv_remind_detail_date);
        timeText = (TextView) findTypedView(R.id.tv_remind_detail_time);
        contentText = (TextView) findTypedView(R.id.tv_remind_detail_content);

        customerDetailLayout = (RelativeLayout) findTypedView(R.id.rl_remind_detail_customer_detail);
        customerNameText = (TextView) findTypedView(R.id.tv_remind_detail_customer_name);
        customerPhoneText = (TextView) findTypedView(R.id.tv_remind_detail_customer_phone);

        followButton = (Button) findTypedView(R.id.btn_remind_detail_genjin);
        callPhoneButton = (Button) findTypedView(R.id.btn_remind_detail_call_phone);
        commitButton = (Button) findTypedView(R.id.btn_remind_detail_commit);
    }

    private void initListeners() {
        customerDetailLayout.setOnClickListener(this);
        followButton.setOnClickListener(this);
        callPhoneButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void bindData() {
        customerNameText.setText(remindInfo.getName());
        // Only the first entry of the phone list is shown or dialed; an empty list makes get(0)
        // throw before anything else is bound.
        customerPhoneText.setText(remindInfo.getPhoneList().get(0).getHidingPhone());
        // a masked number can only be called when the full number is known
        if (!remindInfo.getPhoneList().get(0).getHidingPhone().contains("****")){
            callPhoneButton.setVisibility(View.VISIBLE);
        }else{
            // For a masked number the button appears only if a full number came with it: a hiding
            // phone of "138****0000" with an empty totalPhone leaves the button GONE.
            if (!TextUtils.isEmpty(remindInfo.getPhoneList().get(0).getTotalPhone())){
                callPhoneButton.setVisibility(View.VISIBLE);
            }else {
                callPhoneButton.setVisibility(View.GONE);
            }
        }
        // getDatetime is expected as a date and a time separated by a space, with the date as
        // year-month-day joined by "-". strs[1] and strs[2] give the "MM-dd" label, and the
        // weekday text is appended to it. The time is the second space-separated piece; a value
        // without a space makes dateStrs[1] throw.
        String dateStrs[] = remindInfo.getDatetime().split(" ");
        String strs[] = dateStrs[0].split("-");
        dateText.setText(strs[1] + "-" + strs[2] + getWeekday(dateStrs[0]));
        timeText.setText(dateStrs[1]);
        contentText.setText(remindInfo.getContent());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_remind_detail_customer_detail:
                Intent intent = new Intent(context, CustomerDetailsActivity.class);
                intent.putExtra("cusId", remindInfo.getCustomerId());
                context.startActivity(intent);
                break;
            case R.id.btn_remind_detail_genjin:     //跟进
                Intent followIntent = new Intent(context, CustomerFollowActivity.class);
                followIntent.putExtra("customerId",remindInfo.getCustomerId());
                followIntent.putExtra("flag",0);
                context.startActivity(followIntent);
                break;
            case R.id.btn_remind_detail_call_phone:     //打电话
                // Uses the same rule as bindData: an unmasked number is dialed as shown, a masked
                // one only through its totalPhone, and otherwise no dialog opens.
                if (!remindInfo.getPhoneList().get(0).getHidingPhone().contains("****")) {
                    DialogHelper.showCallDialog(context,remindInfo.getPhoneList().get(0).getHidingPhone());
                }else{
                    if (!TextUtils.isEmpty(remindInfo.getPhoneList().get(0).getTotalPhone())){
                        DialogHelper.showCallDialog(context,remindInfo.getPhoneList().get(0).getTotalPhone());
                    }
                }

                break;
            case R.id.btn_remind_detail_commit:         //提交
                deleteRemind(remindInfo.getRemindId());

                break;
        }
    }


    /**
     * Posts messagename "api/agency/remind/delete" with the given remindId. The reply is parsed as
     * a BaseResponse and handed to a RemindDetailDeleteCallback that holds this activity.
     */
    public void deleteRemind(String remindId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("messagename", "api/agency/remind/delete");
        params.put("remindId", remindId);
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(BaseResponse.class, new RemindDetailDeleteCallback(this), this, true, false));
    }


    /**
     * Parses a "yyyy-MM-dd" string and formats it with "EEEE", the full weekday name in the
     * default locale. The result is prefixed with two spaces so bindData can append it directly
     * after the "MM-dd" label.
     */
    public String getWeekday(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
        String week = weekFormat.format(date);
        week = "  " + week;
        return week;
    }


}
