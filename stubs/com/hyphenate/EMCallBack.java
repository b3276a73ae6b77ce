// Stands in for the Hyphenate chat SDK: the result callback of login and of each sent message.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
