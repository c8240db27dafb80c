/*
 * Shows the signed-in user's profile card, membership status, service badges and two grids of
 * function entrances, and routes taps to other screens or dialogs. initialize builds both adapters
 * before bindEvent attaches click blocks to them, so topAdapter and adapter must exist by then.
 * doExtra observes the live user to fill the profile card and then sets isLoaded. After that,
 * onResume and onHiddenChanged re-fetch unread service messages, membership info and
 * service-package info. getVipInfo keeps its result in vipInfo, which is read later when the
 * manager entrance is tapped.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.BindDoctorDialogFragment
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.SharePanelDialogFragment
import com.zenvolix.xintai.entity.Entrance
import com.zenvolix.xintai.entity.ServiceUnread
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.DataShareAuthActivity
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.module.privacy.PrivacyPermissionActivity
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.module.settings.SettingsActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PowerUtils
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.isNullOrZero
import java.util.Locale
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import kotlinx.android.synthetic.main.fragment_xt_personal_v2.*
import org.greenrobot.eventbus.EventBus
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

class PersonalXtV2Fragment : CommonFragment() {

    private lateinit var topAdapter: TopFunAdapter
    private lateinit var adapter: BottomFunAdapter
    /**
     * Set at the end of doExtra; onResume skips the three network refreshes while it is still
     * false.
     */
    private var isLoaded: Boolean = false
    /**
     * Last membership result from getVipInfo. It is null before the first fetch returns and after
     * a failed fetch, because tryAwait yields null; onDoctorLayoutClick ignores taps while it is
     * null.
     */
    private var vipInfo: VipInfoEntity? = null

    companion object {
        /**
         * Binds each Entrance's icon and name resources into a grid cell. The click block in
         * bindEvent later matches on the same name resource.
         */
        class TopFunAdapter(context: Context, collection: List<Entrance>?) : ListAdapter<Entrance>(context, collection) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_person_fun

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Entrance) {
                holder.containerView.findViewById<ImageView>(R.id.pfImg).setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.pfTitle).setText(entity.name)
            }
        }

        /**
         * Same binding as TopFunAdapter, but it uses the bottom entrance cell layout and its own
         * view ids.
         */
        class BottomFunAdapter(context: Context, collection: List<Entrance>?) : ListAdapter<Entrance>(context, collection) {

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_function_entrance

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Entrance) {
                holder.containerView.findViewById<ImageView>(R.id.entranceIcon).setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
            }

        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_xt_personal_v2

    override fun initialize() {
        adapter = BottomFunAdapter(supportActivity, initEntrance())
        entranceList.adapter = adapter
        // The previewing version gets three top entrances, without the manager entry, in three
        // columns; otherwise four entrances go in four columns. Either way the span count equals
        // the item count, so the entrances fill one row. The casts assume the layout declares a
        // GridLayoutManager.
        if (SplashScreenActivity.isPreviewingVersion()) {
            topAdapter = TopFunAdapter(supportActivity, initTopEntrance2())
            (rvTopFun.layoutManager as GridLayoutManager).spanCount = 3
            rvTopFun.adapter = topAdapter
        } else {
            topAdapter = TopFunAdapter(supportActivity, initTopEntrance())
            (rvTopFun.layoutManager as GridLayoutManager).spanCount = 4
            rvTopFun.adapter = topAdapter
        }
    }

    override fun bindEvent() {
        personalLayout.setOnClickListener {
            startActivity(Intent(supportActivity, PersonalDetailActivity::class.java))
        }
        knowMoreAboutVip.setOnClickListener {
            ShowRechargeActivity.showVipCenter(supportActivity)
        }
        serviceLayout.setOnClickListener {
            ShowWebActivity.showOnlineService(supportActivity)
        }
        ignoreBattery.setOnClickListener {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The package URI makes the system prompt about this app. The result comes back to
            // ignoreBatteryLauncher, which re-checks the setting.
            intent.data = Uri.parse("package:${(CommonApp.obtain() as App).packageName}")
            ignoreBatteryLauncher.launch(intent)
        }
        // Routing matches on the entry's name resource, not its numeric id; a name with no branch
        // does nothing.
        topAdapter.setOnItemClickBlock { _, position, _ ->
            when (topAdapter.getItem(position).name) {
                R.string.device_manage2 -> {
                    startActivity(Intent(supportActivity, MyDeviceActivity::class.java))
                }
                R.string.family_manage -> {
                    RelativesManagerActivity.showList(supportActivity)
                }
                R.string.my_manager -> {
                    // Passes the vipInfo cached at tap time, so a tap before the first membership
                    // fetch returns does nothing.
                    onDoctorLayoutClick(vipInfo)
                }
                R.string.my_order -> {
                    ShowWebActivity.showMyOrder(supportActivity)
                }
            }
        }

        servicePkgLayout.setOnClickListener {
            ShowWebActivity.showServicePackage(supportActivity)
        }

        familyReportLayout.setOnClickListener {
            ShowWebActivity.showFamilyHealth(supportActivity)
        }

        // Matches on name resources as well, so the repeated id 7 in initEntrance has no effect on
        // which screen opens.
        adapter.setOnItemClickBlock { _, position, _ ->
            when (adapter.getItem(position).name) {
                R.string.entrance_data_share_form -> {
                    DataShareAuthActivity.start(supportActivity)
                }
                R.string.share -> shareApp()
                R.string.feedback -> ShowWebActivity.showFeedback(supportActivity)
                R.string.help_center -> ShowWebActivity.showHelpCenter(supportActivity)
                R.string.about_us -> startActivity(Intent(supportActivity, AboutUsActivity::class.java))
                R.string.setting -> SettingsActivity.openDefaultSettings(supportActivity)
                R.string.privacy_permission -> {
                    startActivity(Intent(supportActivity, PrivacyPermissionActivity::class.java))
                }
            }
        }
    }

    override fun doExtra() {
        // The observer is bound to this fragment's lifecycle. A null user resets the card to the
        // default avatar, a login prompt and empty info.
        UserConfigMMKV.getLiveUser().observe(this) {
            if (it != null) {
                personalAvatar.auto(it)
                personalUserName.text = it.nickName
                val gender = it.genderStr
                // For age 30 the text becomes "30 " plus the year_old string; for a null or zero
                // age it is an empty string. Gender and age are then joined with " · ".
                val age = if (!it.age.isNullOrZero()) "${it.age} ${R.string.year_old.forString()}" else ""
                personalInfo.text = StringKit.combineString(" · ", gender, age)
            } else {
                personalAvatar.setImageResource(R.mipmap.img_default_avatar)
                personalUserName.setText(R.string.to_login)
                personalInfo.text = ""
            }
        }

        isLoaded = true
    }

    private fun shareApp() {
        // Title and body come from string resources; the link is fixed.
        SharePanelDialogFragment.showShare(parentFragmentManager, R.string.is_your_health_bodyguard.forString(), R.string.share_app_content.forString(), "https://share.example/app.html")
    }

    /**
     * Refreshes only when the fragment becomes shown again, for example when switching back to
     * this tab, and not when it is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        getServiceUnreadMsg()
        getVipInfo()
        getServicePkgInfo()
    }

    override fun onResume() {
        super.onResume()
        if (isLoaded) {
            getServiceUnreadMsg()
            getVipInfo()
            getServicePkgInfo()
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the battery row reflects the current system
     * setting even if it was changed elsewhere.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        (supportActivity as? HomeXtActivity)?.setStatusBarColor(R.attr.windowBg_2)
        batteryIgnoreLayout.isVisible = !PowerUtils.isIgnoringBatteryOptimizations2()
    }

    private fun getServicePkgInfo() {
        runTask(lifecycleScope, PersonalXtV2FragmentGetServicePkgInfoClosure())
    }

    private fun getVipInfo() {
        // Fetches membership info with a cached copy as fallback. On failure tryAwait leaves
        // vipInfo null, so the UI falls to the inactive icon and the subscribe prompt.
        runTask(lifecycleScope, {
            val param = HashMap<String, Any?>()
            param["uid"] = UserConfigMMKV.user?.uid
            param["pageNum"] = 1
            param["pageSize"] = 50
            vipInfo = getRequest("/user/info/get/vip/info/${UserConfigMMKV.user?.uid}", param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType)).async(this).tryAwait()
            // Only vipState 1 shows the active icon; any other value, or null, shows the inactive
            // badge.
            vipIcon.setImageResource(if (vipInfo?.vipState == 1) R.mipmap.ic_vip_icon else R.mipmap.ic_vip_badge_inactive)
            // An effectiveDate becomes yyyy.MM.dd and is placed into the expire_at format. With no
            // date the suffix is empty, so the text ends in "edition : ".
            val expiredDate = vipInfo?.effectiveDate?.let { TimeKit.toPatternString(it, "yyyy.MM.dd") } ?: ""
            val expiredDateStr = if (expiredDate.isEmpty()) "" else String.format(Locale.getDefault(), R.string.expire_at.forString(), expiredDate)
            // A null type shows the subscribe prompt and types 1 to 3 pick the edition name. Any
            // other value leaves the previous text in place.
            when (vipInfo?.vipType) {
                null -> vipExpiredDate.setText(R.string.sub_vip_to_health_right)
                1 -> vipExpiredDate.text = R.string.family_edition.forString() + " : " + expiredDateStr
                2 -> vipExpiredDate.text = R.string.majordomo_edition.forString() + " : " + expiredDateStr
                3 -> vipExpiredDate.text = R.string.expert_edition.forString() + " : " + expiredDateStr
            }

            // Both the avatar stroke and the label appear only when servicePackageStatus is 1.
            avatarStroke.visibility = if (vipInfo?.servicePackageStatus == 1) View.VISIBLE else View.GONE
            avatarLabel.visibility = if (vipInfo?.servicePackageStatus == 1) View.VISIBLE else View.GONE
        })
    }

    private fun getServiceUnreadMsg() {
        runTask(lifecycleScope, {
            // await throws on failure instead of yielding null, so the next line does not run and
            // the badge keeps its previous state.
            val serviceUnread = getRequest("/platform-communication/get/msg", HashMap<String, Any>(), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyDataParser<ServiceUnread>(typeOf<ServiceUnread>().javaType)).await()
            // The dot appears only for a positive unread count.
            serviceMsgTip.visibility = if (serviceUnread.notReadNum > 0) View.VISIBLE else View.GONE

        })
    }

    private fun onDoctorLayoutClick(vipInfo: VipInfoEntity?) {
        // Returns silently while membership info is unknown.
        if (vipInfo == null) return
        // A bound doctor needs both the flag and a non-empty name. Only then does the bound-doctor
        // dialog open, receiving the membership info and this fragment.
        if (vipInfo.hasBindDoctor && !vipInfo.doctorName.isNullOrEmpty()) {
            BindDoctorDialogFragment.show(parentFragmentManager, PersonalXtV2FragmentOnDoctorLayoutClickClosure(vipInfo, this))
        } else {
            // Without a bound doctor, the user picks between scanning a doctor's QR code and
            // binding the default doctor.
            val bmgrDialog = ChooseBindingMgrTypeDialog().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                scanBlock = {
                    startActivity(Intent(this@PersonalXtV2Fragment.supportActivity, DeviceScanQRCodeActivity::class.java).apply {
                        // Tells the scanner the code is a doctor code and passes the current uid
                        // as arg1; the uid may be null when no user is stored.
                        putExtra("operateAction", DeviceScanQRCodeActivity.SCAN_DOCTOR_QR_CODE)
                        val uid = UserConfigMMKV.user?.uid
                        putExtra("arg1", uid)
                    })
                }
                defMgrBlock = {
                    bindDefaultDoctor()
                }
            }
            bmgrDialog.show(parentFragmentManager, null)
        }
    }

    private fun bindDefaultDoctor() {
        // The progress dialog is shown through the fourth argument before the request and
        // dismissed through the fifth after it.
        runTask(this,
            PersonalXtV2FragmentBindDefaultDoctorClosure(),
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    /**
     * 取消绑定
     * */
    internal fun cancelBindingDoctor() {
        runTask(this, {
            val param = HashMap<String, Any>()
            // With no stored user the task returns before any request is sent.
            val uid = UserConfigMMKV.user?.uid ?: return@runTask
            val ret = postRequest("/doctor/cancel/bind/$uid", param, HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType)).await()
            // The success toast appears only when the server returns true.
            if (ret) ToastKit.show(R.string.unbind_success)
            // The refresh event and the reload of membership info run whatever the result, so this
            // screen and any subscribers re-read the binding.
            EventBus.getDefault().post(RefreshMembershipStatus())
            getVipInfo()
        }, null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * registerForActivityResult requires. The callback ignores the result code and re-checks the
     * real setting.
     */
    private val ignoreBatteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Keeps the battery row visible only while the app is still subject to battery
        // optimization.
        batteryIgnoreLayout.visibility = if(!PowerUtils.isIgnoringBatteryOptimizations2()) View.VISIBLE else View.GONE
    }

    /**
     * 创建底部的 Entrance
     * */
    private fun initEntrance(): MutableList<Entrance> {
        // The list order sets the grid order; names drive click routing in bindEvent.
        return arrayListOf(
            Entrance(7, R.string.entrance_data_share_form, R.drawable.ic_huawei_sport_health, ""),
            Entrance(8, R.string.privacy_permission, R.drawable.ic_privacy_permission, ""),
            Entrance(3, R.string.share, R.drawable.ic_share, ""),
            Entrance(4, R.string.feedback, R.drawable.ic_feedback, ""),
            Entrance(5, R.string.help_center, R.drawable.ic_help, ""),
            Entrance(6, R.string.about_us, R.drawable.ic_about_us, ""),
            Entrance(7, R.string.setting, R.drawable.ic_settings, ""),
        )
    }

    private fun initTopEntrance(): MutableList<Entrance> {
        // The four top entrances for the normal build, laid out in four columns.
        return arrayListOf(
            Entrance(1, R.string.device_manage2, R.mipmap.ic_mine_device_manage, ""),
            Entrance(2, R.string.family_manage, R.mipmap.ic_mine_family_manage, ""),
            Entrance(3, R.string.my_manager, R.mipmap.ic_mine_my_manager, ""),
            Entrance(4, R.string.my_order, R.mipmap.ic_mine_my_order, ""),
        )
    }

    private fun initTopEntrance2(): MutableList<Entrance> {
        // The preview build's top entrances: the same list without the manager entry, laid out in
        // three columns.
        return arrayListOf(
            Entrance(1, R.string.device_manage2, R.mipmap.ic_mine_device_manage, ""),
            Entrance(2, R.string.family_manage, R.mipmap.ic_mine_family_manage, ""),
            Entrance(4, R.string.my_order, R.mipmap.ic_mine_my_order, ""),
        )
    }
}
