/*
 * Vertical wheel picker that draws a list of strings around a fixed center slot and can be dragged
 * through endlessly. A drag does not move selectedIndex; it rotates the list itself. moveOffset
 * holds the pixel shift since the last rotation, and each time it passes half an item spacing the
 * list rotates one step and the offset is corrected by one spacing. Drawing sizes and fades each
 * row by its distance from the center. On release, a ScrollTask ticks every 10 ms on a
 * java.util.Timer and hands each tick to PickerScrollHandler through handler.
 */
package cn.com.lanrerex.kkzx.zice.util;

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

public class PickerView extends View {
	public static final String TAG = "PickerView";

	public interface OnSelectListener {
		void onSelect(String text);
	}

	private List<String> items;
	private int selectedIndex;
	private Paint paint;
	/**
	 * Row spacing as a multiple of minTextSize; with minTextSize 50, rows sit 130 px apart.
	 */
	public static final float SPACING_RATIO = 2.6f;
	private int viewWidth;
	private int viewHeight;
	private OnSelectListener listener;
	private float lastTouchY;
	private Timer timer;
    ScrollTask scrollTask;
	
	private float maxTextSize = 60;
	private float minTextSize = 40;

	private float maxAlpha = 255;
	private float minAlpha = 120;

	private int textColor = 0x333333;
	float moveOffset = 0;
    public static final float SCALE_FACTOR = 2.0f;
	/**
	 * onDraw draws nothing until onMeasure has set the sizes.
	 */
	private boolean measured = false;
	
	Handler handler = new PickerScrollHandler(this);
	
	public PickerView(Context context) {
		super(context);
		init();
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports the string now in the center slot to the listener, if one is set.
	 */
	final void notifySelected() {
		if (listener != null) {
			listener.onSelect(items.get(selectedIndex));
		}
	}

	/**
	 * The caller's own list is stored and later rotated in place, so the caller sees its order
	 * change. The center slot starts at size / 2, for example index 2 of 5.
	 */
	public void setData(List<String> items) {
		this.items = items;
		selectedIndex = items.size() / 2;
		invalidate();
	}

	/**
	 * No bounds check and no redraw; the new index takes effect at the next draw.
	 */
	public void setSelected(int selected) {
		selectedIndex = selected;
	}

	/**
	 * Rotations keep selectedIndex fixed, so moving the first element to the end brings the
	 * following item into the center.
	 */
	private void moveFirstToEnd() {
		String first = items.get(0);
		items.remove(0);
		items.add(first);
	}

	private void moveLastToFirst() {
		String last = items.get(items.size() -1);
		items.remove(items.size() -1);
		items.add(0, last);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		
		// Text sizes follow the measured height: a 600 px view gives 100 px for the center row and
		// 50 px as the minimum.
		maxTextSize = viewHeight / 6.0f;
		minTextSize = maxTextSize / 2f;
		
		measured = true;
		invalidate();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled java.util.Timer cannot schedule again, so a view reattached after a detach
		// needs a fresh one.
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

	private void init() {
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
	
	private void drawItems(Canvas canvas) {
		// Scale falls off as 1 - (d / r)^2, with r a quarter of the height and the result clamped
		// at 0, and it sets both the text size and the alpha.
		float scale = calculateScale(viewHeight / 4f, moveOffset);
		float fontSize = scale * (maxTextSize - minTextSize) + minTextSize;
		paint.setTextSize(fontSize);
		paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + moveOffset);
		
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		// Subtracting the midpoint of fmi.top (negative) and fmi.bottom centers the glyphs
		// vertically on y.
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		
		if(items.size() == 0){return;}
		
		canvas.drawText(items.get(selectedIndex), x, baseline, paint);

		// Draws selectedIndex + 2 rows above and size + 1 - selectedIndex rows below. Indices
		// wrap, so on short lists strings repeat, and rows far from the center still draw at scale
		// 0.
		for (int j = 1; selectedIndex - j + 2 >= 0; j++) {
			drawItem(canvas, j, -1);
		}

		for (int j = 1; selectedIndex + j < items.size() + 2; j++) {
			drawItem(canvas, j, 1);
		}
	}
	
	private void drawItem(Canvas canvas, int distance, int sign) {
		// offset is the row's distance from the center line: spacing times the row number, plus or
		// minus the drag. With height 600, row 1 at rest is 130 px away, so scale is 1 -
		// (130/150)^2 ≈ 0.25, giving about 62 px text and alpha 153. Row 2 at 260 px gets scale 0,
		// 50 px text and alpha 120.
		float offset = SPACING_RATIO * minTextSize * distance + sign * moveOffset;
		
		float scale = calculateScale(viewHeight / 4f, offset);
		float fontSize = scale * (maxTextSize - minTextSize) + minTextSize;
		paint.setTextSize(fontSize);
		paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));
		
		float y = (float) (viewHeight / 2.0 + sign * offset);
		
		Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
		float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
		
		// Wraps the index into range. Java's % keeps the sign, so with 5 items, index 2 and
		// distance 4 upward give -2, which becomes 3.
		int indexToGet = (selectedIndex + sign * distance) % items.size();
		if(indexToGet < 0){
			indexToGet += items.size();
		}
		
		canvas.drawText(items.get(indexToGet), (float) (viewWidth / 2.0), baseline, paint);
	}
	
