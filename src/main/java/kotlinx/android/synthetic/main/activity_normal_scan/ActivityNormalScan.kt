// Synthetic view properties for layout activity_normal_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_normal_scan

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBack: android.widget.ImageView get() = findViewById(R.id.appBack)
val Fragment.appBack: android.widget.ImageView get() = requireView().findViewById(R.id.appBack)
val Activity.barcodeView: com.journeyapps.barcodescanner.DecoratedBarcodeView get() = findViewById(R.id.barcodeView)
val Fragment.barcodeView: com.journeyapps.barcodescanner.DecoratedBarcodeView get() = requireView().findViewById(R.id.barcodeView)
val Activity.hint: android.widget.TextView get() = findViewById(R.id.hint)
val Fragment.hint: android.widget.TextView get() = requireView().findViewById(R.id.hint)
