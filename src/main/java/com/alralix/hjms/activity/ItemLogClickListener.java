/*
 * Writes the tapped row position of the exchange record list to the verbose log under the butcher
 * tag. A tap on a row has no other effect.
 */
package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.util.LogUtil;

/**
 * AdapterView.OnItemClickListener for exchangeRecordActivity
 */
class ItemLogClickListener implements AdapterView.OnItemClickListener {

  /**
   * A reference to containing activity.
   */
  private final ExchangeRecordActivity activity;

  /**
   * Constructor.
   *
   * @param activity
   */
  ItemLogClickListener(ExchangeRecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    LogUtil.verbose("butcher","position"+position);
  }
}
