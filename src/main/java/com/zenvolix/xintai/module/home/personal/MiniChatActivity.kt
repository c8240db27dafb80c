/*
 * Hosts the mini chat screens in a single fragment container, starting with the chat list
 * fragment. It also holds state that its fragments share: group and member lists, plus the
 * selected index read through group. Fragments can register a callback that sees each touch-down
 * before normal dispatch. They can also show or dismiss two 180 dp tip dialogs used while
 * recording audio.
 */
package com.zenvolix.xintai.module.home.personal

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.ChatGroup
import com.zenvolix.xintai.entity.GroupMemberInfo
import com.jstudio.jkit.UIKit

class MiniChatActivity:CommonActivity()  {
    override fun setViewLayout()=R.layout.activity_fragment_container
    /**
     * Receives every ACTION_DOWN event; null means no listener, and unRegisterDispatchTouchEvent
     * sets it back to null.
     */
    var registerDispatchTouchEvent:((ev: MotionEvent)->Unit)?=null
    var groupInfoList:List<ChatGroup> = arrayListOf()
    var groupMemberList: List<GroupMemberInfo> = arrayListOf()
    var position=0
    val requestCode=444
    /**
     * Built on first use and reused afterwards; touches outside it do not close it.
     */
    private val audioTipDialog by lazy {
        val view= View.inflate(this,R.layout.dialog_tip_audio_recording,null)
        Dialog(this,R.style.LoadingDialogTheme).apply {
            setContentView(view)
            setCanceledOnTouchOutside(false)
            setOnDismissListener(this@MiniChatActivity)
        }
    }
    override fun initialize() {
        autoHideKeyboard = false
        loadRootFragment(R.id.fragmentContainer,MiniChatListFragment())
    }

    /**
     * With more than one back stack entry only the top fragment is removed; otherwise the activity
     * finishes with its exit transition.
     */
    override fun onBackPressedSupport() {
        if(supportFragmentManager.backStackEntryCount>1) pop()
        else ActivityCompat.finishAfterTransition(this)
    }

    override fun dispatchTouchEvent(mv: MotionEvent?): Boolean {
        if(mv==null) return super.dispatchTouchEvent(mv)
        // The callback sees only touch-downs and cannot consume them, because every event still
        // goes on to the superclass.
        if ( mv.action != MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(mv)
        }
        registerDispatchTouchEvent?.invoke(mv)
        return super.dispatchTouchEvent(mv)
    }

    fun unRegisterDispatchTouchEvent(){
        registerDispatchTouchEvent=null
    }

    fun showAudioRecordDialog(controlChronometer: (Chronometer, TextView) -> Unit){
        audioTipDialog.apply {
            // The base is set 15 seconds ahead, so each time the dialog is shown the countdown
            // restarts from 00:15.
            findViewById<Chronometer>(R.id.voiceTiming).base = SystemClock.elapsedRealtime()+15*1000
            findViewById<Chronometer>(R.id.voiceTiming).start()
            findViewById<Chronometer>(R.id.voiceTiming).setOnChronometerTickListener {
                // base lies in the future, so the countdown text carries a leading sign; drop it
                if(it.text.length>=6) findViewById<Chronometer>(R.id.voiceTiming).text=it.text.subSequence(1,6)
                val textTip= findViewById<TextView>(R.id.textTip)
                // After one second the sign plus 00:14 makes six characters, which are trimmed to
                // 00:14. The caller then gets the chronometer and tip text on every tick.
                controlChronometer(it,textTip)
            }
            show()
            window?.setLayout(UIKit.getDp(180f).toInt(),UIKit.getDp(180f).toInt())
        }
    }

    fun dismissAudioRecordDialog(){
        audioTipDialog.dismiss()
    }

    private val cancelTipDialog by lazy {
        val view= View.inflate(this,R.layout.dialog_tip_cancel_audio_record,null)
        Dialog(this,R.style.LoadingDialogTheme).apply {
            setContentView(view)
            setCanceledOnTouchOutside(false)
            setOnDismissListener(this@MiniChatActivity)
        }
    }

    fun showCancelTipDialog(){
        cancelTipDialog.show()
        cancelTipDialog.window?.setLayout(UIKit.getDp(180f).toInt(),UIKit.getDp(180f).toInt())
    }

    fun dismissCancelTipDialog(){
        cancelTipDialog.dismiss()
    }

    /**
     * Throws if position is outside groupInfoList, for example with the default empty list and
     * position 0.
     */
    val group get() = groupInfoList.get(position)
}
