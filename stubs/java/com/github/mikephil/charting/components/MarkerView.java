// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves. A view from a layout, shown at the touched value; the subclass fills it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {
	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	public abstract void refreshContent(Entry e, int dataSetIndex);

	public abstract int getXOffset();

	public abstract int getYOffset();
}
