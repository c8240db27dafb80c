/*
 * Static helpers for a per-device choice of symmetric cipher, SHA-256 digests, HMAC-SHA256 and
 * random bytes. A device's type number is stored by cacheDeviceEncryptType in the shared
 * sDevEncryptType map and read back by getEncryptType, which falls back to 1. That number can then
 * be passed to encrypt or desEncrypt, where 2 selects AesGcm and any other value selects AesCbc.
 * Both cipher calls run under the same LOCK_OBJECT, so only one runs at a time across threads.
 * Digest helpers return Base64, hex or a 16-byte prefix, and report failure with an empty string
 * or a null array instead of throwing.
 */
package com.altania.tdbtsdk.btcommon;

import android.text.TextUtils;
import android.util.Base64;

import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdlogsmodel.TdLogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class EncryptUtil {
    private static final String TAG = "EncryptUtil";

    public static final Object LOCK_OBJECT = new Object();

    /**
     * Maps a device id to an Integer type, always 1 or 2 when written through
     * cacheDeviceEncryptType. The map is raw, so getEncryptType casts values on read.
     */
    public static ConcurrentHashMap sDevEncryptType = new ConcurrentHashMap(2);

    /**
     * 缓存设备加密类型
     *
     * @param devId 设备唯一标识
     * @param type  加密类型，1为AES-128-CBC，2为AES-128-GCM，其他值按1处理
     */
    public static void cacheDeviceEncryptType(String devId, int type) {
        // The field is public and non-final, so it may have been set to null elsewhere; it is
        // rebuilt before any write.
        if (null == sDevEncryptType) {
            sDevEncryptType = new ConcurrentHashMap(2);
        }

        if (null == devId) {
            return;
        }

        int encryptType = type;
        // Out-of-range types collapse to the default: type 5 or 0 is stored as 1, while 2 stays 2.
        if (encryptType < 1 || encryptType > 2) {
            encryptType = 1;
        }

        sDevEncryptType.put(devId, encryptType);
    }

    /**
     * 解密
     *
     * @param encryptType 加密类型，2为AES-128-GCM，其他为AES-128-CBC
     * @param cipherText  密文
     * @param key         密钥
     * @param iv          偏移量
     * @return 明文
     */
    public static byte[] desEncrypt(int encryptType, byte[] cipherText, byte[] key, byte[] iv) {
        if (null == cipherText || null == key || null == iv) {
            // Any null argument yields an empty array without building a cipher object.
            return new byte[0].clone();
        }

        // Shares the lock with encrypt; a fresh cipher object is built on every call, tagged with
        // the same number that selected it.
        synchronized (LOCK_OBJECT) {
            if (2 == encryptType) {
                return new AesGcm(2).desEncrypt(cipherText, key, iv);
            } else {
                return new AesCbc(1).desEncrypt(cipherText, key, iv);
            }
        }
    }

    /**
     * 加密
     *
     * @param encryptType 加密类型，2为AES-128-GCM，其他为AES-128-CBC
     * @param plainText   明文
     * @param key         密钥
     * @param iv          偏移量
     * @return 密文
     */
    public static byte[] encrypt(int encryptType, byte[] plainText, byte[] key, byte[] iv) {
        if (null == plainText || null == key || null == iv) {
            return new byte[0].clone();
        }

        synchronized (LOCK_OBJECT) {
            if (2 == encryptType) {
                return new AesGcm(2).encrypt(plainText, key, iv);
            } else {
                return new AesCbc(1).encrypt(plainText, key, iv);
            }
        }
    }

    /**
     * 对数据进行SHA-256加密
     *
     * @param oriData 明文数据
     * @return 加密后数据
     */
    public static String encryptMacSHA256(String oriData) {
        if (null == oriData) {
            return "";
        }

        try {
            // A new MessageDigest is created per call, so no digest state is shared between
            // threads.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(oriData.getBytes("UTF-8"));
            byte[] data = md.digest();

            // A 32-byte digest encodes to 44 Base64 characters with no trailing line break.
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e1) {
            TdLogUtil.i(TAG, "EncryptUtil encryptMacSHA256 e1=", e1.getMessage());
        } catch (UnsupportedEncodingException e2) {
            TdLogUtil.i(TAG, "EncryptUtil encryptMacSHA256 e2=", e2.getMessage());
        }

        // Reached only after an exception is logged, so callers see the same empty string as for
        // null input.
        return "";
    }

    /**
     * 生成随机数
     *
     * @param byteLen 需要的字节数
     * @return 长度为byteLen字节的随机数据
     * @throws NoSuchAlgorithmException 没有这个加密算法异常
     */
    public static byte[] generateRandomBytes(int byteLen) throws NoSuchAlgorithmException {
        SecureRandom rand = new SecureRandom();
        // Any byteLen is accepted; the array is filled directly from the secure random source.
        byte[] randomBytes = new byte[byteLen];
        rand.nextBytes(randomBytes);

        return randomBytes;
    }

    /**
     * 获取设备加密类型
     *
     * @param devId 设备唯一标识
     * @return 加密类型
     */
    public static int getEncryptType(String devId) {
        //如果未传设备号则返回默认类型
        if (null == devId) {
            return 1;
        }

        Integer encryptType = null;
        try {
            // The catch also absorbs a NullPointerException if the map field is null and a
            // ClassCastException for a non-Integer value; both end in the default type.
            encryptType = (Integer) sDevEncryptType.get(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Devices never cached get type 1.
        if (null == encryptType) {
            return 1;
        }

        return encryptType;
    }

    /**
     * 对数据进行SHA-256加密
     *
     * @param oriData 明文数据
     * @return 加密后数据(hex String)
     */
    public static String getEncryption(String oriData) {
        // Null or empty input returns an empty string without hashing.
        if (!TextUtils.isEmpty(oriData)) {
            String newData = oriData;
            // Colons are stripped before hashing, so "AA:BB" and "AABB" produce the same hex
            // digest.
            if (oriData.contains(":")) {
                newData = oriData.replace(":", "");
            }
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(newData.getBytes("UTF-8"));
                byte[] digest = md.digest();
                return HEXUtils.byteToHex(digest);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {
                return "";
            }
        }
        return "";
    }

    /**
     * 基于hmacsha256算法计算的校验码
     *
     * @param barCode 用作HMAC密钥的数据
     * @param key     待计算校验码的数据
     * @return 校验码
     * @throws InvalidKeyException      无效的KEY异常
     * @throws NoSuchAlgorithmException 没有这个加密算法异常
     */
    public static byte[] hMacSha256(byte[] barCode, byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException {
        if (null == barCode || null == key) {
            return new byte[0].clone();
        }

        // The first argument is the HMAC key and the second is the message passed to doFinal.
        SecretKeySpec signKey = new SecretKeySpec(barCode, "HMACSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(signKey);
        // Returns the 32-byte HMAC-SHA256 value.
        return mac.doFinal(key);

    }

    /**
     * sha-256算法计算签名，取前16字节
     *
     * @param bytes 要计算签名的原文
     * @return 长度为16字节的签名
     */
    public static byte[] shaEncrypt16Byte(byte[] bytes) {
        if (null == bytes) {
            return new byte[0].clone();
        }

        byte[] macData = new byte[16];

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(bytes);

            byte[] resData = md.digest();
            // Keeps the first 16 of the 32 digest bytes and drops the rest.
            System.arraycopy(resData, 0, macData, 0, macData.length);
        } catch (NoSuchAlgorithmException e) {
            // Unlike null input, which gives an empty array, a missing algorithm gives null.
            return null;
        }

        return macData;
    }

}
