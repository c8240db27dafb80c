// Synthetic view properties for layout fragment_g_series_scan, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_scan

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.getHelpTips get() = findViewById<TextView>(R.id.getHelpTips)!!
val Fragment.getHelpTips get() = requireView().findViewById<TextView>(R.id.getHelpTips)!!
val Activity.scanAgain get() = findViewById<TextView>(R.id.scanAgain)!!
val Fragment.scanAgain get() = requireView().findViewById<TextView>(R.id.scanAgain)!!
val Activity.scanResultDeviceList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scanResultDeviceList)!!
val Fragment.scanResultDeviceList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scanResultDeviceList)!!
val Activity.scanning get() = findViewById<ProgressBar>(R.id.scanning)!!
val Fragment.scanning get() = requireView().findViewById<ProgressBar>(R.id.scanning)!!
val Activity.scanningHint get() = findViewById<TextView>(R.id.scanningHint)!!
val Fragment.scanningHint get() = requireView().findViewById<TextView>(R.id.scanningHint)!!
val Activity.turnOnBluetoothHint get() = findViewById<TextView>(R.id.turnOnBluetoothHint)!!
val Fragment.turnOnBluetoothHint get() = requireView().findViewById<TextView>(R.id.turnOnBluetoothHint)!!
val Activity.viewGroup get() = findViewById<LinearLayout>(R.id.viewGroup)!!
val Fragment.viewGroup get() = requireView().findViewById<LinearLayout>(R.id.viewGroup)!!
val Activity.watchImg get() = findViewById<ImageView>(R.id.watchImg)!!
val Fragment.watchImg get() = requireView().findViewById<ImageView>(R.id.watchImg)!!
