/*
 * Forwards both the success response and the failure throwable unchanged to the wrapped
 * session-batch sync callbacks, which the constructor stores as generic request callbacks.
 */
package com.instabug.library.session;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

public final class UploadCallbacks implements Request.Callbacks<RequestResponse, Throwable> {

    public final Request.Callbacks<RequestResponse, Throwable> callbacks;

    public UploadCallbacks(SessionsBatchSyncCallbacks callbacks) {
        this.callbacks = callbacks;
    }


    @Override
    public void onSucceeded(RequestResponse requestResponse) {
        callbacks.onSucceeded(requestResponse);
    }

    @Override
    public void onFailed(Throwable throwable) {
        callbacks.onFailed(throwable);
    }
}
