/*
 * Shows one reported customer's details and refetches them every time the screen resumes. onResume
 * calls reloadData and then loadReport, which either reveals the no-network layout or posts the
 * "reportedDeail" request keyed by the buildingCustomerId intent extra; the reply goes to
 * ReportDetailCallback. bindReport fills the name, sex, phone and first building name from a
 * ReportDetailBaseData and records customerName and hidingPhone. The phone icon dials whatever
 * totalPhoneText shows, and the clock icon opens the remind list or the add-remind screen
 * depending on hasRemind. addProgressItem and setProgressStatus append progress rows to
 * contentLayout, sharing the progressHolder field between them.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.model.RecommendationInfo;
import com.alralix.hjms.report.ReportDetailBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.DialogHelper;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;

public class ReportDetailActivity extends BaseActivity {
    ReportDetailBaseData reportDetail;
    /**
     * Holds the views of the most recently inflated progress row. addProgressItem reassigns it on
     * every call, and setProgressStatus writes through it.
     */
    ReportDetailActivity.ProgressHolder progressHolder = null;
    private TextView customerNameText;
    private TextView sexText;
    private TextView houseNameText;
    private TextView hidingPhoneText;
    private TextView totalPhoneText;
    private ImageView clockButton;
    private ImageView phoneButton;
    private Dialog loadingDialog;
    LinearLayout contentLayout;
    View progressItemView;
    /**
     * This is a boxed Boolean, unboxed in the clock handler, so it must be set before a tap gets
     * past the customerId check.
     */
    Boolean hasRemind;
    String customerName;
    String hidingPhone;
    private LinearLayout noWifiRefreshLayout;
    String customerId;
    /**
     * Read from the intent as a string and sent unchanged in the detail request. The track-record
     * case parses it with Integer.parseInt, so there it must be decimal integer text.
     */
    String buildingCustomerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.report_detail_layout, 1);
        setHeaderTitle("报备详情");
        // initViews must run first, because initListeners attaches listeners to the views it
        // looks up.
        initViews();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the details on the first show and again
        // after returning from the remind or follow-up screens.
        reloadData();
    }

    private void initListeners() {
        noWifiRefreshLayout.setOnClickListener(this);
        clockButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
    }


    /**
     * Fills the views from one detail response. An unmasked first number goes to totalPhoneText
     * and shows the call icon. A masked number goes to hidingPhoneText; if a full number came with
     * it, that number also fills totalPhoneText and shows the call icon. The views are only made
     * visible here, so with no full number the call icon keeps its layout visibility.
     */
    void bindReport(ReportDetailBaseData data) {
        customerName= data.getData().getCustomerName();
        // Only the first phone entry is used here, as only the first building is at the end; an
        // empty phone or building list makes get(0) throw.
        hidingPhone=data.getData().getPhoneList().get(0).getHidingPhone();
        customerNameText.setText(data.getData().getCustomerName());
        sexText.setText(data.getData().getSex());

        if (!data.getData().getPhoneList().get(0).getHidingPhone().contains("****")){
            phoneButton.setVisibility(View.VISIBLE);
            totalPhoneText.setText(data.getData().getPhoneList().get(0).getHidingPhone());
            totalPhoneText.setVisibility(View.VISIBLE);
        }else{
            hidingPhoneText.setText(data.getData().getPhoneList().get(0).getHidingPhone());
            hidingPhoneText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getData().getPhoneList().get(0).getTotalPhone())){
                phoneButton.setVisibility(View.VISIBLE);
                totalPhoneText.setText(data.getData().getPhoneList().get(0).getTotalPhone());
                totalPhoneText.setVisibility(View.VISIBLE);
            }
        }

        houseNameText.setText(data.getData().getBuildingList().get(0).getBuildingName());
    }

    private void initViews() {
        contentLayout = (LinearLayout) findTypedView(R.id.ll_view);
        noWifiRefreshLayout = (LinearLayout)findTypedView(R.id.no_wifi_refresh_layout);
        customerNameText = (TextView)findTypedView(R.id.tv_customer_detail_name);
        sexText = (TextView)findTypedView(R.id.tv_customer_detail_sex);
        hidingPhoneText = (TextView)findTypedView(R.id.tv_customer_hidingPhone);
        totalPhoneText = (TextView)findTypedView(R.id.tv_customer_totalPhone);
        houseNameText = (TextView)findTypedView(R.id.tv_house_name);
        clockButton = (ImageView)findTypedView(R.id.iv_clock);
        phoneButton = (ImageView)findTypedView(R.id.iv_phone);

        // The extra is read here, before onResume triggers the first load, so loadReport always
        // has it; a missing extra is sent as null.
        buildingCustomerId=getIntent().getStringExtra("buildingCustomerId");
        LogUtil.debug("prf","buildingCustomerId = "+buildingCustomerId);

    }

    private void reloadData() {
        loadReport();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A blank Intent is built up front so the track-record case can fill it with setClass,
        // while the clock case replaces it with a new one.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                loadReport();
                break;
            case R.id.iv_phone:            //拨打电话
                // The full number in totalPhoneText is dialed, masked or not; hidingPhoneText is
                // filled only for masked numbers.
                DialogHelper.showCallDialog(context,totalPhoneText.getText().toString());

                break;
            case R.id.iv_clock:
                // Taps are ignored while ToastUtil.isFastClick() returns true, and nothing opens
                // until customerId is set.
                if (!ToastUtil.isFastClick()) {
                    if (customerId==null)return;
                    // Picks the screen from hasRemind: true opens RemindActivity, false opens
                    // CustomerAddRemindActivity. Both receive the same customerId extra.
                    if (hasRemind) {
                        intent = new Intent(context, RemindActivity.class);
                    } else {
                        intent = new Intent(context, CustomerAddRemindActivity.class);
                    }
                    intent.putExtra("customerId", customerId);
                    launch(intent);
                }
                break;
            case R.id.iv_trackrecord:
                // Leaves onClick without launching anything if the id extra is missing.
                if (buildingCustomerId==null)return;
                intent.setClass(ReportDetailActivity.this, CustomerFollowActivity.class);
                intent.putExtra("flag", 2);
                // The id travels to CustomerFollowActivity as an int with flag 2, whereas
                // RemindDetailsActivity opens the same screen with flag 0 and a customerId.
                intent.putExtra("buildingCustomerId", Integer.parseInt(buildingCustomerId));
                launch(intent);
                break;
        }
    }

    private void loadReport() {
        // Offline, only the refresh layout shows and no request is sent. Tapping that layout calls
        // loadReport again, which hides it once the network is back.
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiRefreshLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/estateCustomer/customer/reportedDeail");
            params.put("buildingCustomerId",buildingCustomerId);
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(ReportDetailBaseData.class, new ReportDetailCallback(this), this, true, false));
        }
    }

    /**
     * Keeps references to the views of one inflated progress row so setProgressStatus can restyle
     * them; addProgressItem also stores it as the row's tag.
     */
    private class ProgressHolder {
        private ImageView quekeCircle;
        private ImageView line1;
        private TextView yibaobeiText;
        private ImageView daikanCircle;
        private ImageView line2;
        private TextView yidaikanText;
        private ImageView chengjiaoCircle;
        private ImageView line3;
        private TextView yirenchouText;
        private ImageView jieyongCircle;
        private TextView yijieyongText;
        private TextView descriptionText;
        private TextView quekeText;
        private TextView daikanText;
        private TextView chengjiaoText;
        private TextView jieyongText;
    }

    /**
     * Inflates one row for data.getProgressList().get(position), fills the description and four
     * stage labels, styles the tracker, then appends the row to contentLayout. Each call adds one
     * more row, and nothing here removes earlier ones.
     */
    void addProgressItem(CustomerDetailsData data, int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressItemView = LayoutInflater.from(context).inflate(R.layout.customer_details_progress_item, null);
        // The listener receives the whole data object and the position, so a tapped row can
        // resolve its own progress entry.
        progressItemView.setOnClickListener(new ProgressDetailClickListener(this, data, position));
        progressHolder = new ReportDetailActivity.ProgressHolder();
        progressHolder.descriptionText = (TextView) progressItemView.findViewById(R.id.tv_description);
        progressHolder.quekeText = (TextView) progressItemView.findViewById(R.id.tv_queke);
        progressHolder.daikanText = (TextView) progressItemView.findViewById(R.id.tv_daikan);
        progressHolder.chengjiaoText = (TextView) progressItemView.findViewById(R.id.tv_chengjiao);
        progressHolder.jieyongText = (TextView) progressItemView.findViewById(R.id.tv_jieyong);
        progressHolder.quekeCircle = (ImageView) progressItemView.findViewById(R.id.iv_queke);
        progressHolder.line1 = (ImageView) progressItemView.findViewById(R.id.iv_line1);
        progressHolder.yibaobeiText = (TextView) progressItemView.findViewById(R.id.tv_yibaobei);
        progressHolder.daikanCircle = (ImageView) progressItemView.findViewById(R.id.iv_daikan);
        progressHolder.line2 = (ImageView) progressItemView.findViewById(R.id.iv_line2);
        progressHolder.yidaikanText = (TextView) progressItemView.findViewById(R.id.tv_yidaikan);
        progressHolder.chengjiaoCircle = (ImageView) progressItemView.findViewById(R.id.iv_chengjiao);
        progressHolder.line3 = (ImageView) progressItemView.findViewById(R.id.iv_line3);
        progressHolder.yirenchouText = (TextView) progressItemView.findViewById(R.id.tv_yirenchou);
        progressHolder.jieyongCircle = (ImageView) progressItemView.findViewById(R.id.iv_jieyong);
        progressHolder.yijieyongText = (TextView) progressItemView.findViewById(R.id.tv_yijieyong);


        progressHolder.descriptionText.setText(data.getProgressList().get(position).getDescription());
        progressHolder.quekeText.setText(data.getProgressList().get(position).getConfirmText());
        progressHolder.daikanText.setText(data.getProgressList().get(position).getGuideText());
        progressHolder.chengjiaoText.setText(data.getProgressList().get(position).getSuccessText());
        progressHolder.jieyongText.setText(data.getProgressList().get(position).getCommissionText());

        // progressHolder must already hold this row's views, assigned above, because
        // setProgressStatus reads the field rather than a parameter.
        setProgressStatus(data.getProgressList().get(position));

        progressItemView.setTag(progressHolder);
        contentLayout.addView(progressItemView);
    }

    /**
     * Status n from 1 to 4 turns the first n circles blue and the first n-1 connecting lines into
     * blue grooves; the rest stay gray circles and white grooves. Only the label under stage n is
     * shown, carrying getStatusText. For example, status 3 gives three blue circles, blue line1
     * and line2, a white line3 and a gray last circle, with only yirenchouText visible. Any other
     * number matches no case and leaves the row as inflated; non-numeric text makes parseInt throw
     * NumberFormatException.
     */
    private void setProgressStatus(RecommendationInfo progress) {
        switch (Integer.parseInt(progress.getStatus())) {
            case 1:
                progressHolder.quekeCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yibaobeiText.setVisibility(View.VISIBLE);
                progressHolder.yibaobeiText.setText(progress.getStatusText());
                progressHolder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.daikanCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yidaikanText.setVisibility(View.GONE);
                progressHolder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.chengjiaoCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yirenchouText.setVisibility(View.GONE);
                progressHolder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.jieyongCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yijieyongText.setVisibility(View.GONE);
                break;
            case 2:
                progressHolder.quekeCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yibaobeiText.setVisibility(View.GONE);
                progressHolder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.daikanCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yidaikanText.setVisibility(View.VISIBLE);
                progressHolder.yidaikanText.setText(progress.getStatusText());
                progressHolder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.chengjiaoCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yirenchouText.setVisibility(View.GONE);
                progressHolder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.jieyongCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yijieyongText.setVisibility(View.GONE);
                break;
            case 3:
                progressHolder.quekeCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yibaobeiText.setVisibility(View.GONE);
                progressHolder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.daikanCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yidaikanText.setVisibility(View.GONE);
                progressHolder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.chengjiaoCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yirenchouText.setVisibility(View.VISIBLE);
                progressHolder.yirenchouText.setText(progress.getStatusText());
                progressHolder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                progressHolder.jieyongCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                progressHolder.yijieyongText.setVisibility(View.GONE);
                break;
            case 4:
                progressHolder.quekeCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yibaobeiText.setVisibility(View.GONE);
                progressHolder.line1.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.daikanCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yidaikanText.setVisibility(View.GONE);
                progressHolder.line2.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.chengjiaoCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yirenchouText.setVisibility(View.GONE);
                progressHolder.line3.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                progressHolder.jieyongCircle.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                progressHolder.yijieyongText.setVisibility(View.VISIBLE);
                progressHolder.yijieyongText.setText(progress.getStatusText());
                break;
        }
    }
}
