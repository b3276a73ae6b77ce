/*
 * Fills MyMoneyActivity from a commission reply: this month's and the total commission are kept
 * both as numbers and as moneyFormat text, and the per-month list is kept for the chart. A stored
 * isHide preference decides whether the two amounts show as asterisks or as text, with the eye
 * icon set to match. The chart is rebuilt only when the list has at most four entries, and network
 * errors are ignored.
 */
package com.alralix.hjms.activity;

import com.alralix.hjms.R;
import com.alralix.hjms.model.CommissionResponse;
import com.alralix.hjms.model.MonthlyCommission;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class MoneyInfoCallback extends NetManager.ResultCallback<CommissionResponse> {
    final MyMoneyActivity activity;

    MoneyInfoCallback(MyMoneyActivity myMoneyActivity) {
        this.activity = myMoneyActivity;
    }

    @Override
    public void onResult(CommissionResponse result, ResponseInfo<String> responseInfo) {
        if (result.getSuccess()) {
            this.activity.earnings = result.getData().getCurrentMonthCommission();
            this.activity.earningsText = this.activity.moneyFormat.format(this.activity.earnings);
            this.activity.totalAssets = result.getData().getAllCommission();
            this.activity.totalAssetsText = this.activity.moneyFormat.format(this.activity.totalAssets);
            this.activity.commissions = result.getData().getAllCommissionList();
            // When the isHide preference is absent it reads as false, so the amounts are shown.
            if (this.activity.hideStatePrefs.getBoolean("isHide", Boolean.valueOf(false))) {
                this.activity.earningsView.setText("****");
                this.activity.totalAssetsView.setText("****");
                this.activity.eyeToggle.setBackgroundResource(R.mipmap.icon_money_hide);
            } else {
                this.activity.earningsView.setText(this.activity.earningsText);
                this.activity.totalAssetsView.setText(this.activity.totalAssetsText);
                this.activity.eyeToggle.setBackgroundResource(R.mipmap.icon_money_show);
            }
            // A list of more than four entries skips buildChartData.
            if (this.activity.commissions.size() <= 4) {
                boolean isFourZero;
                boolean isThreeZero;
                boolean isTwoZero;
                boolean isOneZero;
                // With exactly four entries that are all 0.0 the list is cleared before charting,
                // e.g. [0, 0, 0, 0] becomes empty while [0, 0, 5, 0] is kept; shorter lists are
                // charted as they are.
                if (this.activity.commissions.size() == 4) {
                    if (this.activity.commissions.get(0).getCommission() == 0.0d) {
                        isOneZero = true;
                    } else {
                        isOneZero = false;
                    }
                    if (this.activity.commissions.get(1).getCommission() == 0.0d) {
                        isTwoZero = true;
                    } else {
                        isTwoZero = false;
                    }
                    if (this.activity.commissions.get(2).getCommission() == 0.0d) {
                        isThreeZero = true;
                    } else {
                        isThreeZero = false;
                    }
                    if (this.activity.commissions.get(3).getCommission() == 0.0d) {
                        isFourZero = true;
                    } else {
                        isFourZero = false;
                    }
                    if (isOneZero && isTwoZero && isThreeZero && isFourZero) {
                        this.activity.commissions.clear();
                    }
                }
                this.activity.buildChartData();
            }
        }
    }

    /**
     * A failed request leaves every field and view as it was.
     */
    @Override
    public void onError(int statusCode, String content) {
    }
}
