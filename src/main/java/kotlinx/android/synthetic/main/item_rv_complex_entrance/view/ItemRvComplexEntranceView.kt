// Synthetic view properties for layout item_rv_complex_entrance, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_complex_entrance.view

import android.view.View
import com.zenvolix.xintai.R

val View.functionDesc: android.widget.TextView get() = findViewById(R.id.functionDesc)
val View.functionRightArrow: android.widget.ImageView get() = findViewById(R.id.functionRightArrow)
val View.functionTitle: android.widget.TextView get() = findViewById(R.id.functionTitle)
val View.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val View.second: com.contrarywind.view.WheelView get() = findViewById(R.id.second)
