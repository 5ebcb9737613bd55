/*
 * Draws a progress arc over a pipe-shaped image. The background bitmap is drawn first. Then, in an
 * offscreen layer, a round-capped arc sweeps the current angle, and the foreground bitmap is
 * composited onto it with SRC_ATOP, so foreground pixels show only where the arc painted. setAngle
 * stores the sweep and redraws, and an angle of -1 draws the whole foreground instead. Both
 * bitmaps are scaled to the view's width once, on the first measure pass.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;

public class PipeProgressView extends View {

    private Bitmap fgBitmap;
    private Bitmap bgBitmap;
    private int startAngle = 182;
    private int angle = 0;
    /**
     * init replaces the stroke width and padding with dimension resources.
     */
    int strokeWidth = 30;
    int offsetX = 0;
    int offsetY = 0;
    int padding = 18;
    Paint paint = new Paint();
    PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    int viewWidth;
    int viewHeight;
    /**
     * Set after the first measure pass, so later passes neither resize the view nor rescale the
     * bitmaps.
     */
    boolean measured = false;

    public PipeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public PipeProgressView(Context context) {
        super(context);
        init();
    }

    public void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    private void init() {

        setFocusable(true);
        padding = getResources().getDimensionPixelSize(R.dimen.device_blood_sugar_pip_progress_view_line_padding);
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.device_blood_sugar_pip_progress_view_stroke_width);
        log("init padding=" + padding + " strokeWidth=" + strokeWidth);
        fgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_pipe_color);
        bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.device_pipe_color_bg);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!measured) {
            // Sizes are taken whatever the mode, so an AT_MOST spec yields the parent's full
            // limit.
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            log(String.format("(w,h) = (%s,%s) %s %s",
                    viewWidth, viewHeight, modeName(MeasureSpec.getMode(widthMeasureSpec)), modeName(MeasureSpec.getMode(heightMeasureSpec))));
            setMeasuredDimension(viewWidth, viewHeight);
            // Height keeps a fixed ratio to width: a width of 1000 gives 1000 / 1.8344156 ≈ 545.
            int h = (int) (viewWidth / 1.8344156F);
            fgBitmap = AvatarImageUtils.scaleBitmap(fgBitmap, viewWidth, h, true);
            bgBitmap = AvatarImageUtils.scaleBitmap(bgBitmap, viewWidth, h, true);
            measured = true;
        }
    }

    /**
     * Takes a spec mode and is used only for logging; unknown values give "other".
     */
    String modeName(int measureSpec) {
        String str;
        switch (measureSpec) {
            case MeasureSpec.AT_MOST:
                str = "AT_MOST";
                break;

            case MeasureSpec.EXACTLY:
                str = "EXACTLY";
                break;

            case MeasureSpec.UNSPECIFIED:
                str = "UNSPECIFIED";
                break;

            default:
                str = "other";
                break;
        }
        return str;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With -1 the foreground is drawn directly, with no layer and no arc.
        if (angle == -1) {
            canvas.drawBitmap(fgBitmap, offsetX, offsetY, paint);
        } else {
            canvas.drawBitmap(bgBitmap, offsetX, offsetY, paint);
            int i = canvas.saveLayer(offsetX, offsetY, offsetX + fgBitmap.getWidth(), offsetY + fgBitmap.getHeight() * 2, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            // The oval is inset by half the stroke plus the padding on the left, top and right, so
            // the round-capped stroke stays inside the bitmap. With width 1000, stroke 30 and
            // padding 18, it spans 33..967 across and 33..1000 down.
            RectF rect = new RectF(offsetX + strokeWidth / 2 + padding,
                    offsetY + strokeWidth / 2 + padding,
                    offsetX + fgBitmap.getWidth() - strokeWidth / 2 - padding,
                    offsetY + fgBitmap.getWidth());
            // The paint still carries SRC_ATOP from the previous frame, so it is cleared before
            // the arc is drawn.
            paint.setXfermode(null);
            // Angles run clockwise from 3 o'clock, so 182 starts just above 9 o'clock and a
            // positive sweep runs over the top.
            canvas.drawArc(rect, startAngle, angle, false, paint);

            paint.setXfermode(xfermode);
            canvas.drawBitmap(fgBitmap, offsetX, offsetY, paint);

            canvas.restoreToCount(i);
        }
    }

    void log(String s) {
        com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + ":" + s);
    }

}
