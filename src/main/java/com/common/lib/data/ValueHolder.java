/*
 * Contract for objects that expose a single untyped value.
 */
package com.common.lib.data;

public interface ValueHolder {
    public Object getValue();
}
