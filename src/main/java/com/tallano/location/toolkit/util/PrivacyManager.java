/*
 * Decides how privacy consent is obtained and stores the answer as one boolean in private
 * SharedPreferences. showPrivacyDialog either writes the answer directly or shows a two-button
 * dialog whose listeners write it later through updatePrivacyAgree. getIsAgree and getPrivacyAgree
 * read it back, defaulting to false until something has been written.
 */
package com.tallano.location.toolkit.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class PrivacyManager {
   private static boolean isContains, isShow;

   public static void showPrivacyDialog(Context context, boolean isContains, boolean isShow) {
      PrivacyManager.isContains = isContains;
      PrivacyManager.isShow = isShow;
      // Without isContains the flag is set to refused and no dialog is shown, whatever isShow is.
      if (!isContains) {
         updatePrivacyAgree(context, false);
      } else {
         if (isShow) {
            String string = "感谢您对星途一直以来的信任！我们依据最新的监管要求更新了星途《隐私权政策》，特向您说明如下\n" +
                    "1.为向您提供定位相关基本功能，我们会收集、使用必要的信息；\n" +
                    "2.基于您的明示授权，我们可能会获取您的位置信息，您有权拒绝或取消授权；\n" +
                    "3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                    "4.未经您同意，我们不会从第三方处获取、共享或向提供您的信息；\n";

            SpannableStringBuilder ssb = new SpannableStringBuilder(string);

            // Colours the characters at indices 30 to 36 of the message blue; the end index is
            // exclusive.
            ssb.setSpan(new ForegroundColorSpan(Color.BLUE), 30, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Closing the dialog without pressing either button writes nothing, so the previously
            // stored value stays.
            new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage(ssb)
                    .setPositiveButton("同意", new PrivacyAgreeListener(context))
                    .setNegativeButton("不同意", new PrivacyDisagreeListener(context))
                    .show();
         } else {
            updatePrivacyAgree(context, true);
         }
      }
   }

   public static void updatePrivacyAgree(Context context, boolean isAgree) {
      setPrivacyAgree(context, isAgree);
   }

   public static boolean getIsAgree(Context context) {
      return getPrivacyAgree(context);
   }

   public static void setPrivacyAgree(Context context, boolean isAgree) {
      SharedPreferences.Editor editor = context.getSharedPreferences("com.tallano.location.appkey", Context.MODE_PRIVATE).edit();
      editor.putBoolean("SP_KEY_PRIVACY_AGREE", isAgree);
      // apply() updates the in-memory preferences at once and writes to disk in the background, so
      // an immediate getPrivacyAgree already sees the new value.
      editor.apply();
   }

   public static boolean getPrivacyAgree(Context context) {
      SharedPreferences sp = context.getSharedPreferences("com.tallano.location.appkey", Context.MODE_PRIVATE);
      return sp.getBoolean("SP_KEY_PRIVACY_AGREE", false);
   }
}
