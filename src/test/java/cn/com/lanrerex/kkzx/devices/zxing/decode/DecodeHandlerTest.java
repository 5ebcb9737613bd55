package cn.com.lanrerex.kkzx.devices.zxing.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // a plain Application: the decoding needs none of the app's start
public class DecodeHandlerTest {

	/** A landscape camera frame (Y plane) holding the code turned a quarter, as a portrait phone sees it. */
	public static byte[] landscapeFrame(BitMatrix upright, int width, int height) {
		byte[] frame = new byte[width * height * 3 / 2];
		java.util.Arrays.fill(frame, (byte) 0xff);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// inverse of the handler's turn: upright (px, py) = (height - 1 - y, x)
				int px = height - 1 - y;
				int py = x;
				if (px < upright.getWidth() && py < upright.getHeight() && upright.get(px, py)) {
					frame[x + y * width] = 0;
				}
			}
		}
		return frame;
	}

	@Test
	public void readsAQrCodeInsideTheFrameAndNothingFromABlankFrame() throws Exception {
		DecodeHandler handler = new DecodeHandler(Looper.getMainLooper(), null, DecodeHandler.MODE_QRCODE);
		BitMatrix code = new QRCodeWriter().encode("SN1234567890", BarcodeFormat.QR_CODE, 200, 200);
		byte[] frame = landscapeFrame(code, 320, 240);

		assertEquals("SN1234567890", handler.decodeFrame(frame, 320, 240, new Rect(0, 0, 220, 220)).getText());
		// a frame rectangle outside the picture falls back to the whole picture
		assertEquals("SN1234567890", handler.decodeFrame(frame, 320, 240, new Rect(0, 0, 999, 999)).getText());
		byte[] blank = new byte[320 * 240 * 3 / 2];
		java.util.Arrays.fill(blank, (byte) 0xff);
		assertNull(handler.decodeFrame(blank, 320, 240, null));
	}
}
