/*
 * Abstract base for string encryption and decryption. Subclasses must implement the pair that
 * takes the key as a String. They may override the pair that reads the key from an InputStream,
 * which otherwise returns null. The class also holds shared algorithm, transformation, provider
 * and charset names for subclasses to pass to the Java crypto APIs.
 */
package com.peldanex.asouti.util;

import java.io.InputStream;

/**
 * 作为加密解密的顶层父类
 */
public abstract class Encrypt {
    protected static final String RSA = "RSA";//非对称算法
    protected static final String RSASignature = "RSASignature";//数字签名
    protected static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";//加密填充方式
    protected static final String AES = "AES";//对称分组加密算法
    protected static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";//AES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
    protected static final String AES_IVPARAMETERSPEC = "1234567812345678";//16位的初始向量
    protected static final String AES_SHA1PRNG = "SHA1PRNG";//“SHA1PRNG”算法的安全随机数生成器（RNG）
    protected static final String HMACSHA1 = "HmacSHA1";//HmacSHA1摘要算法
    protected static final String DES = "DES";//对称算法 DES加密方式

    protected static final String MD5 = "MD5";//摘要算法(信息摘要)，不可逆
    protected static final String BC = "BC";//Bouncy Castle 提供者名称
    /**
     * Charset name for converting between text and bytes. Java looks up charset names
     * case-insensitively, so "utf-8" resolves to UTF-8.
     */
    protected static final String codeEncode = "utf-8";//utf-8编码格式

    protected static final String DES_STR = "DES/CBC/PKCS5Padding";//DES是加密方式 CBC是工作模式 PKCS5Padding是填充模式

    /**
     * 用来加密
     * encryptKey:加密密钥，encryptString:待加密内容【String类型】
     **/
    public abstract String encrypt(String encryptKey, String encryptString) throws Exception;
    /**
     * 用来解密
     * decryptKey:解密密钥，decryptString:待解密内容【String类型】
     **/
    public abstract String decrypt(String decryptKey, String decryptString) throws Exception;

    /**----------- -------设计成可以被子类选择性重写的------------------------------------------------------------**/

    /**
     * 用来加密：从输入流读取密钥信息
     * encryptKey:加密密钥，encryptString:待加密内容【String类型】
     **/
    public String encrypt(InputStream encryptKey, String encryptString) throws Exception {
        // Returns null unless a subclass overrides it, so callers using the stream-key variants
        // must handle a null result.
        return null;
    }
    /**
     * 用来解密：从输入流读取密钥信息
     * decryptKey:解密密钥，decryptString:待解密内容【String类型】
     **/
    public String decrypt(InputStream decryptKey, String decryptString) throws Exception {
        return null;
    }

}
