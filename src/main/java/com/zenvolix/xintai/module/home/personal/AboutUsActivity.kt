/*
 * Shows an about screen with the app version, a list of tappable entries and a three-line footer.
 * initialize builds the entry list from two fixed items plus items chosen by the preview-version
 * flag, app-store presence and whether newer version info exists, then hands it to
 * EntranceAdapter. bindEvent then routes each tap by the entry's string resource id to a web page,
 * the app-store page, a toast or a dialog.
 */
package com.zenvolix.xintai.module.home.personal

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.common.UpgradeDialogFragment
import com.zenvolix.xintai.entity.AboutAppEntrance
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.tools.isYingYongBaoInstalled
import com.zenvolix.xintai.tools.toAppStoreDetailPage
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.jstudio.jkit.PackageKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter

class AboutUsActivity : CommonActivity() {

    companion object {
        /**
         * Binds each entry into item_rv_function_entrance, hiding the icon for every row and
         * showing the description only when showExtraInfo is true.
         */
        class EntranceAdapter(context: Context, collection: List<AboutAppEntrance>) :
            ListAdapter<AboutAppEntrance>(context, collection) {
            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: AboutAppEntrance
            ) {
                holder.containerView.findViewById<ImageView>(R.id.entranceIcon).gone()
                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).isVisible =
                    entity.showExtraInfo
                // Description text, colour and background are set on every bind. The
                // version-upgrade row then swaps in a card background tinted with the error colour
                // and the reversed text colour, so its "NEW" shows as a coloured label while other
                // rows use the dot shape.
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).text = entity.info
                holder.containerView.findViewById<TextView>(R.id.entranceDesc)
                    .setTextColor(ResKit.forAttrColor(context, R.attr.text_1_rev))
                holder.containerView.findViewById<TextView>(R.id.entranceDesc)
                    .setBackgroundResource(R.drawable.shape_unread_dot)
                // name holds a string resource id, so rows are told apart by comparing ids rather
                // than displayed text.
                if (entity.name == R.string.version_upgrade) {
                    holder.containerView.findViewById<TextView>(R.id.entranceDesc).setBackgroundResource(R.drawable.shape_module_card_bg)
                    holder.containerView.findViewById<TextView>(R.id.entranceDesc).backgroundTintList =
                        ColorStateList.valueOf(forColor(R.color.label_error))
                    holder.containerView.findViewById<TextView>(R.id.entranceDesc)
                        .setTextColor(forColor(R.color.text_1_rev))
                }
            }

            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_function_entrance
            }

        }
    }

    private lateinit var adapter: EntranceAdapter
    /**
     * Starts with the two agreement entries, and initialize appends the rest, so this list must be
     * complete before the adapter is built from it.
     */
    private val entrances: ArrayList<AboutAppEntrance> = arrayListOf(
        AboutAppEntrance(1, R.string.user_service_protocol, "", false),
        AboutAppEntrance(2, R.string.user_privacy_policy, "", false),
    )

    override fun setViewLayout(): Int = R.layout.activity_about_us

    override fun initialize() {
        findViewById<View>(R.id.appBar).setBackgroundColor(forColor(R.color.transparent))
        // The label reads as the localized version word, a colon and a space, then the package's
        // versionName.
        findViewById<TextView>(R.id.appVersion).text =
            forString(R.string.version) + ": " + PackageKit.versionName(this)
        // Rating is offered only when the Tencent app store is installed
        if (isYingYongBaoInstalled(this) && !SplashScreenActivity.isPreviewingVersion()) {
            entrances.add(
                AboutAppEntrance(
                    3, R.string.rate_us, "", false
                )
            )
        }
        // Preview builds get contact-us instead of rating and upgrade. For example, previewing
        // gives protocol, privacy, contact us and sync (four rows); a non-preview build with the
        // store installed gives protocol, privacy, rate us, version upgrade and sync (five rows);
        // without the store it gives four rows.
        if (SplashScreenActivity.isPreviewingVersion()) {
            entrances.add(
                AboutAppEntrance(
                    4, R.string.contact_us, "", false
                )
            )
        }
        if (!SplashScreenActivity.isPreviewingVersion()) {
            entrances.add(
                AboutAppEntrance(
                    5,
                    R.string.version_upgrade,
                    "NEW",
                    SplashScreenActivity.latestVersionInfo != null
                )
            )
        }
        entrances.add(
            AboutAppEntrance(
                6,
                R.string.sync_data_ser, "", false
            )
        )
        // Created only after every conditional append, so the adapter sees the final list and
        // order.
        adapter = EntranceAdapter(this, entrances)
        findViewById<RecyclerView>(R.id.aboutUsRecyclerView).addPaddingItemDecoration()
        findViewById<RecyclerView>(R.id.aboutUsRecyclerView).adapter = adapter
        // Each of the three lines ends with appendLine, so the footer text ends in a trailing
        // newline.
        findViewById<TextView>(R.id.companyName).text = buildSpannedString {
            append("粤ICP备20026737号-4A").appendLine()
            append("网信算备440307689665201250015号").appendLine()
            append("© 2017–2025 Acme Labs. All Rights Reserved.").appendLine()
        }
    }

    /**
     * Reads adapter, which only initialize assigns, so initialize must have run first or the
     * lateinit access throws.
     */
    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            when(item.name){
                R.string.user_service_protocol -> ShowWebActivity.showUserProtocol(this)
                R.string.user_privacy_policy -> ShowWebActivity.showPrivacyStatement(this)
                R.string.rate_us -> toAppStoreDetailPage(this, "com.tencent.android.qqdownloader")
                R.string.version_upgrade -> {
                    if (item.showExtraInfo) {
                        // Dialogs here are shown with no frame, the shared dialog theme and a null
                        // fragment tag.
                        UpgradeDialogFragment().run {
                            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                            show(supportFragmentManager, null)
                        }
                    } else {
                        ToastKit.show(R.string.tip_is_latest_version)
                    }
                }
                R.string.contact_us -> {
                    ContactUsDialog().run {
                        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                        show(supportFragmentManager, null)
                    }
                }
                R.string.sync_data_ser -> {
                    ShowWebActivity.showSyncDataPrivacyStatement(this)
                }
                else -> {
                    // Runs only for a name not matched above; every entry that initialize adds has
                    // its own branch.
                    UpgradeDialogFragment().run {
                        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                        show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

}
