package com.altania.tdbtsdk.btcommon;

/**
 * Base for the cipher classes; EncryptUtil picks the subclass from the encryption type.
 */
public abstract class EncryptionBase {
    /**
     * 加密
     *
     * @param rawText 待加密的原文
     * @param key     密钥
     * @param iv      AES向量
     * @return 返回加密后的密文
     */
    public abstract byte[] encrypt(byte[] rawText, byte[] key, byte[] iv);

    /**
     * 解密
     *
     * @param cipherText 待解密的密文
     * @param key        密钥
     * @param iv         AES向量
     * @return 返回解密后的原文
     */
    public abstract byte[] desEncrypt(byte[] cipherText, byte[] key, byte[] iv);
}
