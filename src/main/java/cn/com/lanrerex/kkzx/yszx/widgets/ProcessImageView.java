/*
 * ImageView that overlays a progress percentage. While progress is not 100, it dims the unfinished
 * top part and draws the percentage text near the centre. setProgress stores the value and calls
 * postInvalidate, so it can be called off the UI thread. At exactly 100, only the image itself is
 * drawn.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 处理图片控件
 */
public class ProcessImageView extends ImageView {
    private Paint paint;
    int startOffset = 0;
    int lastValue = 0;
    /** 上下文 */
    Context context = null;

    int progress = 0;

    public ProcessImageView(Context context) {
        super(context);
        paint = new Paint();
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
    }

    @SuppressLint("DrawAllocation") @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress != 100) {
            // 设置抗锯齿
            paint.setAntiAlias(true);
            // 设置画笔的填充画
            paint.setStyle(Paint.Style.FILL);

            // 上半部
            paint.setColor(Color.parseColor("#70000000"));
            // The dimmed band shrinks from the top as progress grows; at height 200 and 30%, it
            // covers y 0 to 140.
            canvas.drawRect(0, 0, getWidth(), getHeight() - (getHeight() * progress / 100), paint);
            // 下半部
            paint.setColor(Color.parseColor("#00000000"));
            // This lower band is drawn in a fully transparent colour, so the image shows through
            // it unchanged.
            canvas.drawRect(0, getHeight() - (getHeight() * progress / 100), getWidth(), getHeight(), paint);
            // 画百分比

            paint.setTextSize(30);
            paint.setColor(Color.parseColor("#FFFFFF"));
            paint.setStrokeWidth(2);
            final Rect rect = new Rect();
            String namestr = "100%";
            // The text is positioned using the width of "100%" rather than the current label, so
            // its left edge stays fixed as the digits change.
            paint.getTextBounds(namestr, 0, namestr.length(), rect);
            // The y value is the text baseline, so the label sits just above the vertical centre.
            canvas.drawText(progress + "%", getWidth() / 2 - rect.width() / 2, getHeight() / 2, paint);

        }

    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }
}
