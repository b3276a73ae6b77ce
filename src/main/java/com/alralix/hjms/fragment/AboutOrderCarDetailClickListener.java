/*
 * Click handler that asks its AboutOrderCarDetailFragment to load its data again, calling
 * loadData(false, true), whenever the attached view is clicked.
 */
package com.alralix.hjms.fragment;

import android.view.View;

class AboutOrderCarDetailClickListener implements View.OnClickListener {
    final AboutOrderCarDetailFragment fragment;

    AboutOrderCarDetailClickListener(AboutOrderCarDetailFragment aboutOrderCarDetailFragment) {
        fragment = aboutOrderCarDetailFragment;
    }

    public void onClick(View view) {
        fragment.loadData(false, true);
    }
}
