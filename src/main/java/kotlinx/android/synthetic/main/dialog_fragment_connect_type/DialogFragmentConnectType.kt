// Synthetic view properties for layout dialog_fragment_connect_type, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_connect_type

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.bindForFamilyGroup get() = findViewById<ConstraintLayout>(R.id.bindForFamilyGroup)!!
val Fragment.bindForFamilyGroup get() = requireView().findViewById<ConstraintLayout>(R.id.bindForFamilyGroup)!!
val Activity.bindForMyselfGroup get() = findViewById<ConstraintLayout>(R.id.bindForMyselfGroup)!!
val Fragment.bindForMyselfGroup get() = requireView().findViewById<ConstraintLayout>(R.id.bindForMyselfGroup)!!
val Activity.closeDialog get() = findViewById<ImageView>(R.id.closeDialog)!!
val Fragment.closeDialog get() = requireView().findViewById<ImageView>(R.id.closeDialog)!!
val Activity.huaweiDeviceGroup get() = findViewById<ConstraintLayout>(R.id.huaweiDeviceGroup)!!
val Fragment.huaweiDeviceGroup get() = requireView().findViewById<ConstraintLayout>(R.id.huaweiDeviceGroup)!!
