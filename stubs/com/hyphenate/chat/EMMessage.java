// Stands in for the Hyphenate chat SDK: a chat message held in memory by the in-process client.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        /**
         * The Hyphenate SDK's Type also has CMD, which this stub lacks.
         */
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum ChatType {
        /**
         * Only Chat exists here; the Hyphenate SDK also has GroupChat and ChatRoom.
         */
        Chat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        /**
         * The Hyphenate SDK also has INPROGRESS; here a sent message goes straight from CREATE to
         * SUCCESS or FAIL.
         */
        CREATE, SUCCESS, FAIL
    }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    final String msgId = String.valueOf(lastId.incrementAndGet());
    final Type type;
    final EMMessageBody body;
    final Map<String, String> attributes = new HashMap<String, String>();
    String from;
    String to;
    Direct direct = Direct.SEND;
    volatile Status status = Status.CREATE;
    volatile boolean unread = false;
    long msgTime = System.currentTimeMillis();
    ChatType chatType = ChatType.Chat;
    EMCallBack callback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.from = EMClient.getInstance().getCurrentUser();
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * sendOriginalImage 无效果：进程内不压缩图片
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(imagePath), to);
    }

    public static EMMessage createVoiceSendMessage(String voicePath, int length, String to) {
        return new EMMessage(Type.VOICE, new EMVoiceMessageBody(voicePath, length), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    /**
     * 会话对方：发出的消息是接收人，收到的消息是发送人
     */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public boolean isUnread() {
        return unread;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }
}
