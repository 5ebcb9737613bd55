/*
 * Returns the current IM user by reflectively calling a no-argument method named getIMClientUser
 * through BeanReflectUtils and casting the result to ClientUser.
 */
package cn.com.lanrerex.kkzx.yszx.im.utils;

import cn.com.lanrerex.kkzx.base.util.BeanReflectUtils;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;

public class ClientUserHelper {

	/**
	 * 获取当前用户
	 */
	public static ClientUser getClientUser() {
		return (ClientUser) BeanReflectUtils.invokeReflectMethod("getIMClientUser", (Class[]) null, (Object[]) null);
	}

}
