/*
 * Resolves and shows member avatars, and decodes or resizes bitmaps for them. showAvatar picks the
 * image source from the photo string: a built-in default, an index into avatarResIds, the
 * album-selected resource, or a string handed to AppFacade.setDoctorPhoto. loadAvatar,
 * decodeResource and decodeAsset decode images as RGB_565. scaleBitmap stretches a bitmap to an
 * exact size and recycles the source.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.ValidationUtil;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.widget.RoundImageView;

import java.io.IOException;
import java.io.InputStream;

public class AvatarImageUtils {

	/**
	 * Built-in avatars in the order a one-digit photo string indexes them: "0" selects the first
	 * and "6" the last. "7" to "9" fall outside the array, so showAvatar falls back to the
	 * default.
	 */
	public static int[] avatarResIds = new int[] {
			R.drawable.device_member_select_avator_middle_men,
			R.drawable.device_member_select_avator_middle_women,
			R.drawable.device_member_select_avator_old_men,
			R.drawable.device_member_select_avator_old_women,
			R.drawable.device_member_select_avator_boy_child,
			R.drawable.device_member_select_avator_girl_child,
			R.drawable.device_member_select_avator_other};

	/**
	 * Resize图片，缩放不成比例，是固定大小
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return scaleBitmap(bitmap, width, height, false);
	}

	/**
	 * 图片缩放
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
		int originWidth = bitmap.getWidth();
		int originHeight = bitmap.getHeight();
		// Each axis gets its own factor, so the aspect ratio is not kept: 200x100 scaled to
		// 100x100 gives factors 0.5 and 1.0.
		float factorWidth = (float) width / originWidth;
		float factorHeight = (float) height / originHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(factorWidth, factorHeight);
		// 按参数决定是否加滤波
		Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, filter);
		// The source bitmap is recycled unless it is returned as the result; callers must not draw or reuse it afterwards.
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}

	/**
	 * 加载图片
	 */
	public static void loadAvatar(Context context, ImageView imageView, String fileFullName) {
		// An empty name leaves the view's current image untouched. A name that cannot be opened
		// from assets makes decodeAsset return null, and that null is set as the bitmap.
		if (ValidationUtil.isEmpty(fileFullName)) {
			return;
		} else {
			imageView.setImageBitmap(AvatarImageUtils.decodeAsset(context, fileFullName));
			return;
		}
	}

	/**
	 * 显示头像：用于判断当前头像是从相册选择的来，还是从默认头像库选择的来.
	 * photo可以有以下表现形式： 1、为空 - 表示显示默认头像 2、“device_default_selected_photo”
	 * - 表示从相册选择的来 3、其他字符串 - 表示下载后显示图像 4、一位数字的字符串（如0）- 表示使用默认图片库的某张头像
	 */
	public static void showAvatar(ImageView imgAvator, String photo) {
		showAvatar(imgAvator, photo, false);
	}

	/**
	 * 显示头像：用于判断当前头像是从相册选择的来，还是从默认头像库选择的来.
	 * photo可以有以下表现形式： 1、为空 - 表示显示默认头像 2、“device_default_selected_photo”
	 * - 表示从相册选择的来 3、其他字符串 - 表示下载后显示图像 4、一位数字的字符串（如0）- 表示使用默认图片库的某张头像
	 */
	public static void showAvatar(ImageView imgAvator, String photo, boolean isKkolMember) {
		imgAvator.setVisibility(View.VISIBLE);

		if (TextUtils.isEmpty(photo)) {
			// 使用默认头像
			if (isKkolMember) {
				imgAvator.setImageResource(R.drawable.device_kkol_member_photo_default);
			} else {
				imgAvator.setImageResource(R.drawable.device_default_avator);
			}
		} else if (photo.length() == 1) {
			// Parsing "a" throws NumberFormatException and "9" throws an index error. Both are
			// caught, and the call recurses with "" so the empty branch shows the default; that
			// branch cannot recurse again.
			try {
				// 使用内置默认头像资源
				imgAvator.setImageResource(avatarResIds[Integer.parseInt(photo)]);
			} catch (Exception e) {
				// 异常则按默认头像处理
				showAvatar(imgAvator, "", isKkolMember);
			}
		} else if (photo.equals("device_default_selected_photo")) {
			// 使用从相册选择的对应内置资源

			// 是圆形
			if (imgAvator instanceof RoundImageView) {
				RoundImageView roundImageView = (RoundImageView) imgAvator;

				// Only the album and photo-string branches switch a RoundImageView to circle mode;
				// the default and index branches leave its mode as it was.
				roundImageView.setUseCircle(true);
			}

			imgAvator.setImageResource(R.drawable.device_default_selected_photo);
		} else {
			// 使用图库图片

			// 是圆形
			if (imgAvator instanceof RoundImageView) {
				RoundImageView roundImageView = (RoundImageView) imgAvator;

				roundImageView.setUseCircle(true);
			}

			// 显示头像
			AppFacade.setDoctorPhoto(imgAvator, photo);
		}
	}

	public static Bitmap decodeResource(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();

		// RGB_565 stores two bytes per pixel and has no alpha channel, so transparency is lost.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		// 获取资源图片
		InputStream is = context.getResources().openRawResource(resId);

		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			// The stream is closed after decoding. A failure to close is only logged, and the
			// decoded bitmap is still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static Bitmap decodeAsset(Context context, String fileFullName) {
		Bitmap bitmap = null;

		BitmapFactory.Options opt = new BitmapFactory.Options();

		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		try {
			// A missing asset throws IOException from open; it is logged and the method returns
			// null.
			InputStream is = context.getAssets().open(fileFullName);

			bitmap = BitmapFactory.decodeStream(is, null, opt);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}
}
