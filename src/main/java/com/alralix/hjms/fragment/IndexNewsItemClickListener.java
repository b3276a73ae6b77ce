package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Listener for news entry item click.
 */
class IndexNewsItemClickListener implements AdapterView.OnItemClickListener {

    private final IndexFragment fragment;

    IndexNewsItemClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                fragment.sendAppEvent((MainActivity) fragment.hostActivity, "PAGE_SY", "EVENT_NRZX_ZXZX");
                MobclickAgent.onEvent(fragment.hostActivity, "sy_zxzx");
                fragment.newsItemClicked(intent, 0);
                break;
            case 1:
                fragment.sendAppEvent((MainActivity) fragment.hostActivity, "PAGE_SY", "EVENT_NRZX_XMTJ");
                MobclickAgent.onEvent(fragment.hostActivity, "sy_xmtj");
                fragment.newsItemClicked(intent, 1);
                break;
            case 2:
                fragment.sendAppEvent((MainActivity) fragment.hostActivity, "PAGE_SY", "EVENT_NRZX_MSXGN");
                MobclickAgent.onEvent(fragment.hostActivity, "sy_msxgn");
                fragment.newsItemClicked(intent, 2);
                break;
            case 3:
                fragment.sendAppEvent((MainActivity) fragment.hostActivity, "PAGE_SY", "EVENT_NRZX_TTJJR");
                MobclickAgent.onEvent(fragment.hostActivity, "sy_ttjjr");
                fragment.newsItemClicked(intent, 3);
                break;
            default:
                break;
        }
    }
}
