/*
 * Reads a camera's supported preview and picture sizes through reflection. The lookups resolve
 * once in the static initializer, and later calls only invoke the cached Method objects.
 */
package cn.com.lanrerex.patient.util;

import android.hardware.Camera;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CameraSizeUtils {
	private static Method previewSizesMethod = null;
	private static Method pictureSizesMethod = null;

    static {
        initMethods();
    }

	/**
	 * If either lookup fails, both are nulled, so both getters then return null rather than one
	 * working alone.
	 */
	private static void initMethods() {
		try {
            previewSizesMethod = Camera.Parameters.class.getMethod("getSupportedPreviewSizes");
            pictureSizesMethod = Camera.Parameters.class.getMethod("getSupportedPictureSizes");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
            pictureSizesMethod = null;
            previewSizesMethod = null;
		}
	}
	
	public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters parameters) {
		return invokeSizeList(parameters, previewSizesMethod);
	}

	public static List<Camera.Size> getSupportedPictureSizes(Camera.Parameters parameters) {
		return invokeSizeList(parameters, pictureSizesMethod);
	}
	
	@SuppressWarnings("unchecked")
	private static List<Camera.Size> invokeSizeList(Camera.Parameters parameters, Method method) {
		List<Camera.Size> list = null;
		try {
			if (method != null) {
				list = (List<Camera.Size>) method.invoke(parameters);
			}
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			} else if (cause instanceof Error) {
				throw (Error) cause;
			} else {
				throw new RuntimeException(e);
			}
		} catch (IllegalAccessException e) {
			// Ignore, fall through
		}
		return list;
	}
}
