/*
 * Fetches one health module's cards, lists, statistics, targets and products from the server, and
 * binds the results into activity views. Each get* request function starts its request in the
 * caller's scope and returns a Deferred, or null when UserConfigMMKV lacks a user or selected
 * family member. The set* functions then await those Deferreds with tryAwait and show or hide
 * views by result. Starting every request first and awaiting afterwards lets the requests run in
 * parallel. The file also picks the empty state for a data page and routes questionnaire and
 * jump-parameter navigation. The file-level opt-in covers the typeOf<...>().javaType calls that
 * give each parser its element type.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module.data

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.constants.Constants
import com.zenvolix.xintai.entity.Article
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.entity.ControlTarget
import com.zenvolix.xintai.entity.DynamicCardInfo
import com.zenvolix.xintai.entity.Evaluation
import com.zenvolix.xintai.entity.HealthProduct
import com.zenvolix.xintai.entity.JumpParams
import com.zenvolix.xintai.entity.QuestionnaireResult
import com.zenvolix.xintai.entity.RagingSummary
import com.zenvolix.xintai.entity.SubModule
import com.zenvolix.xintai.entity.WarningCardInfo
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.questionnaire.CVDIntroActivity
import com.zenvolix.xintai.module.cvd.CVDResultActivity
import com.zenvolix.xintai.module.data.bp.BloodPressureDataSummaryXtActivity
import com.zenvolix.xintai.module.data.bs.BloodSugarDataSummaryXtActivity
import com.zenvolix.xintai.module.data.spo2h.Spo2hDataSummaryActivity
import com.zenvolix.xintai.module.data.sport.SportDataSummaryXtActivity
import com.zenvolix.xintai.module.data.temperature.TemperatureDataSummaryXtActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.google.android.material.button.MaterialButton
import com.jstudio.jkit.IntentKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.gone
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.start
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.async
import rxhttp.toParser
import rxhttp.tryAwait
import rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE

/**
 * 获取风险卡片信息
 * @param cardType 卡片类型
 * @param scope 协程域
 * @return 风险卡片信息的异步请求, 没有用户或未选择家庭成员时返回null
 */
