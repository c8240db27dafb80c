// Synthetic view properties for layout fragment_g_series_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_scan.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zenvolix.xintai.R

val View.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val View.getHelpTips get() = findViewById<TextView>(R.id.getHelpTips)!!
val View.scanAgain get() = findViewById<TextView>(R.id.scanAgain)!!
val View.scanResultDeviceList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scanResultDeviceList)!!
val View.scanning get() = findViewById<ProgressBar>(R.id.scanning)!!
val View.scanningHint get() = findViewById<TextView>(R.id.scanningHint)!!
val View.turnOnBluetoothHint get() = findViewById<TextView>(R.id.turnOnBluetoothHint)!!
val View.viewGroup get() = findViewById<LinearLayout>(R.id.viewGroup)!!
val View.watchImg get() = findViewById<ImageView>(R.id.watchImg)!!
