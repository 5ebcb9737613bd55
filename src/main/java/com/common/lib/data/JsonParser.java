/*
 * Contract for turning a JSON string into an instance of the given class.
 */
package com.common.lib.data;

public interface JsonParser<T> {
    public T parse(String json, Class<T> clazz);
}
