/*
 * Base fragment that records in visible whether setUserVisibleHint reported it shown, then
 * dispatches to onVisible, which calls loadData, or to onInvisible, which does nothing unless
 * overridden.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.BaseFragment;

public abstract class MyFragment extends BaseFragment {

    protected boolean visible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }

    protected abstract void loadData();

    protected void onInvisible() {

    }
}
