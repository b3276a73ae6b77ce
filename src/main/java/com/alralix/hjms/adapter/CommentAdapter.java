/*
 * Supplies comment rows to a list, and fills each row with reply views built by ReplyAdapter plus
 * a reply control. The Handler given to the constructor is shared with every ReplyAdapter made
 * here and with CommentReplyClickListener. Taps on the reply control reach that Handler as
 * messages carrying the row position.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List comments;
    private Context context;
    /**
     * Package-private so that listeners in this package can read the Handler directly when a click
     * happens.
     */
    Handler handler;
    /**
     * CommentReplyClickListener sends the literal -1, which matches this code.
     */
    protected static final int CLICK_WHAT = -1;

    public CommentAdapter() {}

    public CommentAdapter(Context context, List comments, Handler handler) {
        this.context = context;
        this.comments = comments;
        this.handler = handler;
    }

    public void setComments(List comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public List getComments() {
        return comments;
    }

    @Override
    public int getCount() {
        // The row count is fixed at 10 and is not taken from the comments list.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentHolder holder;
        // A recycled row already holds its view references in the tag, so findViewById is skipped.
        if (convertView != null) {
            holder = (CommentHolder) convertView.getTag();
        } else {
            holder = new CommentHolder();
            convertView = View.inflate(this.context, R.layout.item_ping_lun, null);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_pinglun_content);
            holder.replyText = (TextView) convertView.findViewById(R.id.tv_huifu);
            convertView.setTag(holder);
        }

        // A new ReplyAdapter is made on each bind over an empty list. Its getView never reads that
        // list.
        ReplyAdapter replyAdapter = new ReplyAdapter(context ,new ArrayList(), handler);
        // Clearing first stops a recycled row from keeping the reply views of its previous bind
        // and adding five more each time.
        holder.contentLayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            // Passing a null convertView makes ReplyAdapter inflate a fresh view for each of the
            // five replies.
            View replyView = replyAdapter.getView(i, null, null);
            holder.contentLayout.addView(replyView);
        }

        // A new listener on every bind captures the current position, so a recycled view reports
        // the row it now shows.
        holder.replyText.setOnClickListener(new CommentReplyClickListener(this, position));
        return convertView;
    }

    public class CommentHolder {

        private TextView replyText;
        private LinearLayout contentLayout;
    }

}
