package bind

import android.view.LayoutInflater
import android.view.ViewGroup
import app.support.BaseBindingFragment
import app.ui.binding.AddDeviceByImeiBinding

/**
 * Base of the screens that bind a device by its typed IMEI / serial number: the next-step button
 * hands the entered text to bindDevice.
 */
abstract class ImeiBindFragment : BaseBindingFragment<AddDeviceByImeiBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AddDeviceByImeiBinding =
        AddDeviceByImeiBinding.inflate(inflater, container, false)

    /** Binds the device with the entered serial; sn is null or empty when nothing was typed. */
    abstract fun bindDevice(sn: String?)

    override fun initListeners() {
        binding.nextStep.setOnClickListener {
            bindDevice(binding.imeiText.text?.toString())
        }
    }
}
