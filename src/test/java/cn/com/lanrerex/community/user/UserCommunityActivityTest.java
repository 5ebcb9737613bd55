package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;

import org.junit.Test;

/** My profile: the avatar opens full screen; editing saves a new nickname, which the server then gives back. */
public class UserCommunityActivityTest extends CommunityServerTest {

	@Test
	public void theAvatarOpensFullScreenAndAnEditedNicknameIsSaved() throws Exception {
		login();
		UserCommunityActivity profile = open(UserCommunityActivity.class, null);
		assertTrue(shows(profile, "小张"));
		profile.findViewById(R.id.user_head_img).performClick();
		next(profile, ShowPhotoActivity.class);
		profile.findViewById(R.id.btnEdit).performClick();
		((EditText) profile.findViewById(R.id.tvNickName)).setText("张大哥");
		profile.findViewById(R.id.btnEdit).performClick();
		assertTrue(toasted("修改个人资料成功"));
		assertTrue(shows(open(UserCommunityActivity.class, null), "张大哥"));
	}
}