	private float calculateScale(float radius, float distance){
		float value  = (float) (1 - Math.pow((distance / radius), 2));
		if(value < 0){
			return 0;
		} else {
			return value;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every event keeps this view receiving the rest of the gesture; each
		// action also reports an event name to DeviceDataManager.
		switch(event.getActionMasked()){
		case MotionEvent.ACTION_DOWN:
			DeviceDataManager.getInstance().recordEvent("using_pickerview");	
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			DeviceDataManager.getInstance().recordEvent("using_pickerview");
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			DeviceDataManager.getInstance().recordEvent("using_pickerview_finish");
			onTouchUp(event);
			break;
		}
		
		return true;
	}
	
	private void onTouchDown(MotionEvent event) {
        // A new touch cancels any settling ScrollTask, so the drag continues from the current
        // offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }

		lastTouchY = event.getY();
	}

	private void onTouchMove(MotionEvent event) {
		if(items.size() == 0){return;}
		float currentY = event.getY();
		float deltaY = currentY - lastTouchY;
		
		moveOffset += deltaY;
		
		// Crossing half a spacing rotates once and shifts the offset by a full spacing, which
		// leaves every row where it was drawn. With spacing 130, an offset of 70 becomes -60, and
		// the row that sat 60 px above center becomes the center item. At most one rotation
		// happens per move event.
		if(moveOffset > (SPACING_RATIO * minTextSize / 2)){
			//move last to first
			moveLastToFirst();
			moveOffset -= SPACING_RATIO * minTextSize;
		} else if(moveOffset < (0 - SPACING_RATIO * minTextSize / 2)){
			//move first to end
			moveFirstToEnd();
			moveOffset += SPACING_RATIO * minTextSize;
		}
		lastTouchY = currentY;
		invalidate();
	}
	
	private void onTouchUp(MotionEvent event) {
		// An offset below 0.0001 px counts as settled and needs no animation.
		if(Math.abs(moveOffset) < 0.0001){
			moveOffset = 0f;
			return;
		} else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // Ticks start at once and repeat every 10 ms; timer must exist, which holds only while
            // the view is attached.
            timer.schedule(scrollTask, 0, 10);
		}
	}
	
	class ScrollTask extends TimerTask {
		Handler handler;
		public ScrollTask(Handler handler){
			this.handler = handler;
		}
		@Override
		public void run() {
			// Sending a message through handler moves each tick off the Timer thread and into
			// PickerScrollHandler.
			handler.sendMessage(handler.obtainMessage());
		}
	}
}
