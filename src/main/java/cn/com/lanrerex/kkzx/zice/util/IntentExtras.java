/*
 * Copies one key/value pair into an Intent, choosing the putExtra overload by the value's runtime
 * type. ActivityUtils calls it for each pair an ExtrasBuilder collected before starting an
 * activity.
 */
package cn.com.lanrerex.kkzx.zice.util;

import android.content.Intent;
import android.os.Parcelable;

/***
 * 辅助添加Activity启动参数
 */
public class IntentExtras {

    /**
     * 添加启动参数
     *
     * @param intent 要启动的Activity的目标Intent
     * @param key    key
     * @param value  value
     */
    public static void putExtraValue(final Intent intent, final String key, final Object value) {
        // A null key or value is dropped silently, so the intent simply lacks that extra.
        if (key == null || value == null) return;
        if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
            return;
        } else if (value instanceof Boolean[]) {
            // Intent has no overload for boxed arrays, so this and the other boxed-array branches
            // resolve to the Serializable overload.
            intent.putExtra(key, (Boolean[]) value);
            return;
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
            return;
        } else if (value instanceof String[]) {
            intent.putExtra(key, (String[]) value);
            return;
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
            return;
        } else if (value instanceof Integer[]) {
            intent.putExtra(key, (Integer[]) value);
            return;
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
            return;
        } else if (value instanceof Long[]) {
            intent.putExtra(key, (Long[]) value);
            return;
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
            return;
        } else if (value instanceof Double[]) {
            intent.putExtra(key, (Double[]) value);
            return;
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
            return;
        } else if (value instanceof Float[]) {
            intent.putExtra(key, (Float[]) value);
            return;
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
            return;
        } else if (value instanceof Parcelable[]) {
            intent.putExtra(key, (Parcelable[]) value);
            return;
        } else {
            // Anything else throws, including primitive arrays: an int[] is not an Integer[], so
            // it reaches this branch.
            throw new IllegalArgumentException("Not support data Type!");
        }
    }
}
