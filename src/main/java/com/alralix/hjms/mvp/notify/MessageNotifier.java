/*
 * Turns incoming chat messages into Android status-bar notifications and a short vibration.
 * onNewMessage and onNewMessages drop silent messages and check whether the app is in the
 * foreground. They then go through postNotification or postBatch to showNotification, which builds
 * the ticker, title, summary, icon and tap intent through the formatter, and finally call vibrate.
 * After initialize the formatter is this object. unreadCount and senders are shared across calls,
 * grow only while the app is in the background, and are cleared by clearUnread or reset. attach or
 * initialize must run before any other call, because the context and system services start out
 * null.
 */
package com.alralix.hjms.mvp.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.alralix.hjms.R;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.message.MessageDetailActivity;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;

import java.util.HashSet;
import java.util.List;

/**
 * Description: 新消息通知，震动提醒并在通知栏显示
 */
public class MessageNotifier implements NotifierContract, NotifierContract.NotificationFormatter {

    private final static String TAG = "notify";
    /**
     * Indexes 0 to 5 are ticker hints chosen by message type. Index 6 is the summary template,
     * where replaceFirst puts the sender count in place of %1 and the unread count in place of %2.
     */
    protected final static String[] DEFAULT_TYPE_HINTS = new String[]{"发来一条消息", "发来一张图片", "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件", "%1个联系人发来%2条消息"};

    /**
     * Background notifications all use this id, so each one replaces the last. It also serves as
     * the PendingIntent request code, and cancelNotification removes it.
     */
    protected static int NOTIFY_ID = 0x155;
    /**
     * Foreground notifications use their own id, so posting and cancelling one leaves the
     * background entry under NOTIFY_ID untouched.
     */
    protected static int FOREGROUND_NOTIFY_ID = 0x16d;
    protected Context context;
    protected String packageName;
    protected String[] typeHints;
    /**
     * Time of the last vibration in milliseconds, used to allow at most one vibration per second.
     */
    protected long lastVibrateTime;
    protected AudioManager audioManager;
    protected Vibrator vibrator;
    protected NotificationFormatter formatter;
    Ringtone ringtone = null;
    protected NotificationManager notificationManager = null;
    /**
     * Distinct sender ids of messages counted while the app is in the background. Its size is the
     * %1 value in the summary.
     */
    protected HashSet<String> senders;
    protected int unreadCount;

    public MessageNotifier() {
        senders = new HashSet<String>();
        unreadCount = 0;
    }

    @Override
    public NotifierContract attach(Context context) {
        return initialize(context);
    }

    /**
     * Always installs this object as the formatter and overwrites any formatter set earlier, so a
     * custom formatter must be set after this call.
     */
    public MessageNotifier initialize(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = this.context.getApplicationInfo().packageName;

        typeHints = DEFAULT_TYPE_HINTS;

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        setFormatter(this);

        return this;
    }

    @Override
    public void reset() {
        clearUnread();
        cancelNotification();
    }

    @Override
    public void clearUnread() {
        unreadCount = 0;
        senders.clear();
    }

