/*
 * Applies a city tapped in the search results, in a way that depends on which screen opened the
 * picker. From the house fragment it may store the city app-wide, then broadcasts it and finishes
 * the other activities. From the house-around screen it returns the city as a result. Otherwise it
 * stores the city app-wide and either returns a result or opens the main screen.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.SortedCity;
import com.alralix.hjms.util.LogUtil;

class SearchCityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    SearchCityItemClickListener(SelectCityActivity selectCityActivity) {
        activity = selectCityActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // sourceActivity is compared by calling equals on the literal, so a null value falls
        // through to the last branch.
        if ("housefragment".equals(activity.sourceActivity)) {
            // Only users without an organisation store the selected city globally
            if (activity.app.getUserData().getUser().getOrg().getId() == 0) {
                // The current city name and id are reset to empty and zero before the chosen city,
                // its id and coordinates are recorded.
                activity.app.setCityName("");
                activity.app.setCityId(0);
                activity.app.setSelectCity(activity.searchAdapter.getItem(position).getName());
                activity.app.setSelectCityId(activity.searchAdapter.getItem(position).getCityId());
                activity.app.setCityLatitude(activity.searchAdapter.getItem(position).getLatitude());
                activity.app.setCityLongitude(activity.searchAdapter.getItem(position).getLongitude());
            }
            // The broadcast always carries the tapped city, even when the user has an organisation
            // and the app-wide values were left unchanged.
            Intent intent = new Intent();
            intent.putExtra("cityId", activity.searchAdapter.getItem(position).getCityId());
            intent.putExtra("cityName", activity.searchAdapter.getItem(position).getName());
            intent.putExtra("cityLatitude", activity.searchAdapter.getItem(position).getLatitude());
            intent.putExtra("cityLongitude", activity.searchAdapter.getItem(position).getLongitude());
            // Receivers registered for this action get the city's id, name and coordinates.
            intent.setAction("cn.abel.action.broadcast");
            LogUtil.debug("selectReceiver", (new StringBuilder(String.valueOf(activity.searchAdapter.getItem(position).getCityId()))).append("===").append(activity.searchAdapter.getItem(position).getName()).toString());
            activity.sendBroadcast(intent);
            // After broadcasting, the activities other than login are finished, then login too if
            // its static instance exists.
            activity.app.finishActivitiesExceptLogin();
            if (LoginActivity.getInstance() != null)
                LoginActivity.getInstance().finish();
        } else
        if ("houseAroundActivity".equals(activity.sourceActivity)) {
            Intent intent = new Intent(activity, HouseAroundActivity.class);
            intent.putExtra("cityId", activity.searchAdapter.getItem(position).getCityId());
            intent.putExtra("cityName", activity.searchAdapter.getItem(position).getName());
            intent.putExtra("cityLatitude", activity.searchAdapter.getItem(position).getLatitude());
            intent.putExtra("cityLongitude", activity.searchAdapter.getItem(position).getLongitude());
            // Result code 402 carries the city back to the caller; the app-wide city is not
            // changed on this path.
            activity.setResult(402, intent);
            activity.finish();
        } else {
            // Same app-wide update as the house fragment path, but here it is applied for every
            // user.
            activity.app.setCityName("");
            activity.app.setCityId(0);
            activity.app.setSelectCity(activity.searchAdapter.getItem(position).getName());
            activity.app.setSelectCityId(activity.searchAdapter.getItem(position).getCityId());
            activity.app.setCityLatitude(activity.searchAdapter.getItem(position).getLatitude());
            activity.app.setCityLongitude(activity.searchAdapter.getItem(position).getLongitude());
            Intent intent = new Intent(activity, MainActivity.class);
            // When returnResult is set, the intent is returned as RESULT_CANCELED with value true
            // instead of being launched.
            if (activity.returnResult) {
                intent.putExtra("value", true);
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.app.finishActivitiesExceptLogin();
            } else {
                // Otherwise MainActivity is started, then the other activities are finished, and
                // login as well if its instance exists.
                activity.launch(intent);
                activity.app.finishActivitiesExceptLogin();
                if (LoginActivity.getInstance() != null)
                    LoginActivity.getInstance().finish();
            }
        }
    }
}
