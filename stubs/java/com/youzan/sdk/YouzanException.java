// Stand-in for the Youzan shop web SDK, which no registry serves. A failed SDK request: its code and message.
package com.youzan.sdk;

public class YouzanException extends Exception {
    private final int code;
    private final String errorMessage;

    public YouzanException(String message) {
        this(0, message);
    }

    public YouzanException(int code, String message) {
        super(message);
        this.code = code;
        this.errorMessage = message;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
