package com.zenvolix.xintai

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The resources as aapt links them: R carries the numbers the code's holders pin, the launcher's
 * binding and one screen's binding per module inflate with every view they bind, and the screens
 * with no binding class find the ids their code looks up.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun rCarriesTheNumbersTheHoldersPin() {
        assertEquals(LayoutIds.activity_splash, R.layout.activity_splash)
        assertEquals(ViewIds.appLogoCard, R.id.appLogoCard)
        assertEquals(StringResIds.surgery_history, R.string.surgery_history)
    }

    @Test
    fun launcherAndOneScreenPerModuleInflateWithTheirViews() {
        val bindings = listOf(
            app.ui.binding.ActivitySplashBinding::class.java, // launch (SplashActivity)
            app.ui.binding.FullHeartRateBinding::class.java, // module
            app.ui.binding.AiChatBinding::class.java, // aiChat
            com.zenvolix.xintai.databinding.ActivityHwArrDetectBinding::class.java, // connect
            app.ui.binding.HeartSetBinding::class.java, // device
            app.ui.binding.WeiCeInfoBinding::class.java, // device2
            app.ui.binding.SupportedDeviceBinding::class.java, // deviceBind
            app.ui.binding.DeviceSosPhoneBinding::class.java, // deviceContact
            app.ui.binding.HealthDocListBinding::class.java, // healthDoc
            app.ui.binding.ActivityHealthPlanBinding::class.java, // healthSport
            app.ui.binding.HomeV2Binding::class.java, // home
            app.ui.binding.HwHealthKitAuthBinding::class.java, // hwHealthKit
            com.zenvolix.xintai.databinding.FragmentPhoneLoginBinding::class.java, // login
            app.ui.binding.CvdResultBinding::class.java, // questionnaire
            app.ui.binding.RelativeUserInfoBinding::class.java, // relative
            app.ui.binding.AccountBinding::class.java, // setting
            app.ui.binding.TongueCameraBinding::class.java, // tongue
        )
        for (type in bindings) {
            val inflate = type.methods.first { Modifier.isStatic(it.modifiers) && it.parameterTypes.firstOrNull() == LayoutInflater::class.java }
            val binding = if (inflate.parameterCount == 1) inflate(null, inflater) else inflate(null, inflater, null as ViewGroup?, false)
            for (field in type.fields.filter { !Modifier.isStatic(it.modifiers) }) assertNotNull("${type.simpleName}.${field.name}", field.get(binding))
        }
        // screens whose code finds its views by id
        val layouts = mapOf(
            R.layout.activity_cvd_result to listOf(R.id.heartAge, R.id.factorList, R.id.evaluateAgain), // cvd
            R.layout.activity_blood_pressure_data to listOf(R.id.selectedDate, R.id.nextDate, R.id.subModuleData1), // data
            R.layout.fragment_evaluation_list to listOf(R.id.refreshLayout, R.id.evaluationList), // evaluation
            R.layout.fragment_base_web_view to listOf(R.id.baseWebView, R.id.webViewProgress), // h5
            R.layout.fragment_privacy_permission to listOf(R.id.systemPermission, R.id.dataShareDesc, R.id.relativeBindList), // privacy
            R.layout.fragment_upload_report to listOf(R.id.reportRemark, R.id.reportTimeLayout), // report
            R.layout.fragment_set_language to listOf(R.id.functionRecyclerView), // settings
        )
        for ((layout, ids) in layouts) {
            val root = inflater.inflate(layout, null)
            for (id in ids) assertNotNull(root.resources.getResourceName(id), root.findViewById<View>(id))
        }
    }
}
