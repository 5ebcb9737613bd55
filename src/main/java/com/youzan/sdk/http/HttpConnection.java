/*
 * Performs one blocking HTTP or HTTPS request for a single URL and hands back the response body
 * stream. The open connection and the response headers stay on the instance, so the caller can
 * read headers after the call and must call disconnect once the stream is consumed. get and post
 * only guard against a null URL and delegate to execute, which opens the connection, applies
 * timeouts and headers, writes a form body for POST, and rejects any status other than 200. Two
 * static helpers also push events into a WebView page through javascript URLs.
 */
package com.youzan.sdk.http;

import android.net.Uri;
import android.webkit.WebView;

import com.youzan.sdk.Logger;
import com.youzan.sdk.UserInfo2;
import com.youzan.sdk.YouzanException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

/**
 * 实现请求
 */
public class HttpConnection {
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";

    private static final String CHARSET_HEADER = "charset";
    private static final String ENCODING_IDENTITY = "identity";
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String METHOD_POST = "POST";
    private static final String HEADER_USER_AGENT = "User-agent";

    private static final String CHARSET_UTF8 = "utf-8";

    /**
     * Connect timeout of 15 seconds and read timeout of 8 seconds, in milliseconds, applied to
     * every connection and set again for POST.
     */
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 8000;

    String url = null;
    /**
     * Set by execute and cleared by disconnect, so one instance holds at most one open connection.
     */
    private HttpURLConnection connection = null;

    public HttpConnection() {
    }

    /**
     * Triggers a userInfoReady event on the page's YouzanJSBridge with the user's JSON as its
     * argument; when either the view or the user is null it only logs.
     */
    public static void passUserInfoToJs(WebView webView, UserInfo2 user) {
        if (webView != null && user != null) {
            webView.loadUrl("javascript:window.YouzanJSBridge.trigger(\"userInfoReady\"," + user.toJson() + ")");
        } else {
            Logger.debug("WebView Is Null On passUserInfoToJs");
        }
    }

    /**
     * Triggers the page bridge's share event; a null view only logs.
     */
    public static void triggerShare(WebView webView) {
        if (webView != null) {
            webView.loadUrl("javascript:window.YouzanJSBridge.trigger('share')");
        } else {
            Logger.debug("WebView Is Null On sharePage");
        }
    }


    /**
     * 实例化连接执行器
     * 
     * @param url
     *            请求的目标地址
     */
    public HttpConnection(String url) {
        this.url = url;
    }

    /**
     * get方法请求
     * 
     * @param headers
     *            请求头
     * @return 一个InputStream
     * @throws YouzanException
     *             URL无法解析
     * @throws IOException
     *             请求异常
     */
    public final InputStream get(HashMap<String, String> headers)
            throws YouzanException, IOException {
        // With no URL this returns null instead of throwing, so RequestTask sees no stream and
        // reports a null response.
        if (url != null) {
            return execute(false, null, headers);
        } else {
            Logger.debug("Http Query Stopped With Null URL");
            return null;
        }
    }

    String getUrl() {
        return url;
    }

    /**
     * post方法请求
     *
     * @param params
     *            请求参数
     * @param headers
     *            请求头
     * @return 一个InputStream
     * @throws YouzanException
     *             URL无法解析
     * @throws IOException
     *             请求异常
     */
    public final InputStream post(String params, HashMap<String, String> headers)
            throws YouzanException, IOException {
        if (url != null) {
            return execute(true, params, headers);
        } else {
            Logger.debug("Http Query Stopped With Null URL");
            return null;
        }
    }

