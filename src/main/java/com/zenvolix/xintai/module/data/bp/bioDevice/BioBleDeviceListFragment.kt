/*
 * Lists nearby Bluetooth blood pressure monitors and connects to the one the user picks. doExtra
 * asks for permissions through showPermissionGuide, then startScan checks Bluetooth and runs the
 * host activity's bleClient search with searchResponse, which filters found devices into the
 * adapter and switches the search header between scanning and finished. Tapping a row's connect
 * button connects by MAC address; on success the scan stops, the host's selectDevice and
 * bleMacStatusMap are set, and BioBpMeasureFragment takes over. adapter and searchResponse are
 * lateinit and assigned in initialize, so initialize must run before bindEvent or doExtra use
 * them.
 */
package com.zenvolix.xintai.module.data.bp.bioDevice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.addPaddingItemDecoration
import com.zenvolix.xintai.tools.checkBluetooth
import com.zenvolix.xintai.tools.showPermissionGuide
import com.google.android.material.button.MaterialButton
import com.inuker.bluetooth.library.search.SearchResult
import com.inuker.bluetooth.library.search.response.SearchResponse
import com.jstudio.jkit.ToastKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.gone
import com.jstudio.jkit.visible

class BioBleDeviceListFragment : CommonFragment() {

    companion object {
        /**
         * Matched as a substring of each found device's name, so any name containing it is listed
         * and all others are dropped.
         */
        private const val BIO_BP_DEVICE_TAG = "Bioland-BPM"

        /**
         * onConnectClick gets the row position captured in fillContent, and the fragment turns it
         * back into a SearchResult with getItem.
         */
        class BioSearchResultAdapter(context: Context) : ListAdapter<SearchResult>(context, null) {
            var onConnectClick: ((Int) -> Unit)? = null

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: SearchResult) {
                holder.containerView.findViewById<TextView>(R.id.bioDeviceName).text = entity.name
                // Each bind replaces the button's listener, so a recycled row reports the position
                // of its latest bind.
                holder.containerView.findViewById<MaterialButton>(R.id.connectBioDevice).setOnClickListener {
                    onConnectClick?.invoke(position)
                }
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_bio_bp_device

        }
    }

    private lateinit var adapter: BioSearchResultAdapter
    private lateinit var searchResponse: SearchResponse
    /**
     * Resolved on first use; the cast throws if the fragment sits in any activity other than
     * BioBleBpDeviceActivity.
     */
    private val aty: BioBleBpDeviceActivity
            by lazy { supportActivity as BioBleBpDeviceActivity }
    /**
     * A RESULT_OK result reruns doExtra, which checks permissions again before scanning; any other
     * result only shows a toast, and no scan starts.
     */
    private val turnOnBleResult = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            doExtra()
        } else {
            ToastKit.show(R.string.unable_to_connect_without_bt)
        }
    }

    override fun initialize() {
        adapter = BioSearchResultAdapter(aty)
        requireView().findViewById<RecyclerView>(R.id.bioDeviceRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.bioDeviceRecyclerView).addPaddingItemDecoration()

        // Cleared so the host has no selected device until a connect in this fragment succeeds.
        aty.selectDevice = null
        searchResponse = object : SearchResponse {
            override fun onSearchStarted() {
                requireView().findViewById<TextView>(R.id.searchTitle).setText(R.string.searching_blood_pressure_monitor)
                requireView().findViewById<TextView>(R.id.searchSubTitle).visible()
                requireView().findViewById<ProgressBar>(R.id.bioSearchProgress).visible()
                // Disabled during a scan; both the stopped and the canceled callback enable it
                // again.
                requireView().findViewById<MaterialButton>(R.id.scanAgain).isEnabled = false
            }

            override fun onDeviceFounded(p0: SearchResult?) {
                if (p0 == null) return
                // only list Bioland blood pressure monitors, each once
                if (!p0.name.contains(BIO_BP_DEVICE_TAG)) return
                // When the adapter's collection is null this check is false, so the result is
                // still added.
                if (adapter.collection?.contains(p0) == true) return
                adapter.addData(p0)
            }

            override fun onSearchStopped() {
                requireView().findViewById<TextView>(R.id.searchTitle).setText(R.string.scan_finish)
                requireView().findViewById<TextView>(R.id.searchSubTitle).gone()
                requireView().findViewById<ProgressBar>(R.id.bioSearchProgress).gone()
                requireView().findViewById<MaterialButton>(R.id.scanAgain).isEnabled = true
            }

            override fun onSearchCanceled() {
                requireView().findViewById<TextView>(R.id.searchTitle).setText(R.string.scan_finish)
                requireView().findViewById<TextView>(R.id.searchSubTitle).gone()
                requireView().findViewById<ProgressBar>(R.id.bioSearchProgress).gone()
                requireView().findViewById<MaterialButton>(R.id.scanAgain).isEnabled = true
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { aty.onBackPressedSupport() }
        // Shows a progress dialog for the connect attempt, and the callback always dismisses it,
        // whatever the result code.
        adapter.onConnectClick = {
            val mac = adapter.getItem(it).address
            showProgressDialog(R.string.connecting)
            aty.bleClient.connect(mac, aty.connectOption) { code, _ ->
                dismissProgressDialog()
                // Only code 0 counts as success; any other code shows a toast and leaves the list
                // and any running scan as they are.
                if (code == 0) {
                    // Stops the scan so no further search callbacks arrive once this fragment has
                    // been replaced.
                    aty.bleClient.stopSearch()
                    aty.selectDevice = adapter.getItem(it)
                    // Records this MAC address as connected in the host's map, which is keyed by
                    // address.
                    aty.bleMacStatusMap[mac] = true
                    startWithPop(BioBpMeasureFragment())
                } else {
                    ToastKit.show(R.string.connect_failed)
                }
            }
        }
        // Rescanning goes through doExtra, so permissions and Bluetooth are checked again each
        // time.
        requireView().findViewById<MaterialButton>(R.id.scanAgain).setOnClickListener { doExtra() }
        requireView().findViewById<MaterialButton>(R.id.getHelpTips).setOnClickListener {
            ShowWebActivity.loadUrl(supportActivity, "https://news.example/news/detail.html?articleDuid=7bedf0119eee4b23a6b664c93ed380e5")
        }
    }

    /**
     * Below Android S only fine location is requested; from S on, the Bluetooth scan and connect
     * permissions are added. Granting starts the scan, and both other outcomes finish the host
     * activity.
     */
    override fun doExtra() {
        val permission = arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission.add(Manifest.permission.ACCESS_FINE_LOCATION)
            permission.add(Manifest.permission.BLUETOOTH_SCAN)
            permission.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        showPermissionGuide(
            R.string.bluetooth_permission_hint,
            permission,
            { startScan() },
            { supportActivity.finish() }) { _, _ -> supportActivity.finish() }
    }

    private fun startScan() {
        // The search starts only when checkBluetooth returns true; turnOnBleResult is passed along
        // so that a later Bluetooth result can restart the flow through doExtra.
        if (checkBluetooth(aty, turnOnBleResult)) {
            aty.bleClient.search(aty.searchRequest, searchResponse)
        }
    }

    override fun setViewLayout(): Int = R.layout.fragment_bio_device_list
}
