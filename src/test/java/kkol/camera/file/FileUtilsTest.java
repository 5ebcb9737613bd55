/*
 * Tests FileUtils' name filter and scaled copy. Names pass only with a jpg, jpeg or png extension,
 * in either letter case. getScaledImagePath must write a new, non-empty file for a large PNG while
 * the source file stays in place.
 */
package kkol.camera.file;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void acceptsOnlyJpegAndPngNames() {
		assertTrue(FileUtils.isJpgOrPngName("IMG_1.JPG"));
		assertTrue(FileUtils.isJpgOrPngName("a.jpeg"));
		assertTrue(FileUtils.isJpgOrPngName("b.png"));
		assertFalse(FileUtils.isJpgOrPngName("c.gif"));
		// A bare "png" with no dot or stem is rejected, and null is rejected without throwing.
		assertFalse(FileUtils.isJpgOrPngName("png"));
		assertFalse(FileUtils.isJpgOrPngName(null));
	}

	/** The upload copy is a new file and the picked photo stays. */
	@Test
	public void scaledCopyLeavesTheOriginal() throws Exception {
		File photo = tmp.newFile("photo.png");
		FileOutputStream out = new FileOutputStream(photo);
		// A 2000 by 1500 bitmap saved as PNG gives the helper a large real image to read.
		Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		String scaled = FileUtils.getScaledImagePath(photo.getPath());
		// The returned path differs from the source, so writing the copy can't overwrite the
		// picked photo.
		assertNotEquals(photo.getPath(), scaled);
		assertTrue(new File(scaled).length() > 0);
		assertTrue(photo.exists());
	}
}
