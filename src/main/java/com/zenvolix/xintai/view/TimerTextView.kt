/*
 * Shows a countdown of seconds in a text view. The before-text is shown when idle, and the
 * after-text is formatted with the remaining seconds while a main-thread coroutine ticks once per
 * second. startTimer calls reset first, so a new countdown replaces any running one. The setters
 * return the view so calls can be chained.
 */
package com.zenvolix.xintai.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.forString
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimerTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var job : Job? = null
    private var textAfter: String = R.string.get_code_after.forString()
    private var textBefore: String = R.string.get_auth_code.forString()
    private var seconds = 60
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun reset() {
        isEnabled = true
        text = textBefore
        job?.run {
            if(isActive && !isCancelled){
                cancel()
            }
        }
    }

    fun startTimer() {
        reset()
         // The count is read here at launch, so setLength only affects later starts.
         job = scope.launch {
             var currentTime = seconds
             // With 60 seconds, passes 1 to 60 show 60 down to 1, and pass 61 sees 0 and restores
             // the idle state.
             repeat(seconds+1){
                 if(currentTime <=0){
                     reset()
                     return@launch
                 }
                 // textAfter must hold a format specifier that accepts an Int, such as %d.
                 text = String.format(Locale.getDefault(),textAfter,currentTime)
                 delay(1000)
                 currentTime--
             }
        }
    }

    fun setTextAfter(s: String): TimerTextView {
        this.textAfter = s
        return this
    }

    fun setTextBefore(s: String) : TimerTextView{
        this.textBefore = s
        this.text = s
        return this
    }

    fun setLength(seconds: Int): TimerTextView {
        this.seconds = seconds
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running countdown when the view leaves its window.
        reset()
    }
}
