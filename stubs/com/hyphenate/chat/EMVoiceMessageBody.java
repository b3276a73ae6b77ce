// Stands in for the Hyphenate chat SDK: the content of a voice message (a local file and its length; EaseUI's voice row shows it).
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /**
     * 语音时长，单位秒
     */
    public int getLength() {
        return length;
    }
}
