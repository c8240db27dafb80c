/*
 * Suspending countdown that runs before a training session starts. It shows each remaining second
 * on the activity's countdown text and then a go message. It then hides that view, loads the
 * measuring fragment, re-enables back navigation and runs the caller's block. The scope is unused
 * and all timing comes from delay, so a cancelled coroutine stops before the fragment is loaded.
 */
package com.zenvolix.xintai.module.home.sport

import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.jstudio.jkit.UIKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TrainingActivityPlayAnimationClosure(
    private val countDownSecs: Int,
    private val activity: TrainingActivity,
    private val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 动画开始
        delay(500)
        // With countDownSecs 3 it shows 3, 2, 1, one second apart. With 0 it goes straight to the
        // go text.
        repeat(countDownSecs) { index ->
            activity.findViewById<TextView>(R.id.startCountDownTimer).text = "${countDownSecs - index}"
            activity.scaleAndFade(activity.findViewById<TextView>(R.id.startCountDownTimer))

            // 每秒更新一次，倒计时
            delay(1000)
        }

        // 动画结束，GO！
        activity.findViewById<TextView>(R.id.startCountDownTimer).apply {
            scaleX = 0.5f
            scaleY = 0.5f
            alpha = 1f
            setText(R.string.lets_go)
        }
        // 停留一会儿
        delay(800)
        // 隐藏倒计时
        UIKit.gone(activity.findViewById<TextView>(R.id.startCountDownTimer))

        // 加载Fragmentation，开启测量
        val cf: CommonFragment =
            if (TrainingActivity.isGpsSportMode(activity.sportType)) GpsTrainingFragment() else BasicTrainingFragment()
        // GPS sport types get the GPS fragment, and all other types get the basic one.
        activity.loadRootFragment(R.id.fragmentContainer, cf)
        // 这里，可以点击返回了
        activity.canGoBack = true

        // block runs last, after the fragment is loaded and back navigation is allowed.
        block()
    }
}
