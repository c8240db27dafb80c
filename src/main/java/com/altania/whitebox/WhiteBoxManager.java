/*
 * Gives access to one shared WhiteBoxManager that forwards encryption, decryption and storage
 * lookups to the native NdkJniUtils methods. Before each of these calls, it asks the native side
 * whether authorisation has been checked and, if not, runs executeAuth with the application
 * context.
 */
package com.altania.whitebox;

import android.content.Context;

import com.altania.tdcommonmodel.application.BaseApplication;

/**
 * this is whitebox manager.
 *
 */
public class WhiteBoxManager {
    public NdkJniUtils ndkJniUtils;
    public Context mContext;

    public enum SingletonEnum {
        // 延迟加载
        SINGLETON;

        private WhiteBoxManager instance = null;

        // JVM保证枚举类型能够绝对防止多次实例化，所以，调用的是安全的
        SingletonEnum() {
            // Runs when the enum class is initialised, which happens on the first getInstance
            // call. That is also when NdkJniUtils is created, which loads the native library.
            instance = new WhiteBoxManager();
        }

        public WhiteBoxManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取当前的单例实例
     *
     * @return WhiteBoxManager instance
     */
    public static WhiteBoxManager getInstance() {
        return SingletonEnum.SINGLETON.getInstance();
    }

    private WhiteBoxManager() {
        ndkJniUtils = new NdkJniUtils();
        // The context is read once here, so it must already be available the first time
        // getInstance is called.
        mContext = BaseApplication.getContext();
    }

    /**
     * encrypt
     *
     * @param data 明文字符串
     * @return 加密后的数据
     */
    public byte[] encrypt(String data) {
        // The check runs on every call, so authorisation is repeated whenever the native side
        // reports it as not checked.
        if (!ndkJniUtils.isAuthChecked()) {
            ndkJniUtils.executeAuth(mContext);
        }
        byte[] encryptBytes =  ndkJniUtils.encrypt(data);
        return encryptBytes;
    }

    /**
     * decrypt
     *
     * @param cipherText byte array
     * @return 解密后的数据
     */
    public byte[] decrypt(byte[] cipherText) {
        if (!ndkJniUtils.isAuthChecked()) {
            ndkJniUtils.executeAuth(mContext);
        }
        byte[] decryptBytes =  ndkJniUtils.decrypt(cipherText);
        return decryptBytes;
    }

    /**
     * getStorageInfo
     *
     * @param storageLen 存储值长度
     * @param storageId 标识值
     * @return 返回获取到的值
     */
    public String getStorageInfo(int storageLen, int storageId) {
        if (!ndkJniUtils.isAuthChecked()) {
            ndkJniUtils.executeAuth(mContext);
        }
        String storatgeInfo = ndkJniUtils.getStorageInfo(storageLen, storageId);
        return storatgeInfo;
    }
}
