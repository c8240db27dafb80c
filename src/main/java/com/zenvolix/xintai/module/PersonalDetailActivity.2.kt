/*
 * Shows the signed-in user's profile and lets each field be edited. Tapping the avatar offers the
 * camera or the gallery. Both routes pass an image Uri to a crop screen, and the path it returns
 * is saved as the avatar. Two lists show basic and body fields, and tapping a row opens a matching
 * dialog. Every dialog result goes through an update helper into saveInfo, which posts the change,
 * then loadFamilyInfo fetches the user again, stores it and calls refreshUserInfo to rewrite the
 * row labels in place. onResume separately fetches and shows the department name.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import com.zenvolix.xintai.R
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.databinding.ActivityPersonalDetailBinding
import app.ui.binding.EntranceItemBinding
import com.zenvolix.xintai.camera.CropImgActivity
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.entity.PersonalInfoEntrance
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.InputFilterHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.tools.setDrawable
import com.zenvolix.xintai.tools.showPermissionGuide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import rxhttp.wrapper.param.wrapResultBodyDataParser
import org.json.JSONObject
import rxhttp.toAwait
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class PersonalDetailActivity : CommonActivity<ActivityPersonalDetailBinding>() {

    // Receives the cropped image path and stores it as the avatar
    private val mCropImgArt = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The path is read before the result code is checked, so a result without the "arg1" extra
        // stops here whatever its code.
        val path = it.data?.getStringExtra("arg1") ?: return@registerForActivityResult
        if (it.resultCode != RESULT_OK) return@registerForActivityResult
        lifecycleScope.launchX {
            saveInfo(hashMapOf("avatar" to path))
        }
    }

    // Where the system camera writes the photo; the same file each time, so the Uri holds even if
    // the activity is recreated while the camera is shown
    private val photoUri by lazy { FileProvider.getUriForFile(this, "$packageName.fileProvider", File(filesDir, "avatar_photo.jpg")) }

    // Receives the system camera's result and hands the photo at photoUri on to cropping
    private val mMultiPick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The camera returns no data of its own, only the result code; a cancelled capture goes no
        // further.
        if (it.resultCode != RESULT_OK) return@registerForActivityResult

        val intent = Intent(this, CropImgActivity::class.java)
        // The crop screen takes its source image as intent data, the same way as in the gallery
        // route below.
        intent.data = photoUri
        mCropImgArt.launch(intent)
    }

    // Receives an image picked from the gallery and hands it on to cropping
    private val mPickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // The intent is built first, but a null result, as when the picker is closed without a
        // choice, returns before anything is launched.
        val intent = Intent(this, CropImgActivity::class.java)
        it ?: return@registerForActivityResult
        intent.data = it
        mCropImgArt.launch(intent)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalDetailActivity::class.java))
        }
    }

    /**
     * The order of these rows matters: refreshUserInfo fills labels by index 0 to 3 (nickname,
     * gender, age, phone), and onEntranceClick matches taps against indices 0 to 2. The phone row
     * has no branch there, so tapping it does nothing.
     */
    private val basicInfoList = listOf(
        PersonalInfoEntrance(1, StringResIds.nickname, null, hasSubMenu = true),
        PersonalInfoEntrance(2, StringResIds.gender, null, hasSubMenu = true),
        PersonalInfoEntrance(3, StringResIds.age, null, hasSubMenu = true),
        PersonalInfoEntrance(4, StringResIds.mobile_num, null, hasSubMenu = false)
    )

    /**
     * refreshUserInfo and onEntranceClick both use indices 0, 1 and 2 as weight, height and waist,
     * so reordering this list changes which label and picker a row gets.
     */
    private val bodyInfoList = listOf(
        PersonalInfoEntrance(8, StringResIds.weight, null, hasSubMenu = true),
        PersonalInfoEntrance(9, StringResIds.height, null, hasSubMenu = true),
        PersonalInfoEntrance(10, StringResIds.waist, null, hasSubMenu = true)
    )

    override fun createBinding() = ActivityPersonalDetailBinding.inflate(layoutInflater)

    override fun initData() {
        binding.mainAccountAvatar.setOnClickListener {
            // Items are string resource ids, and converterBlock turns each into its text. Index 0
            // is the camera and index 1 is the gallery.
            ListDialogFragment(listOf(StringResIds.take_photo, StringResIds.gallery), itemClickBlock = {
                when(it) {
                    // The capture intent writes straight to photoUri through EXTRA_OUTPUT, so
                    // mMultiPick only needs the result code. It is launched only through
                    // showPermissionGuide with the CAMERA permission.
                    0 -> { showPermissionGuide(StringResIds.camera_storage_hint, listOf(Manifest.permission.CAMERA), { mMultiPick.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)) }) }
                    1 -> { mPickPhoto.launch("image/*") }
                    else -> {}
                }
            }, converterBlock = { ResourceUtils.getString(this) }).show(supportFragmentManager, null)
        }

        // Both lists send taps to onEntranceClick through the tapped row's model, so the same
        // handler serves rows from either list.
        binding.personalInfoRecyclerView.bindingAdapter.onClick(ViewIds.personInfoLayout) { onInfoClick(this, it) }

        binding.bodyInfoRecyclerView.bindingAdapter.onClick(ViewIds.personInfoLayout) { onBodyInfoClick(this, it) }
    }

    override fun initContent() {
        appBar.setStyle(1)
        appBar.setTitle(R.string.personal_info)

        setupInfoList(binding.personalInfoRecyclerView, basicInfoList)
        setupInfoList(binding.bodyInfoRecyclerView, bodyInfoList)

        // This first fill uses only the locally stored user. The server is asked again only after
        // a save.
        refreshUserInfo()
    }

    private fun applyInputFilters(editText: EditText) {
        editText.filters = InputFilterHelper.createFilters()
    }

    private fun updateNickName(name: String) {
        saveInfo(hashMapOf("nickName" to name))
    }

    private fun updateSex(index: Int) {
        saveInfo(hashMapOf("sex" to index))
    }

    private fun updateBirthday(date: Date) {
        // The same "yyyy-MM-dd" pattern is parsed back in showBirthdayPicker, so 5 March 2000 goes
        // out as "2000-03-05" and later preselects that day.
        saveInfo(hashMapOf("birthday" to DateUtils2.format(date, "yyyy-MM-dd")))
    }

    private fun updateHeight(value: Float) {
        // The picker's Float is widened to Double for the request; for example, 170.5f is sent as
        // 170.5.
        saveInfo(hashMapOf("height" to value.toDouble()))
    }

    private fun updateWaist(value: Float) {
        // Waist travels under the key "m62", the same user field that showWaistPicker and
        // refreshUserInfo read.
        saveInfo(hashMapOf("m62" to value.toDouble()))
    }

    private fun updateWeight(value: Float) {
        saveInfo(hashMapOf("weight" to value.toDouble()))
    }

    /**
     * Each update helper funnels into this method; it shows a progress dialog for the duration,
     * posts the changed fields for the signed-in user, then reloads the user from the server
     * through loadFamilyInfo, and the dialog is hidden in onFinish.
     */
    private fun saveInfo(fields: Map<String, Any?>) {
        // The fields are copied into a new map, and both user ids are set to the same stored uid,
        // or to null when no user is stored. These keys replace any same-named keys in fields. The
        // response is parsed as Any and thrown away, so only success matters. If the post throws,
        // loadFamilyInfo is skipped, and onFinally still hides the dialog.
        lifecycleScope.execute(
            block = {
                val map = HashMap(fields)
                map["familyUserId"] = UserRepository.getUser()?.uid
                map["mainUserId"] = UserRepository.getUser()?.uid
                postRequest("/family/updateFmBasic", map, false, false, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                    .toAwait(wrapResultBodyDataParser<Any>(typeOf<Any>().javaType))
                    .await()
                loadFamilyInfo()
            },
            null,
            onStart = {
                showProgressDialogRes(StringResIds.operating)
            },
            onFinally = {
                hideProgressDialog()
            }
        )
    }

    private suspend fun loadFamilyInfo() {
        // Without a stored user, nothing is fetched and the screen stays as it was.
        val user = UserRepository.getUser() ?: return

        val map = hashMapOf("familyUserId" to user.uid, "mainUserId" to user.uid)
        val userInfo = getRequest("/family/getFmBasic", map, false, false, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .toAwait(wrapResultBodyDataParser<User>(typeOf<User>().javaType))
            .await()

        // The fetched record is merged into the stored user through updateInfo and saved before
        // refreshUserInfo reads the repository again.
        user.updateInfo(userInfo)
        UserRepository.saveUser(user)

        refreshUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including each return from the camera, gallery or crop
        // screen. The body is parsed as a raw String and then as JSON, and optString gives an
        // empty string when "deptName" is absent.
        lifecycleScope.launchX {
            val map = hashMapOf<String, Any?>()
            map["mainUserId"] = UserRepository.getUser()?.uid
            map["familyUserId"] = UserRepository.getUser()?.uid

            val result = postRequest("/admin/user/getByUid", map, false, false, rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(wrapResultBodyDataParser<String>(typeOf<String>().javaType))
                .await()
            val deptName = JSONObject(result).optString("deptName")

            binding.deptNameText.text = deptName
        }
    }

    private fun onInfoClick(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        val info = holder.getModel<PersonalInfoEntrance>()
        // Rows are told apart by their name resource id, not by position.
        onEntranceClick(info.name)
    }

    private fun onBodyInfoClick(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        val info = holder.getModel<PersonalInfoEntrance>()
        onEntranceClick(info.name)
    }

    /**
     * Each branch compares resource ids taken from the two lists. An id that matches none of them,
     * such as the phone row's, falls through silently.
     */
    private fun onEntranceClick(name: Int) {
        when(name) {
            basicInfoList[0].name -> showNicknameDialog()
            basicInfoList[1].name -> showGenderPicker()
            basicInfoList[2].name -> showBirthdayPicker()
            bodyInfoList[0].name -> showWeightPicker()
            bodyInfoList[1].name -> showHeightPicker()
            bodyInfoList[2].name -> showWaistPicker()
        }
    }

    private fun showNicknameDialog() {
        InputDialog().apply {
            defaultText = ResourceUtils.getString(StringResIds.nickname)
            // The dialog's edit text gets the filters from InputFilterHelper once it exists.
            onEditTextReady = { applyInputFilters(this) }
            // The current nickname is prefilled, or an empty string when there is none.
            initialText = UserRepository.getUser()?.nickName ?: ""
            onConfirm = { input -> updateNickName(input) }
            show(supportFragmentManager, null)
        }
    }

    private fun showGenderPicker() {
        // The picked index is sent as sex, so this order makes female 0 and male 1. The pickers
        // below take sex == 0 to choose their smaller default values.
        val options = listOf(
            ResourceUtils.getString(StringResIds.female),
            ResourceUtils.getString(StringResIds.male)
        )
        // The options are already strings, so converterBlock returns each item unchanged.
        ListDialogFragment(options, itemClickBlock = { updateSex(it) }, converterBlock = { this }).show(supportFragmentManager, null)
    }

    private fun showBirthdayPicker() {
        val fragment = DatePickerDialog()
        // The stored user is asserted non-null; a birthday in "yyyy-MM-dd" form is preselected when
        // present, otherwise today's date is shown.
        val user = UserRepository.getUser()!!
        // The Calendar starts at the current time and is moved only when a birthday string is
        // stored.
        val date = Calendar.getInstance().apply {
            user.birthday?.let { timeInMillis = DateUtils2.parse(it, "yyyy-MM-dd") }
        }
        fragment.setSelectedDate(date)
        fragment.setTitle(ResourceUtils.getString(StringResIds.birth_date))
        fragment.setOnDateSelected { selectedDate -> updateBirthday(selectedDate) }
        fragment.show(supportFragmentManager, null)
    }

    private fun showHeightPicker() {
        // A missing or non-positive height falls back to 160 when sex is 0 and 170 otherwise,
        // which includes an unknown sex. For example, sex 1 with height 0 opens at 170.
        var initialHeight = UserRepository.getUser()?.height?.toFloat() ?: 0f
        if (initialHeight <= 0f) {
            initialHeight = if (UserRepository.getUser()?.sex == 0) 160f else 170f
        }
        RulerDialog.showHeightPicker(supportFragmentManager, initialHeight) { height ->
            updateHeight(height)
        }
    }

    private fun showWaistPicker() {
        // Same fallback as for height: 60 when sex is 0, otherwise 90.
        var initialWaist = UserRepository.getUser()?.m62?.toFloat() ?: 0f
        if (initialWaist <= 0f) {
            initialWaist = if (UserRepository.getUser()?.sex == 0) 60f else 90f
        }
        RulerDialog.showMeasurePicker(supportFragmentManager, initialWaist) { waist ->
            updateWaist(waist)
        }
    }

    private fun showWeightPicker() {
        // Same fallback again: 50 when sex is 0, otherwise 60.
        var initialWeight = UserRepository.getUser()?.weight?.toFloat() ?: 0f
        if (initialWeight <= 0f) {
            initialWeight = if (UserRepository.getUser()?.sex == 0) 50f else 60f
        }
        RulerDialog.showWeightPicker(supportFragmentManager, initialWeight) { weight ->
            updateWeight(weight)
        }
    }

    private fun refreshUserInfo() {
        // Without a stored user, nothing is drawn, not even the avatar.
        val user = UserRepository.getUser() ?: return

        ImageKit.with(this).load(UserRepository.getUser()?.avatar).into(binding.mainAccountAvatar)

        basicInfoList[0].labelContent = user.nickName ?: ""
        basicInfoList[1].labelContent = user.sexStr
        // The age and the unit string are joined with no space between them; for example, age 30
        // gives "30" followed by the unit text.
        basicInfoList[2].labelContent = "${user.age}${ResourceUtils.getString(StringResIds.age_unit)}"
        basicInfoList[3].labelContent = user.phone ?: ""

        // The labels are changed on the same model objects the adapter holds, so this full rebind
        // is what makes the new text appear.
        binding.personalInfoRecyclerView.bindingAdapter.notifyDataSetChanged()

        // Each body value is passed to DecimalFormatter with 1 as its second argument, then a
        // fixed unit of kg or cm is added.
        bodyInfoList[0].labelContent = "${DecimalFormatter.format(user.weight, 1)}kg"
        bodyInfoList[1].labelContent = "${DecimalFormatter.format(user.height, 1)}cm"
        bodyInfoList[2].labelContent = "${DecimalFormatter.format(user.m62, 1)}cm"

        binding.bodyInfoRecyclerView.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * One item type with a divider is set up. The models assigned are the same list instances that
     * refreshUserInfo later changes.
     */
    private fun setupInfoList(recyclerView: RecyclerView, data: List<PersonalInfoEntrance>) {
        recyclerView
            .divider(DrawableResources.shape_layout_divider_with_padding)
            .setup {
                addType<PersonalInfoEntrance>(LayoutIds.item_rv_personal_info_entrance)
                onBind { bindInfoItem(this) }
            }
            .models = data
    }

    private fun bindInfoItem(holder: BindingAdapter.BindingViewHolder) {
        val info = holder.getModel<PersonalInfoEntrance>()

        holder.getBinding<EntranceItemBinding>().run {
            nameText.setText(info.name)
            // The label view stays hidden, and labelContent appears in descText. The right-hand
            // arrow is drawn only on rows whose hasSubMenu is true.
            labelText.visibility = View.GONE
            descText.text = info.labelContent
            descText.setDrawable(right = if (info.hasSubMenu) DrawableResources.ic_arrow_right else null)
        }
    }

}
