/*
 * Callback that accepts or rejects integer action codes, with two mode constants, 0 and 1.
 */
package com.samsung.android.sdk.pen.engine;

public interface ActionFilter {
    int MODE_NONE = 0;
    int MODE_ALL = 1;

    boolean accept(int action);
}
