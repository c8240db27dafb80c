/*
 * Shows the health-record categories for the user or relative currently selected in
 * UserConfigMMKV, and opens the matching detail screen when a row is tapped. healthDocTypes holds
 * nine fixed rows. initialize builds the adapter and attaches it to the list, and bindEvent wires
 * the back button and row clicks. doExtra fetches the selected person's basic profile, trims the
 * list by sex and only then hands it to the adapter, so the list is empty until that request
 * completes. bindEvent and doExtra both read the lateinit adapter, so initialize has to have run
 * first.
 */
package com.zenvolix.xintai.module.home.personal.healthDoc

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.HealthDocTypeEntity
import com.zenvolix.xintai.entity.UserBasicInfo
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.HttpKit
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser
import rxhttp.wrapper.cahce.CacheMode

/**
 * 我的健康档案 Fragment
 */
class HealthDocumentFragment : CommonFragment() {
    override fun setViewLayout(): Int = R.layout.fragment_health_document


    /**
     * Rows are ordered by their first value, 1 to 9. The index-based removal in doExtra relies on
     * the menstruation row staying at position 7, so inserting or reordering rows changes which
     * one is dropped.
     */
    private val healthDocTypes: MutableList<HealthDocTypeEntity> = mutableListOf(
        HealthDocTypeEntity(1, R.drawable.ic_past_medical_history, R.string.past_medical_history, R.string.past_medical_history_desc),
        HealthDocTypeEntity(2, R.drawable.ic_family_medical_history, R.string.family_medical_history, R.string.family_medical_history_desc),
        HealthDocTypeEntity(3, R.drawable.ic_surgery_history, R.string.surgery_history, R.string.surgery_history_desc),
        HealthDocTypeEntity(4, R.drawable.ic_health_doc_allergy, R.string.allergy_history, R.string.allergy_history_desc),
        HealthDocTypeEntity(5, R.drawable.ic_health_doc_medicine, R.string.use_medicine_history, R.string.use_medicine_history_desc),
        HealthDocTypeEntity(6, R.drawable.ic_health_doc_personal, R.string.personal_history, R.string.personal_history_desc),
        HealthDocTypeEntity(7, R.drawable.ic_health_doc_marital, R.string.marital_history, R.string.marital_history_desc),
        HealthDocTypeEntity(8, R.drawable.ic_health_doc_menstruation, R.string.menstruation_history, R.string.menstruation_history_desc),
        HealthDocTypeEntity(9, R.drawable.ic_health_doc_sport_habit, R.string.sport_habit, R.string.sport_habit_desc),
    )


    /**
     * Assigned in initialize. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: HealthDocumentAdapter

    override fun initialize() {
        // The title depends on whether the user is viewing their own data or a relative's, as
        // reported by UserConfigMMKV.
        setAppBarTitle(
            if (UserConfigMMKV.isShowingMyInfo())
                R.string.my_health_file
            else
                R.string.relatives_health_file
        )
        // The adapter is created empty, and rows arrive only through setData in doExtra.
        adapter = HealthDocumentAdapter(supportActivity as Context)
        requireView().findViewById<RecyclerView>(R.id.healthDocumentList).adapter = adapter
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener {
            supportActivity.onBackPressed()
        }

        // Routing is keyed on the row's title resource rather than its position. Once doExtra
        // removes a row, positions after it shift, but titles still identify the same category.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = this.adapter.getItem(position)
            when (item.title) {
                // Past and family medical history both open RiskHisFragment and differ only in the
                // "arg1" value passed.
                R.string.past_medical_history -> start(RiskHisFragment().apply {
                    arguments = bundleOf(
                        "arg1" to RiskHisFragment.RISK_PERSONAL
                    )
                })
                R.string.family_medical_history -> start(RiskHisFragment().apply {
                    arguments = bundleOf(
                        "arg1" to RiskHisFragment.RISK_FAMILY
                    )
                })
                R.string.surgery_history -> start(SurgeryHisFragment())
                R.string.allergy_history -> start(AllergyHisFragment())
                R.string.use_medicine_history -> start(MedicineHisFragment())
                R.string.personal_history -> start(PersonalHisFragment())
                R.string.marital_history -> start(MaritalHisFragment())
                R.string.menstruation_history -> start(MenstruationHisFragment())
                // A title with no branch here does nothing on tap.
                R.string.sport_habit -> start(SportHabitFragment())
            }
        }
    }

    override fun doExtra() {
        // onStart shows a loading dialog before the request and onFinally dismisses it afterwards.
        runTask(
            {

                // Asks for the profile of selectedFamilyId. With
                // REQUEST_NETWORK_FAILED_READ_CACHE, the network is tried first and cached data is
                // used if it fails. The body is parsed into UserBasicInfo through its reflected
                // Java type.
                val info = getRequest(
                    "/user/info/getBasic",
                    hashMapOf("uid" to UserConfigMMKV.selectedFamilyId),
                    HttpKit.encryptFlag,
                    false,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                ).toParser(ResultBodyDataParser<UserBasicInfo>(typeOf<UserBasicInfo>().javaType)).await()

                // sex 1 drops the entry at index 7 (menstruation history)
                if (info.sex == 1) healthDocTypes.removeAt(7)

                // If the request or parsing throws, execution never reaches this line and the list
                // stays empty.
                adapter.setData(this@HealthDocumentFragment.healthDocTypes)
            },
            onStart = {
                showProgressDialog(R.string.loading)
            },
            onFinally = {

                dismissProgressDialog()
            }
        )
    }


    companion object {
        /**
         * Binds each HealthDocTypeEntity to one row of the item layout, using resource ids for the
         * icon, title and description.
         */
        class HealthDocumentAdapter(context: Context) : ListAdapter<HealthDocTypeEntity>(
            context,
            null
        ) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_health_document_type

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HealthDocTypeEntity) {
                // An imageId of 0 or less means the row has no icon, so the image view is hidden
                // instead of given a drawable.
                if (entity.imageId > 0) {
                    holder.containerView.findViewById<ImageView>(R.id.healthDocImg)
                        .setImageResource(entity.imageId)
                } else {
                    UIKit.invisible(holder.containerView.findViewById(R.id.healthDocImg))
                }
                // title and description are string resource ids, so setText resolves them from
                // resources.
                holder.containerView.findViewById<TextView>(R.id.healDocTitle)
                    .setText(entity.title)
                holder.containerView.findViewById<TextView>(R.id.HealDocDesc)
                    .setText(entity.description)
            }

        }
    }


}
