package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lanrerex.kkol.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Join an enterprise by its number: a number no enterprise has is refused, a known one is joined. */
public class JoinToEnterpriseActivityTest extends ScreenTest {

	@Test
	public void enterpriseJoinedByItsNumber() throws Exception {
		logIn();
		UserCenterActivityTest mine = open(UserCenterActivityTest.class, new Intent());
		mine.findViewById(R.id.head_info_right_btn).performClick();
		JoinToEnterpriseActivity join = follow(mine, JoinToEnterpriseActivity.class);
		shows(join, "康健科技有限公司"); // the member's enterprise now
		assertTrue(await(() -> join.companyMap.size() == 2)); // the enterprises, loaded beside it
		type(join, R.id.et_qybh, "9999");
		shows(join, "你输入的企业编号不存在");
		type(join, R.id.et_qybh, "1002");
		shows(join, "明达制造集团");
		shows(join, "你将重新加入: ");
		tap(join, "加入");
		assertTrue(await(join::isFinishing));
		awaitToast("加入成功！");
		shows(open(JoinToEnterpriseActivity.class, new Intent()), "明达制造集团");
	}
}
