package com.alralix.hjms.activity;

import android.view.View;
import android.widget.AdapterView;

class AllConsultingItemClickListener implements AdapterView.OnItemClickListener {
    final AllConsultingActivity activity;

    AllConsultingItemClickListener(AllConsultingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of dataList, so position 3 opens dataList.get(2). Positions
        // past the end of the data are ignored.
        if (activity.dataList.size() > position - 1) {
            activity.openDetail(activity.intent, activity.dataList.get(position - 1).getId(), activity.dataList.get(position - 1).getTitle(), activity.dataList.get(position - 1));
        }
    }
}
