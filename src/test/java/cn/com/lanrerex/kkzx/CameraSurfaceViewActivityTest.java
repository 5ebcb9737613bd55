/*
 * Takes a photo in CameraSurfaceViewActivity under PatientApplication and checks that a
 * CropFragment now fills the content. It confirms the crop and waits for selectedFiles to hold one
 * entry. It then presses done and reads the result: code 108, and a files list whose first path is
 * a non-empty file.
 */
package cn.com.lanrerex.kkzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.lanrerex.kkzx.fragment.CropFragment;
import cn.com.lanrerex.patient.common.PatientApplication;

import com.lanrerex.kkol.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = PatientApplication.class)
public class CameraSurfaceViewActivityTest {

	/** A photo taken is cropped, counted, and handed back as a file when the user is done. */
	@Test
	public void aTakenPhotoIsCroppedAndReturned() throws Exception {
		CameraSurfaceViewActivity camera = Robolectric.buildActivity(CameraSurfaceViewActivity.class).setup().get();
		camera.findViewById(R.id.relativelayout_takePicture).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(camera.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof CropFragment);
		camera.findViewById(R.id.relativelayout_ok).performClick();
		// The cropped file shows up only later, so the loop sleeps 50 ms and idles the main looper
		// up to 200 times (about ten seconds) until selectedFiles is non-empty.
		for (int i = 0; i < 200 && camera.selectedFiles.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, camera.selectedFiles.size());
		camera.findViewById(R.id.tv_ok).performClick();
		ArrayList<String> files = shadowOf(camera).getResultIntent().getStringArrayListExtra("files");
		assertEquals(108, shadowOf(camera).getResultCode());
		assertTrue(new File(files.get(0)).length() > 0);
	}
}
