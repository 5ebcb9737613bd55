/*
 * Computes where a bitmap should be drawn inside a wrapWidth by wrapHeight box, keeping the
 * bitmap's aspect ratio. computeRect uses scaleType to decide whether the box width or the box
 * height is matched. layoutVertical or layoutHorizontal then derives the other side from the ratio
 * and places it using the gravity bits. When the derived side is larger than the box, the returned
 * Rect extends past it, with a negative offset.
 */
package cn.com.lanrerex.patient.widget;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;

class ScaleTypeCalculator {
    private int scaleType;
    private int gravity;

    ScaleTypeCalculator(int scaleType, int gravity) {
        this.scaleType = scaleType;
        this.gravity = gravity;
    }

    Rect computeRect(Bitmap src, int wrapWidth, int wrapHeight) {
        // Codes 0 to 3 select fit-height, fit-width, center-inside and center-crop; any other
        // value falls back to center-crop.
        switch (scaleType) {
            case 0:
                return fitHeightRect(src, wrapWidth, wrapHeight);
            case 1:
                return fitWidthRect(src, wrapWidth, wrapHeight);
            case 2:
                return centerInsideRect(src, wrapWidth, wrapHeight);
            case 3:
            default:
                return centerCropRect(src, wrapWidth, wrapHeight);
        }
    }

    private Rect fitWidthRect(Bitmap src, int wrapWidth, int wrapHeight) {
        final float aspectRatio = aspectRatio(src);
        return layoutVertical(wrapWidth, wrapHeight, aspectRatio);
    }

    private Rect fitHeightRect(Bitmap src, int wrapWidth, int wrapHeight) {
        final float aspectRatio = aspectRatio(src);
        return layoutHorizontal(wrapWidth, wrapHeight, aspectRatio);
    }

    private Rect centerInsideRect(Bitmap src, int wrapWidth, int wrapHeight) {
        final float aspectRatio = aspectRatio(src);
        final float wrapAspectRatio = ((float) wrapWidth) / wrapHeight;
        // A bitmap relatively wider than the box is matched to the box width so it fits whole. For
        // example, 200x100 in 100x100 compares ratio 2 with 1, giving height 50 and, with vertical
        // centring, Rect(0, 25, 100, 75).
        if (aspectRatio > wrapAspectRatio) {
            return layoutVertical(wrapWidth, wrapHeight, aspectRatio);
        } else {
            return layoutHorizontal(wrapWidth, wrapHeight, aspectRatio);
        }
    }

    private Rect centerCropRect(Bitmap src, int wrapWidth, int wrapHeight) {
        final float aspectRatio = aspectRatio(src);
        final float wrapAspectRatio = ((float) wrapWidth) / wrapHeight;
        // The reversed test fills the box and overflows one side. For example, 200x100 in 100x100
        // matches the height, giving width 200 and, centred, Rect(-50, 0, 150, 100).
        if (aspectRatio < wrapAspectRatio) {
            return layoutVertical(wrapWidth, wrapHeight, aspectRatio);
        } else {
            return layoutHorizontal(wrapWidth, wrapHeight, aspectRatio);
        }
    }

    private Rect layoutVertical(int wrapWidth, int wrapHeight, float aspectRatio) {
        final int verticalOffset;
        final int srcHeight = (int) (wrapWidth / aspectRatio);
        // Only CENTER_VERTICAL and BOTTOM shift the rect; any other vertical gravity, including
        // none, keeps it at the top. Both halves are truncated separately, so odd sizes can land
        // one pixel off exact centre.
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                verticalOffset = (wrapHeight / 2) - (srcHeight / 2);
                break;
            case Gravity.BOTTOM:
                verticalOffset = wrapHeight - srcHeight;
                break;
            default:
                verticalOffset = 0;
                break;
        }
        return new Rect(0, verticalOffset, wrapWidth, verticalOffset + srcHeight);
    }

    private Rect layoutHorizontal(int wrapWidth, int wrapHeight, float aspectRatio) {
        final int horizontalOffset;
        final int srcWidth = (int) (wrapHeight * aspectRatio);
        // Likewise, only CENTER_HORIZONTAL and RIGHT move the rect; every other horizontal gravity
        // keeps it at the left edge.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                horizontalOffset = (wrapWidth / 2) - (srcWidth / 2);
                break;
            case Gravity.RIGHT:
                horizontalOffset = wrapWidth - srcWidth;
                break;
            default:
                horizontalOffset = 0;
                break;
        }
        return new Rect(horizontalOffset, 0, horizontalOffset + srcWidth, wrapHeight);
    }

    private static float aspectRatio(Bitmap src) {
        return src.getWidth() / (float) src.getHeight();
    }
}
