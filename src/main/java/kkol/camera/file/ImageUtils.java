/*
 * Bitmap helpers. One draws a focus marker: a stroked caret with a lighter filled triangle just
 * inside it, at the bottom centre. One renders any Drawable into a new bitmap at its intrinsic
 * size, and one wraps a bitmap in a BitmapDrawable.
 */
package kkol.camera.file;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 处理图片的工具类
 */
public class ImageUtils {
	/**
	 * 绘制三角形标记
	 */
	public static Bitmap drawFocusMarker(Context context, int width, int height, int lineLen, int triangleHeight, int stroke) {
		// 按屏幕密度换算dp为像素
		float scale = context.getResources().getDisplayMetrics().density;

		// Converts dp to pixels with rounding; for example, 40 dp at density 3.0 gives (int)(120 +
		// 0.5) = 120. stroke is not converted and stays in pixels.
		width = (int) ((width * scale) + 0.5f);
		height = (int) ((height * scale) + 0.5f);
		lineLen = (int) ((lineLen * scale) + 0.5f);
		triangleHeight = (int) ((triangleHeight * scale) + 0.5f);

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int halfLen = lineLen / 2;

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		paint.setStrokeWidth(stroke);
		paint.setColor(0xFF7BCEE9);
		paint.setStyle(Paint.Style.STROKE);

		Path path = new Path();

		// Both strokes start at the apex, which is centred and triangleHeight above the bottom
		// edge, and end on that edge halfLen to either side.
		path.moveTo(width / 2, height - triangleHeight);
		path.lineTo(width / 2 - halfLen, height);

		path.moveTo(width / 2, height - triangleHeight);
		path.lineTo(width / 2 + halfLen, height);

		canvas.drawPath(path, paint);

		paint.setColor(0xFFF9F9F9);
		paint.setStyle(Paint.Style.FILL);

		Path depthPath = new Path();

		// The fill is inset by one pixel at the apex and at both base corners, so it sits inside
		// the stroked lines.
		depthPath.moveTo(width / 2, height - triangleHeight + 1);
		depthPath.lineTo(width / 2 - halfLen + 1, height);
		depthPath.lineTo(width / 2 + halfLen - 1, height);

		canvas.drawPath(depthPath, paint);

		return bitmap;
	}
	
	/**
	 * 将Drawable 转化为Bitmap
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		// 取 drawable 的长宽
		int w = drawable.getIntrinsicWidth();
		// A drawable without an intrinsic size reports -1, and createBitmap rejects non-positive
		// sizes with IllegalArgumentException. Opaque drawables get RGB_565, and all others get
		// ARGB_8888 to keep alpha.
		int h = drawable.getIntrinsicHeight();
		// 取 drawable 的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565;
		// 建立对应 bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		
		// 建立对应 bitmap 的画布
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		
		// 把 drawable 内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}
	
	
	/**
	 * Bitmap 转化 Drawable
	 * */
	public static BitmapDrawable toDrawable(final Resources res, final Bitmap bitmap) {
        return new BitmapDrawable(res, bitmap);
    }
}
