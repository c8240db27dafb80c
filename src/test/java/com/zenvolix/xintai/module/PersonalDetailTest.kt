package com.zenvolix.xintai.module

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.camera.CropImgActivity
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.personal.PersonalDetailActivity as MineProfileActivity
import com.zenvolix.xintai.module.home.personal.SetEmailActivity
import com.zenvolix.xintai.module.home.personal.SetEmailFragment
import com.zenvolix.xintai.module.home.personal.SetOrChangePwdFragment
import com.zenvolix.xintai.module.login.EmailSendAuthCodeFragment
import com.zenvolix.xintai.network.postForData
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.testing.SignedInUser
import com.zenvolix.xintai.testing.idle
import com.zenvolix.xintai.testing.tap
import com.zenvolix.xintai.testing.waitUntil
import com.zenvolix.xintai.view.VerificationCodeEditText
import java.time.LocalDate
import java.time.Period
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The profile page lists the signed-in user's own data; a nickname typed there is saved on the
 * server and shown, and a birthday picked there shows as the age.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDetailTest {

    private fun RecyclerView.descOfRow(position: Int): String =
        checkNotNull(findViewHolderForAdapterPosition(position)) { "row $position of ${adapter?.itemCount} not laid out in ${height}px" }
            .itemView.findViewById<TextView>(R.id.entranceDesc).text.toString()

    @Test
    fun nicknameChangedOnTheProfilePageIsSavedAndShown() = SignedInUser("13800000031").use { account ->
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        val basics = activity.findViewById<RecyclerView>(R.id.personalInfoRecyclerView)
        assertEquals("13800000031", basics.descOfRow(3))

        basics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.personInfoLayout).performClick()
        idle()
        val input = activity.supportFragmentManager.fragments.filterIsInstance<InputDialog>().single()
        input.dialog!!.findViewById<EditText>(R.id.editInput).setText("Lan")
        input.dialog!!.findViewById<View>(R.id.confirm).performClick()

        waitUntil("the reloaded nickname on the page") { basics.descOfRow(0) == "Lan" }
        val stored = runBlocking { postForData<User>("/family/getFmBasic", mapOf("familyUserId" to account.uid, "mainUserId" to account.uid)) }
        assertEquals("Lan", stored.nickName)
    }

    @Test
    fun birthdayPickedOnTheProfilePageShowsAsTheAge() = SignedInUser("13800000032").use { account ->
        // the birthday the sign-up's first step saved and keeps on the stored user
        runBlocking { postForResult<Any>("/user/info/updateBasic", mapOf("uid" to account.uid, "sex" to 1, "birthday" to "1990-06-15")) }
        UserConfigMMKV.user = UserConfigMMKV.user!!.apply { birthday = "1990-06-15" }
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        val basics = activity.findViewById<RecyclerView>(R.id.personalInfoRecyclerView)
        basics.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.personInfoLayout).performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().dialog!!
        picker.findViewById<WheelView>(R.id.year).currentItem = 1985 - 1900 // the wheel's years start at 1900
        picker.findViewById<View>(R.id.confirm).performClick()

        val age = Period.between(LocalDate.of(1985, 6, 15), LocalDate.now()).years
        waitUntil("the age of the birthday picked") { basics.descOfRow(2) == "$age${activity.getString(R.string.age_unit)}" }
    }

    @Test
    fun ageTappedByAUserWithoutABirthdayOpensThePickerOnToday() = SignedInUser("13800000034").use {
        UserConfigMMKV.user = UserConfigMMKV.user!!.apply { birthday = null }
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        activity.findViewById<RecyclerView>(R.id.personalInfoRecyclerView).findViewHolderForAdapterPosition(2)!!
            .itemView.findViewById<View>(R.id.personInfoLayout).performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().single().dialog!!
        assertEquals(LocalDate.now().year - 1900, picker.findViewById<WheelView>(R.id.year).currentItem) // the wheel's years start at 1900
    }

    /** The cropper itself can't run here (it asks EGL for the texture size), so this ends where it starts. */
    @Test
    fun photoTakenForTheAvatarGoesOnToCropping() = SignedInUser("13800000035").use {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA) // allowed before
        val activity = Robolectric.buildActivity(PersonalDetailActivity::class.java).setup().visible().get()
        idle()
        activity.findViewById<View>(R.id.mainAccountAvatar).tap()
        val options = activity.supportFragmentManager.fragments.filterIsInstance<ListDialogFragment<*>>().single().requireDialog().findViewById<RecyclerView>(R.id.dialogRecyclerView)
        (0 until options.childCount).map(options::getChildAt).single { it.findViewById<TextView>(R.id.dialogListItem).text == activity.getString(R.string.take_photo) }.tap()

        // the system camera writes its photo where it is told and answers OK with no data
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = checkNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)) { "the camera not told where to write its photo" }
        activity.contentResolver.openOutputStream(photo)!!.use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)

        val crop = shadowOf(activity).nextStartedActivityForResult?.intent
        assertEquals(CropImgActivity::class.java.name, crop?.component?.className)
        assertEquals(photo, crop?.data)
        assertEquals(40, activity.contentResolver.openInputStream(photo)!!.use { BitmapFactory.decodeStream(it) }.height) // the photo the cropper reads
        // FileProvider keeps the roots it read (this test's own folders) for the JVM: later tests read their own
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // labels measured as drawn, for the taps
    fun emailAndPasswordSetFromTheProfilePageSignInByEmail() = SignedInUser("13800000033").use { account ->
        val profile = Robolectric.buildActivity(MineProfileActivity::class.java).setup().visible().get() // Mine's profile page
        idle()
        profile.findViewById<RecyclerView>(R.id.extraInfoRecyclerView).findViewHolderForAdapterPosition(1)!!
            .itemView.findViewById<View>(R.id.personInfoLayout).performClick() // the Email row
        val setEmail = Robolectric.buildActivity(SetEmailActivity::class.java, shadowOf(profile).nextStartedActivity).setup().visible().get()
        val pages = setEmail.supportFragmentManager
        val email = "lan@example.com"
        pages.fragments.filterIsInstance<SetEmailFragment>().single().requireView().run {
            findViewById<EditText>(R.id.email).setText(email)
            findViewById<View>(R.id.nextStep).tap()
        }
        waitUntil("the code sent") { account.server.sentCode(email) != null }
        val code = account.server.sentCode(email)!!
        pages.fragments.filterIsInstance<EmailSendAuthCodeFragment>().single().requireView()
            .findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout).run { setFigures(code.length); setText(code) }
        waitUntil("the set password page") { pages.fragments.any { it is SetOrChangePwdFragment && it.isResumed } }
        val page = pages.fragments.filterIsInstance<SetOrChangePwdFragment>().single().requireView()
        page.findViewById<EditText>(R.id.password).setText("s3cret")
        page.findViewById<EditText>(R.id.confirmPassword).setText("s3cret")
        page.findViewById<View>(R.id.commit).tap()

        waitUntil("the set email pages closed") { setEmail.isFinishing }
        waitUntil(2) { false } // an expired sign-in restarts to the splash 1 s after its toast
        assertEquals(setEmail.getString(R.string.set_new_email_successful), ShadowToast.getTextOfLatestToast()) // no expiry
        assertEquals(null, shadowOf(profile).nextStartedActivity) // not sent to the splash
        assertEquals(email, UserConfigMMKV.user?.email)
        val user = runBlocking { postForData<User>("/user/login/login", mapOf("loginType" to 6, "email" to email, "password" to "s3cret")) }
        assertEquals(account.uid, user.uid)
    }
}
