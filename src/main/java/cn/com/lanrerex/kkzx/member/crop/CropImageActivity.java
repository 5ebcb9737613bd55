/*
 * Lets the user crop an image from the intent's data URI and returns the result as a JPEG. The
 * image is decoded at a power-of-two reduced size that fits the GL texture limit, tagged with its
 * EXIF rotation, and shown in a CropImageView with a centred highlight. On Done, the chosen
 * rectangle is cut out, optionally scaled to fit max_x by max_y and masked to a circle, then
 * handed to SaveCropTask. saveOutput writes the JPEG to the EXTRA_OUTPUT URI and sets RESULT_OK.
 * Cancel and Back return RESULT_CANCELED with start_type; failures return code 404 with the
 * Throwable under "error".
 */
package cn.com.lanrerex.kkzx.member.crop;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.DebugLog;

import com.lanrerex.kkol.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends CropBaseActivity implements View.OnClickListener {

	/**
	 * Below API 10 there is no BitmapRegionDecoder, so on those devices the crop is drawn from the
	 * downsampled in-memory bitmap instead of being decoded again from the source.
	 */
	private static final boolean LEGACY_API = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1;
	private static final int MAX_TEXTURE_SIZE = 4096;
	private static final int MAX_DECODE_SIZE = 2048;
	private static final int TAG_CANCEL = 1000;
	private static final int TAG_DONE = 1001;

	private RotatedBitmap rotatedBitmap;
	/**
	 * The power-of-two factor the preview was decoded with; it is passed to getCropRect when
	 * cropping.
	 */
	private int sampleSize;

	private Uri sourceUri;
	private int aspectX;
	private int aspectY;
	private int maxX;
	private int maxY;
	private int rotation;
	private boolean circleCrop = false;

	private Uri outputUri;
	private boolean cropStarted;
	private FrameLayout cancelButton;
	private FrameLayout doneButton;
	private int startType;

	// Views
	/* package */CropImageView cropImageView;
	/* package */HighlightView highlightView;

	/**
	 * Created while the activity is constructed, so the posted highlight updates, progress tasks
	 * and result delivery run on that thread's looper.
	 */
	final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_activity_member_camera_crop);

		// readIntent must come before initViews, because the cancel button's label depends on
		// startType.
		readIntent();
		initViews();

		// rotatedBitmap is still null when the intent has no data URI, or when reading hit an
		// IOException or OutOfMemoryError (which has already set the error result).
		if (rotatedBitmap == null) {
			finish();
		} else {
			startCrop();
		}
	}

	private void initViews() {
		cropImageView = (CropImageView) findViewById(R.id.crop_image);
		// CropImageView casts this field back to CropImageActivity to ask isCropping on every
		// touch, so it has to be set before any touch arrives.
		cropImageView.context = this;
		cropImageView.setRecycler(new CropRecycler(this));

		cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
		TextView tv = (TextView) cancelButton.getChildAt(0);
		// The label depends only on whether startType is 0, and the same value is sent back when
		// the user cancels.
		tv.setText(startType == 0 ? "重拍" : "重选");
		cancelButton.setTag(TAG_CANCEL);
		cancelButton.setOnClickListener(this);

		doneButton = (FrameLayout) findViewById(R.id.btn_done);
		doneButton.setTag(TAG_DONE);
		doneButton.setOnClickListener(this);
	}

	private void readIntent() {
		final Intent intent = getIntent();
		final Bundle extras = intent.getExtras();
		if (extras != null) {
			// Missing keys read as 0 or false. An aspect of 0 leaves the highlight unconstrained,
			// and the max size is applied only when both max_x and max_y are above 0.
			aspectX = extras.getInt("aspect_x");
			aspectY = extras.getInt("aspect_y");
			maxX = extras.getInt("max_x");
			maxY = extras.getInt("max_y");
			circleCrop = extras.getBoolean("is_circle_crop");
			outputUri = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
			startType = extras.getInt("start_type", 0);
		}

		sourceUri = intent.getData();
		if (sourceUri != null) {
			rotation = ImageUtils.exifToDegrees(ImageUtils.getExifOrientation(getContentResolver(), sourceUri));
			InputStream is = null;
			try {
				// Two passes over the stream: calculateSampleSize reads only the bounds, then the
				// stream is opened again and decoded with that inSampleSize.
				sampleSize = calculateSampleSize(sourceUri);
				is = getContentResolver().openInputStream(sourceUri);
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inSampleSize = sampleSize;
				rotatedBitmap = new RotatedBitmap(BitmapFactory.decodeStream(is, null, option), rotation);
			} catch (IOException e) {
				DebugLog.logThrowable("Error reading image: " + e.getMessage(), e);
				setErrorResult(e);
			} catch (OutOfMemoryError e) {
				DebugLog.logThrowable("OOM reading image: " + e.getMessage(), e);
				setErrorResult(e);
			} finally {
				ImageUtils.closeSilently(is);
			}
		}
	}

	private int calculateSampleSize(Uri uri) throws IOException {
		InputStream is = null;
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		try {
			is = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(is, null, option);
		} finally {
			ImageUtils.closeSilently(is);
		}

		final int max = getMaxBitmapSize();
		int roughScale = 1;
		// The scale doubles until both sides fit after integer division. For a 5000×3000 image
		// with max 4096: 5000/1 is over the limit, so the scale becomes 2; 2500 and 1500 fit, so
		// it returns 2.
		while (option.outHeight / roughScale > max || option.outWidth / roughScale > max) {
			roughScale *= 2;
		}

		return roughScale;
	}

	private int getMaxBitmapSize() {
		final int maxTextureSize = queryMaxTextureSize();
		// A 0 reading falls back to 2048; otherwise the reported limit is used, capped at 4096
		// (8192 becomes 4096).
		if (maxTextureSize == 0) {
			return MAX_DECODE_SIZE;
		} else {
			return Math.min(maxTextureSize, MAX_TEXTURE_SIZE);
		}
	}

	private int queryMaxTextureSize() {
		// The array starts at 0, so if glGetIntegerv writes nothing the method returns 0.
		int[] maxSize = new int[1];
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
		return maxSize[0];
	}

	private void startCrop() {
		// Skipped when the activity is already finishing, for example after an error set by
		// readIntent.
		if (isFinishing()) {
			return;
		}

		cropImageView.setImage(rotatedBitmap, true);
		// The rest of the setup runs as CropSetupTask under a progress message, using this
		// activity's handler.
		ImageUtils.runWithProgress(this, null, getResources().getString(R.string.str_member_camera_crop_wait_txt), new CropSetupTask(this), handler);
	}

	private void cropAndSave() {
		// Returns early until a highlight exists, and after the first Done. cropStarted also makes
		// CropImageView ignore touches from here on.
		if (highlightView == null || cropStarted) {
			return;
		}
		cropStarted = true;

		Bitmap cropped = null;
		Rect srcRect = highlightView.getCropRect(sampleSize);
		int width = srcRect.width();
		int height = srcRect.height();
		int dstWidth = width;
		int dstHeight = height;
		// Fits the crop inside max_x by max_y and keeps its ratio. For a 1000×500 crop with max
		// 400×400, ratio = 2; since 400/400 = 1 is not above 2, the width becomes 400 and the
		// height (int)(400 / 2 + 0.5) = 200.
		if (maxX > 0 && maxY > 0 && (width > maxX || height > maxY)) {
			float ratio = (float) width / (float) height;
			if ((float) maxX / (float) maxY > ratio) {
				dstHeight = maxY;
				dstWidth = (int) ((float) maxY * ratio + .5f);
			} else {
				dstWidth = maxX;
				dstHeight = (int) ((float) maxX / ratio + .5f);
			}
		}

		// The legacy path crops from the downsampled preview; circle masking happens inside
		// cropScaled.
		if (LEGACY_API && rotatedBitmap != null) {
			cropped = cropScaled(rotatedBitmap, null, srcRect, width, height, dstWidth, dstHeight);
			if (cropped != null) {
				cropImageView.setImage(cropped, true);
				cropImageView.center(true, true);
				cropImageView.highlights.clear();
			}
		} else {
			try {
				// Decodes only the chosen region from the source at full resolution. An
				// out-of-bounds rectangle surfaces here as IllegalArgumentException, which ends
				// the activity with an error result.
				cropped = cropRegion(null, srcRect);
			} catch (IllegalArgumentException e) {
				setErrorResult(e);
				finish();
				return;
			}
			if (cropped != null && (dstWidth != width || dstHeight != height)) {
				// The region comes from the unrotated source, so for 90° or 270° the target width
				// and height are swapped before scaling.
				boolean swap = rotation % 180 != 0;
				cropped = Bitmap.createScaledBitmap(cropped, swap ? dstHeight : dstWidth, swap ? dstWidth : dstHeight, true);
			}
			if (cropped != null && circleCrop) {
				// The mask is drawn into a new ARGB_8888 bitmap of the same size, using an
				// identity matrix, so pixels outside the circle can stay transparent.
				cropped = applyCircleMask(cropped, Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888), new Matrix());
			}
			if (cropped != null) {
				// The preview is replaced by the crop result and the highlight is removed, so the
				// user sees exactly what will be saved.
				cropImageView.setImage(new RotatedBitmap(cropped, rotation), true);
				cropImageView.center(true, true);
				cropImageView.highlights.clear();
			}
		}

		// A null crop ends the activity straight away, keeping any result already set.
		saveBitmap(cropped);
	}

	private void saveBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			ImageUtils.runWithProgress(this, null, getResources().getString(R.string.str_member_camera_crop_saving_txt), new SaveCropTask(this, bitmap), handler);
		} else {
			finish();
		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	private Bitmap cropRegion(Bitmap dst, Rect rect) {
		// The preview bitmaps are freed before the full-resolution region is decoded.
		releaseBitmaps();
		Bitmap result = dst;
		InputStream is = null;
		BitmapRegionDecoder regionDecoder = null;
		try {
			is = getContentResolver().openInputStream(sourceUri);
			regionDecoder = BitmapRegionDecoder.newInstance(is, false);
			final int width = regionDecoder.getWidth();
			final int height = regionDecoder.getHeight();
			// Maps the rectangle back to the unrotated source by rotating it -rotation degrees
			// about the origin, then shifts any negative axis by the decoder's width or height.
			// With rotation 90, (100,200,300,400) maps to (200,-300,400,-100); with a height of
			// 2000 this becomes (200,1700,400,1900).
			if (rotation != 0) {
				Matrix m = new Matrix();
				m.setRotate(-rotation);
				RectF r = new RectF();
				m.mapRect(r, new RectF(rect));
				r.offset(r.left < 0 ? width : 0, r.top < 0 ? height : 0);
				rect = new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
			}
			try {
				result = regionDecoder.decodeRegion(rect, new BitmapFactory.Options());
			} catch (IllegalArgumentException e) {
				// Rethrown with the rectangle, image size and rotation in the message; cropAndSave
				// catches it.
				throw new IllegalArgumentException("Rectangle " + rect + " is outside of the image (" + width + "," + height + "," + rotation + ")", e);
			}

		} catch (IOException e) {
			// On IOException or OOM the method returns dst, which cropAndSave passes as null.
			DebugLog.logThrowable("Error cropping image: " + e.getMessage(), e);
			setErrorResult(e);
			finish();
		} catch (OutOfMemoryError e) {
			DebugLog.logThrowable("OOM cropping image: " + e.getMessage(), e);
			setErrorResult(e);
		} finally {
			ImageUtils.closeSilently(is);
			if (regionDecoder != null) {
				regionDecoder.recycle();
			}
		}

		return result;
	}

	private Bitmap cropScaled(RotatedBitmap bitmap, Bitmap dst, Rect rect, int width, int height, int dstWidth, int dstHeight) {
		System.gc();
		Bitmap result = dst;
		try {
			result = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.RGB_565);
			RectF displayRect = new RectF(0, 0, width, height);
			Matrix m = new Matrix();
			// Maps the source rectangle onto (0,0,width,height), after first applying the
			// RotatedBitmap's own matrix.
			m.setRectToRect(new RectF(rect), displayRect, Matrix.ScaleToFit.FILL);
			m.preConcat(bitmap.getMatrix());

			if (circleCrop) {
				return applyCircleMask(bitmap.getBitmap(), result, m);
			} else {
				new Canvas(result).drawBitmap(bitmap.getBitmap(), m, null);
			}
		} catch (OutOfMemoryError e) {
			DebugLog.logThrowable("OOM cropping image: " + e.getMessage(), e);
			setErrorResult(e);
			System.gc();
		}

		// Called on the normal path after drawing; on the circle path the method has already
		// returned.
		releaseBitmaps();
		return result;
	}

	private void releaseBitmaps() {
		cropImageView.recycle();
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
		}
		System.gc();
	}

	/* package */void saveOutput(Bitmap bitmap) {
		if (outputUri != null) {
			OutputStream os = null;
			try {
				os = getContentResolver().openOutputStream(outputUri);
				if (os != null) {
					// With a positive rotation, the pixels are rotated before encoding and the
					// input bitmap is recycled afterwards. If rotating throws, the unrotated
					// bitmap is written instead. Both paths write JPEG at quality 80.
					if (rotation > 0) {
						try {
							Matrix matrix = new Matrix();
							matrix.reset();
							matrix.postRotate(rotation);
							Bitmap rotateBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
							rotateBmp.compress(Bitmap.CompressFormat.JPEG, 80, os);
						} catch (Exception e) {
							e.printStackTrace();
							bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
						} finally {
							if (bitmap != null && !bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					} else {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
					}
				}
			} catch (IOException e) {
				setErrorResult(e);
				DebugLog.logThrowable("Cannot open file: " + outputUri, e);
			} finally {
				ImageUtils.closeSilently(os);
			}

			// From API 10 on, ImageUtils.copyExif is given the EXIF orientation of the source and
			// of the written file.
			if (!LEGACY_API) {
				ImageUtils.copyExif(ImageUtils.getExifOrientation(getContentResolver(), sourceUri),
						ImageUtils.getExifOrientation(getContentResolver(), outputUri));
			}

			// RESULT_OK and the URI are set only when there is an output URI; without one, the
			// bitmap is only passed to DeliverResultRunnable.
			setResultUri(outputUri);
		}

		handler.post(new DeliverResultRunnable(this, bitmap));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rotatedBitmap != null) {
			rotatedBitmap.recycle();
		}
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	public boolean isCropping() {
		return cropStarted;
	}

	private void setResultUri(Uri uri) {
		setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri));
	}

	private void setErrorResult(Throwable error) {
		// Errors use result code 404 and carry the Throwable under the "error" extra.
		setResult(404, new Intent().putExtra("error", error));
	}

	private Bitmap applyCircleMask(Bitmap src, Bitmap dst, Matrix matrix) {
		Canvas canvas = new Canvas(dst);
		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);

		// Clears to fully transparent, so everything outside the circle stays empty.
		canvas.drawARGB(0, 0, 0, 0);
		// The circle is drawn first. SRC_IN then keeps source pixels only where the circle is. The
		// centre and radius both come from the destination size.
		canvas.drawCircle(dst.getWidth() / 2, dst.getHeight() / 2, Math.min(dst.getWidth(), dst.getHeight()) / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, matrix, paint);
		return dst;
	}

	private Bitmap cropCircle(Bitmap src) {
		System.out.println(" cropCircleView !!! ");
		return BitmapUtils.toCircle(src);
	}

	class HighlightUpdater {
		/**
		 * Builds the starting highlight: a centred square 4/5 of the short side, reshaped to the
		 * aspect ratio unless it is a circle crop. For 1000×800 with aspect 16:9, the width is 640
		 * and the height is 640 × 9 / 16 = 360, placed at (180,220).
		 */
		final void updateHighlight() {
			if (rotatedBitmap == null) {
				return;
			}

			HighlightView hv;
			if (circleCrop) {
				hv = new CircleHighlightView(cropImageView);
			} else {
				hv = new HighlightView(cropImageView);
			}

			int width = rotatedBitmap.getWidth();
			int height = rotatedBitmap.getHeight();
			Rect r = new Rect(0, 0, width, height);

			int cropWidth = Math.min(width, height) * 4 / 5;
			int cropHeight = cropWidth;
			if (!circleCrop && aspectX != 0 && aspectY != 0) {
				if (aspectX > aspectY) {
					cropHeight = cropWidth * aspectY / aspectX;
				} else {
					cropWidth = cropHeight * aspectX / aspectY;
				}
			}

			int x = (width - cropWidth) / 2;
			int y = (height - cropHeight) / 2;
			RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
			// The last argument is true only when both aspect values are non-zero.
			hv.setup(cropImageView.getUnrotatedMatrix(), r, cropRect, aspectX != 0 && aspectY != 0);
			cropImageView.addHighlight(hv);
		}

		public void postUpdate() {
			// Posts to the activity's handler, so updateHighlight runs on that handler's thread
			// rather than the caller's.
			handler.post(new UpdateHighlightRunnable(this));
		}
	}

	@Override
	public void onClick(View v) {
		// The tag was set to TAG_CANCEL or TAG_DONE in initViews.
		switch ((Integer) v.getTag()) {
		case TAG_CANCEL:
			setResult(RESULT_CANCELED, new Intent().putExtra("start_type", startType));
			finish();
			break;
		case TAG_DONE:
			cropAndSave();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is treated like the cancel button, returning RESULT_CANCELED with start_type.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, new Intent().putExtra("start_type", startType));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
