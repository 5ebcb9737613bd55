/*
 * Encrypts and decrypts strings with AES in ECB mode and PKCS5 padding, keyed by characters 8 to
 * 23 of KeyHashUtil.hash(password). encrypt enciphers the UTF-8 plain text and passes the result
 * through ByteEncoder. decrypt first reads its input as Base64 with commons-codec, then deciphers
 * it and decodes the result as UTF-8. Both methods return null instead of throwing for a null or
 * empty password or for any failure caught in their try blocks, so callers must check for null.
 */
package cn.com.lanrerex.kkzx.zice.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// 基于KEY来加密解密

public class CryptoUtil {
    
    /**
     * 加密
     * @param content 需要加密的内容
     * @param password 加密密码
     * @return 加密后的内容，失败时为 null
     */
    public static String encrypt(String content, String password) {
    	
    	String base64Content = null;
    	
    	// 判断Key是否正确
		if (password == null || password.equals("")) {
			com.lidroid.xutils.util.LogUtils.e("Key为空");
			return base64Content;
		}
		
		// The key is the 16-character slice from index 8 up to 24 of the hash. Here the slice is
		// taken outside the try block, so a hash shorter than 24 characters throws from encrypt;
		// in decrypt the same step sits inside the try and yields null.
		String realkey = KeyHashUtil.hash(password).substring(8, 24);
        if (realkey.length() != 16) {
            com.lidroid.xutils.util.LogUtils.e("Key长度不是16位");
            return base64Content;
        }        
        // Any failure in this block, including a null content, leaves base64Content null.
        try {
        	
            // A slice of 16 ASCII characters gives 16 bytes, which is an AES-128 key.
            byte[] raw = realkey.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");//"算法"
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            ByteEncoder byteEncoder = new ByteEncoder();
            String encryptString = byteEncoder.encode(encrypted);
            base64Content = new String(encryptString);
        } catch (Exception ex) {
        }
		
		return base64Content;
    }
    
    /**
     * 解密
     * @param content 需要解密的内容
     * @param password 解密密码 
     * @return 解密后的内容，失败时为 null
     */
    public static String decrypt(String content, String password) {

    	String plainContent = null;
    	
        try {
        	// 判断Key是否正确
    		if (password == null || password.equals("")) {
    			com.lidroid.xutils.util.LogUtils.e("Key为空");
    			return plainContent;
    		}
    		
    		String realkey = KeyHashUtil.hash(password).substring(8, 24);
            if (realkey.length() != 16) {
                com.lidroid.xutils.util.LogUtils.e("Key长度不是16位");
                return plainContent;
            }        
            
             byte[] raw = realkey.getBytes("utf-8");    

             SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
             Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
             cipher.init(Cipher.DECRYPT_MODE, skeySpec);
          
             org.apache.commons.codec.binary.Base64 base = new org.apache.commons.codec.binary.Base64(); 
             // content.getBytes() uses the platform charset, which is enough for the ASCII
             // alphabet of Base64.
             byte[] decryptString = base.decode(content.getBytes());
             byte[] encrypted = cipher.doFinal(decryptString);
             
             // A wrong password usually fails the padding check in doFinal and returns null, but
             // it can also produce garbage text without an error.
             plainContent = new String(encrypted,"utf-8");
             
        } catch (Exception ex) {
        }
        
        return plainContent;
    }
    
}
