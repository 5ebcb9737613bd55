/*
 * Maps a systolic value h and a diastolic value l to a gauge angle of up to 170 and a level from 1
 * to 6, and writes both into a DegreeColor the caller supplies. The branches run from the highest
 * level down and test h before l at each level, so the worse of the two readings decides the
 * level. Within a level the angle rises linearly from that level's base.
 */
package cn.com.lanrerex.kkzx.devices.chart;

public class BloodPressureColor {

	/**
	 * Example: h=150, l=85 misses the level 6 and level 5 tests and matches h >= 140, giving 118 +
	 * (10 / 20) * 17 = 126.5, which is truncated to 126 at level 4.
	 */
	public static void classify(int h, int l, DegreeColor degreeColor) {
		String origin = "";
		String color = "";
		int level = 6;
		int degree = 0;
		float base = 0;
		if (h >= 180) {
			origin = "";
			color = "";
			level = 6;
			base = 161;
			base += ((h - 180) * 1.0f / 20) * 14;
			// Only level 6 is clamped, because its readings have no upper bound: h=200 gives 161 +
			// 14 = 175, which is stored as 170.
			degree = (int) (base > 170? 170:base);
			
		} else if (l >= 110) {
			origin = "";
			color = "";
			level = 6;
			base = 161;
			base += ((l - 110) * 1.0f / 10) * 14;
			degree = (int) (base > 170? 170:base);
			
		} else if (h >= 160) {
			origin = "";
			color = "";
			level = 5;
			base = 141;
			base += ((h - 160) * 1.0f / 20) * 14;// 20才进一级
			degree = (int) base;
			
		} else if (l >= 100) {
			origin = "";
			color = "";
			level = 5;
			base = 141;
			base += ((l - 100) * 1.0f / 10) * 14;
			degree = (int) base;
			
		} else if (h >= 140) {
			origin = "";
			color = "";
			level = 4;
			base = 118;
			base += ((h - 140) * 1.0f / 20) * 17;
			degree = (int) base;
			
		} else if (l >= 90) {
			origin = "";
			color = "";
			level = 4;
			base = 118;
			base += ((l - 90) * 1.0f / 10) * 17;
			degree = (int) base;
			
		} else if (h >= 120) {
			origin = "";
			color = "";
			level = 3;
			base = 87;
			base += ((h - 120) * 1.0f / 20) * 25;
			degree = (int) base;
			
		} else if (l >= 80) {
			origin = "";
			color = "";
			level = 3;
			base = 87;
			base += ((l - 80) * 1.0f / 10) * 25;
			degree = (int) base;
			
		}else if (h < 90) {
			origin = "";
			color = "";
			level = 1;
			base = 8;//偏离8
			base += (h * 1.0f / 90) * 23;
			degree = (int) base;
			
		}else if (l < 60) {
			origin = "";
			color = "";
			level = 1;
			base = 8;//偏离8
			base += (l * 1.0f / 60) * 23;
			degree = (int) base;
			
		}else {
			origin = "";
			color = "";
			level = 2;
			degree = (int) (h < 120 ? (34 + ((h-90)*1.0f/30)*47):(34 + ((l-60)*1.0f/20)*47));
			
		}
		
		degreeColor.setDegree(degree);
		degreeColor.setColor(color);
		degreeColor.setTips(origin);
		degreeColor.setLevel(level);
	}

	/**
	 * Result holder; degree stays -1 until classify writes it.
	 */
	public static class DegreeColor {
		int degree = -1;
		String color = "";
		String tips = "";
		int level;
		public int getLevel() {return level;}
		public void setLevel(int level) {this.level = level;}
		public String getTips() {return tips;}
		public void setTips(String tips) {this.tips = tips;}
		public int getDegree() {
			return degree;
		}

		public void setDegree(int degree) {
			this.degree = degree;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		@Override
		public String toString() {
			return "DegreeColor [degree=" + degree + ", color=" + color
					+ ", tips=" + tips + "]";
		}
		
		
	}
}
