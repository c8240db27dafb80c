package com.zenvolix.xintai.module.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.support.CommonActivity
import app.ui.binding.ActivityHomeBinding
import com.google.android.material.tabs.TabLayoutMediator
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.dialog.BindDoctorDialog
import com.zenvolix.xintai.dialog.DoctorTeamDialog
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.launchX

/**
 * The home screen: its tabs in homeVp under homeTabLayout. Opened from the splash, it first shows
 * the splash's look (fakeSplashLayout) until its first frame, so the switch looks seamless.
 */
class HomeActivity : CommonActivity<ActivityHomeBinding>() {

    /** The bottom tabs: each entry's name and the page its type id names (HomeEntryRepository.typeClassMap). */
    private var tabs: List<Pair<String, Class<*>>> = emptyList()

    override fun createBinding(): ActivityHomeBinding = ActivityHomeBinding.inflate(layoutInflater)

    override fun initContent() {
        binding.fakeSplashLayout.isVisible = intent.getBooleanExtra(FROM_SPLASH, false)
        // The server's bottom entries, or the bundled ones when it can't be reached; an entry
        // whose page the app doesn't know gets no tab.
        lifecycleScope.launchX {
            val entries = runCatching { HomeEntryRepository.syncBottomEntries() }
                .getOrElse { HomeEntryRepository.loadDefaultEntries(); HomeEntryRepository.entries }
            tabs = entries.sortedBy { it.bottomSortOrder }
                .mapNotNull { entry -> HomeEntryRepository.typeClassMap[entry.getJumpPageId()]?.let { entry.name.orEmpty() to it } }
            binding.homeVp.adapter = object : FragmentStateAdapter(this@HomeActivity) {
                override fun getItemCount(): Int = tabs.size
                override fun createFragment(position: Int): Fragment = tabs[position].second.newInstance() as Fragment
            }
            TabLayoutMediator(binding.homeTabLayout, binding.homeVp) { tab, position ->
                tab.text = tabs[position].first
            }.attach()
        }
        binding.root.post { binding.fakeSplashLayout.isVisible = false }
    }

    /** Reloads the home tab's data, as its pull-to-refresh does. */
    fun refresh() {
        supportFragmentManager.fragments.filterIsInstance<HomeFragment>().forEach { it.loadHomePageData(force = true) }
    }

    /**
     * The doctor entrance: the team dialog when the member on screen has a doctor bound, else the
     * dialog that binds one.
     */
    fun checkVipInfo() {
        lifecycleScope.launchX {
            val uid = UserRepository.getCurrentUserId() ?: return@launchX
            val vipInfo = UserRepository.fetchVipInfo(uid)
            if (vipInfo?.hasBindDoctor == true && !vipInfo.teamOrDoctorName.isNullOrEmpty()) {
                DoctorTeamDialog().apply { this.uid = uid }.showDialog(supportFragmentManager, null)
            } else {
                BindDoctorDialog().apply { this.uid = uid }.showDialog(supportFragmentManager, null)
            }
        }
    }

    companion object {
        private const val FROM_SPLASH = "from_splash"

        fun start(context: Context, fromSplash: Boolean = false) {
            context.startActivity(Intent(context, HomeActivity::class.java).apply {
                putExtra(FROM_SPLASH, fromSplash)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }
}
