/*
 * Draws the second name in reply text in the TextPaint's link color with no underline, and writes
 * a verbose log entry when it is tapped.
 */
package com.alralix.hjms.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alralix.hjms.util.LogUtil;

class SecondNameSpan extends ClickableSpan {


    final ReplyAdapter owner;


    SecondNameSpan(ReplyAdapter owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onClick(View itemView) {
//        执行点击事件
        LogUtil.verbose("tester", "普京：");
    }

    @Override
    public void updateDrawState(TextPaint ds) {//自定义颜色、是否显示下划线
        // linkColor is the link color that the TextView supplies to the paint, unlike the fixed
        // red used by ClickableNameSpan.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
