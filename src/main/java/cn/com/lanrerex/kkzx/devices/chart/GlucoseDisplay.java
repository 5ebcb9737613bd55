/*
 * Maps a glucose reading to a gauge angle, a trend level symbol and a drip icon, using thresholds
 * 3.9 and 6.1 when morning is true and 5.6 and 7.8 otherwise. Readings below the low threshold
 * span 0 to 40 degrees, and the normal band spans 40 to 160 across its 2.2-wide range. Higher
 * readings climb slowly from 160 and are capped at 170.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.enums.TrendDirection;

public class GlucoseDisplay {
	
	public static void applyLevel(float glucose, boolean morning, GlucoseDisplayState state) {
		// 餐前
		if (morning) {
			if (glucose < 3.9f) {
				state.setDegree((int)(glucose*40/3.9f));
				state.setColor("");
				state.setLevel(TrendDirection.LOW.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_blue);
				state.setTips("");
			} else if (glucose <= 6.1f) {
				// Example: 5.0 gives 40 + (1.1 * 120 / 2.2) = 100.
				state.setDegree(40 + (int)((glucose - 3.9f)*120/2.2f) );
				state.setColor("");
				state.setLevel(TrendDirection.NORMAL.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_green);
				state.setTips("");
			} else {
				// The cap is reached near 18.05, where the added term reaches 10.
				state.setDegree(160 + (int)((glucose - 6.1f)*20/23.9f));
				state.setColor("");
				state.setLevel(TrendDirection.HIGH.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_red);
				state.setTips("");
			}
			
		} else {
			// 餐后
			if (glucose < 5.6f) {
				state.setDegree((int)(glucose*40/5.6f));
				state.setColor("");
				state.setLevel(TrendDirection.LOW.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_blue);
				state.setTips("");
			} else if (glucose <= 7.8f) {
				state.setDegree(40 + (int)((glucose - 5.6f)*120/2.2f) );
				state.setColor("");
				state.setLevel(TrendDirection.NORMAL.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_green);
				state.setTips("");
			} else {
				state.setDegree(160 + (int)((glucose - 7.8f)*20/22.2f));
				state.setColor("");
				state.setLevel(TrendDirection.HIGH.getSymbol());
				state.setIcon(R.drawable.device_icon_drip_red);
				state.setTips("");
			}
		}
		// 最大170度
		if(state.getDegree()>170) {
			state.setDegree(170);
		}
	}

	/**
	 * Output of applyLevel; its fields keep their default values until applyLevel runs.
	 */
	public static class GlucoseDisplayState {
		private int degree;
		private String color;
		private String tips;
		private String level;
		private int icon;
		
		public String getTips() {return tips;}
		public void setTips(String tips) {this.tips = tips;}
		public int getIcon() {return icon;}
		public void setIcon(int icon) {this.icon = icon;}
		public String getLevel() {return level;}
		public void setLevel(String level) {this.level = level;}
		public int getDegree() {return degree;}
		public void setDegree(int degree) {this.degree = degree;}
		public String getColor() {return color;}
		public void setColor(String color) {this.color = color;}
	}
}
