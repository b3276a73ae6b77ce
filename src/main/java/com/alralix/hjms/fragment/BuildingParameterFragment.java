/*
 * Declares an empty BaseFragment subclass with no views or behaviour of its own.
 */
package com.alralix.hjms.fragment;

import com.alralix.hjms.BaseFragment;

public class BuildingParameterFragment extends BaseFragment {

}
