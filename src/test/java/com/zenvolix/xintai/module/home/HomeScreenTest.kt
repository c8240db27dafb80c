package com.zenvolix.xintai.module.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.data.bp.InputBloodPressureActivity
import com.zenvolix.xintai.module.data.bs.InputBloodSugarActivity
import com.zenvolix.xintai.module.healthDoc.HealthDocumentActivity
import com.zenvolix.xintai.module.home.personal.PersonalXtV2Fragment
import com.zenvolix.xintai.testing.signIn
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.view.RulerView
import com.zenvolix.xintai.webx.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/**
 * HomeActivity's tabs, the server's bottom entries; the home tab (HomeFragment in its pager): the
 * member's name and the server's home tiles, which lead on.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val server = startServer()

    @After
    fun stop() = server.close()

    @Test
    fun homeShowsTheUserAndTheServersTilesInOrderAndATileOpensItsPage() {
        val user = server.signUp("13900000171").also { signIn(it) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the home tab") { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding
        assertEquals(user.nickName, home.userName.text.toString())

        val tiles = home.rvHomeTop
        fun titles() = (0 until tiles.childCount).map { tiles.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
        waitUntil("the home tiles") { titles() == listOf("Today", "Health documents") }

        tiles.getChildAt(1).findViewById<View>(R.id.homeTopItemLayout).performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HealthDocumentActivity::class.java.name, next.component!!.className)
        assertEquals(user.uid, next.getStringExtra("arg1"))

        // An article row opens the article.
        val articles = home.homeArticleView.findViewById<RecyclerView>(R.id.rvArticle)
        waitUntil("the home articles") { articles.childCount > 0 }
        val title = articles.getChildAt(0).findViewById<TextView>(R.id.articleTitle).text.toString()
        articles.getChildAt(0).tap()
        val article = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, article.component!!.className)
        assertEquals(title, article.getStringExtra("title"))
    }

    @Test
    fun readingsRecordedByHandReadOnTheirHomeCards() {
        server.signUp("13900000173").also { signIn(it) }
        val bp = Robolectric.buildActivity(InputBloodPressureActivity::class.java).setup().get()
        bp.findViewById<RulerView>(R.id.systolicRulerView).setValue(135f)
        bp.findViewById<RulerView>(R.id.diastolicRulerView).setValue(88f)
        bp.findViewById<TextView>(R.id.commit).performClick()
        waitUntil("the blood pressure uploaded") { bp.isFinishing }
        val bs = Robolectric.buildActivity(InputBloodSugarActivity::class.java).setup().get()
        bs.findViewById<RecyclerView>(R.id.periodRecyclerView).getChildAt(1).findViewById<View>(R.id.periodIcon).tap()
        bs.findViewById<RulerView>(R.id.bloodSugarRulerView).setValue(5.2f)
        bs.findViewById<TextView>(R.id.commit).performClick()
        waitUntil("the blood sugar uploaded") { bs.isFinishing }

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the home tab") { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        val cards = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding.rvHealthCard
        fun value(chart: Int, text: Int = R.id.latestData) = (0 until cards.childCount).map { cards.getChildAt(it) }.singleOrNull { it.findViewById<View>(chart) != null }
            ?.findViewById<TextView>(text)?.text?.toString()
        waitUntil("the blood pressure and blood sugar cards") { value(R.id.bpChart) != null && value(R.id.bsChart) != null }
        assertEquals("135/88mmHg", value(R.id.bpChart)) // systolic over diastolic
        assertEquals("Fasting blood sugar\n5.2mmol/L", value(R.id.bsChart)) // the period and the reading
        assertEquals("血糖正常", value(R.id.bsChart, R.id.bsLabel)) // the grade's words, which the card colours as normal
    }

    /** A reading whose systolic pressure alone is high is not labelled normal on its home card. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun highSystolicReadingIsNotLabelledNormalOnItsHomeCard() {
        server.signUp("13900000174").also { signIn(it) }
        val bp = Robolectric.buildActivity(InputBloodPressureActivity::class.java).setup().get()
        bp.findViewById<RulerView>(R.id.systolicRulerView).setValue(160f)
        bp.findViewById<RulerView>(R.id.diastolicRulerView).setValue(80f)
        bp.findViewById<TextView>(R.id.commit).performClick()
        waitUntil("the blood pressure uploaded") { bp.isFinishing }

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitUntil("the home tab") { activity.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        val cards = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireBinding.rvHealthCard
        fun card() = (0 until cards.childCount).map { cards.getChildAt(it) }.singleOrNull { it.findViewById<View>(R.id.bpChart) != null }
        waitUntil("the blood pressure card") { card()?.findViewById<TextView>(R.id.latestData)?.text?.toString() == "160/80mmHg" }
        assertNotEquals(activity.getString(R.string.normal), card()!!.findViewById<TextView>(R.id.bpLabel).text.toString())

        // Nor is its hour's bar in the day's chart drawn in the normal green.
        val chart = card()!!.findViewById<View>(R.id.bpChart)
        val picture = Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        assertEquals(Color.parseColor("#FFF15223"), picture.getPixel((hour * 2 + 1) * chart.width / 48, chart.height / 3))
    }

    @Test
    fun theTabsAreTheServersBottomEntriesAndMineShowsTheMinePage() {
        server.signUp("13900000172").also { signIn(it) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.homeTabLayout)
        waitUntil("the server's tabs") { tabs.tabCount == 2 }
        assertEquals(listOf("Home", "Mine"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(1)!!.select()
        waitUntil("the Mine page") { activity.supportFragmentManager.fragments.any { it is PersonalXtV2Fragment && it.isResumed } }
    }
}
