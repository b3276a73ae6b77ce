/*
 * Runnable that scrolls houseScrollView back to its origin at coordinates 0, 0 when run.
 */
package com.alralix.hjms.fragment;

class AllScrollTopRunnable implements Runnable {
    final AllFragment fragment;

    AllScrollTopRunnable(AllFragment allFragment) {
        this.fragment = allFragment;
    }

    @Override
    public void run() {
        this.fragment.houseScrollView.scrollTo(0, 0);
    }
}
