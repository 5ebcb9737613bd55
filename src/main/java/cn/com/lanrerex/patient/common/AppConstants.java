/*
 * Application-wide constant values kept in one place: an app identifier, default codes and flags,
 * paging and retry sizes, phone number prefixes, a regex character class of disallowed symbols,
 * request platform and client codes, two timeouts, a broadcast action name and a default level.
 */
package cn.com.lanrerex.patient.common;

public class AppConstants {

	public static final String appId = "YOUR_APP_ID";

	public static final String defaultStatus = "0";

	public static final String defaultType = "0";

	/**
	 * Number of items per page, held as an int, unlike the string codes above it.
	 */
	public static final int pageSize = 20;

	/**
	 * 国家号
	 */
	public static final String countryCode = "85";

	/**
	 * 地区号
	 */
	public static final String regionCode = "625";

	/**
	 * 重试次数
	 */
	public static final int retryCount = 10;

	/**
	 * 非法字符
	 */
	public static final String symbolCharacters = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

	/**
	 * 缺省关系"自己"
	 */
	public static final String selfRelation = "自己";

	/**
	 * logo图片网址
	 */
	public static final String logoUrl = "http://downloads.example/apk/logo.png";

	/**
	 * 通用标志YN
	 */
	public static final String yesFlag = "Y";

	/**
	 * Counterpart to yesFlag; the letters are uppercase, so case matters in any string comparison.
	 */
	public static final String noFlag = "N";
	
	/**
	 * 通用标志FT
	 */
	public static final String falseFlag = "F";
	
	public static final String trueFlag = "T";

	/**
	 * 网络接口的platformCode
	 */
	public static final String platformCodeJb = "JB";
	/**
	 * Second platform code alongside platformCodeJb.
	 */
	public static final String platformCodeXm = "XM";
	public static final String apiVersion = "1.0";
	/**
	 * Holds the same letter as noFlag, under a separate name.
	 */
	public static final String defaultFlagN = "N";
	/**
	 * clientType
	 */
	public static final String clientTypeC = "C";
	/**
	 * serverType
	 */
	public static final String serverTypeS = "S";
	/**
	 * deviceType
	 */
	public static final String deviceTypeD = "D";

	/**
	 * 超时ms
	 */
	public static final int shortTimeoutMs = 500;
	/**
	 * 超时ms
	 */
	public static final int longTimeoutMs = 10000;
	
	/**
	 * 自定义消息的广播Action
	 */
	public static final String customMessageReceiverAction = "CUSTOM_MESSAGE_RECEIVER";
	
	/**
	 * 默认Level值
	 */
	public static final int defaultLevel = 1;
}
