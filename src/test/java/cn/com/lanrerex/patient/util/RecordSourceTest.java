/*
 * Tests how RecordSource marks decide LicenseType.isThirdAccount for prescription numbers and
 * RoleAccountChecker.isSecondAccount for visit numbers. A number that was never marked gives true
 * for both checks. Each test starts from initialised app context and cleared marks.
 */
package cn.com.lanrerex.patient.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.lanrerex.patient.common.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Records fetched from the MinKang API are remembered; the case pages pick the detail source by it. */
@RunWith(RobolectricTestRunner.class)
public class RecordSourceTest {

	@Before
	public void setUp() {
		AppContextHolder.getInstance().init(RuntimeEnvironment.application);
		// Marks are cleared before each test, so one test's marks can't change another test's
		// results.
		RecordSource.clear();
	}

	@Test
	public void unknownRecordsBelongToTheAppServer() {
		assertTrue(LicenseType.isThirdAccount("H1", "CF001"));
		assertTrue(RoleAccountChecker.isSecondAccount("H1", "MZ001"));
	}

	@Test
	public void minKangPrescriptionIsNotAThirdAccount() {
		RecordSource.markMinKangPrescription("CF001");
		assertFalse(LicenseType.isThirdAccount("H1", "CF001"));
		// A null first argument still gives false, and the spaces around the number don't stop it
		// from matching the mark.
		assertFalse(LicenseType.isThirdAccount(null, " CF001 "));
		// Only the marked number is affected, so CF002 stays true.
		assertTrue(LicenseType.isThirdAccount("H1", "CF002"));
		// a prescription number is not a visit number
		assertTrue(RoleAccountChecker.isSecondAccount("H1", "CF001"));
	}

	@Test
	public void minKangRecordIsNotASecondAccount() {
		RecordSource.markMinKangRecord("MZ001");
		assertFalse(RoleAccountChecker.isSecondAccount("JG1", "MZ001"));
		// An empty visit number still counts as a second account.
		assertTrue(RoleAccountChecker.isSecondAccount("JG1", ""));
	}
}
