package cn.com.lanrerex.patient.util;

/**
 * 用户设置助手；YSZXReceiver 收到广播时创建。
 */
public class SettingsHelper {
}
