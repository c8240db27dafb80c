// Synthetic view properties for layout fragment_iw36_device_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_iw36_device_settings.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val View.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val View.connectState get() = findViewById<TextView>(R.id.connectState)!!
val View.connectStateLayout get() = findViewById<ConstraintLayout>(R.id.connect_state_layout)!!
val View.deviceBattery get() = findViewById<TextView>(R.id.deviceBattery)!!
val View.deviceFace get() = findViewById<ShapeableImageView>(R.id.deviceFace)!!
val View.deviceModel get() = findViewById<TextView>(R.id.deviceModel)!!
val View.disconnect get() = findViewById<TextView>(R.id.disconnect)!!
val View.functionRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.functionRecyclerView)!!
val View.lastSync get() = findViewById<TextView>(R.id.lastSync)!!
