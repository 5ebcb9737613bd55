package cn.com.lanrerex.patient.util;

/**
 * 报告列表需要重新同步（报告增删后置为 true）。
 */
public class SyncFlags {
	public static volatile boolean needRefresh = false;
}
