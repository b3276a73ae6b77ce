/*
 * Opens a customer's detail screen from a tap in the group list, passing the customer ID and the
 * group ID.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.CustomerDetailsActivity;
import com.alralix.hjms.model.CustomerListData;

class CustomerGroupItemClickListener implements AdapterView.OnItemClickListener {

    final CustomerGroupFragment fragment;

    CustomerGroupItemClickListener(CustomerGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent detailIntent = new Intent(this.fragment.getActivity(), CustomerDetailsActivity.class);
        // Row 0 is skipped, and the intent built above is dropped. Row n maps to sortedCustomers
        // index n - 1, so row 3 opens the customer at index 2.
        if (position == 0) {
            return;
        }
        detailIntent.putExtra("cusId", this.fragment.sortedCustomers.get(position - 1).getCustomerId());
        detailIntent.putExtra("groupId", this.fragment.groupId);
        this.fragment.launch(detailIntent);

    }
}
