// Synthetic view properties for layout fragment_send_and_auth_code, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_send_and_auth_code

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.codeSentDestination: android.widget.TextView get() = findViewById(R.id.codeSentDestination)
val Fragment.codeSentDestination: android.widget.TextView get() = requireView().findViewById(R.id.codeSentDestination)
val Activity.codeSentHint: android.widget.TextView get() = findViewById(R.id.codeSentHint)
val Fragment.codeSentHint: android.widget.TextView get() = requireView().findViewById(R.id.codeSentHint)
val Activity.codeVerificationLayout: com.zenvolix.xintai.view.VerificationCodeEditText get() = findViewById(R.id.codeVerificationLayout)
val Fragment.codeVerificationLayout: com.zenvolix.xintai.view.VerificationCodeEditText get() = requireView().findViewById(R.id.codeVerificationLayout)
val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.message: androidx.appcompat.widget.AppCompatEditText get() = findViewById(R.id.message)
val Fragment.message: androidx.appcompat.widget.AppCompatEditText get() = requireView().findViewById(R.id.message)
val Activity.sendCode: com.zenvolix.xintai.view.TimerTextView get() = findViewById(R.id.sendCode)
val Fragment.sendCode: com.zenvolix.xintai.view.TimerTextView get() = requireView().findViewById(R.id.sendCode)
