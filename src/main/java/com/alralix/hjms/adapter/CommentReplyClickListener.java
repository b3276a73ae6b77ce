/*
 * Handles a tap on a comment row's reply control by logging the row position and sending it to the
 * owning CommentAdapter's Handler in arg1, with what set to -1.
 */
package com.alralix.hjms.adapter;

import android.os.Message;
import android.view.View;

import com.alralix.hjms.util.LogUtil;

class CommentReplyClickListener implements View.OnClickListener {


    final CommentAdapter owner;

    final int position;


    CommentReplyClickListener(CommentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        LogUtil.verbose("tester", "position：" + position);

        Message msg = new Message();
        msg.what = -1;
        msg.arg1 = position;
        // The Handler is read at click time, so the adapter must have been built with a non-null
        // Handler.
        owner.handler.sendMessage(msg);

    }

}
