/*
 * Drives LockPatternView with made-up touch events on a 300 by 300 layout and records the cell
 * list passed to onPatternDetected. A single move from the first cell of the top row to the last
 * must give three cells in order. The middle cell is included even though the finger never stopped
 * on it.
 */
package cn.com.lanrerex.patient.widget;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawing a pattern: passed cells are collected in order, a skipped middle cell is included. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {
	@Test
	public void strokeAcrossTheTopRowDetectsThreeCells() {
		LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
		// Measure and layout give the view its size first. The points x 50 and x 250 at y 50 then
		// fall in the first and last top-row cells, as the expected cells below show.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		final List<LockPatternView.PatternCell> detected = new ArrayList<LockPatternView.PatternCell>();
		view.setOnPatternListener(new LockPatternView.OnPatternListener() {
			public void onPatternStart() {
			}

			public void onPatternCleared() {
			}

			public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
			}

			public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
				detected.addAll(pattern);
			}
		});
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp, so only the coordinates and the down, move, up
		// order drive the result.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 250, 50, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 250, 50, 0));

		// Index 1 is the skipped middle cell and index 2 is the cell where the move ended.
		assertEquals(3, detected.size());
		assertEquals(LockPatternView.PatternCell.of(0, 1), detected.get(1));
		assertEquals(LockPatternView.PatternCell.of(0, 2), detected.get(2));
	}
}
