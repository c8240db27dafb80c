// Synthetic view properties for layout fragment_f_series_locate, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_locate

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.amap.api.maps.MapView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.bottomSheet get() = findViewById<LinearLayout>(R.id.bottomSheet)!!
val Fragment.bottomSheet get() = requireView().findViewById<LinearLayout>(R.id.bottomSheet)!!
val Activity.intervalRulerView get() = findViewById<RulerView>(R.id.intervalRulerView)!!
val Fragment.intervalRulerView get() = requireView().findViewById<RulerView>(R.id.intervalRulerView)!!
val Activity.locateNow get() = findViewById<TextView>(R.id.locateNow)!!
val Fragment.locateNow get() = requireView().findViewById<TextView>(R.id.locateNow)!!
val Activity.locationSwitch get() = findViewById<SwitchMaterial>(R.id.locationSwitch)!!
val Fragment.locationSwitch get() = requireView().findViewById<SwitchMaterial>(R.id.locationSwitch)!!
val Activity.mapView get() = findViewById<MapView>(R.id.mapView)!!
val Fragment.mapView get() = requireView().findViewById<MapView>(R.id.mapView)!!
val Activity.minute get() = findViewById<TextView>(R.id.minute)!!
val Fragment.minute get() = requireView().findViewById<TextView>(R.id.minute)!!
val Activity.remindIntervalLayout get() = findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val Fragment.remindIntervalLayout get() = requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
