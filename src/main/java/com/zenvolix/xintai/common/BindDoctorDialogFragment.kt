/*
 * Shows the signed-in user's bound doctor, or the doctor team, in a frameless dialog. The data
 * comes from a VIP-info request unless the caller already supplied vipInfo. The companion show
 * method creates the fragment, lets the caller set its properties, then shows it. The
 * CommonDialogFragment overrides set up the adapter, wire the buttons and fill the views. doExtra
 * renders either team mode (one main doctor on top, the other members in DoctorTeamAdapter) or
 * single-doctor mode, chosen by whether doctorTeamVoList has entries.
 */
package com.zenvolix.xintai.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DoctorTeam
import com.zenvolix.xintai.entity.VipInfoEntity
import com.zenvolix.xintai.event.RefreshMembershipStatus
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.postRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.typeOf
import kotlin.reflect.jvm.javaType
import org.greenrobot.eventbus.EventBus
import rxhttp.async
import rxhttp.tryAwait
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

class BindDoctorDialogFragment: CommonDialogFragment() {


    /**
     * Assigned in initialize; the team branch of doExtra calls setData on it, so initialize must
     * have run before that branch executes.
     */
    private lateinit var doctorTeamAdapter: DoctorTeamAdapter

    // Properties
    var userId: String? = null

    /**
     * When a caller sets this before the dialog is shown, doExtra skips the network fetch and
     * renders it directly.
     */
    var vipInfo: VipInfoEntity? = null
    /**
     * Run by the bindAction click just before dismiss; that click handler itself sends no request.
     */
    var onCancelBind: (()->Unit)? = null

    /**
     * The uid is read once at construction, so the request URLs use the user stored at that
     * moment.
     */
    init {
        userId = UserConfigMMKV.user?.uid
    }

    override fun initialize() {
        doctorTeamAdapter = DoctorTeamAdapter(requireContext())
        requireView().findViewById<RecyclerView>(R.id.doctorTeamRecyclerView).adapter = doctorTeamAdapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }


