/*
 * Scrolls houseScrollView down by the summed heights of showLayout, distanceView and menuLayout.
 * The heights are read when the runnable runs, not when it is created.
 */
package com.alralix.hjms.fragment;

class AllScrollDownRunnable implements Runnable {
    final AllFragment fragment;

    AllScrollDownRunnable(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void run() {
        this.fragment.houseScrollView.scrollTo(0, (this.fragment.showLayout.getHeight() + this.fragment.distanceView.getHeight()) + this.fragment.menuLayout.getHeight());
    }
}
