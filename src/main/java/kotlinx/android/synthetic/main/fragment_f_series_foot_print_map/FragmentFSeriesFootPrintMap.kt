// Synthetic view properties for layout fragment_f_series_foot_print_map, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_foot_print_map

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.amap.api.maps.MapView
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.AvatarView

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.appBarTitle get() = findViewById<TextView>(R.id.appBarTitle)!!
val Fragment.appBarTitle get() = requireView().findViewById<TextView>(R.id.appBarTitle)!!
val Activity.bottomSheetLayout get() = findViewById<android.view.View>(R.id.bottomSheetLayout)!!
val Fragment.bottomSheetLayout get() = requireView().findViewById<android.view.View>(R.id.bottomSheetLayout)!!
val Activity.day get() = findViewById<WheelView>(R.id.day)!!
val Fragment.day get() = requireView().findViewById<WheelView>(R.id.day)!!
val Activity.locateNow get() = findViewById<android.view.View>(R.id.locateNow)!!
val Fragment.locateNow get() = requireView().findViewById<android.view.View>(R.id.locateNow)!!
val Activity.mapView get() = findViewById<MapView>(R.id.mapView)!!
val Fragment.mapView get() = requireView().findViewById<MapView>(R.id.mapView)!!
val Activity.month get() = findViewById<WheelView>(R.id.month)!!
val Fragment.month get() = requireView().findViewById<WheelView>(R.id.month)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.recyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val Fragment.recyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.userAvatar get() = findViewById<AvatarView>(R.id.userAvatar)!!
val Fragment.userAvatar get() = requireView().findViewById<AvatarView>(R.id.userAvatar)!!
val Activity.userName get() = findViewById<TextView>(R.id.userName)!!
val Fragment.userName get() = requireView().findViewById<TextView>(R.id.userName)!!
val Activity.year get() = findViewById<WheelView>(R.id.year)!!
val Fragment.year get() = requireView().findViewById<WheelView>(R.id.year)!!
