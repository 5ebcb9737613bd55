/*
 * Weekday and time helpers for repeating reminders: mapping Chinese weekday names and Calendar day
 * numbers to a Monday-1 through Sunday-7 scale, finding the next chosen weekday, and computing the
 * earliest upcoming alarm moment from space-separated day numbers. The two public static maps are
 * refilled by the methods that read them.
 */
package cn.com.lanrerex.kkzx.zice.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *  提醒事项日期相关的工具类
 *
 */
public class WeekAlarmUtils {
	public static Map<String, Integer> CHINESE_WEEKDAY_MAP = new HashMap<String, Integer>();

	public static void initChineseWeekdayMap() {
		CHINESE_WEEKDAY_MAP.put("星期一", 1);
		CHINESE_WEEKDAY_MAP.put("星期二", 2);
		CHINESE_WEEKDAY_MAP.put("星期三", 3);
		CHINESE_WEEKDAY_MAP.put("星期四", 4);
		CHINESE_WEEKDAY_MAP.put("星期五", 5);
		CHINESE_WEEKDAY_MAP.put("星期六", 6);
		CHINESE_WEEKDAY_MAP.put("星期日", 7);
		CHINESE_WEEKDAY_MAP.put("无重复", 0);
	}
	
	/**
	 * 根据中文描述获取对应星期的下角标（seven days）
	 */
	public static int getChineseWeekdayIndex(String chineseWdName) {
		// Refilled on each call so callers need no separate init; re-putting the same keys keeps
		// it at eight entries.
		initChineseWeekdayMap();

		if (chineseWdName != null) {
			Integer weekDayIndex = CHINESE_WEEKDAY_MAP.get(chineseWdName);
			return weekDayIndex != null ? weekDayIndex : 0;
		} else {
			return 0;
		}
	}

	/**
	 * 获取当前时间
	 * @return [0] = "yyyy-MM-dd"; [1] = "HH:mm:ss";
	 */
	public static String[] splitNowDateTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String allDateTime = sdf.format(d);
		// The pattern is fixed width, so characters 0-9 are the date, index 10 is the space and
		// index 11 onward is the time.
		String[] dateTime = new String[] { allDateTime.substring(0, 10),
				allDateTime.substring(11, allDateTime.length()) };

