/*
 * Builds the settings screen: it finds the rows, fills in two cache-size labels once, and makes
 * the activity itself the click handler for all five clickable views. onClick routes each tap by
 * view id. A tap opens the password or about screen, shows a confirmation dialog for clearing the
 * cache or the downloaded building data, or sends a logout request if the network is available.
 * The two static helpers add up directory sizes and format the total. A failure while adding up is
 * caught, so the size shown is only what was added before the error.
 */
package com.alralix.hjms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseActivity;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.CacheUtil;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.ShakeDialog;

import java.util.HashMap;

public class SettingActivity extends BaseActivity implements com.alralix.hjms.callback.AppConstants, com.alralix.hjms.callback.BuildingFiles{
    private LinearLayout aboutUsLayout;
    private LinearLayout passwordLayout;
    private LinearLayout loadMessagesLayout;
    private LinearLayout cacheDataLayout;
    private Button cancelButton;
    private TextView updateCodeText;
ShakeDialog confirmDialog;
    /**
     * Holds the most recent confirmation dialog; each tap on either clear row replaces it with a
     * newly built one.
     */
    ShakeDialog dialog;
    TextView loadMessagesText;
    TextView cacheDataText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.setting, 1);
        setHeaderTitle("设置");
        // initViews must run before setListeners, because setListeners dereferences the fields
        // that initViews assigns and would throw on nulls otherwise.
        initViews();
        setListeners();
    }

    private void initViews() {
        aboutUsLayout= (LinearLayout) findTypedView(R.id.ll_aboutus);
        passwordLayout= (LinearLayout) findTypedView(R.id.ll_passwords);
        cacheDataText= (TextView) findTypedView(R.id.tv_cache_datas);
        cacheDataLayout= (LinearLayout) findTypedView(R.id.ll_cache_datas);
        loadMessagesLayout= (LinearLayout) findTypedView(R.id.ll_load_messagess);
        loadMessagesText= (TextView) findTypedView(R.id.tv_load_messagess);
        updateCodeText= (TextView) findTypedView(R.id.tv_update_codes);
        cancelButton= (Button) findTypedView(R.id.btn_cancels);
        // Both labels are set only here, so they show the sizes as they were when the screen was
        // created.
        cacheDataText.setText(getCacheSizeText(this));
        loadMessagesText.setText(getDownloadCacheSizeText(this));


    }

    public void setListeners() {
        // Each view is registered with this activity, so every tap goes through onClick and is
        // told apart by view id.
        aboutUsLayout.setOnClickListener(this);
        loadMessagesLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        cacheDataLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 缓存大小
     */
    public static String getCacheSizeText(Context context) {
        // The total starts at zero and each lookup adds to it. If the app cache lookup throws, the
        // directory size already added is still formatted. If the directory lookup throws, the
        // second lookup never runs and zero is formatted.
        long cache = 0;
        try {
            // 缓存目录大小加上应用缓存大小
            cache += CacheUtil.getSizeOfPath("/hjms/res/cache");
            cache += CacheUtil.getAppCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CacheUtil.formatSize(cache);
    }
    /**
     * 当前用户已下载的楼盘数据大小
     */
    public static String getDownloadCacheSizeText(Context context) {
        long cache = 0;
        try {
            // The path is the app cache directory plus /HuiJin2/ plus the current user's id, so
            // only that user's downloads are measured. If any step of the user lookup throws, the
            // catch leaves the size at zero.
            cache += CacheUtil.getSizeOfPath(HjmsApp.getInstance().getCacheDirectory()+"/HuiJin2/"+ HjmsApp.getInstance().
                    getUserData().getUser().getId());
            LogUtil.verbose("获取清除已下载的楼盘数据的值", cache + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CacheUtil.formatSize(cache);
    }
    @Override
    public void onClick(View view) {
    	super.onClick(view);
        // The base class sees the click first; ids without a case here get no extra handling.
        switch (view.getId()) {
            case R.id.ll_passwords:
                Intent passwordIntent = new Intent(context, PersonalInfoPasswordActivity.class);
                passwordIntent.putExtra("from", "2");
                launch(passwordIntent);
                break;
            case R.id.ll_cache_datas:
                // A non-dismissible dialog is built on each tap. What happens on confirm is left
                // to ClearCacheDialogListener, which receives this activity.
                dialog=new ShakeDialog(this,R.layout.normal_dialog,
                        new ClearCacheDialogListener(this));
                dialog.setDismissible(false);
                dialog.setContentText("确定要清除缓存吗？");
                dialog.setButtonTexts("确认", "取消");
                dialog.show();
                LogUtil.verbose(className,getPackageName());
                break;
            case R.id.ll_load_messagess:
                dialog=new ShakeDialog(this,R.layout.normal_dialog,
                        new ClearDataDialogListener(this));
                dialog.setDismissible(false);
                dialog.setContentText("确定要删除已下载的楼盘数据吗？");
                dialog.setButtonTexts("确认", "取消");
                dialog.show();
                break;
            case R.id.ll_aboutus:
                Intent intent = new Intent(context, UserProtocolActivity.class);

                launch(intent);
                break;
            case R.id.btn_cancels:
                // With no network, only the error display runs and no logout request is sent.
                if (!NetManager.isNetworkAvailable(this)) {
                    showNetworkError();
                    return ;
                }else {
                    logout();
                }

                break;
        }
    }
    public void logout() {

        // The request carries a single parameter naming the logout message. The response is parsed
        // as UserResult and handed to a LogoutCallback bound to this activity.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("messagename", "logout");
        NetManager.create().sendRequest(params,
                new NetManager.ApiCallback(UserResult.class, new LogoutCallback(SettingActivity.this), this, true, false)
        );
    }
}
