// Synthetic view properties for layout activity_normal_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_normal_scan

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zenvolix.xintai.R

val Activity.appBack get() = findViewById<ImageView>(R.id.appBack)!!
val Fragment.appBack get() = requireView().findViewById<ImageView>(R.id.appBack)!!
val Activity.barcodeView get() = findViewById<DecoratedBarcodeView>(R.id.barcodeView)!!
val Fragment.barcodeView get() = requireView().findViewById<DecoratedBarcodeView>(R.id.barcodeView)!!
val Activity.hint get() = findViewById<TextView>(R.id.hint)!!
val Fragment.hint get() = requireView().findViewById<TextView>(R.id.hint)!!