		return dateTime;
	}

	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * <b>判断</b>传入的（未来）时间是否<b>大于等于</b>当前系统时间。
	 * @param time 毫秒时间
	 * @return  true 大于等于; false not
	 */
	public static boolean isFutureTime(long time) {
		return time >= nowMillis();
	}

	/**
	 * 将天数转换为对应的毫秒数
	 * <p>
	 * 1 day = 24 * 60 * 60 * 1000 millis
	 * @param days 天数
	 * @return 毫秒数
	 */
	public static long daysToMillis(int days) {
		// 24L makes the product long: 30 days is 2,592,000,000 ms, which would overflow int.
		return days * 24L * 60 * 60 * 1000;
	}
	
	/* ---------------计算重复事件的时间 begin-----------------*/
	/**
	 * 计算从当前星期到计划星期相差的天数
	 * @param _today 当前星期
	 * @param _destDay 计划星期
	 * @return 相差天数 0 - 6
	 */
	public static int weekdayDistance(int _today, int _destDay) {
		int weekdayDistance = 0;
		// Counts forward with wraparound, giving 0-6 for inputs 1-7: today 5 and target 2 gives 7
		// - 3 = 4.
		if (_destDay > _today) {
			weekdayDistance = _destDay - _today;
		} else {
			if(_destDay == _today) {
				weekdayDistance = 0;
			} else {
				weekdayDistance = 7 - (_today - _destDay);
			}
		}

		return weekdayDistance;
	}

	/*-----------------------计算本周（今天）----------------------- */

	public static Map<String, Integer> WEEK_NUMBER_MAP = new HashMap<String, Integer>();

	public static void initWeekNumberMap() {
		// Keys are Calendar.DAY_OF_WEEK values as strings, where Sunday is 1; values shift them to
		// Monday 1 through Sunday 7.
		WEEK_NUMBER_MAP.put("1", 7);
		WEEK_NUMBER_MAP.put("2", 1);
		WEEK_NUMBER_MAP.put("3", 2);
		WEEK_NUMBER_MAP.put("4", 3);
		WEEK_NUMBER_MAP.put("5", 4);
		WEEK_NUMBER_MAP.put("6", 5);
		WEEK_NUMBER_MAP.put("7", 6);
	}
	
	/***
	 * 返回今天是星期几（Calendar的星期日为1，此处转换为星期一为1、星期日为7）
	 * @return 1 - 7
	 */
	public static int getTodayWeekNumber(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		String dayOfWeek = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
		initWeekNumberMap();
		int weekNumber = 0;
		// DAY_OF_WEEK is always 1-7 and every one is a key, so the unboxed lookup never sees null
		// here.
		if (dayOfWeek != null && (weekNumber = WEEK_NUMBER_MAP.get(dayOfWeek)) != 0) return weekNumber;
		return 0;
	}
	
	/**
	 * 将中文星期解析为数字 1 - 7，无法识别时返回0
	 * @param _chinaDay 中文星期
	 * @return 1 - 7, 或0
	 */
	public static int parseChineseWeekday(String _chinaDay) {
		int _result = 0;
		if (_chinaDay.equals("星期一")) {
			_result = 1;
		} else if (_chinaDay.equals("星期二")) {
			_result = 2;
		} else if (_chinaDay.equals("星期三")) {
			_result = 3;
		} else if (_chinaDay.equals("星期四")) {
			_result = 4;

		} else if (_chinaDay.equals("星期五")) {
			_result = 5;
		} else if (_chinaDay.equals("星期六")) {
			_result = 6;
		} else if (_chinaDay.equals("星期日")) {
			_result = 7;
		}
		return _result;
	}

	/**
	 * 将中文星期解析为 数字天
	 * @param _chineseWeekdays 中文星期数组
	 * @return 数字星期数组
	 */
	public static int[] parseWeekdays(String[] _chineseWeekdays) {
		int[] _weekdays = new int[_chineseWeekdays.length];

		for (int i = 0; i < _chineseWeekdays.length; i++) {
			_weekdays[i] = parseChineseWeekday(_chineseWeekdays[i]);
		}

		return _weekdays;
	}

	/**
	 * 查找日期数组中，todyWeek下一个星期
	 * @param _weekdays 1 - 7
	 * @param _todyWeek 1 - 7
	 * @return 在有序的_weekdays里边，找到第一个大于等于_todyWeek的天；
	 * 如果没有找到，也就是说明_todyWeek大于_weekdays全部，则返回_weekdays的0角标
	 */
	public static int findNextAtLeast(int[] _weekdays, int _todyWeek) {
		int _next = 0;
		for (int i = 0; i < _weekdays.length; i++) {
			// Expects an ascending, non-empty array: {1,3,5} with today 4 gives 5, with today 6
			// nothing matches and it wraps to 1; an empty array throws at index 0.
			if (_weekdays[i] >= _todyWeek) {
				_next = _weekdays[i];
				break;
			}
		}

		if (_next == 0) {
			_next = _weekdays[0];
		}
		return _next;
	}
	
	/**
	 * 查找日期数组中，todyWeek下一个星期
	 * @param _weekdays 1 - 7
	 * @param _todyWeek 1 - 7
	 * @return 在有序的_weekdays里边，找到第一个大于_todyWeek的天；
	 * 如果没有找到，也就是说明_todyWeek大于等于_weekdays全部，则返回_weekdays的0角标
	 */
	public static int findNextAfter(int[] _weekdays, int _todyWeek) {
		int _next = 0;
		for (int i = 0; i < _weekdays.length; i++) {
			// Strictly greater, unlike findNextAtLeast: {1,3,5} with today 5 wraps to 1 instead of
			// returning 5.
			if (_weekdays[i] > _todyWeek) {
				_next = _weekdays[i];
				break;
			}
		}

		if (_next == 0) {
			_next = _weekdays[0];
		}
		return _next;
	}
	/**
	 * 计算最近一次提醒的时间
	 * @param strWeekdays 以空格分隔的星期数字
	 * @return 最近的提醒日期对应的毫秒数, 无法解析时为0
	 */
	public static long nextAlarmTime(String strWeekdays) {
		long time = 0;
		Calendar thatTime = Calendar.getInstance();
		long thatTimeInMillis = System.currentTimeMillis();
		
		long[] weekdays = parseDayNumbers(strWeekdays);
		
		if(weekdays != null){
			for (long eachWeekDay : weekdays) {
				// Input numbers count from 0 for Sunday, since Calendar's Sunday is 1; the current
				// time of day is kept.
				thatTime.set(Calendar.DAY_OF_WEEK, (int) eachWeekDay + 1);
				long planThatTimeMillis = thatTime.getTimeInMillis();
				// A moment not after now moves ahead one week (604,800,000 ms); because the
				// Calendar was read just before the clock, today's weekday always lands a week
				// later.
				if (planThatTimeMillis <= thatTimeInMillis) {
					planThatTimeMillis += 7 * 24 * 60 * 60 * 1000;
				}
				// 0 marks no candidate yet, so the first day is taken as is and later ones keep
				// the minimum.
				if (0 != time) {
					planThatTimeMillis = Math.min(planThatTimeMillis, time);
				}
				time = planThatTimeMillis;
			}
		}
		
		return time;
	}
	
	public static long[] parseDayNumbers(String strWeekdays) {
		long[] weekdays = null;
		
		try {
			String _strWeekdays[] = strWeekdays.split(" ");

			weekdays = new long[_strWeekdays.length];

			int i = 0;
			for (String s : _strWeekdays                       ) {
				// A non-numeric token, such as the empty one from a double space, throws and is
				// caught, leaving that slot and later ones at 0; a null string returns null.
				weekdays[i] = Long.valueOf(s);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return weekdays;
	}
	
	/* ---------------计算重复事件的时间 end-----------------*/

	/*-----------------------计算下次提醒定时器-----------------------*/
	/**
	 * 定时任务的请求码
	 */
	public static final int ALARM_REQUEST_CODE = 50;
	/**
	 * 提醒服务类的完整类名
	 */
	public static final String ALARM_SERVICE_CLASS = "cn.com.lanrerex.kkzx.zice.receiver.AlarmAlertService";
}
