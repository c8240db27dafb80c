/*
 * Shows a relative's basic profile as seven rows and lets the main user edit six of them through
 * dialogs and pickers. A tapped row opens its editor. The chosen value goes into a one-field map
 * that updateUserInfo submits with a progress indicator. submitUserInfo adds both user ids, posts
 * the map, then calls loadFamilyInfo. loadFamilyInfo fetches the relative, stores it in user and
 * redraws the list, where formatInfo turns user into each row's subtitle. The shared state is
 * user: it stays null until the first load, so rows show empty text and pickers fall back to
 * defaults.
 */
package com.zenvolix.xintai.module.relative.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.support.BaseBindingFragment
import rxhttp.wrapper.cahce.CacheMode
import com.zenvolix.xintai.dialog.DatePickerDialog
import com.zenvolix.xintai.dialog.InputDialog
import com.zenvolix.xintai.common.ListDialogFragment
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.dialog.RulerDialog
import com.zenvolix.xintai.entity.PersonalInfoEntrance
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.launchX
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.DecimalFormatter
import com.zenvolix.xintai.tools.InputFilterHelper
import com.zenvolix.xintai.tools.ResourceUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.ui.binding.ArrowItemBinding
import app.ui.binding.RelativeUserInfoBinding
import java.util.Calendar
import java.util.Date
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.zenvolix.xintai.R
import rxhttp.toAwait

class FamilyInfoFragment : BaseBindingFragment<RelativeUserInfoBinding>() {
    /**
     * Read from the "arg1" argument, or an empty string if it is absent. The same value is sent on
     * every load and every update.
     */
    private val familyUserId by lazy { arguments?.getString("arg1") ?: "" }

    /**
     * Replaced whole on each successful load. Editors read it only for their starting values; a
     * save never changes it directly, only the reload after the post does.
     */
    private var user: User? = null

    /**
     * Three fields drive each row: the id picks the subtitle in formatInfo, the name resource
     * picks the editor in setupItemTypes, and the flag shows or hides the arrow. Row 7 has no
     * arrow and matches no editor branch, so it is display only.
     */
    private val entrances = listOf(
        PersonalInfoEntrance(1, R.string.user_name, null, true),
        PersonalInfoEntrance(2, R.string.age, null, true),
        PersonalInfoEntrance(3, R.string.gender, null, true),
        PersonalInfoEntrance(4, R.string.weight, null, true),
        PersonalInfoEntrance(5, R.string.height, null, true),
        PersonalInfoEntrance(6, R.string.waist, null, true),
        PersonalInfoEntrance(7, R.string.mobile_num, null, false)
    )

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeUserInfoBinding =
        RelativeUserInfoBinding.inflate(inflater, container, false)

    override fun initViews() = setupRecycler()

    override fun initListeners() = setupItemTypes()

    override fun initData() = loadFamilyInfo()

    private fun setupRecycler() {
        // The models are assigned once here. Later changes show only because loadFamilyInfo
        // rebinds every row through notifyDataSetChanged.
        binding.rvInfo.divider(R.drawable.shape_layout_divider_with_padding).setup {
            addType<PersonalInfoEntrance>(R.layout.item_rv_mine_fun)
            onBind {

                val entrance = getModel<PersonalInfoEntrance>()
                val itemBinding = getBinding<ArrowItemBinding>()
                itemBinding.subtitle.setTextColor(ColorUtils.getColor(context, R.color.text_1))
                itemBinding.icon.isVisible = false
                itemBinding.title.setText(entrance.name)
                // The subtitle is recomputed from user on every bind, so a rebind after a load is
                // enough to refresh it.
                itemBinding.subtitle.text = formatInfo(entrance.id)
                itemBinding.arrow.isVisible =
                    entrance.hasSubMenu

            }
        }.models = entrances
    }

