/*
 * Shows a relative's basic profile as a tappable list and lets the user edit one field at a time.
 * The flow starts in initialize, which sets up the list and its click handler. It then calls
 * getFamilyBasicInfo, which fetches the User into relativeInfo and refreshes the adapter. Each
 * editor opens a dialog prefilled from relativeInfo and, on confirm, calls updatePersonalInfo.
 * That method posts the single changed field and then reloads. The adapter reads relativeInfo at
 * bind time, so rows show whatever the last successful load stored.
 */
package com.zenvolix.xintai.module.relative

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.common.DatePickerDialogFragment
import com.zenvolix.xintai.common.RulerDialogFragment
import com.zenvolix.xintai.entity.PersonalInfoEntrance
import com.zenvolix.xintai.entity.User
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.home.personal.EditGenderDialog
import com.zenvolix.xintai.network.getData
import com.zenvolix.xintai.network.getErrorMsg
import com.zenvolix.xintai.network.postForResult
import com.zenvolix.xintai.tools.showErrorToast
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.newInputDialog
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit.toPatternString
import com.jstudio.jkit.UIKit.gone
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.isNullOrZero
import com.jstudio.jkit.round
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class RelativeDataFragment: CommonFragment() {

    /**
     * Taken from the "arg1" argument. When it is missing it becomes empty, and initialize then
     * closes the screen before anything is loaded.
     */
    private val familyUserId: String by lazy {
        arguments?.getString("arg1") ?: ""
    }

    /**
     * Each id selects the matching branch in getInfoById, and the boolean becomes hasSubMenu,
     * which shows the row arrow. Entries 7 and 8 have no branch in the click handler, so tapping
     * phone or email does nothing.
     */
    private val entrances = arrayListOf(
        PersonalInfoEntrance(1, R.string.user_name, null, true),
        PersonalInfoEntrance(2, R.string.age, null, true),
        PersonalInfoEntrance(3, R.string.gender, null, true),
        PersonalInfoEntrance(4, R.string.weight, null, true),
        PersonalInfoEntrance(5, R.string.height, null, true),
        PersonalInfoEntrance(6, R.string.waist, null, true),
        PersonalInfoEntrance(7, R.string.mobile_num, null, false),
        PersonalInfoEntrance(8, R.string.email, null, false),
    )

    private lateinit var adapter: RelativeInfoAdapter
    /**
     * Stays null until the first successful load. It is replaced on every reload, including the
     * reload after each edit.
     */
    var relativeInfo: User? = null

    override fun initialize() {
        setAppBarTitle(getString(R.string.relative_data))

        // Returning here leaves the lateinit adapter unset. That is harmless only because
        // getFamilyBasicInfo, which calls notifyDataSetChanged, is never reached on this path.
        if (familyUserId.isEmpty()) {
            pop()
            return
        }

        adapter = RelativeInfoAdapter(supportActivity, entrances)
        requireView().findViewById<RecyclerView>(R.id.relativeInfoList).apply {
            addPaddingItemDecoration(this)
            adapter = this@RelativeDataFragment.adapter
        }

        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Rows are dispatched by their string resource rather than their id, so the label and the
        // editor stay paired even if ids are renumbered.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            when(item.name) {
                R.string.user_name -> editName(item.id)
                // A tap before the first successful load does nothing here, nor in editName and
                // editGender, and the ruler editors likewise just return.
                R.string.age -> editBirthday(item.id, (relativeInfo ?: return@setOnItemClickBlock).birthday)
                R.string.gender -> editGender(item.id)
                R.string.weight -> editWeight(item.id)
                R.string.height -> editHeight(item.id)
                R.string.waist -> editWaist(item.id)
            }
        }

        // Must run after the adapter is assigned, since the success path refreshes it.
        getFamilyBasicInfo()
    }

    private fun editName(functionId: Int) {
        val userName = (relativeInfo ?: return).userName
        newInputDialog(R.string.modify_name, R.string.input_name_here, { text ->
            updatePersonalInfo(functionId, "userName", text.toString())
        }, yesRes = R.string.commit, defContent = userName, maxLength = 11)
    }

    /**
     * Calendar months are zero-based, so the lower bound is 1 February 1900 and the fallback is 1
     * February 1980. A stored birthday is parsed with the same yyyy-MM-dd pattern used to send it
     * back, and the latest selectable date is today.
     */
    private fun editBirthday(functionId: Int, birthday: String?) {
        val dateOfBirth = Calendar.getInstance()
        val minBirth = Calendar.getInstance().apply {
            set(1900, 1, 1)
        }
        val maxBirth = Calendar.getInstance()
        if (birthday != null) dateOfBirth.timeInMillis = changeTimeToStamp(birthday, "yyyy-MM-dd")
        else dateOfBirth.set(1980, 1, 1)

        DatePickerDialogFragment.show(parentFragmentManager,
            dateOfBirth, minBirth, maxBirth) {
                updatePersonalInfo(
                    functionId,
                    "birthday",
                    it.toPatternString("yyyy-MM-dd")
                )
            }
    }

    /**
     * Unlike the ruler and date pickers, which use parentFragmentManager, this dialog is shown on
     * the child fragment manager. The selected index is sent as the "sex" value.
     */
    private fun editGender(functionId: Int) {
        val user = relativeInfo ?: return
        EditGenderDialog().apply {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            setDefaultSelect(user.sex)
            this.setOnConfirmBlock { selectIndex ->
                updatePersonalInfo(functionId, "sex", selectIndex)
            }
            show(this@RelativeDataFragment.childFragmentManager, null)
        }
    }

    /**
     * The ruler range is widened so the current value always fits. For example, a stored 25 kg
     * gives a range of 25 to 200, and a stored 210 kg gives 30 to 210. The same widening applies
     * to height and waist.
     */
    private fun editWeight(functionId: Int) {
        val user = relativeInfo ?: return
        val minWeight = min(30f, user.weight.toFloat())
        val maxWeight = max(200f, user.weight.toFloat())
        RulerDialogFragment.show(parentFragmentManager, R.string.weight.forString(), R.string.kilogram.forString(),
        minWeight, maxWeight, user.weight.toFloat()) { confirmWeight ->
            updatePersonalInfo(functionId, "weight", confirmWeight.toDouble())
        }
    }

    private fun editHeight(functionId: Int) {
        val user = relativeInfo ?: return
        val minHeight = min(100f, user.height.toFloat())
        val maxHeight = max(250f, user.height.toFloat())
        RulerDialogFragment.show(parentFragmentManager, R.string.height.forString(), R.string.cm.forString(),
            minHeight, maxHeight, user.height.toFloat()) { confirmHeight ->
                updatePersonalInfo(functionId, "height", confirmHeight.toDouble())
            }
    }

    /**
     * Waist is read from and sent under the key m62, with a default range of 30 to 300 cm.
     */
    private fun editWaist(functionId: Int) {
        val user = relativeInfo ?: return
        val minWaist = min(30f, user.m62.toFloat())
        val maxWaist = max(300f, user.m62.toFloat())
        RulerDialogFragment.show(parentFragmentManager, R.string.waist.forString(), R.string.cm.forString(),
            minWaist, maxWaist, user.m62.toFloat()) { confirmWaist ->
                updatePersonalInfo(functionId, "m62", confirmWaist.toDouble())
            }
    }

    /**
     * Returns silently when no logged-in user is stored. The request body carries familyUserId,
     * the main user's uid and only the edited key. Both outcomes reload afterwards, so the list
     * re-syncs with the server even after a failed write. The last two lambdas show and dismiss
     * the progress dialog around the task.
     */
    private fun updatePersonalInfo(functionId: Int, propertyKey: String, value: Any) {
        val user = UserConfigMMKV.user ?: return
        runTask({
            val result = runCatching {
                postForResult<Any>("/family/updateFmBasic", hashMapOf("familyUserId" to familyUserId, "mainUserId" to user.uid, propertyKey to value))
            }
            if (result.isSuccess) {
                getFamilyBasicInfo()
            } else {
                // Prefers the error message extracted from the exception and falls back to the
                // generic failed string when that message is empty.
                showErrorToast(result.exceptionOrNull()?.getErrorMsg().orEmpty().ifEmpty { R.string.failed.forString() })
                getFamilyBasicInfo()
            }
        }, null,
            { showProgressDialog(R.string.operating) },
            { dismissProgressDialog() }
        )
    }

    /**
     * On failure this toasts and pops the screen. A reload that fails after an edit therefore
     * closes the page too.
     */
    private fun getFamilyBasicInfo() {
        val user = UserConfigMMKV.user ?: return
        lifecycleScope.runTask {
            val result = runCatching {
                getData<User>("/family/getFmBasic", hashMapOf("familyUserId" to familyUserId, "mainUserId" to user.uid))
            }
            if (result.isSuccess) {
                relativeInfo = result.getOrNull()
                adapter.notifyDataSetChanged()
            } else {
                showErrorToast(result.exceptionOrNull()?.getErrorMsg().orEmpty().ifEmpty { R.string.get_basic_info_failed.forString() })
                pop()
            }
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_relative_data
    }

    inner class RelativeInfoAdapter(context: Context, collection: MutableList<PersonalInfoEntrance>)
        : ListAdapter<PersonalInfoEntrance>(context, collection) {

        /**
         * Builds the right-hand text for a row. Missing or zero numeric values render as an empty
         * string, so unset fields look blank rather than showing 0. Any id not listed, which in
         * practice is 8, shows the email.
         */
        private fun getInfoById(id: Int) : String {
            val thisUser = relativeInfo
            return when(id) {
                1 -> thisUser?.userName ?: ""
                2 -> {
                    // isNullOrZero covers both an unloaded relative and an age of 0, and both
                    // produce an empty cell.
                    if (thisUser?.age.isNullOrZero()) ""
                    else "${relativeInfo?.age} ${R.string.year_old.forString()}"
                }
                3 -> thisUser?.genderStr ?: ""
                4 -> {
                    if ((thisUser?.weight ?: 0.0) == 0.0) ""
                    else "${relativeInfo?.weight?.round()} ${R.string.kilogram.forString()}"
                }
                5 -> {
                    if ((thisUser?.height ?: 0.0) == 0.0) ""
                    else "${relativeInfo?.height?.round()} ${R.string.cm.forString()}"
                }
                6 -> {
                    if ((thisUser?.m62 ?: 0.0) == 0.0) ""
                    else "${relativeInfo?.m62?.round()} ${R.string.cm.forString()}"
                }
                7 -> thisUser?.phone ?: ""
                else -> thisUser?.email ?: ""
            }
        }

        /**
         * Each bind resets the description colour and hides the icon, so recycled rows never keep
         * another row's styling. The description text is read live from relativeInfo through
         * getInfoById.
         */
        override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: PersonalInfoEntrance) {
            holder.containerView.findViewById<TextView>(R.id.entranceDesc).setTextColor(ResKit.forAttrColor(context, R.attr.text_1))
            holder.containerView.findViewById<ImageView>(R.id.entranceIcon).gone()
            holder.containerView.findViewById<TextView>(R.id.entranceName).setText(entity.name)
            holder.containerView.findViewById<TextView>(R.id.entranceDesc).text = getInfoById(entity.id)
            holder.containerView.findViewById<ImageView>(R.id.entranceArrow).isVisible = entity.hasSubMenu
        }

        override fun setViewLayout(type: Int): Int {
            return R.layout.item_rv_function_entrance
        }
    }

}
