// Synthetic view properties for layout fragment_sport_detail_path, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_path

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.calorie: android.widget.TextView get() = findViewById(R.id.calorie)
val Fragment.calorie: android.widget.TextView get() = requireView().findViewById(R.id.calorie)
val Activity.deviceImage: android.widget.ImageView get() = findViewById(R.id.deviceImage)
val Fragment.deviceImage: android.widget.ImageView get() = requireView().findViewById(R.id.deviceImage)
val Activity.distance: android.widget.TextView get() = findViewById(R.id.distance)
val Fragment.distance: android.widget.TextView get() = requireView().findViewById(R.id.distance)
val Activity.distanceUnit: android.widget.TextView get() = findViewById(R.id.distanceUnit)
val Fragment.distanceUnit: android.widget.TextView get() = requireView().findViewById(R.id.distanceUnit)
val Activity.duration: android.widget.TextView get() = findViewById(R.id.duration)
val Fragment.duration: android.widget.TextView get() = requireView().findViewById(R.id.duration)
val Activity.mapView: com.amap.api.maps.MapView get() = findViewById(R.id.mapView)
val Fragment.mapView: com.amap.api.maps.MapView get() = requireView().findViewById(R.id.mapView)
val Activity.speed: android.widget.TextView get() = findViewById(R.id.speed)
val Fragment.speed: android.widget.TextView get() = requireView().findViewById(R.id.speed)
val Activity.time: android.widget.TextView get() = findViewById(R.id.time)
val Fragment.time: android.widget.TextView get() = requireView().findViewById(R.id.time)