    private fun setupItemTypes() {
        binding.rvInfo.bindingAdapter.onClick(R.id.funLayout) {
            val entrance = getModel<PersonalInfoEntrance>()
            // Dispatch is by name resource, not by id. R.string.mobile_num has no branch, so
            // tapping that row does nothing.
            when (entrance.name) {
                R.string.user_name -> showNameDialog()
                R.string.age -> showBirthdayPicker()
                R.string.gender -> showGenderPicker()
                R.string.weight -> showWeightPicker()
                R.string.height -> showHeightPicker()
                R.string.waist -> showWaistPicker()
            }
        }
    }

    private fun showBirthdayPicker() {
        DatePickerDialog()
            .apply {
                // Without a loaded user or a stored birthday, the picker starts at the current date.
                val birth = user?.birthday
                val timestamp = birth?.let { DateUtils2.parse(it, "yyyy-MM-dd") } ?: System.currentTimeMillis()
                setSelectedDate(Calendar.getInstance().apply {
                    timeInMillis = timestamp
                })
                setTitle(ResourceUtils.getString(R.string.birth_date))
                setOnDateSelected {
                    saveBirthday(it)
                }
            }
            .show(parentFragmentManager, null)
    }

    private fun saveBirthday(date: Date) {
        // Uses the same pattern that showBirthdayPicker parses, so a saved date reopens on the
        // same day.
        val formatedDate = DateUtils2.format(date, "yyyy-MM-dd")
        val map = hashMapOf<String, Any?>(
            "birthday" to formatedDate,
        )
        updateUserInfo(map)
    }

    private fun showGenderPicker() {
        // The Int handed to itemClickBlock goes to saveSex unchanged.
        ListDialogFragment(
            listOf(
                ResourceUtils.getString(R.string.female),
                ResourceUtils.getString(R.string.male)
            ),
            itemClickBlock = { saveSex(it) }) { this }.show(parentFragmentManager, null)
    }

    private fun saveSex(sex: Int) {
        val map = hashMapOf<String, Any?>(
            "sex" to sex,
        )
        updateUserInfo(map)
    }

    private fun showHeightPicker() {
        // Example: if the height is null or 0 and sex is 0, the picker starts at 160. If user is
        // null, sex is null and not 0, so it starts at 170.
        val defaultHeight =
            user?.height?.toFloat()?.takeIf { it > 0f } ?: if (user?.sex == 0) 160f else 170f
        RulerDialog.showHeightPicker(
            parentFragmentManager, defaultHeight
        ) {
            saveHeight(it)
        }
    }

    private fun saveHeight(heightCm: Float) {
        val map = hashMapOf<String, Any?>(
            "height" to heightCm.toDouble(),
        )
        updateUserInfo(map)
    }

    private fun showWaistPicker() {
        // The waist is held in the m62 field. It starts at 60 when sex is 0 and 90 otherwise,
        // unless a positive m62 is stored.
        val defaultHeight =
            user?.m62?.toFloat()?.takeIf { it > 0f } ?: if (user?.sex == 0) 60f else 90f
        RulerDialog.showMeasurePicker(
            parentFragmentManager, defaultHeight
        ) {
            // 保存waist
            saveWaist(it)
        }
    }

    private fun saveWaist(waist: Float) {
        // The key "m62" matches the field that formatInfo reads for row 6.
        val map = hashMapOf<String, Any?>(
            "m62" to waist.toDouble(),
        )
        updateUserInfo(map)
    }

    private fun showNameDialog() {
        InputDialog()
            .apply {
                // The row label becomes the dialog's default text, while initialText pre-fills the
                // current name, or nothing before the first load.
                defaultText = ResourceUtils.getString(R.string.user_name)
                onEditTextReady = {
                    filters = InputFilterHelper.nameFilters()
                }
                initialText = user?.userName ?: ""
                onConfirm = {
                    saveUserName(it)
                }
            }
            .show(parentFragmentManager, null)
    }

