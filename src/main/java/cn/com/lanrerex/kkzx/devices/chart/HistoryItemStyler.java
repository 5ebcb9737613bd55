/*
 * Restyles a history-list divider view for one of two nesting levels. A first-level divider is
 * 10dp tall with a 10dp bottom margin and a drawable background; a second-level divider is 1dp
 * tall with no margins and a flat color.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.devices.R;

public class HistoryItemStyler {

	public static void styleHistoryItem(Context context, View itemView, boolean isFirstLevel) {
		// setBackground exists only from API 16 (Jelly Bean), so older releases need the
		// deprecated setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			itemView.setBackground(null);
		} else {
			itemView.setBackgroundDrawable(null);
		}
		itemView.setVisibility(View.VISIBLE);
		if (isFirstLevel) { // 第一级
			// The cast requires the view's parent to be a LinearLayout; any other parent makes it
			// throw ClassCastException.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();//分割线, 同一级
			params.height = DisplayUtils.dpToPx(context, 10f);
			params.setMargins(0, 0, 0, DisplayUtils.dpToPx(context, 10f));
			itemView.setPadding(0, 0, 0, 0);
			itemView.setBackgroundResource(R.drawable.device_shape_blood_pressure_history_item_below);
		} else { //第二级
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();//分割线, 同一级
			params.height = DisplayUtils.dpToPx(context, 1f);
			params.setMargins(0, 0, 0, 0);
			itemView.setPadding(0, 0, 0, 0);
			itemView.setBackgroundColor(Color.parseColor(""));
		}
		itemView.invalidate();
	}
}
