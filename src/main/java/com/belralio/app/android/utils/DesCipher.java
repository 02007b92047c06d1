package com.belralio.app.android.utils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密.
 */
public class DesCipher {
    /**
     * 加密算法名称.
     */
    private final static String ALGORITHM_NAME = "DES";

    /**
     * 加密.
     *
     * @param content 明文
     * @param key     密钥
     * @return 密文字符串
     * @throws Exception 加密失败
     */
    public static String encrypt(String content, String key) throws Exception {
        byte[] resultBytes = encryptBytes(content.getBytes(), key.getBytes());
        new org.apache.commons.codec.binary.Base64();
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64Chunked(resultBytes));
    }

    /**
     * 加密.
     *
     * @param content 明文
     * @param key     密钥
     * @return 密文
     * @throws Exception 加密失败
     */
    private static byte[] encryptBytes(byte[] content, byte[] key)
            throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_NAME);
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
        // 现在，获取数据并加密
        return cipher.doFinal(content);
    }

    /**
     * 解密.
     *
     * @param content 密文
     * @param key     密钥
     * @return 明文
     * @throws Exception 解密失败
     */
    private static byte[] decryptBytes(byte[] content, byte[] key)
            throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_NAME);
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(ALGORITHM_NAME);
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
        // 现在，获取数据并解密
        return cipher.doFinal(content);
    }
}
