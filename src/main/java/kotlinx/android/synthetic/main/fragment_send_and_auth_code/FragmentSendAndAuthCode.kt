// Synthetic view properties for layout fragment_send_and_auth_code, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_send_and_auth_code

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.TimerTextView
import com.zenvolix.xintai.view.VerificationCodeEditText

val Activity.codeSentDestination get() = findViewById<TextView>(R.id.codeSentDestination)!!
val Fragment.codeSentDestination get() = requireView().findViewById<TextView>(R.id.codeSentDestination)!!
val Activity.codeSentHint get() = findViewById<TextView>(R.id.codeSentHint)!!
val Fragment.codeSentHint get() = requireView().findViewById<TextView>(R.id.codeSentHint)!!
val Activity.codeVerificationLayout get() = findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)!!
val Fragment.codeVerificationLayout get() = requireView().findViewById<VerificationCodeEditText>(R.id.codeVerificationLayout)!!
val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.message get() = findViewById<AppCompatEditText>(R.id.message)!!
val Fragment.message get() = requireView().findViewById<AppCompatEditText>(R.id.message)!!
val Activity.sendCode get() = findViewById<TimerTextView>(R.id.sendCode)!!
val Fragment.sendCode get() = requireView().findViewById<TimerTextView>(R.id.sendCode)!!
