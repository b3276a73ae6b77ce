/*
 * Dispatches taps on IndexFragment's main menu grid to feature screens. The tapped GridViewItem's
 * image resource id selects the feature, not its position, so entries can be added or removed,
 * like the overseas entry, without shifting the mapping. Each branch logs an event through
 * sendAppEvent, most also report a MobclickAgent event, and the branch then opens its screen
 * through IndexFragment.launch. Four features first require the user to have an organization and
 * show a fixed toast otherwise.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.HjmsApp;
import com.alralix.hjms.R;
import com.alralix.hjms.activity.AboutCarActivity;
import com.alralix.hjms.activity.AddCustomerActivity;
import com.alralix.hjms.activity.AroundActivity;
import com.alralix.hjms.activity.FastReportActivity;
import com.alralix.hjms.activity.HouseAroundActivity;
import com.alralix.hjms.activity.MainActivity;
import com.alralix.hjms.activity.OverSeasBuildingActivity;
import com.alralix.hjms.activity.ReportRecordActivity;
import com.alralix.hjms.activity.WorkStatementActivity;
import com.alralix.hjms.model.GridViewItem;
import com.umeng.analytics.MobclickAgent;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final IndexFragment indexFragment;

    MainMenuItemClickListener(IndexFragment owner) {
        indexFragment = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter's current data at the tapped position, so the cast
        // assumes every entry in that adapter is a GridViewItem.
        GridViewItem menuItem = (GridViewItem) parent.getItemAtPosition(position);
        // This shared Intent serves branches that only set a target class; branches that need
        // extras build their own Intent instead.
        Intent intent = new Intent();
        Intent cityIntent;
        switch (menuItem.getImageId()) {
            // An image id not matched by any case below does nothing, so a new menu entry needs
            // its own case here.
            default:
                break;

            case R.drawable.main_about_car_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_YCKF");
                MobclickAgent.onEvent(indexFragment.hostActivity, "sy_yckf");
                // Without an organization the screen is not opened and the toast is shown instead;
                // both analytics events above have already been sent either way.
                if (HjmsApp.getInstance().hasOrganization()) {
                    intent.setClass(indexFragment.hostActivity, AboutCarActivity.class);
                    indexFragment.launch(intent);
                } else {
                    indexFragment.showToast("\u8BF7\u5148\u7ED1\u5B9A\u95E8\u5E97\u624D\u80FD\u4F7F\u7528\u529F\u80FD\u54E6~");
                }
                break;

            case R.drawable.main_addcurstome_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_TJKH");
                MobclickAgent.onEvent(indexFragment.hostActivity, "sy_tjkh");
                intent.setClass(indexFragment.hostActivity, AddCustomerActivity.class);
                indexFragment.launch(intent);
                break;

            case R.drawable.main_overseas_houses_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_HWFC");
                // The overseas entry only reaches the menu after OverseasCityCallback has found
                // the overseas city and stored its id and name, so these extras carry those stored
                // values.
                cityIntent = new Intent(indexFragment.hostActivity, OverSeasBuildingActivity.class);
                cityIntent.putExtra("cityId", indexFragment.overseasCityId);
                cityIntent.putExtra("cityName", indexFragment.overseasCityName);
                indexFragment.launch(cityIntent);
                break;

            case R.drawable.main_maphouses_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_DTZF");
                // The map screen receives the fragment's current city and stored coordinates.
                cityIntent = new Intent(indexFragment.hostActivity, HouseAroundActivity.class);
                cityIntent.putExtra("cityId", indexFragment.cityId);
                cityIntent.putExtra("cityName", indexFragment.cityName);
                cityIntent.putExtra("latitude", indexFragment.latitude);
                // The longitude is put under the key spelled longtitude, and the receiving
                // activity has to read it under that exact spelling.
                cityIntent.putExtra("longtitude", indexFragment.longitude);
                indexFragment.launch(cityIntent);
                break;

            case R.drawable.main_around_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_LCZY");
                // This feature needs no organization and sends no MobclickAgent event, unlike most
                // of the others.
                Intent aroundIntent = new Intent(indexFragment.hostActivity, AroundActivity.class);
                indexFragment.launch(aroundIntent);
                break;

            case R.drawable.main_reportrecord_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_BBJL");
                MobclickAgent.onEvent(indexFragment.hostActivity, "sy_bbjl");
                // Report record, work statement and fast report all use the same organization gate
                // as the car feature above.
                if (HjmsApp.getInstance().hasOrganization()) {
                    intent.setClass(indexFragment.hostActivity, ReportRecordActivity.class);
                    indexFragment.launch(intent);
                } else {
                    indexFragment.showToast("\u8BF7\u5148\u7ED1\u5B9A\u95E8\u5E97\u624D\u80FD\u4F7F\u7528\u529F\u80FD\u54E6~");
                }
                break;

            case R.drawable.main_workreport_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_GZBB");
                MobclickAgent.onEvent(indexFragment.hostActivity, "sy_gzbb");
                if (HjmsApp.getInstance().hasOrganization()) {
                    intent.setClass(indexFragment.hostActivity, WorkStatementActivity.class);
                    indexFragment.launch(intent);
                } else {
                    indexFragment.showToast("\u8BF7\u5148\u7ED1\u5B9A\u95E8\u5E97\u624D\u80FD\u4F7F\u7528\u529F\u80FD\u54E6~");
                }
                break;

            case R.drawable.main_fastreport_bg:
                indexFragment.sendAppEvent((MainActivity) indexFragment.hostActivity, "PAGE_SY", "EVENT_KSBB");
                MobclickAgent.onEvent(indexFragment.hostActivity, "sy_ksbb");
                if (HjmsApp.getInstance().hasOrganization()) {
                    intent.setClass(indexFragment.hostActivity, FastReportActivity.class);
                    indexFragment.launch(intent);
                } else {
                    indexFragment.showToast("\u8BF7\u5148\u7ED1\u5B9A\u95E8\u5E97\u624D\u80FD\u4F7F\u7528\u529F\u80FD\u54E6~");
                }
                break;
        }
    }
}