suspend fun getHealthRiskCardInfo(cardType: String, scope: CoroutineScope): Deferred<WarningCardInfo?>? {
    // With no logged-in user or no selected family member, no request starts and null is returned.
    // The set* functions treat that null the same as a failed request. The cache mode tries the
    // network first and reads the cached copy only if the network request fails.
    val user = UserConfigMMKV.user ?: return null
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    // 获取风险卡片信息
    val riskCardInfo =
        getRequest(
            "/user/module/getHealthBox", hashMapOf(
                "cardType" to cardType,
                "mainUserId" to user.uid,
                "familyUserId" to familyUserId
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<WarningCardInfo>(typeOf<WarningCardInfo>().javaType))
            .async(scope)
    return riskCardInfo
}

/**
 * Same guards and cache mode as the risk card request, but parses an array of message-box cards
 * for the given card type.
 */
suspend fun getDynamicBoxCardInfo(cardType: String, scope: CoroutineScope): Deferred<List<DynamicCardInfo>?>? {
    val user = UserConfigMMKV.user ?: return null
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    val dynamicCards =
        getRequest(
            "/user/module/getMessageBox", hashMapOf(
                "cardType" to cardType,
                "mainUserId" to user.uid,
                "familyUserId" to familyUserId
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<DynamicCardInfo>(typeOf<DynamicCardInfo>().javaType))
            .async(scope)
    return dynamicCards
}

/**
 * Loads the measure-box sub-modules for a card type as a list, and returns null without a user or
 * selected family member.
 */
suspend fun getSubModule(cardType: String, scope: CoroutineScope): Deferred<List<SubModule>?>? {
    val user = UserConfigMMKV.user ?: return null
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    val subModules =
        getRequest(
            "/user/module/getMeasureBox", hashMapOf(
                "cardType" to cardType,
                "mainUserId" to user.uid,
                "familyUserId" to familyUserId
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<SubModule>(typeOf<SubModule>().javaType))
            .async(scope)
    return subModules
}

/**
 * Loads the evaluation-box entries for a card type as a list, with the same user and family guards
 * as the other box requests.
 */
suspend fun getEvaluationList(cardType: String, scope: CoroutineScope): Deferred<List<Evaluation>?>? {
    val user = UserConfigMMKV.user ?: return null
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    val evaluations =
        getRequest(
            "/user/module/getEvaluationBox", hashMapOf(
                "cardType" to cardType,
                "mainUserId" to user.uid,
                "familyUserId" to familyUserId
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<Evaluation>(typeOf<Evaluation>().javaType))
            .async(scope)
    return evaluations
}


/**
 * Needs no user or family member, so it never returns null. Articles are keyed only by the measure
 * item type.
 */
suspend fun getModuleArticle(cardType: String, scope: CoroutineScope): Deferred<List<Article>?>? {
    val articles =
        getRequest(
            "/measure/queryMaterialArticle", hashMapOf(
                "measureItemType" to cardType
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<Article>(typeOf<Article>().javaType))
            .async(scope)
    return articles
}

// 获取rage统计信息
suspend fun getRagingSummaryAsync(
    moduleType: String, startTime: Long? = null, endTime: Long? = null, scope: CoroutineScope
): Deferred<RagingSummary?>? {
    // Only the selected family member is required, and it is sent as uid. The logged-in user is
    // not checked here.
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    val ragingSummary =
        getRequest(
            "/measure/measureDataCountInfo", hashMapOf<String, Any>(
                "uid" to familyUserId, "measureItemType" to moduleType
            ).apply {
                // Time bounds are put into the map only when given, so a missing bound is left out
                // rather than sent as null. The map is typed String to Any so Long timestamps can
                // sit beside the other values.
                if (startTime != null) put("beginTimestamp", startTime)
                if (endTime != null) put("endTimestamp", endTime)
            }, HttpKit.encryptFlag, false,
            cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyDataParser<RagingSummary>(typeOf<RagingSummary>().javaType))
            .async(scope)
    return ragingSummary
}

// 获取目标控制信息
suspend fun getControlTarget(type: String, scope: CoroutineScope): ControlTarget? {
    // Unlike the other requests, this awaits the result itself. It fetches every control target
    // for the member and returns the first whose type equals the type argument. It returns null
    // when there is no user or family member, the request fails, or nothing matches.
    val user = UserConfigMMKV.user ?: return null
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return null
    val result =
        getRequest(
            "/user/health/getControlTargets", hashMapOf(
                "mainUserId" to user.uid,
                "familyUserId" to familyUserId
            ), HttpKit.encryptFlag, true, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        )
            .toParser(ResultBodyArrayParser<ControlTarget>(typeOf<ControlTarget>().javaType))
            .async(scope)
            .tryAwait()
    return result?.firstOrNull {
        type == it.type
    }
}

/**
 * Product recommendations depend only on the card type, so this has no user guard and never
 * returns null.
 */
suspend fun getRecommendProductAsync(type: String, scope: CoroutineScope): Deferred<List<HealthProduct>?>? {
    val products =
        getRequest(
            "/product/queryProductByCardType/", hashMapOf(
                "cardType" to type
            ), HttpKit.encryptFlag, false, cacheMode = REQUEST_NETWORK_FAILED_READ_CACHE
        ).toParser(ResultBodyArrayParser<HealthProduct>(typeOf<HealthProduct>().javaType))
            .async(scope)
    return products
}

// 风险分等级提醒框
suspend fun CommonActivity.setWarningCardInfo(
    deferred: Deferred<WarningCardInfo?>?, hasSubMenu: Boolean = true
): WarningCardInfo? {
    // A null Deferred, a failed request or a null body all hide the whole level layout and return
    // null, so callers can skip later binding.
    val warningCardInfo = deferred?.tryAwait()
    if (warningCardInfo == null) {
        findViewById<LinearLayout>(R.id.healthCardLevLayout)?.gone()
        return null
    } else {
        findViewById<LinearLayout>(R.id.healthCardLevLayout)?.visible()
    }
    // The healthRiskCardLevTitle lookup has no safe call, so the layout must contain that view.
    // The risk list is joined with single spaces: ["A", "B", "C"] becomes "A B C". A null or empty
    // list shows the normal-data text instead, which also keeps reduce from running on an empty
    // list.
    findViewById<TextView>(R.id.healthRiskCardLevTitle).text =
        warningCardInfo.riskList.let {
            if (it.isNullOrEmpty()) forString(R.string.normal_data) else it.reduce { joined, risk -> "$joined $risk" }
        }
    // The trailing arrow is drawn only when hasSubMenu is true; otherwise the end drawable is
    // cleared.
    findViewById<TextView>(R.id.healthRiskCardLevTitle).setCompoundDrawable(
        drawableEnd = if (hasSubMenu) R.drawable.ic_arrow_right else null
    )
    findViewById<TextView>(R.id.healthRiskCardLevTitle).requestFocus()
    // The description and the date rows are each hidden when their text is null or empty, and
    // shown and filled otherwise.
    if (warningCardInfo.riskInterpret.isNullOrEmpty()) {
        findViewById<TextView>(R.id.healthCardLevDesc)?.gone()
    } else {
        findViewById<TextView>(R.id.healthCardLevDesc)?.visible()
        findViewById<TextView>(R.id.healthCardLevDesc).text = warningCardInfo.riskInterpret
    }
    if (warningCardInfo.riskAssessmentDate.isNullOrEmpty()) {
        findViewById<TextView>(R.id.healthCardLevDate)?.gone()
    } else {
        findViewById<TextView>(R.id.healthCardLevDate)?.visible()
        findViewById<TextView>(R.id.healthCardLevDate).text = warningCardInfo.riskAssessmentDate
    }
    // Title and subtitle come from the nested message box and are set even when it is null, which
    // clears any earlier text.
    findViewById<TextView>(R.id.healthCardTitle)?.text = warningCardInfo.messageBoxVo?.title
    findViewById<TextView>(R.id.healthCardSubTitle)?.text = warningCardInfo.messageBoxVo?.subTitle
    return warningCardInfo
}

/**
 * Hides the list when the Deferred is null, the request failed, or the list is empty. In those
 * cases the adapter is not updated, so it keeps its previous rows while hidden.
 */
suspend fun <T> setDynamicListContent(
    result: Deferred<List<T>?>?, dataListView: RecyclerView?, adapter: ListAdapter<T>
) {
    val data = result?.tryAwait()
    if (data.isNullOrEmpty()) {
        dataListView?.gone()
    } else {
        dataListView?.visible()
        adapter.setData(data)
    }
}

/**
 * Like setDynamicListContent, but also shows or hides a surrounding holder view together with the
 * list.
 */
suspend fun <T> setEvaluationListContent(
    result: Deferred<List<T>?>?, holderView: ViewGroup?, dataListView: RecyclerView?, adapter: ListAdapter<T>
) {
    val data = result?.tryAwait()
    if (data.isNullOrEmpty()) {
        holderView?.gone()
        dataListView?.gone()
    } else {
        holderView?.visible()
        dataListView?.visible()
        adapter.setData(data)
    }
}

// 展示合适的空态
inline fun showCorrectLoadSir(
    loadService: LoadService<Any>, hasData: Boolean, isSupport: Boolean? = null, showDataBlock: () -> Unit
) {
    // Without data, the empty state depends on whose data is shown. For your own data with a saved
    // product type, the no-content page appears. For your own data with no saved product type, the
    // no-device page appears. For another family member, the no-content page appears with its
    // button jumping to the health home. With data, the success view is shown before showDataBlock
    // runs.
    if (!hasData) {
        if (UserConfigMMKV.isShowingMyInfo()) {
            if (DeviceConfigMMKV.savedProductType != null) {
                // Only an explicit false reconfigures the button. With isSupport null or true, the
                // no-content callback is shown without being changed here.
                if (isSupport == false) {
                    // setCallBack runs before showCallback so the button is already relabelled
                    // when the page appears. It becomes a health-data button tagged for the More
                    // jump, and the null check covers layouts without that button.
                    loadService.setCallBack(HealthDataNoContentCallback::class.java) { ctx: Context, view: View ->
                        view.findViewById<MaterialButton?>(R.id.btnConnectDevice).let { button ->
                            if (button != null) {
                                button.text = forString(R.string.personal_info_title_health_data)
                                button.icon = ContextCompat.getDrawable(ctx, R.drawable.ic_monitor)
                                button.tag = Constants.BindDeviceJump.More
                                IntentKit.setJumpByTag(button)
                            }
                        }
                    }
                }
                loadService.showCallback(HealthDataNoContentCallback::class.java)
            } else {
                loadService.showCallback(HealthDataNoDeviceCallback::class.java)
            }
        } else {
            loadService.setCallBack(HealthDataNoContentCallback::class.java) { _: Context, view: View ->
                view.findViewById<MaterialButton?>(R.id.btnConnectDevice)?.let { button ->
                    button.tag = Constants.BindDeviceJump.HealthHome
                    IntentKit.setJumpByTag(button)
                }
            }
            loadService.showCallback(HealthDataNoContentCallback::class.java)
        }
    } else {
        loadService.showSuccess()
        showDataBlock()
    }
}

// 处理动态的问卷跳转
fun handleDynamicQuestionnaireNavigation(
    activity: CommonActivity, pid: Long, title: String
) {
    // Returns without navigating when there is no user or selected family member.
    val user = UserConfigMMKV.user ?: return
    val familyUserId = UserConfigMMKV.selectedFamilyId ?: return
    // A progress dialog is shown when the task starts and dismissed in onFinally, whether the
    // request succeeds or fails. onError is null.
    activity.runTask({
        // The request sends the current time in the given date pattern. A null result, from no
        // assessment or a failed request, opens the intro. Otherwise the result page opens; the
        // fetched result is not passed to it.
        if (pid == 1L) { // cvd心血管病评估
            val result = getRequest(
                "/user/cvd/cvdCalculate", hashMapOf(
                    "date" to System.currentTimeMillis().toPatternString("yyyy-MM-dd HH:mm:ss"),
                    "mainUserId" to user.uid,
                    "familyUserId" to familyUserId
                )
            ).toParser(ResultBodyDataParser<CVDResult>(typeOf<CVDResult>().javaType)).tryAwait()
            if (result == null) {
                activity.start(CVDIntroActivity::class.java)
            } else {
                CVDResultActivity.showResult(activity)
            }
        } else {
            // Only questionnaires that Constants.Questionnaire marks as having results check for
            // the newest result. With none, the questionnaire detail opens; with one, the result
            // page opens with the title. All other questionnaires go straight to the detail page.
            if (Constants.Questionnaire.isThisQuestionnaireHasResult(pid)) {
                val result =
                    postRequest(
                        "/questionnaire/newest/result", hashMapOf(
                            "questionnairePid" to pid, "mainUserId" to user.uid, "familyUserId" to familyUserId
                        )
                    ).toParser(ResultBodyDataParser<QuestionnaireResult>(typeOf<QuestionnaireResult>().javaType))
                        .tryAwait()
                if (result == null) {
                    ShowWebActivity.showEvaluationDetail(activity, pid)
                } else {
                    ShowWebActivity.showEvaluationResult(activity, pid, title)
                }
            } else {
                ShowWebActivity.showEvaluationDetail(activity, pid)
            }
        }
    }, onError = null, onStart = {
        activity.showProgressDialog(R.string.loading)
    }, onFinally = {
        activity.dismissProgressDialog()
    })
}

// 根据跳转参数跳转
fun Activity.navigateFromJumpParams(jumpType: Int, params: JumpParams?) {
    // A null params does nothing for every jump type. Jump types other than 1, 3 and 4 are ignored
    // as well.
    if (params == null) return
    when (jumpType) {
        // 跳转问卷
        1 -> {
            // Questionnaire jumps need a CommonActivity for runTask and the progress dialog, so
            // other activities ignore them. The title is passed as empty.
            if (this is CommonActivity) {
                handleDynamicQuestionnaireNavigation(this, params.questionnaire, "")
            }
        }
        // 跳转模块
        3 -> {
            // The current time is read once and passed to the pages that take a start time.
            val time = System.currentTimeMillis()
            // Module names that match no branch, plus Stress, Weight and Mentality, fall through
            // without navigating.
            when (params.appModule) {
                // 血压
                "BloodPressure" -> {
                    startActivity(Intent(this, BloodPressureDataSummaryXtActivity::class.java))
                }
                // 血氧
                "SpO2" -> {
                    Spo2hDataSummaryActivity.showContent(this, true, time)
                }
                // 心率
                "Heart" -> {
                    ShowWebActivity.showHeartPage(this, time)
                }
                "Sleep" -> { // 睡眠
                    ShowWebActivity.showSleepPage(this, time)
                }
                "Portrait" -> { // 健康画像
                    ShowWebActivity.showHealthPortrait(this)
                }
                "BloodSugar" -> { // 血糖
                    startActivity(Intent(this, BloodSugarDataSummaryXtActivity::class.java))
                }
                "Temperature" -> {// 体温
                    TemperatureDataSummaryXtActivity.showContent(this, true, time)
                }
                "Exercise" -> {// 运动
                    startActivity(Intent(this, SportDataSummaryXtActivity::class.java))
                }
                // 以下模块暂不跳转
                "Stress" -> {
                }
                "Weight" -> {
                }
                "Mentality" -> {
                }
            }
        }
        // 跳转网页native
        4 -> {
            val url = params.url
            // A null or empty url shows the broken-link toast instead of opening a page. A missing
            // title is passed as empty.
            if (url.isNullOrEmpty()) {
                ToastKit.show(R.string.sorry_link_is_broken)
            } else {
                ShowWebActivity.loadUrl(this, url, params.title ?: "")
            }
        }
    }
}

// 风险分等级提醒框
suspend fun CommonActivity.setXtWarningCardInfo(deferred: Deferred<WarningCardInfo?>?): WarningCardInfo? {
    // Unlike setWarningCardInfo, these lookups have no safe calls. The layout must contain the xT
    // card views, functionButton and healthRiskDate. The layout visibility is set before the null
    // return, so a failed request still hides the card.
    val warningCardInfo = deferred?.tryAwait()
    findViewById<LinearLayout>(R.id.xTHealthCardLevLayout).visibility = if (warningCardInfo == null) {
        View.GONE
    } else {
        View.VISIBLE
    }
    if (warningCardInfo == null) {
        return null
    }
    findViewById<TextView>(R.id.xTHealthRiskCardLevTitle).text =
        warningCardInfo.riskList.let {
            if (it.isNullOrEmpty()) forString(R.string.normal_data) else it.reduce { joined, risk -> "$joined $risk" }
        }
    // The description text is assigned even when null or empty, and the view is then hidden in
    // that case.
    findViewById<TextView>(R.id.xTHealthCardLevDesc).text = warningCardInfo.riskInterpret
    findViewById<TextView>(R.id.xTHealthCardLevDesc).visibility = if (warningCardInfo.riskInterpret.isNullOrEmpty()) {
        View.GONE
    } else {
        View.VISIBLE
    }

    // The button shows only when all three hold: own data is being viewed, the connected device is
    // not ready, and there are no risks. For example, own data with no device and an empty risk
    // list shows the button; any listed risk hides it.
    findViewById<MaterialButton>(R.id.functionButton).visibility =
        if (UserConfigMMKV.isShowingMyInfo() && !DeviceConfigMMKV.isConnectedDeviceReady() && warningCardInfo.riskList.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    // 如果没有风险值， 显示的是绑定设备
    if (findViewById<MaterialButton>(R.id.functionButton).visibility == View.VISIBLE) {
        findViewById<MaterialButton>(R.id.functionButton).setText(R.string.bind_device)
    }

    // The date row is shown and filled only when an assessment date is present.
    findViewById<TextView>(R.id.healthRiskDate).visibility =
        if (warningCardInfo.riskAssessmentDate.isNullOrEmpty()) View.GONE else View.VISIBLE
    if (findViewById<TextView>(R.id.healthRiskDate).visibility == View.VISIBLE) {
        findViewById<TextView>(R.id.healthRiskDate).text = warningCardInfo.riskAssessmentDate
    }
    return warningCardInfo
}
