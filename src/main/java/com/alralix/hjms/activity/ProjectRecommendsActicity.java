/*
 * Shows one recommended item's description and its related recommendations. Type, id and title
 * come from the launching Intent, and the request result is handed to ProjectRecommendCallback.
 * Header taps, retry, "more" and share all go through onClick. Taps on related items go to
 * RelatedRecdItemClickListener, and openRecommendDetail picks the next screen from an item's skip
 * settings: a building detail screen, an H5 page or another recommendation page. The WebView is
 * sent the activity's resume, pause and destroy events.
 */
package com.alralix.hjms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.adapter.ConsultingAdapter;
import com.alralix.hjms.bean.sysmsg.ContentDetail;
import com.alralix.hjms.bean.sysmsg.ContentDetailData;
import com.alralix.hjms.bean.sysmsg.RecommendItem;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.share.ShareDialog;
import com.alralix.hjms.util.PreferenceHelper;
import com.alralix.hjms.util.StringUtils;
import com.alralix.hjms.util.ToastUtil;
import com.alralix.hjms.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProjectRecommendsActicity extends BaseActivity {
    private TextView headerTitle;
    private ImageView headerLeftIcon;
    private ImageView shareButton;
    RelativeLayout noMessageLayout;
    private LinearLayout noWifiLayout;
    ContentDetail recommendDetail;
    private Dialog shareDialog;
    private PreferenceHelper shareHelper;
    private String shareRange;
    LinearLayout holderProjectLayout;
    TextView newsTitle;
    TextView newsTime;
    WebView newsWebView;
    private ListViewForScrollView projectListView;
    ConsultingAdapter projectAdapter;
    private LinearLayout projectLayout;
    private LinearLayout projectMoreLayout;
    TextView projectText;
    LinearLayout holderContainer;
    /**
     * Passed to every ShareDialog this activity creates.
     */
    StringQuad shareCallback = new StringQuad();
    ArrayList<RecommendItem> relateRecdList = new ArrayList<>();
    Context activityContext = this;
    private String title;
    String recdType;
    private int recdId;
    RecommendItem recommendItem;
    /**
     * Inflated on the first share and reused on later opens.
     */
    FrameLayout shareView = null;
    PreferenceHelper headerHelper;
    PreferenceHelper bodyHelper;
    PreferenceHelper footerHelper;
    PreferenceHelper bottomHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_projects, 0);
        // ShareSDK is started before the views load and before any share dialog can open.
        cn.sharesdk.framework.ShareSDK.initSDK(this);
        initViews();
        loadRecommendDesc();
        initListeners();
    }

    @Override
    protected void onResume() {
        // The WebView is resumed before super and, in onPause and onDestroy, paused or destroyed
        // before super.
        if (newsWebView != null) {
            newsWebView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (newsWebView != null) {
            newsWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (newsWebView != null) {
            newsWebView.destroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        headerTitle = (TextView) findTypedView(R.id.tv_header_middle);
        headerLeftIcon = (ImageView) findTypedView(R.id.iv_header_left);
        shareButton = (ImageView) findTypedView(R.id.iv_share_button);
        noWifiLayout = (LinearLayout) findTypedView(R.id.no_wifi_refresh_layout);
        noMessageLayout = (RelativeLayout) findTypedView(R.id.no_message_view_layout);
        newsTitle = (TextView) findViewById(R.id.tv_holdernews_title);
        newsTime = (TextView) findViewById(R.id.tv_holdernews_time);
        newsWebView = (WebView) findViewById(R.id.wv_news);
        holderProjectLayout = (LinearLayout) findViewById(R.id.in_holderproject_recommend);
        projectListView = (ListViewForScrollView) findViewById(R.id.lv_projectRecommend);
        projectAdapter = new ConsultingAdapter(this, relateRecdList);
        projectListView.setAdapter(projectAdapter);
        projectLayout = (LinearLayout) findViewById(R.id.ll_project);
        projectMoreLayout = (LinearLayout) findViewById(R.id.ll_project_more);
        projectText = (TextView) findTypedView(R.id.tv_project);
        holderContainer = (LinearLayout) findViewById(R.id.holder_container);
    }

    /**
     * 进入页面获取项目详情描述
     */
    private void loadRecommendDesc() {
        // The content holder stays hidden through the request; this method does not show it again.
        holderContainer.setVisibility(View.GONE);
        if (!NetManager.isNetworkAvailable(this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            noMessageLayout.setVisibility(View.GONE);
        } else {
            noWifiLayout.setVisibility(View.GONE);
            Intent intent = getIntent();
            recdType = intent.getStringExtra("recdType");
            // Defaults to -1 when the extra is missing. Only 0 is left out of the request below,
            // so a missing id is sent as "-1".
            recdId = intent.getIntExtra("recdId", -1);
            title = intent.getStringExtra("title");
            headerTitle.setText(title);
            HashMap<String, String> params = new HashMap<>();
            params.put("messagename", "api/contentOperate/recdDescription");
            params.put("recdType", recdType);
            // A city id of 0 means no city is set, so the "city" parameter is left out.
            if (app.getCityId() != 0) {
                params.put("city", app.getCityId() + "");
            }
            if (recdId != 0) {
                params.put("recdId", recdId + "");
            }
            NetManager.create().sendRequest(params, new NetManager.ApiCallback(ContentDetailData.class,
                    new ProjectRecommendCallback(this), this, true, false));
        }
    }

    /**
     * @Description: setOnClickListener
     */
    protected void initListeners() {
        noWifiLayout.setOnClickListener(this);
        headerLeftIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        projectMoreLayout.setOnClickListener(this);
        projectListView.setOnItemClickListener(new RelatedRecdItemClickListener(this));
    }

    /**
     * @param v
     * @Description: OnClick 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.no_wifi_refresh_layout:
                loadRecommendDesc();
                break;
            case R.id.ll_project_more:
                intent.setClass(this, AllConsultingActivity.class);
                intent.putExtra("recdType", recdType);
                launch(intent);
                break;
            case R.id.iv_share_button:
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                } else {
                    // The share range comes from the logged-in user's data; an empty value blocks
                    // sharing and shows a message instead.
                    shareRange = HjmsApp.getInstance().getUserData().getUser().getAdditional().getShareRange();
                    if (!TextUtils.isEmpty(shareRange)) {
                        showShareDialog();
                    } else {
                        showTitle("暂时不能分享");
                    }
                }
                break;
        }
    }

    /**
     * @Description: 打开关联推荐详情
     */
    void openRecommendDetail(Intent intent, int recommendId, String recommendTitle, int position) {
        intent.putExtra("recdType", recdType);
        intent.putExtra("recdId", recommendId);
        intent.putExtra("title", recommendTitle);
        RecommendItem recommendItem = recommendDetail.getRelateRecd().get(position);
        if (StringUtils.isEmpty(recommendItem.getIsSkipUrl())) {
            intent.setClass(this, ProjectRecommendssActivity.class);
        } else {
            if (recommendItem.getIsSkipUrl().equals("2")) {
                String url = recommendItem.getSkipUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("%3Cloupan%3E")) {
                        // 12 is the length of "%3Cloupan%3E". The id lies between the first marker
                        // and the next "%3C/loupan%3E", so "x%3Cloupan%3E123%3C/loupan%3E" gives
                        // "123". Long.parseLong throws on non-digit text.
                        String buildingId = url.substring(url.indexOf("%3Cloupan%3E") + 12, url.indexOf("%3C/loupan%3E"));
                        // Long.parseLong throws on non-digit text, and the substring above throws
                        // if the closing marker comes before the opening one or is missing.
                        long buildingIdL = Long.parseLong(buildingId);
                        Intent detailIntent = new Intent();
                        detailIntent.putExtra("buildingId", buildingIdL);
                        detailIntent.setClass(MainActivity.appContext, BuildingDetailNewActivity.class);
                        launch(detailIntent);
                        // Returns early, so the launch at the end of the method is not reached for
                        // building links.
                        return;
                    } else {
                        intent.putExtra("url", url);
                        intent.putExtra("fromType", 2);
                        intent.setClass(this, H5Activity.class);
                    }
                } else {
                    intent.setClass(this, ProjectRecommendssActivity.class);
                }
            } else {
                intent.setClass(this, ProjectRecommendssActivity.class);
            }
        }
        launch(intent);
    }

    /**
     * 弹出分享界面
     */
    private void showShareDialog() {
        // A full-width, cancelable dialog placed using the values from ToastUtil.getScreenSize.
        // The content view is inflated once and reused on later opens.
        ShareDialog dialog = new ShareDialog(this, shareCallback, this, shareRange, this);
        Window mWindow = dialog.getWindow();
        // A new LayoutParams replaces all of the window's attributes; the width and height are
        // then set again by setLayout further down.
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        int[] show = ToastUtil.getScreenSize(this);
        mParams.x = 0;
        mParams.y = show[1];
        mWindow.setAttributes(mParams);
        if (shareView == null) {
            shareView = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.pop_window_news_share_action, null);
        }
        dialog.setContentView(shareView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 输出html内容
     */
    final class HtmlLogger {
        public void logHtml(String html) {
            System.out.println("====>html=" + html);
            showTitle("====>html=" + html);
        }
    }

}
