/*
 * Shows the signed-in user's profile in three lists (basic, contact/identity and body
 * measurements) and lets each row be edited through a dialog. Each row is a PersonalInfoEntrance
 * whose displayed value is read from the cached UserConfigMMKV.user at bind time rather than
 * stored in the entity. On start the screen refreshes that cached user from two requests and
 * observes the live user, rebinding every row and the avatar whenever it changes. Edits and avatar
 * uploads go through the update tasks, with a progress dialog shown while each runs.
 */
package com.zenvolix.xintai.module.home.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.camera.CropImgActivity
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.InputIdCardNumDialog
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.entity.PersonalInfoEntrance
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.launch.SplashScreenActivity
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newAlertDialog
import com.zenvolix.xintai.tools.newInputDialog
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import com.jstudio.jkit.setCompoundDrawable
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_personal_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class PersonalDetailActivity : CommonActivity() {

    companion object {
        /**
         * Shared by all three lists; the rows differ only by the entries passed in, and their
         * values come from the user cache.
         */
        class EntranceAdapter(context: Context, collection: MutableList<PersonalInfoEntrance>) : ListAdapter<PersonalInfoEntrance>(context, collection) {
            override fun setViewLayout(type: Int): Int {
                return R.layout.item_rv_personal_info_entrance
            }

            /**
             * Maps an entrance id to display text for the current cached user; a missing user
             * gives an empty string. Ids 1 to 9 have their own branches, and the else branch
             * serves id 10 and any unknown id. Numeric fields at 0 (age, weight, height, m62) show
             * blank, so an unset value is not shown as zero; for example weight 0.0 gives "",
             * while any other weight shows its rounded value followed by the kilogram string.
             */
            private fun getInfoById(id: Int): String {
                val user = UserConfigMMKV.user ?: return ""
                return when (id) {
                    1 -> user.nickName ?: ""
                    2 -> user.genderStr
                    3 -> if (user.age == 0) "" else "${user.age} ${forString(R.string.year_old)}"
                    4 -> user.phone ?: ""
                    5 -> user.email ?: ""
                    6 -> user.userName ?: ""
                    7 -> user.idCard ?: ""
                    8 -> if (user.weight == 0.0) "" else "${user.weight.round()} ${forString(R.string.kilogram)}"
                    9 -> if (user.height == 0.0) "" else "${user.height.round()} ${forString(R.string.cm)}"
                    else -> if (user.m62 == 0.0) "" else "${user.m62.round()} ${forString(R.string.cm)}"
                }
            }

            /**
             * The label is hidden when labelContent is null or empty, and the right arrow is drawn
             * only for rows with hasSubMenu. The mobile number row has no arrow.
             */
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: PersonalInfoEntrance) {
                holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
                holder.containerView.findViewById<TextView>(R.id.entranceLabel).text = entity.labelContent
                holder.containerView.findViewById<TextView>(R.id.entranceLabel).isGone = entity.labelContent.isNullOrEmpty()
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).text = getInfoById(entity.id)
                holder.containerView.findViewById<TextView>(R.id.entranceDesc).setCompoundDrawable(null, null, if (entity.hasSubMenu) R.drawable.ic_arrow_right else null)
            }

        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_personal_detail
    }

    private lateinit var baseInfoAdapter: EntranceAdapter
    private lateinit var extraInfoAdapter: EntranceAdapter
    private lateinit var bodyInfoAdapter: EntranceAdapter

    /**
     * Ids here must match the branches of getInfoById; the click handlers instead dispatch on the
     * name string resource.
     */
    private val baseInfoEntrances = arrayListOf(
            PersonalInfoEntrance(1, R.string.nickname, hasSubMenu = true),
            PersonalInfoEntrance(2, R.string.gender, hasSubMenu = true),
            PersonalInfoEntrance(3, R.string.age, hasSubMenu = true))

    private val bodyInfoEntrances = arrayListOf(
            PersonalInfoEntrance(8, R.string.weight, hasSubMenu = true),
            PersonalInfoEntrance(9, R.string.height, hasSubMenu = true),
            PersonalInfoEntrance(10, R.string.waist, hasSubMenu = true))

    /**
     * The identification row is appended only when isPreviewingVersion() returns false, so this
     * list can hold three or four rows.
     */
    private val extraInfoEntrances = arrayListOf(
            PersonalInfoEntrance(4, R.string.mobile_num, hasSubMenu = false),
            PersonalInfoEntrance(5, R.string.email, hasSubMenu = true),
            PersonalInfoEntrance(6, R.string.truth_name, hasSubMenu = true)).apply {
        if (!SplashScreenActivity.isPreviewingVersion()) {
            add(PersonalInfoEntrance(7, R.string.identification, hasSubMenu = true))
        }
    }

    /**
     * The adapters must be created here because bindEvent registers click handlers on these
     * lateinit fields.
     */
    override fun initialize() {
        setStatusBarColor(R.attr.windowBg_2)
        setAppBarTitle(R.string.personal_info)
        appBar.setBackgroundColor(forColor(R.color.transparent))

        baseInfoAdapter = EntranceAdapter(this, baseInfoEntrances)
        personalInfoRecyclerView.apply {
            addPaddingItemDecoration()
            adapter = baseInfoAdapter
        }

        extraInfoAdapter = EntranceAdapter(this, extraInfoEntrances)
        extraInfoRecyclerView.apply {
            addPaddingItemDecoration()
            adapter = extraInfoAdapter
        }

        bodyInfoAdapter = EntranceAdapter(this, bodyInfoEntrances)
        bodyInfoRecyclerView.apply {
            addPaddingItemDecoration()
            adapter = bodyInfoAdapter
        }
    }

    override fun bindEvent() {
        appBarLeftButton.setOnClickListener {
            onBackPressedSupport()
        }
        mainAccountAvatar.setOnClickListener {
            selectPhoto()
        }
        mainAvatarIcon.setOnClickListener {
            selectPhoto()
        }
        // Clicks are matched by the row's string resource, not its id, so renaming a resource in
        // the entry lists must be mirrored here.
        baseInfoAdapter.setOnItemClickBlock { _, position, _ ->
            val info = baseInfoAdapter.getItem(position)
            val user = UserConfigMMKV.user
            when (info.name) {
                R.string.nickname -> editNickname(user?.nickName)
                R.string.gender -> editGender(user?.sex)
                R.string.age -> editBirthday(user?.birthday)
            }
        }
        // The mobile number row has no branch, so tapping it does nothing.
        extraInfoAdapter.setOnItemClickBlock { _, position, _ ->
            val info = extraInfoAdapter.getItem(position)
            val user = UserConfigMMKV.user
            when (info.name) {
                R.string.truth_name -> {
                    editName(user?.userName)
                }
                R.string.email -> {
                    // With no email the set-email flow opens directly; with one, the user first
                    // confirms the change in an alert.
                    if (user?.email.isNullOrEmpty()) {
                        SetEmailActivity.setOrChangeEmail(this, false)
                    } else {
                        newAlertDialog(R.string.change_email_or_not, changeEmailConfirm(this))
                    }
                }
                R.string.identification -> {
                    editIdNum(user?.idCard)
                }
            }
        }

        bodyInfoAdapter.setOnItemClickBlock { _, position, _ ->
            val info = bodyInfoAdapter.getItem(position)
            when (info.name){
                R.string.weight -> editWeight()
                R.string.height -> editHeight()
                R.string.waist -> editWaist()
            }
        }
    }

    /**
     * The fetch and the observer are independent: the observer fires for the cached user, then
     * again if the fetch stores a new user.
     */
    override fun doExtra() {
        runTask(lifecycleScope) {
            fetchUserInfo()
        }
        UserConfigMMKV.getLiveUser().observe(this) {
            if (it != null) {
                mainAccountAvatar.auto(it)
            } else {
                mainAccountAvatar.setImageResource(R.mipmap.img_default_avatar)
            }
            // All rows are rebound because each row's value is read from the user cache inside
            // fillContent, not held by the adapter.
            baseInfoAdapter.notifyItemRangeChanged(0, baseInfoAdapter.itemCount)
            extraInfoAdapter.notifyItemRangeChanged(0, extraInfoAdapter.itemCount)
            bodyInfoAdapter.notifyItemRangeChanged(0, bodyInfoAdapter.itemCount)
        }
    }

    /**
     * Runs two requests in sequence: the first result is merged into the cached user through
     * updateInfo, the second supplies weight, height, m62 and targetFlag. Both use network-first
     * with cache fallback on failure. If the first await throws, the second request is not sent
     * and nothing is written back. Returns at once when no user is cached.
     */
    suspend fun fetchUserInfo() {
        val user = UserConfigMMKV.user ?: return
        // The user's own uid is sent as both the family user and the main user.
        val familyInfoFlow = getRequest("/family/getFmBasic", hashMapOf("familyUserId" to user.uid, "mainUserId" to user.uid), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyDataParser<User>(typeOf<User>().javaType))
        val familyInfo = familyInfoFlow.await()
        user.updateInfo(familyInfo)
        val userFlow = getRequest("/user/info/getBasic", hashMapOf("uid" to user.uid), HttpKit.encryptFlag, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE).toParser(ResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType))
        val baseInfo = userFlow.await()
        user.weight = baseInfo.weight
        user.height = baseInfo.height
        user.m62 = baseInfo.m62
        // Writing the user back to the cache happens only after both responses are applied, so
        // observers see one combined update.
        UserConfigMMKV.user = user
        // Only a targetFlag of exactly 1 counts as set.
        UserConfigMMKV.isTargetFlagSet = baseInfo.targetFlag == 1
    }

    //<editor-fold desc="事件">
    private fun editNickname(nickName: String?) {
        newInputDialog(R.string.edit_nickname, R.string.input_nickname_here, {
            updatePersonalInfo("nickName", it.toString())
        }, yesRes = R.string.commit, defContent = nickName, maxLength = 30)
    }

    private fun editGender(gender: Int?) {
        // With no gender known the dialog is not shown.
        if (gender == null) return
        val ft = EditGenderDialog()
        ft.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        ft.setDefaultSelect(gender)
        ft.setOnConfirmBlock {
            this.updatePersonalInfo("sex", it)
        }
        ft.show(supportFragmentManager, null)
    }

    private fun editBirthday(birthday: String?) {
        val defaultCal = Calendar.getInstance()
        val start = Calendar.getInstance()
        // Calendar.set(year, month, date) takes a zero-based month, so these values give the first
        // of February 1900 as the earliest selectable date.
        start[1900, 1] = 1
        val end = Calendar.getInstance()
        // A stored birthday, parsed as yyyy-MM-dd, preselects that date; without one the picker
        // opens on 1980 with the same month and day numbers as the lower bound. The latest
        // selectable date is now.
        birthday?.apply {
            defaultCal.timeInMillis = changeTimeToStamp(birthday, "yyyy-MM-dd")
        } ?: let {
            defaultCal[1980, 1] = 1
        }

        DatePickerDialogFragment.Companion.show(supportFragmentManager, defaultCal, start, end) {
            updatePersonalInfo("birthday", TimeKit.toPatternString(it, "yyyy-MM-dd"))
        }
    }


    private fun editName(userName: String?) {
        newInputDialog(R.string.modify_name, R.string.input_name_here, {

            // A name that is blank after trimming is rejected with a toast, and no update is sent.
            if (it.trim().isEmpty()) {
                ToastKit.show(R.string.real_name_should_not_be_null)
                return@newInputDialog
            }

            updatePersonalInfo("userName", it.toString())
        }, yesRes = R.string.commit, defContent = userName, maxLength = 30)
    }

    private fun editIdNum(idNum: String?) {
        InputIdCardNumDialog.Companion.show(supportFragmentManager, idNum) {
            updatePersonalInfo("idCard", it)
        }
    }

    /**
     * Generic single-field update sent under the given key; does nothing when no user is cached.
     * The two trailing blocks show and dismiss the progress dialog around the task.
     */
    private fun updatePersonalInfo(key: String, value: Any?) {
        val user = UserConfigMMKV.user ?: return
        runTask(this, updatePersonalInfoTask(key, value, user, this), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }

    private fun editWeight() {
        val user = UserConfigMMKV.user ?: return
        // The ruler range is widened to include the current value, so an out-of-range stored
        // weight still shows: for weight 250.0 the range becomes 30 to 250, for 0.0 it becomes 0
        // to 200.
        val min = min(30f, user.weight.toFloat())
        val max = max(200f, user.weight.toFloat())
        RulerDialogFragment.Companion.show(supportFragmentManager, forString(R.string.weight), forString(R.string.kilogram), min, max, user.weight.toFloat()) {
            updateBodyInfo("weight", it.toDouble())
        }
    }

    private fun editHeight() {
        val user = UserConfigMMKV.user ?: return
        // Same widening as weight with default bounds 100 to 250; an unset height of 0.0 gives 0
        // to 250.
        val min = min(100f, user.height.toFloat())
        val max = max(250f, user.height.toFloat())
        RulerDialogFragment.Companion.show(supportFragmentManager, forString(R.string.height), forString(R.string.cm), min, max, user.height.toFloat()) {
            updateBodyInfo("height", it.toDouble())
        }
    }

    private  fun editWaist(){
        val user = UserConfigMMKV.user ?: return
        // Default bounds are 30 to 300, widened the same way around the current m62 value.
        val min = min(30f, user.m62.toFloat())
        val max = max(300f, user.m62.toFloat())
        RulerDialogFragment.Companion.show(supportFragmentManager, forString(R.string.waist), forString(R.string.cm), min, max, user.m62.toFloat()) {
            updateBodyInfo("m62", it.toDouble())
        }
    }

    /**
     * Body fields go through their own task with a Double value, separate from the generic
     * personal info update.
     */
    private fun updateBodyInfo(key: String, value: Double) {
        val user = UserConfigMMKV.user ?: return
        runTask(this, updateBodyInfoTask(user, key, value), null, {
            showProgressDialog(R.string.operating)
        }, {
            dismissProgressDialog()
        })
    }
    //</editor-fold>

    //<editor-fold desc="选择头像 || 上传头像">
    override fun onImagePick(uri: Uri?) {
        // A cancelled pick arrives as null and is ignored; otherwise the picked image is handed to
        // the crop screen as intent data.
        if (uri == null) return
        val cropIntent = Intent(this, CropImgActivity::class.java).apply {
            data = uri
        }
        cropImageResult.launch(cropIntent)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the Activity Result API requires. Only an OK result carrying a path in the arg1 extra
     * leads to an upload.
     */
    private val cropImageResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val path = it.data?.getStringExtra("arg1") ?: return@registerForActivityResult
        LogKit.d(javaClass.simpleName, "path:$path")
        uploadAvatar(path)
    }

    /**
     * Uploads the cropped file off the main thread, then saves the resulting object URL as the
     * avatar through the generic update. A null or empty object key counts as failure and shows a
     * toast.
     */
    private fun uploadAvatar(path: String) {
        val user = UserConfigMMKV.user ?: return
        runTask(this, {
            val objKey = withContext(Dispatchers.IO) {
                uploadObjectKey(user, path, this@PersonalDetailActivity)
            }
            if (objKey.isNullOrEmpty()) {
                ToastKit.show(R.string.upload_failed)
                return@runTask
            }
            // The stored avatar is the bucket address followed by the returned object key.
            val url = "https://media-bucket.oss.example/$objKey"
            updatePersonalInfo("avatar", url)
        }, null, {
            showProgressDialog(R.string.uploading)
        }, {
            dismissProgressDialog()
        })
    }
    //</editor-fold>

}
