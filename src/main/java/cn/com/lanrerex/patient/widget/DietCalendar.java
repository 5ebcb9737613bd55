/*
 * Draws a month calendar as a 6-by-7 grid of day cells under a weekday header, and slides between
 * months with animations on horizontal flings. Two identical pages are built once. Each month
 * change first switches currentPage to the hidden page, refills it through updateCells, then lets
 * ViewFlipper animate to it. updateCells fills leading cells from the previous month, then the
 * month's days, then the following month's days, and records a yyyy-MM-dd key and an in-month flag
 * for each cell in arrays shared by both pages. Marks stored by date key replace a day's
 * background, and a listener gets the new year and 1-based month after each slide.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 饮食日历
 */
public class DietCalendar extends ViewFlipper implements
		GestureDetector.OnGestureListener {

	// 常用颜色
	public static final int colorWhite = R.color.color_white;
	/**
	 * Like colorWhite, these hold color resource ids, not color values, so they go through
	 * getResources().getColor before use; colorGrey and colorTextGrey point at the same resource.
	 */
	public static final int colorLightBlue = R.color.bg_light_blue;
	public static final int colorGrey = R.color.color_B6B6B6;
	public static final int colorLightGrey = R.color.color_CCCCCC;
	public static final int colorTextGrey = R.color.color_B6B6B6;

	// 饮食日历左移动画
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	// 饮食日历右移动画
	private Animation slideRightIn;
	private Animation slideRightOut;

	/**
	 * Fed from dispatchTouchEvent and onTouchEvent; only its fling callback ever acts.
	 */
	private GestureDetector gestureDetector;

	// 第一页
	private LinearLayout pageFront;
	// 后续页
	private LinearLayout pageBack;

	// 当前显示的界面
	private LinearLayout currentPage;

	/**
	 * Six rows of seven always fit a month: at most six leading days plus 31 days is 37 cells,
	 * under the 42 available.
	 */
	private final int rowCount = 6;
	private final int columnCount = 7;
	/**
	 * Labels start on Sunday, matching Date.getDay() where 0 is Sunday, which updateCells uses as
	 * the column of the 1st.
	 */
	private String[] weekdayNames = new String[] { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Used only to pick the cell that gets the today background; a new value shows only at the
	 * next updateCells.
	 */
	private Date today = new Date();
	/**
	 * Full four-digit year and 0-based month (0 = January) of the shown month; monthStart is
	 * rebuilt from them on every change.
	 */
	private int year;
	private int month;
	// 日历当前月的第一天
	private Date monthStart;
	/**
	 * Base of the header row's bottom margin, read from a dimension each time a page is built.
	 */
	private float spacing;
	// 日历行列数据
	String[][] cellDates = new String[rowCount][columnCount];
	// 日期背景资源
	private Map<String, Integer> cellBackgrounds = new HashMap<String, Integer>();
	/**
	 * True for days of the shown month, false for neighbouring-month days; like cellDates it
	 * describes whichever page updateCells filled last.
	 */
	Boolean[][] cellInMonth = new Boolean[rowCount][columnCount];

	/**
	 * Null until set through setOnDietCalendarClickListener.
	 */
	OnDietCalendarClickListener dateClickListener = null;
	private OnDietCalendarDateChangedListener dateChangedListener = null;

	public DietCalendar(Context context) {
		super(context);
		init();
	}

	public DietCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Both pages must be built before updateCells, because getCell looks up cells inside
	 * currentPage and an empty page has none.
	 */
	private void init() {
		setBackgroundColor(getResources().getColor(colorWhite));
		gestureDetector = new GestureDetector(this);

		slideLeftIn = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_diet_calendar_push_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_diet_calendar_push_left_out);
		slideRightIn = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_diet_calendar_push_right_in);
		slideRightOut = AnimationUtils.loadAnimation(getContext(),
				R.anim.anim_diet_calendar_push_right_out);
		// All four slides run 400 ms, overriding the durations in the animation resources.
		slideLeftIn.setDuration(400);
		slideLeftOut.setDuration(400);
		slideRightIn.setDuration(400);
		slideRightOut.setDuration(400);

		pageFront = new LinearLayout(getContext());
		pageFront.setOrientation(LinearLayout.VERTICAL);
		pageFront.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		pageBack = new LinearLayout(getContext());
		pageBack.setOrientation(LinearLayout.VERTICAL);
		pageBack.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// The front page is filled and shown first; month changes then alternate between the two
		// pages.
		currentPage = pageFront;

		addView(pageFront);
		addView(pageBack);

		buildPage(pageFront);
		buildPage(pageBack);

		// Date.getYear counts from 1900, so adding 1900 gives the full year kept in the field, and
		// the Date constructor below takes the offset off again.
		@SuppressWarnings("deprecation")
		int y = today.getYear() + 1900;
		int m = today.getMonth();
		year = y;
		month = m;
		@SuppressWarnings("deprecation")
		Date d = new Date(y - 1900, m, 1);
		monthStart = d;

		updateCells();
	}

	/**
	 * Page layout is fixed: child 0 is the header row with weight 0.5 and child 1 is the grid with
	 * weight 7. getCell relies on the grid being child 1.
	 */
	private void buildPage(LinearLayout layout) {
		LinearLayout headerRow = new LinearLayout(getContext());
		headerRow.setBackgroundColor(getResources().getColor(colorLightBlue));
		headerRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0, 1f * 0.5f);

		spacing = getResources().getDimension(R.dimen.dip_00);
		// Bottom margin is 1.2 times the dip_00 dimension, truncated to whole pixels.
		headerLayoutParams.setMargins(0, 0, 0, (int) (spacing * 1.2));
		headerRow.setLayoutParams(headerLayoutParams);
		layout.addView(headerRow);

		for (int i = 0; i < 7; i++) {
			TextView headerView = new TextView(getContext());
			headerView.setPadding(0, (int) getResources().getDimension(
					R.dimen.dip_05), 0, (int) getResources().getDimension(
					R.dimen.dip_05));
			headerView.setGravity(Gravity.CENTER);
			headerView.setTextColor(getResources().getColor(colorGrey));
			headerView.setText(weekdayNames[i]);
			headerView.setLayoutParams(new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.FILL_PARENT, 1f));
			headerRow.addView(headerView);
		}

		LinearLayout cellLayout = new LinearLayout(getContext());
		cellLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0, 7f);
		cellLayout.setLayoutParams(cellLayoutParams);
		layout.addView(cellLayout);

		// Six equal-weight rows, each with seven equal-weight RelativeLayout cells; the TextView
		// for the day is added later, on the first updateCells.
		for (int i = 0; i < 6; i++) {
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, 0, 1f));
			cellLayout.addView(row);

			for (int j = 0; j < 7; j++) {
				RelativeLayout rl = new RelativeLayout(getContext());
				rl.setLayoutParams(new LinearLayout.LayoutParams(0,
						ViewGroup.LayoutParams.FILL_PARENT, 1f));
				row.addView(rl);
				// Each cell gets its own listener, created with this calendar.
				rl.setOnClickListener(new CalendarCellClickListener(this));
			}

		}
	}

	private void updateCells() {
		// 日历的第一天是星期几
		int mDietCalendarWeekDay = monthStart.getDay();
		// Years in this method follow the Date convention (offset by 1900) and months are 0-based,
		// as daysInMonth expects.
		DebugLog.printLong("mDietCalendarWeekDay: " + mDietCalendarWeekDay);
		// 本月下一个要填充的日期
		int mDietCalendarMonthFirstDay = 1;
		// 日历上这个月的最后一天是几号
		int mDietCalendarMonthLastDay = daysInMonth(monthStart.getYear(),
				monthStart.getMonth());
		DebugLog.printLong("Year: " + monthStart.getYear() + " Month: "
				+ monthStart.getMonth() + "mDietCalendarMonthLastDay: "
				+ mDietCalendarMonthLastDay);
		// 下个月的第一个显示的日期
		int mDietCalendarNextFirstDay = 1;

		// 日历卡片循环
		for (int r = 0; r < rowCount; r++) {
			for (int c = 0; c < columnCount; c++) {
				// Example: the 1st falls on a Wednesday (weekday 3) and the previous month has 31
				// days, so the start is 31 - 3 + 1 = 29 and cells (0,0) to (0,2) get 29, 30 and
				// 31. Setting c to 2 lets the loop's c++ go on at column 3, where the 1st goes. If
				// the 1st is a Sunday this branch is skipped and the 1st lands in (0,0).
				if (r == 0 && c == 0 && mDietCalendarWeekDay != 0) {// 1号不是星期天的时候
					// 计算上个月的最后一天是几号
					int month = 0;
					// These locals shadow the year and month fields and hold the previous month in
					// Date form.
					int year = 0;
					if (monthStart.getMonth() == 0) {// 如果月是1月，则年减去1
						month = 11;
						year = monthStart.getYear() - 1;
					} else {// 否则月是0-11月，月份减去1即可
						year = monthStart.getYear();
						month = monthStart.getMonth() - 1;
					}

					int daysInLastMonth = daysInMonth(year, month);
					DebugLog.printLong("上个月的最后一天是几号: "
							+ daysInLastMonth);

					// 1号是星期几，就给几
					int d = daysInLastMonth - mDietCalendarWeekDay + 1;
					DebugLog.printLong("第一个格子展示的是几号: " + d);
					// 开始填充格子
					for (int i = 0; i < mDietCalendarWeekDay; i++) {
						int day = d + i;
						DebugLog.printLong("上月显示的日期是: " + day);
						RelativeLayout rl = getCell(0, i);
						rl.setGravity(Gravity.CENTER);
						TextView tv;

						// The TextView is created on the first fill and reused after that, so a
						// cell holds at most one child.
						if (rl.getChildCount() > 0) {
							tv = (TextView) rl.getChildAt(0);
						} else {
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									(int) getResources().getDimension(
											R.dimen.dip_25), (int) getResources()
											.getDimension(R.dimen.dip_25));
							tv = new TextView(getContext());
							tv.setLayoutParams(params);
							tv.setGravity(Gravity.CENTER);
							tv.setPadding(
									(int) getResources().getDimension(
											R.dimen.dip_02),
									(int) getResources().getDimension(
											R.dimen.dip_02),
									(int) getResources().getDimension(
											R.dimen.dip_02),
									(int) getResources().getDimension(
											R.dimen.dip_02));
							rl.addView(tv);
						}

						// Neighbouring-month days show no number, but their date key is still
						// recorded in cellDates.
						tv.setText("");
						tv.setTextColor(getResources()
								.getColor(colorLightGrey));

						cellDates[0][i] = formatDate(new Date(year, month,
								day));

						cellInMonth[0][i] = false;

						// Only unmarked neighbouring-month cells have their background cleared; a
						// marked one keeps the background its reused TextView already has.
						if (cellBackgrounds.get(cellDates[0][i]) == null) {
							tv.setBackgroundColor(Color.TRANSPARENT);
						}
					}
					// 跳过已填充的上月格子
					c = mDietCalendarWeekDay - 1;
				} else {
					RelativeLayout rl = getCell(r, c);
					rl.setGravity(Gravity.CENTER);
					TextView tv;

					if (rl.getChildCount() > 0) {
						tv = (TextView) rl.getChildAt(0);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								(int) getResources().getDimension(
										R.dimen.dip_25), (int) getResources()
										.getDimension(R.dimen.dip_25));
						tv = new TextView(getContext());
						tv.setLayoutParams(params);
						tv.setGravity(Gravity.CENTER);
						tv.setPadding((int) getResources().getDimension(
								R.dimen.dip_02), (int) getResources()
								.getDimension(R.dimen.dip_02),
								(int) getResources().getDimension(
										R.dimen.dip_02), (int) getResources()
										.getDimension(R.dimen.dip_02));
						rl.addView(tv);
					}

					// mDietCalendarMonthFirstDay counts from 1 up to the month length; once it
					// passes that, the remaining cells switch to the next month.
					if (mDietCalendarMonthFirstDay <= mDietCalendarMonthLastDay) {// 如果还没有到月底

						cellDates[r][c] = formatDate(new Date(monthStart
								.getYear(), monthStart.getMonth(),
								mDietCalendarMonthFirstDay));
						cellInMonth[r][c] = true;
						tv.setText(Integer.toString(mDietCalendarMonthFirstDay));
						// Today gets the highlight drawable only when day, month and year all
						// match the shown month.
						if (today.getDate() == mDietCalendarMonthFirstDay
								&& today.getMonth() == monthStart.getMonth()
								&& today.getYear() == monthStart.getYear()) {
							tv.setTextColor(getResources()
									.getColor(colorTextGrey));
							tv.setBackgroundResource(R.drawable.imgv_diet_calendar_today_bg);
						} else {
							tv.setTextColor(getResources()
									.getColor(colorTextGrey));
							tv.setBackgroundColor(Color.TRANSPARENT);
						}
						// A mark overrides both the plain look and the today look: the stored
						// value is applied as a background resource, with white text.
						if (cellBackgrounds.get(cellDates[r][c]) != null) {
							tv.setTextColor(Color.WHITE);
							tv.setBackgroundResource(cellBackgrounds
									.get(cellDates[r][c]));
						}
						mDietCalendarMonthFirstDay++;
					} else {// 月末
						// December rolls into January of the next year; other months just add one.
						if (monthStart.getMonth() == 11) {// 月份从0-11，等于11的时候年+1，下标从零开始
							cellDates[r][c] = formatDate(new Date(monthStart
									.getYear() + 1, 0, mDietCalendarNextFirstDay));
						} else {// 月份从0-11，否则
							cellDates[r][c] = formatDate(new Date(monthStart
									.getYear(), monthStart.getMonth() + 1,
									mDietCalendarNextFirstDay));
						}
						cellInMonth[r][c] = false;

						tv.setText("");
						tv.setTextColor(getResources()
								.getColor(colorLightGrey));
						if (cellBackgrounds.get(cellDates[r][c]) == null) {
							tv.setBackgroundColor(Color.TRANSPARENT);
						}

						// Example: a 30-day month starting on Saturday uses 6 leading cells and 30
						// days, which leaves 42 - 36 = 6 trailing cells keyed 1 to 6 of the next
						// month.
						mDietCalendarNextFirstDay++;
					}
				}
			}
		}
	}

	/**
	 * Takes a full year and a 1-based month. It refills the current page in place, with no
	 * animation and no call to the date-changed listener.
	 */
	public void setYearMonth(int year, int month) {
		this.year = year;
		this.month = month - 1;
		Date d = new Date(this.year - 1900, this.month, 1);
		monthStart = d;
		updateCells();
	}

	/**
	 * currentPage must switch before updateCells so that the hidden page is the one refilled;
	 * showPrevious then animates to it. With exactly two children, showPrevious and showNext both
	 * land on the other page, so the toggle stays in step with the flipper.
	 */
	public synchronized void showPreviousMonth() {
		if (currentPage == pageFront) {
			currentPage = pageBack;
		} else {
			currentPage = pageFront;
		}

		setInAnimation(slideRightIn);
		setOutAnimation(slideRightOut);
		// January steps back to December of the previous year.
		if (this.month == 0) {
			this.month = 11;
			this.year = this.year - 1;
		} else {
			this.month = this.month - 1;
		}

		@SuppressWarnings("deprecation")
		Date d = new Date(this.year - 1900, this.month, 1);
		monthStart = d;
		updateCells();
		showPrevious();

		// 回调
		if (this.dateChangedListener != null) {
			// The listener gets the full year and a 1-based month.
			this.dateChangedListener.onDateChanged(this.year, this.month + 1);
		}

	}

	/**
	 * Mirrors showPreviousMonth with left-slide animations; December rolls over to January of the
	 * next year.
	 */
	public synchronized void showNextMonth() {

		if (currentPage == pageFront) {
			currentPage = pageBack;
		} else {
			currentPage = pageFront;
		}

		setInAnimation(slideLeftIn);
		setOutAnimation(slideLeftOut);
		if (this.month == 11) {
			this.month = 0;
			this.year = this.year + 1;
		} else {
			this.month = this.month + 1;
		}

		@SuppressWarnings("deprecation")
		Date d = new Date(this.year - 1900, this.month, 1);
		monthStart = d;

		updateCells();
		showNext();

		// 回调
		if (this.dateChangedListener != null) {
			this.dateChangedListener.onDateChanged(this.year, this.month + 1);
		}

	}

	/**
	 * Read from monthStart, so they describe the shown month: full year here, 1-based month below.
	 */
	public int getDietCalendarYear() {
		@SuppressWarnings("deprecation")
		int y = monthStart.getYear() + 1900;
		return y;
	}

	public int getDietCalendarMonth() {
		return monthStart.getMonth() + 1;
	}

	/**
	 * The value is stored under the date's yyyy-MM-dd key and later applied with
	 * setBackgroundResource, so it has to be a resource id, not a color value. A second mark on
	 * the same date replaces the first.
	 */
	public void markDate(Date date, int color) {
		markDateKey(formatDate(date), color);
	}

	/**
	 * The key has to match formatDate's zero-padded yyyy-MM-dd form or no cell will pick it up;
	 * each call refills the whole current page.
	 */
	public void markDateKey(String dateKey, int color) {
		cellBackgrounds.put(dateKey, color);
		updateCells();
	}

	/**
	 * Removes every mark and refills the page, so marked cells go back to their plain look.
	 */
	public void clearMarks() {
		cellBackgrounds.clear();
		updateCells();
	}

	/**
	 * year is Date-style (offset by 1900) and month is 0-based. clear() drops the current date
	 * first: if today were the 31st, setting February without it would roll into March and return
	 * 31.
	 */
	private int daysInMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Calendar.YEAR, year + 1900);
		cal.set(Calendar.MONTH, month);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Walks currentPage, then the grid (child 1), then the row, then the cell, so it depends on
	 * the layout built in buildPage.
	 */
	private RelativeLayout getCell(int row, int col) {
		return (RelativeLayout) ((LinearLayout) ((LinearLayout) currentPage.getChildAt(1))
				.getChildAt(row)).getChildAt(col);
	}

	/**
	 * Builds the key used by cellDates and cellBackgrounds, e.g. year 987, month index 2, day 5
	 * gives "0987-03-05".
	 */
	private String formatDate(Date date) {
		@SuppressWarnings("deprecation")
		int y = date.getYear() + 1900;
		int m = date.getMonth() + 1;
		int d = date.getDate();
		StringBuilder sb = new StringBuilder();
		sb.append(padNumber(y, 4)).append("-").append(padNumber(m, 2))
				.append("-").append(padNumber(d, 2));
		return sb.toString();
	}

	/**
	 * Pads with zeros only for widths 2 and 4, e.g. (7, 2) gives "07" and (45, 4) gives "0045";
	 * other widths, and numbers that are already wide enough, come back as they are.
	 */
	private static String padNumber(int number, int digits) {
		if (digits == 2) {
			if (number < 10) {
				return "0" + number;
			}
		} else if (digits == 4) {
			if (number < 10) {
				return "000" + number;
			} else if (number < 100 && number >= 10) {
				return "00" + number;
			} else if (number < 1000 && number >= 100) {
				return "0" + number;
			}
		}
		return "" + number;
	}

	/**
	 * Only onFling can make the detector return true, so this path runs only after a month switch.
	 * The event goes to the children with its action set to ACTION_CANCEL for the moment, so a
	 * pressed cell drops its press instead of clicking. The original action is then restored.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
			int action = ev.getAction();
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(ev);
			ev.setAction(action);
			return true;
		}
		return super.dispatchTouchEvent(ev);

	}

	/**
	 * Gets the events that no child handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Returning false keeps the detector from claiming presses and taps, so they reach the cells.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Compares the start and end x only and ignores velocity: a drag of more than 20 pixels to the
	 * right shows the previous month, and one to the left shows the next month. Example: down at
	 * x=300 and up at x=200 gives 100 > 20, so showNextMonth runs.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean switched = false;
		if (e1.getX() - e2.getX() < -20) {
			showPreviousMonth();
			switched = true;
		}

		if (e1.getX() - e2.getX() > 20) {
			showNextMonth();
			switched = true;
		}

		// Returning true after a month switch keeps the event from reaching the cells as a click.
		return switched;
	}

	// 接口
	public OnDietCalendarClickListener getOnDietCalendarClickListener() {
		return this.dateClickListener;
	}

	public void setOnDietCalendarClickListener(
			OnDietCalendarClickListener listener) {
		this.dateClickListener = listener;
	}

	public OnDietCalendarDateChangedListener getOnDietCalendarDateChangedListener() {
		return this.dateChangedListener;
	}

	public void setOnDietCalendarDateChangedListener(
			OnDietCalendarDateChangedListener listener) {
		this.dateChangedListener = listener;
	}

	/** 饮食日历，当前时间字符串 */
	public String getDietCalendarTodayString() {
		// Uses the same yyyy-MM-dd form as the keys in cellDates.
		return formatDate(today);
	}

	/** 饮食日历，当前时间Date */
	public Date getDietCalendarToday() {
		return today;
	}

	/** 饮食日历，设置当前时间Date */
	public void setDietCalendarToday(Date today) {
		// Used only at the next refill; cells already shown keep the old today highlight until a
		// month change, a mark or setYearMonth.
		this.today = today;
	}

	/**
	 * 饮食日历点击事件
	 */
	public interface OnDietCalendarClickListener {
		/**
		 * @param row
		 *            行数
		 * @param col
		 *            列数
		 * @param dateString
		 *            日期字符串
		 */
		void onDateClick(int row, int col, String dateString);
	}

	/**
	 * 饮食日历日期滑动改变事件
	 */
	public interface OnDietCalendarDateChangedListener {
		/**
		 * @param year
		 *            所滑动到的日期年份
		 * @param month
		 *            所滑动到的日期月份
		 */
		void onDateChanged(int year, int month);
	}

}
