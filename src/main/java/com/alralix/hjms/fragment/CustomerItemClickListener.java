/*
 * Returns the tapped customer to the calling activity: the row's CustomerListData is copied into
 * intent extras under fixed keys, set as the activity result with code 1855, and the activity is
 * finished. Of the phone entries, only the first entry's hidden form is passed on.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.CustomerListData;

class CustomerItemClickListener implements AdapterView.OnItemClickListener {
    final SingleSelectCustomerFragment fragment;

    CustomerItemClickListener(SingleSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // parent.getAdapter() keeps position correct even when the list wraps its adapter
        // for header rows.
        CustomerListData data = (CustomerListData) parent.getAdapter().getItem(position);
        intent.putExtra("customerName", data.getName());
        intent.putExtra("customerId", data.getCustomerId());
        // Reads the first element of the phone list, so every selectable customer needs at least
        // one phone entry.
        intent.putExtra("phone", data.getPhoneList().get(0).getHidingPhone());
        intent.putExtra("count", data.getCount());
        intent.putExtra("sex", data.getSex());
        intent.putExtra("cardId", data.getCardId());
        intent.putExtra("custSource", data.getCustSource());
        intent.putExtra("sourceName", data.getCustSourceLabel());
        // The result is set before finish() so that it goes back with the closing activity.
        fragment.getActivity().setResult(1855, intent);
        fragment.getActivity().finish();
    }
}
