/*
 * Decodes camera preview frames on the looper it is given, normally a background thread.
 * MSG_DECODE carries the frame bytes and size. decodeFrame turns the luminance plane a quarter
 * turn, crops it to the callback's frame rectangle and runs ZXing's MultiFormatReader, limited to
 * the formats chosen by the mode bits. The outcome goes back to the callback's handler as
 * MSG_DECODE_SUCCEEDED with the Result, or as MSG_DECODE_FAILED. MSG_QUIT stops message handling
 * and quits the looper.
 */
package cn.com.lanrerex.kkzx.devices.zxing.decode;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.lanrerex.kkzx.devices.zxing.camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * 在解码线程上解析预览帧：竖屏旋转后按取景框裁剪，用 ZXing 识别条码/二维码
 */
public class DecodeHandler extends Handler {

	/** 扫码界面：提供取景框、结果回调、相机与主线程 Handler */
	public interface Callback {
		Rect getFrameRect();

		void handleDecode(Result rawResult, Bundle bundle);

		Handler getHandler();

		CameraManager getCameraManager();

		Activity getActivity();
	}

	/**
	 * MSG_DECODE is handled here; CaptureHandler handles SUCCEEDED and FAILED, and MSG_QUIT ends
	 * this thread.
	 */
	public static final int MSG_DECODE = 1;
	public static final int MSG_DECODE_SUCCEEDED = 2;
	public static final int MSG_DECODE_FAILED = 3;
	public static final int MSG_QUIT = 4;

	/** 解码模式位：一维条码 */
	public static final int MODE_BARCODE = 0x100;
	/** 解码模式位：二维码 */
	public static final int MODE_QRCODE = 0x200;

	private final Callback callback;
	/**
	 * Used only on this handler's thread, and reset after every frame.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private boolean running = true;

	public DecodeHandler(Looper looper, Callback callback, int decodeMode) {
		super(looper);
		this.callback = callback;
		reader.setHints(buildHints(decodeMode));
	}

	static Map<DecodeHintType, Object> buildHints(int decodeMode) {
		Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
		// The barcode bit adds nine one-dimensional formats.
		if ((decodeMode & MODE_BARCODE) != 0) {
			formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
					BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
					BarcodeFormat.ITF, BarcodeFormat.CODABAR));
		}
		// QR_CODE is also added when no format was chosen, so a mode with neither bit still
		// decodes QR codes. Example: MODE_BARCODE | MODE_QRCODE gives ten formats.
		if ((decodeMode & MODE_QRCODE) != 0 || formats.isEmpty()) {
			formats.add(BarcodeFormat.QR_CODE);
		}
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		return hints;
	}

	@Override
	public void handleMessage(Message message) {
		// Once quit has run, messages still in the queue are ignored.
		if (!running) {
			return;
		}
		if (message.what == MSG_DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == MSG_QUIT) {
			running = false;
			// handleMessage runs on this handler's looper, so myLooper is that looper; quitting it
			// ends the thread that CaptureHandler.quit joins.
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = decodeFrame(data, width, height, callback.getFrameRect());
		// With no result handler the outcome is dropped, and since only a FAILED message makes
		// CaptureHandler ask again, no next frame is requested.
		Handler resultHandler = callback.getHandler();
		if (resultHandler == null) {
			return;
		}
		if (rawResult != null) {
			resultHandler.obtainMessage(MSG_DECODE_SUCCEEDED, rawResult).sendToTarget();
		} else {
			resultHandler.sendEmptyMessage(MSG_DECODE_FAILED);
		}
	}

	/**
	 * Turns the landscape frame upright, crops it to frame when the rectangle lies inside the
	 * turned frame (else the whole frame is read), and returns the code found or null.
	 */
	Result decodeFrame(byte[] data, int width, int height, Rect frame) {
		// A default NV21 preview frame starts with width * height luminance bytes, and only those
		// are read, so shorter data is rejected.
		if (data == null || data.length < width * height) {
			return null;
		}
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Turns the frame clockwise by 90 degrees: source pixel (x, y) goes to row x,
				// column height - 1 - y of an image height pixels wide. Example: with width 4 and
				// height 2, pixel (0, 0) lands at index 1, the top right of the 2-wide result.
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		// Width and height swap after the turn, and the frame rectangle is checked against the
		// upright size.
		int w = height;
		int h = width;
		Rect crop = new Rect(0, 0, w, h);
		// The rectangle is used as given, in frame pixels, and only when it lies fully inside and
		// is not empty.
		if (frame != null && frame.left >= 0 && frame.top >= 0 && frame.right <= w
				&& frame.bottom <= h && frame.width() > 0 && frame.height() > 0) {
			crop = frame;
		}
		// The last argument false means the image is not mirrored horizontally.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, w, h, crop.left,
				crop.top, crop.width(), crop.height(), false);
		try {
			// decodeWithState keeps the hints set in the constructor instead of setting them again
			// for each frame.
			return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// Any ReaderException (not found, checksum or format) counts as a failed frame.
			return null;
		} finally {
			// Clears the reader's state before the next frame, whether decoding worked or not.
			reader.reset();
		}
	}
}
