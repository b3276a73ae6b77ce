package com.alralix.hjms.fragment;

import android.widget.PopupWindow;

import com.alralix.hjms.R;

/**
 * Listener for Filter Popup Dismiss.
 */
class FilterPopupDismissListener implements PopupWindow.OnDismissListener {

    private final HouseFragment fragment;

    FilterPopupDismissListener(HouseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handle popup dismiss by updating filter title texts and icon states.
     */
    @Override
    public void onDismiss() {
        if (fragment.selectedFeatureId == -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId == -1) {
            fragment.featureText.setText("更多");
            fragment.featureText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_uncheck));
            fragment.featureArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(1)");
            }
            if (fragment.selectedBedroomId != -1 && fragment.selectedFeatureId == -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(1)");
            }
            if (fragment.selectedPropertyId != -1 && fragment.selectedFeatureId == -1 && fragment.selectedBedroomId == -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(1)");
            }
            if (fragment.selectedMoreId != -1 && fragment.selectedFeatureId == -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId == -1) {
                fragment.featureText.setText("更多(1)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId == -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId == -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId == -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(2)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId == -1) {
                fragment.featureText.setText("更多(3)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId == -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(3)");
            }
            if (fragment.selectedFeatureId == -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(3)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId == -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(3)");
            }
            if (fragment.selectedFeatureId != -1 && fragment.selectedBedroomId != -1 && fragment.selectedPropertyId != -1 && fragment.selectedMoreId != -1) {
                fragment.featureText.setText("更多(4)");
            }
            fragment.featureText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_checked));
            fragment.featureArrow.setImageResource(R.mipmap.house_selected_arror);
        }

        if (fragment.acreageId == -1) {
            fragment.squareText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_uncheck));
            fragment.squareArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else {
            fragment.squareText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_checked));
            fragment.squareArrow.setImageResource(R.mipmap.house_selected_arror);
        }

        if (fragment.priceId == -1) {
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_uncheck));
            fragment.priceArrow.setImageResource(R.mipmap.house_unselected_arror);
        } else if (fragment.priceId == 1) {
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_checked));
            fragment.priceArrow.setImageResource(R.mipmap.price_top_arror);
        } else if (fragment.priceId == 2) {
            fragment.priceText.setTextColor(fragment.getResources().getColor(R.color.house_area_title_checked));
            fragment.priceArrow.setImageResource(R.mipmap.price_low_arror);
        }
    }
}
