/*
 * Click handler for the chat header: tapping the right header area opens BuildingDetailNewActivity
 * with no extras, and clicks on any other view id are ignored.
 */
package com.alralix.hjms.mvp.message.presenter;

import android.content.Intent;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.activity.BuildingDetailNewActivity;

class HeaderClickListener implements View.OnClickListener {

    final ChatPresenterImpl presenter;

    HeaderClickListener(ChatPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_right://跳转房源详情
                Intent intent = new Intent();
                intent.setClass(v.getContext(), BuildingDetailNewActivity.class);
                v.getContext().startActivity(intent);
                break;
        }
    }
}
