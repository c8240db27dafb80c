/*
 * Shows an introduction screen for a CVD evaluation. When its observers are set up, it asks the
 * server for a CVD calculation for the current user. If a result comes back, it opens the result
 * screen and closes itself. Otherwise its button opens an evaluation page and closes the intro.
 */
package com.zenvolix.xintai.module.questionnaire

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CvdIntroBinding
import com.zenvolix.xintai.R
import app.support.CommonActivity
import com.zenvolix.xintai.entity.CVDResult
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.webx.WebViewActivity
import com.zenvolix.xintai.module.h5.ShowWebActivity
import rxhttp.wrapper.param.toAwaitResultBodyData

class CVDIntroActivity : CommonActivity<CvdIntroBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CVDIntroActivity::class.java))
        }
    }

    override fun createBinding(): CvdIntroBinding {
        return CvdIntroBinding.inflate(LayoutInflater.from(this))
    }

    override fun initContent() {
    }

    override fun initData() {
        binding.toEvaluation.setOnClickListener {
            // Always passes the fixed id 1L, then finishes so this intro leaves the back stack.
            ShowWebActivity.showEvaluationDetail(this, 1L)
            finish()
        }
    }

    override fun initObservers() {
        lifecycleScope.execute({
            // Sends the current time, formatted down to seconds, with both user ids; mainUserId is
            // null when no user is stored.
            val result = getRequest(
                "/user/cvd/cvdCalculate", hashMapOf(
                    "date" to DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                    "mainUserId" to UserRepository.getUser()?.uid,
                    "familyUserId" to UserRepository.getCurrentUserId()
                )
            ).toAwaitResultBodyData<CVDResult>().await()
            // A null body leaves the user on this intro.
            if (result != null) {
                CVDResultActivity.start(this@CVDIntroActivity)
                finish()
            }
        }, null, {
            // These two lambdas show and hide a loading dialog around the request.
            showProgressDialogRes(R.string.loading)
        }, {
            hideProgressDialog()
        })

    }

}
