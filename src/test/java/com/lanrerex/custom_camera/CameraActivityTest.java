/*
 * Runs CameraActivity under Robolectric with cropping requested and passes it a bitmap directly
 * through its camera callbacks. The confirm button of the crop fragment that appears is then
 * clicked. The activity must finish with RESULT_OK and a result intent holding exactly one path to
 * a non-empty file.
 */
package com.lanrerex.custom_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.lanrerex.custom_camera.crop.CropFragment;
import com.lujianfei.custom_camera.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

	/** A taken picture goes through the crop dialog and comes back as one saved file. */
	@Test
	public void takenPictureIsCroppedAndReturned() {
		// With the crop flag set, the test expects a CropFragment to be added after the picture
		// instead of an immediate result.
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(AlbumActivity.DATA_NEED_CROP_KEY, true);
		CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
		// onCameraStart followed by onCameraEnd replaces a real capture. Idling the main looper
		// lets the fragment transaction run before the lookup by tag.
		activity.onCameraStart();
		activity.onCameraEnd(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
		ShadowLooper.idleMainLooper();

		CropFragment crop = (CropFragment) activity.getSupportFragmentManager()
				.findFragmentByTag(CropFragment.class.getSimpleName());
		View confirm = crop.getView().findViewById(R.id.txt_confirm);
		View image = crop.getView().findViewById(R.id.img);
		// The image view is given a 480 by 640 layout before confirming, so the crop has a
		// non-zero size to work from.
		image.layout(0, 0, 480, 640);
		confirm.performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		ArrayList<String> paths = shadowOf(activity).getResultIntent()
				.getStringArrayListExtra(CameraActivity.RESULT_PATH_KEY);
		assertEquals(1, paths.size());
		// The saved file must have content, not just a path.
		assertTrue(new File(paths.get(0)).length() > 0);
	}
}
