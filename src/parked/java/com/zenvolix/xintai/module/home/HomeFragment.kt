/*
 * Runs home-screen refreshes and device setup: card reloads, article paging, a Bluetooth wristband
 * connection check and a doctor-binding dialog. loadDeviceInfo compares the server's first active
 * device with the local cache, resets DeviceManager when the server has no device or the two
 * differ, checks permissions and then connects, using timestamp to hold back repeat connects.
 * showVipDialog picks one of two dialogs from the fetched VIP info.
 */
package com.zenvolix.xintai.module.home

import android.animation.Animator
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.commonDevice.ConnectState
import com.zenvolix.xintai.commonDevice.DeviceManager
import com.zenvolix.xintai.commonDevice.DeviceSessionHandler
import com.zenvolix.xintai.dialog.BindDoctorDialog
import com.zenvolix.xintai.dialog.DoctorTeamDialog
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.AppLogger
import com.zenvolix.xintai.tools.getRequiredPermissions
import com.zenvolix.xintai.tools.PermissionRequester
import kotlinx.coroutines.delay

class HomeFragment : Fragment() {

    /**
     * Time in milliseconds of the last connect attempt started by loadDeviceInfo; it is 0 until
     * then, so the first call is never held back.
     */
    private var timestamp: Long = 0L

    suspend fun awaitSync() {
        HomeCardManager.getInstance().loadCards()
    }

    /**
     * Waits one second before reloading, whereas awaitSync reloads at once.
     */
    suspend fun delayedRefresh() {
        delay(1000L)
        HomeCardManager.getInstance().loadCards()
    }

    suspend fun noop() {
    }

    suspend fun loadMoreArticle() {
        binding.articleView.loadMoreArticle()
    }

    suspend fun loadDeviceInfo(force: Boolean) {
        AppLogger.log(
            "HomePage loadDeviceInfo",
            "加载设备信息 UserMMKV.isUserSelf=" + UserRepository.isCurrentUser(),
            true
        )

        // 不是本人的页面就不连接
        if (!UserRepository.isCurrentUser()) return

        // A forced load shows CONNECTING right away and also skips the five-minute limit below.
        if (force) {
            DeviceManager.stateLiveData.postValue(ConnectState.CONNECTING)
        }

        val cachedDevice = DeviceRepository.getCachedDevice()
        val activeDevices = DeviceRepository.getActiveDevices()
        val serverDevice = activeDevices.firstOrNull()

        // 如果服务端没有设备数据，本地也删了
        if (serverDevice == null) {
            AppLogger.log("HomePage loadDeviceInfo", "服务端没有设备数据", true)

            DeviceManager.reset(requireContext())
            DeviceManager.stateLiveData.postValue(ConnectState.IDLE)
            return
        }

        // 如果本地缓存设备跟服务端的设备不一致，那就也删了
        if (cachedDevice != null) {
            // The devices count as the same when either the MAC or the IMEI matches; a different
            // product always triggers a reset.
            val imeiOrMacEquals =
                serverDevice.mac == cachedDevice.mac || serverDevice.imei == cachedDevice.imei
            if (serverDevice.product != cachedDevice.product || !imeiOrMacEquals) {
                AppLogger.log("HomePage loadDeviceInfo", "服务端设备和本地设备信息不一致", true)
                DeviceManager.reset(requireContext())
            }
        }

        // 如果没开权限就不连
        if (DeviceManager.getSession() is DeviceSessionHandler) {
            val havePermission = PermissionRequester.isPermissionGranted(
                getRequiredPermissions()
            )
            if (!havePermission) {
                AppLogger.warn("HomePage loadDeviceInfo", "缺少蓝牙权限", true)
                DeviceManager.stateLiveData.postValue(ConnectState.DISCONNECT)
                return
            }
        }

        // 已连接且距上次连接不足5分钟，则不再连接
        val state = DeviceManager.stateLiveData.value
        AppLogger.log("HomePage loadDeviceInfo", "手环当前状态 $state")
        val now = System.currentTimeMillis()
        // Example: with timestamp 1,000,000 and now 1,180,000, the gap of 180,000 ms is under
        // 300,000, so a non-forced call on a connected device returns; at now 1,400,000 it
        // reconnects.
        if (!force && state == ConnectState.CONNECTED && (now - timestamp < 5 * 60 * 1000L)) return

        // The time is stamped before connect, so the five-minute window starts at the attempt, not
        // at a successful connection.
        timestamp = now
        DeviceManager.connect(requireContext(), force = force)
    }

    suspend fun showVipDialog(uid: String) {
        val vipInfoEntity = UserRepository.fetchVipInfo(uid)
        val teamOrDoctorName = vipInfoEntity?.teamOrDoctorName
        // 弹窗通过反射创建
        if (vipInfoEntity != null && vipInfoEntity.hasBindDoctor && !teamOrDoctorName.isNullOrEmpty()) {
            val dialog = DoctorTeamDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.setUid(uid)
            dialog.showDialog(parentFragmentManager, null)
        } else {
            val dialog = BindDoctorDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.setUid(uid)
            dialog.showDialog(parentFragmentManager, null)
        }
    }

    private class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
