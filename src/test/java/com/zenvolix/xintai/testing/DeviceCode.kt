package com.zenvolix.xintai.testing

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.deviceBind.AddDeviceActivity
import com.zenvolix.xintai.module.deviceBind.InputDeviceImeiFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Types a watch's code on the newer add-device page and taps next, as a person binds it there. */
fun typeDeviceCode(imei: String): AddDeviceActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity::class.java).putExtra("operateAction", 10)
    val add = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
    val page = add.supportFragmentManager.fragments.filterIsInstance<InputDeviceImeiFragment>().single().requireView()
    page.findViewById<TextView>(R.id.imeiText).text = imei
    page.findViewById<View>(R.id.nextStep).tap()
    return add
}
