/*
 * Checks UserSession bound to Robolectric's application. A fresh session gives empty ids, 0 and an
 * empty token. Setting a member id, user id and state makes the getters return them under other
 * names and writes userId to the USER_DB preferences. clearUser empties them again.
 */
package cn.com.lanrerex.community.util;

import static org.junit.Assert.assertEquals;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

	/**
	 * Runs before every test, so UserSession is bound to this run's application before any getter
	 * is called.
	 */
	@Before
	public void setUp() {
		UserSession.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aGuestHasNoCommunityUserUntilTheServerGivesOneAndLogoutForgetsIt() {
		assertEquals("", UserSession.getUserId());
		assertEquals(0, UserSession.getUserIdInt());
		assertEquals("", UserSession.getToken());

		UserSession.setMemberId("HY0001");
		UserSession.setUserId("42");
		UserSession.setState(1);
		assertEquals("HY0001", UserSession.getUuid());
		assertEquals("HY0001", UserSession.getLoginName());
		assertEquals(42, UserSession.getUserIdInt());
		assertEquals(1, UserSession.getBanState());
		assertEquals("42", UserSession.getPrefs("USER_DB").getString("userId", null));

		UserSession.clearUser();
		assertEquals("", UserSession.getUserId());
		assertEquals("", UserSession.getSessionToken());
		assertEquals(0, UserSession.getForbiddenStatus());
	}
}
