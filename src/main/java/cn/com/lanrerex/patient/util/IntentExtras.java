/*
 * Puts a value of unknown type into an Intent extra by testing its runtime class in a fixed order.
 * Single wrappers are unboxed, and each type goes to the matching putExtra overload.
 */
package cn.com.lanrerex.patient.util;

import android.content.Intent;
import android.os.Parcelable;

public class IntentExtras {
	public static void putExtraByType(Intent intent, String key, Object value) {
		if (key == null) {
			return;
		}
		
		// A null key or a null value is silently ignored, and the intent is left unchanged.
		if(value == null){
			return;
		}else if (value instanceof Boolean) {
			intent.putExtra(key,
					((Boolean) value).booleanValue());
		} else if (value instanceof Boolean[]) {
			// Boxed arrays such as Boolean[] are not primitive arrays, so this and the other
			// wrapper-array branches resolve to the Serializable overload rather than boolean[].
			intent.putExtra(key, (Boolean[]) value);
		} else if (value instanceof String) {
			intent.putExtra(key, (String) value);
		} else if (value instanceof String[]) {
			intent.putExtra(key, (String[]) value);
		} else if (value instanceof Integer) {
			intent.putExtra(key, ((Integer) value).intValue());
		} else if (value instanceof Integer[]) {
			intent.putExtra(key, (Integer[]) value);
		} else if (value instanceof Long) {
			intent.putExtra(key, ((Long) value).longValue());
		} else if (value instanceof Long[]) {
			intent.putExtra(key, (Long[]) value);
		} else if (value instanceof Double) {
			intent.putExtra(key, ((Double) value).doubleValue());
		} else if (value instanceof Double[]) {
			intent.putExtra(key, (Double[]) value);
		} else if (value instanceof Float) {
			intent.putExtra(key, ((Float) value).floatValue());
		} else if (value instanceof Float[]) {
			intent.putExtra(key, (Float[]) value);
		} else if (value instanceof Parcelable) {
			intent.putExtra(key, (Parcelable) value);
		} else if (value instanceof Parcelable[]) {
			intent.putExtra(key, (Parcelable[]) value);
		} else {
			// Any other type ends here, including primitive arrays such as int[], Short, Byte and
			// Character.
			throw new IllegalArgumentException("Not support data Type!");
		}
	}
}
