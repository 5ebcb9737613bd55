/*
 * Chooses a default photo URL from a gender string: only the exact value 男 selects the male image,
 * and null, empty or any other value selects the female one.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

public class DefaultPhotoUtil {
	private static final String MALE_PHOTO_URL = "http://www.photo-host.example/ADMINSYS/images/YSTP/photo_nan.png";
	private static final String FEMALE_PHOTO_URL = "http://www.photo-host.example/ADMINSYS/images/YSTP/photo_nv.png";
	
	public static final boolean isMale(String gender) {
		return "男".equals(gender);
	}
	
	public static final String getDefaultPhotoUrl(String gender) {
		return isMale(gender) ? MALE_PHOTO_URL : FEMALE_PHOTO_URL;
	}
}