    /**
     * 实际请求处理方法
     * 
     * @param post
     *            请求方法标记
     * @param params
     *            请求参数
     * @param headers
     *            请求头
     * @return InputStream
     * @throws YouzanException
     *             URL解析异常
     * @throws IOException
     *             请求异常
     */
    InputStream execute(boolean post, String params,
            HashMap<String, String> headers) throws YouzanException, IOException {
        // Reached only when execute is called directly, since get and post check first; code 104
        // is the same invalid-request code ApiRequest uses for an empty api.
        if (url == null) {
            throw new YouzanException(104, "Url Is Null");
        }
        URL query = new URL(url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        if (SCHEME_HTTPS.equalsIgnoreCase(scheme)) {
            connection = (HttpsURLConnection) query.openConnection();
            applyTimeouts(connection);
        } else if (SCHEME_HTTP.equalsIgnoreCase(scheme)) {
            connection = (HttpURLConnection) query.openConnection();
            applyTimeouts(connection);
        } else {
            throw new YouzanException("The scheme of [" + scheme
                    + "] is not support ");
        }

        // add headers
        applyRequestHeaders(connection, headers);

        // Output mode, method and form headers must be set before connect, which is why the body
        // itself is written only after it.
        if (post) {
            // set http connection parameter
            applyPostParameters(connection);
            applyFormHeaders(connection);
        }

        connection.connect();

        if (post) {
            writeParams(connection.getOutputStream(), params);
        }

        int code = connection.getResponseCode();
        // Any status other than 200, including 201 or 204, becomes a YouzanException with code
        // 103, and no stream is returned.
        if (code != HttpURLConnection.HTTP_OK) {
            throw new YouzanException(103,
                    "Connection Failed With Code " + code);
        }

        // Headers are saved before returning so parsers, such as the session cookie lookup, can
        // read them after the call.
        responseHeaders = connection.getHeaderFields();

        // The stream stays tied to the open connection, so it must be read before disconnect.
        return connection.getInputStream();
    }

/** Headers **/

    /**
     * 添加请求头
     * 
     * @param headers
     *            请求头容器
     */
    private static void applyRequestHeaders(HttpURLConnection connection,
            HashMap<String, String> headers) {
        // Entries whose key or value is null are skipped; a null map adds nothing.
        if (connection != null && headers != null) {
            Set<Map.Entry<String, String>> entries = headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            Object key, value;
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                key = entry.getKey();
                value = entry.getValue();
                if (key != null && value != null) {
                    connection.setRequestProperty(key.toString(),
                            value.toString());
                }
            }
        }
    }

    Map<String, List<String>> responseHeaders = null;

    /**
     * GET response headers
     * 
     * @return headers
     */
    public final Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    private void setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    /**
     * 设置post请求的连接参数
     * 
     * @param connection
     */
    private static void applyPostParameters(HttpURLConnection connection) {
        if (connection != null) {
            try {
                // DoOutput is needed to obtain the output stream for the body; a ProtocolException
                // from setRequestMethod is only logged, leaving the method unchanged.
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
                connection.setReadTimeout(READ_TIMEOUT_MS);
                connection.setRequestMethod(METHOD_POST);
            } catch (ProtocolException e) {
                Logger.debug("Init Http Connection parameter failed, But Not Worry");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加post表单的请求头
     * 
     * @param connection
     */
    private static void applyFormHeaders(HttpURLConnection connection) {
        try {
            // Asks for an uncompressed body and declares a url-encoded form in UTF-8, matching the
            // query string ApiRequest builds for POST.
            connection.setRequestProperty(HEADER_ACCEPT_ENCODING,
                    ENCODING_IDENTITY);
            connection
                    .setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE_FORM);
            connection.setRequestProperty(CHARSET_HEADER, CHARSET_UTF8);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private static void applyTimeouts(HttpURLConnection connection) {
        if (connection != null) {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
        }
    }

    /**
     * 写入请求参数
     * 
     * @param stream
     *            输出流
     * @param params
     *            请求参数
     * @return false未写入，true有写入
     */
    private static boolean writeParams(OutputStream stream, String params) {
        if (stream != null && params != null) {
            try {
                BufferedOutputStream bo = new BufferedOutputStream(stream);
                // Encodes the body as UTF-8; closing the buffered wrapper also closes the
                // connection's output stream, which completes the body before the response code is
                // read.
                bo.write(params.getBytes(CHARSET_UTF8));
                bo.flush();
                bo.close();
                return true;
            } catch (Exception e) {

                e.printStackTrace();
                // Failures are logged and reported only through the false result.
                Logger.debug("Put Params To OutputStream Failed");
            }
        }
        return false;
    }

    public final void disconnect(){
        // Clearing the field makes a second call a no-op.
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
