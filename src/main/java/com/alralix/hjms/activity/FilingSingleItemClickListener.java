/*
 * Makes FilingSingleCustomerActivity act as a picker: tapping a row packs that customer's fields
 * into a result intent and finishes the screen, so the caller receives the chosen customer.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.CustomerInfo;

class FilingSingleItemClickListener implements AdapterView.OnItemClickListener {
    final FilingSingleCustomerActivity activity;

    FilingSingleItemClickListener(FilingSingleCustomerActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the tapped customer to the caller with result code RESULT_SELECTED and closes this
     * screen. The extra keys below form the result data.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The item comes from the adapter, not from a stored list, so it matches the row actually
        // displayed at that position. The cast requires the adapter to hold CustomerInfo objects.
        CustomerInfo customerInfo = (CustomerInfo) parent.getAdapter().getItem(position);
        intent.putExtra("customerName", customerInfo.getName());
        intent.putExtra("customerId", customerInfo.getCustomerId());
        intent.putExtra("phone", customerInfo.getPhone());
        intent.putExtra("sex", customerInfo.getSex());
        intent.putExtra("cardId", customerInfo.getCardId());
        intent.putExtra("custSource", customerInfo.getCustSource());
        intent.putExtra("sourceName", customerInfo.getCustSourceLabel());
        this.activity.setResult(FilingSingleCustomerActivity.RESULT_SELECTED, intent);
        this.activity.finish();
    }
}
