// Synthetic view properties for layout fragment_g_series_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_scan.view

import android.view.View
import com.zenvolix.xintai.R

val View.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val View.getHelpTips: android.widget.TextView get() = findViewById(R.id.getHelpTips)
val View.scanAgain: android.widget.TextView get() = findViewById(R.id.scanAgain)
val View.scanResultDeviceList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.scanResultDeviceList)
val View.scanning: android.widget.ProgressBar get() = findViewById(R.id.scanning)
val View.scanningHint: android.widget.TextView get() = findViewById(R.id.scanningHint)
val View.turnOnBluetoothHint: android.widget.TextView get() = findViewById(R.id.turnOnBluetoothHint)
val View.viewGroup: android.widget.LinearLayout get() = findViewById(R.id.viewGroup)
val View.watchImg: android.widget.ImageView get() = findViewById(R.id.watchImg)
