/*
 * Encrypts text with DES under a key taken from a password's bytes and returns the result as
 * Base64; decryption reverses this and reads the result as UTF-8. Cipher.getInstance("DES") uses
 * the provider's default mode and padding.
 */
package com.a.http.crypto;

import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {

    private static final String ALGORITHM = "DES";

    public static void main(String[] args) throws Exception {
    }

    /**
     * 加密
     * 
     * @param datasource 要加密的字符串
     * @param passWord 密码
     * @return 加密后的字符串
     */
    public static String encrypt(String datasource, String passWord) throws Exception {
        return Base64Codec.encode(encryptBytes(datasource.getBytes(), passWord.getBytes()));
    }

    /**
     * 解密
     * 
     * @param src 要解密的字符串
     * @param key 密码
     * @return 结果字符串
     */
    public static String decrypt(String src, String key) throws IOException, Exception {
        // A null input returns null, which lets HttpRequest pass failed responses straight
        // through.
        if (src == null) {
            return null;
        }
        return new String(decryptBytes(Base64Codec.decode(src), key.getBytes()), "utf-8");
    }

    /**
     * 加密
     * 
     * @param src 二进制 原始字符串
     * @param key 密码
     * @return 结果 字节数组
     * @exception Exception 异常
     */
    private static byte[] encryptBytes(byte[] src, byte[] key) throws Exception {

        SecureRandom sr = new SecureRandom();

        // DESKeySpec uses the first 8 key bytes and throws InvalidKeyException if there are fewer
        // than 8.
        DESKeySpec dks = new DESKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance(ALGORITHM);

        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        return cipher.doFinal(src);

    }

    /**
     * 解密字节数组
     * 
     * @param src 原始的编码字节数组
     * @param key 密码
     */
    private static byte[] decryptBytes(byte[] src, byte[] key) throws Exception {
        SecureRandom sr = new SecureRandom();

        // The key is built the same way as in encryptBytes, so the same password bytes are needed
        // to decrypt.
        DESKeySpec dks = new DESKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
        SecretKey securekey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance(ALGORITHM);

        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        return cipher.doFinal(src);
    }

}
