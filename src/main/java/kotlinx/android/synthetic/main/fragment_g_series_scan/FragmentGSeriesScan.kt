// Synthetic view properties for layout fragment_g_series_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_scan

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.getHelpTips: android.widget.TextView get() = findViewById(R.id.getHelpTips)
val Fragment.getHelpTips: android.widget.TextView get() = requireView().findViewById(R.id.getHelpTips)
val Activity.scanAgain: android.widget.TextView get() = findViewById(R.id.scanAgain)
val Fragment.scanAgain: android.widget.TextView get() = requireView().findViewById(R.id.scanAgain)
val Activity.scanResultDeviceList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.scanResultDeviceList)
val Fragment.scanResultDeviceList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.scanResultDeviceList)
val Activity.scanning: android.widget.ProgressBar get() = findViewById(R.id.scanning)
val Fragment.scanning: android.widget.ProgressBar get() = requireView().findViewById(R.id.scanning)
val Activity.scanningHint: android.widget.TextView get() = findViewById(R.id.scanningHint)
val Fragment.scanningHint: android.widget.TextView get() = requireView().findViewById(R.id.scanningHint)
val Activity.turnOnBluetoothHint: android.widget.TextView get() = findViewById(R.id.turnOnBluetoothHint)
val Fragment.turnOnBluetoothHint: android.widget.TextView get() = requireView().findViewById(R.id.turnOnBluetoothHint)
val Activity.viewGroup: android.widget.LinearLayout get() = findViewById(R.id.viewGroup)
val Fragment.viewGroup: android.widget.LinearLayout get() = requireView().findViewById(R.id.viewGroup)
val Activity.watchImg: android.widget.ImageView get() = findViewById(R.id.watchImg)
val Fragment.watchImg: android.widget.ImageView get() = requireView().findViewById(R.id.watchImg)
