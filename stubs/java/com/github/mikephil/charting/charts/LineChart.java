// Stand-in for MPAndroidChart 2.1 (the app used a fork), which no registry serves: a plain view
// that draws the lines, points, limit lines, x labels and description it is given, and shows the
// marker view at the value nearest a touch. It does not animate, zoom or drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnCalculateCallbackListener;

public class LineChart extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final XAxis xAxis = new XAxis();
	private final Legend legend = new Legend();
	private LineData data;
	private String description = "";
	private int descriptionColor = 0xFF000000;
	private float descriptionTextSize = 24f;
	private float descriptionX = -1;
	private float descriptionY = -1;
	private String noDataText = "No chart data available.";
	private String noDataTextDescription;
	private boolean touchEnabled = true;
	private boolean highlightEnabled = true;
	private int gridBackgroundColor = 0x00000000;
	private float extraRightOffset;
	private MarkerView markerView;
	private OnCalculateCallbackListener calculateCallbackListener;
	private float visibleXRangeMin;
	private float visibleXRangeMax;
	private int highlighted = -1;
	private int highlightedSet;

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
		this.data = data;
		highlighted = -1;
		if (calculateCallbackListener != null) {
			calculateCallbackListener.onCalculateComplete();
		}
		invalidate();
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDescriptionColor(int color) {
		this.descriptionColor = color;
	}

	public void setDescriptionTextSize(float size) {
		this.descriptionTextSize = size;
	}

	public void setDescriptionPosition(float x, float y) {
		this.descriptionX = x;
		this.descriptionY = y;
	}

	public void setNoDataText(String text) {
		this.noDataText = text;
	}

	public void setNoDataTextDescription(String text) {
		this.noDataTextDescription = text;
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	/**
	 * Drag, scale and pinch zoom settings are ignored here, so this chart never pans or zooms,
	 * while the library's LineChart does when they are enabled.
	 */
	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	public void setHighlightEnabled(boolean enabled) {
		this.highlightEnabled = enabled;
	}

	public void setGridBackgroundColor(int color) {
		this.gridBackgroundColor = color;
	}

	public void setExtraRightOffset(float offset) {
		this.extraRightOffset = offset;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	public void setCalculateCallbackListener(OnCalculateCallbackListener listener) {
		this.calculateCallbackListener = listener;
	}

	/**
	 * The range is only stored; every x index is still spread across the full width, unlike the
	 * library, which shows just that many x values and lets the rest scroll.
	 */
	public void setVisibleXRange(float minXRange, float maxXRange) {
		this.visibleXRangeMin = minXRange;
		this.visibleXRangeMax = maxXRange;
	}

	/**
	 * Both animate calls only redraw with the final values; the library animates the lines in over
	 * the given duration with the given easing.
	 */
	public void animateX(int durationMillis, Easing.EasingOption easing) {
		invalidate();
	}

	public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX, Easing.EasingOption easingY) {
		invalidate();
	}

	private boolean empty() {
		if (data == null) {
			return true;
		}
		for (LineDataSet set : data.dataSets) {
			if (!set.entries.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/** Lowest and highest y shown: the axis bounds where set, else those of the data. */
	private float[] yRange() {
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for (LineDataSet set : data.dataSets) {
			for (Entry e : set.entries) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (axisLeft.startAtZero) {
			min = Math.min(min, 0);
		}
		min = axisLeft.axisMinValue != null ? axisLeft.axisMinValue : min;
		max = axisLeft.axisMaxValue != null ? axisLeft.axisMaxValue : max;
		return new float[]{min, max > min ? max : min + 1};
	}

	private float left() {
		return getPaddingLeft() + 60;
	}

	private float right() {
		return getWidth() - getPaddingRight() - 20 - extraRightOffset;
	}

	private float top() {
		return getPaddingTop() + 20;
	}

	private float bottom() {
		return getHeight() - getPaddingBottom() - 50;
	}

	private float x(int index) {
		int n = Math.max(data.xVals.size() - 1, 1);
		return left() + (right() - left()) * index / n;
	}

	private float y(float value, float[] range) {
		return bottom() - (bottom() - top()) * (value - range[0]) / (range[1] - range[0]);
	}

	/**
	 * No legend, right axis or limit line label is drawn here, though the library draws them when
	 * enabled; the left grid and labels also appear whenever that axis is enabled, ignoring
	 * drawGridLines and drawLabels, which the library obeys.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		if (empty()) {
			paint.setColor(0xFF000000);
			paint.setTextSize(descriptionTextSize);
			paint.setTextAlign(Paint.Align.CENTER);
			String text = noDataTextDescription != null && data != null ? noDataTextDescription : noDataText;
			canvas.drawText(text == null ? "" : text, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		float[] range = yRange();
		paint.setColor(gridBackgroundColor);
		canvas.drawRect(left(), top(), right(), bottom(), paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(axisLeft.gridColor);
		paint.setStrokeWidth(axisLeft.gridLineWidth);
		paint.setPathEffect(axisLeft.gridDash == null ? null : new DashPathEffect(axisLeft.gridDash, 0));
		for (int i = 0; axisLeft.enabled && i <= Math.max(axisLeft.labelCount, 1); i++) {
			float yv = top() + (bottom() - top()) * i / Math.max(axisLeft.labelCount, 1);
			canvas.drawLine(left(), yv, right(), yv, paint);
		}
		for (LimitLine line : axisLeft.limitLines) {
			paint.setColor(line.lineColor);
			paint.setStrokeWidth(line.lineWidth);
			canvas.drawLine(left(), y(line.limit, range), right(), y(line.limit, range), paint);
		}
		paint.setPathEffect(null);
		for (LineDataSet set : data.dataSets) {
			Path path = new Path();
			for (int i = 0; i < set.entries.size(); i++) {
				Entry e = set.entries.get(i);
				if (i == 0) {
					path.moveTo(x(e.getXIndex()), y(e.getVal(), range));
				} else {
					path.lineTo(x(e.getXIndex()), y(e.getVal(), range));
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.color);
			paint.setStrokeWidth(set.lineWidth);
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.FILL);
			for (int i = 0; i < set.entries.size(); i++) {
				Entry e = set.entries.get(i);
				paint.setColor(set.circleColors.isEmpty() ? set.color : set.circleColors.get(i % set.circleColors.size()));
				canvas.drawCircle(x(e.getXIndex()), y(e.getVal(), range), set.circleSize, paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(20f);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(xAxis.textColor);
		for (int i = 0; xAxis.enabled && i < data.xVals.size(); i++) {
			String label = data.xVals.get(i) == null ? "" : data.xVals.get(i);
			String[] lines = label.split("\n");
			for (int l = 0; l < lines.length; l++) {
				canvas.drawText(lines[l], x(i), bottom() + 22 + l * 22, paint);
			}
		}
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setColor(axisLeft.textColor);
		for (int i = 0; axisLeft.enabled && i <= Math.max(axisLeft.labelCount, 1); i++) {
			float v = range[0] + (range[1] - range[0]) * i / Math.max(axisLeft.labelCount, 1);
			canvas.drawText(axisLeft.valueFormatter.getFormattedValue(v), left() - 6, y(v, range) + 7, paint);
		}
		paint.setColor(descriptionColor);
		paint.setTextSize(descriptionTextSize);
		canvas.drawText(description == null ? "" : description, descriptionX >= 0 ? descriptionX : getWidth() - 10,
				descriptionY >= 0 ? descriptionY : getHeight() - 10, paint);
		if (markerView != null && highlighted >= 0 && highlightedSet < data.dataSets.size()) {
			for (Entry e : data.dataSets.get(highlightedSet).entries) {
				if (e.getXIndex() == highlighted) {
					markerView.refreshContent(e, highlightedSet);
					markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
					canvas.save();
					canvas.translate(x(e.getXIndex()) + markerView.getXOffset(), y(e.getVal(), range) + markerView.getYOffset());
					markerView.draw(canvas);
					canvas.restore();
				}
			}
		}
	}

	/** A tap highlights the nearest x index of the first line. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || empty()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && highlightEnabled) {
			int n = Math.max(data.xVals.size() - 1, 1);
			highlighted = Math.round((event.getX() - left()) / (right() - left()) * n);
			highlightedSet = 0;
			invalidate();
			performClick();
		}
		return true;
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}
}
