/*
 * Static helpers that parse or format strings leniently. The number parsers remove spaces, log any
 * failure through DebugLog and fall back to zero. The tag helpers return null or an empty string
 * on error.
 */
package cn.com.lanrerex.patient.util;

import android.annotation.SuppressLint;

import cn.com.lanrerex.patient.common.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;

public final class ParseUtil {
	
	/**
	 * <p>功能：格式化时间：9:0 --> 09:00</p>
	 */
	public static final String formatHourMinute(String time) {
		try {
			// Pads a one-digit hour and turns a minute of exactly "0" into "00", so "9:5" becomes
			// "09:5". Null input, or input without ':', throws before time is reassigned and comes
			// back unchanged.
			String[] arr = time.split(":");
			if(arr[0].length() == 1)
				arr[0] = "0" + arr[0];
			if(arr[1].equals("0"))
				arr[1] = "00";
			time = arr[0] + ":" + arr[1];
		} catch (Exception e) {
			DebugLog.printLong("格式化时间出错");
			DebugLog.logException(e);
		}
		return time;
	}

	/**
	 * For example, " 1 2.50" gives "12.5" and "007" gives "7". Doubles of ten million or more come
	 * back in E notation, and an integer beyond int range gives "0".
	 */
	public static final String normalizeNumber(String input) {
		String result = "0";
		try {
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			if(input.contains(".")) {
				result = new StringBuilder().append(Double.parseDouble(input)).toString();
			} else {
				result = new StringBuilder().append(Integer.parseInt(input)).toString();
			}
		} catch (Exception e) {
			DebugLog.printLong("数据类型转换异常");
			DebugLog.logException(e);
		}
		return result;
	}

	public static int parseIntOrZero(String input) {
		int result = 0;
		try {
			// Only space characters are removed, so a tab or other whitespace makes the parse fail
			// and return 0, as null input does.
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			result = Integer.parseInt(input);
		} catch (Exception e) {
			DebugLog.printLong("数据类型转换异常Integer");
			DebugLog.logException(e);
		}
		return result;
	}
	
	/**
	 * <p>功能：不管double、int都转成int，出错时默认为0</p>
	 */
	public static int parseIntFlexible(String input) {
		// The int cast truncates toward zero ("3.9" → 3, "-3.9" → -3) and saturates at the int
		// limits for huge doubles.
		int result = 0;
		try {
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			if(input.contains(".")) {
				result = (int) Double.parseDouble(input);
			} else {
				result = Integer.parseInt(input);
			}
		} catch (Exception e) {
			DebugLog.printLong("不管double、int都转成int时出错");
			DebugLog.logException(e);
		}
		return result;
	}
	
	public static double parseDoubleOrZero(String input) {
		double result = 0.0;
		try {
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			result = Double.parseDouble(input);
		} catch (Exception e) {
			DebugLog.printLong("数据类型转换异常Double");
			DebugLog.logException(e);
		}
		return result;
	}

	public static final float parseFloatOrZero(String input) {
		float result = 0.0f;
		try {
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			result = Float.parseFloat(input);
		} catch (Exception e) {
			DebugLog.printLong("数字类型转换异常Float");
			DebugLog.logException(e);
		}
		return result;
	}

	public static String calculateAge(String birthday) {
		// birthday is read as a year number. An unparsable value counts as year 0, so the result
		// is the current year itself.
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		birthday = new StringBuilder()
				.append(thisYear - parseIntOrZero(birthday)).toString();
		return birthday;
	}

	public static final String formatMinutesAsClock(int totalMinutes) {

		// Hours are not wrapped at 24, so 1500 minutes gives "25:00" and 125 gives "02:05".
		int hour = totalMinutes / 60;
		int minute = totalMinutes % 60;

		StringBuilder temp = new StringBuilder();
		temp.append((hour > 9) ? hour : ("0" + hour))
				.append(":")
				.append((minute > 9) ? minute : ("0" + minute));
		return temp.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static final String currentTimestamp() {
		long systemTime = System.currentTimeMillis();
		return new SimpleDateFormat("yyyyMMddHHmmss")
				.format(new Date(systemTime));
	}

	public static final long parseLongOrZero(String input) {
		long result = 0l;
		try {
			if (input.contains(" ")) {
				input = input.replace(" ", "");
			}
			result = Long.parseLong(input);
		} catch (Exception e) {
			DebugLog.printLong("数字类型转换异常Long");
			DebugLog.logException(e);
		}
		return result;
	}

	/**
	 * 功能描述：将标签字符串进行解析,存放到一个有序的set集合中
	 */
	public static final LinkedHashSet<String> splitTagsToSet(String tags) {
		// Keeps first-seen order and drops repeats. split discards trailing empty strings, so
		// "a,,b," gives [a, , b]. Null input returns null.
		LinkedHashSet<String> result = null;
		try {
			DebugLog.printLong("解析标签字符串前：" + tags);
			result = new LinkedHashSet<String>();
			String[] items = tags.split(",");
			for (String item : items) {
				result.add(item);
			}
			DebugLog.printLong("解析标签字符串后：" + result);
		} catch (Exception e) {
			DebugLog.logException(e);
			DebugLog.printLong("解析标签字符串出错：" + tags);
			result = null;
		}
		return result;
	}

	/**
	 * 功能描述：将服务器返回的标签列表信息进行解析,拼装成用','分割的字符串
	 */
	public static final String parseTagValues(String tags) {
		// Keeps what follows the first '=' in each item, so "k1=a,k2=b" gives "a,b". An item
		// without '=' is kept whole because indexOf returns -1. Null input returns "".
		String result = "";
		try {
			DebugLog.printLong("解析服务器返回的标签字符串前：" + tags);
			String startIdentification = "=";
			String[] items = tags.split(",");
			for (String item : items) {
				int startIndex = item.indexOf(startIdentification);
				result += item.substring(startIndex + 1) + ",";
			}
			result = result.substring(0, result.length() - 1);
			DebugLog.printLong("解析服务器返回的标签字符串后：" + result);
		} catch (Exception e) {
			DebugLog.logException(e);
			DebugLog.printLong("解析服务器返回的标签字符串出错：" + tags);
			result = "";
		}
		return result;
	}
}
