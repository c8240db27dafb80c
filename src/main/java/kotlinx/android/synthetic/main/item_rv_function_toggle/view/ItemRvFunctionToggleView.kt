// Synthetic view properties for layout item_rv_function_toggle, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_function_toggle.view

import android.view.View
import com.zenvolix.xintai.R

val View.functionTitle: android.widget.TextView get() = findViewById(R.id.functionTitle)
val View.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
