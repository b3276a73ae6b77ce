/*
 * Binds selected-building rows: name, commission, first feature tag, distance, a phone tag, a
 * checkbox, and at most one of four panels for visit details, visit prompt, confirming agent or
 * mechanism text. getItemView first picks the panel from the row's own item. It then looks the
 * building up in the app's top list and, on a match, copies that entry's visit and confirm data
 * onto the item and redraws the panels from it. Checkbox state lives in the static selectedMap,
 * which the constructor and update reset to false and which binding sets true for buildings in the
 * app's recent list.
 */
package com.alralix.hjms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.model.building.FastReportBuildingBean;
import com.alralix.hjms.util.DateTimeUtils;
import com.alralix.hjms.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已选楼盘列表
 */
public class BuildingAdapter extends BaseListAdapter<FastReportBuildingBean> {

    /**
     * Rebound to the app's recent list on every getItemView call; the initial empty list only
     * serves until the first row is bound.
     */
    private List<FastReportBuildingBean> cachedBuildings = new ArrayList<FastReportBuildingBean>();
    /**
     * Rebound to the app's top list on every getItemView call; its entries override a matching
     * row's visit and confirm data.
     */
    private List<FastReportBuildingBean> visitedBuildings;
    public static int pageSize = 10;
    /**
     * Shared by all rows: it holds the holder of the row bound most recently, and both click
     * listeners keep the one of their own row when they are created.
     */
    BuildingViewHolder holder = null;
    /**
     * Static, so every BuildingAdapter and any outside reader share one map from row position to
     * checked state, and each new adapter replaces it. It needs a key for every bound position,
     * because getItemView unboxes the value straight into setChecked.
     */
    public static HashMap<Integer, Boolean> selectedMap;

