/*
 * Checks the member's own profile screen in two runs. The first opens the avatar into
 * ShowPhotoActivity, clicks btnEdit once to start editing and once to save a typed nickname, and
 * reopens the screen to find that nickname. The second sets photoFile and calls onActivityResult
 * directly, has one save refused for a taken nickname, swaps the photo, and saves again. The
 * avatar URL on the reopened screen must then serve the second file's bytes.
 */
package cn.com.lanrerex.community.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import cn.com.lanrerex.community.CommunityServerTest;
import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

	/** A save refused for a taken nickname, then another avatar and a free nickname: the new avatar is the one kept. */
	@Test
	public void theAvatarPickedAfterARefusedSaveIsTheOneUploaded() throws Exception {
		login();
		UserCommunityActivity profile = open(UserCommunityActivity.class, null);
		assertTrue(shows(profile, "小张"));
		profile.findViewById(R.id.btnEdit).performClick();
		// photoFile is set before onActivityResult with REQUEST_CROP, so the crop result refers to
		// this file without any camera or cropper screen running.
		profile.photoFile = photo("first");
		profile.onActivityResult(UserCommunityActivity.REQUEST_CROP, Activity.RESULT_OK, null);
		((EditText) profile.findViewById(R.id.tvNickName)).setText("老李");
		profile.findViewById(R.id.btnEdit).performClick();
		assertTrue(toasted("昵称已经存在"));
		profile.photoFile = photo("second");
		profile.onActivityResult(UserCommunityActivity.REQUEST_CROP, Activity.RESULT_OK, null);
		((EditText) profile.findViewById(R.id.tvNickName)).setText("张大哥");
		profile.findViewById(R.id.btnEdit).performClick();
		assertTrue(toasted("修改个人资料成功"));
		UserCommunityActivity again = open(UserCommunityActivity.class, null);
		assertTrue(shows(again, "张大哥"));
		// imageUrl comes from a freshly opened screen and is fetched over the network. Reading
		// "second" shows that the photo picked before the refused save was not the one kept.
		try (InputStream in = new URL(again.imageUrl).openStream()) {
			assertEquals("second", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/**
	 * Each call makes a new temp file holding the given text as UTF-8, so the fetched avatar can
	 * be compared as a string.
	 */
	private static File photo(String content) throws Exception {
		File file = File.createTempFile("avatar", ".jpg");
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
