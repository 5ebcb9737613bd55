/*
 * Key strings for Intent extras, one plain key and four numbered ones; the private constructor
 * stops the class from being instantiated.
 */
package cn.com.lanrerex.kkzx.devices.keys;

/**
 * 此类用于保存Intent传值的键
 */
public class IntentKeys
{
	private IntentKeys()
	{
	}

	public static final String extraData = "data";
	public static final String extraData1 = "data1";
	public static final String extraData2 = "data2";
	public static final String extraData3 = "data3";
	public static final String extraData4 = "data4";

}
