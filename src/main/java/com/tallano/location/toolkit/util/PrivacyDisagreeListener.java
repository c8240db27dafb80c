/*
 * Dialog button handler that records consent as refused in the stored privacy flag, using the
 * context it was built with and ignoring the button index.
 */
package com.tallano.location.toolkit.util;

import android.content.Context;
import android.content.DialogInterface;

final class PrivacyDisagreeListener implements DialogInterface.OnClickListener {
   final Context context;
   PrivacyDisagreeListener(Context context) {
      this.context = context;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      PrivacyManager.updatePrivacyAgree(context, false);
   }
}
