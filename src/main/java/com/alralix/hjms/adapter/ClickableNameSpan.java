/*
 * Draws a name inside reply text in red with no underline, and writes a verbose log entry when
 * that name is tapped.
 */
package com.alralix.hjms.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alralix.hjms.util.LogUtil;

class ClickableNameSpan extends ClickableSpan {


    final ReplyAdapter owner;


    ClickableNameSpan(ReplyAdapter owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onClick(View itemView) {
//        执行点击事件
        LogUtil.verbose("tester", "布什");
    }

    @Override
    public void updateDrawState(TextPaint ds) {//自定义颜色、是否显示下划线
        // updateDrawState runs each time the span is drawn, so this fixed red overrides the
        // TextView's own link color.
        ds.setColor(Color.RED);
        ds.setUnderlineText(false);
    }
}
