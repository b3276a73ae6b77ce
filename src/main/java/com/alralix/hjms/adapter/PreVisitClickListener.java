/*
 * Handles a click on a row's pre-visit block. It asks the hosting FilingCustomerActivity to show
 * the visit dialog for the customer's id and 1-based row number, then passes it that row's
 * checkbox.
 */
package com.alralix.hjms.adapter;

import android.view.View;

import com.alralix.hjms.activity.FilingCustomerActivity;
import com.alralix.hjms.model.CustomerInfo;

class PreVisitClickListener implements View.OnClickListener {
    final FilingCustomerAdapter adapter;
    final CustomerInfo customer;
    final int position;
    final FilingCustomerAdapter.CustomerViewHolder holder;

    PreVisitClickListener(FilingCustomerAdapter adapter, CustomerInfo customer, int position) {
        this.adapter = adapter;
        this.customer = customer;
        this.position = position;
        // Copies the adapter's holder, which getItemView has just set to the row being bound.
        this.holder = adapter.holder;
    }

    @Override
    public void onClick(View view) {
        ((FilingCustomerActivity)adapter.activityContext).showVisitCustomerDialog(customer.getCustomerId(),position+1);
        ((FilingCustomerActivity)adapter.activityContext).setSelectCheckBox(holder.selectBox);
    }

}
