package cn.com.lanrerex.patient.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bitmap wider than its 400 by 300 box: center-inside fits it in the box, center-crop covers the box. */
@RunWith(RobolectricTestRunner.class)
public class ScaleTypeCalculatorTest {
	@Test
	public void wideBitmapFitsInsideOrCoversTheBox() {
		Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		assertEquals(new Rect(0, 50, 400, 250), new ScaleTypeCalculator(2, Gravity.CENTER).computeRect(wide, 400, 300));
		assertEquals(new Rect(-100, 0, 500, 300), new ScaleTypeCalculator(3, Gravity.CENTER).computeRect(wide, 400, 300));
	}
}
