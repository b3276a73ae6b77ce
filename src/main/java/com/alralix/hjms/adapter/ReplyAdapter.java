package com.alralix.hjms.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alralix.hjms.R;
import com.alralix.hjms.view.TextViewFixTouchConsume;

import java.util.List;

/**
 * Builds reply rows for a comment. Each row holds two clickable name spans around fixed text and
 * sends a Handler message when the row is tapped. CommentAdapter calls getView directly with a
 * null convertView, so each call inflates a new view. The Handler is shared with
 * ReplyButtonClickListener, which reads it from the field.
 */
public class ReplyAdapter extends BaseAdapter {

    private List replies;
    private Context context;
    Handler handler;
    /**
     * ReplyButtonClickListener sends this code as an empty message when a row is tapped.
     */
    protected static final int REPLY_WHAT = -2;

    public ReplyAdapter() {
    }

    public ReplyAdapter(Context context, List replies, Handler handler) {
        this.context = context;
        this.replies = replies;
        this.handler = handler;
    }

    public void setReplies(List replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    public List getReplies() {
        return replies;
    }

    @Override
    public int getCount() {
        // Fixed at 5, the same count CommentAdapter loops over. getItem would still read the
        // replies list.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return this.replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder;
        if (convertView != null) {
            holder = (ReplyHolder) convertView.getTag();
        } else {
            holder = new ReplyHolder();
            convertView = View.inflate(context, R.layout.item_item_pinglun, null);
            holder.contentText = (TextViewFixTouchConsume) convertView.findViewById(R.id.tv_item_pinglun_text);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_pinglun_item);
            convertView.setTag(holder);
        }

        // The text is rebuilt from fixed strings on every call and does not depend on position or
        // on the replies list.
        SpannableStringBuilder format = new SpannableStringBuilder();
        SpannableString zhangsan = new SpannableString("布什");
        SpannableString huifu = new SpannableString("回复");
        SpannableString lisi = new SpannableString("普京：");
        SpannableString lisi_reply = new SpannableString("可以看到用户页面显示出来的只是点了赞的用户的名称，点击这些名称可以进入到该用户的主页。"
        +"下面我们就来实现类似的效果。可以看到用户页面显示出来的只是点了赞的用户的名称，点击这些名称可以进入到该用户的主页。"
        +"下面我们就来实现类似的效果。可以看到用户页面显示出来的只是点了赞的用户的名称，点击这些名称可以进入到该用户的主页。"
        +"下面我们就来实现类似的效果。可以看到用户页面显示出来的只是点了赞的用户的名称，点击这些名称可以进入到该用户的主页。"
        +"下面我们就来实现类似的效果。");

    /* zhangsan被点击了 */
        zhangsan.setSpan(new ClickableNameSpan(this), 0, "布什".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
/* lisi被点击了 */
        lisi.setSpan(new SecondNameSpan(this), 0, "普京：".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The append order sets the final text: first name, a joining word, the second name, then
        // the reply body. Each appended SpannableString keeps its span.
        format.append(zhangsan);
        format.append(huifu);
        format.append(lisi);
        format.append(lisi_reply);
        holder.contentText.setText(format);
        // Clickable spans receive taps only through a movement method. The shared instance from
        // TextViewFixTouchConsume is used for all rows.
        holder.contentText.setMovementMethod(TextViewFixTouchConsume.LinkTouchMovementMethod.getSharedInstance());
        // A tap anywhere on the row layout, outside the name spans, goes to the Handler as
        // REPLY_WHAT.
        holder.itemLayout.setOnClickListener(new ReplyButtonClickListener(this));
        return convertView;
    }

    public class ReplyHolder {
        private TextViewFixTouchConsume contentText;
        private LinearLayout itemLayout;

    }



}
