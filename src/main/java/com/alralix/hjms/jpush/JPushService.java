/*
 * A started, unbound service that initializes the JPush SDK, resumes push delivery and then stops
 * itself.
 */
package com.alralix.hjms.jpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

/**
 * 进入主页后启动：重新开启推送（退出登录时会 stopPush），随后自行停止。
 */
public class JPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so a returned null refuses any client.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JPushInterface.init(getApplicationContext());
        JPushInterface.resumePush(getApplicationContext());
        // START_NOT_STICKY keeps the system from restarting the service after it is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
