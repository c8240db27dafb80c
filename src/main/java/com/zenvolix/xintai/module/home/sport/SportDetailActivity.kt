/*
 * Shows the detail screen for one sport record, whose id comes from the launching intent.
 * fetchDetail runs inside runTask. It starts the detail and per-minute requests together and
 * awaits both. It then fetches the record's device and, depending on the device series and
 * activityType, may fetch the footprint path before building one to three tab pages. The record,
 * the derived diagrams and the device are kept in public properties, all assigned before the pager
 * adapter is attached. The LoadService registered in initialize switches the loading, error and
 * success views.
 */
package com.zenvolix.xintai.module.home.sport

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.entity.SingleSportRecordData
import com.zenvolix.xintai.entity.SportDiagram
import com.zenvolix.xintai.entity.SportMinute
import com.zenvolix.xintai.entity.SportPathData
import com.zenvolix.xintai.loadsir.ListErrorCallback
import com.zenvolix.xintai.loadsir.ListLoadingCallback
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.resolveData
import com.zenvolix.xintai.tools.setListRetry
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.ToastKit
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode

/**
 * 运动的详情
 */
class SportDetailActivity : CommonActivity() {

    /**
     * Read lazily from the "arg1" extra that viewDetail puts, and null if the activity was started
     * without that extra.
     */
    val sportRecordId by lazy { intent.getStringExtra("arg1") }

    /**
     * fetchDetail's callbacks all use this, so it has to be registered before the first fetch
     * runs.
     */
    private lateinit var loadService: LoadService<Any>

    /**
     * Assigned only after both first requests return non-null, with the per-minute list already
     * attached.
     */
    var singleSportDataDetail: SingleSportRecordData? = null
    /**
     * Built by resolveData from the record and its per-minute list.
     */
    var singleSportDiagrams: List<SportDiagram>? = null

    /**
     * Stays null when the device request fails. Both series checks then compare null with true, so
     * only the summary page is built.
     */
    var platformDevice: PlatformSupportDevice? = null

    override fun initialize() {
        loadService = LoadSir.getDefault().register(this)
        // A retry reruns the whole fetch, including the device and footprint requests.
        loadService.setListRetry { fetchDetail() }
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
    }

    override fun doExtra() {
        fetchDetail()
    }

