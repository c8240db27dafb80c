/*
 * Lets the user choose between the 4G and the Bluetooth blood pressure monitor flow, starting the
 * matching activity when its card is tapped.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import android.content.Intent
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity

class BioBpDeviceSelectActivity : CommonActivity() {
    override fun initialize() {
        setAppBarTitle(R.string.add_blood_pressure_monitor)
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.collapseAppBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<CardView>(R.id.bio4GDevice).setOnClickListener {
            startActivity(Intent(this, Bio4GDeviceActivity::class.java))
            // Finishing right after the start removes this chooser from the back stack, and the
            // Bluetooth card does the same.
            finish()
        }
        findViewById<CardView>(R.id.bioBleDevice).setOnClickListener {
            startActivity(Intent(this, BioBleBpDeviceActivity::class.java))
            finish()
        }
    }

    override fun setViewLayout(): Int = R.layout.activity_select_bio_device
}
