package com.zenvolix.xintai.module.questionnaire

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import app.support.CommonActivity
import app.ui.binding.ActivityContainerBinding
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.tools.ActivityNavigator

/**
 * 量表
 */
class QuestionnaireActivity : CommonActivity<ActivityContainerBinding>() {

    companion object{
        const val EVALUATION=1
        /**
         * The default mode of 0 opens the questionnaire list for the current user; pass EVALUATION
         * to open the history instead.
         */
        fun start(context: Context,mode:Int=0){
            context.startActivity(Intent(context, QuestionnaireActivity::class.java).apply {
                putExtra("arg1",mode)
            })
        }
    }
    /**
     * Read lazily, so the intent is only read once the activity has been created. If the extra is
     * missing, the value is 0.
     */
    private val mode:Int by lazy {
        intent.getIntExtra("arg1",0)
    }

    override fun initContent() {
        // The history page is shown for EVALUATION, and also whenever the current user check
        // fails, whatever mode holds. Only the current user with any other mode reaches the list.
        if (mode==EVALUATION||(!UserRepository.isCurrentUser())){
            ActivityNavigator.navigate(this, EvaluationHistoryFragment::class.java, null)
        } else {
            ActivityNavigator.navigate(this, QuestionnaireListFragment::class.java, null)
        }
    }

    override fun createBinding(): ActivityContainerBinding {
        return ActivityContainerBinding.inflate(LayoutInflater.from(this))
    }
}