    /**
     * Seeds a fresh selectedMap with false for positions 0 to items.size()-1, e.g. three items
     * give keys 0, 1 and 2; an empty list leaves the map empty.
     */
    public BuildingAdapter(Context context, List<FastReportBuildingBean> items) {
        super(context, items);
        selectedMap = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    protected View getItemView(View convertView, final int position) {
        // The row is inflated and its 17 views cached in a holder on the tag only when no recycled
        // view is offered. A recycled view brings back its holder, so each branch below sets every
        // panel's visibility explicitly; otherwise the previous row's panels would show through.
        if (convertView == null) {
            holder = new BuildingViewHolder();
            convertView = View.inflate(context, R.layout.fastreport_building_item, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.buildingName = (TextView) convertView.findViewById(R.id.tv_building_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
            holder.featureView = (TextView) convertView.findViewById(R.id.tv_feature);
            holder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
            holder.phoneTagView = (TextView) convertView.findViewById(R.id.tv_phone_tag);
            holder.visitContentView = (TextView) convertView.findViewById(R.id.tv_visit_content);
            holder.visitTimeView = (TextView) convertView.findViewById(R.id.tv_visit_time);
            holder.visitCountView = (TextView) convertView.findViewById(R.id.tv_visit_count);
            holder.transportationView = (TextView) convertView.findViewById(R.id.tv_visit_trasportation);
            holder.visitConfirmView = (TextView) convertView.findViewById(R.id.tv_visit_queke);
            holder.quekeView = (TextView) convertView.findViewById(R.id.tv_queke);
            holder.mechanismContentView = (TextView) convertView.findViewById(R.id.tv_mechanism_content);
            holder.visitLayout = (LinearLayout) convertView.findViewById(R.id.ll_visit);
            holder.visitInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_visit_info);
            holder.confirmLayout = (LinearLayout) convertView.findViewById(R.id.ll_queke);
            holder.mechanismLayout = (LinearLayout) convertView.findViewById(R.id.ll_mechanism);

            convertView.setTag(holder);
        } else {
            holder = (BuildingViewHolder) convertView.getTag();
        }

        //判断到访字段customerVisitEnable
        if("1".equals(items.get(position).customerVisitEnable)){
            holder.confirmLayout.setVisibility(View.GONE);
            holder.mechanismLayout.setVisibility(View.GONE);
            //判断visitTimeBegin是否为空，
            //如果不为空，显示visitInfoLayout，
            //如果为空，显示visitLayout
            if(!TextUtils.isEmpty(items.get(position).getVisitInfo().getVisitTimeBegin())){
                // Inside the visit details, the agent line only appears for mechanism type "1".
                if("1".equals(items.get(position).getMechanismType())){
                    holder.visitConfirmView.setVisibility(View.VISIBLE);
                } else {
                    holder.visitConfirmView.setVisibility(View.GONE);
                }
                holder.visitInfoLayout.setVisibility(View.VISIBLE);
                holder.visitLayout.setVisibility(View.GONE);
                // Both ends go through formatTimestamp after their commas are removed, so a stored
                // "1,234" reaches it as "1234".
                holder.visitTimeView.setText(String.format("预计到访时间:%s", DateTimeUtils.formatTimestamp(items.get(position).getVisitInfo().getVisitTimeBegin().replace(",", "")) + "-" + DateTimeUtils.formatTimestamp(items.get(position).getVisitInfo().getVisitTimeEnd().replace(",", ""))));
                holder.visitCountView.setText(String.format("预计到访人数:%s人", items.get(position).getVisitInfo().getNumPeople()));
                holder.transportationView.setText(String.format("到访交通方式:%s", items.get(position).getVisitInfo().getTrafficMode()));
                holder.visitConfirmView.setText(String.format("服务确客专员:%s  %s", items.get(position).getConfirmListBean().getConfirmUserName(), items.get(position).getConfirmListBean().getConfirmUserMobile()));
            } else {
                holder.visitInfoLayout.setVisibility(View.GONE);
                holder.visitLayout.setVisibility(View.VISIBLE);
                holder.visitContentView.setText(items.get(position).customerVisitText);
            }
        } else {
            holder.visitInfoLayout.setVisibility(View.GONE);
            holder.visitLayout.setVisibility(View.GONE);
            if("1".equals(items.get(position).getMechanismType())){
                if (!TextUtils.isEmpty(items.get(position).getConfirmListBean().getConfirmUserName())) {
                    holder.mechanismLayout.setVisibility(View.GONE);
                    holder.confirmLayout.setVisibility(View.VISIBLE);
                    holder.quekeView.setText(String.format("服务确客专员:%s  %s", items.get(position).getConfirmListBean().getConfirmUserName(), items.get(position).getConfirmListBean().getConfirmUserMobile()));
                } else {
                    holder.confirmLayout.setVisibility(View.GONE);
                    holder.mechanismLayout.setVisibility(View.VISIBLE);
                    holder.mechanismContentView.setText(items.get(position).getMechanismText());
                }
            } else {
                holder.mechanismLayout.setVisibility(View.GONE);
                holder.confirmLayout.setVisibility(View.GONE);
            }
        }

        //到访信息点击
        holder.visitInfoLayout.setOnClickListener(new VisitInfoClickListener(BuildingAdapter.this,position));
        //确客专员点击
        holder.confirmLayout.setOnClickListener(new ConfirmClickListener(this, position));

        // The tag appears only when the app is not hiding mobile numbers and customerTelType is
        // "1"; any other combination hides it.
        if (!HjmsApp.getInstance().isMobileHidden() && "1".equals(items.get(position).customerTelType)) {
            // customerTelType(全号报备标识)
            holder.phoneTagView.setVisibility(View.VISIBLE);
            holder.phoneTagView.setText("全号报备");
        } else {
            holder.phoneTagView.setVisibility(View.GONE);
        }

        holder.buildingName.setText(items.get(position).buildingName);
        // Commission shows only for users with an organization, and only when the value is
        // non-empty.
        if (HjmsApp.getInstance().hasOrganization() && !TextUtils.isEmpty(items.get(position).commission)) {
            holder.priceView.setVisibility(View.VISIBLE);
            holder.priceView.setText(items.get(position).commission);
        } else {
            holder.priceView.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(items.get(position).featureTag)) {
            holder.featureView.setVisibility(View.GONE);
        } else {
            holder.featureView.setVisibility(View.VISIBLE);
            // Only the first comma-separated tag is shown, after outer whitespace is trimmed, e.g.
            // " a,b " shows "a".
            holder.featureView.setText(items.get(position).featureTag.trim().split(",")[0]);
        }

        //距离
        if (TextUtils.isEmpty(items.get(position).distance)) {
            // INVISIBLE rather than GONE keeps the distance view's space in the row, so the other
            // views do not shift when there is no distance.
            holder.distanceView.setVisibility(View.INVISIBLE);
        } else {
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.distanceView.setText(items.get(position).distance + "km");
        }

        //缓存选中状态
        cachedBuildings = HjmsApp.getInstance().getRecentList();
        //默访到访信息
        visitedBuildings = HjmsApp.getInstance().getTopList();

        // Marks this position checked when its buildingId appears in the recent list. Nothing here
        // writes false, so a true stays until the constructor or update resets the map.
        for (int recentIndex = 0; recentIndex < cachedBuildings.size(); recentIndex++) {
            if (cachedBuildings.get(recentIndex).buildingId.equals(items.get(position).buildingId)) {
                selectedMap.put(position, true);
            }
        }

        //存放默访以及机构确客信息
        for (int i = 0; i < visitedBuildings.size(); i++) {
            if (visitedBuildings.get(i).buildingId.equals(items.get(position).buildingId)) {
                //判断到访字段customerVisitEnable
                if("1".equals(items.get(position).customerVisitEnable)) {
                    holder.confirmLayout.setVisibility(View.GONE);
                    holder.mechanismLayout.setVisibility(View.GONE);
                    //判断visitTimeBegin是否为空，
                    //如果不为空，显示visitInfoLayout
                    if (!TextUtils.isEmpty(visitedBuildings.get(i).getVisitInfo().getVisitTimeBegin())) {
                        if("1".equals(items.get(position).getMechanismType())){
                            holder.visitConfirmView.setVisibility(View.VISIBLE);
                        } else {
                            holder.visitConfirmView.setVisibility(View.GONE);
                        }
                        // Copies the entry's visit info and confirm data onto the item itself.
                        // Later binds and ConfirmClickListener, which read from items, then see
                        // the overriding values.
                        items.get(position).setVisitInfo(visitedBuildings.get(i).getVisitInfo());
                        items.get(position).setConfirmListBeans(visitedBuildings.get(i).getConfirmListBeans());
                        items.get(position).setConfirmListBean(visitedBuildings.get(i).getConfirmListBean());
                        holder.visitInfoLayout.setVisibility(View.VISIBLE);
                        holder.visitLayout.setVisibility(View.GONE);
                        // A "-" is formatted as a date-time; anything else as a timestamp, with
                        // any commas stripped.
                        if (items.get(position).getVisitInfo().getVisitTimeBegin().contains("-")) {
                            holder.visitTimeView.setText(String.format("预计到访时间:%s", DateTimeUtils.formatDateTime(items.get(position).getVisitInfo().getVisitTimeBegin()) + "-" + DateTimeUtils.formatDateTime(items.get(position).getVisitInfo().getVisitTimeEnd())));
                        } else {
                            holder.visitTimeView.setText(String.format("预计到访时间:%s", DateTimeUtils.formatTimestamp(items.get(position).getVisitInfo().getVisitTimeBegin().replace(",", "")) + "-" + DateTimeUtils.formatTimestamp(items.get(position).getVisitInfo().getVisitTimeEnd().replace(",", ""))));
                        }
                        holder.visitCountView.setText(String.format("预计到访人数:%s人", items.get(position).getVisitInfo().getNumPeople()));
                        holder.transportationView.setText(String.format("到访交通方式:%s", items.get(position).getVisitInfo().getTrafficMode()));
                        holder.visitConfirmView.setText(String.format("服务确客专员:%s  %s", items.get(position).getConfirmListBean().getConfirmUserName(), items.get(position).getConfirmListBean().getConfirmUserMobile()));
                    }
                } else {
                    holder.visitInfoLayout.setVisibility(View.GONE);
                    holder.visitLayout.setVisibility(View.GONE);
                    if("1".equals(items.get(position).getMechanismType())){
                        // Here the agent name is tested on the top-list entry, and only when it is
                        // set are that entry's confirm data copied onto the item.
                        if (!TextUtils.isEmpty(visitedBuildings.get(i).getConfirmListBean().getConfirmUserName())) {
                            items.get(position).setConfirmListBeans(visitedBuildings.get(i).getConfirmListBeans());
                            items.get(position).setConfirmListBean(visitedBuildings.get(i).getConfirmListBean());
                            holder.confirmLayout.setVisibility(View.VISIBLE);
                            holder.mechanismLayout.setVisibility(View.GONE);
                            holder.quekeView.setText(String.format("服务确客专员:%s  %s", items.get(position).getConfirmListBean().getConfirmUserName(), items.get(position).getConfirmListBean().getConfirmUserMobile()));
                        } else {
                            holder.confirmLayout.setVisibility(View.GONE);
                            holder.mechanismLayout.setVisibility(View.VISIBLE);
                            holder.mechanismContentView.setText(items.get(position).getMechanismText());
                        }
                    } else {
                        holder.mechanismLayout.setVisibility(View.GONE);
                        holder.confirmLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Checked state comes only from selectedMap, after the recent-list pass above may have set
        // it to true.
        holder.checkBox.setChecked(selectedMap.get(position));
        return convertView;
    }

    @Override
    public void update(List<FastReportBuildingBean> items) {
        super.update(items);
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    /**
     * checkBox is public so the click listeners in this package can hand it to the activity; the
     * other views are private and reached only from BuildingAdapter.
     */
    public class BuildingViewHolder {
        private TextView buildingName;
        private TextView priceView;
        private TextView featureView;
        private TextView distanceView;
        private TextView phoneTagView;
        public CheckBox checkBox;
        private TextView visitContentView;
        private TextView visitTimeView;
        private TextView visitCountView;
        private TextView transportationView;
        private TextView visitConfirmView;
        private TextView quekeView;
        private TextView mechanismContentView;
        private LinearLayout visitLayout;
        private LinearLayout visitInfoLayout;
        private LinearLayout confirmLayout;
        private LinearLayout mechanismLayout;
    }
}
