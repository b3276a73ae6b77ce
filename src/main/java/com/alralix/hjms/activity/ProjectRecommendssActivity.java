/*
 * Shows the detail of a recommended item whose type, id and title arrive as intent extras, and
 * offers a share dialog. onCreate binds the views, sends one detail request and wires the clicks.
 * The reply goes to RecommendsCallback. The no-network layout also works as a retry button that
 * runs loadRecommendDetail again. The embedded WebView is resumed, paused and destroyed along with
 * the activity. Sharing opens only when the user session holds a non-empty share range, which is
 * then handed to ShareDialog.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserInfo;
import com.alralix.hjms.bean.sysmsg.ContentDetail;
import com.alralix.hjms.bean.sysmsg.ContentDetailData;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.share.ShareDialog;
import com.alralix.hjms.util.ToastUtil;

import java.util.HashMap;

public class ProjectRecommendssActivity extends BaseActivity {

    TextView titleView, timeView;
    WebView webView;
    private LinearLayout noWifiLayout;
    RelativeLayout noMessageLayout;

    String recdType;
    private String shareRange;
    private int recdId;

    ContentDetail recommendInfo;
    ContentDetail.ContentDesc recommendListener;

    private ImageView headerLeftIcon;
    private ImageView shareIcon;
    private TextView headerTitle;

    private Dialog shareDialog;
    StringQuad shareMenuParams = new StringQuad();
    Context context5 = this;
    /**
     * Inflated on the first share tap and reused as the content of every later ShareDialog.
     */
    FrameLayout sharePopupView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_projectss, 0);
        ShareSDK.initSDK(this);
        // initViews must run first, because loadRecommendDetail and initListeners both
        // dereference the views it assigns.
        initViews();
        loadRecommendDetail();
        // initListeners registers click listeners for the back, share and no-network views.
        initListeners();
    }


    @Override
    protected void onResume() {
        // Passes the activity lifecycle on to the WebView, so the page resumes the work that
        // onPause suspended.
        if (webView != null) {
            webView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources, and the view must not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        headerTitle = (TextView) findTypedView(R.id.tv_header_middle);
        headerLeftIcon = (ImageView) findTypedView(R.id.iv_header_left);
        shareIcon = (ImageView) findTypedView(R.id.iv_share_button);
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);

        noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
        titleView = (TextView) findViewById(R.id.tv_holdernews_title);
        timeView = (TextView) findViewById(R.id.tv_holdernews_time);
        webView = (WebView) findViewById(R.id.wv_news);
        holderContainer = (LinearLayout) findViewById(R.id.holder_container);

    }

    LinearLayout holderContainer;

    private void loadRecommendDetail() {
        // The content container is hidden at the start of every load, retries included, so each
        // attempt starts from a hidden container.
        holderContainer.setVisibility(View.GONE);
        // When offline, only the retry layout shows and no request is sent, so the intent extras
        // are not read on this path.
        if (!NetManager.isNetworkAvailable(ProjectRecommendssActivity.this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);

        } else {
            noWifiLayout.setVisibility(View.GONE);

            // The extras are read again on each call, so a retry after reconnecting sends the same
            // recdType, recdId and title.
            Intent intent = getIntent();
            recdType = intent.getStringExtra("recdType");
            recdId = intent.getIntExtra("recdId", -1);

            String title = intent.getStringExtra("title");
            headerTitle.setText(title);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("messagename", "api/contentOperate/recdDescription");
            params.put("recdType", recdType);

            // recdId is sent only when it is not 0, and the city only when the app holds a nonzero
            // city id, so either key may be absent from the request.
            if (recdId != 0) {
                params.put("recdId", recdId + "");
            }
            if (app.getCityId() != 0) {
                params.put("city", app.getCityId() + "");
            }
            // The reply is parsed as ContentDetailData and delivered to RecommendsCallback, which
            // is given this activity.
            NetManager.create().sendRequest(params,
                    new NetManager.ApiCallback(
                            ContentDetailData.class,
                            new RecommendsCallback(ProjectRecommendssActivity.this),
                            ProjectRecommendssActivity.this,true,false));

        }
    }

    protected void initListeners() {
        headerLeftIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        noWifiLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the no-network layout retries the whole load, which checks connectivity
            // again.
            case R.id.no_wifi_refresh_layout:
                loadRecommendDetail();
                break;


            case R.id.iv_share_button:
                // Sharing needs the network first and then a non-empty share range.
                // TextUtils.isEmpty treats null and an empty string alike, and both lead to the
                // can't-share message.
                if (!NetManager.isNetworkAvailable(ProjectRecommendssActivity.this)) {
                    showNetworkError();
                } else {
                    UserInfo userSession = HjmsApp.getInstance().getUserData();
                    // Read fresh from the app-wide user data on every tap and kept in shareRange
                    // for showSharePopup.
                    shareRange = userSession.getUser().getAdditional().getShareRange();
                    if (!TextUtils.isEmpty(shareRange)) {
                        showSharePopup();
                    } else {
                        showTitle("暂时不能分享");
                    }
                }

                break;
        }
    }

    private void showSharePopup() {


        // A new ShareDialog is built on every tap from the share menu params, this activity in
        // three argument positions, and the share range.
        final ShareDialog dialog = new ShareDialog(this, shareMenuParams,this,shareRange, this);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        int offset[] = ToastUtil.getWindowOffset((Context) this);
        wl.x = 0;
        // The dialog is placed at x 0 and at the vertical offset from ToastUtil.getWindowOffset.
        wl.y = offset[1];
        window.setAttributes(wl);

        if (null == sharePopupView) {
            sharePopupView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.pop_window_news_share_action, null);
        }


        dialog.setContentView(sharePopupView);

        // The width fills the parent and the height wraps the inflated share layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog closes on a back press or a touch outside it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
