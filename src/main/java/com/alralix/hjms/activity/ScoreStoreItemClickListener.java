/*
 * Opens CommodityDetailActivity for a tapped goods row, passing the ScoreStore item as a
 * Serializable extra under the key "ScoreStoreListData" through the activity's launch method.
 */
package com.alralix.hjms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.bean.score.ScoreStore;

class ScoreStoreItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreStoreActivity activity;

    ScoreStoreItemClickListener(ScoreStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the clicked view's own adapter, so the position matches whatever
        // that adapter holds, including any header wrapping; a null item opens nothing.
        ScoreStore storeData = (ScoreStore) parent.getAdapter().getItem(position);
        if (storeData != null) {
            Intent intent = new Intent(activity.context, CommodityDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ScoreStoreListData", storeData);
            intent.putExtras(bundle);
            activity.launch(intent);
        }
    }
}
