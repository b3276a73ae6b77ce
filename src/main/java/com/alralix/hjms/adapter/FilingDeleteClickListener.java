/*
 * Handles a click on a record's delete text by asking FilingDetailsAdapter to delete the record at
 * the row index captured at bind time.
 */
package com.alralix.hjms.adapter;

import android.view.View;

class FilingDeleteClickListener implements View.OnClickListener {

    final FilingDetailsAdapter owner;
    final int index;

    FilingDeleteClickListener(FilingDetailsAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.deleteItem(index);
    }
}
