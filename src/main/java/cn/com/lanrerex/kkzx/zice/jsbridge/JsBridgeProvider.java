/*
 * Creates one WebJsBridge on the first getInstance call and returns that same object on every
 * later call.
 */
package cn.com.lanrerex.kkzx.zice.jsbridge;

public class JsBridgeProvider {

	private static JsBridge instance;

	public static JsBridge getInstance() {
		if (instance == null) {
			instance = new WebJsBridge();
		}
		return instance;
	}

}
