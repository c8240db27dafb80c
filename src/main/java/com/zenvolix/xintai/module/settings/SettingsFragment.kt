/*
 * Shows the settings screen as a list of entrance rows. Each tap is routed by the row's name
 * resource to a sub-fragment, a confirm dialog, an app restart or a web page. initialize builds
 * the adapter over the shared entrances list, dropping one entry in preview builds. bindEvent must
 * run after initialize because it sets the click block on that adapter. doExtra and clearCache
 * both write the cache size into the clear_cache row's info in a coroutine and then redraw just
 * that row.
 */
package com.zenvolix.xintai.module.settings

import android.content.Context
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonApp
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.SettingEntrance
import app.glide.GlideApp
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.clearFileCache
import com.zenvolix.xintai.tools.getTotalCacheSize
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rxhttp.RxHttpPlugins

class SettingsFragment : CommonFragment() {
    companion object {
        /**
         * Every row uses the same layout whatever its view type. Icon, name and info go straight
         * into the three views, so a later change to info shows only after the row is notified.
         */
        class SettingEntranceAdapter(context: Context, collection: List<SettingEntrance>) :
            ListAdapter<SettingEntrance>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_function_entrance
            }

            override fun fillContent(
                holder: BaseRecyclerAdapter.Holder,
                position: Int,
                entity: SettingEntrance
            ) {
                holder.containerView.findViewById<ImageView>(R.id.entranceIcon).setImageResource(entity.icon)
                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).setText(entity.info)
            }
        }
    }

    /**
     * The list starts with six entries whose info is empty. The fifth, at index 4, is clear_cache,
     * and clearCache relies on that position.
     */
    val entrances = mutableListOf(
        SettingEntrance(1, R.drawable.ic_goal, R.string.goal, ""),
        SettingEntrance(2, R.drawable.ic_family_medical_history, R.string.pre_warn_center, ""),
        SettingEntrance(3, R.drawable.ic_account_security, R.string.account_and_security, ""),
        SettingEntrance(4, R.drawable.ic_notification, R.string.notification_setting, ""),
        SettingEntrance(5, R.drawable.ic_delete, R.string.clear_cache, ""),
        SettingEntrance(6, R.drawable.ic_linear_switch, R.string.change_manage, ""),
    )

    private lateinit var adapter: SettingEntranceAdapter

    override fun setViewLayout(): Int {
        return R.layout.fragment_settings
    }

    override fun initialize() {
        setAppBarTitle(R.string.setting)
        // The size check stops a second removal if initialize runs again on a list already cut to
        // five. Example: six entries, removeAt(4) drops clear_cache, leaving goal, pre-warn,
        // account, notification and change_manage.
        if (SplashScreenActivity.isPreviewingVersion() && entrances.size == 6) {
            entrances.removeAt(4)
        }
        adapter = SettingEntranceAdapter(supportActivity, entrances)
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).addPaddingItemDecoration()
        requireView().findViewById<RecyclerView>(R.id.functionRecyclerView).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { supportActivity.onBackPressed() }
        // Routing keys on the name resource, not on the position, so taps still hit the right
        // action after the preview removal shifts rows. The language_setting branch has no
        // matching entry in entrances.
        adapter.onItemClickBlock = { _, pos, _ ->
            when (adapter.getItem(pos).name) {
                R.string.account_and_security -> start(AccountSettingFragment())
                R.string.notification_setting -> start(NotificationSettingFragment())
                R.string.goal -> start(GoalSettingFragment())
                R.string.clear_cache -> newAlertDialog(R.string.clear_cache_confirm, {
                    clearCache()
                })
                R.string.language_setting -> start(LanguageSettingFragment())
                R.string.change_manage -> {
                    // The flag is stored before restartApp, so the value is already persisted when
                    // the app starts again.
                    AppConfigMMKV.appVarFlag = 1
                    IntentKit.restartApp(CommonApp.obtain())
                }
                R.string.pre_warn_center -> ShowWebActivity.showSosContactSet(requireContext())
            }
        }
        requireView().findViewById<TextView>(R.id.signOut).setOnClickListener {
            // Sign-out runs only after the user confirms, through CommonApp.obtain() cast to App.
            newAlertDialog(R.string.sign_out_confirm, {
                (CommonApp.obtain() as App).onSignOut()
            })
        }
    }

    override fun doExtra() {
        // The clear_cache entry is found by its name, as preview builds remove it from the list;
        // without it there is no size to show.
        val cacheIndex = entrances.indexOfFirst { it.name == R.string.clear_cache }
        if (cacheIndex < 0) return
        // Running in lifecycleScope means the work is cancelled once the fragment's lifecycle is
        // destroyed.
        runTask(lifecycleScope, {
            delay(300)
            withContext(Dispatchers.IO) {
                // The size is read on the IO dispatcher because it walks files.
                entrances[cacheIndex].info = getTotalCacheSize(supportActivity)
            }
            // Back on the caller's context after withContext, so only the cache row is redrawn
            // with the new size.
            adapter.notifyItemChanged(cacheIndex)
        })
    }

    private fun clearCache() {
        // The extra lambdas passed to runTask show the progress dialog and dismiss it around the
        // work.
        runTask(this, {
            // The web storage, image disk cache, HTTP cache and file cache are all cleared off the
            // main thread before the size is measured again.
            withContext(Dispatchers.IO) {
                WebStorage.getInstance().deleteAllData()
                GlideApp.get(CommonApp.obtain()).clearDiskCache()
                RxHttpPlugins.getCache().removeAll()
                clearFileCache(CommonApp.obtain())
            }
            delay(1000)
            // Index 4 is the clear_cache row in the full six-entry list, the only list in which
            // that row can be tapped.
            entrances[4].info = getTotalCacheSize(supportActivity)
            adapter.notifyItemChanged(4)
            ToastKit.show(R.string.cache_is_cleared)
        }, null, { showProgressDialog(R.string.operating) }, {
            dismissProgressDialog()
        })
    }
}
