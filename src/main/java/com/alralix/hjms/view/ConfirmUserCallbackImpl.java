/*
 * Receives a loaded confirm user for a VisitCustomerDialog, keeps the bean on the dialog and shows
 * its confirm user name in the dialog's name text.
 */
package com.alralix.hjms.view;

import com.alralix.hjms.bean.house.ConfirmListBean;

class ConfirmUserCallbackImpl implements ConfirmUserDialog.ConfirmUserCallback {

    final VisitCustomerDialog dialog;

    ConfirmUserCallbackImpl(VisitCustomerDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onConfirmUserLoaded(ConfirmListBean confirmListBean) {
        dialog.confirmBean = confirmListBean;
        dialog.confirmNameText.setText(confirmListBean.getConfirmUserName());
    }
}
