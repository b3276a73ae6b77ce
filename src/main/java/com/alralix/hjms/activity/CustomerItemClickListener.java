/*
 * Decides what a tap on a filing customer row does, checking in this order: ask for a visit time,
 * then ask for a confirming user, otherwise toggle the row's selection. List positions are one
 * ahead of displayedCustomers, so list position 1 maps to customer 0.
 */
package com.alralix.hjms.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.adapter.FilingCustomerAdapter;
import com.alralix.hjms.util.LogUtil;

/**
 * AdapterView.OnItemClickListener for customer item.
 */
class CustomerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * A reference to containing activity.
     */
    private final FilingCustomerActivity activity;

    /**
     * Constructor.
     *
     * @param activity
     */
    CustomerItemClickListener(FilingCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's holder is kept on the activity rather than in a local, so activity code
        // outside this method can reach it.
        activity.adapterItemHolder = (FilingCustomerAdapter.CustomerViewHolder) view.getTag();
        LogUtil.debug("customerVisitEnableclick", activity.customerVisitEnable);
        // The visit dialog is shown only when customerVisitEnable is "1" and this customer has no
        // visit start time yet.
        if (activity.customerVisitEnable.equals("1")   // visit required but no visit time chosen yet
                && TextUtils.isEmpty(activity.displayedCustomers.get(position - 1).getmVistInfo().getVisitTimeBegin())) {
            activity.showVisitCustomerDialog(activity.displayedCustomers.get(position - 1).getCustomerId(), position);
        } else if ("1".equals(activity.mechanismType)
                && TextUtils.isEmpty(activity.displayedCustomers.get(position - 1).getmConfirmListBean().getConfirmUserMobile())) {
            // Confirm users are fetched only while confirmUsers is null; once loaded, later taps
            // open the dialog directly.
            if (activity.confirmUsers == null) {
                activity.loadConfirmUsers(activity.displayedCustomers.get(position - 1).getCustomerId(), position);
            } else {
                activity.showConfirmUserDialog(activity.displayedCustomers.get(position - 1).getCustomerId(), position);
            }
        } else {
            // Only customers that need neither a visit time nor a confirmer reach this point.
            activity.toggleCustomerSelection(position, activity.adapterItemHolder.selectBox, -1);
        }
    }
}
