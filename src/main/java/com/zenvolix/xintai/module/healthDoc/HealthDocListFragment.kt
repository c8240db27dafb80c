/*
 * Shows the health-document menu as a fixed list of nine entries, each with an icon, a title and a
 * description, and opens a detail fragment when one is tapped. initViews titles the page by
 * whether the host activity's uid belongs to the signed-in user, then binds the list. initData
 * attaches the click handler, which picks the target screen by matching the tapped entry's title
 * resource.
 */
package com.zenvolix.xintai.module.healthDoc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.zenvolix.xintai.entity.RvItem2
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import app.ui.binding.HealthDocListBinding
import com.zenvolix.xintai.databinding.ItemRvHealthDocBinding
import app.res.DrawableResources
import app.res.LayoutIds
import app.res.StringResIds
import app.res.ViewIds
import app.support.BaseBindingFragment

class HealthDocListFragment : BaseBindingFragment<HealthDocListBinding>() {

    /**
     * List order is display order. titleRes is also the routing key in initData, so each title
     * must be unique and must match a branch there, or tapping that row does nothing.
     */
    private val items = listOf(
        RvItem2(
            DrawableResources.ic_past_medical_history,
            StringResIds.past_medical_history,
            StringResIds.past_medical_history_desc
        ),
        RvItem2(
            DrawableResources.ic_family_medical_history,
            StringResIds.family_medical_history,
            StringResIds.family_medical_history_desc
        ),
        RvItem2(
            DrawableResources.ic_surgery_history,
            StringResIds.surgery_history,
            StringResIds.surgery_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_allergy,
            StringResIds.allergy_history,
            StringResIds.allergy_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_medicine,
            StringResIds.use_medicine_history,
            StringResIds.use_medicine_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_personal,
            StringResIds.personal_history,
            StringResIds.personal_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_marital,
            StringResIds.marital_history,
            StringResIds.marital_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_menstruation,
            StringResIds.menstruation_history,
            StringResIds.menstruation_history_desc
        ),
        RvItem2(
            DrawableResources.ic_health_doc_sport_habit,
            StringResIds.sport_habit,
            StringResIds.sport_habit_desc
        ),
    )

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HealthDocListBinding {
        return HealthDocListBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        // The uid is read by casting the host to HealthDocumentActivity, so this fragment needs
        // that activity. When the uid matches the signed-in user, the fixed own-file title is
        // shown; otherwise the title is built from the current relative's nickname.
        val uid = (requireActivity() as HealthDocumentActivity).uid
        if (uid == UserRepository.getCurrentUserId()) {
            setTitleRes(StringResIds.my_health_file)
        } else {
            setTitle("${UserRepository.currentRelative?.nickName}的健康档案")
        }
        // Each row binds its icon, title and description straight from the resource ids in
        // RvItem2. The models are assigned once from the fixed items list.
        requireBinding().rvHealthDoc.divider(DrawableResources.shape_layout_divider_with_padding).setup {
            addType<RvItem2>(LayoutIds.item_rv_health_doc)
            onBind {
                val d = getModel<RvItem2>()
                val b = getBinding<ItemRvHealthDocBinding>()
                b.healthDocImg.setImageResource(d.iconRes)
                b.healDocTitle.setText(d.titleRes)
                b.healDocDesc.setText(d.subtitle)
            }
        }.models = items

    }

    override fun initData() {
        // Only the healthDocEntrance view inside a row reacts to taps. bindingAdapter reads the
        // adapter that setup in initViews installed, so that must already have run.
        requireBinding().rvHealthDoc.bindingAdapter.onClick(ViewIds.healthDocEntrance) {
            when (getModel<RvItem2>().titleRes) {
                // Past and family history open the same HealthHistoryFragment. The family branch
                // passes arg1 = 1, while the past branch passes no arguments.
                StringResIds.past_medical_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, HealthHistoryFragment::class.java)
                }
                StringResIds.family_medical_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, HealthHistoryFragment::class.java, bundleOf("arg1" to 1))
                }
                StringResIds.surgery_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, SurgeryRecordFragment::class.java)
                }
                StringResIds.allergy_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, AllergyHisFragment::class.java)
                }
                StringResIds.use_medicine_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, MedicationHistoryFragment::class.java)
                }
                StringResIds.personal_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, PersonalHisFragment::class.java)
                }
                StringResIds.marital_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, MaritalHistoryFragment::class.java)
                }
                StringResIds.menstruation_history -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, MenstruationHistoryFragment::class.java)
                }
                // The sport habit row is routed to OtherHisFragment.
                StringResIds.sport_habit -> {
                    ActivityNavigator.startFragment(this@HealthDocListFragment, OtherHisFragment::class.java)
                }
            }

        }
    }

}
