/*
 * Listener told when one integer value or its min–max range changes.
 */
package cn.com.lanrerex.patient.callback;

public interface ValueChangeListener {

	void onValueChanged(int value);

	void onRangeChanged(int minValue, int maxValue);

}
