/*
 * Shows centred custom toasts built from the toast_middle layout. Display is handed to
 * ToastHelper2, and a callback fills the layout's icon and message views. The error and success
 * variants fix the icon to ic_error or ic_done, while the custom variants take any drawable. Each
 * variant comes in two forms, one taking a String and one taking a string resource id as an Int.
 */
package com.zenvolix.xintai.tools

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.ViewIds

object ToastHelper {

  fun showError(content: String) {
    // The lambda receives the inflated view, which must contain toastIcon and toastMsg, or
    // findViewById gives null and the call throws.
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<ImageView>(ViewIds.toastIcon)
        .setImageResource(DrawableResources.ic_error)
      it.findViewById<TextView>(ViewIds.toastMsg)
        .text = content
    }, gravity = Gravity.CENTER)
  }

  /**
   * message is a string resource id that TextView.setText(int) resolves, not a number to print.
   */
  fun showErrorRes(message: Int) {
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<ImageView>(ViewIds.toastIcon)
        .setImageResource(DrawableResources.ic_error)
      it.findViewById<TextView>(ViewIds.toastMsg)
        .setText(message)
    }, gravity = Gravity.CENTER)
  }

  fun showCustomText(content: String, iconRes: Int) {
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<TextView>(ViewIds.toastMsg).text = content
      it.findViewById<ImageView>(ViewIds.toastIcon).setImageResource(iconRes)
    }, gravity = Gravity.CENTER)
  }

  fun showCustomRes(message: Int, iconRes: Int) {
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<TextView>(ViewIds.toastMsg).setText(message)
      it.findViewById<ImageView>(ViewIds.toastIcon).setImageResource(iconRes)
    }, gravity = Gravity.CENTER)
  }

  fun showSuccess(content: String) {
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<ImageView>(ViewIds.toastIcon).setImageResource(DrawableResources.ic_done)
      it.findViewById<TextView>(ViewIds.toastMsg).text = content
    }, gravity = Gravity.CENTER)
  }


  fun showSuccessRes(message: Int) {
    ToastHelper2.show(LayoutIds.toast_middle, {
      it.findViewById<ImageView>(ViewIds.toastIcon).setImageResource(DrawableResources.ic_done)
      it.findViewById<TextView>(ViewIds.toastMsg).setText(message)
    }, gravity = Gravity.CENTER)
  }

}
