/*
 * Two app flavors, with static checks against the one fixed in current.
 */
package cn.com.lanrerex.kkzx.zsglrj;

public enum AppFlavor {
	KKOL, ZSGLRJ;

	/**
	 * ZSGLRJ here makes isKkol and isDefaultServer false and isZsglrj true.
	 */
	private final static AppFlavor current = ZSGLRJ;

	public static boolean isKkol() {
		return KKOL.equals(current);
	}

	/**
	 * KKOL 版使用默认(KKOL)服务器, 掌上管理软件版使用机构自己的服务器
	 */
	public static boolean isDefaultServer() {
		return isKkol();
	}

	public static boolean isZsglrj() {
		return ZSGLRJ.equals(current);
	}
}
