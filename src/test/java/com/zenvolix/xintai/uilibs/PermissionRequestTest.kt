package com.zenvolix.xintai.uilibs

import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionRequestTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val permissions = listOf(Permission.CAMERA, Permission.RECORD_AUDIO)

    /** Lets the request start, then answers the system dialog with the given grants. */
    private fun answer(vararg granted: Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(permissions, request.requestedPermissions.toList())
        val results = granted.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun grantedAndDeniedReachTheCallback() {
        var granted: List<String>? = null
        var denied: List<String>? = null
        var allGranted: Boolean? = null
        assertFalse(XXPermissions.isGranted(activity, permissions))
        XXPermissions.with(activity).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                granted = permissions
                allGranted = all
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                denied = permissions
            }
        })
        answer(true, false)
        assertEquals(listOf(Permission.CAMERA), granted)
        assertEquals(false, allGranted)
        assertEquals(listOf(Permission.RECORD_AUDIO), denied)
    }
}
