/*
 * Shows the app version and links to the user agreement and help screens. A tap on the version row
 * starts an update check through the application's request manager, with this activity registered
 * as the callback first so the result can come back here.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.AppConfig;
import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.umeng.analytics.MobclickAgent;

/**
* 关于我们界面
* */
public class AboutUsActivity extends BaseActivity {

    private LinearLayout versionLayout;
    private LinearLayout protocolLayout;
    private LinearLayout helpLayout;
    private TextView tvVersionCode;
    private TextView tvUpdateCode;
    private GestureDetector gestureDetector;
    private Context context2=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setLayout(R.layout.aboutus, 1);
        this.setHeaderTitle("关于我们");
        initViews();
        initListeners();
    }

    /**
     * Binds the views. Both labels show the same version name.
     */
    public void initViews() {
        versionLayout = (LinearLayout) findTypedView(R.id.ll_version_new);
        protocolLayout = (LinearLayout) findTypedView(R.id.ll_user_protocol);
        helpLayout = (LinearLayout) findTypedView(R.id.ll_help);
        tvVersionCode = (TextView) findTypedView(R.id.tv_version_code);
        tvUpdateCode = (TextView) findTypedView(R.id.tv_update_code);
        tvVersionCode.setText(AppConfig.getVersionName());
        tvUpdateCode.setText(AppConfig.getVersionName());

    }

    public void initListeners() {
        versionLayout.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_version_new:
                // setLocked(true) on the application object comes before the check, and the
                // callback must be registered before startCheck so that even a fast reply reaches
                // this activity.
                HjmsApp.getInstance().setLocked(true);
                HjmsApp.getInstance().getRequestManager().setCallback(this);
                HjmsApp.getInstance().getRequestManager().startCheck(true);
            break;
            case R.id.ll_user_protocol:
                // Both links go through launch from the base class with an explicit Intent.
                this.launch(new Intent(this.context, UserProtocolActivity.class));
                break;
            case R.id.ll_help:
                this.launch(new Intent(this.context,UseHelpActivity.class));
                // The help event is logged after the launch call; opening the user agreement logs
                // nothing.
                MobclickAgent.onEvent(this.context, "wd_sybz");
                break;
        }
    }
}
