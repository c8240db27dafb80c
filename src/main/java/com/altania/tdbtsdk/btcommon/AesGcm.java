/*
 * Encrypts and decrypts with AES in GCM mode with a 128-bit authentication tag, using the key and
 * IV the caller supplies. Null input, or any of the listed cipher or argument exceptions, gives an
 * empty array after a warning log and a printed stack trace.
 */
package com.altania.tdbtsdk.btcommon;

import com.altania.tdlogsmodel.TdLogUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcm extends EncryptionBase {
    public String mTypeStr;

    public AesGcm(int encryptType){
        initType(encryptType);
    }

    /**
     * Only type 1 selects a different transformation string; every other value selects GCM without
     * padding.
     */
    private void initType(int encryptType) {
        switch (encryptType) {
            case 1:
                mTypeStr = "AES/CBC/PKCS5Padding";
                break;
            default:
                mTypeStr = "AES/GCM/NoPadding";
                break;
        }
    }

    @Override
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] iv) {
        if ((plainText == null) || (key == null) || (iv == null)) {
            return new byte[0].clone();
        }
        byte[] data ;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            // 128 is the tag length in bits, so the output is the plaintext length plus 16 bytes:
            // a 10 byte plaintext encrypts to 26 bytes.
            GCMParameterSpec gcmPSpec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance(mTypeStr);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, gcmPSpec);
            data = cipher.doFinal(plainText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException
                | InvalidAlgorithmParameterException | IllegalArgumentException
                | IllegalStateException e) {
            TdLogUtil.w("AesGcmNoPadding", "encrypt err:", e.getMessage());
            e.printStackTrace();
            return new byte[0].clone();
        }
        return data;
    }

    @Override
    public byte[] desEncrypt(byte[] cipherText, byte[] key, byte[] iv) {
        if ((cipherText == null) || (key == null) || (iv == null)) {
            return new byte[0].clone();
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            GCMParameterSpec gcmPSpec = new GCMParameterSpec(128, iv);
            Cipher cipher = Cipher.getInstance(mTypeStr);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, gcmPSpec);
            // The tag is checked before any plaintext is returned; a mismatch from a wrong key, a
            // wrong IV or altered data raises AEADBadTagException, a subclass of
            // BadPaddingException, and gives an empty array.
            cipherText = cipher.doFinal(cipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | BadPaddingException | IllegalBlockSizeException
                | InvalidAlgorithmParameterException | IllegalArgumentException
                | IllegalStateException e) {
            TdLogUtil.w("AesGcmNoPadding", "decrypt err:", e.getMessage());
            e.printStackTrace();
            return new byte[0].clone();
        }
        return cipherText;
    }

}
