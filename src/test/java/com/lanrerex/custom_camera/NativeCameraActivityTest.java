/*
 * Tests NativeCameraActivity, which hands capture to the system camera through
 * ACTION_IMAGE_CAPTURE with an output URI. The tests play the camera's part through Robolectric's
 * shadow: writing a JPEG to that URI and delivering the result, recreating the screen while
 * capture is pending, or cancelling. Success must finish with one re-saved path and the camera's
 * file gone. Cancel must finish with RESULT_CANCELED and no result intent.
 */
package com.lanrerex.custom_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeCameraActivityTest {

	/** The system camera writes the photo; the screen returns it re-saved and drops the capture. */
	@Test
	public void returnsThePhotoTheCameraTook() throws Exception {
		NativeCameraActivity activity = Robolectric.buildActivity(NativeCameraActivity.class).setup().get();
		// setup() alone starts the capture, and the started-for-result intent is read back from
		// the shadow.
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		// The output extra is a file URI whose path is where the camera writes. Its parent folder
		// may not exist yet, hence mkdirs.
		File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		// A small 64 by 48 JPEG gives the activity a real image to decode and save again.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		// The same capture intent is passed back, so the result matches the pending request.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArrayList<String> paths = shadowOf(activity).getResultIntent()
				.getStringArrayListExtra(NativeCameraActivity.RESULT_PATH_KEY);
		assertEquals(1, paths.size());
		assertTrue(new File(paths.get(0)).length() > 0);
		// The file the camera wrote is deleted once the returned copy exists.
		assertFalse(photo.exists());
	}

	/** The screen made again while the camera is open (the phone turned) does not open a second camera. */
	@Test
	public void recreatedScreenKeepsTheOpenCamera() {
		ActivityController<NativeCameraActivity> screen = Robolectric.buildActivity(NativeCameraActivity.class).setup();
		shadowOf(screen.get()).getNextStartedActivityForResult();
		// After recreate, a null next intent shows the new instance started no second capture.
		screen.recreate();
		assertNull(shadowOf(screen.get()).getNextStartedActivityForResult());
	}

	/** Cancelling the camera returns the cancel with no photo. */
	@Test
	public void cancelReturnsNothing() {
		NativeCameraActivity activity = Robolectric.buildActivity(NativeCameraActivity.class).setup().get();
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		// Cancelling leaves no result intent at all.
		assertEquals(null, shadowOf(activity).getResultIntent());
	}
}
