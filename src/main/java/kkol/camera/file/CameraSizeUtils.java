package kkol.camera.file;

import cn.com.lanrerex.community.util.CommonUtils;

import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄像头工具类
 */
public class CameraSizeUtils {
	/**
	 * 取最接近于屏幕分辨率的相机拍摄图片大小
	 */
	public static Camera.Size pickPictureSize(Context context, Camera.Parameters parameters) {
		// The first size is only a default. Otherwise an exact width or height match within the
		// screen's area wins, then the largest area not above the screen's. For example, on a 1080x1920 screen with
		// [4000x3000, 1920x1080, 1280x720], 1920x1080 is picked because its area of 2,073,600
		// equals the screen's.
		int widthPixels = CommonUtils.getScreenWidth(context);
		int heightPixels = CommonUtils.getScreenHeight(context);
		
		Camera.Size selectSize = null;
		List<Camera.Size> sizes = CameraSizeCompat.getSupportedPictureSizes(parameters);
		List<Camera.Size> list = new ArrayList<Camera.Size>();
		
		if (sizes != null && sizes.size() > 0) {
			boolean equalSize = false;
			Camera.Size curSize = null;
			for (int i = 0, size = sizes.size(); i < size; i++) {
				curSize = sizes.get(i);
				if(i == 0) {
					// 第一个尺寸作为默认值, 不参与匹配
					selectSize = curSize;
					continue;
				}
				// A match on either dimension alone is enough, if its area is not above the
				// screen's, and widths are compared only with widths.
				if((curSize.width == widthPixels || curSize.height == heightPixels)
						&& curSize.width * curSize.height <= widthPixels * heightPixels) {
					selectSize = curSize;
					equalSize = true;
					break;
				}
				else if(curSize.width * curSize.height <= widthPixels * heightPixels) {
					list.add(curSize);
				}
			}
			
			if(!equalSize && list.size() > 0) {
				for(int i = 0, size = list.size(); i < size; i++) {
					curSize = list.get(i);
					selectSize = i == 0 ? curSize : (curSize.width * curSize.height > selectSize.width * selectSize.height ? curSize : selectSize);
				}
			}
			
			// Null is returned even when sizes exist, e.g. when nothing else fits and the first
			// size is larger than the screen.
			if(selectSize != null 
					&& selectSize.width * selectSize.height > widthPixels * heightPixels) {
				selectSize = null;
			}
		}
		
		return selectSize;
	}
	
	/**
	 * 取最接近于屏幕分辨率的相机预览分辨率
	 */
	public static Camera.Size pickPreviewSize(Context context, Camera.Parameters parameters) {
		int widthPixels = CommonUtils.getScreenWidth(context);
		int heightPixels = CommonUtils.getScreenHeight(context);
		Camera.Size selectSize = null;
		List<Camera.Size> sizes = CameraSizeCompat.getSupportedPreviewSizes(parameters);
		if (sizes != null && sizes.size() > 0) {
			selectSize = findClosestSize(sizes, widthPixels, heightPixels);
		}
		return selectSize;
	}
	
	public static Camera.Size findClosestSize(List<Camera.Size> sizes, int width, int height) {
		// Sizes whose width/height ratio is more than 0.1 from the target are skipped. For a
		// 1920x1080 target (1.778), 1280x720 passes and 1024x768 (1.333) does not.
		double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) width / height;
        // A null list returns null, and so does an empty one.
        if (sizes == null) 
        	return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
 
        int targetHeight = height;
 
        // 首先遍历所有尺寸，找到最符合需求的 (aspect-ratio)
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) 
            	continue;
            // The strict comparison keeps the first size on ties in height distance.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        
        // 如果没有比例相同的size，则开始遍历选择最近的
        if (optimalSize == null) {
            // This fallback ignores the ratio and picks the nearest height.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
		return optimalSize;
	}
}
