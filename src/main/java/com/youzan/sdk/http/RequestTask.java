/*
 * Runs one ApiRequest on an AsyncTask. The background step opens an HttpConnection with the URL
 * and optional POST body passed to execute, attaches the request's headers, copies the response
 * headers onto the request, then calls onPrepare and parseResponse. Failures are not thrown but
 * stored in the request's error field. The main-thread step then reports either that error, the
 * parsed result, or a null-response error to the callback.
 */
package com.youzan.sdk.http;

import android.os.AsyncTask;

import com.youzan.sdk.Logger;
import com.youzan.sdk.YouzanException;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Async request task: runs the http query and parses the response.
 */
final class RequestTask extends AsyncTask<String, Void, Object> {
    private ApiRequest<?> request;
    /**
     * Raw type, so onSuccess accepts whatever object parseResponse produced without a cast.
     */
    private ResultCallback callback;
    /** true for POST, false for GET **/
    private boolean post;

    RequestTask(ApiRequest<?> request, ResultCallback callback, boolean post) {
        super();
        this.request = request;
        this.callback = callback;
        this.post = post;
    }

    /**
     * Execute task in background
     *
     * @param params request url and http params
     */
    @Override
    protected Object doInBackground(String... params) {
        return doRequest(params);
    }

    /**
     * get the result and put in callback listener
     *
     * @param result task result
     */
    @Override
    protected final void onPostExecute(Object result) {
        if (callback != null) {
            // The stored error wins over any result; when neither exists, for example because a
            // null URL made get return no stream, code 101 is reported.
            if (request.getError() == null) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    // raw response
                    callback.onError(
                            new ApiError(
                                    101,
                                    "Http query Raw Response Is Null"));
                }
            } else {
                // error occurred
                callback.onError(request.getError());
            }
        } else {
            Logger.warn("Http query response callback is null");
        }
    }

    /**
     * 执行HTTP请求，解析响应并返回
     *
     * @param param 请求参数
     * @return 请求的结果，如果异常则为null
     */
    private Object doRequest(String... param) {
        Object result = null;
        if (param != null && param.length > 0) {
            HttpConnection connection = new HttpConnection(param[0]);
            try {
                InputStream stream;
                if (post) {
                    // invoke post method
                    String requestPacket;
                    // ApiRequest passes the body as the second argument only for POST; a missing
                    // or null body sends no bytes.
                    if (param.length > 1) {
                        requestPacket = param[1];
                    } else {
                        requestPacket = null;
                    }
                    HashMap<String, String> headers = request.headers;

                    stream = connection.post(requestPacket, headers);
                } else {
                    // invoke get method
                    HashMap<String, String> headers = request.headers;

                    stream = connection.get(headers);
                }
                if (stream != null) {
                    request.responseHeaders = connection.getResponseHeaders();
                    request.onPrepare();
                    result = request.parseResponse(stream);
                }
            } catch (YouzanException e) {
                // Keeps the exception's own code, such as 103 for a non-200 status.
                request.error = new ApiError(e.getCode(), e.getErrorMessage());
            } catch (Exception e) {
                e.printStackTrace();
                // A generic code 100 is recorded only when nothing more specific was set earlier.
                if (request.getError() == null) {
                    request.error = new ApiError(100, "UNKNOWN ERROR");
                }
            } finally {
                // Runs after parseResponse has consumed the stream, so the connection closes on
                // success and failure alike.
                connection.disconnect();
            }
        }
        return result;
    }
}
