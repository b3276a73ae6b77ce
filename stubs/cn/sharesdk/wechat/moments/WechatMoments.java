// Stand-in for ShareSDK's WechatMoments platform: only its name is used.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
