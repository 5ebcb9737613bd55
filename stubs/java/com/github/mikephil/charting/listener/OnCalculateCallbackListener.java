// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. The fork's hook: LineChart calls it each time new data has been laid out,
// so the app can set the visible range.
package com.github.mikephil.charting.listener;

public interface OnCalculateCallbackListener {
	void onCalculateComplete();
}
