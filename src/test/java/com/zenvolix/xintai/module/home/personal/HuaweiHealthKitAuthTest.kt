package com.zenvolix.xintai.module.home.personal

import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Huawei Health Kit authorization screen's result dialog. */
@RunWith(RobolectricTestRunner::class)
class HuaweiHealthKitAuthTest {
    private lateinit var user: SignedInUser

    @Before
    fun signIn() {
        user = SignedInUser("13900000186")
    }

    @After
    fun close() = user.close()

    /** After the screen is recreated (a rotation), the dialog's authorize button still opens the authorization page. */
    @Test
    fun authorizeOpensTheAuthorizationPageAfterRecreation() {
        val controller = Robolectric.buildActivity(HuaweiHealthKitAuthActivity::class.java).setup()
        HuaweiHealthKitAuthResultDialogFragment.show(controller.get().supportFragmentManager, "https://auth.example/authorize")
        idle()
        controller.recreate()
        idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        val dialog = controller.get().supportFragmentManager.fragments.filterIsInstance<HuaweiHealthKitAuthResultDialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.toAuthorize).performClick()
        assertEquals("https://auth.example/authorize", app.nextStartedActivity?.getStringExtra("arg1"))
    }
}
