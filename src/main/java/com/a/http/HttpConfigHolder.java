/*
 * Holds a single mutable JsonRequest config; the protected constructor limits creation to
 * subclasses and this package.
 */
package com.a.http;

public class HttpConfigHolder {

    private JsonRequest config;

    protected HttpConfigHolder() {
    }

    public JsonRequest getConfig() {
        return config;
    }

    public void setConfig(JsonRequest config) {
        this.config = config;
    }

}
