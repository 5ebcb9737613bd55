/*
 * Static helpers that draw a small arrow into a new bitmap and convert between Drawable and
 * Bitmap. createArrowBitmap multiplies its sizes by the display density, strokes two open edges
 * from a centred tip to the bottom corners, then fills a slightly inset triangle over them. The
 * conversion helpers each build a fresh object and share no state.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap工具类
 */
public class BitmapUtils3 {

	// 创建箭头图标
	public static Bitmap createArrowBitmap(Context context, int w, int h,
			int arrowW, int arrowH, int strokeWidth) {
		float td = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel: w=10 at density 2.75 gives
		// 27.5 + 0.5 = 28.0, so 28.
		int sw = (int) (w * td + 0.5f);
		int sh = (int) (h * td + 0.5f);
		// The arrow width is rounded first and then halved with integer division, so arrowW=7 at
		// density 1.5 gives 11 and a half-width of 5.
		int arrowHalfW = (int) (arrowW * td + 0.5f) / 2;
		int arrowH_ = (int) (arrowH * td + 0.5f);
		Bitmap bitmap = Bitmap.createBitmap(sw, sh, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint p = new Paint();
		// 设置抗锯齿
		p.setAntiAlias(true);
		// strokeWidth is used as raw pixels and is not scaled by density like the other sizes.
		p.setStrokeWidth(strokeWidth);

		// 绘制边缘
		p.setColor(0xff7bcee9);
		p.setStyle(Style.STROKE);
		Path path = new Path();
		// The tip sits at the horizontal centre, arrowH_ above the bottom edge; each leg starts
		// from the tip with its own moveTo, so the edges form two open lines, not a closed shape.
		path.moveTo(sw / 2, sh - arrowH_);
		path.lineTo(sw / 2 - arrowHalfW, sh);
		path.moveTo(sw / 2, sh - arrowH_);
		path.lineTo(sw / 2 + arrowHalfW, sh);
		canvas.drawPath(path, p);

		// 绘制填充
		p.setColor(0xfff9f9f9);
		p.setStyle(Style.FILL);
		Path path2 = new Path();
		// The tip moves down one pixel and the base corners move in one pixel, so the fill sits
		// just inside the stroked edges drawn before it.
		path2.moveTo(sw / 2, sh - arrowH_ + 1);
		path2.lineTo(sw / 2 - arrowHalfW + 1, sh);
		path2.lineTo(sw / 2 + arrowHalfW - 1, sh);
		canvas.drawPath(path2, p);

		return bitmap;
	}

	// 图片->位图
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Drawables that are not fully opaque get ARGB_8888 to keep alpha; opaque ones use the
		// smaller RGB_565.
		Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
				: Config.RGB_565;
		// createBitmap throws IllegalArgumentException for a width or height of zero or less,
		// which is what a drawable without an intrinsic size reports.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight(), config);
		Canvas canvas = new Canvas(bitmap);
		// A drawable paints into its bounds, so the bounds are set to cover the whole bitmap
		// before draw.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	// 位图->图片
	public static BitmapDrawable bitmapToDrawable(Resources resources,
			Bitmap bm) {
		return new BitmapDrawable(resources,bm);
	}
}
