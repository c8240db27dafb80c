// Synthetic view properties for layout fragment_iw36_device_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_iw36_device_settings.view

import android.view.View
import com.zenvolix.xintai.R

val View.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val View.connectState: android.widget.TextView get() = findViewById(R.id.connectState)
val View.connectStateLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.connect_state_layout)
val View.deviceBattery: android.widget.TextView get() = findViewById(R.id.deviceBattery)
val View.deviceFace: com.google.android.material.imageview.ShapeableImageView get() = findViewById(R.id.deviceFace)
val View.deviceModel: android.widget.TextView get() = findViewById(R.id.deviceModel)
val View.disconnect: android.widget.TextView get() = findViewById(R.id.disconnect)
val View.functionRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.functionRecyclerView)
val View.lastSync: android.widget.TextView get() = findViewById(R.id.lastSync)
