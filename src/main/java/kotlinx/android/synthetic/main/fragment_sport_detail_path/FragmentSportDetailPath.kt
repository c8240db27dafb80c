// Synthetic view properties for layout fragment_sport_detail_path, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_path

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.amap.api.maps.MapView
import com.zenvolix.xintai.R

val Activity.calorie get() = findViewById<TextView>(R.id.calorie)!!
val Fragment.calorie get() = requireView().findViewById<TextView>(R.id.calorie)!!
val Activity.deviceImage get() = findViewById<ImageView>(R.id.deviceImage)!!
val Fragment.deviceImage get() = requireView().findViewById<ImageView>(R.id.deviceImage)!!
val Activity.distance get() = findViewById<TextView>(R.id.distance)!!
val Fragment.distance get() = requireView().findViewById<TextView>(R.id.distance)!!
val Activity.distanceUnit get() = findViewById<TextView>(R.id.distanceUnit)!!
val Fragment.distanceUnit get() = requireView().findViewById<TextView>(R.id.distanceUnit)!!
val Activity.duration get() = findViewById<TextView>(R.id.duration)!!
val Fragment.duration get() = requireView().findViewById<TextView>(R.id.duration)!!
val Activity.mapView get() = findViewById<MapView>(R.id.mapView)!!
val Fragment.mapView get() = requireView().findViewById<MapView>(R.id.mapView)!!
val Activity.speed get() = findViewById<TextView>(R.id.speed)!!
val Fragment.speed get() = requireView().findViewById<TextView>(R.id.speed)!!
val Activity.time get() = findViewById<TextView>(R.id.time)!!
val Fragment.time get() = requireView().findViewById<TextView>(R.id.time)!!
