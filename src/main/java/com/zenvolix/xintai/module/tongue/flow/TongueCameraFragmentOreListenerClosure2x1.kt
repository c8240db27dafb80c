/*
 * Turns device orientation degrees into a Surface rotation constant and sets it as the fragment's
 * ImageCapture target rotation, so captured photos follow how the phone is held.
 */
package com.zenvolix.xintai.module.tongue.flow

import com.zenvolix.xintai.module.tongue.TongueCameraFragment
import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

class TongueCameraFragmentOreListenerClosure2x1 internal constructor(private val fragment: TongueCameraFragment, context: Context) :
    OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        // Rotation runs against the degrees: 90 falls in 45–134 and gives ROTATION_270, 270 gives
        // ROTATION_90, and anything from 0 to 44 or from 315 up gives ROTATION_0.
        val rotation = when (orientation) {
            in 45 until 135 -> {
                Surface.ROTATION_270
            }

            in 135 until 225 -> {
                Surface.ROTATION_180
            }

            in 225 until 315 -> {
                Surface.ROTATION_90
            }

            else -> {
                Surface.ROTATION_0
            }
        }
        // Nothing happens while imageCapture is still null.
        fragment.imageCapture?.targetRotation = rotation
    }
}
