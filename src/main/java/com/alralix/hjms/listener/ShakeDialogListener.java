/*
 * Callbacks for a shake event and for a ShakeDialog being shown or dismissed.
 */
package com.alralix.hjms.listener;

import com.alralix.hjms.view.ShakeDialog;

public interface ShakeDialogListener {

    public void onShake();

    public void onDialogShow(ShakeDialog dialog);

    public void onDialogDismiss(ShakeDialog dialog);
}
