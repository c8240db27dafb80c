/*
 * Renders the personal tab: profile header, membership badge and expiry text, bound manager card,
 * device connection icons, a battery-optimization prompt and a list of shortcut entries.
 * initialize creates the entry adapter that bindEvent then hooks up, so initialize has to run
 * first. doExtra starts observing the live user, shows a one-time guide overlay and sets isLoaded.
 * From then on, onResume, and onHiddenChanged when shown, refresh membership and unread-service
 * data from the network. getVipInfo stores its response in vipInfo, and the doctor layout click
 * reads it to open either the bound-doctor dialog or the binding-type dialog.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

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
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.BaseService
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.connect.MyDeviceActivity
import com.zenvolix.xintai.module.h5.ShowRechargeActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.home.DataShareAuthActivity
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.module.home.personal.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.privacy.PrivacyPermissionActivity
import com.zenvolix.xintai.module.relative.RelativesManagerActivity
import com.zenvolix.xintai.module.report.HealthReportActivity
import com.zenvolix.xintai.module.settings.SettingsActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.PowerUtils
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.view.AvatarView
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.isNullOrZero
import com.qw.curtain.lib.Curtain
import com.qw.curtain.lib.shape.RoundShape

import java.util.Locale

import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

import org.greenrobot.eventbus.EventBus

import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

@Deprecated("use PersonalXtV2Fragment")
class PersonalXtFragment : CommonFragment() {
    /**
     * Assigned in initialize; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EntranceAdapter

    /**
     * Last membership response. It stays null until getVipInfo completes, and becomes null again
     * when that request fails, because tryAwait yields null on error.
     */
    private var vipInfo: VipInfoEntity? = null

    /**
     * Stays false until doExtra finishes, so onResume does not fire refresh requests before the
     * first load has run.
     */
    private var isLoaded = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The callback ignores the result code and re-reads the
     * current exemption state, so the prompt hides once the app is exempted.
     */
    private val ignoreBatteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requireView().findViewById<LinearLayout>(R.id.batteryIgnoreLayout).isVisible = !PowerUtils.isIgnoringBatteryOptimizations2()
    }

    override fun setViewLayout(): Int = R.layout.fragment_xt_personal

    override fun initialize() {
        adapter = EntranceAdapter(supportActivity, initEntrance())

        requireView().findViewById<RecyclerView>(R.id.entranceList).adapter = adapter
        // The manager card appears only when the language code contains uppercase "ZH"; contains
        // is case-sensitive, so a lowercase code would not match.
        requireView().findViewById<LinearLayout>(R.id.doctorLayout).isVisible = HttpKit.currentLanguage.contains("ZH")
    }

    override fun bindEvent() {
        requireView().findViewById<AvatarView>(R.id.personalAvatar).setOnClickListener { startActivity(android.content.Intent(supportActivity, PersonalDetailActivity::class.java)) }
        requireView().findViewById<ConstraintLayout>(R.id.personalLayout).setOnClickListener { startActivity(android.content.Intent(supportActivity, PersonalDetailActivity::class.java)) }
        requireView().findViewById<TextView>(R.id.knowMoreAboutVip).setOnClickListener { ShowRechargeActivity.showVipCenter(supportActivity) }
        requireView().findViewById<ConstraintLayout>(R.id.healthReportLayout).setOnClickListener {
            // With no logged-in user or no uid, the click does nothing.
            UserConfigMMKV.user?.uid?.let { uid ->
                HealthReportActivity.loadReport(supportActivity, uid)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.healthDocLayout).setOnClickListener { startActivity(android.content.Intent(supportActivity, HealthDocumentActivity::class.java)) }
        requireView().findViewById<ConstraintLayout>(R.id.familyHealthReport).setOnClickListener { ShowWebActivity.showFamilyHealth(supportActivity) }
        requireView().findViewById<ImageView>(R.id.notificationCenter).setOnClickListener {
            val intent = android.content.Intent(supportActivity, NotificationCenterActivity::class.java)
            intent.putExtra("arg1", 1)
            startActivity(intent)
        }
        requireView().findViewById<ImageView>(R.id.service).setOnClickListener { ShowWebActivity.showOnlineService(supportActivity) }

        requireView().findViewById<LinearLayout>(R.id.myDeviceLayout).setOnClickListener { startActivity(android.content.Intent(supportActivity, MyDeviceActivity::class.java)) }
        requireView().findViewById<LinearLayout>(R.id.myFamilyLayout).setOnClickListener { RelativesManagerActivity.showList(supportActivity) }
        requireView().findViewById<LinearLayout>(R.id.doctorLayout).setOnClickListener {
            // Clicks are ignored until a membership response has been loaded into vipInfo.
            vipInfo?.let(::onDoctorLayoutClick)
        }

        requireView().findViewById<TextView>(R.id.ignoreBattery).setOnClickListener {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // This settings action needs a "package:" URI naming the app. The cast throws if
            // CommonApp.obtain() does not return an App.
            intent.data = (CommonApp.obtain() as App).run {
                Uri.parse("package:${packageName}")
            }
            ignoreBatteryLauncher.launch(intent)
        }

        // Matches on the entry's name resource rather than its position, so reordering
        // initEntrance needs no change here. Names without a branch do nothing.
        adapter.setOnItemClickBlock { _, position, _ ->
            when (adapter.getItem(position).name) {
                R.string.help_center -> ShowWebActivity.showHelpCenter(supportActivity)
                R.string.about_us -> startActivity(android.content.Intent(supportActivity, AboutUsActivity::class.java))
                R.string.share -> shareApp()
                R.string.feedback -> ShowWebActivity.showFeedback(supportActivity)
                R.string.setting -> SettingsActivity.openDefaultSettings(supportActivity)
                R.string.privacy_permission -> startActivity(android.content.Intent(supportActivity, PrivacyPermissionActivity::class.java))
                R.string.entrance_data_share_form -> DataShareAuthActivity.start(supportActivity)
            }
        }

        // Applies the current connection state at once. observe then delivers later changes while
        // this fragment's lifecycle is active.
        BaseService.liveConnectingDeviceState.value?.let(::setWatchStatus)
        BaseService.liveConnectingDeviceState.observe(this, ::setWatchStatus)
    }

    private fun shareApp() {
        SharePanelDialogFragment.showShare(
            parentFragmentManager,
            forString(R.string.is_your_health_bodyguard),
            forString(R.string.share_app_content),
            "https://share-page.example/index.html"
        )
    }

    /**
     * Refreshes only when the fragment becomes visible; hiding it triggers no requests.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return

        getNotificationCount()
        getHuaweiAuthStatus()
        getServiceUnreadMsg()
        getVipInfo()
    }

    override fun onResume() {
        super.onResume()

        // The first resume is skipped because doExtra performs the initial load itself.
        if (isLoaded) {
            getNotificationCount()
            getHuaweiAuthStatus()
            getServiceUnreadMsg()
            getVipInfo()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (supportActivity as? HomeXtActivity)?.run {
            setStatusBarColor(R.attr.windowBg_2)
        }
        // Rechecked on every visible transition, since the exemption can be changed from system
        // settings while this tab is away.
        requireView().findViewById<LinearLayout>(R.id.batteryIgnoreLayout).isVisible = !PowerUtils.isIgnoringBatteryOptimizations2()
    }

    override fun doExtra() {
        // A null user means logged out: the avatar, name and info fall back to the default image,
        // a login prompt and empty text.
        UserConfigMMKV.getLiveUser().observe(this) { user ->
            if (user != null) {
                requireView().findViewById<AvatarView>(R.id.personalAvatar).auto(user)
                requireView().findViewById<TextView>(R.id.personalUserName).text = user.nickName
                // Joins gender and age with " · ". An age that is null or zero contributes an
                // empty string; for example, age 30 gives "30" followed by the localized year-old
                // suffix.
                requireView().findViewById<TextView>(R.id.personalInfo).text =
                    StringKit.combineString(
                        " · ",
                        user.genderStr,
                        if (!user.age.isNullOrZero()) "${user.age} ${forString(R.string.year_old)}" else ""
                    )
            } else {
                requireView().findViewById<AvatarView>(R.id.personalAvatar).setImageResource(R.mipmap.img_default_avatar)
                requireView().findViewById<TextView>(R.id.personalUserName).setText(R.string.to_login)
                requireView().findViewById<TextView>(R.id.personalInfo).text = ""
            }
        }
        getNotificationCount()
        getHuaweiAuthStatus()

        // The flag is saved right after show(), so the guide never reappears, even if it is
        // dismissed without a tap.
        if (!AppConfigMMKV.isRelationBindGuideShowed) {
            Curtain(this)
                .withShape(
                    requireView().findViewById<LinearLayout>(R.id.myFamilyLayout), RoundShape(
                        100f
                    )
                )
                .withPadding(requireView().findViewById<LinearLayout>(R.id.myFamilyLayout), 10)
                .setTopView(
                    R.layout.guide_personal_bind_relation
                )
                .addOnTopViewClickListener(R.id.guideRelationBindTopLayout) { view, curtain -> curtain.dismissGuide() }
                .addOnTopViewClickListener(R.id.placeholderGuideRelationBind) { view, curtain ->
                    requireView().findViewById<LinearLayout>(R.id.myFamilyLayout).performClick()
                    // Tapping the placeholder forwards the tap to the real family layout, opening
                    // the relatives list, and then closes the guide.
                    curtain.dismissGuide()
                }
                .show()
            AppConfigMMKV.isRelationBindGuideShowed = true
        }
        isLoaded = true
    }

    private fun setWatchStatus(state: Int) {
        // Together with the connection state, this picks one of four icon combinations: ring or
        // non-ring model, connected or not.
        val isRingModel = DeviceConfigMMKV.isRingSeriesModelBound()

        LogKit.i(javaClass.simpleName, "status:${state} isRing:${isRingModel}")
        // 139 is treated as the connected state
        if (state == BaseService.CONNECT_STATE_COMPLETE) {
            // Only the complete state counts as connected; every other state, including
            // intermediate ones, shows the disconnected icons.
            if (isRingModel) {
                requireView().findViewById<ImageView>(R.id.watchIcon).setImageResource(R.mipmap.ic_mine_phone_connect_yes_ring)
            } else {
                requireView().findViewById<ImageView>(R.id.watchIcon).setImageResource(R.mipmap.ic_mine_phone_connect_yes)
            }

            requireView().findViewById<ImageView>(R.id.watchStatus).setImageResource(R.mipmap.ic_mine_status_yes)
        } else {
            if (isRingModel) {
                requireView().findViewById<ImageView>(R.id.watchIcon).setImageResource(R.mipmap.ic_watch_ring)
            } else {
                requireView().findViewById<ImageView>(R.id.watchIcon).setImageResource(R.drawable.ic_watch)
            }

            requireView().findViewById<ImageView>(R.id.watchStatus).setImageResource(R.mipmap.ic_mine_status_no)
        }
    }

    /**
     * 获得VIP信息
     */
    private fun getVipInfo() {
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        runTask(lifecycleScope) {
            // The uid goes into both the path and the query map. The result is kept in the field
            // so that the doctor click can use it later.
            vipInfo = getRequest(
                "/user/info/get/vip/info/${UserConfigMMKV.user?.uid}",
                hashMapOf(
                    "uid" to UserConfigMMKV.user?.uid,
                    "pageNum" to 1,
                    "pageSize" to 50
                ),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                .async(this)
                .tryAwait()

            // Only vipState 1 shows the active icon; any other value, or a null response, shows
            // the inactive badge.
            when (vipInfo?.vipState) {
                1 -> requireView().findViewById<ImageView>(R.id.vipIcon).setImageResource(R.mipmap.ic_vip_icon)
                else -> requireView().findViewById<ImageView>(R.id.vipIcon).setImageResource(R.mipmap.ic_vip_badge_inactive)
            }


            // effectiveDate is formatted with the pattern yyyy.MM.dd. A missing date gives an
            // empty string, which then skips the "expire at" format.
            val expiredDate = vipInfo?.effectiveDate?.let {
                TimeKit.toPatternString(
                    it, "yyyy.MM.dd"
                )
            } ?: ""
            val strVipExpire = if(expiredDate.isNotEmpty()) {
                String.format(Locale.getDefault(), forString(R.string.expire_at), expiredDate)
            } else ""

            // A null type, including a failed request, shows the subscribe prompt. Types 1 to 3
            // show the edition name, " : " and the expiry, so type 2 with no date reads as the
            // edition name followed by " : ". Any other type leaves the previous text in place.
            when (vipInfo?.vipType) {
                null -> requireView().findViewById<TextView>(R.id.vipExpiredDate).setText(R.string.sub_vip_to_health_right)
                1 -> requireView().findViewById<TextView>(R.id.vipExpiredDate).text = forString(R.string.family_edition) + " : " + strVipExpire
                2 -> requireView().findViewById<TextView>(R.id.vipExpiredDate).text = forString(R.string.majordomo_edition) + " : " + strVipExpire
                3 -> requireView().findViewById<TextView>(R.id.vipExpiredDate).text = forString(R.string.expert_edition) + " : " + strVipExpire
            }


            // The bound card needs both the flag and a non-empty teamOrDoctorName. Otherwise the
            // generic icon and the "bind manager" text are restored, which also resets the card
            // after an unbind.
            if (vipInfo?.hasBindDoctor == true && !vipInfo?.teamOrDoctorName.isNullOrEmpty()) {
                ImageKit.loadOssUrl(ImageKit.with(this@PersonalXtFragment), vipInfo?.realDoctorAvatar)
                    .error(R.mipmap.ic_def_doctor)
                    .placeholder(R.mipmap.ic_def_doctor)
                    .into(requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar))
                requireView().findViewById<TextView>(R.id.doctorName).text = this@PersonalXtFragment.vipInfo?.teamOrDoctorName.toString()
            } else {
                requireView().findViewById<ShapeableImageView>(R.id.doctorAvatar).setImageResource(R.drawable.ic_doctor)
                requireView().findViewById<TextView>(R.id.doctorName).setText(R.string.bind_manager)
            }

            // The avatar stroke and label are both shown only when servicePackageStatus is exactly
            // 1.
            requireView().findViewById<ImageView>(R.id.avatarStroke).isVisible =
                vipInfo?.servicePackageStatus == 1
            requireView().findViewById<ImageView>(R.id.avatarLabel).isVisible =
                vipInfo?.servicePackageStatus == 1

        }
    }

    /**
     * 获得有未读信息
     */
    private fun getServiceUnreadMsg() {
        runTask(lifecycleScope) {
            // Unlike getVipInfo, this uses await, so a failed request throws out of the block
            // instead of producing null.
            val unread = getRequest(
                "/platform-communication/get/msg",
                hashMapOf(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
                .toParser(ResultBodyDataParser<ServiceUnread>(typeOf<ServiceUnread>().javaType))
                .await()

            // The unread dot is shown only for a positive count.
            requireView().findViewById<ImageView>(R.id.serviceMsgTip).isVisible = unread.notReadNum > 0
        }
    }

    private fun onDoctorLayoutClick(vipInfo: VipInfoEntity) {
        // This checks doctorName, whereas the card in getVipInfo checks teamOrDoctorName. If there
        // is no bound doctor or no name, the binding-type chooser opens instead.
        if (vipInfo.hasBindDoctor && !vipInfo.doctorName.isNullOrEmpty()) {
            BindDoctorDialogFragment.show(parentFragmentManager, PersonalXtFragmentOnDoctorLayoutClickClosure(vipInfo, this))
        } else {
            // The dialog is created by reflection, so ChooseBindingMgrTypeDialog must keep a
            // public no-argument constructor.
            val dialog = ChooseBindingMgrTypeDialog::class.java.newInstance()
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            // The scanner is started from the dialog, in doctor-QR mode, with the current uid
            // passed as "arg1".
            dialog.scanBlock = {
                val intent = android.content.Intent(supportActivity, DeviceScanQRCodeActivity::class.java)
                intent.putExtra("operateAction", DeviceScanQRCodeActivity.SCAN_DOCTOR_QR_CODE)
                intent.putExtra("arg1", UserConfigMMKV.user?.uid)
                dialog.startActivity(intent)
            }
            dialog.defMgrBlock = { bindDefaultDoctor() }
            dialog.show(parentFragmentManager, null)
        }
    }

    private fun bindDefaultDoctor() {
        // A progress dialog is shown before the bind task and dismissed afterwards.
        runTask(
            this,
            PersonalXtFragmentBindDefaultDoctorClosure(),
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    internal fun cancelBindingDoctor() {
        runTask(
            this,
            {
                val body = hashMapOf<String, Any>()
                // Without a logged-in user the block returns before any request is sent.
                val uid = UserConfigMMKV.user?.uid ?: return@runTask
                val bind = postRequest(
                    "/doctor/cancel/bind/$uid",
                    body,
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
                    .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                    .await()

                // The toast appears only when the server returns true. The membership event and
                // the reload run either way, so the screen re-syncs even if the unbind is refused.
                if (bind) ToastKit.show(R.string.unbind_success)
                EventBus.getDefault().post(RefreshMembershipStatus())
                // Launches its own request in lifecycleScope, which updates vipInfo and the doctor
                // card.
                getVipInfo()
            },
            null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    /**
     * 初始化入口列表
     */
    private fun initEntrance() =
        arrayListOf(
            Entrance(7, R.string.entrance_data_share_form, R.drawable.ic_huawei_sport_health, ""),
            Entrance(8, R.string.privacy_permission, R.drawable.ic_privacy_permission, ""),
            Entrance(3, R.string.share, R.drawable.ic_share, ""),
            Entrance(4, R.string.feedback, R.drawable.ic_feedback, ""),
            Entrance(5, R.string.help_center, R.drawable.ic_help, ""),
            Entrance(6, R.string.about_us, R.drawable.ic_about_us, ""),
            Entrance(7, R.string.setting, R.drawable.ic_settings, "")
        )

    companion object {
        // Every item uses the same layout. The description colouring below applies only to the
        // entry named huawei_sport_health_data_sync.
        class EntranceAdapter(context: Context, collection: List<Entrance>) :
            ListAdapter<Entrance>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_function_entrance
            }

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Entrance) {
                holder.containerView.findViewById<ImageView>(R.id.entranceIcon).setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
                if (entity.name != R.string.huawei_sport_health_data_sync) {
                    holder.containerView.findViewById<TextView>(R.id.entranceDesc).text = entity.desc
                } else {
                    // The colour is chosen by comparing the description with localized strings.
                    // For example, a description equal to the "unauthorized" text gets text_4, the
                    // "limited" text gets label_4, and anything else gets label_normal.
                    @ColorRes val colorId = when (entity.desc) {
                        forString(R.string.unauthorized) -> R.color.text_4
                        forString(R.string.be_authorized_limited) -> R.color.label_4
                        else -> R.color.label_normal
                    }
                    holder.containerView.findViewById<TextView>(R.id.entranceDesc).setText(
                        SpannableStringBuilder().run {
                            val span = ForegroundColorSpan(forColor(colorId))
                            // The builder starts empty, so start is 0 and the span covers the
                            // whole description.
                            val start = length
                            append(entity.desc)
                            setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // Wraps the builder in an immutable SpannedString before handing it to
                            // setText.
                            SpannedString(this)
                        }
                    )
                }
            }

        }
    }

    private fun getNotificationCount() {}

    private fun getHuaweiAuthStatus() {}
}
