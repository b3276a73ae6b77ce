/*
 * Pairs a tag String with a support-library Fragment.
 */
package com.alralix.hjms.model;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentTab implements Serializable {
    private static final long serialVersionUID = 2190662243423622776L;
    private String fragmentTag;
    private Fragment fragment;

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * When no fragment is set, stores a new blank Fragment and returns it, so later calls return
     * that same instance.
     */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new Fragment();
        }
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores both arguments as given; a null fragment is only replaced later, when getFragment is
     * called.
     */
    public FragmentTab(String fragmentTag, Fragment fragment) {
        super();
        this.fragmentTag = fragmentTag;
        this.fragment = fragment;
    }
}
