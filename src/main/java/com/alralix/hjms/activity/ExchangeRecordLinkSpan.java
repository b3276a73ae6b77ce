/*
 * Styles a run of text as a blue, underlined link that calls handleHeaderClick(0) on
 * ExchangeRecordActivity when tapped.
 */
package com.alralix.hjms.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alralix.hjms.R;

/**
 * ExchangeRecord ClickableSpan
 */
class ExchangeRecordLinkSpan extends ClickableSpan {
  /**
   * A reference to containing activity.
   */
  private final ExchangeRecordActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  ExchangeRecordLinkSpan(ExchangeRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.handleHeaderClick(0);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // The colour is read from the activity's resources each time the span is drawn.
    ds.setColor(activity.getResources().getColor(R.color.blue_remind_text));
    ds.setUnderlineText(true);
  }
}
