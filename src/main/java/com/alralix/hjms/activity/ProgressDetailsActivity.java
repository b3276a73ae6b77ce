/*
 * Shows the progress of one customer report: stage texts, a four-step progress bar, a message
 * timeline, follow-up records, a validity notice and revoke and QR controls. The "position" extra
 * picks the source of data. A value of -1 fetches the detail by record id, -2 fetches it by
 * customer id, and any other value reads a CustomerDetailsData object passed in the Intent.
 * refreshUi copies the shared `details` object into the views, and showProgressStatus colours the
 * bar for the selected entry. Revoking goes through showRevokeDialog and requestRevoke, and their
 * results are handed to ShakeDialogActions and RevokeCallback.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.FilingDetailsAdapter;
import com.alralix.hjms.adapter.VisitRecordAdapter;
import com.alralix.hjms.model.CreateGroupResponse;
import com.alralix.hjms.model.CustomerDetailsData;
import com.alralix.hjms.model.RecommendationInfo;
import com.alralix.hjms.model.TrackMessage;
import com.alralix.hjms.model.TrackRecord2;
import com.alralix.hjms.report.ReportDetailBaseData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.view.ListViewForScrollView;
import com.alralix.hjms.view.ShakeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgressDetailsActivity extends BaseActivity {
    /**
     * Sent as "buildingCustomerId" by requestCustomerDetails and as "estateCustomerId" by
     * requestRevoke; it is parsed from a string extra when position is -2 and taken from `details`
     * otherwise.
     */
    int customerId;
    Bitmap qrBitmap;
    String url;
    private TextView houseNameText;
    private ImageView qrCodeImage;
    private TextView validityText;
    private TextView undoText;
    private LinearLayout validityLayout;
    String customerName;
    ReportDetailBaseData customerDetail;
    String customerPhone;
    private Dialog dialog;
    private TextView descriptionText;
    private TextView confirmText;
    private TextView guideText;
    private TextView successText;
    private TextView commissionText;
    private ImageView queKeIcon;
    private ImageView line1Icon;
    private ImageView daiKanIcon;
    private ImageView line2Icon;
    private ImageView chengJiaoIcon;
    private ImageView line3Icon;
    private ImageView jieYongIcon;
    private TextView yiBaoBeiText;
    private TextView yiDaiKanText;
    private TextView yiRenChouText;
    private TextView yiJieYongText;
    private Bundle extras;
    /**
     * Index into the progress list. -1 and -2 are request modes read in initData, not indexes;
     * refreshUi turns them into 0 before indexing.
     */
    private int position;
    ShakeDialog shakeDialog;
    private int waitConfirmId;
    private int bizNode;
    private String bizType;
    LinearLayout noWifiLayout;
    private ListViewForScrollView followRecordList;
    private FilingDetailsAdapter followRecordAdapter;
    /**
     * Also handed to the timeline adapter at creation; refreshUi later reassigns the field and
     * pushes the new list through update().
     */
    private List<TrackMessage> messageList = new ArrayList<>();
    private List<RecommendationInfo> progressList = new ArrayList<>();
    private ListViewForScrollView timeList;
    private VisitRecordAdapter timeAdapter;
    private List<TrackRecord2> trackList = new ArrayList<>();
    CreateGroupResponse detailData;
    /**
     * Starts as an empty object so it is never null before initData or a response replaces it.
     */
    CustomerDetailsData details = new CustomerDetailsData();
    Boolean showUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.progress_details, 1);
        setHeaderTitle("进度详情");
        findViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only for passed-in data (position >= 0). In the -1 and -2 modes, resuming does not
        // redraw the screen.
        if (position >= 0) {
            refreshUi();
        }
    }

    final void refreshUi() {
        // Example: a screen opened with position -2 shows progressList.get(0).
        if (position == -1 || position == -2) position = 0;
        progressList = details.getProgressList();
        if (progressList.size() != 0) {
            // Only the timeline follows `position`. If the list is empty, messageList keeps
            // whatever it held before and is still pushed to the adapter below.
            messageList = progressList.get(position).getMessageList();//进度信息
            // The four stage captions always come from the first entry, whichever position is
            // selected.
            confirmText.setText(progressList.get(0).getConfirmText());
            guideText.setText(progressList.get(0).getGuideText());
            successText.setText(progressList.get(0).getSuccessText());
            commissionText.setText(progressList.get(0).getCommissionText());
        }
        trackList = details.getBuildingTrackList();
        timeAdapter.update(messageList);
        followRecordAdapter.update(trackList);
        houseNameText.setText(details.getBuildingName());
        // `showUrl` is a Boolean that is auto-unboxed here, so it must hold a value before this
        // line runs.
        if (showUrl) {
            qrCodeImage.setVisibility(View.VISIBLE);
        } else {
            qrCodeImage.setVisibility(View.GONE);
        }
        // Validity row: hidden when there is no progress entry, or when revoke is "0" and the
        // expiry flag is "0"; visible in every other case. Example: revoke "1" with flag "0" shows
        // the row, but the text inside it is hidden below.
        if (progressList.size() != 0) {
            if ("0".equals(progressList.get(position).getCan_revokeRecommendation())) {
                if ("0".equals(details.getExpiredateFlag())) {
                    validityLayout.setVisibility(View.GONE);
                } else {
                    validityLayout.setVisibility(View.VISIBLE);
                }
            } else {
                validityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            validityLayout.setVisibility(View.GONE);
        }
        // 是否显示客户有效期，0隐藏，1显示
        if ("1".equals(details.getExpiredateFlag())) {
            validityText.setText("客户有效期" + details.getExpiredate() + "天");
            validityText.setVisibility(View.VISIBLE);
        } else {
            validityText.setVisibility(View.GONE);
        }
        // 是否有撤销报备,0隐藏，1显示
        if (progressList.size() != 0) {
            if ("1".equals(progressList.get(position).getCan_revokeRecommendation())) {
                undoText.setVisibility(View.VISIBLE);
            } else {
                undoText.setVisibility(View.GONE);
            }
        } else {
            undoText.setVisibility(View.GONE);
        }
        // Both the description and the bar redraw are skipped on an empty list, so the views keep
        // their previous state.
        if (progressList.size() != 0) {
            descriptionText.setText(progressList.get(position).getDescription());
            showProgressStatus(progressList.get(position));
        }
    }

    @Override
    protected void onHeaderRightClick() {

    }

    /**
     * Reads the launch extras and either starts a request or loads the passed-in data. It is also
     * the retry path from the no-network layout, so a retry re-runs the same branch.
     */
    private void initData() {
        extras = this.getIntent().getExtras();
        // getInt returns 0 when the key is absent, which falls into the passed-in data branch.
        position = extras.getInt("position");
        if (position == -1) {
            waitConfirmId = extras.getInt("waitConfirmId");
            bizNode = extras.getInt("biz_node");
            bizType = extras.getString("biz_type");
            requestRecordDetails();
        } else if (position == -2) {
            // Integer.parseInt throws if the extra is missing or is not a number.
            customerId = Integer.parseInt(extras.getString("buildingCustomerId"));
            requestCustomerDetails();
        } else {
            // In this branch the detail object, QR flag, id, URL, name and phone all come from the
            // Intent; nothing is fetched from the network.
            details = (CustomerDetailsData) extras.getSerializable("customerDetailsDataList");
            showUrl = details.getShowURL();
            customerId = details.getBuildingCustomerId();
            url = details.getUrl();
            customerName = extras.getString("name");
            customerPhone = extras.getString("phone");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                // Retries by re-reading the extras and re-running whichever request or load the
                // position selects.
                initData();
                break;
        }
    }

    /**
     * findViewById
     */
    private void findViews() {
        // Each lookup needs the layout set by setLayout in onCreate, which runs before this.
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        descriptionText = (TextView) findTypedView(R.id.tv_description);
        confirmText = (TextView) findTypedView(R.id.tv_queke);
        guideText = (TextView) findTypedView(R.id.tv_daikan);
        successText = (TextView) findTypedView(R.id.tv_chengjiao);
        commissionText = (TextView) findTypedView(R.id.tv_jieyong);
        queKeIcon = (ImageView) findTypedView(R.id.iv_queke);
        line1Icon = (ImageView) findTypedView(R.id.iv_line1);
        daiKanIcon = (ImageView) findTypedView(R.id.iv_daikan);
        line2Icon = (ImageView) findTypedView(R.id.iv_line2);
        chengJiaoIcon = (ImageView) findTypedView(R.id.iv_chengjiao);
        line3Icon = (ImageView) findTypedView(R.id.iv_line3);
        jieYongIcon = (ImageView) findTypedView(R.id.iv_jieyong);
        yiBaoBeiText = (TextView) findTypedView(R.id.tv_yibaobei);
        yiDaiKanText = (TextView) findTypedView(R.id.tv_yidaikan);
        yiRenChouText = (TextView) findTypedView(R.id.tv_yirenchou);
        yiJieYongText = (TextView) findTypedView(R.id.tv_yijieyong);
        validityLayout = (LinearLayout) findTypedView(R.id.ll_validity);
        houseNameText = (TextView) findTypedView(R.id.tv_house_name);
        qrCodeImage = (ImageView) findTypedView(R.id.iv_two_code);
        validityText = (TextView) findTypedView(R.id.tv_validity);
        undoText = (TextView) findTypedView(R.id.iv_undo);
        followRecordList = (ListViewForScrollView) findTypedView(R.id.lv_follow_record);
        timeList = (ListViewForScrollView) findTypedView(R.id.lv_time);
        confirmText = (TextView) findTypedView(R.id.tv_queke);
        guideText = (TextView) findTypedView(R.id.tv_daikan);
        successText = (TextView) findTypedView(R.id.tv_chengjiao);
        commissionText = (TextView) findTypedView(R.id.tv_jieyong);
        // The adapters start with the field lists (empty at this point); refreshUi swaps in new
        // data through update().
        timeAdapter = new VisitRecordAdapter(context, messageList);
        timeList.setAdapter(timeAdapter);
        followRecordAdapter = new FilingDetailsAdapter(context, trackList);
        // Passes this activity to the follow-record adapter.
        followRecordAdapter.getActivity(ProgressDetailsActivity.this);
        followRecordList.setAdapter(followRecordAdapter);
    }

    private void bindListeners() {
        // QR taps and revoke taps go to separate listener objects that receive this activity.
        qrCodeImage.setOnClickListener(new ShowQrCodeClickListener(this));
        undoText.setOnClickListener(new NetworkCheckClickListener(this));
        noWifiLayout.setOnClickListener(this);
    }

    /**
     * 访问接口，获取报备详情
     */
    private void requestCustomerDetails() {
        // With no network, only the retry layout is shown and no request is sent; tapping it calls
        // initData again.
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/estateCustomer/customer/reportedDeail");
            params.put("buildingCustomerId", customerId + "");
            // The response is parsed as ReportDetailBaseData and given to ProgressDetailCallback.
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(ReportDetailBaseData.class, new ProgressDetailCallback(this), this, true, false));
        }
    }

    /**
     * Sends the revoke request for customerId. Unlike the detail requests, it does not check the
     * network first; the reply is parsed as CreateGroupResponse and given to RevokeCallback.
     */
    final void requestRevoke() {
        HashMap<String, String> params = new HashMap<>();
        params.put("messagename", "/api/estateCustomer/customer/revokeRecommendation");
        params.put("estateCustomerId", customerId + "");
        NetManager.create().sendRequest(params, new NetManager.ApiCallback(CreateGroupResponse.class, new RevokeCallback(this), this, true, false));
    }

    final void showRevokeDialog() {
        // Asks the user to confirm the revoke. The dialog cannot be dismissed by tapping outside,
        // so the user must press one of the two buttons, which ShakeDialogActions handles.
        shakeDialog = new ShakeDialog(this, R.layout.normal_dialog, new ShakeDialogActions(this));
        shakeDialog.setDismissible(false);
        shakeDialog.setTextSizes(18, 18, 18);
        shakeDialog.setTitleText(null);
        shakeDialog.setContentText("是否要撤销报备？撤销后需要重新报备客户");
        shakeDialog.setButtonTexts("确认", "取消");
        shakeDialog.show();
    }

    /**
     * Draws the four-step bar. For status n (1 to 4), circles 1 to n and the grooves before circle
     * n are blue, and only the label under step n is shown, holding the status text. Example: "3"
     * gives three blue circles, two blue grooves and only the third label.
     */
    private void showProgressStatus(RecommendationInfo recommendationInfo) {
        // Integer.parseInt throws on a null or non-numeric status.
        switch (Integer.parseInt(recommendationInfo.getStatus())) {
            case 1: // 已报备
                queKeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiBaoBeiText.setVisibility(View.VISIBLE);
                yiBaoBeiText.setText(recommendationInfo.getStatusText());
                line1Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                daiKanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiDaiKanText.setVisibility(View.GONE);
                line2Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                chengJiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiRenChouText.setVisibility(View.GONE);
                line3Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                jieYongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiJieYongText.setVisibility(View.GONE);
                break;
            case 2: // 已带看
                queKeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiBaoBeiText.setVisibility(View.GONE);
                line1Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                daiKanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiDaiKanText.setVisibility(View.VISIBLE);
                yiDaiKanText.setText(recommendationInfo.getStatusText());
                line2Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                chengJiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiRenChouText.setVisibility(View.GONE);
                line3Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                jieYongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiJieYongText.setVisibility(View.GONE);
                break;
            case 3: // 已认筹
                queKeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiBaoBeiText.setVisibility(View.GONE);
                line1Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                daiKanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiDaiKanText.setVisibility(View.GONE);
                line2Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                chengJiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiRenChouText.setVisibility(View.VISIBLE);
                yiRenChouText.setText(recommendationInfo.getStatusText());
                line3Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_white_groove));
                jieYongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_gray));
                yiJieYongText.setVisibility(View.GONE);
                break;
            case 4: // 已结佣
                queKeIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiBaoBeiText.setVisibility(View.GONE);
                line1Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                daiKanIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiDaiKanText.setVisibility(View.GONE);
                line2Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                chengJiaoIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiRenChouText.setVisibility(View.GONE);
                line3Icon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_blue_groove));
                jieYongIcon.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.progress_circle1_blue));
                yiJieYongText.setVisibility(View.VISIBLE);
                yiJieYongText.setText(recommendationInfo.getStatusText());
                break;
            // Any other number leaves every bar view unchanged.
            default:
                break;
        }
    }

    /**
     * 访问接口，按记录获取报备详情
     */
    private void requestRecordDetails() {
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/estateCustomer/customer/reportedDeailByRecordId");
            // The waitConfirmId extra is sent under the "buildingCustomerId" key, and biz_node is
            // sent as "recordId".
            params.put("buildingCustomerId", waitConfirmId + "");
            params.put("recordId", bizNode + "");
            params.put("optType", bizType);
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(ReportDetailBaseData.class, new BuildingDetailCallback(this), this, true, false));
        }
    }
}
