/*
 * Holds the custom permission string that guards the broadcasts carrying push messages.
 */
package cn.com.lanrerex.community;

public final class JpushConstants {

	/**
	 * 自定义广播接收推送消息Action权限
	 * 
	 */
	public static final class PushPermission {
		public static final String JPUSH_MESSAGE_ACTION = 
				"cn.com.lanrerex.community.permission.JPUSH_MESSAGE";
	}
}
