package com.alralix.hjms.activity;

import android.widget.RadioGroup;

import com.alralix.hjms.R;

class CustomerGenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SelectCustomerActivity activity;

    CustomerGenderCheckListener(SelectCustomerActivity selectCustomerActivity) {
        activity = selectCustomerActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's current checked id, not checkedId. Any other id, including -1 after
        // clearCheck, leaves sex unchanged.
        switch (group.getCheckedRadioButtonId()) {
        case R.id.rb_man: 
            activity.sex = "MALE";
            break;

        case R.id.rb_woman: 
            activity.sex = "FEMALE";
            break;
        }
    }
}
