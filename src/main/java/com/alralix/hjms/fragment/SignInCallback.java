/*
 * Shows the outcome of MeSelfFragment's sign-in request. A successful reply shows one toast and
 * swaps the sign-in view for the signed-in view. A reply that reports failure shows another toast
 * and shows the sign-in view again.
 */
package com.alralix.hjms.fragment;

import android.view.View;

import com.alralix.hjms.model.UserResult;
import com.alralix.hjms.net.NetManager;
import com.lidroid.xutils.http.ResponseInfo;

class SignInCallback extends NetManager.ResultCallback<UserResult> {
    final MeSelfFragment meSelfFragment;

    SignInCallback(MeSelfFragment meself) {
        meSelfFragment = meself;
    }

    @Override
    public void onError(int errorCode, String msg) {
        // A network error shows the same toast as a reply that reports failure, but it leaves both
        // views as they were.
        meSelfFragment.showToast("\u7B7E\u5230\u5931\u8D25");
    }

    @Override
    public void onResult(UserResult userResult, ResponseInfo<String> responseInfo) {
        if (userResult.getSuccess()) {
            meSelfFragment.showToast("\u7B7E\u5230\u6210\u529F");
            meSelfFragment.signedInView.setVisibility(View.VISIBLE);
            meSelfFragment.signInView.setVisibility(View.GONE);
            return;
        } else {
            meSelfFragment.showToast("\u7B7E\u5230\u5931\u8D25");
            meSelfFragment.signedInView.setVisibility(View.GONE);
            meSelfFragment.signInView.setVisibility(View.VISIBLE);
            return;
        }
    }
}
