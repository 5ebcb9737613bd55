package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * 定制图表自定义标示视图
 */
public class ChartValueMarkerView extends com.github.mikephil.charting.components.MarkerView {

	private TextView tvContent = (TextView) findViewById(R.id.tvContent);
	/** 显示小数位数 **/
	private int decimalDigits;

	public ChartValueMarkerView(Context context, int layoutResource,
			int decimalDigits) {
		super(context, layoutResource);
		// Sets how many decimal places the marker text shows.
		this.decimalDigits = decimalDigits;
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(com.github.mikephil.charting.data.Entry e, int highlightIndex) {
		// The value formatted depends on the entry type; both paths use the same digits.
		if (e instanceof com.github.mikephil.charting.data.CandleEntry) {

			com.github.mikephil.charting.data.CandleEntry ce = (com.github.mikephil.charting.data.CandleEntry) e;
			tvContent.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(ce.getHigh(), decimalDigits, true));
		} else {

			tvContent.setText("" + com.github.mikephil.charting.utils.Utils.formatNumber(e.getVal(), decimalDigits, true));
		}
	}

	@Override
	public int getXOffset() {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// this will cause the marker-view to be above the selected value
		return -getHeight();
	}
}
