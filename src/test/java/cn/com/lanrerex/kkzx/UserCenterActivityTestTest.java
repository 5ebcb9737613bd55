package cn.com.lanrerex.kkzx;

import android.content.Intent;

import org.junit.Test;

/** The Mine tab: its entries open their screens, or the login for a guest. */
public class UserCenterActivityTestTest extends ScreenTest {

	@Test
	public void entriesOpenTheirScreensOrTheLogin() throws Exception {
		UserCenterActivityTest guest = open(UserCenterActivityTest.class, new Intent());
		tap(guest, "我的订单");
		follow(guest, UserLoginActivity.class);
		logIn();
		UserCenterActivityTest mine = open(UserCenterActivityTest.class, new Intent());
		shows(mine, "张三");
		tap(mine, "我的饮食");
		follow(mine, DietMainActivity.class);
		tap(mine, "我的收藏");
		follow(mine, MyFavouriteActivity.class);
	}
}
