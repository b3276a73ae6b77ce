/*
 * Slides CustomerFragment's searchTabLayout as the visible list position changes. Position 0
 * animates it back to translationY 0, and any other position moves it up by its own height, hiding
 * it.
 */
package com.alralix.hjms.fragment;

import android.animation.ObjectAnimator;

class CustomerGroupScrollHandler implements CustomerGroupFragment.PositionListener {
    final CustomerFragment fragment;

    CustomerGroupScrollHandler(CustomerFragment customerFragment) {
        fragment = customerFragment;
    }

    @Override
    public void onPositionChanged(int position) {
        // A running animation is cancelled first, so the new one starts from the current offset
        // instead of fighting the old one.
        if (fragment.animator != null && fragment.animator.isRunning()) {
            fragment.animator.cancel();
        }
        if (fragment.searchTabLayout != null) {
            if (position == 0) {
                fragment.animator = ObjectAnimator.ofFloat(fragment.searchTabLayout, "translationY", new float[]{fragment.searchTabLayout.getTranslationY(), 0.0F});
            } else {
                fragment.animator = ObjectAnimator.ofFloat(fragment.searchTabLayout, "translationY", new float[]{fragment.searchTabLayout.getTranslationY(), -fragment.searchTabLayout.getHeight()});
            }
            fragment.animator.start();
        }
    }
}
