/*
 * Asks for runtime permissions through XXPermissions, first showing a non-cancelable ConfirmDialog
 * that explains the request. If everything is already granted, the dialog is skipped and the
 * answer is true at once. Otherwise cancel yields false, and confirm starts the system request,
 * whose outcome becomes the answer. Suspending functions resume a cancellable continuation through
 * DenyCallback, RequestAction and GrantCallback, while the callback functions report through
 * onResult.
 */
package com.zenvolix.xintai.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.support.AppContextHolder
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.network.getErrorMsg
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object PermissionRequester {

    fun isPermissionGranted(permissions: List<String>): Boolean {
        return XXPermissions.isGranted(AppContextHolder.obtain(), permissions)
    }

    suspend fun requestPermissionSuspend(
        fragment: Fragment, requestStr: String, permissions: List<String>
    ): Boolean {
        // Yields false without a dialog when the fragment is detached or its activity is not a
        // CommonActivity.
        val activity = runCatching { fragment.requireActivity() as CommonActivity<*> }.getOrNull()
        return if (activity != null) requestPermissionCoroutine(activity, requestStr, permissions)
        else false
    }

    suspend fun requestPermissionCoroutine(
        activity: FragmentActivity, requestStr: String, permissions: List<String>
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            if (XXPermissions.isGranted(activity, permissions)) {
                cont.resume(true)
            } else {
                // Built with its no-argument constructor and made non-cancelable, so the coroutine
                // resumes only through one of the two listeners; if neither fires, it stays
                // suspended until cancelled.
                val dialog = ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
                    arguments = null
                    isCancelable = false
                    message = requestStr
                    cancelListener = DenyCallback(cont)
                    confirmListener = RequestAction(activity, permissions, cont)
                }
                dialog.showDialog(activity.supportFragmentManager, null)
            }
        }
    }

    /**
     * 发起权限请求, 用户同意才能使用相应功能并回调，否则不能使用且回调给false.
     * @param requestStr 用于申请所使用的说明文字，如摄像头权限，提示用户是为了拍摄视频或扫码。
     */
    fun requestPermissionsFromFragment(
        fg: Fragment, requestStr: String, permissions: List<String>, onResult: (Boolean) -> Unit
    ) {
        // On a detached fragment or another activity type, the error message goes to showError and
        // onResult is never called.
        val activity = runCatching { fg.requireActivity() as CommonActivity<*> }
            .getOrElse {
                showError(it.getErrorMsg())
                return
            }
        requestPermissionsWithDialog(activity, requestStr, permissions, onResult)
    }

    fun requestPermissionsWithDialog(
        aty: CommonActivity<*>,
        requestStr: String,
        permissions: List<String>,
        onResult: (Boolean) -> Unit
    ) {
        if (XXPermissions.isGranted(aty, permissions)) {
            onResult.invoke(true)
        } else {
            ConfirmDialog::class.java.getDeclaredConstructor().newInstance().apply {
                arguments = null
                isCancelable = false
                message = requestStr
                cancelListener = {
                    onResult(false)
                }
                confirmListener = {
                    XXPermissions.with(aty)
                        .permission(permissions)
                        .request(object : OnPermissionCallback {
                            // Ensures onResult runs at most once per request, whichever callback
                            // arrives first.
                            private var reported = false

                            override fun onGranted(grantedList: MutableList<String>, isAllGranted: Boolean) {
                                if (reported) return
                                reported = true
                                // Only a full grant counts: with two permissions asked and one
                                // granted, isAllGranted is false and so is the result.
                                onResult.invoke(isAllGranted)
                            }

                            override fun onDenied(deniedList: MutableList<String>, doNotAskAgain: Boolean) {
                                if (reported) return
                                reported = true
                                onResult.invoke(false)
                            }
                        })
                }
            }.showDialog(aty.supportFragmentManager, null)
        }
    }

    /**
     * Cancel listener of the suspending dialog: the user declined, so the request ends with false
     * before any system prompt appears.
     */
    class DenyCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : Function0<Unit> {
        override fun invoke() {
            continuation.resume(false)
        }
    }

    class RequestAction(
        private val activity: FragmentActivity,
        private val permissions: List<String>,
        private val continuation: CancellableContinuation<Boolean>
    ) : Function0<Unit> {
        /**
         * Confirm listener: launches the system permission request and hands its outcome to
         * GrantCallback.
         */
        override fun invoke() {
            XXPermissions.with(activity)
                .permission(permissions)
                .request(GrantCallback(continuation))
        }

        class GrantCallback(
            private val continuation: CancellableContinuation<Boolean>
        ) : OnPermissionCallback {
            override fun onGranted(grantedList: MutableList<String>, isAllGranted: Boolean) {
                // The isActive check skips resuming once the continuation is cancelled or already
                // resumed, since a second resume would throw.
                if (continuation.isActive) continuation.resume(isAllGranted)
            }

            override fun onDenied(deniedList: MutableList<String>, doNotAskAgain: Boolean) {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }

}
