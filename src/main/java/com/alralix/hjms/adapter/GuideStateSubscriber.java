/*
 * Observes the server response to a guide-state submission made through EvaluationAdapter. On a
 * response or an error, it first dismisses the supplied progress dialog, but only while the
 * adapter reports its context valid and the dialog is showing. A response code of -2001 hands off
 * to the adapter's getSingleLogin. Any other code shows the message as a toast, and a successful
 * response also updates the selected row in place. That row gets the chosen state's label, and its
 * agency-update flag is set to "false".
 */
package com.alralix.hjms.adapter;

import android.app.Dialog;

import com.alralix.hjms.model.BaseResponse;
import com.alralix.hjms.model.SysDicGroup;
import com.alralix.hjms.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class GuideStateSubscriber implements Observer<BaseResponse> {
    final Dialog dialog;
    final EvaluationAdapter adapter;

    GuideStateSubscriber(EvaluationAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable sub) {

    }

    @Override
    public void onNext(BaseResponse response) {
        handleResponse(response);
    }

    public void handleResponse(BaseResponse response) {
        if (this.adapter.isValidContext(this.adapter.context) && dialog != null && dialog.isShowing())
            dialog.dismiss();
        // -2001 is handled before the toast, so that case shows no message here.
        if (response.getCode() == -2001) {
            this.adapter.getSingleLogin();
        } else {
            ToastUtil.show(response.getMsg());
            if (response.getSuccess()) {
                // The row and the label are chosen by selectedIndex and stateIndex, which
                // GuideStateClickListener and GuideStateSelectListener set before the request.
                this.adapter.items.get(this.adapter.selectedIndex).setGuideStateAgency(this.adapter.guideStates.getSysDics().get(this.adapter.stateIndex).getLabel());
                this.adapter.items.get(this.adapter.selectedIndex).setIsAgencyUpdateGuideState("false");
                this.adapter.notifyDataSetChanged();
                this.adapter.notifyDataSetInvalidated();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.adapter.isValidContext(this.adapter.context) && dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onComplete() {

    }
}
