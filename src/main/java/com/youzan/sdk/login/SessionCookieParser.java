/*
 * Turns a login response into its session cookie. The JSON body is ignored, and the result is the
 * first Set-Cookie header value containing KDTSESSIONID, read from the response headers. When none
 * is found a YouzanException is thrown, which RequestTask reports as an error.
 */
package com.youzan.sdk.login;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.http.JsonResponseParser;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SessionCookieParser
 * 用户通过SDK登录下发Cookie
 */
public final class SessionCookieParser extends JsonResponseParser {

	@Override
	protected Object parseJson(JSONObject response) throws YouzanException, JSONException {
        return findSessionCookie();
	}

    /**
     * 从header中找出会话Cookie
     */
    private String findSessionCookie() throws YouzanException, JSONException{
        Map<String, List<String>> headers = getResponseHeaders();
        if (headers == null) {
            throw new YouzanException("response header is null, I think it's impossible");
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Header names are compared ignoring case, and the null key HttpURLConnection uses for
            // the status line simply fails the match.
            if ("Set-Cookie".equalsIgnoreCase(entry.getKey())) {
                List<String> cookies = entry.getValue();
                if (cookies != null) {
                    for (String cookie : cookies) {
                        if (cookie.contains("KDTSESSIONID")) {
                            return cookie;
                        }
                    }
                }
            }
        }
        throw new YouzanException("response header haven't cookie");
    }
}
