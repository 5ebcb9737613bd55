/*
 * Carries an API failure as an integer code plus message, built from a JSON error object, a bare
 * message, or an explicit code and message; callbacks read it through the two getters.
 */
package com.youzan.sdk.http;

import org.json.JSONObject;

/**
 * ApiError
 */
public class ApiError {
    private static int CODE_UNKNOWN        = 100;
    private static int CODE_NULL_RESPONSE  = 101;
    private static int CODE_RESERVED_102   = 102;
    private static int CODE_CONNECTION_FAILED = 103;
    private static int CODE_INVALID_REQUEST = 104;
    private static int CODE_RESERVED_105 = 105;
    private static int CODE_MISSING_CREDENTIALS = 106;

    private int code;
    private String message;

    /**
     * A null object leaves code 0 and message null; missing keys give 0 and an empty string
     * through optInt and optString.
     */
    ApiError(JSONObject error) {
        if (error != null) {
            this.code = error.optInt("code");
            this.message = error.optString("msg");
        }
    }

    ApiError(String msg) {
        this.code = 0;
        this.message = msg;
    }

    ApiError(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
