/*
 * Shows a building's selling points, description, target-customer profile and expansion skills,
 * taken from a BuildingDetailInfo passed in the fragment arguments under "buildingSpecail".
 * onCreateView inflates the layout, looks up every row and text view, reads that argument and then
 * calls bindData once, so the screen reflects the data as it was when the view was created.
 * bindData applies one rule to each section: text that is present is shown and its row made
 * visible, and empty text hides the row. The six target-customer rows sit inside one container,
 * which is hidden as a whole when all six values are empty.
 */
package com.alralix.hjms.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alralix.hjms.BaseFragment;
import com.alralix.hjms.R;
import com.alralix.hjms.model.BuildingDetailInfo;
import com.alralix.hjms.util.StringUtils;

/**
 * 楼盘特色信息
 */
public class BuildingSpecailFragment extends BaseFragment {
    /**
     * Inflated in onCreateView and handed back to the framework as this fragment's view.
     */
    private View rootView2;
    /**
     * 客群年龄
     */
    private TextView customerContent;
    /**
     * 买房需求
     */
    private TextView needContent;
    /**
     * 买房预算
     */
    private TextView budgetContent;
    /**
     * 客群属性
     */
    private TextView attributeContent;
    /**
     * 客群工作
     */
    private TextView jobContent;
    /**
     * 客群生活
     */
    private TextView liveContent;
    /**
     * 拓展技巧
     */
    private TextView skillContent;
    /**
     * 楼盘卖点
     */
    private TextView saleContent;
    /**
     * Wraps the six target-customer rows below, so one GONE here hides the whole block.
     */
    private LinearLayout targetCustomerLayout;
    private RelativeLayout customerAgeLayout;
    private RelativeLayout buyNeedLayout;
    private RelativeLayout buyBudgetLayout;
    private RelativeLayout customerAttributeLayout;
    private RelativeLayout jobAreaLayout;
    private LinearLayout skillLayout;
    private RelativeLayout saleLayout;
    private RelativeLayout descriptionLayout;
    private TextView descriptionContent;
    /**
     * Read from the arguments in onCreateView; while it is null, bindData changes nothing and
     * every row keeps the visibility set in the layout XML.
     */
    private BuildingDetailInfo specialBuilding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent; the framework attaches the returned view itself.
        rootView2 = inflater.inflate(R.layout.building_specail_layout, null);
        // 楼盘卖点
        saleLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_lpmd_layout);
        saleContent = (TextView) rootView2.findViewById(R.id.tv_lpmd_content);
        // 楼盘简介
        descriptionLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_lpjj_layout);
        descriptionContent = (TextView) rootView2.findViewById(R.id.tv_lpjj_content);
        customerContent = (TextView) rootView2.findViewById(R.id.tv_customer_content);
        needContent = (TextView) rootView2.findViewById(R.id.tv_need_content);
        budgetContent = (TextView) rootView2.findViewById(R.id.tv_budget_content);
        attributeContent = (TextView) rootView2.findViewById(R.id.tv_attribute_content);
        jobContent = (TextView) rootView2.findViewById(R.id.tv_job_content);
        liveContent = (TextView) rootView2.findViewById(R.id.tv_live_content);
        targetCustomerLayout = (LinearLayout) rootView2.findViewById(R.id.ll_main_target_customer);
        customerAgeLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_main_customer_age);
        buyNeedLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_main_buy_need);
        buyBudgetLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_main_buy_budget);
        customerAttributeLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_main_customer_attribute);
        jobAreaLayout = (RelativeLayout) rootView2.findViewById(R.id.rl_main_job_area);

        // 拓展技巧
        skillLayout = (LinearLayout) rootView2.findViewById(R.id.ll_main_skill);
        skillContent = (TextView) rootView2.findViewById(R.id.tv_skill_content);
        // getArguments() returns null when no bundle was set, so this line needs the fragment to
        // have been given arguments before it is shown.
        specialBuilding = (BuildingDetailInfo) getArguments().getSerializable("buildingSpecail");
        // Must run after all the findViewById calls above, because bindData uses every view field.
        bindData();
        return rootView2;
    }

    /**
     * getEstate() is called for every field without a null check, so a non-null detail object is
     * expected to carry a non-null estate.
     */
    private void bindData() {
        if (specialBuilding != null) {
            // TextUtils.isEmpty counts both null and "" as empty, so a missing selling point hides
            // its row instead of showing blank text.
            if (!TextUtils.isEmpty(specialBuilding.getEstate().getEstateSell())) {
                saleLayout.setVisibility(View.VISIBLE);
                saleContent.setText(specialBuilding.getEstate().getEstateSell());
            } else {
                saleLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(specialBuilding.getEstate().getDescription())) {
                descriptionLayout.setVisibility(View.VISIBLE);
                descriptionContent.setText(specialBuilding.getEstate().getDescription());
            } else {
                descriptionLayout.setVisibility(View.GONE);
            }
            // The block is hidden only when all six values are empty; if only the budget is set,
            // the block stays visible, five rows are hidden and the budget row shows.
            if (StringUtils.isEmpty(specialBuilding.getEstate().getMainCustomer())
                    && StringUtils.isEmpty(specialBuilding.getEstate().getBuyHouseDemand())
                    && StringUtils.isEmpty(specialBuilding.getEstate().getBuyHouseBudget())
                    && StringUtils.isEmpty(specialBuilding.getEstate().getCustomerGenera())
                    && StringUtils.isEmpty(specialBuilding.getEstate().getCustomerWorkArea())
                    && StringUtils.isEmpty(specialBuilding.getEstate().getCustomerLiveArea())) {
                targetCustomerLayout.setVisibility(View.GONE);
            } else {
                // Once the block is visible, each row is shown or hidden on its own, by the same
                // empty test as above.
                if (StringUtils.isEmpty(specialBuilding.getEstate().getMainCustomer())) {
                    customerAgeLayout.setVisibility(View.GONE);
                } else {
                    customerAgeLayout.setVisibility(View.VISIBLE);
                    customerContent.setText(specialBuilding.getEstate().getMainCustomer());
                }
                if (StringUtils.isEmpty(specialBuilding.getEstate().getBuyHouseDemand())) {
                    buyNeedLayout.setVisibility(View.GONE);
                } else {
                    buyNeedLayout.setVisibility(View.VISIBLE);
                    needContent.setText(specialBuilding.getEstate().getBuyHouseDemand());
                }
                if (StringUtils.isEmpty(specialBuilding.getEstate().getBuyHouseBudget())) {
                    buyBudgetLayout.setVisibility(View.GONE);
                } else {
                    buyBudgetLayout.setVisibility(View.VISIBLE);
                    // The unit is appended to the raw value, so "300" is shown as "300万元".
                    budgetContent.setText(specialBuilding.getEstate().getBuyHouseBudget() + "万元");
                }
                if (StringUtils.isEmpty(specialBuilding.getEstate().getCustomerGenera())) {
                    customerAttributeLayout.setVisibility(View.GONE);
                } else {
                    customerAttributeLayout.setVisibility(View.VISIBLE);
                    attributeContent.setText(specialBuilding.getEstate().getCustomerGenera());
                }
                if (StringUtils.isEmpty(specialBuilding.getEstate().getCustomerWorkArea())) {
                    jobAreaLayout.setVisibility(View.GONE);
                } else {
                    jobAreaLayout.setVisibility(View.VISIBLE);
                    jobContent.setText(specialBuilding.getEstate().getCustomerWorkArea());
                }
                if (StringUtils.isEmpty(specialBuilding.getEstate().getCustomerLiveArea())) {
                    // In this row the text view's visibility is switched, not a surrounding row
                    // layout.
                    liveContent.setVisibility(View.GONE);
                } else {
                    liveContent.setVisibility(View.VISIBLE);
                    liveContent.setText(specialBuilding.getEstate().getCustomerLiveArea());
                }
            }
            // The skills section is checked on its own, whether or not the target-customer block
            // is shown.
            if (StringUtils.isEmpty(specialBuilding.getEstate().getExpandSkills())) {
                skillLayout.setVisibility(View.GONE);
            } else {
                skillLayout.setVisibility(View.VISIBLE);
                skillContent.setText(specialBuilding.getEstate().getExpandSkills());
            }
        }
    }

    /**
     * Only hands off to the base class; no state of its own is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
