/*
 * Dialog button handler that records consent as given in the stored privacy flag for the context
 * it was built with, ignoring which button index arrived.
 */
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.content.DialogInterface;

final class PrivacyAgreeListener implements DialogInterface.OnClickListener {
   final Context context;
   PrivacyAgreeListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PrivacyManager.updatePrivacyAgree(context, true);
   }
}
