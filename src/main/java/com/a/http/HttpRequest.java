/*
 * Sends blocking GET and POST requests over HttpURLConnection to baseUrl plus a path and reads the
 * whole response body into one string. When encrypt is set, the body is then DES-decrypted with
 * key. Verbose logging from BaseLogger is gated by the debug flag. A Cancelable is polled while
 * reading and again afterwards, and any cancellation makes the call return null. Exceptions are
 * printed and also lead to a null result, so callers must treat null as failure or cancellation.
 */
package com.a.http;

import com.common.lib.base.BaseLogger;
import com.a.http.crypto.DesCipher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest extends BaseLogger {

    private static final String POST_METHOD = "POST";

    private boolean followRedirects = false;

    private boolean encrypt = false;

    // 连接与读取超时时间
    private int timeout = 3000;

    private String baseUrl = "";

    private String key = "";

    private String charset = "utf-8";

    // 是否允许输出日志
    private boolean debug = false;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Falls back to utf-8 when the field is null or empty, so setCharset(null) still leaves a
     * usable charset for the reader and the request header.
     */
    public String getCharset() {
        if (charset == null || charset.length() == 0) {
            return "utf-8";
        }
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    protected String getKey() {
        return key;
    }

    protected void setKey(String key) {
        this.key = key;
    }

    protected String getBaseUrl() {
        return baseUrl;
    }

    protected void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    protected boolean isFollowRedirects() {
        return followRedirects;
    }

    protected void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    protected boolean isEncrypt() {
        return encrypt;
    }

    protected void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public int getTimeout() {
        return timeout;
    }

    protected void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the response body, or null after an exception, a cancellation or a failed
     * decryption. Line breaks are lost because readLine strips them and nothing is added back.
     */
    protected String doGet(String urlPath, String params, Cancelable cancelable) {
        String result = null;
        InputStreamReader in = null;
        HttpURLConnection conn = null;

        try {
            String link = (new StringBuilder()).append(baseUrl).append(urlPath).toString();
            if (params != null && params.length() > 0) {
                link = (new StringBuilder()).append(link).append("?").append(params).toString();
            }
            URL url = new URL(link);
            if (isEnabled())
                this.verbose("HttpGet Link:" + link);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept-Charset", getCharset());
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            String charset = getCharset();
            in = new InputStreamReader(conn.getInputStream(), charset);
            BufferedReader bufferedReader = new BufferedReader(in);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            // Cancellation is checked before each readLine, so a cancel stops reading between
            // lines, not in the middle of one.
            while (!isCancelled(cancelable) && (line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            if (isCancelled(cancelable)) {
                // Returning here still runs the finally block, so the connection is disconnected
                // and the reader is closed.
                return result;
            }
            result = strBuffer.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an exception, result is still null; DesCipher.decrypt returns null for null input,
        // so that null passes through unchanged.
        if (!isCancelled(cancelable)) {
            if (isEncrypt()) {
                try {
                    result = DesCipher.decrypt(result, key);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
            }
            if (isEnabled())
                this.verbose("HttpGet Result:" + result);
            // Checked again because a cancel can arrive while decryption or logging runs.
            if (!isCancelled(cancelable)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the same kinds of results as doGet, but sends params in the request body as a
     * form-encoded payload instead of in the URL.
     */
    protected String doPost(String urlPath, String params, Cancelable cancelable) {
        String result = null;
        InputStreamReader in = null;
        HttpURLConnection conn = null;

        try {
            URL url = new URL((new StringBuilder()).append(baseUrl).append(urlPath).toString());
            if (isEnabled())
                this.verbose("HttpPost Link:" + url.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(POST_METHOD);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Charset", getCharset());
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);

            // Request method, headers and timeouts must be set before this line, because
            // getOutputStream starts the request.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                // writeBytes keeps only the low byte of each char, so params must already be
                // ASCII, for example URL-encoded.
                out.writeBytes(params);
            }
            out.flush();
            // The body is closed before getInputStream, so the request is fully sent before the
            // response is read.
            out.close();
            in = new InputStreamReader(conn.getInputStream(), getCharset());
            BufferedReader bufferedReader = new BufferedReader(in);
            StringBuffer strBuffer = new StringBuffer();
            String line = null;
            while (!isCancelled(cancelable) && (line = bufferedReader.readLine()) != null) {
                strBuffer.append(line);
            }
            if (isCancelled(cancelable)) {
                return result;
            }
            result = new String(strBuffer);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!isCancelled(cancelable)) {
            if (isEncrypt()) {
                try {
                    result = DesCipher.decrypt(result, key);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
            }
            if (isEnabled())
                this.verbose("HttpPost Result:" + result);
            if (!isCancelled(cancelable)) {
                return result;
            }
        }
        return null;
    }

    /**
     * A null cancelable is never cancelled, which makes the Cancelable argument optional for doGet
     * and doPost.
     */
    private boolean isCancelled(Cancelable cancelable) {
        return cancelable != null && cancelable.isCancelled();
    }

    @Override
    public boolean isEnabled() {
        return isDebug();
    }

    public interface Cancelable {

        public void cancel();

        public boolean isCancelled();

        public boolean isActive();
    }

    public abstract static class AbstractCancelableTask<T> implements Cancelable {

        /**
         * Volatile, so a cancel() made on another thread is seen by the reading loop in doGet or
         * doPost.
         */
        private volatile boolean cancelled;

        /**
         * Set to true when the task is created, and only this class can change it.
         */
        private boolean active;

        public AbstractCancelableTask() {
            this.active = true;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        private void setActive(boolean active) {
            this.active = active;
        }

        public boolean isActive() {
            return active;
        }

        public abstract void onStart();

        public abstract void onSuccess(T result);

        public abstract void onFailure(T result);


    }

}
