// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. An entry with high, low, open and close; its value is the middle of high and low.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
	private final float high;

	public CandleEntry(int xIndex, float shadowH, float shadowL, float open, float close) {
		super((shadowH + shadowL) / 2f, xIndex);
		this.high = shadowH;
	}

	public float getHigh() {
		return high;
	}
}
