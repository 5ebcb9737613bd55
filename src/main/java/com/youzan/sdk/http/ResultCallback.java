package com.youzan.sdk.http;

/**
 * ResultCallback
 */
public interface ResultCallback<MODEL> {
    /**
     * onSuccess, call-back parse result object.
     *
     * @param result the parse result
     */
    void onSuccess(MODEL result);

    /**
     * onError, call-back error.
     *
     * @param error error occurred on request execute
     */
    void onError(ApiError error);
}
