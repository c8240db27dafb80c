package com.zenvolix.xintai.webx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Article
import com.zenvolix.xintai.mmkv.DeviceRepository
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.Api
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import java.net.URLEncoder
import rxhttp.toParser
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

/**
 * Shows one page of the app's H5 site (Api.H5.h5_URL) or any absolute link in a WebViewFragment,
 * which attaches the JS bridge and titles its app bar.
 */
class WebViewActivity : CommonActivity<ActivityContainerBinding>() {

    override fun createBinding(): ActivityContainerBinding = ActivityContainerBinding.inflate(layoutInflater)

    override fun initContent() {
        val url = intent.getStringExtra(EXTRA_URL) ?: return
        // The title, and the form data a page is posted (the feedback site), go with the page.
        val page = WebViewFragment().apply {
            arguments = bundleOf("arg1" to url, "arg2" to intent.getStringExtra(EXTRA_TITLE), "arg3" to intent.getStringExtra(EXTRA_POST_DATA))
        }
        supportFragmentManager.beginTransaction().replace(binding.container.id, page).commit()
    }

    override fun onBackPressedSupport() {
        val webView = supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()?.getWebViewComponent()
        if (webView?.canGoBack() == true) webView.goBack() else super.onBackPressedSupport()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_POST_DATA = "postData"
        const val TITLE_BAR_NORMAL = 0

        /** A link starting with http is loaded as it is; anything else is a path on the H5 site. */
        private fun pageUrl(link: String): String =
            if (link.startsWith("http")) link else Api.H5.h5_URL + link

        fun open(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, pageUrl(url))
                putExtra(EXTRA_TITLE, title)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun start(context: Context, path: String = "") = open(context, path)

        fun openPage(context: Context, url: String?, title: String? = null, titleBarStyle: Int = TITLE_BAR_NORMAL) {
            if (url.isNullOrEmpty()) return
            open(context, url, title)
        }

        fun openUserAgreement(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=1", context.getString(R.string.service_protocol)
        )

        fun openPrivacyPolicy(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=2", context.getString(R.string.privacy_policy)
        )

        /** The H5 site's home, opened at launch instead of the app's home when the server's flag asks for it. */
        fun openMedicalSite(context: Context) = open(context, "/")

        /** The H5 site's home, for the work mode switched to in the settings. */
        fun startWithStyle(context: Context) = open(context, "/")

        fun openWebView(context: Context, link: String) = open(context, link)

        fun openDiscover(context: Context) = open(context, "/#/pages/index/index")

        fun openArticle(context: Context, article: Article) =
            open(context, "/#/pages/newsDetail/newsDetail?type=1&duid=${article.duid}", article.title)

        fun openHelpTips(context: Context) =
            open(context, "/#/pages/helpCenter/helpCenter", context.getString(R.string.help_center))

        fun openNewsArticleB(context: Context) = openHelpTips(context)

        fun openUserServiceProtocol(context: Context) = openUserAgreement(context)

        fun openSyncDataService(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=2&duid=401c6261288d4d56ab8114e20d7f2a95%3A1",
            context.getString(R.string.sync_data_ser)
        )

        fun openMemberServiceProtocol(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=3", context.getString(R.string.str_member_service_protocol)
        )

        /** Feedback goes to the feedback site with the signed-in user's profile posted as form data. */
        fun openFeedback(context: Context) {
            val user = UserConfigMMKV.user ?: return
            val params = "nickname=${URLEncoder.encode(if (user.nickName.isNullOrEmpty()) "佚名" else user.nickName, "UTF-8")}" +
                "&avatar=${URLEncoder.encode(user.avatar.orEmpty(), "UTF-8")}" +
                "&openid=${URLEncoder.encode(user.uid, "UTF-8")}" +
                "&contact=${URLEncoder.encode(if (user.phone.isNullOrEmpty()) "NoContent" else user.phone, "UTF-8")}" +
                "&userName=${URLEncoder.encode(if (user.userName.isNullOrEmpty()) "NoName" else user.userName, "UTF-8")}"
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, "https://support.qq.com/product/387864?d-wx-push=1")
                putExtra(EXTRA_TITLE, context.getString(R.string.feedback))
                putExtra(EXTRA_POST_DATA, params)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun openIntelligentService(context: Context) {
            val user = UserConfigMMKV.user ?: return
            val token = user.token ?: return
            open(
                context,
                "/#/pages/intelligent/index?uid=${user.uid}&country=${HttpKit.currentCountry}&deviceFlag=e" +
                    "&lang=${HttpKit.currentLanguage}&token=$token",
                context.getString(R.string.service_communication)
            )
        }

        /** Asks the server for the Huawei Health authorization page of the signed-in user and opens it. */
        suspend fun fetchHuaweiAuthUrl(context: Context) {
            val uid = UserConfigMMKV.user?.uid ?: return
            val url = getRequest("/huawei-healthKit/getAuthorizationUrl", hashMapOf<String, Any?>("uid" to uid))
                .toParser(ResultBodyDataParser<String>(typeOf<String>().javaType)).await()
            openPage(context, url)
        }

        fun openQuestionnaire(context: Context, pid: Long) =
            open(context, "/#/pages/questionnaire/questionnaire?pid=$pid")

        fun openQuestionnaireResult(context: Context, pid: Long, title: String?) = open(
            context, "/#/pages/questionnaireResult/questionnaireResult?questionnairePid=$pid&title=${title.orEmpty()}", title
        )

        fun openPlanDetail(context: Context, schemeUrl: String?, title: String?, duid: String?, type: Int) =
            open(context, "/#/pages/planDetail/index?url=${Uri.encode(schemeUrl, ":/")}&duid=$duid&type=$type", title)

        fun openAiReportDetail(context: Context, sessionId: String) = open(
            context, "/#/pagesB/report/AI/detail?sessionId=$sessionId", context.getString(R.string.phy_analyze_report)
        )

        /** The food recognition page for a photo uploaded to imageUrl; suffix is appended to it. */
        fun openFoodPhoto(context: Context, imageUrl: String, suffix: String) =
            open(context, "/#/pagesD/food/photo/recognize?imageUrl=$imageUrl$suffix")

        fun openEcgDetail(context: Context, duid: String) =
            open(context, "/#/pagesA/heartHealth/ecgItemDetail?duid=$duid")

        fun startPpgReport(context: Context, ppgId: Long) =
            open(context, "/#/pagesA/heartHealth/ppg/ppg?pid=$ppgId")

        /** The HRV report of one record. */
        fun startForPid(context: Context, pid: Long) =
            open(context, "/#/pagesA/heartHealth/hrv/detail?pid=$pid")

        private fun openGuide(context: Context, type: String) =
            open(context, "/#/pages/helpCenter/device/guide?type=$type", context.getString(R.string.use_guide))

        fun openUseGuideH3Y10(context: Context) = openGuide(context, "H3Y10")

        fun openUseGuideHAY10(context: Context) = openGuide(context, "HAY10")

        fun openUseGuideHAY20(context: Context) = openGuide(context, "HAY20")

        /** A fence on the map: the one of duid, or a new one without it. */
        fun openFence(context: Context, duid: String? = null) = open(
            context, if (duid.isNullOrEmpty()) "/#/pagesC/map/fence/index" else "/#/pagesC/map/fence/index?duid=$duid"
        )

        fun openWebPage(context: Context) = openFence(context)

        /** The fences of the current device. */
        fun openFenceList(context: Context) =
            open(context, "/#/pagesC/map/fence/list?imei=${DeviceRepository.getCachedDevice()?.imei}")

        fun openFenceSetting(context: Context) = openFenceList(context)

        fun openLocationMap(context: Context, imei: String?, uid: String?) =
            open(context, "/#/pagesC/map/location/index?uid=$uid&imei=$imei")

        fun openFootprint(context: Context, uid: String?) =
            open(context, "/#/pagesC/map/footerprint/index?uid=$uid")

        /** The health pages of one measure, at a date (yyyy-MM-dd) when one is given. */
        private fun openHealthPage(context: Context, page: String, date: String) =
            open(context, "/#/pagesA/$page/index" + if (date.isEmpty()) "" else "?date=$date")

        fun openStep(context: Context, date: String) = openHealthPage(context, "step", date)

        fun openSleep(context: Context, date: String) = openHealthPage(context, "sleepHealth", date)

        fun openHeart(context: Context, date: String) = openHealthPage(context, "heartHealth", date)

        fun openBloodPressure(context: Context, date: String) = openHealthPage(context, "bloodPressure", date)

        fun openStress(context: Context, date: String) = openHealthPage(context, "pressure", date)

        fun openWeight(context: Context, date: String) = openHealthPage(context, "weight", date)

        fun openTemperature(context: Context, date: String) = openHealthPage(context, "temperature", date)

        fun openBloodLipids(context: Context, date: String) = openHealthPage(context, "bloodFat", date)

        fun openBloodSugar(context: Context, date: String) = openHealthPage(context, "bloodSugar", date)

        fun openVitalCapacity(context: Context, date: String) = openHealthPage(context, "vitalCapacity", date)

        fun openGripStrength(context: Context, date: String) = openHealthPage(context, "gripStrength", date)

        fun openSpo2(context: Context, date: String) = openHealthPage(context, "spo2", date)

        fun openSport(context: Context, date: String) = openHealthPage(context, "sport", date)
    }
}
