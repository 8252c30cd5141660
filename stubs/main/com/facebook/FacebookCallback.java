// Stand-in for the Facebook SDK (com.facebook.FacebookCallback): result callback of sign-in and
// dialogs.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