    private fun saveUserName(name: String) {
        val h = hashMapOf<String, Any?>(
            "userName" to name
        )
        updateUserInfo(h)
    }

    private fun updateUserInfo(fields: HashMap<String, Any?>) {
        // showProgress and hideProgress are passed as the start and end callbacks around
        // submitUserInfo.
        lifecycleScope.execute(
            { submitUserInfo(fields) },
            null,
            { showProgress() },
            { hideProgress() },
        )
    }

    /** Sends the changed fields for the relative, then shows what the server now holds. */
    private suspend fun submitUserInfo(fields: HashMap<String, Any?>) {
        // Adds the ids into the caller's map. Each save builds a fresh map, so no map is shared
        // between calls.
        fields["familyUserId"] = familyUserId
        fields["mainUserId"] = UserRepository.getUser()?.uid
        // The response body is not used. If the post throws, the exception leaves this suspend
        // function before loadFamilyInfo runs, so the shown data is not reloaded.
        postForResult<Any>("/family/updateFmBasic", fields)
        loadFamilyInfo()
    }

    private fun showProgress() {
        showLoadingRes(R.string.operating)
    }

    private fun hideProgress() {
        hideLoading()
    }

    private fun showWeightPicker() {
        // Same fallback rule as height: 50 when sex is 0, otherwise 60, unless a positive weight
        // is stored.
        val defaultWeight =
            user?.weight?.toFloat()?.takeIf { it > 0f }
                ?: if (user?.sex == 0) 50f else 60f
        RulerDialog.showWeightPicker(
            parentFragmentManager, defaultWeight
        ) {
            // 保存weight
            saveWeight(it)
        }
    }

    private fun saveWeight(weight: Float) {
        val h = hashMapOf<String, Any?>(
            "weight" to weight.toDouble()
        )
        updateUserInfo(h)
    }

    /**
     * Any id outside 1 to 6 falls to the phone number, which is how row 7 gets its text. Each
     * branch returns an empty string when user is null.
     */
    fun formatInfo(id: Int): String {
        return when (id) {
            1 -> user?.userName ?: ""
            // isNullOrZero covers both a missing user and an age of 0, so neither shows a bare
            // unit.
            2 -> if (DecimalFormatter.isNullOrZero(user?.age)) ""
            else "${user?.age} ${ResourceUtils.getString(R.string.year_old)}"

            3 -> user?.getSexStr() ?: ""
            // A zero weight, or no user yet, shows nothing rather than "0" with the unit. The same
            // holds for height and waist.
            4 -> if ((user?.weight ?: 0.0) == 0.0) ""
            else "${DecimalFormatter.format(user?.weight)} ${
                ResourceUtils.getString(R.string.kilogram)
            }"

            5 -> if ((user?.height ?: 0.0) == 0.0) ""
            else "${DecimalFormatter.format(user?.height)} ${
                ResourceUtils.getString(R.string.cm)
            }"

            6 -> if ((user?.m62 ?: 0.0) == 0.0) ""
            else "${DecimalFormatter.format(user?.m62)} ${
                ResourceUtils.getString(R.string.cm)
            }"

            else -> user?.phone ?: ""
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun loadFamilyInfo() {
        lifecycleScope.launchX {
            // mainUserId is null when UserRepository has no stored user. With
            // REQUEST_NETWORK_FAILED_READ_CACHE the network is tried first, and cached data is
            // read only if that request fails.
            val it = getRequest("/family/getFmBasic", hashMapOf<String, Any?>(
                    "mainUserId" to UserRepository.getUser()?.uid,
                    "familyUserId" to familyUserId
                ), false, false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toAwait(wrapResultBodyDataParser<User>(typeOf<User>().javaType))
                .await()
            // Every row's subtitle depends on user, so the whole list is rebound rather than a
            // single row.
            user = it
            binding.rvInfo.bindingAdapter.notifyDataSetChanged()
        }
    }
}