        // Unbinding or binding is left to the caller's callback; the dialog only closes
        // afterwards.
        requireView().findViewById<TextView>(R.id.bindAction).setOnClickListener {
            onCancelBind?.invoke()
            dismiss()
        }
    }

    override fun setViewLayout(): Int {
      return R.layout.dialog_fragment_bind_doctor_info
    }

    override fun doExtra() {
     // The progress dialog is shown through the third lambda and dismissed through the last one,
     // around the work in the first.
     runTask({
         if (vipInfo == null) {
             val params = hashMapOf<String, Any?>()
             params["uid"] = userId
             params["pageNum"] = 1
             params["pageSize"] = 50
             // The request tries the network first and reads the cache only if that fails;
             // tryAwait yields null on failure, so vipInfo stays null and the else branch fills
             // the views with nulls.
             vipInfo = getRequest("/user/info/get/vip/info/$userId", params, HttpKit.encryptFlag, false,
                 CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                 .toParser(ResultBodyDataParser<VipInfoEntity>(typeOf<VipInfoEntity>().javaType))
                 .async(this)
                 .tryAwait()
         }
         val doctorTeamVoList = vipInfo?.doctorTeamVoList
         // This visibility is provisional; in the team branch it is recomputed below from the
         // non-main members only.
         requireView().findViewById<TextView>(R.id.doctorTeamTitle)
             .isVisible = !doctorTeamVoList.isNullOrEmpty()
         if ((vipInfo?.doctorTeamVoList?.size?:0) > 0) {
             // The main doctor is the first member with leaderFlag 0. For flags [1, 0, 1], the
             // second member goes on top.
             val doctorTeam: DoctorTeam? = vipInfo?.doctorTeamVoList?.firstOrNull { it.leaderFlag == 0 }
             if (doctorTeam?.avatar.isNullOrEmpty()) {
                 requireView().findViewById<ImageView>(R.id.doctorAvatar).setImageResource(R.mipmap.ic_def_doctor)
             } else {
                 ImageKit.with(requireContext()).load(doctorTeam?.avatar).avatar().into(requireView().findViewById<ImageView>(R.id.doctorAvatar))
             }
             requireView().findViewById<TextView>(R.id.doctorName).text = doctorTeam?.userName
             requireView().findViewById<TextView>(R.id.doctorSubName).text = doctorTeam?.technicalTitle
             requireView().findViewById<TextView>(R.id.doctorDep).text = "${doctorTeam?.institutionName}/${doctorTeam?.departmentName}"

             // Every member whose leaderFlag is not 0 is listed, so flags [1, 0, 1] give a two-row
             // list; if all flags are 0, the list is empty and the title is hidden.
             val dataList = mutableListOf<DoctorTeam>()
             vipInfo?.doctorTeamVoList?.forEach {
                 if (it.leaderFlag != 0) {
                     dataList.add(it)
                 }
             }
             requireView().findViewById<TextView>(R.id.doctorTeamTitle).isVisible = dataList.isNotEmpty()
             doctorTeamAdapter.setData(dataList.toMutableList())
         } else {
             // In single-doctor mode the button label follows hasBindDoctor; the team branch
             // leaves the label as the layout defines it.
             if (vipInfo?.doctorAvatar.isNullOrEmpty()) {
                 requireView().findViewById<ImageView>(R.id.doctorAvatar).setImageResource(R.mipmap.ic_def_doctor)
             } else {
                 ImageKit.with(requireContext()).load(vipInfo?.doctorAvatar).avatar().into(requireView().findViewById<ImageView>(R.id.doctorAvatar))
             }

             requireView().findViewById<TextView>(R.id.bindAction).text = if (vipInfo?.hasBindDoctor == true) forString(R.string.unbind) else forString(R.string.bind)
             requireView().findViewById<TextView>(R.id.doctorName).text = vipInfo?.teamOrDoctorName
             requireView().findViewById<TextView>(R.id.doctorSubName).text = vipInfo?.doctorTechnical
             // The slash is added only when both parts exist: hospital "A" and department "B" give
             // "A/B", no hospital gives "B", and no department gives "A".
             val depTextBuilder = StringBuilder()
             if (vipInfo?.hospitalName.isNullOrEmpty().not()) {
                 depTextBuilder.append(vipInfo?.hospitalName)
             }
             vipInfo?.departmentName?.let { departmentName ->
                 if (vipInfo?.hospitalName.isNullOrEmpty().not()) {
                     depTextBuilder.append("/")
                 }
                 depTextBuilder.append(departmentName)
             }
             requireView().findViewById<TextView>(R.id.doctorDep).text = depTextBuilder.toString()
         }
     }, null, {
       showProgressDialog(R.string.loading)
     }, { dismissProgressDialog() })
    }

    private fun cancelBindingDoctor() {
        runTask({
            // Exits without any request when no user is stored; the URL still uses the userId
            // captured at construction.
            UserConfigMMKV.user?.uid?:return@runTask
            val result = postRequest("/doctor/cancel/bind/$userId", hashMapOf<String, Any?>(), HttpKit.encryptFlag,
                false, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
                .toParser(ResultBodyDataParser<Boolean>(typeOf<Boolean>().javaType))
                .await()
            // The toast depends on a true result, but the refresh event and dismiss happen for
            // every completed request.
            if (result == true) {
                ToastKit.show(R.string.unbind_success)
            }
            EventBus.getDefault().post(RefreshMembershipStatus())
            dismiss()
        }, null, { showProgressDialog(R.string.operating) }, { dismissProgressDialog() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * action runs on the new instance before show, so vipInfo and onCancelBind set there are
         * already in place when doExtra runs.
         */
        fun show(parentFragmentManager: FragmentManager, action: (BindDoctorDialogFragment.() -> Unit)) {
            val dialogFrg = BindDoctorDialogFragment()
            dialogFrg.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
            action.invoke(dialogFrg)
            dialogFrg.show(parentFragmentManager, null)
        }
        /**
         * Each row shows one team member: the styled name and title on the first line, institution
         * and department on the second.
         */
        class DoctorTeamAdapter(context: Context) : ListAdapter<DoctorTeam>(context) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: DoctorTeam) {
                val doctorInfo = holder.containerView.findViewById<TextView>(R.id.teamDoctorInfo)
                val spannableStringBuilder = SpannableStringBuilder()
                // Resolved from the theme attribute text_1, so the name color follows the active
                // theme.
                var color = ResKit.forAttrColor(context,R.attr.text_1)
                // Doctor name is enlarged and colored, the title after it is plain
                val nameStart = spannableStringBuilder.length
                spannableStringBuilder.append(entity.userName)
                // Both spans cover only the name's range; with an exclusive end, the title
                // appended next is not enlarged or recolored.
                spannableStringBuilder.setSpan(RelativeSizeSpan(1.2307693f), nameStart,
                    spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.setSpan(ForegroundColorSpan(color), nameStart,
                    spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(" ${entity.technicalTitle}")

                spannableStringBuilder.append('\n')

                // The second line mirrors the dialog header: a slash goes before the department
                // only when an institution name exists.
                entity.institutionName?.let {
                    if (it.isNotEmpty())
                    spannableStringBuilder.append(it)
                }
                entity.departmentName?.let { dep ->
                    if (entity.institutionName.isNullOrEmpty().not()) {
                        spannableStringBuilder.append("/")
                    }
                    if (dep.isNotEmpty()) {
                        spannableStringBuilder.append(entity.departmentName)
                    }

                }

                // Copies the builder's text and spans into an immutable SpannedString for the
                // TextView.
                doctorInfo.text = SpannedString(spannableStringBuilder)
            }

            override fun setViewLayout(type: Int): Int {
               return R.layout.item_rv_doctor_team
            }

        }
    }
}
