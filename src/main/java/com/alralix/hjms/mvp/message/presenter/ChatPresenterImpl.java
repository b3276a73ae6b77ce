/*
 * Drives one chat screen: it holds the open peer id, the chat type and the message list, pulls
 * messages from the ChatProxy singleton into a ChatMessageAdapter, and tells the AlbumView which
 * state to show. openChat has to run first, because it sets chatUser, which every load, send and
 * receiver check reads. Each send goes through ChatProxy with its own callback object, and those
 * callbacks come back through refreshMessages. registerReceiver installs a NewMessageReceiver that
 * reacts to the message_detail_action broadcast, and the package-level fields are read and written
 * directly by these helper classes.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.mvp.bean.AgencyAttributeBean;
import com.alralix.hjms.mvp.view.album.AlbumView;
import com.alralix.hjms.adapter.chat.ChatMessageAdapter;
import com.alralix.hjms.net.NetManager;
import com.alralix.hjms.util.ToastUtil;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 ChatPresenterImpl实现类
 */
public class ChatPresenterImpl implements com.alralix.hjms.mvp.message.presenter.ChatPresenter {

    private String placeholderImageUrl = "http://img.example/images/estate/2015/08/25/9407808c-d13a-4f1c-ae28-520ea5c5686e.jpg";
    private String fallbackImageUrl = "http://img1.gamersky.com/image2013/05/20130518u_6/gamersky_24small_48_20135181047D16.jpg";

    /**
     * Defaults to one-to-one chat until openChat supplies another type; every send call passes it
     * on.
     */
    private EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
    AlbumView view;
    ChatMessageAdapter adapter;
    List<EMMessage> messages;
    private int pageNumber = 1;
    private boolean pagingEnabled = true;
    private BroadcastReceiver receiver;
    /**
     * Peer id set by openChat; until then it is null, and any load or send passes that null to
     * ChatProxy.
     */
    String chatUser;

    /**
     * The adapter starts empty and goes to the view at once; messages also starts empty, so the
     * first loadData takes the "-1" branch.
     */
    public ChatPresenterImpl(AlbumView view) {
        this.view = view;
        adapter = new ChatMessageAdapter(view.getContext(), new ArrayList<EMMessage>());
        view.onDataLoaded(adapter);
        messages = new ArrayList<EMMessage>();
    }

    @Override
    public void loadData() {
        String msgId = null;
        // The first element of the current list is the anchor passed to loadMoreMessages; an empty
        // or null list sends the "-1" marker instead.
        if (messages != null && messages.size() > 0) {
            msgId = messages.get(0).getMsgId();
        } else {
            msgId = "-1";
        }
        // After asking for a batch of 10 from the anchor, messages is replaced by whatever
        // getMessages returns for chatUser, and that list goes to the adapter.
        ChatProxy.getInstance().loadMoreMessages(chatUser, msgId, 10);
        messages = ChatProxy.getInstance().getMessages(chatUser);
        adapter.update(messages);
        view.showEmpty();
    }

    @Override
    public void loadMore() {
        if (pagingEnabled) {
            pageNumber++;
        }
    }

    @Override
    public void openChat(String hxid, EMMessage.ChatType chatType) {
        // chatUser and chatType have to be set before loadData, which reads chatUser.
        chatUser = hxid;
        this.chatType = chatType;
        HeaderClickListener headerClickListener = new HeaderClickListener(this);
        view.setSecondaryClickListener(headerClickListener);
        loadData();
        view.hideLoading();
    }

    @Override
    public void registerReceiver() {
        // Each call builds a fresh receiver and keeps only the newest one in the field, which is
        // the one unregisterReceiver removes.
        receiver = new NewMessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("message_detail_action");
        view.getContext().registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver() {
        // Skips when registerReceiver never ran; the field is not cleared afterwards.
        if (receiver != null) {
            view.getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void sendText(String content, AgencyAttributeBean bean) {
        // Null or empty content gets a prompt, and no network gets a toast; in both cases nothing
        // is sent.
        if (TextUtils.isEmpty(content)) {
            view.showRightText("请输入内容");
        } else if (!NetManager.isNetworkAvailable(view.getContext())) {
            ToastUtil.show("当前无网络");
        } else {
            view.showEmptyView();
            // The view's context is cast to Activity, so a view whose context is not an Activity
            // throws ClassCastException here.
            ChatProxy.getInstance().sendTextMessage((Activity) view.getContext(), content,
                    chatUser, chatType, bean, new ChatSendCallback(this));
        }
    }

    @Override
    public void forwardMessage(String userName, AgencyAttributeBean bean) {
        // Completion, failure and queueing are handled by ForwardSendCallback, which reloads the
        // list in each case.
        ChatProxy.getInstance().sendImageMessage((Activity)view.getContext(), userName, true, chatUser, chatType, bean, new ForwardSendCallback(this));
    }

    @Override
    public void hideLoading() {
        view.showLoading();
    }

    @Override
    public void sendWithDuration(String filePath, int length, AgencyAttributeBean bean) {
        // The file path and length go to ChatProxy unchanged; SendWithDurationCallback handles the
        // outcome.
        ChatProxy.getInstance().sendVoiceMessage((Activity) view.getContext(), filePath, length,
                chatUser, chatType, bean, new SendWithDurationCallback(this));
    }

    /**
     * Called by all three send callbacks on queue, success and error. It rereads chatUser's
     * messages, rebinds the adapter and calls the view's hideLoading.
     */
    final void refreshMessages() {
        messages = ChatProxy.getInstance().getMessages(chatUser);
        adapter.update(messages);
        view.hideLoading();
    }
}
