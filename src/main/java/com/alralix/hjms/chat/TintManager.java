/*
 * Builds one coloured View the height of the system status bar, pins it to the top of the
 * activity's decor view and keeps it hidden. setStatusBarTintEnabled then toggles its visibility,
 * and setStatusBarTintResource sets its background.
 */
package com.alralix.hjms.chat;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 4.4 以上透明状态栏时，在状态栏的位置垫一条有颜色的 View，让状态栏显示成标题栏的颜色。
 */
public class TintManager {

    private final View statusBarView;

    public TintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        decorView.addView(statusBarView);
    }

    private static int getStatusBarHeight(Resources res) {
        // Looks up the framework's status_bar_height dimension by name. If the lookup returns 0,
        // the view gets height 0 and shows nothing even when enabled.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int resId) {
        statusBarView.setBackgroundResource(resId);
    }
}
