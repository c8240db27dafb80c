/*
 * Lets the user pick an app language from a fixed list and marks the stored choice with a check
 * mark. The adapter reads AppConfigMMKV.languageSetting every time it binds a row. Clicking a
 * different entry opens a confirmation dialog whose block saves that entry's id and relaunches
 * HomeXtActivity as the root of a fresh task.
 */
package com.zenvolix.xintai.module.settings

import android.content.Context
import android.content.Intent
import android.view.View
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.Language
import com.zenvolix.xintai.mmkv.AppConfigMMKV
import com.zenvolix.xintai.module.home.HomeXtActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.newAlertDialog
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import kotlinx.android.synthetic.main.fragment_set_language.*
import kotlinx.android.synthetic.main.item_rv_single_choice.view.*

class LanguageSettingFragment : CommonFragment() {

    private lateinit var adapter: LanguageToggleAdapter

    // Each id is the value written to AppConfigMMKV.languageSetting and compared against it, and
    // each name is a string resource id that is passed to setText.
    private val entrances = arrayListOf(
        Language(-1, R.string.follow_system),
        Language(0, R.string.simplify_chinese),
        Language(1, R.string.traditional_chinese),
        Language(2, R.string.english),
    )

    companion object {
        class LanguageToggleAdapter(
            context: Context,
            collection: MutableList<Language>
        ) : ListAdapter<Language>(context, collection) {
            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: Language) {
                holder.containerView.entranceName.setText(entity.name)
                // Visibility comes from the stored setting at bind time, so only the row whose id
                // equals it shows the mark; for example, a stored 1 marks only the traditional
                // Chinese row.
                holder.containerView.checkMark.visibility =
                    if (entity.id == AppConfigMMKV.languageSetting) View.VISIBLE else View.GONE
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_single_choice
        }
    }

    override fun initialize() {
        setAppBarTitle(R.string.language_setting)
        adapter = LanguageToggleAdapter(supportActivity, entrances)
        functionRecyclerView.addPaddingItemDecoration()
        functionRecyclerView.adapter = adapter
    }

    override fun bindEvent() {
        collapseAppBarLeftButton.setOnClickListener { supportActivity.onBackPressed() }
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            // Clicking the entry that is already selected does nothing, and the setting is written
            // and the restart triggered only inside the dialog's block.
            if (item.id != AppConfigMMKV.languageSetting) {
                newAlertDialog(R.string.confirm_language_setting,{
                    AppConfigMMKV.languageSetting = item.id
                    restartActivity()
                })
            }
        }

    }

    fun restartActivity() {
        val intent = Intent()
        intent.setClass(supportActivity, HomeXtActivity::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so
        // HomeXtActivity starts as the new root and the earlier screens are not kept.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun setViewLayout(): Int = R.layout.fragment_set_language
}
