/*
 * Looks up the two Camera.Parameters size-list methods once by reflection in the static
 * initializer, and calls them through invokeSizeList. If either lookup fails, both are left null
 * and every call returns null. Runtime exceptions and errors thrown by the camera method are
 * unwrapped and rethrown as they were, while checked causes are wrapped.
 */
package kkol.camera.file;

import android.hardware.Camera;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**通过反射调用Camera.Parameters的getSupportedPreviewSizes、getSupportedPictureSizes方法
 * {@link Camera.Size}
 */
public class CameraSizeCompat {
	
	private static Method getPreviewSizesMethod = null;
	
	private static Method getPictureSizesMethod =  null ;
	
	static {
		lookupSizeMethods();
	}
	
	private static void lookupSizeMethods(){
		try {
			getPreviewSizesMethod = Camera.Parameters.class.getMethod("getSupportedPreviewSizes");
			getPictureSizesMethod = Camera.Parameters.class.getMethod("getSupportedPictureSizes");
		} catch (NoSuchMethodException e) {
			e.printStackTrace() ;
			getPictureSizesMethod = null;
			getPreviewSizesMethod = null;
		}
	}
	
	public static List<Camera.Size> getSupportedPreviewSizes(Camera.Parameters params){
		return invokeSizeList(params, getPreviewSizesMethod);
	}
	
	public static List<Camera.Size> getSupportedPictureSizes(Camera.Parameters params){
		return invokeSizeList(params, getPictureSizesMethod);
	}
	
	@SuppressWarnings("unchecked")
	private static List<Camera.Size> invokeSizeList(Camera.Parameters param,Method method){
		List<Camera.Size> sizeList =  null ;
		try {
			// A null method or an IllegalAccessException leaves sizeList null.
			if(method != null){
				sizeList = (List<Camera.Size>)method.invoke(param);
			}
		} catch (InvocationTargetException e) {
			final Throwable cause = e.getCause() ;
			//还原被反射包装的RuntimeException或Error并重新抛出
			if (cause instanceof RuntimeException) {
				throw (RuntimeException)cause;
			}
			if (cause instanceof Error) {
				throw (Error)cause;
			}
			throw new RuntimeException(e);//重新封装，(上抛) 
		} catch (IllegalAccessException e) {
		}
		return sizeList;
	}
}
