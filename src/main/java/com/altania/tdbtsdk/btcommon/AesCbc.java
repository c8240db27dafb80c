/*
 * Encrypts and decrypts byte arrays with AES in CBC mode and PKCS#5 padding through the JCE
 * Cipher, using the key and IV the caller supplies. Null input, or any checked exception from the
 * cipher, gives a fresh empty array instead of a throw, and the exception is logged as a warning.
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
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbc extends EncryptionBase {
    /**
     * Transformation string passed to Cipher.getInstance on every call.
     */
    public String mTypeStr;

    public AesCbc(int encryptType) {
        initType(encryptType);
    }

    public final void initType(int encryptType) {
        // Every encryptType, whether 1 or any other value, selects the same CBC transformation,
        // because default falls through to case 1.
        switch (encryptType) {
            default:
            case 1:
                mTypeStr = "AES/CBC/PKCS5Padding";
                break;
        }
    }

    @Override
    public byte[] encrypt(byte[] plainText, byte[] key, byte[] iv) {
        if ((plainText == null) || (key == null) || (iv == null)) {
            // An empty array is the failure result; CBC with padding never encrypts to zero bytes,
            // so for encrypt a zero length always means failure.
            return new byte[0].clone();
        }
        // AES accepts only 16, 24 or 32 byte keys, and CBC needs a 16 byte IV; other lengths raise
        // InvalidKeyException or InvalidAlgorithmParameterException and end in an empty result.
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        byte[] encrypted ;
        try {
            // A new Cipher is obtained on each call, so no cipher state carries over between
            // calls.
            Cipher cipher = Cipher.getInstance(mTypeStr);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // PKCS#5 padding always adds 1 to 16 bytes to reach a multiple of 16: a 20 byte
            // plaintext gives 32 bytes, and a 16 byte one also gives 32.
            encrypted = cipher.doFinal(plainText);

        } catch (NoSuchAlgorithmException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt NoSuchAlgorithmException is" + e.getMessage());
            return new byte[0].clone();
        } catch (NoSuchPaddingException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt NoSuchPaddingException is" + e.getMessage());
            return new byte[0].clone();
        } catch (InvalidAlgorithmParameterException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt InvalidAlgorithmParameterException is" + e.getMessage());
            return new byte[0].clone();
        } catch (InvalidKeyException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt InvalidKeyException is" + e.getMessage());
            return new byte[0].clone();
        } catch (BadPaddingException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt BadPaddingException is" + e.getMessage());
            return new byte[0].clone();
        } catch (IllegalBlockSizeException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding",
                              "encrypt IllegalBlockSizeException is" + e.getMessage());
            return new byte[0].clone();
        }

        return encrypted;
    }

    @Override
    public byte[] desEncrypt(byte[] cipherText, byte[] key, byte[] iv) {
        if ((cipherText == null) || (key == null) || (iv == null)) {
            return new byte[0].clone();
        }
        byte[] decrypted ;
        try {
            Cipher cipher = Cipher.getInstance(mTypeStr);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // Decryption removes the padding; a wrong key or IV, or altered data, usually raises
            // BadPaddingException, and input whose length is not a multiple of 16 raises
            // IllegalBlockSizeException, both giving an empty array.
            decrypted = cipher.doFinal(cipherText);
        } catch (InvalidKeyException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt InvalidKeyException is" + e.getMessage());
            return new byte[0].clone();
        } catch (InvalidAlgorithmParameterException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt InvalidAlgorithmParameterException is" + e.getMessage());
            return new byte[0].clone();
        } catch (BadPaddingException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt BadPaddingException is" + e.getMessage());
            return new byte[0].clone();
        } catch (IllegalBlockSizeException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt IllegalBlockSizeException is" + e.getMessage());
            return new byte[0].clone();
        } catch (NoSuchAlgorithmException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt NoSuchAlgorithmException is" + e.getMessage());
            return new byte[0].clone();
        } catch (NoSuchPaddingException e) {
            TdLogUtil.warning("01", 1, "AesCbcPkCS5Padding", "desEncrypt NoSuchPaddingException is" + e.getMessage());
            return new byte[0].clone();
        }
        // A valid ciphertext of an empty plaintext also decrypts to zero bytes, so here an empty
        // result alone cannot tell success from failure.
        return decrypted;
    }
}
