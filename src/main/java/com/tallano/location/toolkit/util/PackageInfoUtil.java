/*
 * Computes the SHA-1 fingerprint of this app's first signing certificate as colon-separated
 * uppercase hex pairs, and also exposes the package name. getPackageSign reads the signatures from
 * PackageManager, parses the first one as an X.509 certificate, digests its encoded form and
 * passes the digest to byte2HexFormatted. Every failure is swallowed, so the result is a
 * fingerprint, null or the empty string rather than an exception.
 */
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class PackageInfoUtil {
   public static String getPackageSign(Context context) {
      String ret = "";
      try {
         PackageManager pm = context.getPackageManager();
         String packageName = context.getPackageName();

         PackageInfo packageInfo = null;
         try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
         } catch (Exception e) {

         }
         // A lookup failure falls back to an empty PackageInfo, whose null signatures become an
         // empty array; indexing it then throws and the outer catch returns ret.
         if (null == packageInfo) {
            packageInfo = new PackageInfo();
         }
         Signature[] signs = packageInfo.signatures;
         if (null == signs) {
            signs = new Signature[0];
         }
         byte[] sign = signs[0].toByteArray();


         ByteArrayInputStream bis = new ByteArrayInputStream(sign);
         CertificateFactory cf = null;
         try {
            cf = CertificateFactory.getInstance("X509");
         } catch (CertificateException e) {

         }
         X509Certificate certInput = null;
         if (null != cf) {
            try {
               certInput = (X509Certificate) cf.generateCertificate(bis);
            } catch (Exception e) {
            }
         }

         String dst_full = null;
         try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // If the certificate could not be built, empty input is digested instead, so the
            // result is still a hex string.
            byte[] bytes = certInput != null ? certInput.getEncoded() : new byte[0];
            md.update(bytes);
            byte[] digest = md.digest();
            dst_full = byte2HexFormatted(digest);
         } catch (Exception e) {
         }
         // Null here when the SHA1 digest cannot be created, since dst_full keeps its initial
         // value.
         return dst_full;

      } catch (Throwable e) {

      }

      return ret;
   }

   private static String byte2HexFormatted(byte[] arr) {
      try {
         StringBuilder str = new StringBuilder(arr.length * 2);
         for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends negative bytes: -102 gives "ffffff9a", trimmed to its last
            // two characters "9a", while 5 gives "5", padded to "05"; the bytes {5, -102} become
            // "05:9A".
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
         }
         return str.toString();
      } catch (Throwable e) {

      }
      return "";
   }

   /**
    * 包名
    */
   public static String getPackageId(Context mContext) {
      return mContext.getPackageName();
   }
}
