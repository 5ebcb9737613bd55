/*
 * Rewrites the recipient and session addresses of an ECMessage to the form accountPrefix#address
 * before sending. On received messages it strips everything up to the first '#' from the sender,
 * recipient and session addresses. Adding and stripping are not exact opposites, because stripping
 * cuts at the first '#' whatever text comes before it. Every public method ignores a null message,
 * and each private helper returns null or empty input unchanged.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 收件地址辅助
 * <p>
 * 发送消息前给收件人地址和会话地址加上"应用标识#"前缀，
 * 收到消息后再把地址中的前缀去掉，便于UI层和后台数据统一处理。
 * <p/>
 * addPrefixToMessage 应在发送消息前使用
 *
 */
public class ImMessageAddressHelper {

	/**
	 * Only addPrefix uses this value. The stripping side cuts at the first '#' regardless of which
	 * prefix is present.
	 */
	private static final String accountPrefix = "YOUR_YUNTONGXUN_APP_ID";

	/**
	 * 给地址添加应用标识前缀
	 *
	 * @param unprefixedAddress 用户账号
	 *
	 * @return 带前缀的用户账号
	 */
	private static String addPrefix(String unprefixedAddress) {
		// A null or empty address is returned unchanged, so no bare "prefix#" is produced.
		// Otherwise "u1" becomes accountPrefix + "#u1".
		return !TextUtils.isEmpty(unprefixedAddress) ? accountPrefix + "#" + unprefixedAddress : unprefixedAddress;
	}

	/**
	 * 去掉地址中第一个'#'及其之前的部分
	 *
	 * @param prefixedAddress 带前缀的用户账号
	 *
	 * @return 用户账号
	 */
	private static String stripPrefix(String prefixedAddress) {
		String ret = prefixedAddress;
		if (!TextUtils.isEmpty(prefixedAddress)) {
			// Cuts after the first '#' only, so "p#a#b" becomes "a#b". An address with no '#' is
			// returned unchanged.
			int prefixEnd = prefixedAddress.indexOf('#');
			if (prefixEnd > -1) {
				ret = prefixedAddress.substring(prefixEnd + 1);
			}
		}
		return ret;
	}

	/**
	 * The sender field is left alone. Calling this twice stacks two prefixes, and one strip then
	 * removes only the outer prefix.
	 */
	public static void addPrefixToMessage(ECMessage message) {
		if (message != null) {
			message.setTo(addPrefix(message.getTo()));
			message.setSessionId(addPrefix(message.getSessionId()));
		}
	}

	public static void stripPrefixFromMessage(ECMessage message) {
		if (message != null) {
			// getForm is the SDK's getter for the sender address.
			message.setFrom(stripPrefix(message.getForm()));
			message.setTo(stripPrefix(message.getTo()));
			message.setSessionId(stripPrefix(message.getSessionId()));
		}
	}

	/**
	 * Applies the same three strips as stripPrefixFromMessage, to the sender, recipient and
	 * session addresses.
	 */
	public static void normalizeMessage(ECMessage message) {
		if (message != null) {
			message.setFrom(stripPrefix(message.getForm()));
			message.setTo(stripPrefix(message.getTo()));
			message.setSessionId(stripPrefix(message.getSessionId()));
		}
	}

}
