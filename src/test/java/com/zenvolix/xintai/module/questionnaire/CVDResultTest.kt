package com.zenvolix.xintai.module.questionnaire

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cardiovascular result screen: the server's estimate for the member's profile and the factor to work on. */
@RunWith(RobolectricTestRunner::class)
class CVDResultTest {
    private val user = SignedInUser("13900000173")

    @After
    fun close() = user.close()

    @Test
    fun resultShowsTheEstimateAndTheWeightFactor() {
        // 55, male, 170 cm and 80 kg (BMI 27.7), no blood pressure reading (120 assumed)
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("age" to 55, "sex" to 1, "height" to 170.0, "weight" to 80.0)) }
        val activity = Robolectric.buildActivity(CVDResultActivity::class.java).setup().get()
        waitUntil("the estimate") { activity.findViewById<TextView>(R.id.heartAge).text.isNotEmpty() }
        assertEquals("57", activity.findViewById<TextView>(R.id.heartAge).text.toString())
        assertEquals("19", activity.findViewById<TextView>(R.id.noCvdComingYear).text.toString())

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.factorLayout).visibility)
        val factors = activity.findViewById<RecyclerView>(R.id.factorList)
        waitUntil("the factor row laid out") { factors.childCount == 1 }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.control_weight),
            factors.getChildAt(0).findViewById<TextView>(R.id.riskTitle).text.toString())

        activity.findViewById<View>(R.id.appBarLeftButton).tap()
        assertTrue(activity.isFinishing)
    }
}
