/*
 * Draws the letters from the top down in rows of equal height and turns the touch Y into a row
 * index, reporting each change of row once. Drawing and hit testing use the same row formula, so
 * the two stay aligned. choose holds the highlighted row, and it is -1 when no finger is down.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 列表右侧的字母索引条：竖排显示字母，手指按住或滑过时把所在字母交给监听。
 * setDynamicLetter 给出列表中实际出现的字母（键），只显示这些字母（按字母顺序，# 在最后）。
 */
public class MyLetterListView extends View {
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private static final String[] ALL = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final List<String> letters = new ArrayList<String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchingLetterChangedListener listener;
	private int choose = -1;

	public MyLetterListView(Context context) {
		this(context, null);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Collections.addAll(letters, ALL);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/** 只显示 index 中有的字母。 */
	public void setDynamicLetter(HashMap<String, Integer> index) {
		// The order always follows ALL, whatever the map's iteration order; a null map leaves the
		// bar empty, and an empty bar ignores touches.
		letters.clear();
		if (index != null) {
			for (String letter : ALL) {
				if (index.containsKey(letter)) {
					letters.add(letter);
				}
			}
		}
		choose = -1;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		int height = getHeight();
		int width = getWidth();
		// Rows are sized for at least 27 letters, so a short list packs at the top: a height of
		// 540 gives 20 px rows even for 5 letters.
		float single = height / (float) Math.max(letters.size(), ALL.length);
		paint.setTextSize(Math.min(single * 0.8f, width * 0.8f));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == choose ? 0xFF2CA5E0 : 0xFF666666);
			paint.setFakeBoldText(i == choose);
			// The baseline sits at 80% of the row's height, so each letter is drawn inside its own
			// row.
			canvas.drawText(letters.get(i), width / 2f, single * i + single * 0.8f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) {
			// Returning false when there are no letters leaves the touch to other views.
			return false;
		}
		float single = getHeight() / (float) Math.max(letters.size(), ALL.length);
		// With 20 px rows, y = 95 maps to row 4; rows past the last shown letter are ignored.
		int index = (int) (event.getY() / single);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != choose && index >= 0 && index < letters.size()) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(letters.get(index));
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			invalidate();
			return true;
		default:
			return true;
		}
	}
}
