package com.altania.whitebox;

/**
 * this is ndk jni interface of white box.
 *
 */
public class NdkJniUtils {
    static {
        // Loads the native library when this class is first used; if it cannot be loaded, class
        // initialization fails, so no instance can be made.
        System.loadLibrary("whiteBoxJniLib");
    }

    /**
     * encrypt, 加密
     *
     * @param plainText 需要加密的字符串
     * @return 密文的字节数组
     */
    public native byte[] encrypt(String plainText);

    /**
     * decrypt, 解密
     *
     * @param cipherText 需要解密的字符串的字节数组
     * @return decrypt byte
     */
    public native byte[] decrypt(byte[] cipherText);

    /**
     * getStorageInfo, 获取存储信息
     *
     * @param storageLen 字符串的长度
     * @param storageId 字符串的标识值
     * @return getStorageInfo
     */
    public native String getStorageInfo(int storageLen, int storageId);

    /**
     * executeAuth, 初始化白盒
     *
     */
    public native void executeAuth(Object context);

    /**
     * is checked auth
     *
     * @return get is checked auth result
     */
    public native boolean isAuthChecked();
}
