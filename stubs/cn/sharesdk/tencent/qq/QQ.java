// Stand-in for ShareSDK's QQ platform: only its name is used.
package cn.sharesdk.tencent.qq;

public final class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
