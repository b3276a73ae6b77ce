/*
 * Lists buildings. Each row shows the building name and a nested list of that building's customer
 * evaluations, using a new EvaluationAdapter built on every bind. The guide-state dictionary held
 * here is passed to each nested adapter, and tapping the detail area opens that building's detail
 * screen.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.R;
import com.alralix.hjms.model.EvaluationBuilding;
import com.alralix.hjms.model.SysDicGroup;

import java.util.List;

/**
 * 客户评价 楼盘列表Adapter
 */
public class EvaluationBuildingAdapter extends BaseListAdapter<EvaluationBuilding> {
    /**
     * Only the adapter from the latest bind is kept here; each row's ListView keeps its own.
     */
    private EvaluationAdapter evaluationAdapter;

    /**
     * Passed to every EvaluationAdapter built from now on; rows already bound keep the value they
     * were given until they are bound again.
     */
    private SysDicGroup guideState;


    public EvaluationBuildingAdapter(Context context, List<EvaluationBuilding> items,SysDicGroup guideState) {
        super(context, items);
        this.guideState = guideState;
    }

    public SysDicGroup getGuideState() {
        return guideState;
    }

    /**
     * Only replaces the field; no refresh is triggered, so the new value shows up on the next
     * bind.
     */
    public void setGuideState(SysDicGroup guideState) {
        this.guideState = guideState;
    }

    @Override
    protected View getItemView(View convertView, int position) {
        BuildingViewHolder holder;
        if (convertView == null) {
            holder = new BuildingViewHolder();
            convertView = View.inflate(context, R.layout.rate_building_list_layout, null);

            holder.buildingContentView = (TextView) convertView.findViewById(R.id.bao_building_content);
            holder.detailLayout = (RelativeLayout) convertView.findViewById(R.id.look_bao_detail);
            holder.listView = (ListView) convertView.findViewById(R.id.sun_listview);
            convertView.setTag(holder);
        } else {
            holder = (BuildingViewHolder) convertView.getTag();
        }
        holder.buildingContentView.setText(items.get(position).getBuildingName());
        // The nested adapter gets this building's evaluations, and the full building list as its
        // buildings, whose first entry its chat clicks read.
        evaluationAdapter = new EvaluationAdapter(context, items.get(position).getCustomerEvaluationList(),items,guideState);
        holder.listView.setAdapter(evaluationAdapter);
        // A new listener per bind keeps the position current when rows are recycled.
        holder.detailLayout.setOnClickListener(new BuildingDetailClickListener(this,position));
        return convertView;
    }

    private class BuildingViewHolder {
        private TextView buildingContentView;

        private RelativeLayout detailLayout;

        private ListView listView;
    }

}
