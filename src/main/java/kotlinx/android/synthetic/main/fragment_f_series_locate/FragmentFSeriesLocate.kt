// Synthetic view properties for layout fragment_f_series_locate, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_locate

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.bottomSheet: android.widget.LinearLayout get() = findViewById(R.id.bottomSheet)
val Fragment.bottomSheet: android.widget.LinearLayout get() = requireView().findViewById(R.id.bottomSheet)
val Activity.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.intervalRulerView)
val Fragment.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.intervalRulerView)
val Activity.locateNow: android.widget.TextView get() = findViewById(R.id.locateNow)
val Fragment.locateNow: android.widget.TextView get() = requireView().findViewById(R.id.locateNow)
val Activity.locationSwitch: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.locationSwitch)
val Fragment.locationSwitch: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.locationSwitch)
val Activity.mapView: com.amap.api.maps.MapView get() = findViewById(R.id.mapView)
val Fragment.mapView: com.amap.api.maps.MapView get() = requireView().findViewById(R.id.mapView)
val Activity.minute: android.widget.TextView get() = findViewById(R.id.minute)
val Fragment.minute: android.widget.TextView get() = requireView().findViewById(R.id.minute)
val Activity.remindIntervalLayout: android.widget.LinearLayout get() = findViewById(R.id.remindIntervalLayout)
val Fragment.remindIntervalLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.remindIntervalLayout)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
