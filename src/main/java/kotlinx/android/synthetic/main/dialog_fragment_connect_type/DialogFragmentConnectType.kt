// Synthetic view properties for layout dialog_fragment_connect_type, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_connect_type

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.bindForFamilyGroup: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.bindForFamilyGroup)
val Fragment.bindForFamilyGroup: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.bindForFamilyGroup)
val Activity.bindForMyselfGroup: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.bindForMyselfGroup)
val Fragment.bindForMyselfGroup: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.bindForMyselfGroup)
val Activity.closeDialog: android.widget.ImageView get() = findViewById(R.id.closeDialog)
val Fragment.closeDialog: android.widget.ImageView get() = requireView().findViewById(R.id.closeDialog)
val Activity.huaweiDeviceGroup: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.huaweiDeviceGroup)
val Fragment.huaweiDeviceGroup: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.huaweiDeviceGroup)
