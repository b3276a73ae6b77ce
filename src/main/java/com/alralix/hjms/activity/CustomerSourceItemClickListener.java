/*
 * Returns the tapped customer source to whichever screen opened CustomerSourceActivity. The caller
 * is identified by the fromActivity string. For each of four known callers it builds a result
 * Intent with the source code as custSource and its label as sourceName, sets a result code and
 * finishes. Any other fromActivity value only records the code in the adapter and leaves the
 * screen open.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The AdapterView.OnItemClickListener that processes item clicks.
 */
class CustomerSourceItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * A reference to the containing activity.
     */
    private final CustomerSourceActivity activity;

    /**
     * Constructor
     *
     * @param activity
     */
    CustomerSourceItemClickListener(CustomerSourceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice is recorded in the adapter before any branch runs, so this happens even when
        // no caller matches.
        activity.adapter.setCustSource(activity.customerSources.get(position).getCode());
        if ("AddFillingCustomerActivity".equals(activity.fromActivity)) {
            // The Intent's class only addresses the result; setResult returns the extras to the
            // caller and does not start that activity.
            activity.intent = new Intent(activity, AddFillingCustomerActivity.class);
            activity.intent.putExtra("custSource", activity.customerSources.get(position).getCode());
            activity.intent.putExtra("sourceName", activity.customerSources.get(position).getLabel());
            // Result codes differ by caller: 1856 here, 201 for FastReportActivity, and 202 for
            // both AddCustomerActivity and EditCustomerActivity.
            activity.setResult(1856, activity.intent);
            activity.finish();
        } else if ("FastReportActivity".equals(activity.fromActivity)) {
            activity.intent = new Intent(activity, FastReportActivity.class);
            activity.intent.putExtra("custSource", activity.customerSources.get(position).getCode());
            activity.intent.putExtra("sourceName", activity.customerSources.get(position).getLabel());
            activity.setResult(201, activity.intent);
            activity.finish();
        } else if ("AddCustomerActivity".equals(activity.fromActivity)) {
            activity.intent = new Intent(activity, AddCustomerActivity.class);
            activity.intent.putExtra("custSource", activity.customerSources.get(position).getCode());
            activity.intent.putExtra("sourceName", activity.customerSources.get(position).getLabel());
            activity.setResult(202, activity.intent);
            activity.finish();
        }else if ("EditCustomerActivity".equals(activity.fromActivity)) {
            activity.intent = new Intent(activity, EditCustomerActivity.class);
            activity.intent.putExtra("custSource", activity.customerSources.get(position).getCode());
            activity.intent.putExtra("sourceName", activity.customerSources.get(position).getLabel());
            activity.setResult(202, activity.intent);
            activity.finish();
        }
    }
}
