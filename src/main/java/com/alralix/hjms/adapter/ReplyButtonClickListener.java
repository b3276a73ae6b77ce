/*
 * Forwards a tap on a reply row to the owning ReplyAdapter's Handler as an empty message with what
 * set to REPLY_WHAT.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class ReplyButtonClickListener implements View.OnClickListener {


    final ReplyAdapter owner;


    ReplyButtonClickListener(ReplyAdapter owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {

        owner.handler.sendEmptyMessage(ReplyAdapter.REPLY_WHAT);
    }

}
