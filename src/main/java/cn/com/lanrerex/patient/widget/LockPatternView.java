/*
 * Maps touches onto a 3 by 3 grid centred in the padded area. hit tests each touch against a
 * circle around every dot, addCell appends the cell plus any skipped middle cell and marks them in
 * drawn, and onDraw paints the dots and a path through the recorded cells. The pattern list and
 * the drawn grid must stay in step, and clearPattern resets both along with the display mode.
 * Listeners and getPattern callers receive copies of the list.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 九宫格手势密码：手指依次经过的点连成图案，抬起时把图案交给 OnPatternListener。
 * 显示模式 Wrong 时连线为红色，其余为蓝色。
 */
public class LockPatternView extends View {

	/** 九宫格中的一个点（行、列均为 0~2）。 */
	public static final class PatternCell {
		/**
		 * There is one shared instance per position, so of() returns the same object for an equal
		 * row and column, and cells can be compared by identity.
		 */
		private static final PatternCell[][] CELLS = new PatternCell[3][3];
		static {
			for (int r = 0; r < 3; r++) {
				for (int c = 0; c < 3; c++) {
					CELLS[r][c] = new PatternCell(r, c);
				}
			}
		}
		private final int row;
		private final int column;

		private PatternCell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static PatternCell of(int row, int column) {
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in 0..2");
			}
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<PatternCell> pattern);

		void onPatternDetected(List<PatternCell> pattern);
	}

	private static final int COLOR_NORMAL = 0xFF2CA5E0;
	private static final int COLOR_WRONG = 0xFFE53935;
	private static final int COLOR_DOT = 0xFFBBBBBB;

	private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);
	private final boolean[][] drawn = new boolean[3][3];
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private DisplayMode displayMode = DisplayMode.Correct;
	private boolean inProgress = false;
	private float touchX = -1;
	private float touchY = -1;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void setDisplayMode(DisplayMode mode) {
		this.displayMode = mode;
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	public List<PatternCell> getPattern() {
		// Returns a read-only snapshot that later touches do not change.
		return Collections.unmodifiableList(new ArrayList<PatternCell>(pattern));
	}

	public void clearPattern() {
		pattern.clear();
		for (boolean[] row : drawn) {
			java.util.Arrays.fill(row, false);
		}
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private float cellSize() {
		// The smaller padded side sets the cell size, e.g. a 300 by 360 area gives 100 px cells.
		return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		float size = cellSize();
		// Leftover space is split evenly so the grid sits centred: with 300 px of width and 100 px
		// cells, column 1 is at padding + 150, and with 360 px of height, row 0 is at padding + 30
		// + 50.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - 3 * size) / 2f;
		return left + column * size + size / 2f;
	}

	private float centerY(int row) {
		float size = cellSize();
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - 3 * size) / 2f;
		return top + row * size + size / 2f;
	}

	/** 触点落在某个点的半径（格子的 1/3）内时返回该点。 */
	private PatternCell hit(float x, float y) {
		// The hit radius is a third of a cell, so 100 px cells accept touches within about 33 px
		// of a dot's centre.
		float radius = cellSize() / 3f;
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				float dx = x - centerX(c);
				float dy = y - centerY(r);
				if (dx * dx + dy * dy <= radius * radius) {
					return PatternCell.of(r, c);
				}
			}
		}
		return null;
	}

	private void addCell(PatternCell cell) {
		if (!pattern.isEmpty()) {
			// 跳过的中间点（如从 0,0 到 0,2 经过 0,1）一并加入
			PatternCell last = pattern.get(pattern.size() - 1);
			int dr = cell.getRow() - last.getRow();
			int dc = cell.getColumn() - last.getColumn();
			// Only jumps of 0 or 2 on each axis qualify: (0,0) to (2,2) adds (1,1), while (0,0) to
			// (1,2) adds nothing.
			if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
				int mr = last.getRow() + dr / 2;
				int mc = last.getColumn() + dc / 2;
				// A middle cell that is already in the pattern is not added a second time.
				if (!drawn[mr][mc]) {
					drawn[mr][mc] = true;
					pattern.add(PatternCell.of(mr, mc));
				}
			}
		}
		drawn[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (listener != null) {
			listener.onPatternCellAdded(new ArrayList<PatternCell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearPattern();
			inProgress = true;
			if (listener != null) {
				listener.onPatternStart();
			}
			// fall through: the first point may already be on a cell
		case MotionEvent.ACTION_MOVE:
			PatternCell cell = hit(x, y);
			// Each cell can join only once per pattern; passing over it again has no effect.
			if (cell != null && !drawn[cell.getRow()][cell.getColumn()]) {
				addCell(cell);
			}
			// The finger position is kept so that onDraw can extend the line to it while the
			// gesture is in progress.
			touchX = x;
			touchY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			inProgress = false;
			// The pattern stays on screen after release, and an empty gesture reports nothing.
			if (!pattern.isEmpty() && listener != null) {
				listener.onPatternDetected(new ArrayList<PatternCell>(pattern));
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			inProgress = false;
			// Cancel wipes the pattern and reports it as cleared instead of detected.
			clearPattern();
			if (listener != null) {
				listener.onPatternCleared();
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = cellSize();
		int lineColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_NORMAL;
		paint.setStyle(Paint.Style.FILL);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 3; c++) {
				paint.setColor(drawn[r][c] ? lineColor : COLOR_DOT);
				// Dots have a radius of size/8, so 100 px cells draw 12.5 px dots, painted in the
				// line colour once they have been visited.
				canvas.drawCircle(centerX(c), centerY(r), size / 8f, paint);
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < pattern.size(); i++) {
			PatternCell cell = pattern.get(i);
			if (i == 0) {
				path.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			} else {
				path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			}
		}
		// touchX starts at -1, so before the first touch no trailing segment is drawn.
		if (inProgress && touchX >= 0) {
			path.lineTo(touchX, touchY);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size / 12f);
		paint.setColor(lineColor);
		canvas.drawPath(path, paint);
	}
}
