package com.alralix.hjms.fragment;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.alralix.hjms.R;
import com.alralix.hjms.util.LogUtil;
import com.alralix.hjms.view.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Listener for TwinklingRefreshLayout custom refresh.
 */
class IndexRefreshListener extends TwinklingRefreshLayout.OnRefreshListener {

    final IndexFragment fragment;

    IndexRefreshListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        LogUtil.debug("prf", "onRefresh");
        new Handler().postDelayed(new RefreshDelayRunnable(this), 100L);
    }

    @Override
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
        LogUtil.debug("prf", "onPullDownReleasing");
        if (fraction <= 0.1) {
            fragment.headerLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.headerLayout.setVisibility(View.GONE);
        }
        super.onPullDownReleasing(refreshLayout, fraction);
    }

    @Override
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
        LogUtil.debug("prf", "onPullingDown");
        if (fraction > 0 && fragment.headerLayout.getVisibility() == View.VISIBLE) {
            fragment.headerLayout.setVisibility(View.GONE);
        }
        super.onPullingDown(refreshLayout, fraction);
    }

    @Override
    public void onFinishRefresh() {
        LogUtil.debug("prf", "onFinishRefresh");
        fragment.headerLayout.setBackgroundResource(R.mipmap.title_bg);
        fragment.headerLineView.setBackgroundColor(Color.argb(0, 27, 159, 234));
        fragment.headerLayout.setVisibility(View.VISIBLE);
        super.onFinishRefresh();
    }
}
