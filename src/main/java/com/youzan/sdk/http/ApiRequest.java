package com.youzan.sdk.http;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.UrlConfig;

import com.youzan.sdk.SdkConfig;
import com.youzan.sdk.YouzanException;
import com.youzan.sdk.internal.SignatureHelper;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Base of api requests: builds the url and the signed params,
 * then runs the query in a {@link RequestTask}.
 */
public abstract class ApiRequest<MODEL> {
    private static final String USER_AGENT_HEADER = "User-agent";

    private String method;
    private String url;
    /**
     * Holds caller params plus "method". A repeated key replaces the earlier value.
     */
    private final HashMap<String, String> params = new HashMap<String, String>(15);
    final HashMap<String, String> headers = new HashMap<String, String>(5);

    /**
     * Invoked after the response arrived, before it is parsed.
     *
     * @throws YouzanException
     */
    protected void onPrepare() throws YouzanException {
    }

    // record the invoke error
    ApiError error = null;

    /**
     * Save the error happened in the request
     */
    private void setError(ApiError error) {
        this.error = error;
    }

    /**
     * Get error happened in the request
     *
     * @return Api Error
     */
    ApiError getError() {
        return error;
    }

    // default headers
    protected void addDefaultHeaders() {
        // add headers
        addHeader(USER_AGENT_HEADER, SdkConfig.getUserAgent());
    }

    /**
     * GET response headers
     *
     * @return response headers
     */
    protected Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    Map<String, List<String>> responseHeaders;

    private void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /**
     * Add custom header
     */
    protected void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * 从InputStream中解析出返回结果对象，子类根据实际情况实现
     *
     * @param data 结果数据
     * @return 解析结果
     */
    protected abstract MODEL parseResponse(InputStream data) throws YouzanException;

    private String getMethod() {
        return method;
    }

    /**
     * Set api method
     */
    void setMethod(String method) {
        // The method is also stored as a param, so it is signed and sent with the rest.
        params.put("method", method);
        this.method = method;
    }

    private String getUrl() {
        return url;
    }

    /**
     * Set the api entrance
     *
     * @param url the entrance
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> setUrl(String url) {
        this.url = url;
        return this;
    }

    /** add params **/

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, boolean value) {
        // A null key is dropped without error. The value is sent as its String.valueOf text, here
        // "true" or "false".
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, String value) {
        // A null value is stored as the text "null", because String.valueOf is used.
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, int value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, double value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, float value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, long value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Add param
     *
     * @return ApiRequest<MODEL>
     */
    public ApiRequest<MODEL> addParam(String key, short value) {
        if (key != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    /**
     * Send request by method GET
     *
     * @param callback the callback after the request executed
     */
    public void get(ResultCallback<MODEL> callback) {
        execute(callback, false);
    }

    /**
     * Send request by method POST
     *
     * @param callback the callback after the request executed
     */
    public void post(ResultCallback<MODEL> callback) {
        execute(callback, true);
    }

    /**
     * @param callback result callback
     * @param post true for POST, false for GET
     */
    void execute(ResultCallback<MODEL> callback, boolean post) {
        // Runs on every execute. The header map keeps one value per name, so repeats replace
        // rather than add.
        addDefaultHeaders();
        final String query;

        // An explicit url wins. Otherwise the url is built from the method name.
        if (getUrl() != null) {
            query = getUrl();
        } else {
            // 处理API地址
            String m = getMethod();
            String method = null;
            if (m != null) {
                // Splits on dots; the last part becomes the name after a fixed version. For
                // example, "a.b.c" gives "a.b/1.0.0/c" and "c" gives "/1.0.0/c".
                String ms[] = m.trim().split("\\.");
                if (ms.length > 0) {
                    StringBuilder build = new StringBuilder(ms.length - 1);
                    for (int i = 0; i < ms.length - 1; i++) {
                        build.append(i == 0 ? ms[i] : ("." + ms[i]));
                    }
                    build.append('/')
                            .append(1)
                            .append('.')
                            .append(0)
                            .append('.')
                            .append(0)
                            .append('/')
                            .append(ms[ms.length - 1]);
                    method = build.toString();
                }
            }

            // With neither url nor method, query stays empty and is reported as error 104 below
            // when a callback is set.
            StringBuilder build = new StringBuilder(25);
            if (method != null) {
                build.append(UrlConfig.host("https://open.shop.example"))
                        .append('/')
                        .append("gw")
                        .append('/')
                        .append("entry")
                        .append('/')
                        .append(method);
            }
            query = build.toString();
        }

        // an api method needs the app credentials
        if (getMethod() != null
                && (TextUtils.isEmpty(SdkConfig.getAppId())
                        || TextUtils.isEmpty(SdkConfig.getAppSecret()))) {
            if (callback != null) {
                callback.onError(
                        new ApiError(
                                106,
                                "Query Shop api without appId or appSecret"));
            }
            return;
        }

        // http param
        final String params;
        String appId = SdkConfig.getAppId();
        String secret = SdkConfig.getAppSecret();
        // Without appId and secret, params is null, so no added param is sent, not even for a url
        // request.
        if (this.params != null
                && !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(secret)) {
            // The timestamp is always Asia/Shanghai time, whatever the device zone.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            TimeZone zone = TimeZone.getTimeZone("Asia/Shanghai");
            ft.setTimeZone(zone);

            HashMap<String, String> comm = new HashMap<String, String>();
            comm.put("app_id", appId);
            comm.put("timestamp", ft.format(new Date()));
            comm.put("format", "json");
            comm.put("sign_method", "md5");
            comm.put("v", "1.0");
            // Caller params are added after the common ones, so a caller key such as "v" replaces
            // the default before signing.
            comm.putAll(this.params);

            // sign is computed over every other entry and added last, so it never covers itself.
            comm.put("sign", SignatureHelper.sign(comm, secret));
            params = SignatureHelper.toQueryString(comm);
        } else {
            params = null;
        }

        final String req;
        // GET appends params to the url, using "&" if a query exists, as "u?x=1" becomes
        // "u?x=1&...". POST keeps the url and sends params as the body.
        if (!post && !TextUtils.isEmpty(params)) {
            if (!query.contains("?")) {
                req = query + "?" + params;
            } else {
                req = query + "&" + params;
            }
        } else {
            req = query;
        }

        if (TextUtils.isEmpty(req) && callback != null) {
            callback.onError(new ApiError(104, "api is empty"));
            return;
        }

        // RequestTask reads the url at index 0. Only POST passes the body at index 1.
        RequestTask task = new RequestTask(this, callback, post);
        if (post) {
            task.execute(req, params);
        } else {
            task.execute(req);
        }
    }
}
