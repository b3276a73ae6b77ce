/*
 * Pairs a tag String and a support-library Fragment with an int count.
 */
package com.alralix.hjms.model;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class FragmentTabCount implements Serializable {
    private static final long serialVersionUID = 8166314187619200924L;
    private String fragmentTag;
    private Fragment fragment;
    /**
     * An int, so it starts at 0 until the constructor or setCount changes it.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * Lazily stores a blank Fragment when none is set, so repeated calls return one shared
     * instance rather than null.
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
     * The only constructor, so every instance needs a tag, a fragment and a count up front.
     */
    public FragmentTabCount(String fragmentTag, Fragment fragment, int count) {
        super();
        this.fragmentTag = fragmentTag;
        this.fragment = fragment;
        this.count = count;
    }
}
