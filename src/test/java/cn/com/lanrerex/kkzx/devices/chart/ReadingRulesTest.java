/*
 * Plain JUnit checks of the chart helpers. BpValueConverter must turn stored strings into numbers,
 * giving -1 for blank, non-numeric or null input. DateUtils must parse three server date layouts
 * and count the days in a month. GlucoseDisplay must derive the gauge angle for readings taken
 * after a meal.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class ReadingRulesTest {

	@Test
	public void storedReadingsTurnIntoNumbersOrMinusOne() {
		assertEquals(120, BpValueConverter.toInt("120"));
		// A decimal string is accepted and gives the int 120 rather than -1.
		assertEquals(120, BpValueConverter.toInt("120.0"));
		assertEquals(-1, BpValueConverter.toInt(""));
		assertEquals(-1, BpValueConverter.toInt("abc"));
		assertEquals(-1, BpValueConverter.convert(null));
		// Surrounding spaces are ignored before parsing.
		assertEquals(5.6f, BpValueConverter.toPipeValue(" 5.6 "), 0.0001f);
		assertEquals(-1f, BpValueConverter.toPipeValue("x"), 0f);
		assertTrue(BpValueConverter.isEmpty("  "));
	}

	@Test
	public void serverDatesAreReadInTheirThreeForms() {
		Calendar c = Calendar.getInstance();
		c.setTime(DateUtils.parseDate("2015-06-01T08:30:15.123"));
		assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(15, c.get(Calendar.SECOND));
		c.setTime(DateUtils.parseDate("2015-06-01 08:30:15"));
		assertEquals(30, c.get(Calendar.MINUTE));
		c.setTime(DateUtils.parseDate("2015-06-01"));
		assertEquals(Calendar.JUNE, c.get(Calendar.MONTH));
		// Text in none of the three layouts gives null instead of throwing.
		assertNull(DateUtils.parseDate("soon"));
		assertEquals("2015-06-01 08:30:15", DateUtils.formatDate(DateUtils.parseDate("2015-06-01 08:30:15")));
	}

	/** The sugar gauge's angle for a reading after a meal, as PipeLayout.showValue turns it. */
	@Test
	public void anAfterMealSugarTurnsTheGaugeFromTheAfterMealBounds() {
		GlucoseDisplay.GlucoseDisplayState state = new GlucoseDisplay.GlucoseDisplayState();
		// false selects the after-meal bounds: 5.6 gives 40 and 12.8 gives 164.
		GlucoseDisplay.applyLevel(5.6f, false, state);
		assertEquals(40, state.getDegree()); // the normal band's start
		GlucoseDisplay.applyLevel(12.8f, false, state);
		assertEquals(164, state.getDegree());
	}

	@Test
	public void monthLengthsFollowOneBasedMonthsAndLeapYears() {
		// Months are 1-based: 2 is February, with 29 days in the leap year 2016 and 28 in 2015.
		assertEquals(29, DateUtils.getDaysOfMonth(2016, 2));
		assertEquals(28, DateUtils.getDaysOfMonth(2015, 2));
		// getDaysInMonth takes the same 1-based month, so 12 is December.
		assertEquals(31, DateUtils.getDaysInMonth(2015, 12));
	}
}
