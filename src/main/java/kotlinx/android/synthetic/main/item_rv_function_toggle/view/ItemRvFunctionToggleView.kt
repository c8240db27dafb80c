// Synthetic view properties for layout item_rv_function_toggle, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_function_toggle.view

import android.view.View
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val View.functionTitle get() = findViewById<TextView>(R.id.functionTitle)!!
val View.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
