/*
 * Shows a session's inquiry questions as a list the user can toggle, then passes the checked ones
 * to TongueQuestionCommitFragment. The session and an optional user id come from the fragment
 * arguments. The list models are the session's own question objects, so a click flips isCheck on
 * them in place, and the commit filter later reads those same objects. bindEvent uses the adapter
 * that initialization creates, so it must run after initialization. Pressing back asks for
 * confirmation before finishing the host activity.
 */
package com.zenvolix.xintai.module.tongue.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.tongue.TongueQuestionCommitFragment
import com.zenvolix.xintai.common.AlertDialogXFragment
import com.zenvolix.xintai.common.CommonXFragment
import com.zenvolix.xintai.databinding.FragmentTongueQuestionBinding
import com.zenvolix.xintai.databinding.ItemRvTongueQuestionBinding
import com.zenvolix.xintai.entity.TongueQuestion
import com.zenvolix.xintai.entity.TongueSession
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup

class TongueQuestion1Fragment : CommonXFragment<FragmentTongueQuestionBinding>() {

    /**
     * The `!!` throws on first access if the arguments lack a TongueSession under "arg1".
     */
    private val tongueSession by lazy { arguments?.getParcelable<TongueSession>("arg1")!! }
    /**
     * This may be null, and it is forwarded unchanged as "arg3".
     */
    private val userId by lazy { arguments?.getString("arg2") }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTongueQuestionBinding =
        FragmentTongueQuestionBinding.inflate(inflater, container, false)

    override fun initialization() {
        requireActivity().window.statusBarColor = forColor(R.color.windowBg_1)
        binding.rvQuestion.setup {
            addType<TongueQuestion>(R.layout.item_rv_tongue_question)
            onBind {
                val b = getBinding<ItemRvTongueQuestionBinding>()
                val question = getModel<TongueQuestion>()
                b.tongueQ.text = question.name
                // The background follows isCheck, so rebinding a row after a toggle redraws its
                // selected state.
                b.tongueQ.setBackgroundResource(
                    if (question.isCheck) R.drawable.shape_check_round_rect_tran_r5
                    else R.drawable.shape_round_rect_r5
                )
            }
        }.models = tongueSession.inquiry_questions

        // 返回时弹窗确认是否退出舌诊
        dispatcher.addCallback {
            AlertDialogXFragment().run {
                setContent(forString(R.string.confirm_quit_glossoscopy))
                // This finishes the whole host activity, not just this fragment.
                setOnConfirm { this@TongueQuestion1Fragment.requireActivity().finish() }
                show(this@TongueQuestion1Fragment.parentFragmentManager, null)
            }
        }
    }

    override fun bindEvent() {
        binding.rvQuestion.bindingAdapter.onClick(R.id.tongue_q) {
            getModel<TongueQuestion>().also {
                it.isCheck = !it.isCheck
            }
            // Only the clicked row is rebound. For example, an unchecked row becomes checked and
            // onBind swaps in the check drawable.
            adapter.notifyItemChanged(modelPosition)
        }
        binding.commit.setOnClickListener {
            // The filter keeps the list order. If nothing is checked, "arg2" is an empty list.
            bundleOf(
                "arg1" to tongueSession.session_id,
                "arg2" to tongueSession.inquiry_questions.filter { it.isCheck },
                "arg3" to userId
            ).let {
                requireActivity().supportFragmentManager.beginTransaction().also { f ->
                    f.setCustomAnimations(
                        R.anim.slide_in,
                        R.anim.fade_out,
                        R.anim.fade_in,
                        R.anim.slide_out
                    )
                    // The bundle becomes the new fragment's arguments.
                    f.replace(containerId, TongueQuestionCommitFragment::class.java, it)
                    if (requireActivity() is ShowWebActivity) {
                        // Only under ShowWebActivity is this fragment capped at STARTED while
                        // TongueQuestionCommitFragment replaces it, so its lifecycle stops short of
                        // RESUMED there.
                        f.setMaxLifecycle(this, Lifecycle.State.STARTED)
                    }
                    // Adding to the back stack lets back return to this list, where the toggled
                    // isCheck values are still on the same objects.
                    f.addToBackStack(null)
                }.commit()
            }
        }
    }
}
