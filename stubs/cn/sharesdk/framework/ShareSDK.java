// Stand-in for ShareSDK's ShareSDK: hands out one Platform per known platform name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    static {
        for (String name : new String[] {SinaWeibo.NAME, ShortMessage.NAME, QQ.NAME, Wechat.NAME,
                WechatMoments.NAME}) {
            PLATFORMS.put(name, new Platform(name));
        }
    }

    /** The app, for platforms that hand the share to another app on the phone. */
    static Context appContext;

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    public static Platform getPlatform(Context context, String name) {
        return PLATFORMS.get(name);
    }
}
