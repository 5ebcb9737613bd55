package cn.com.lanrerex.patient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 报告分析图表用的数据处理：日期、最大最小值、小数位数、单位。
 */
public class DataUtils {
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	/** 取出文字中的第一个数（如 "5.6↑" 得 "5.6"）；没有数时返回 ""。 */
	public static String extractNumber(String text) {
		if (text == null) return "";
		Matcher m = NUMBER.matcher(text);
		return m.find() ? m.group() : "";
	}

	/** 参考范围含数字时才可作数值范围（"阴性" 之类返回 false）。 */
	public static boolean isReferenceRange(String text) {
		return text != null && NUMBER.matcher(text).find();
	}

	/** 解析 yyyy-MM-dd（可带时间，T 或空格分隔）；无法解析时返回 1970-01-01。 */
	public static Date parseDate(String text) {
		if (text != null) {
			String s = text.replace('T', ' ').trim();
			String[] patterns = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd" };
			for (String pattern : patterns) {
				try {
					SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
					format.setLenient(false);
					return format.parse(s);
				} catch (ParseException e) {
					// 试下一个格式
				}
			}
		}
		return new Date(0L);
	}

	public static double getMax(List<Double> values) {
		double max = -Double.MAX_VALUE;
		for (Double v : values) {
			if (v != null && v > max) max = v;
		}
		return values.isEmpty() ? 0 : max;
	}

	public static double getMin(List<Double> values) {
		double min = Double.MAX_VALUE;
		for (Double v : values) {
			if (v != null && v < min) min = v;
		}
		return values.isEmpty() ? 0 : min;
	}

	public static double maxValue(List<Double> values) {
		return getMax(values);
	}

	public static double minValue(List<Double> values) {
		return getMin(values);
	}

	/** 各值中最多的小数位数。 */
	public static int maxDecimalPlaces(List<Double> values) {
		int places = 0;
		for (Double v : values) {
			if (v == null) continue;
			String s = java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
			int dot = s.indexOf('.');
			if (dot >= 0) places = Math.max(places, s.length() - dot - 1);
		}
		return places;
	}

	/** 出现最多的非空单位。 */
	public static String pickUnit(List<String> units) {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		String best = "";
		int bestCount = 0;
		for (String u : units) {
			if (u == null || u.trim().length() == 0) continue;
			Integer c = counts.get(u);
			c = c == null ? 1 : c + 1;
			counts.put(u, c);
			if (c > bestCount) {
				best = u;
				bestCount = c;
			}
		}
		return best;
	}
}
