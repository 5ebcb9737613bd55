/*
 * Checks HighlightView's crop geometry. setup maps an image-space rectangle through a half-scale
 * matrix to screen space, and a touch is classified as a move, an edge grow or nothing. A move or
 * grow must stay inside the image and keep the square ratio.
 */
package cn.com.lanrerex.kkzx.member.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HighlightViewTest {

	private HighlightView squareCrop() {
		HighlightView hv = new HighlightView(new View(RuntimeEnvironment.getApplication()));
		Matrix half = new Matrix();
		half.setScale(0.5f, 0.5f);
		// The image is 1000x800 and the crop is 400x400 at (100,100); the ratio is kept, as the
		// second test checks.
		hv.setup(half, new Rect(0, 0, 1000, 800), new RectF(100, 100, 500, 500), true);
		return hv;
	}

	@Test
	public void touchesPickEdgesInsideOrNothing() {
		HighlightView hv = squareCrop();
		// cropRect is in screen space: (100,100,500,500) halved gives (50,50,250,250).
		assertEquals(new Rect(50, 50, 250, 250), hv.cropRect);
		assertEquals(HighlightView.MOVE, hv.getHandleAt(150, 150));
		// 51 is one pixel inside the left edge at 50, so the touch grabs that edge.
		assertEquals(HighlightView.GROW_LEFT_EDGE, hv.getHandleAt(51, 150));
		assertEquals(HighlightView.GROW_RIGHT_EDGE | HighlightView.GROW_BOTTOM_EDGE, hv.getHandleAt(249, 249));
		assertEquals(HighlightView.GROW_NONE, hv.getHandleAt(600, 600));
	}

	@Test
	public void movingAndGrowingStayInsideTheImageAndKeepTheRatio() {
		HighlightView hv = squareCrop();
		hv.moveHandle(HighlightView.MOVE, 1000, 0);
		// A move of 1000 is clamped so that the right edge stops at the image's width of 1000.
		assertEquals(new RectF(600, 100, 1000, 500), hv.drawRect);
		// getCropRect(2) scales drawRect by 2: (600,100,1000,500) becomes (1200,200,2000,1000).
		assertEquals(new Rect(1200, 200, 2000, 1000), hv.getCropRect(2));

		hv.moveHandle(HighlightView.GROW_TOP_EDGE, 0, -20);
		assertEquals(hv.drawRect.width(), hv.drawRect.height(), 0.01f);
		// Growing the top edge by -20 screen pixels ends at a height of 480 with an equal width.
		assertEquals(480f, hv.drawRect.height(), 0.01f);
		assertEquals(true, hv.isChanged());
	}
}
