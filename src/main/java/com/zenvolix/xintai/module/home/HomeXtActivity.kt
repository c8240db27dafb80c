package com.zenvolix.xintai.module.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.toPatternString
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.health.HealthXtFragment
import com.zenvolix.xintai.module.home.main.HomeXtFragment
import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import rxhttp.toParser
import rxhttp.tryAwait

/**
 * The home screen of the Xt layout: the home, health and mine tabs in fragmentContainer under
 * tabLayout. Only the selected tab is shown; the others are hidden, so their onHiddenChanged
 * refreshes run when they come back. "arg1" says home was opened at the end of the guidance.
 * The tabs share the VIP info (doctor binding) and the latest CVD result through live data.
 */
class HomeXtActivity : CommonActivity() {

    val isFromGuidance: Boolean by lazy { intent.getBooleanExtra("arg1", false) }

    val liveMyVipInfo = MutableLiveData<VipInfoEntity>()

    val liveCvdResult = MutableLiveData<CVDResult?>()

    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.home to { HomeXtFragment() },
        R.string.health_tab to { HealthXtFragment() },
        R.string.mine to { PersonalXtV2Fragment() }
    )

    override fun setViewLayout(): Int = R.layout.activity_home

    override fun initialize() {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.first)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showTab(0)
    }

    override fun doExtra() {
        runTask(lifecycleScope, refreshTabCountTask())
        loadCvdResult()
    }

    private fun showTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { index, _ ->
            val tag = "home_tab_$index"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            if (index == position) {
                if (fragment == null) {
                    transaction.add(R.id.fragmentContainer, tabs[index].second(), tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
    }

    /** Reloads the counts the tabs show (the message centre's among them). */
    fun fetchUnreadCount() {
        runTask(lifecycleScope, refreshTabCountTask())
    }

    /**
     * The block that reloads the VIP info; the tabs observe liveMyVipInfo for the doctor section
     * and the message counts. A failed load leaves the last value in place.
     */
    fun refreshTabCountTask(): suspend CoroutineScope.() -> Unit = {
        fetchVipStatus()?.let { liveMyVipInfo.postValue(it) }
    }

    /**
     * The latest CVD result of the member shown; null (no assessment yet) sends a tap on the
     * CVD card to the intro instead of the result.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun loadCvdResult() {
        val user = UserConfigMMKV.user ?: return
        val familyUserId = UserConfigMMKV.selectedFamilyId ?: return
        runTask(lifecycleScope) {
            liveCvdResult.postValue(
                getRequest(
                    "/user/cvd/cvdCalculate", hashMapOf(
                        "date" to System.currentTimeMillis().toPatternString("yyyy-MM-dd HH:mm:ss"),
                        "mainUserId" to user.uid,
                        "familyUserId" to familyUserId
                    )
                ).toParser(ResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType)).tryAwait()
            )
        }
    }
}
