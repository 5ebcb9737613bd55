/*
 * Converts between dash-separated date text, ISO-style text with a T, compact yyyyMM and yyyyMMdd
 * keys, millisecond timestamps, Date and Calendar. Several parsers choose their pattern from the
 * input's length, and parse errors are generally caught, printed and turned into an empty string,
 * null or the current time. calendarFromKey, normalizeDateKey and getTodayString also write the
 * static year, month and day fields, which every caller shares and which keep the values of the
 * last such call.
 */
package cn.com.lanrerex.patient.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtil {

	/** 去掉"T"后格式化为 yyyy-MM-dd */
	public  static String normalizeIsoDate(String dateString) {
		String retString = "";
		try {
			if (!TextUtils.isEmpty(dateString)) {
				dateString = dateString.replace("T", " ");
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sdf.parse(dateString);
				retString = sdf.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retString;
	}
	/** 如 2016-08-22 */
	public  static String formatDate(Date date) {
		String retString = "";
		try {
			if(date!=null){
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				retString = sdf.format(date);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retString;
	}
	

	/**将 2016-08-22T09:14:04 转化为 2016-08-22 09:14:04*/
	public static String normalizeDateTime(String dateString) {
		String retString = "";
		// ---------------------2014-07-18T17:10:52-------------------------//
		try {
			if (!TextUtils.isEmpty(dateString)) {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				dateString = dateString.replace("T", " ").replace("/", "-");
				SimpleDateFormat inputSdf = null;
				// String length picks the input pattern: 10, 13, 16 or 19 characters match date,
				// hour, minute or second precision, and any other length parses only the date. For
				// example "2016/8/22 9:14" has 14 characters and becomes "2016-08-22 00:00:00".
				if (dateString.length() == "yyyy-MM-dd".length()) {
					inputSdf = new SimpleDateFormat("yyyy-MM-dd");
				} else if (dateString.length() == "yyyy-MM-dd HH".length()) {
					inputSdf = new SimpleDateFormat("yyyy-MM-dd HH");
				} else if (dateString.length() == "yyyy-MM-dd HH:mm".length()) {
					inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				} else if (dateString.length() == "yyyy-MM-dd HH:mm:ss"
						.length()) {
					inputSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				} else {
					inputSdf = new SimpleDateFormat("yyyy-MM-dd");
				}
				Date inputDate = inputSdf.parse(dateString);
				retString = sdf.format(inputDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retString;
	}

	/** 以字符串存的毫秒时间戳（如报告的 SCSJ）；不是数字时原样返回，空时返回 ""。 */
	public static String formatTimestamp(String timestamp) {
		if (timestamp == null || timestamp.trim().length() == 0) {
			return "";
		}
		try {
			return formatTimestamp(Long.parseLong(timestamp.trim()));
		} catch (NumberFormatException e) {
			return timestamp;
		}
	}

	/**
	 * Formatted in the device's default time zone.
	 */
	public static String formatTimestamp(long timestamp) {
		// 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss
		String retString = "";
		try {
			Date date = new Date(timestamp);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			retString = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retString;
	}

	/**
	 * Uses the same length rule as normalizeDateTime but returns the Date itself, or null on empty
	 * or unparseable input.
	 */
	public static Date parseFlexibleDate(String input) {
	    try {
	        if (TextUtils.isEmpty(input)) {
	            return null;
	        }
	        input = input.replace("T", " ").replace("/", "-");
	        SimpleDateFormat fmt;
	        if (input.length() == "yyyy-MM-dd".length()) {
	            fmt = new SimpleDateFormat("yyyy-MM-dd");
	        } else if (input.length() == "yyyy-MM-dd HH".length()) {
	            fmt = new SimpleDateFormat("yyyy-MM-dd HH");
	        } else if (input.length() == "yyyy-MM-dd HH:mm".length()) {
	            fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	        } else if (input.length() == "yyyy-MM-dd HH:mm:ss".length()) {
	            fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        } else {
	            fmt = new SimpleDateFormat("yyyy-MM-dd");
	        }
	        return fmt.parse(input);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	/** 去掉时分秒*/
	public static String normalizeDay(String dateString) {
		String retString = "";
		if (!TextUtils.isEmpty(dateString)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date inputDate = sdf.parse(dateString);
				retString = sdf.format(inputDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return retString;
	}

	/**
	 * Same parse and output as normalizeDay.
	 */
	public static String normalizeDate(String dateString) {
		String retString = "";
		if (!TextUtils.isEmpty(dateString)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date inputDate = sdf.parse(dateString);
				retString = sdf.format(inputDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return retString;
	}

	/** 计算年月 如"2015-12-23T11:11:11" */
	@Deprecated
	private static String toYearMonthKey(String dateString) {
		String retString = "";
		if (!TextUtils.isEmpty(dateString)) {
			try {
				Calendar c = parseToCalendar(dateString);
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				if (month < 10) {
					retString = new StringBuilder().append(year).append("0")
							.append(month).toString();
				} else {
					retString = new StringBuilder().append(year).append(month)
							.toString();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retString;
	}

	/**
	* @Description: compact date format(20171019)
	*/
	public static String formatCompactDate(Date date) {
		String retString = "";
		if (date != null) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				retString = sdf.format(date);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retString;
	}

	/** 解析返回的日期 失败时默认日期是1900年01月01日 */
	public static String extractDateKey(ConsultantLoginResult re) {
		String defaultKey = "19000101";
		try {
			// For example, "2016-08-22T09:14:04" gives "20160822". A null re, a null registerTime or a
			// string shorter than 10 characters throws here and keeps the default.
			defaultKey = re.registerTime.substring(0, 10).replace("-", "");
		} catch (Exception e) {
		}
		return defaultKey;
	}

	/**
	 * Parses and reformats a yyyyMM value; the lenient parser rolls "201613" over to "201701".
	 */
	public static String toYearMonth(String YYCF_ContractDate) {
	    String retString = "";
	    if (!TextUtils.isEmpty(YYCF_ContractDate)) {
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
	        try {
	            Date inputDate = sdf.parse(YYCF_ContractDate);
	            retString = sdf.format(inputDate);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	    }
	    return retString;
	}

	/**
	 * check is read by parseToCalendar and MIN_DATE by calendarFromKey, which accepts only six- or
	 * eight-digit keys and otherwise uses the current time. Returns 1 for the same year when
	 * check's month is not earlier, the year difference when check's year is later, else 0. For
	 * example, "2018-03-01" against "201605" gives 2.
	 */
	public static int yearDiff(String check, String MIN_DATE) {
		int diff = 0;
		Calendar c = parseToCalendar(check);
		int checkYear = c.get(Calendar.YEAR);
		int checkMonth = c.get(Calendar.MONTH);

		Calendar c2 = calendarFromKey(MIN_DATE);
		int miniYear = c2.get(Calendar.YEAR);
		int miniMonth = c2.get(Calendar.MONTH);

		if (checkYear == miniYear) {
			if (checkMonth >= miniMonth) {
				return 1;
			}
		} else {
			if (checkYear > miniYear) {
				miniYear = checkYear - miniYear;
				return miniYear;
			}
		}
		return diff;
	}

	/**
	 * Packs numbers into a key: (2016, 8, 0) gives "201608" and (2016, 8, 9) gives "20160809"; a
	 * year or month of 0 or less gives an empty string.
	 */
	public String toDateKey(int year, int month, int day) {
		if (year > 0 && month > 0) {
			if (day == 0) {
				return Integer.toString(year * 100 + month);
			} else {
				return Integer.toString(year * 10000 + month * 100 + day);
			}
		}
		return "";
	}

	/**
	 * Written by calendarFromKey, normalizeDateKey and getTodayString, holding the one-based month
	 * and the day of whichever ran last; day is 0 after a six-digit key.
	 */
	public static int year;
	public static int month;
	public static int day;

	/**
	 * Six digits mean the first of that month and eight digits that exact day; for "20160822" the
	 * divisions give day 22, month 8 and year 2016. Empty input, other lengths and failures give
	 * the current time.
	 */
	public static Calendar calendarFromKey(String dateKey) {
		Calendar cal = Calendar.getInstance();
		try {
			if (!TextUtils.isEmpty(dateKey)) {
				if (dateKey.length() == 6) {
					int temp = Integer.valueOf(dateKey);
					year = temp / 100;
					month = temp % 100;
					day = 0;
					String _date = formatYmd(year, month, 1);
					cal = parseToCalendar(_date);
				} else if (dateKey.length() == 8) {
					int temp = Integer.valueOf(dateKey);
					day = temp % 100;
					temp /= 100;
					month = temp % 100;
					temp /= 100;
					year = temp;
					String _date = formatYmd(year, month, day);
					cal = parseToCalendar(_date);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cal;
	}

	/**
	 * A six-digit key keeps day 0, so "201608" gives "2016-08-00"; empty, other lengths and
	 * non-numeric keys give today's date.
	 */
	public static String normalizeDateKey(String dateKey) {
		String dateString = "";
		try {
			if (TextUtils.isEmpty(dateKey)) {
				dateString = getTodayString();
			} else if (dateKey.length() == 6) {
				int temp = Integer.valueOf(dateKey);
				year = temp / 100;
				month = temp % 100;
				day = 0;
				dateString = formatYmd(year, month, day);
			} else if (dateKey.length() == 8) {
				int temp = Integer.valueOf(dateKey);
				day = temp % 100;
				temp /= 100;
				month = temp % 100;
				temp /= 100;
				year = temp;
				dateString = formatYmd(year, month, day);
			} else {
				dateString = getTodayString();
			}
		} catch (Exception e) {
			dateString = getTodayString();
		}
		return dateString;
	}

	public static String getTodayString() {
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		return formatYmd(year, month, day);
	}

	/**
	 * %02d pads each part to at least two digits: (2016, 8, 2) gives "2016-08-02".
	 */
	public static String formatYmd(int year, int month, int day) {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("%02d", year)).append("-");
		sb.append(String.format("%02d", month)).append("-");
		sb.append(String.format("%02d", day));
		return sb.toString();
	}
	
	/**------------------------相关于转换的相关方法-------------------------------*/
	public static Date parseDateWithLog(String date){
		DebugLog.printLong("转换前类型为："+date.getClass());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = null;
		try {
			d = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		DebugLog.printLong("转换后类型为："+(d != null ? d.getClass() : null));
		return d;
	}
	
	/**
	 * Six- and eight-digit keys are turned into dash text first; other strings go straight to a
	 * yyyy-MM-dd parse. A ParseException leaves the current time, but a non-numeric six- or
	 * eight-character key throws NumberFormatException to the caller.
	 */
	public static Calendar parseToCalendar(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			if (!TextUtils.isEmpty(date)) {
				if (date.length() == 6) {
					int temp = Integer.valueOf(date);
					// These locals shadow the static fields, so this method leaves year, month and
					// day untouched.
					int month = temp % 100;
					temp /= 100;
					int year = temp;
					date = formatYmd(year, month, 1);
				} else if (date.length() == 8) {
					int temp = Integer.valueOf(date);
					int day = temp % 100;
					temp /= 100;
					int month = temp % 100;
					temp /= 100;
					int year = temp;
					date = formatYmd(year, month, day);
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				calendar.setTime(sdf.parse(date));
			}
		} catch (ParseException e) {
			e.printStackTrace();
			DebugLog.printLong("字符串转化成日历对象失败: " + e.toString());
		}
		return calendar;
	}
	
	/**
	 * A null date throws NullPointerException at the first log line.
	 */
	public static String formatDateWithLog(Date date){
		DebugLog.printLong("转换前类型为："+date.getClass());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String Date = sdf.format(date);
		DebugLog.printLong("转换后类型为："+Date.getClass());
		return Date;
	}
	
	public static Calendar toCalendar(Date date){
		DebugLog.printLong("转换前类型为："+date.getClass());
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		DebugLog.printLong("转换后类型为："+calendar.getClass());
		return calendar;
	}
	
	public static Date toDate(Calendar calendar){
		DebugLog.printLong("转换前类型为："+calendar.getClass());
		Date date=calendar.getTime();
		DebugLog.printLong("转换后类型为："+date.getClass());
		return date;
	}
	
	/**--------------------------比较日期---------------------------------------*/
	public static int compareToToday(int year,int month,int day){
		Calendar today=Calendar.getInstance();
		int tyear=today.get(Calendar.YEAR);
		int tmonth=today.get(Calendar.MONTH)+1;
		int tday=today.get(Calendar.DAY_OF_MONTH);
		int thour=today.get(Calendar.HOUR_OF_DAY);
		int tminute=today.get(Calendar.MINUTE);
		int tsecond=today.get(Calendar.SECOND);
		// Callers pass a one-based month, and both sides convert it to the zero-based field.
		today.set(tyear, tmonth - 1, tday,thour,tminute,tsecond);
		today.set(Calendar.MILLISECOND, 0);
		Calendar selected=Calendar.getInstance();
		selected.set(year, month - 1,day,thour,tminute,tsecond);
		selected.set(Calendar.MILLISECOND, 0);
		int result=today.compareTo(selected);
		return result;
	}
}
