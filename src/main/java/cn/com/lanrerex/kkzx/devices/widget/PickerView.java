/*
 * Draws a vertical wheel of strings in which the centre item is largest and most opaque, and
 * neighbours shrink and fade as 1 − (offset/radius)². Dragging builds up scrollOffset; whenever it
 * passes half an item spacing, the backing list is rotated one step and selectedIndex moves.
 * centerIndex stays fixed while the list shifts beneath it. On release, a ScrollTask on the Timer
 * posts a message every 10 ms to a PickerScrollHandler on uiHandler. The Timer is cancelled on
 * detach and recreated on attach.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Vertical wheel picker that shows a list of strings around a selected center item.
 */
public class PickerView extends View {

	public static final String TAG = "PickerView";

	/**
	 * When true, shifting wraps past either end and drawing fills both sides. When false, shifting
	 * stops at the first and last items.
	 */
	private boolean recycle;

	public interface OnSelectListener {

		public void onSelected(View view, String text);

	}

	/**
	 * Distance between neighbouring items is minTextSize × 2.6; for example, a 300 px view gives
	 * min 25 and a spacing of 65 px.
	 */
	public static final float ITEM_SPACING_FACTOR = 2.6f;
	
	public static final float ZOOM_FACTOR = 2f;

	private Timer timer;

	ScrollTask scrollTask;

	private List<String> items;
	private Paint paint;

	private float maxTextSize = 60;

	private float minTextSize = 40;

	private float maxAlpha = 255;

	private float minAlpha = 120;

	private OnSelectListener onSelectListener;

	private int viewHeight;

	private int viewWidth;

	/**
	 * Pixel offset of the centre item from the view's middle. onDrag keeps it within ± half an
	 * item spacing.
	 */
	float scrollOffset = 0;
	private float lastTouchY;
	/**
	 * centerIndex is the list position drawn in the middle. selectedIndex is the logical
	 * selection, which moves as the list rotates.
	 */
	private int centerIndex;

	private int selectedIndex;

