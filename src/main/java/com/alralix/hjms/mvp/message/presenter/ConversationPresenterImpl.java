/*
 * Presents the conversation list. A model loads all conversations into a ConversationLoadCallback,
 * which fills the adapter and the cached allConversations. search narrows that cache by matching
 * nicknames looked up in the local database. loadData and loadMore both trigger a full reload, and
 * ConversationRefreshReceiver does the same when the message_detail_action broadcast arrives.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alralix.hjms.adapter.chat.ConversationAdapter;
import com.alralix.hjms.chat.ChatProxy;
import com.alralix.hjms.db.DbOperator;
import com.alralix.hjms.mvp.bean.EaseUserBean;
import com.alralix.hjms.mvp.conversation.ConversationContract;
import com.alralix.hjms.mvp.view.album.FolderView;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 ConversationPresenterImpl实现类
 */
public class ConversationPresenterImpl implements ConversationPresenter {
    private Context context;
    private ConversationContract model;
    FolderView view;
    ConversationAdapter adapter;
    private boolean isFirstLoad;
    /**
     * Full list from the last model result; it stays null until the first onLoaded.
     */
    List<EMConversation> allConversations;
    /**
     * Rebuilt on each filterConversations call, so it holds only the latest filter result.
     */
    List<EMConversation> filteredConversations = null;
    /**
     * Kept so that each reload in ConversationLoadCallback applies the current search again.
     */
    String searchKey;

    private BroadcastReceiver refreshReceiver;

    /**
     * loadData already runs in the constructor, so results can arrive before registerReceiver is
     * called.
     */
    public ConversationPresenterImpl(Context context, FolderView view) {
        this.context = context;
        this.view = view;
        // The model is the ConversationPresenter class from the conversation package, not this
        // package's interface of the same name.
        this.model = new com.alralix.hjms.mvp.conversation.ConversationPresenter();
        isFirstLoad = true;
        adapter = new ConversationAdapter(view.getContext(), new ArrayList<EMConversation>());
        // The receiver is built here but is only registered when registerReceiver is called.
        refreshReceiver = new ConversationRefreshReceiver(this);
        view.onDataLoaded(adapter);
        loadData();
        view.setItemClickListener(new ConversationItemClickListener(this));
    }

    @Override
    public void loadData() {
        loadConversations(true);
    }

    @Override
    public void loadMore() {
        loadConversations(false);
    }

    @Override
    public void unregisterReceiver() {
        if (refreshReceiver != null) {
            view.getContext().unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter("message_detail_action");
        view.getContext().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void loadConversations(boolean isSwipe) {
        // Each call creates a fresh callback, which writes its result into allConversations and
        // the adapter.
        model.loadAllConversations(new ConversationLoadCallback(this));
    }

    @Override
    public void search(String searchKey) {
        this.searchKey = searchKey;
        // An empty or null key shows the whole cache again; any other key shows the filtered
        // cache.
        if (!TextUtils.isEmpty(searchKey)) {
            adapter.update(filterConversations(allConversations, this.searchKey));
        } else {
            adapter.update(allConversations);
        }
    }

    final List<EMConversation> filterConversations(List<EMConversation> list, String search) {
        filteredConversations = new ArrayList<>();
        if (list == null) {
            return filteredConversations;
        }
        for (int i = 0; i < list.size(); i++) {
            // For each conversation, the EaseUserBean table is queried for the nickname of the
            // last message's user, and the row is kept if that result contains search. This means
            // one database query per conversation.
            if (DbOperator.getInstance(context).
                    queryJoinedWhere(EaseUserBean.class.getSimpleName(), "username = '" + escapeSql(list.get(i).getLastMessage().getUserName()) + "'", "nickname").contains(search)) {
                filteredConversations.add(list.get(i));
            }
        }
        return filteredConversations;
    }

    // 转义单引号，避免用户名破坏拼接的SQL条件
    private static String escapeSql(String value) {
        // For example, O'Neil becomes O''Neil; a null name stays null, and string concatenation
        // then writes it as username = 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void deleteConversation(int position) {
        // The item is looked up by position in the list shown right now, which may be the filtered
        // one, and a full reload follows.
        ChatProxy.getInstance().deleteConversation(adapter.getItem(position).conversationId(), true);
        loadData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Drops the references this presenter holds. Call unregisterReceiver before this, because
        // once refreshReceiver is null, unregisterReceiver skips the unregister.
        view = null;
        model = null;
        adapter = null;
        refreshReceiver = null;
    }
}
