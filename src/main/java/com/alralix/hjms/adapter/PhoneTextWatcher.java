/*
 * Writes each edit of a phone field into the phone entry at the captured index of
 * CompletionPhoneAdapter's selected item. It relies on SelectPositionTouchListener having set
 * selected to the row the user touched.
 */
package com.alralix.hjms.adapter;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher{

    final CompletionPhoneAdapter owner;
    final int index;


    PhoneTextWatcher(CompletionPhoneAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The item is chosen by owner.selected at the time of the edit, not by the row the watcher
        // was made for, so the touch listener has to run first.
        owner.items.get(owner.selected).getPhoneList().get(index).setPhone(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
