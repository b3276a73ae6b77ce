/*
 * Opens MessageDetailActivity for a tapped conversation row, passing the user name from that
 * conversation's last message as the "username" extra.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.message.MessageDetailActivity;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {

    final ConversationPresenterImpl presenter;

    ConversationItemClickListener(ConversationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(view.getContext(), MessageDetailActivity.class);
        // The adapter is indexed by the row id cast to int, not by position.
        intent.putExtra("username", presenter.adapter.getItem((int) id).getLastMessage().getUserName());
        view.getContext().startActivity(intent);
    }
}
