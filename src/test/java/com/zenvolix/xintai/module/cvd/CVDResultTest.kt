package com.zenvolix.xintai.module.cvd

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older cardiovascular result screen (opened from the evaluation history and the health tab): its factor rows toggle a recalculation. */
@RunWith(RobolectricTestRunner::class)
class CVDResultTest {
    private val user = SignedInUser("13900000174")

    @After
    fun close() = user.close()

    @Test
    fun factorRowTogglesARecalculation() {
        // 55, male, BMI 27.7: the weight factor's row; taking it in hand counts a BMI of 24
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("age" to 55, "sex" to 1, "height" to 170.0, "weight" to 80.0)) }
        val activity = Robolectric.buildActivity(CVDResultActivity::class.java).setup().get()
        val factors = activity.findViewById<RecyclerView>(R.id.factorList)
        waitUntil("the factor row laid out") { factors.childCount == 1 }
        val risk = activity.findViewById<TextView>(R.id.tenYearRisk).text.toString()

        val switch = factors.getChildAt(0).findViewById<MaterialSwitch>(R.id.riskFactorSwitch)
        switch.performClick()
        waitUntil("the recalculated figures") { activity.findViewById<TextView>(R.id.tenYearRisk).text.toString() != risk }
        assertNotEquals(risk, activity.findViewById<TextView>(R.id.tenYearRisk).text.toString())
    }
}
