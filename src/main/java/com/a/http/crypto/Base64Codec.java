/*
 * Encodes bytes as Base64 with the standard alphabet and "=" padding, and decodes it back.
 * Encoding turns each 3 input bytes into 4 characters and adds a space after every 15 groups.
 * Decoding skips whitespace and control characters between groups, maps each character back to 6
 * bits and stops at padding.
 */
package com.a.http.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * 用来处理base64 编码 解码。
 * 
 */
public class Base64Codec {

    /**
     * The index of each character is the 6-bit value it encodes, from 'A' for 0 to '/' for 63.
     */
    private final static char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * 测试
     * 
     * @param args 无用
     */
    public static void main(String[] args) throws Exception {

        String s = "123";

        String decodes = encode(s.getBytes());
        System.out.println(decodes);
        byte[] bb = decode(decodes);
        System.out.println(new String(bb));

    }

    /**
     * 编码
     * 
     * @param in 二进制数据
     */
    public static String encode(byte[] in) {
        // A null array throws on in.length, and an empty array returns "".
        int iLen = in.length;
        StringBuffer out = new StringBuffer((iLen * 3) / 2);
        // 字节数组索引
        int ip = 0;
        // This is the last start index at which a full 3-byte group still fits. For example, with
        // length 5, iEnd is 2: one group is read at ip 0, which leaves ip 3 equal to iLen - 2 for
        // the two-byte tail.
        int iEnd = iLen - 3;
        // 每行已编码的组数
        int i = 0;
        while (ip <= iEnd) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int i2 = in[ip++] & 0xff;
            // Splits 24 bits into four 6-bit values. For "123" (0x31 0x32 0x33) this gives 12, 19,
            // 8 and 51, which is "MTIz".
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2) | (i2 >>> 6);
            int o3 = i2 & 0x3F;
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append(ALPHABET[o3]);
            // i is compared before it is incremented, so a space follows every 15th group, that is
            // every 60 characters.
            if (i++ >= 14) {
                out.append(" ");
                i = 0;
            }
        }

        if (ip == iLen - 2) {
            int i0 = in[ip++] & 0xff;
            int i1 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4) | (i1 >>> 4);
            int o2 = ((i1 & 0xf) << 2);

            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append(ALPHABET[o2]);
            out.append("=");

        } else if (ip == iLen - 1) {
            int i0 = in[ip++] & 0xff;
            int o0 = i0 >>> 2;
            int o1 = ((i0 & 3) << 4);
            out.append(ALPHABET[o0]);
            out.append(ALPHABET[o1]);
            out.append("==");

        }

        return out.toString();

    }

    /**
     * 解码
     * 
     * @param c 编码字母
     * @return 字节值
     */
    private static int decodeChar(char c) {
        // '=' maps to 0 so that padding adds only zero bits. Any character outside the alphabet
        // throws a RuntimeException.
        if ((c >= 'A') && (c <= 'Z')) {
            return c - 65;
        }
        if ((c >= 'a') && (c <= 'z')) {
            return ((c - 97) + 26);
        }
        if ((c >= '0') && (c <= '9')) {
            return ((((c - 48) + 26) + 26));
        }
        switch (c) {
            case '=':
                return 0;
            case '+':
                return 62;
            case '/':
                return 63;
        }
        throw new RuntimeException("unexpected code: " + c);
    }

    /**
     * 解码
     * 
     * @param s 输入的字符串
     * @return 二进制字节数组
     */
    public static byte[] decode(final String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decodeInto(s, bos);
        } catch (IOException ex) {
            // Any IOException from decodeInto is rethrown unchecked, without a message.
            throw new RuntimeException();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    /**
     * 解码
     * 
     * @param s 编码字母
     * @param os 输出 字节流
     * @exception IOException 异常
     */
    private static void decodeInto(String s, OutputStream os) throws IOException {
        // After whitespace is skipped, exactly four characters are read, so input must come in
        // whole 4-character groups; a shorter last group makes charAt throw.
        int i;
        int len = s.length();
        for (i = 0; i < len;) {

            // Ignore spaces and control characters
            while ((i < len) && (s.charAt(i) <= ' ')) {
                i++;
            }

            if (i == len) {
                break;
            }

            int tri = (decodeChar(s.charAt(i)) << 18) + (decodeChar(s.charAt(i + 1)) << 12) + (decodeChar(s.charAt(i + 2)) << 6)
                    + (decodeChar(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            // Padding ends decoding early: "xx==" yields one byte and "xxx=" yields two.
            if (s.charAt(i + 2) == '=') {
                break;
            }
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                break;
            }
            os.write(tri & 255);
            i += 4;
        }
    }

}
