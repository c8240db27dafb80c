package com.zenvolix.xintai.module.launch

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenvolix.xintai.App
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.HomeActivity
import com.zenvolix.xintai.module.login.LoginActivity
import com.zenvolix.xintai.module.login.LoginFragment
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.signUp
import com.zenvolix.xintai.testing.startServer
import com.zenvolix.xintai.testing.waitUntil
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xintai.server.AppServer

/**
 * The start as Android does it (the README's start command): the manifest's application (App,
 * doCommonInit whole) and the launcher SplashActivity, with the server stand-in on 127.0.0.1.
 * Not signed in and not yet agreed, the splash shows the privacy agreement; agreeing leads to the
 * guidance, whose start button leads to the permission statement and on to the login screen, where
 * an account the server has signs in by SMS code and lands on the home screen.
 * Each screen is printed (activity, fragments, texts) and drawn to target/start-N-Activity.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen, so the pictures show the screens whole
class AppStartTest {
    private lateinit var server: AppServer

    @Before
    fun start() {
        UserConfigMMKV.user = null // a user another test signed in stays in memory
        server = startServer()
    }

    @After
    fun stop() = server.close()

    @Test
    fun splashShowsTheAgreementThenTheGuidanceLeadsToLogin() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agree = { splash.supportFragmentManager.fragments.filterIsInstance<PrivacyAgreementFragment>().singleOrNull()?.dialog?.findViewById<View>(R.id.agree) }
        waitUntil("the agreement from the server") { agree()?.isEnabled == true }
        show(1, splash)
        agree()!!.performClick()

        val guidance = next(splash, GuidanceActivity::class.java)
        show(2, guidance)
        guidance.findViewById<ViewPager2>(R.id.vp2).setCurrentItem(2, false)
        idleFrames()
        guidance.findViewById<View>(R.id.start).performClick()

        val permissions = next(guidance, PermissionDescActivity::class.java)
        show(3, permissions)
        val iKnow = permissions.getString(R.string.i_know)
        composeNodes(permissions.window.decorView).first { iKnow in texts(it) && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val login = next(permissions, LoginActivity::class.java)
        val loginForm = show(4, login).filterIsInstance<LoginFragment>().single().requireView()

        // An account with a complete profile on the server signs in by SMS code through the login screen.
        val phone = "13811110020"
        val account = server.signUp(phone)
        UserConfigMMKV.user = account
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1980-05-01", "height" to 172, "weight" to 65)) }
        UserConfigMMKV.user = null
        loginForm.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        loginForm.findViewById<View>(R.id.change).performClick()
        loginForm.findViewById<View>(R.id.getAuthCode).performClick()
        waitUntil("the SMS code") { server.sentCode(phone) != null }
        loginForm.findViewById<EditText>(R.id.authCodeEdit).setText(server.sentCode(phone))
        loginForm.findViewById<View>(R.id.login).performClick()
        val home = next(login, HomeActivity::class.java)
        waitUntil("the home screen's tiles") { (home.findViewById<RecyclerView>(R.id.rvHomeTop)?.childCount ?: 0) > 0 }
        show(5, home)
    }

    private fun idleFrames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** The activity the finishing one started, built and shown as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        waitUntil("${type.simpleName} to start") { from.isFinishing }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Prints the screen's activity, fragments and texts, and draws it to target/start-N-Activity.png. */
    private fun show(step: Int, activity: Activity): List<Fragment> {
        idleFrames()
        val fragments = fragmentsOf((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
        val roots = listOf(activity.window.decorView) + fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
        val texts = roots.flatMap { textsOf(it) }.distinct()
        println("== start $step: ${activity.javaClass.simpleName}, fragments ${fragments.map { it.javaClass.simpleName }}")
        texts.forEach { println("   | ${it.replace('\n', ' ').trim()}") }

        val screen = roots.first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        roots.drop(1).forEach { dialog ->
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            canvas.save()
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        val file = File("target/start-$step-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
        println("   picture: ${file.path}")
        return fragments
    }

    private fun fragmentsOf(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + if (it.isAdded) fragmentsOf(it.childFragmentManager.fragments) else emptyList() }

    /** The texts a user sees: shown TextViews, and the text of Compose's semantics nodes. */
    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> composeNodes(view).flatMap { texts(it) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun composeNodes(view: View): List<SemanticsNode> {
        if (view is RootForTest) return generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList()
        return if (view is ViewGroup) (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) } else emptyList()
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
