/*
 * Draws an ImageView's picture cropped to a centered circle, with up to two optional border rings,
 * an inside one and an outside one, taken from layout attributes. onDraw turns the drawable into a
 * bitmap and shrinks the circle radius by one border width for each ring present. It then strokes
 * the rings and has toCircleBitmap crop, scale and mask the bitmap before drawing it centered.
 * Nine-patch drawables, setUseCircle(false) and the default avatar resource fall back to plain
 * ImageView drawing.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.devices.R;

/**
 * 圆形头像控件。
 */
public class RoundImageView extends ImageView {
	private Context context;
	/**
	 * This is the stroke width of each ring in pixels; at the default of 0 the radius is not
	 * reduced.
	 */
	private int borderWidth = 0;
	/**
	 * -1 is the default for an unset border color; whether each color was set is kept in its
	 * own flag, so a color attribute that resolves to -1 (opaque white) is still drawn.
	 */
	private int noColor = -1;
	/**
	 * These flags record whether each ring's color attribute is present. They start true, so a
	 * view built in code without attributes counts both rings as present, with color 0 and width
	 * 0.
	 */
	private boolean borderOutsideSet = true;
	private boolean borderInsideSet = true;
	private int borderOutsideColor = 0;
	private int borderInsideColor = 0;
	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * setImageResource resets this on every call, so setUseCircle must be called after any
	 * setImageResource for its value to stick.
	 */
	private boolean useCircle = true;

	public RoundImageView(Context context) {
		super(context);
		this.context = context;
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setCustomAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setCustomAttributes(attrs);
	}

	/**
	 * 是否使用圆形头像。
	 */
	public void setUseCircle(boolean userCircle) {
		this.useCircle = userCircle;
	}

	/**
	 * 配置控件模板属性。
	 * @param attrs {@link AttributeSet} 属性对象
	 */
	private void setCustomAttributes(AttributeSet attrs) {
		// Both colors fall back to noColor when absent; the hasValue flags, not the colors, decide
		// which rings are drawn.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.device_roundedimageview);
		borderWidth = a.getDimensionPixelSize(R.styleable.device_roundedimageview_device_border_thickness, 0);
		borderOutsideColor = a.getColor(R.styleable.device_roundedimageview_device_border_outside_color, noColor);
		borderInsideColor = a.getColor(R.styleable.device_roundedimageview_device_border_inside_color, noColor);
		borderOutsideSet = a.hasValue(R.styleable.device_roundedimageview_device_border_outside_color);
		borderInsideSet = a.hasValue(R.styleable.device_roundedimageview_device_border_inside_color);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Any failure while drawing is logged and the frame is left without the image.
		try {
			Drawable drawable = this.getDrawable();
			// 没有图片或控件尚无尺寸时，不用绘制。
			if (drawable == null || this.getWidth() == 0 || this.getHeight() == 0)
				return;

			this.measure(0, 0);
			// Nine-patch drawables are drawn by the superclass without clipping.
			if (drawable.getClass() != NinePatchDrawable.class) {
				// A new mutable ARGB_8888 bitmap is made on every draw, and the drawable's own
				// bitmap is only read.
				Bitmap b = drawableToBitmap(drawable);
				// The size is taken again on every draw.
				viewWidth = this.getWidth();
				viewHeight = this.getHeight();
				int radius = 0;
				if (useCircle) {
					if (borderInsideSet && borderOutsideSet) {
						// With both rings, each ring takes one borderWidth from the radius. For a
						// 100x80 view with borderWidth 4, the radius is 40 - 8 = 32. The inside
						// ring is centered at 34 and covers 32 to 36, and the outside ring is
						// centered at 38 and covers 36 to 40.
						radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - 2 * borderWidth;
						drawBorderRing(canvas, radius + borderWidth / 2, borderInsideColor);
						drawBorderRing(canvas, radius + borderWidth + borderWidth / 2, borderOutsideColor);
					} else if (borderInsideSet && !borderOutsideSet) {
						// With only one ring, it sits at radius + borderWidth/2, directly outside
						// the image circle.
						radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
						drawBorderRing(canvas, radius + borderWidth / 2, borderInsideColor);
					} else if (!borderInsideSet && borderOutsideSet) {
						radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth;
						drawBorderRing(canvas, radius + borderWidth / 2, borderOutsideColor);
					} else {
						radius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2;
					}
					Bitmap circleBitmap = toCircleBitmap(b, radius);
					// These offsets center the 2*radius square bitmap in the view: for a 100x80
					// view and a radius of 32, it is drawn at (18, 8).
					canvas.drawBitmap(circleBitmap, viewWidth / 2 - radius, viewHeight / 2 - radius, null);
				} else {
					super.onDraw(canvas);
				}
			} else {
				super.onDraw(canvas);
			}
		} catch (Exception e) {
			DebugLog.printLong("绘制圆形头像出错。");
			DebugLog.logException(e);
		}
	}

	@Override
	public void setImageResource(int resId) {
		// The default avatar turns the circle off, so ImageView draws it unclipped; any other
		// resource turns the circle back on.
		if (resId == R.drawable.device_default_avator)
			this.useCircle = false;
		else
			this.useCircle = true;
		
		super.setImageResource(resId);
		invalidate();
	}

	/**
	 * 将图片居中裁剪为正方形并缩放，再截取为圆形。
	 * @param bitmap 源图片
	 * @param radius 圆的半径
	 * @return 圆形图片
	 */
	public Bitmap toCircleBitmap(Bitmap bitmap, int radius) {
		// Although named a radius, this value is the output side length, that is, the diameter.
		int resultRadius = radius * 2;
		// 将源图片居中裁剪为正方形。
		int bitWidth = bitmap.getWidth();
		int bitHeight = bitmap.getHeight();
		// A 200x300 source is cut to its middle 200x200 square starting at y = 50; a square source
		// is kept as it is.
		if (bitHeight > bitWidth) {
			bitmap = Bitmap.createBitmap(bitmap, 0, (bitHeight - bitWidth) / 2, bitWidth, bitWidth);
		} else if (bitHeight < bitWidth) {
			bitmap = Bitmap.createBitmap(bitmap, (bitWidth - bitHeight) / 2, 0, bitHeight, bitHeight);
		}
		// 缩放正方形图片至最终显示大小。
		if (bitmap.getWidth() != resultRadius || bitmap.getHeight() != resultRadius) {
			// A radius of 0 or less requests a size of zero or below here, which makes bitmap
			// creation throw; inside onDraw the exception is caught and logged.
			bitmap = Bitmap.createScaledBitmap(bitmap, resultRadius, resultRadius, true);
		}

		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// 防锯齿
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// The output starts fully transparent and the circle is drawn as an opaque mask. SRC_IN
		// then keeps the bitmap's pixels only inside the mask, which leaves the corners
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, bitmap.getWidth() / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	private Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable)
			return ((BitmapDrawable) drawable).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
		// Drawables with no intrinsic size, such as a plain color, are rendered at the view's
		// size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : this.getWidth();
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : this.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		// The drawable's bounds are restored after drawing, so the ImageView's own placement of it
		// is unchanged.
		Rect oldBounds = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(c);
		drawable.setBounds(oldBounds);
		return bitmap;
	}

	/**
	 * 绘制圆环边框。
	 * @param canvas {@link Canvas} 画布。
	 * @param radius 圆的半径。
	 * @param color 圆的颜色。
	 */
	private void drawBorderRing(Canvas canvas, int radius, int color) {
		Paint paint = new Paint();
		// 防锯齿
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		// The ring shares the view's center with the image circle, and half the stroke lies on
		// each side of the radius.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}

}
