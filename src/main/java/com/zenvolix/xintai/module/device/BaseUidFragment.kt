/*
 * Base for fragments on the device measurement settings layout for one user: initData and
 * initListeners call the loadSettings and bindListeners hooks, which subclasses override.
 */
package com.zenvolix.xintai.module.device

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.ui.binding.AbsDeviceMeasureSettingBinding
import com.zenvolix.xintai.mmkv.UserRepository

abstract class BaseUidFragment : BaseBindingFragment<AbsDeviceMeasureSettingBinding>() {

    val uid by lazy {
        // The "arg1" argument wins over the stored user's uid; it is resolved on first access and
        // is null when neither source gives a value.
        arguments?.getString("arg1") ?: UserRepository.getUser()?.uid
    }

    /** Reads the stored settings into the views; runs in initData. */
    protected open fun loadSettings() {
    }

    /** Wires the screen's click handlers; runs in initListeners. */
    protected open fun bindListeners() {
    }

    override fun initData() {
        loadSettings()
    }

    override fun initListeners() {
        bindListeners()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AbsDeviceMeasureSettingBinding {
        return AbsDeviceMeasureSettingBinding.inflate(inflater, container, false)
    }
}
