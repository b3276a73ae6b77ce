/*
 * Acts on a tapped city according to which screen opened the picker, read from sourceActivity.
 * From "housefragment" it broadcasts the city's id, name and coordinates, and also stores them on
 * the app when the user's org id is 0. From "houseAroundActivity" it returns them with result code
 * 402. Otherwise it stores the city on the app and either returns a canceled result or starts
 * MainActivity, closing other screens in both cases.
 */
package com.alralix.hjms.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.model.SortedCity;

//城市列表点击事件
class SelectCityItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectCityActivity activity;

    SelectCityItemClickListener(SelectCityActivity owner)
    {
        activity = owner;
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if ("housefragment".equals(activity.sourceActivity))
        {
            // In this branch the saved city changes only when the org id is 0. cityName and cityId
            // are cleared to empty and 0, while selectCity and selectCityId take the new values.
            if (activity.app.getUserData().getUser().getOrg().getId() == 0)
            {
                activity.app.setCityName("");
                activity.app.setCityId(0);
                activity.app.setSelectCity(activity.cityAdapter.getItem(position).getName());
                activity.app.setSelectCityId(activity.cityAdapter.getItem(position).getCityId());
                activity.app.setCityLatitude(activity.cityAdapter.getItem(position).getLatitude());
                activity.app.setCityLongitude(activity.cityAdapter.getItem(position).getLongitude());
            }
            Intent intent = new Intent();
            intent.putExtra("cityId", activity.cityAdapter.getItem(position).getCityId());
            intent.putExtra("cityName", activity.cityAdapter.getItem(position).getName());
            intent.putExtra("cityLatitude", activity.cityAdapter.getItem(position).getLatitude());
            intent.putExtra("cityLongitude", activity.cityAdapter.getItem(position).getLongitude());
            // This path sets no result, so the city reaches other components only through this
            // broadcast.
            intent.setAction("cn.abel.action.broadcast");
            activity.sendBroadcast(intent);
            // All screens but login are closed, then the login screen itself if
            // getInstance returns one.
            activity.app.finishActivitiesExceptLogin();
            if (LoginActivity.getInstance() != null)
            {
                LoginActivity.getInstance().finish();
            }
        } else
        {
            if ("houseAroundActivity".equals(activity.sourceActivity))
            {
                // The intent names HouseAroundActivity but serves only as result data; nothing is
                // started.
                Intent intent = new Intent(activity, HouseAroundActivity.class);
                intent.putExtra("cityId", activity.cityAdapter.getItem(position).getCityId());
                intent.putExtra("cityName", activity.cityAdapter.getItem(position).getName());
                intent.putExtra("cityLatitude", activity.cityAdapter.getItem(position).getLatitude());
                intent.putExtra("cityLongitude", activity.cityAdapter.getItem(position).getLongitude());
                activity.setResult(402, intent);
                activity.finish();
                return;
            }
            activity.app.setCityName("");
            activity.app.setCityId(0);
            activity.app.setSelectCity(activity.cityAdapter.getItem(position).getName());
            activity.app.setSelectCityId(activity.cityAdapter.getItem(position).getCityId());
            activity.app.setCityLatitude(activity.cityAdapter.getItem(position).getLatitude());
            activity.app.setCityLongitude(activity.cityAdapter.getItem(position).getLongitude());
            Intent intent = new Intent(activity, MainActivity.class);
            // returnResult decides between handing control back to the caller and starting
            // MainActivity.
            if (activity.returnResult)
            {
                intent.putExtra("value", true);
                // The result intent carries only the "value" flag, not the city.
                activity.setResult(Activity.RESULT_CANCELED, intent);
                activity.app.finishActivitiesExceptLogin();
                return;
            } else
            {
                intent.putExtra("login", true);
                // MainActivity is started before the other screens close, and the login screen is
                // finished last if getInstance returns one.
                activity.launch(intent);
                activity.app.finishActivitiesExceptLogin();
                if (LoginActivity.getInstance() != null)
                {
                    LoginActivity.getInstance().finish();
                    return;
                }
            }
        }
    }
}
