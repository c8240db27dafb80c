package com.zenvolix.xintai.module.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.assertEventually
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The health-card editor lists the cards the home shows, by name. */
@RunWith(RobolectricTestRunner::class)
class HealthCardEditTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000182")
    }

    @After
    fun close() = user.close()

    @Test
    fun editorListsTheShownCards() {
        val activity = Robolectric.buildActivity(HealthCardEditActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HealthCardEditActivity::class.java)).setup().get()
        val shown = activity.findViewById<RecyclerView>(R.id.rvShowList)
        fun names() = (0 until shown.childCount).map { shown.getChildAt(it).findViewById<TextView>(R.id.moduleName).text.toString() }
        assertEventually { names() == listOf("Heart rate", "Blood pressure", "Weight", "Blood sugar") }
    }
}
