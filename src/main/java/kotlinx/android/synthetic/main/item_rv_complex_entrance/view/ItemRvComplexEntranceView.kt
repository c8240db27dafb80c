// Synthetic view properties for layout item_rv_complex_entrance, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_complex_entrance.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val View.functionDesc get() = findViewById<TextView>(R.id.functionDesc)!!
val View.functionRightArrow get() = findViewById<ImageView>(R.id.functionRightArrow)!!
val View.functionTitle get() = findViewById<TextView>(R.id.functionTitle)!!
val View.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val View.second get() = findViewById<WheelView>(R.id.second)!!
