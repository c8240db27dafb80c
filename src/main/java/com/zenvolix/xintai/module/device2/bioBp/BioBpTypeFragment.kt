/*
 * Lets the user choose which kind of blood-pressure monitor to add. The 4G option pushes the
 * serial-number bind form, and the Bluetooth option pushes BloodPressureScanFragment, each onto
 * the current screen.
 */
package com.zenvolix.xintai.module.device2.bioBp

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import com.zenvolix.xintai.tools.ActivityNavigator
import app.ui.binding.FragmentBioBpTypeBinding
import app.res.StringResIds

class BioBpTypeFragment : BaseBindingFragment<FragmentBioBpTypeBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBioBpTypeBinding {
        return FragmentBioBpTypeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        setTitle(StringResIds.add_blood_pressure_monitor)
    }

    override fun initListeners() {
        binding.bio4GDevice.setOnClickListener {
            ActivityNavigator.pushFragment(this, BioBpBindFragment::class.java)
        }
        binding.bioBleDevice.setOnClickListener {
            ActivityNavigator.pushFragment(this, BloodPressureScanFragment::class.java)
        }
    }
}