    /**
     * 网络请求
     */
    private fun fetchDetail() {
        // The second lambda shows the error view and the third shows the loading view.
        this.runTask({

            // Both requests are started with async before either is awaited, so they run
            // concurrently. Each goes to the network first and falls back to cache only when the
            // network fails.
            val singleSportDeferred = getRequest(
                "/sport/data/sport/single/detail",
                hashMapOf("duid" to sportRecordId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<SingleSportRecordData>(typeOf<SingleSportRecordData>().javaType)).async(this)

            val sportMinuteDeferred = getRequest(
                "/sport/data/minute/list",
                hashMapOf("sportSingleDuid" to sportRecordId),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyArrayParser<SportMinute>(typeOf<SportMinute>().javaType)).async(this)

            // tryAwait gives null instead of throwing when a request fails, which the null check
            // below relies on.
            val detail = singleSportDeferred.tryAwait()
            val sportMinutes = sportMinuteDeferred.tryAwait()

            // Either first request failing shows a toast and the list error view, then returns
            // early.
            if (detail == null || sportMinutes == null) {
                ToastKit.show(R.string.no_detail_found)
                loadService.showCallback(ListErrorCallback::class.java)
                return@runTask
            }

            // This request waits for the detail because its path needs deviceTypeDuid. Its failure
            // does not stop the screen.
            val deviceDeferred = getRequest(
                "/client/device/" + detail.deviceTypeDuid,
                HashMap(),
                HttpKit.encryptFlag,
                false,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            ).toParser(ResultBodyDataParser<PlatformSupportDevice>(typeOf<PlatformSupportDevice>().javaType)).async(this)
            platformDevice = deviceDeferred.tryAwait()

            // The list is copied here, and resolveData receives a separate copy.
            detail.sportMinutes = sportMinutes.toMutableList()
            singleSportDataDetail = detail

            // A null activity name yields an empty title.
            setAppBarTitle(detail.activityName ?: "")

            singleSportDiagrams = resolveData(this@SportDetailActivity, detail, sportMinutes.toMutableList())

            val fragments = ArrayList<Fragment>()
            val titleRes = ArrayList<Int>()

            // G
            if ((platformDevice?.isGSeries() == true) && (detail.activityType == 1 || detail.activityType == 2 || detail.activityType == 5 || detail.activityType == 7)) {
                // This request is awaited at once, and a failure only leaves sportLocusList null
                // while the path page is still added. Example: a G-series device with activityType
                // 5 gets path, diagram and detail pages. An A-series device with type 5 falls
                // through to the detail page alone.
                val sportLocusDeferred = getRequest(
                    "/sport/data/sport/single/footprint",
                    hashMapOf("duid" to sportRecordId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<SportPathData>(typeOf<SportPathData>().javaType)).async(this)
                detail.sportLocusList = sportLocusDeferred.tryAwait()?.toMutableList()

                // The fragment order must match the order of titleRes, because the adapter indexes
                // both lists by the same position.
                fragments.add(SportDetailPathFragment())
                fragments.add(SportDetailDiagramFragment())
                fragments.add(SportDetailSummaryFragment())

                titleRes.add(R.string.path)
                titleRes.add(R.string.diagram)
                titleRes.add(R.string.detail)

                // A
            } else if ((platformDevice?.isASeries() == true && (detail.activityType == 1 || detail.activityType == 7))) {
                val sportLocusDeferred = getRequest(
                    "/sport/data/sport/single/footprint",
                    hashMapOf("duid" to sportRecordId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyArrayParser<SportPathData>(typeOf<SportPathData>().javaType)).async(this)
                detail.sportLocusList = sportLocusDeferred.tryAwait()?.toMutableList()

                fragments.add(SportDetailPathFragment())
                fragments.add(SportDetailSummaryFragment())

                titleRes.add(R.string.path)
                titleRes.add(R.string.detail)
                // others
            } else {
                fragments.add(SportDetailSummaryFragment())

                titleRes.add(R.string.detail)
            }

            val adapter = PagerAdapter(fragments, titleRes, supportFragmentManager)
            val pager = findViewById<ViewPager>(R.id.viewPager)
            // There are at most three pages, so a limit of 3 keeps every page alive while the user
            // swipes.
            pager.offscreenPageLimit = 3
            pager.adapter = adapter
            findViewById<TabLayout>(R.id.sportTabLayout).setupWithViewPager(pager)

            // Shown only after the pager and tabs are wired. Every early return instead shows the
            // error view.
            loadService.showSuccess()
        }, {
            loadService.showCallback(ListErrorCallback::class.java)
        }, {
            loadService.showCallback(ListLoadingCallback::class.java)
        })
    }


    override fun setViewLayout(): Int {
        return R.layout.activity_sport_detail
    }

    companion object {

        /**
         * Use this entry point so the id is stored under the "arg1" key that sportRecordId reads.
         */
        fun viewDetail(context: Context, sportRecordId: String) {

            val intent = Intent(context, SportDetailActivity::class.java)
            intent.putExtra("arg1", sportRecordId)
            context.startActivity(intent)
        }

        /**
         * titles holds string resource ids, which forString turns into text whenever a tab asks
         * for its title. The lists must have equal length, because getCount uses only the fragment
         * list.
         */
        class PagerAdapter(
            private val fragments: List<Fragment>,
            private val titles: List<Int>,
            fm: FragmentManager
        ) : FragmentPagerAdapter(fm) {

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return forString(titles[position])
            }

        }
    }

}
