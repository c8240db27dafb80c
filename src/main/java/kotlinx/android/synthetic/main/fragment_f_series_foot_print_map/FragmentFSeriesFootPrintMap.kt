// Synthetic view properties for layout fragment_f_series_foot_print_map, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_foot_print_map

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.appBarTitle: android.widget.TextView get() = findViewById(R.id.appBarTitle)
val Fragment.appBarTitle: android.widget.TextView get() = requireView().findViewById(R.id.appBarTitle)
val Activity.bottomSheetLayout: android.view.View get() = findViewById(R.id.bottomSheetLayout)
val Fragment.bottomSheetLayout: android.view.View get() = requireView().findViewById(R.id.bottomSheetLayout)
val Activity.day: com.contrarywind.view.WheelView get() = findViewById(R.id.day)
val Fragment.day: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.day)
val Activity.locateNow: android.view.View get() = findViewById(R.id.locateNow)
val Fragment.locateNow: android.view.View get() = requireView().findViewById(R.id.locateNow)
val Activity.mapView: com.amap.api.maps.MapView get() = findViewById(R.id.mapView)
val Fragment.mapView: com.amap.api.maps.MapView get() = requireView().findViewById(R.id.mapView)
val Activity.month: com.contrarywind.view.WheelView get() = findViewById(R.id.month)
val Fragment.month: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.month)
val Activity.nextDate: android.widget.ImageView get() = findViewById(R.id.nextDate)
val Fragment.nextDate: android.widget.ImageView get() = requireView().findViewById(R.id.nextDate)
val Activity.previousDate: android.widget.ImageView get() = findViewById(R.id.previousDate)
val Fragment.previousDate: android.widget.ImageView get() = requireView().findViewById(R.id.previousDate)
val Activity.recyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerView)
val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)
val Activity.selectedDate: android.widget.TextView get() = findViewById(R.id.selectedDate)
val Fragment.selectedDate: android.widget.TextView get() = requireView().findViewById(R.id.selectedDate)
val Activity.userAvatar: com.zenvolix.xintai.view.AvatarView get() = findViewById(R.id.userAvatar)
val Fragment.userAvatar: com.zenvolix.xintai.view.AvatarView get() = requireView().findViewById(R.id.userAvatar)
val Activity.userName: android.widget.TextView get() = findViewById(R.id.userName)
val Fragment.userName: android.widget.TextView get() = requireView().findViewById(R.id.userName)
val Activity.year: com.contrarywind.view.WheelView get() = findViewById(R.id.year)
val Fragment.year: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.year)
