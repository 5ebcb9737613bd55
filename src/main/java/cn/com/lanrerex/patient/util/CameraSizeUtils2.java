/*
 * Picks camera sizes against the screen resolution from ScreenUtil. chooseOptimalPreviewSize scans
 * the supported picture sizes for one that shares the screen's width or height without exceeding
 * its area, falls back to the largest size that fits the area, and returns null when nothing fits.
 * choosePictureSize hands the supported preview sizes to findClosestSize. That method prefers
 * sizes within 0.1 of the screen's width-to-height ratio and, among them, the one whose height is
 * nearest the screen height.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机尺寸选择工具
 *
 */
public class CameraSizeUtils2 {

	// 获取不超过屏幕分辨率的最优尺寸
	public static Size chooseOptimalPreviewSize(Context context, Parameters param) {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		int screenHeight = ScreenUtil.getScreenHeight(context);
		// 支持的图片尺寸
		List<Size> pictureSizeList = CameraSizeUtils.getSupportedPictureSizes(param);
		// 不超过屏幕分辨率的尺寸
		List<Size> listLow = new ArrayList<Size>();
		// 当前选中的尺寸
		Size low = null;
		// Set only when the match loop breaks early, so the area fallback below is skipped.
		boolean lowFound = false;
		if (pictureSizeList != null && pictureSizeList.size() > 0) {
			// Example with a 1080x1920 screen: 1080x1440 shares the width and its area fits, so it
			// is taken at once; 1280x720 shares neither dimension but fits (921600 <= 2073600), so
			// it goes into listLow.
			for (int i = 0, size = pictureSizeList.size(); i < size; i++) {
				Size s = pictureSizeList.get(i);
				// Index 0 is never tested for a match nor put in listLow, so it survives only when
				// no later size matches and no later size fits the area.
				if (i == 0) {
					// 低尺寸初始值
					low = s;
				} else {
					// 找到分辨率最接近的尺寸
					if ((s.width== screenWidth || s.height == screenHeight)
							&& s.width*s.height <= screenWidth*screenHeight) {
						// 找到了完全匹配的尺寸
						low = s;
						lowFound = true;
						// The first match in list order wins, even if a later match has a larger
						// area.
						break;
					} else {
						// 没找到匹配的尺寸
						// 放入最接近低尺寸列表
						if (s.width*s.height <= screenWidth*screenHeight) {
							listLow.add(s);
						}
					}
				}
			}
			if (!lowFound) {
				// 没找到完全匹配尺寸
				// 最接近的低尺寸有值
				if (listLow.size() > 0) {
					int sizeOptimal = listLow.size();
					// Among the sizes that fit, the largest area wins; on equal areas the earlier
					// one stays because the comparison is strict.
					for (int j = 0; j < sizeOptimal; j++) {
						Size tmp = listLow.get(j);
						if (j == 0) {
							// 低尺寸初始值
							low = tmp;
						} else {
							// 取面积最大的尺寸
							if (tmp.width*tmp.height > low.width*low.height) {
								low = tmp;
							}
						}
					}
				}
			}
			// A result larger than the screen area is dropped. This catches an unchecked first
			// size.
			if(low != null && low.width*low.height > screenWidth*screenHeight){
				low = null;
			}
			return low;
		} else {
			return null;
		}
	}

	// 获取与屏幕比例最接近的尺寸
	public static Size choosePictureSize(Context context,  Parameters param) {
		int screenWidth = ScreenUtil.getScreenWidth(context);
		int screenHeight = ScreenUtil.getScreenHeight(context);
		// 支持的分辨率尺寸
		List<Size> previewSizeList = CameraSizeUtils.getSupportedPreviewSizes(param);
		// A null or empty list returns null without calling findClosestSize.
		if(previewSizeList != null && previewSizeList.size() > 0)
		return findClosestSize(previewSizeList, screenWidth, screenHeight);
		else return null;
	}
	
	
    public static Size findClosestSize(List<Size> resolutionList, int width, int height) {
        // Allowed gap between ratios: a 1080x1920 screen has ratio 0.5625, so 720x1280 (0.5625)
        // qualifies but 1280x720 (about 1.78) does not.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) width / height;
        // A null list returns null; an empty list passes through both loops and also returns null.
        if (resolutionList == null)
            return null;

        Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for (Size size : resolutionList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            // Strict less-than keeps the earlier size when two are equally far from the target
            // height.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // This pass ignores the ratio and takes the nearest height, so any non-empty list
            // yields a size.
            minDiff = Double.MAX_VALUE;
            for (Size size : resolutionList) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }
}
