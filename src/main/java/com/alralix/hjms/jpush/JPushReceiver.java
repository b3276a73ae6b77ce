package com.alralix.hjms.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.activity.MessageDetailActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送 SDK 的广播：收到消息或通知时，首页和“我的”重新加载未读数；点开通知时打开这条通知的详情。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent detail = new Intent(context, MessageDetailActivity.class);
            detail.putExtra("noticeId", JSON.parseObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)).getString("noticeId"));
            detail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail);
        } else {
            context.sendBroadcast(new Intent(HjmsApp.NOTIFY_ACTION).putExtra("Jpush", "Jpush"));
        }
    }
}
