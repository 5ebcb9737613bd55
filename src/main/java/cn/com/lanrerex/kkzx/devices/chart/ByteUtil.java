/*
 * Converts between little-endian byte arrays, ints and float bit patterns, and between byte arrays
 * and space-separated uppercase hex text.
 */
package cn.com.lanrerex.kkzx.devices.chart;

public class ByteUtil {
	/**
	 * 4个字节转化成Int(int占四个字节), 高字节在高,
	 * @param a
	 * @return
	 */
	public static int bytesToInt(byte[] a) {
		// Byte 0 is the least significant, so {0x01, 0x02, 0x03, 0x04} gives 0x04030201; the array
		// needs at least four bytes.
		int result = toUnsigned(a[0]);
		result |= (toUnsigned(a[1]) << 8) & 0xFF00;
		result |= (((a[2] << 24) >>>8));
		result |= (a[3] << 24);
		return result;
	}

	/**
	 * 8位不够
	 * @param b
	 * @return
	 */
	public static int toUnsigned(byte b) {
		return b & 0xFF;
	}

	public static float bytesToFloat(byte[] a) {
		// Reinterprets the four bytes as IEEE 754 bits rather than converting a numeric value.
		return intToFloat(bytesToInt(a));
	}
	
	public static int floatToInt(float a) {
		return Float.floatToIntBits(a);
	}
	
	public static byte[] floatToBytes(float a) {
		return intToBytes(floatToInt(a));
	}

	public static float intToFloat(int a) {
		return Float.intBitsToFloat(a);
	}

	public static byte[] intToBytes(int a) {
		  return new byte[]{
		  };
	}
	public static byte[] subBytes(byte[] input, int len, int start) {
		byte[] result = new byte[len];
		// Copies len bytes beginning at start; the range must lie inside input or arraycopy
		// throws.
		System.arraycopy(input, start, result, 0, len);
		return result;
	}
	//将十六进制转换成byte[]的方法
	public static byte[] hexToBytes(String hex) {
	    byte[] bts=null;
	    hex=hex.replace(" ", "");
	    if(hex!=null&&!hex.equals("")){
	        // Uppercasing lets lowercase digits match the lookup table in hexCharToByte.
	        hex=hex.toUpperCase();
	        // Characters are read in pairs after the spaces are stripped, so "0a 1F" becomes
	        // {0x0A, 0x1F}; a trailing odd character is ignored.
	        int len=hex.length()/2;
	        bts=new byte[len];
	        char[] hexChars = hex.toCharArray();
	        for(int i=0;i<len;i++){
	            int pos = i * 2; // 两个字符对应一个byte

	            // 注：<<（左移）、 | （按位或）运算符的运算级别别低于+ - 的运算级别
	            bts[i]=(byte)(hexCharToByte(hexChars[pos]) << 4 | hexCharToByte(hexChars[pos + 1]));
	        }
	    }
	    return bts;
	}
	 
	/**
	* 将表示16进制值的字符转换为byte数值
	* 
	* 此函数不判断输入的正确性，使用此函数前需自行检查输入字符，使其在如下列表中： 
	* （‘0’-'9'，'A'-'F')
	* 若输入'b'、'c'等小写字母结果会出错
	* 
	* @param c 表示16进制值的字符,只能是下面值{'0'-'9','A'-'F'}
	* @return 16进制字符对应的byte值
	*/
	private static byte hexCharToByte(char c) {
	    return (byte) "0123456789ABCDEF".indexOf(c);
	}
	public static String bytesToHex(byte[] b){
		return bytesToHexLength(b, b.length);
	}
	
	/**
	 * Each of the first len bytes becomes two digits plus a trailing space, so {0x0A, 0xFF} gives
	 * "0A FF "; a null or empty array yields null.
	 */
	public static String bytesToHexLength(byte[] b, int len){
		StringBuilder sb = new StringBuilder("");
		if(null != b && b.length > 0){
			for (int i = 0; i < len; i++) {
				String temp = byteToHex(b[i]);
				sb.append(temp + " ");
			}
		}else
			return null;
		return sb.toString();
	}
 
	public static String byteToHex(byte val) {
		// Masking with 0xFF keeps negative bytes in 0..255, so -1 gives "FF", and single digits
		// get a leading zero, so 5 gives "05".
		String temp = Integer.toHexString(val & 0xFF);
		return (temp.length() < 2 ? "0" + temp : temp).toUpperCase();
	}
}
