/*
 * Shows a session's inquiry questions as a list whose entries the user can toggle, then hands the
 * checked ones to TongueAnalysisFragment. The isCheck flag on each TongueQuestion in
 * session.inquiry_questions is the single shared state. Row clicks flip it, onBind reads it to
 * pick a background, and the commit click filters on it. Pressing back shows a confirmation
 * dialog, and confirming finishes the whole host activity.
 */
package com.zenvolix.xintai.module.tongue

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import base.BaseFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.databinding.FragmentTongueQuestionBinding
import com.zenvolix.xintai.databinding.ItemRvTongueQuestionBinding
import com.zenvolix.xintai.dialog.ConfirmDialog
import com.zenvolix.xintai.entity.TongueQuestion
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.tools.ActivityNavigator
import com.zenvolix.xintai.tools.resColor
import com.zenvolix.xintai.tools.resString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

/**
 * 舌诊问诊问题选择页面
 */
class TongueQuestionFragment : BaseFragment<FragmentTongueQuestionBinding>() {
    /**
     * The !! throws on first access if the arguments or the "arg1" parcelable are missing.
     */
    val session by lazy { loadSession(this) }

    private val extraText by lazy { loadExtraText(this) }

    companion object {
        private fun loadSession(f: TongueQuestionFragment) =
            f.arguments?.getParcelable<TongueSession>("arg1")!!

        private fun loadExtraText(f: TongueQuestionFragment) = f.arguments?.getString("arg2")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTongueQuestionBinding =
        FragmentTongueQuestionBinding.inflate(inflater, container, false)

    override fun initListener() {
        // The model is toggled in place and then its row is rebound, so onBind redraws the
        // background from the new isCheck value.
        binding.rvQuestion.bindingAdapter.onClick(R.id.tongueQ) {
            val item = getModel<TongueQuestion>()
            item.isCheck = !item.isCheck
            adapter.notifyItemChanged(modelPosition)
        }

        binding.commit.setOnClickListener {
            // The filter keeps only the toggled questions, in list order. "arg3" forwards the
            // optional "arg2" text, which may be null.
            ActivityNavigator.startFragment(
                this,
                TongueAnalysisFragment::class.java,
                bundleOf(
                    "arg1" to session.session_id,
                    "arg2" to session.inquiry_questions.filter { it.isCheck },
                    "arg3" to extraText
                )
            )
        }
    }

    override fun initView() {
        setTitle(R.string.tcm_tongue)
        requireActivity().window.statusBarColor = resColor(R.color.windowBg_1)
        binding.rvQuestion.setup {
            addType<TongueQuestion>(R.layout.item_rv_tongue_question)
            // A checked row gets the stroked rectangle background, and an unchecked row gets the
            // plain one.
            onBind {
                val binding = getBinding<ItemRvTongueQuestionBinding>()
                val item = getModel<TongueQuestion>()
                binding.tongueQ.text = item.name
                val drawable =
                    if (item.isCheck) R.drawable.shape_round_stroke_rect_r5 else R.drawable.shape_round_rect_r5
                binding.tongueQ.setBackgroundResource(drawable)
            }
        }.models = session.inquiry_questions
        // This callback takes over the back press, so back no longer pops the fragment directly.
        // Only confirming the dialog ends the activity.
        backPressedDispatcher.addCallback {
            ConfirmDialog().apply {
                setArguments(null)
                message = R.string.confirm_quit_glossoscopy.resString()
                confirmListener = {
                    this@TongueQuestionFragment.requireActivity().finish()
                }
                showDialog(this@TongueQuestionFragment.parentFragmentManager, null)
            }
        }

    }
}
