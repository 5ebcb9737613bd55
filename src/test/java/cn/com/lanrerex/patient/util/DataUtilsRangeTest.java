/*
 * Checks two report-text helpers: extractNumber pulls the signed decimal out of a result or range
 * bound with marks and units around it, and isReferenceRange accepts only range text that carries
 * numbers.
 */
package cn.com.lanrerex.patient.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Report analysis reads result values and reference-range bounds out of the report text. */
public class DataUtilsRangeTest {

	@Test
	public void numbersAreTakenFromResultAndRangeText() {
		assertEquals("5.6", DataUtils.extractNumber("5.6↑"));
		// A leading comparison sign and a trailing unit are both dropped, and only the digits come
		// back.
		assertEquals("5.2", DataUtils.extractNumber("<5.2 mmol/L"));
		assertEquals("-2.1", DataUtils.extractNumber("-2.1"));
		// Text with no digits and null both give an empty string rather than null.
		assertEquals("", DataUtils.extractNumber("阴性"));
		assertEquals("", DataUtils.extractNumber(null));
	}

	@Test
	public void onlyRangesWithNumbersCount() {
		assertTrue(DataUtils.isReferenceRange("3.5--5.5"));
		assertFalse(DataUtils.isReferenceRange("阴性(-)"));
		assertFalse(DataUtils.isReferenceRange(null));
	}
}
