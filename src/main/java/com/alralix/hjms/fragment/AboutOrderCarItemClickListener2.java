/*
 * Handles taps on the order-car list by logging the "yckf_quyc" analytics event through
 * MobclickAgent. It then puts the tapped item into an intent for AboutOrderCarActivity as the
 * Serializable extra "orderCarBean" and lets the fragment's launch method start it.
 */
package com.alralix.hjms.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alralix.hjms.activity.AboutOrderCarActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

class AboutOrderCarItemClickListener2 implements AdapterView.OnItemClickListener {

    final AboutOrderCarFragment fragment;
    AboutOrderCarItemClickListener2(AboutOrderCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        MobclickAgent.onEvent(fragment.hostActivity, "yckf_quyc");
        Intent intent = new Intent(fragment.hostActivity, AboutOrderCarActivity.class);
        // List positions run one ahead of the items list, so row 1 maps to items index 0.
        intent.putExtra("orderCarBean", (Serializable) fragment.items.get(position - 1));
        fragment.launch(intent);
    }

}