    @Override
    public void cancelNotification() {
        if (notificationManager != null)
            notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * The method is synchronized on this instance, so two incoming messages cannot update
     * unreadCount and senders at the same time.
     */
    @Override
    public synchronized void onNewMessage(EMMessage message) {
        // A silent message gets neither a notification nor a vibration.
        if (EaseCommonUtils.isSilentMessage(message))
            return;

        // check if app is running in background
        if (!EasyUtils.isAppRunningForeground(context)) {
            EMLog.d(TAG, "app is running in backgroud");
            postNotification(message, false);
        } else {
            postNotification(message, true);
        }

        vibrate(message);
    }

    @Override
    public synchronized void onNewMessages(List<EMMessage> messages) {
        // Only the last message is checked for silence, because the contract requires it to be the
        // newest. An empty list throws IndexOutOfBoundsException here.
        if (EaseCommonUtils.isSilentMessage(messages.get(messages.size() - 1)))
            return;

        if (!EasyUtils.isAppRunningForeground(context)) {
            EMLog.d(TAG, "app is running in backgroud");
            postBatch(messages, false);
        } else {
            postBatch(messages, true);
        }
        // The whole batch produces a single vibration.
        vibrate(messages.get(messages.size() - 1));
    }

    @Override
    public void postBatch(List<EMMessage> messages, boolean isForeground) {
        // In the background every message counts. For example, messages from A, B and A add 3 to
        // unreadCount and leave senders as {A, B}.
        for (EMMessage message : messages) {
            if (!isForeground) {
                unreadCount++;
                senders.add(message.getFrom());
            }
        }
        // Only the newest message is shown, and it is passed with needUnreadIncrement false
        // because the loop above already counted it.
        showNotification(messages.get(messages.size() - 1), isForeground, false);
    }

    @Override
    public void postNotification(EMMessage message, boolean isForeground) {
        showNotification(message, isForeground, true);
    }

    @Override
    public void showNotification(EMMessage message, boolean isForeground, boolean needUnreadIncrement) {
        String fromUsername = message.getFrom();
        try {

            // notify new message
            String ticker = fromUsername + " ";
            // Types not listed here, such as commands, leave the ticker as the sender id followed
            // by a space.
            switch (message.getType()) {
                case TXT:
                    ticker += typeHints[0];
                    break;
                case IMAGE:
                    ticker += typeHints[1];
                    break;
                case VOICE:
                    ticker += typeHints[2];
                    break;
                case LOCATION:
                    ticker += typeHints[3];
                    break;
                case VIDEO:
                    ticker += typeHints[4];
                    break;
                case FILE:
                    ticker += typeHints[5];
                    break;
                default:
                    break;
            }

            String contentTitle = (String) context.getPackageManager()
                    .getApplicationLabel(context.getApplicationInfo());
            // The default getContentText never returns null, so with the default formatter the
            // ticker always becomes the message text or a placeholder. For unlisted types that
            // text is an empty string.
            if (formatter != null) {
                String contentText = formatter.getContentText(message);
                String customTitle = formatter.getTitle(message);
                if (contentText != null) {
                    ticker = contentText;
                }
                if (customTitle != null) {
                    contentTitle = customTitle;
                }
            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            // 创建一个启动其他程序的Intent
            Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // 创建一个显示内容的Intent
            Intent viewIntent = formatter != null ? formatter.getIntent(message) : mainIntent;
            // The request code is the same for every notification and FLAG_UPDATE_CURRENT is set,
            // so the pending intent keeps the extras of the newest message and a tap opens its
            // sender.
            PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFY_ID, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            int fromUsersNum = 0;
            String summary = null;
            // Foreground messages never change the counters. Batches pass false here so their
            // messages are not counted twice.
            if (needUnreadIncrement && !isForeground) {
                unreadCount += 1;
                senders.add(message.getFrom());
            }

            fromUsersNum = senders.size();
            // For example, 2 senders and 5 unread messages give "2个联系人发来5条消息".
            summary = typeHints[6].replaceFirst("%1", Integer.toString(fromUsersNum)).replaceFirst("%2", Integer.toString(unreadCount));

            if (formatter != null) {
                // The default getSummary ignores both counts and never returns null, so with the
                // default formatter the count template is always replaced by "[nickname]text".
                String customSummary = formatter.getSummary(message, fromUsersNum, unreadCount);
                if (customSummary != null)
                    summary = customSummary;

                // A return of 0, the default, keeps the application icon set on the builder above.
                int smallIconRes = formatter.getIconRes(message);
                if (smallIconRes != 0)
                    mBuilder.setSmallIcon(smallIconRes);

            }
            mBuilder.setContentTitle(contentTitle);
            mBuilder.setTicker(ticker);
            // Smiley codes in the summary are turned into images using the static
            // MainActivity.appContext, not the context given to initialize.
            mBuilder.setContentText(EaseSmileUtils.getSmiledText(MainActivity.appContext, summary));
            mBuilder.setContentIntent(contentIntent);
            Notification notification = mBuilder.build();

            // in the foreground the notification is posted and removed right away
            if (isForeground) {
                notificationManager.notify(FOREGROUND_NOTIFY_ID, notification);
                notificationManager.cancel(FOREGROUND_NOTIFY_ID);
            } else {
                notificationManager.notify(NOTIFY_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void vibrate(EMMessage message) {
        // A null message still vibrates. Only silent messages are excluded.
        if(message == null || !EaseCommonUtils.isSilentMessage(message)){
            long now = System.currentTimeMillis();
            // Calls less than 1000 ms apart are dropped. Messages at t=0 and t=600 vibrate once,
            // and a third at t=1100 vibrates again.
            if(now - lastVibrateTime < 1000){
                return;
            }

            // The pattern waits 0 ms, vibrates 180 ms, pauses 80 ms and vibrates 120 ms. The -1
            // means it does not repeat.
            long[] pattern = new long[] { 0, 180, 80, 120 }; //通知震动模式
            vibrator.vibrate(pattern,-1);

            try {
                lastVibrateTime = System.currentTimeMillis();
                // The check runs after the vibration has been requested, so silent ringer mode
                // only produces a log line.
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                    EMLog.e(TAG, "in slient mode now");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setFormatter(NotificationFormatter formater) {
        formatter = formater;
    }

    @Override
    public String getContentText(EMMessage message) {
        // Text messages return their body and image or voice messages return a placeholder. Every
        // other type returns an empty string, never null.
        String notifyText = "";
        if (message.getType().equals(EMMessage.Type.TXT)) {
            notifyText = ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getType().equals(EMMessage.Type.IMAGE)) {
            notifyText = "[图片]";
        } else if (message.getType().equals(EMMessage.Type.VOICE)) {
            notifyText = "[语音]";
        }
        return notifyText;
    }

    @Override
    public String getSummary(EMMessage message, int notifyCount, int conversationCount) {
        String notifyText = "";
        DbOperator dbOperator = DbOperator.getInstance(context);
        // escape quotes so the sender name cannot break out of the SQL literal
        String escapedFrom = String.valueOf(message.getFrom()).replace("'", "''");
        // Looks up the nickname column in the EaseUserBean table for the row whose username
        // matches the sender.
        String nickName = dbOperator.queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + escapedFrom +"'", "nickname");
        if (message.getType().equals(EMMessage.Type.TXT)) {
            notifyText = ((EMTextMessageBody) message.getBody()).getMessage();
        } else if (message.getType().equals(EMMessage.Type.IMAGE)) {
            notifyText = "[图片]";
        } else if (message.getType().equals(EMMessage.Type.VOICE)) {
            notifyText = "[语音]";
        }
        // If no nickname is found, string concatenation gives "[null]". A nickname "Li" with text
        // "hi" gives "[Li]hi".
        return "[" + nickName +"]" + notifyText;
    }

    @Override
    public String getTitle(EMMessage message) {
        // Every message gets the app name as its title.
        return context.getResources().getString(R.string.app_name);
    }

    @Override
    public int getIconRes(EMMessage message) {
        return 0;
    }

    @Override
    public Intent getIntent(EMMessage message) {
        Intent intent = new Intent();
        intent = Intent.makeRestartActivityTask(new ComponentName(context, MessageDetailActivity.class));
        // setFlags replaces all flags that makeRestartActivityTask set, so only
        // FLAG_ACTIVITY_NEW_TASK remains.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The opened activity receives the sender id under "username" and true under "isNotify".
        intent.putExtra("username", message.getFrom());
        intent.putExtra("isNotify",true);
        return intent;
    }

    /**
     * 给发送方回执：该条消息已读
     */
    public void sendReadAck(EMMessage message) {
        try {
            // Sends a read receipt for this message id to the sender. A HyphenateException is
            // printed and not rethrown.
            EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 本地会话中将该条消息设为已读
     */
    public void markMessageRead(EMMessage message) {
        // Marks only the local copy of the message as read, keyed by sender and message id. No
        // receipt is sent.
        ChatProxy.getInstance().markMessageAsRead(message.getFrom(), message.getMsgId());
    }
}
