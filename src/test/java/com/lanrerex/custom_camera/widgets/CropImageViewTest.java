/*
 * Tests CropImageView under Robolectric pinned to mdpi, so the expected sizes don't depend on the
 * test device's density. The crop must be null before any image is set and must have the frame's
 * size afterwards.
 */
package com.lanrerex.custom_camera.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class CropImageViewTest {

	/** The crop is the frame's size in pixels, and nothing before an image is set. */
	@Test
	public void cropHasTheFrameSize() {
		Application app = RuntimeEnvironment.getApplication();
		CropImageView view = new CropImageView(app);
		view.layout(0, 0, 480, 800);
		// Before any drawable is set, getCropImage returns null.
		assertNull(view.getCropImage());

		Bitmap photo = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
		// The 1000 by 600 photo is larger than the frame. The crop size follows the frame passed
		// here, not the photo.
		view.setDrawable(new BitmapDrawable(app.getResources(), photo), 180, 120);
		Bitmap crop = view.getCropImage();
		assertEquals(180, crop.getWidth());
		assertEquals(120, crop.getHeight());
	}
}
