package cn.com.lanrerex.kkzx.zsglrj;

public enum AppFlavor {
	KKOL, ZSGLRJ;

	private final static AppFlavor current = ZSGLRJ;

	public static boolean isKkol() {
		return KKOL.equals(current);
	}

	public static boolean isZsglrj() {
		return ZSGLRJ.equals(current);
	}
}