	private int textColor = 0x333333;
	private boolean measured = false;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initState();
	}

	public PickerView(Context context) {
		super(context);
		initState();
	}
	
	public void setOnSelectListener(OnSelectListener listener) {
		this.onSelectListener = listener;
	}
	
	/**
	 * Reports the string currently drawn at the centre position.
	 */
	final void notifySelected() {
		if (onSelectListener != null) {
			onSelectListener.onSelected(this, items.get(centerIndex));
		}
	}

	/**
	 * Keeps the caller's list itself, which later drags reorder in place, and starts on the middle
	 * item; five items start at index 2.
	 */
	public void setData(List<String> data) {
		items = data;
		centerIndex = data.size() / 2;
		selectedIndex = centerIndex;
		invalidate();
	}

	/**
	 * Does not invalidate, so the new position appears on the next redraw.
	 */
	public void setSelected(int position) {
		this.centerIndex = position;
		selectedIndex = centerIndex;
	}

	public int getSelected() {
		return selectedIndex;
	}
	
	Handler uiHandler = new PickerScrollHandler(this);

	/**
	 * Moves the head item to the tail, so the item that was next now sits at centerIndex. For
	 * example, [a,b,c] with centre 1 shows b, and after one shift [b,c,a] shows c. On the last
	 * index without recycle it returns before rotating.
	 */
	private void shiftToNext() {
		if (selectedIndex + 1 == items.size()) {
			if (recycle) {
				selectedIndex = 0;
			}else{
				return;
			}
		} else {
			selectedIndex = selectedIndex + 1;
		}
		String head = items.get(0);
		items.remove(0);
		items.add(head);
	}

	/**
	 * Mirror of shiftToNext: moves the tail item to the front, and stops at index 0 unless recycle
	 * is on.
	 */
	private void shiftToPrevious() {
		if (selectedIndex - 1 == -1) {
			if (recycle) {
				selectedIndex = items.size() - 1;
			}else{
				return;
			}
		} else {
			selectedIndex = selectedIndex - 1;
		}
		String tail = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, tail);
	}
	
	/**
	 * Text sizes follow the height: the maximum is one sixth of it and the minimum is half of
	 * that, so 300 px gives 50 and 25. The measured flag keeps onDraw from drawing before these
	 * sizes exist.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		maxTextSize = viewHeight / 6.0f;
		minTextSize = maxTextSize / 2f;
		measured = true;
		invalidate();
	}

	/**
	 * Recreates the timer that detach cancelled, since a cancelled java.util.Timer cannot schedule
	 * new tasks.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void initState() {
		timer = new Timer();
		items = new ArrayList<String>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(measured){
			drawItems(canvas);
		}
	}

	/**
	 * The centre item is scaled by scrollOffset against a radius of a quarter of the height. With
	 * recycle on, centerIndex + 2 items are drawn above and size + 1 − centerIndex below. Without
	 * it, selectedIndex items are drawn above and size − 1 − selectedIndex below.
	 */
	private void drawItems(Canvas canvas) {
		float radius = viewHeight / 4.0f;
		float scale = computeScale(radius, scrollOffset);
		float size = (maxTextSize - minTextSize) * scale + minTextSize;
		// 中间的大一号.
		paint.setTextSize(size);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

		// X 轴坐标一直是中间.
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);

		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Subtracting the midpoint of the font's top and bottom centres the glyphs vertically on y
		// rather than sitting them on it.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		// 选择的.
		if (items.size() != 0) {
			canvas.drawText(items.get(centerIndex), x, baseline, paint);
			logMessage("mCurrentSelectedIndex = " + selectedIndex);
			if (recycle) {
				for (int i = 1; centerIndex - i + 2 >= 0; i++) {
					drawItem(canvas, i, -1);
				}
			} else {
				for (int i = 1; i < selectedIndex + 1; i++) {
					drawItem(canvas, i, -1);
				}
			}

			if (recycle) {
				for (int i = 1; centerIndex + i < items.size() + 2; i++) {
					drawItem(canvas, i, 1);
				}
			} else {
				for (int i = 1; i < items.size() - selectedIndex; i++) {
					drawItem(canvas, i, 1);
				}
			}
		}
	}

	/**
	 * type −1 draws above and 1 below; the item sits rawIndex spacings away, shifted by
	 * scrollOffset. The list index wraps by modulo plus size for negative results; for example,
	 * centre 0, rawIndex 2 above, and size 5 give −2 and then 3.
	 */
	private void drawItem(Canvas canvas, int rawIndex, int type) {
		float baseItemHeight = minTextSize * ITEM_SPACING_FACTOR;
		float distance = baseItemHeight * rawIndex;

		float itemOffset = distance + type * scrollOffset;
		float itemScale = computeScale(viewHeight / 4.0f, itemOffset);
		float itemSize = (maxTextSize - minTextSize) * itemScale + minTextSize;
		paint.setTextSize(itemSize);
		paint.setAlpha((int) ((maxAlpha - minAlpha) * itemScale + minAlpha));

		float scrolloffsetY = (float) (itemOffset * type + viewHeight / 2.0);
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (scrolloffsetY - (fmi.bottom / 2.0 + fmi.top / 2.0));

		int autualIndex = centerIndex + (type * rawIndex);
		int index = autualIndex % items.size();
		index = index < 0 ? index + items.size() : index;
		
		canvas.drawText(items.get(index), (float) (viewWidth / 2.0), baseline, paint);

	}

	/**
	 * Parabolic falloff clamped at 0: offset 0 gives 1, half the radius gives 0.75, and anything
	 * at or beyond the radius gives 0.
	 */
	private float computeScale(float maxOffset, float scrollOffset) {
		float scale = (float) (1 - Math.pow((scrollOffset / maxOffset), 2.0));
		return scale < 0 ? 0 : scale;
	}

	/**
	 * Always returns true so this view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onPress(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onRelease(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onDrag(event);
			break;
		}
		return true;
	}

	/**
	 * Cancels any settle task in progress so a new touch stops the motion immediately.
	 */
	private void onPress(MotionEvent event) {
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();
	}

	private void onDrag(MotionEvent event) {
		if (items.size() == 0) {
			return;
		}
		scrollOffset += (event.getY() - lastTouchY);
		// Past half a spacing the list rotates, and a full spacing is taken off so the drawing
		// stays continuous. With a spacing of 65, an offset of 35 becomes −30.
		if (scrollOffset > (minTextSize * ITEM_SPACING_FACTOR / 2f)) {
			shiftToPrevious();
			scrollOffset -= minTextSize * ITEM_SPACING_FACTOR;
		} else if (scrollOffset < -(minTextSize * ITEM_SPACING_FACTOR / 2f)) {
			shiftToNext();
			scrollOffset += minTextSize * ITEM_SPACING_FACTOR;
		}
		lastTouchY = event.getY();
		invalidate();
	}

	private void onRelease(MotionEvent event) {
		// An offset this close to zero needs no settling, so no task is started.
		if (Math.abs(scrollOffset)<0.0001) {
			scrollOffset = 0;
			return;
		}
		if (scrollTask != null) {
			scrollTask.cancel();
			scrollTask = null;
		}
		// Starts at once and repeats every 10 ms until cancelled by the next touch or replaced by
		// the next release.
		scrollTask = new ScrollTask(uiHandler);
		timer.schedule(scrollTask, 0, 10);
	}

	class ScrollTask extends TimerTask {
		Handler handler;
		public ScrollTask(Handler handler){
			this.handler = handler;
		}
		@Override
		public void run() {
			// Runs on the Timer's background thread, so it only posts an empty message to the
			// handler and does not touch the view.
			handler.sendMessage(handler.obtainMessage());
		}
	}
	
	public boolean isRecycle() {
		return recycle;
	}

	public void setRecycle(boolean recycle) {
		this.recycle = recycle;
	}
	void logMessage(String message){
	}
}
