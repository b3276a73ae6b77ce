/*
 * Shows a share sheet for one estate and sends it to WeChat friends, WeChat Moments, QQ, SMS or
 * Sina Weibo through ShareSDK. A platform tap starts UrlCheckTask on estate.subtitle, and the
 * matching ImageCheckCallback fills the params with either the remote picture or logoPath and
 * starts the share, with this dialog as listener. Before the check, the WeChat, Moments, QQ and
 * Weibo paths save the launcher icon as that fallback picture. Listener results are wrapped in
 * MSG_RESULT messages and handled in handleMessage, which shows toasts, records analytics events
 * and, on success, reports the share to the server. estate, context, shareContent, platform and
 * logoPath are package-visible so the callback classes can read and write them.
 */
package com.alralix.hjms.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.StringQuad;
import com.alralix.hjms.callback.LoadingDialog;
import com.alralix.hjms.model.StringDataResponse;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ImageOptions;
import com.alralix.hjms.util.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShareDialog extends Dialog implements Handler.Callback, View.OnClickListener,
        PlatformActionListener, ImageOptions {
    /**
     * This is the what code on every result message; handleMessage switches on arg1 instead, where
     * 1 is success, 2 is error and 3 is cancel.
     */
    private static final int MSG_RESULT = 2;
    private Button cancelButton;
    /**
     * This context is passed separately from the owning Activity and is used for resources,
     * ShareSDK platform lookup and analytics events; the callback classes also read it directly.
     */
    Context context;
    private TextView weixinFriendButton;
    private TextView weixinMomentsButton;
    private TextView qqFriendButton;
    private TextView smsButton;
    private TextView weiboButton;
    private TextView showInfoView;
    /**
     * subtitle is the image URL checked before sharing, content is the link or body text, and
     * footer is the description text for Moments and QQ. It stays null with the bare constructor,
     * and then clicks only dismiss.
     */
    StringQuad estate;
    /**
     * This class never assigns it, and reportShare concatenates it with "", so a null value is
     * sent as the text null.
     */
    private String estateId;
    /**
     * This is the Chinese platform label sent by reportShare. Each tap overwrites it, so a report
     * carries the label of the latest tap.
     */
    private String shareMethod;
    /**
     * Only the Weibo path uses these params: onClick creates them and SinaShareCallback fills
     * them. The other platforms build their own local params.
     */
    Platform.ShareParams shareContent;
    private RelativeLayout weixinLayout;
    private RelativeLayout friendCircleLayout;
    private RelativeLayout weiboLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout smsLayout;
    /**
     * This is a comma-separated list of the tokens wxfriend, wxfriendc, qqfriend, sinablog and
     * sms, read once in onCreate.
     */
    private String enabledPlatforms;
    /**
     * Only SinaShareCallback assigns this field; the error branch of handleMessage reauthorizes
     * through it.
     */
    Platform platform;
    private int imageWidth;
    private int imageHeight;
    private Boolean flag;
    /**
     * This is the static path of the saved launcher icon. saveBitmap writes it and
     * prepareShareImage clears it on an IOException, and the callbacks use it as the fallback
     * picture.
     */
    static String logoPath;
    /**
     * The loading indicator handed to NetManager together with the share report.
     */
    private LoadingDialog requestTag;


    /**
     * 1 means WeChat friend, 2 Moments and 3 QQ; onClick sets it and passes it on to
     * shareToPlatform.
     */
    private int shareType;


    /**
     * This constructor leaves estate, context and enabledPlatforms null, so onCreate makes no row
     * visible and every click only dismisses.
     */
    public ShareDialog(Activity context) {

        super(context);
    }


    /**
     * The dialog is attached to the Activity with the MessageDialog style, while mContext serves
     * for resources, ShareSDK lookup and analytics.
     */
    public ShareDialog(Activity context, StringQuad estate, Context mContext, String enabledPlatforms, LoadingDialog requestTag) {
        super(context, R.style.MessageDialog);
        this.context = mContext;
        this.estate = estate;
        this.enabledPlatforms = enabledPlatforms;
        this.requestTag = requestTag;


    }

    /**
     * Binds every button to this dialog as click listener and hides the info text, then makes
     * visible the row of each platform named in enabledPlatforms.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_window_news_share);
        // 取消按钮
        cancelButton = (Button) findViewById(R.id.more_action_cancel_btn);
        // 发送给微信好友
        weixinFriendButton = (TextView) findViewById(R.id.action_share_weixin_friend);
        // 微信好友圈
        weixinMomentsButton = (TextView) findViewById(R.id.action_share_weixin_quanzi);
        // 发送到qq
        qqFriendButton = (TextView) findViewById(R.id.action_share_qq_friend);
        // 发送至短信
        smsButton = (TextView) findViewById(R.id.action_share_sms);
        // 发送至新浪微博
        weiboButton = (TextView) findViewById(R.id.action_share_xinlang);

        weixinLayout = (RelativeLayout) findViewById(R.id.weixin_layout);
        friendCircleLayout = (RelativeLayout) findViewById(R.id.friendCircle_layout);
        weiboLayout = (RelativeLayout) findViewById(R.id.weibo_layout);
        qqLayout = (RelativeLayout) findViewById(R.id.qq_layout);
        smsLayout = (RelativeLayout) findViewById(R.id.sms_layout);
        // 示意文本
        showInfoView = (TextView) findViewById(R.id.showInfo);

        cancelButton.setOnClickListener(this);
        weixinFriendButton.setOnClickListener(this);
        weixinMomentsButton.setOnClickListener(this);
        qqFriendButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        showInfoView.setVisibility(View.GONE);
        // Only the ends of the whole string are trimmed before splitting on commas, so each token
        // must match exactly. For example, "wxfriend,sms" shows two rows, while "wxfriend, sms"
        // shows only WeChat because " sms" keeps its space. Unknown tokens are ignored, and rows
        // are only made visible, never hidden.
        if (!TextUtils.isEmpty(enabledPlatforms)) {
            String[] platform = enabledPlatforms.trim().split(",");
            for (int i = 0; i < platform.length; i++) {
                if ("wxfriend".equals(platform[i])) {
                    weixinLayout.setVisibility(View.VISIBLE);
                }

                if ("wxfriendc".equals(platform[i])) {
                    friendCircleLayout.setVisibility(View.VISIBLE);
                }
                if ("qqfriend".equals(platform[i])) {

                    qqLayout.setVisibility(View.VISIBLE);
                }
                if ("sinablog".equals(platform[i])) {

                    weiboLayout.setVisibility(View.VISIBLE);
                }
                if ("sms".equals(platform[i])) {
                    smsLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Saves the launcher icon to external storage so logoPath names a local fallback picture for
     * when the remote one is unreachable. An IOException is printed and clears logoPath. Returns
     * estateId unchanged.
     */
    public String prepareShareImage() {


        // Only the icon's bounds are decoded first, and its own width and height are then passed
        // as the requested size. As a result calculateInSampleSize returns 1, the icon is decoded
        // at full size, and saveBitmap writes it.
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.hjms_launcher, options);

            int reqHeight = options.outHeight;
            int reqWidth = options.outWidth;
            Bitmap bitmap = decodeSampledBitmap(context.getResources(), R.mipmap.hjms_launcher, reqWidth, reqHeight);
            saveBitmap(bitmap);
        } catch (IOException e) {

            e.printStackTrace();
            logoPath = null;
        }

        return estateId;
    }

    /**
     * Every tap ends in dismiss(), including when estate is null. A started share goes on through
     * UrlCheckTask and its callback after the dialog is gone.
     */
    @Override
    public void onClick(View v) {

        if (estate != null) {
            switch (v.getId()) {
                case R.id.more_action_cancel_btn:
                    dismiss();
                    break;
                case R.id.action_share_weixin_friend:
                    shareType = 1;
                    shareToPlatform(shareType);


                    break;
                case R.id.action_share_weixin_quanzi:
                    shareType = 2;
                    shareToPlatform(shareType);

                    break;
                case R.id.action_share_qq_friend:
                    shareType = 3;
                    shareToPlatform(shareType);

                    break;
                // Unlike the other platforms, the SMS path does not call prepareShareImage, so its
                // fallback picture is whatever logoPath holds from an earlier share.
                case R.id.action_share_sms:
                    shareMethod = "短信";
                    Platform.ShareParams smsParams = new Platform.ShareParams();
                    checkUrl(estate.subtitle, new ShortMessageShareCallback(ShareDialog.this, smsParams));

                    break;
                // The Weibo params go into the shareContent field instead of a local variable,
                // because SinaShareCallback reads them from the dialog.
                case R.id.action_share_xinlang:
                    prepareShareImage();

                    shareMethod = "新浪微博";
                    shareContent = new Platform.ShareParams();
                    checkUrl(estate.subtitle, new SinaShareCallback(ShareDialog.this));
                    break;


            }
        }
        dismiss();
    }




    /**
     * The sample size doubles while both half-dimensions divided by it still exceed the request.
     * For example, a 400x400 source with a 100x100 request halves to 200x200; 200/1 exceeds 100 so
     * the size becomes 2, then 200/2 is not above 100 and 2 is returned. A source no larger than
     * the request in either dimension returns 1. options must already hold outWidth and outHeight
     * from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // 取实际宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;

            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {

        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        return bitmap;
    }

    /**
     * Results are not handled here. Each one is packed into a MSG_RESULT message, with arg1 as the
     * outcome and arg2 as the action, and handed to UIHandler with this dialog as the callback, so
     * handleMessage processes it.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_RESULT;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
        Message msg = new Message();
        msg.what = MSG_RESULT;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Here obj carries the Throwable instead of the platform, because the error branch of
     * handleMessage reads its message.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        throwable.printStackTrace();

        Message msg = new Message();
        msg.what = MSG_RESULT;
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1: {
                // 成功
                System.out.println("分享回调成功------------");
                // On success the share is reported to the server first, and then a toast and an
                // analytics event follow for each platform. SMS gets the event but no toast.
                Platform platform = (Platform) msg.obj;
                reportShare();
                if (platform.getName().equals(Wechat.NAME)) {
                    ToastUtil.showToast("分享成功");
                    MobclickAgent.onEvent(context, "lpxq_wxfxcg");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    ToastUtil.showToast("分享成功");
                    MobclickAgent.onEvent(context, "lpxq_wxqfxcg");
                } else if (platform.getName().equals(QQ.NAME)) {
                    ToastUtil.showToast("分享成功");
                    MobclickAgent.onEvent(context, "lpxq_qqfxcg");
                } else if (platform.getName().equals(SinaWeibo.NAME)) {
                    ToastUtil.showToast("分享成功");
                    MobclickAgent.onEvent(context, "lpxq_wbfxcg");
                } else if (platform.getName().equals(ShortMessage.NAME)) {
                    MobclickAgent.onEvent(context, "lpxq_dxfxcg");
                }


                break;
            }
            case 2: {
                // 失败
                Throwable throwable = (Throwable) msg.obj;
                // A null message gives a plain failure toast. Otherwise the message is parsed as
                // JSON shaped like {"error":{"error_code":...}}. If that parse fails, or the code
                // is anything but 21332, the raw message is appended to the toast.
                if (throwable.getMessage() == null) {
                    ToastUtil.showToast("分享失败");
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(throwable.getMessage()
                                .toString());
                        JSONObject error = new JSONObject(jsonObject.get("error")
                                .toString());
                        String error_code = error.get("error_code").toString();

                        if (error_code.equals("21332")) {

                            // 重新授权
                            platform.authorize(null);
                            platform.SSOSetting(!platform.isClientValid());


                        } else {
                            ToastUtil.showToast("分享失败" + throwable.getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("分享失败" + throwable.getMessage());

                    }

                }


                break;
            }
            case 3: {
                // 取消
                ToastUtil.showToast("取消分享");
                break;
            }
        }
        return false;
    }


    /**
     * Writes the bitmap as a full-quality PNG named applog.png in ExampleApp/sharelogo on external
     * storage, creating the folder first if it is missing. logoPath is set before the stream
     * opens, so it already names the file when opening or compressing throws; prepareShareImage
     * then clears it. The stream is closed in finally whenever it was opened, and a failing close
     * is only printed.
     */
    public static void saveBitmap(Bitmap bitmap) throws IOException {
        File file = null;
        OutputStream outputStream = null;
        try {
            String sdCard = Environment.getExternalStorageDirectory().getPath();
            file = new File(sdCard + "/ExampleApp/sharelogo/");
            if (!file.exists()) {
                file.mkdirs();
            }
            File imageFile = new File(file, "applog.png");
            logoPath = file + "/applog.png";
            outputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Posts estateId and shareMethod to the estateApi shareEstateLog message through NetManager,
     * and ShareRecordCallback only logs the reply. It is called only from the success branch of
     * handleMessage.
     */
    private void reportShare() {


        Map<String, String> request = new HashMap<String, String>();

        request.put("messagegroup", "estateApi");
        request.put("messagename", "agencyTwo/shareEstateLog");
        request.put("estateId", estateId + "");
        request.put("shareMethod", shareMethod);



        NetManager.create().sendRequest(request,
                new NetManager.ApiCallback<StringDataResponse>(StringDataResponse.class,
                        new ShareRecordCallback(ShareDialog.this),
                        requestTag,
                        false,
                        false)
        );

    }

    /**
     * Runs the reachability check in an AsyncTask; callback receives the result after the
     * background request ends.
     */
    private void checkUrl(String urlString, ImageCheckCallback callback) {

        UrlCheckTask checkTask = new UrlCheckTask(this, urlString, callback);
        checkTask.execute();
    }

    /**
     * Cases 1 to 3 set the report label, save the fallback icon and build fresh params whose title
     * is estate.title plus a fixed suffix; any other value does nothing. WeChat friends get no
     * text, Moments and QQ take estate.footer as text, and only the two WeChat cases use
     * SHARE_WEBPAGE.
     */
    private void shareToPlatform(int shareType) {
        switch (shareType) {

            case 1:
                shareMethod = "微信";
                prepareShareImage();

                Platform.ShareParams wechatParams = new Platform.ShareParams();
                wechatParams.setShareType(Platform.SHARE_WEBPAGE);
                wechatParams.setTitle(estate.title + "【示例出品】");
                checkUrl(estate.subtitle, new WechatShareCallback(ShareDialog.this, wechatParams));
                break;
            case 2:
                shareMethod = "朋友圈";
                prepareShareImage();
                Platform.ShareParams momentsParams = new Platform.ShareParams();
                momentsParams.setShareType(Platform.SHARE_WEBPAGE);
                momentsParams.setTitle(estate.title + "【示例出品】");
                momentsParams.setText(estate.footer);
                checkUrl(estate.subtitle, new WechatMomentsShareCallback(ShareDialog.this, momentsParams));
                break;
            case 3:
                shareMethod = "QQ";
                prepareShareImage();
                Platform.ShareParams qqParams = new Platform.ShareParams();
                qqParams.setTitle(estate.title + "【示例出品】");
                qqParams.setText(estate.footer);
                checkUrl(estate.subtitle, new QQShareCallback(ShareDialog.this, qqParams));
                break;

        }


    }

    /**
     * This continuation runs once the image URL check ends, and validity is true only for an HTTP
     * 200 answer.
     */
    interface ImageCheckCallback {
        void onUrlChecked(boolean validity);
    }


}
