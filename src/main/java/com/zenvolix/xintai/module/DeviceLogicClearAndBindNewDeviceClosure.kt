/*
 * Picks, from the concrete product type given at construction, which series-specific unbind or
 * disconnect routine to run, then asks the add-device screen to start manual binding from the
 * fragment's hosting activity. It is a suspending function value that takes a coroutine scope, so
 * it runs only when invoked inside a coroutine. Several product types share one network service,
 * and the Hw type splits again on a model check.
 */
package com.zenvolix.xintai.module

import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.entity.ProductType
import com.zenvolix.xintai.module.connect.AddNewDeviceActivity
import com.zenvolix.xintai.module.connect.atSeries.AtSeriesNetWorkService
import com.zenvolix.xintai.module.connect.fSeries.FSeriesNetworkService
import com.zenvolix.xintai.module.connect.h102cSeries.H102CSeriesNetworkService
import com.zenvolix.xintai.module.connect.hwH7556series.H7556SeriesNetworkService
import com.zenvolix.xintai.module.connect.iw36Series.IW36SeriesNetWorkService
import com.zenvolix.xintai.module.connect.jiaiFSeries.JiAiFSeriesNetworkService
import com.zenvolix.xintai.module.connect.kSeries.KSeriesNetworkService
import com.zenvolix.xintai.module.connect.kbSeries.KbSeriesNetworkService
import com.zenvolix.xintai.module.connect.m3Series.M3SeriesNetWorkService
import com.zenvolix.xintai.module.connect.mf15Series.MF15SeriesNetworkService
import com.zenvolix.xintai.module.connect.n126Series.N126SeriesNetWorkService
import com.zenvolix.xintai.module.connect.twSeries.TwSeriesNetworkService
import com.zenvolix.xintai.module.connect.vPSeries.VpSeriesNetworkService
import com.zenvolix.xintai.module.connect.wSeries.WSeriesNetworkService
import com.zenvolix.xintai.module.connect.yakSeries.YakSeriesBleService
import com.zenvolix.xintai.module.connect.zxSeries.ZxSeriesNetworkService
import com.zenvolix.xintai.module.connect.unbindGSeries
import com.zenvolix.xintai.module.connect.unbindSSeries
import com.zenvolix.xintai.module.connect.unbindASeries
import com.zenvolix.xintai.module.connect.unbindHwSeries
import com.zenvolix.xintai.module.connect.unbindRingSeries
import com.zenvolix.xintai.module.connect.unbindCwRingSeries
import com.zenvolix.xintai.module.connect.unbindTemp10Series
import com.zenvolix.xintai.module.connect.unbindVeeSeries
import kotlinx.coroutines.CoroutineScope

// Unbinds the previous device by its product type, then opens manual binding of a new one.
internal class DeviceLogicClearAndBindNewDeviceClosure(
    private val unbindType: ProductType,
    private val commonFragment: CommonFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs one branch of the match below, or none, and then the bind step; if the chosen unbind
     * call throws, the bind step is never reached.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Matches on the runtime subtype with is checks, so the first matching branch wins and any
        // type matched by no branch falls into the empty else, skipping unbind.
        when (unbindType) {
            is ProductType.GSeries -> {
                // Top-level helpers unbind the G, S, A, Hw, Ring, Cw, Temp10 and Vee types, while
                // the other types go through a series network service object.
                unbindGSeries()
            }
            is ProductType.SSeries -> {
                unbindSSeries()
            }
            is ProductType.ASeries -> {
                unbindASeries()
            }
            is ProductType.FSeries -> {
                FSeriesNetworkService.disconnectDevice()
            }
            is ProductType.KSeries -> {
                KSeriesNetworkService.disconnectDevice()
            }
            is ProductType.JiAifSeries -> {
                JiAiFSeriesNetworkService.disconnectDevice()
            }
            is ProductType.S6Series -> {
                // The S6 type is handled by the Zx series service.
                ZxSeriesNetworkService.disconnectDevice()
            }
            is ProductType.TwSeries -> {
                TwSeriesNetworkService.disconnectDevice()
            }
            is ProductType.Vc60Series -> {
                // Vc60 and Vp21 both disconnect through the same Vp series service, and the GT3s
                // type below reuses the Tw series service.
                VpSeriesNetworkService.disconnectDevice()
            }
            is ProductType.Vp21Series -> {
                VpSeriesNetworkService.disconnectDevice()
            }

            is ProductType.GT3sSeries -> TwSeriesNetworkService.disconnectDevice()
            is ProductType.HwSeries -> {
                // When DeviceLogic reports an H7556 model, the H7556 service disconnects it;
                // otherwise the generic Hw unbind helper runs.
                if (DeviceLogic.isHwH7556()) {
                    H7556SeriesNetworkService.disconnectDevice()
                } else {
                    unbindHwSeries()
                }
            }
            is ProductType.WSeries -> {
                WSeriesNetworkService.disconnectDevice()
            }
            is ProductType.YAKSeries -> {
                // Of all the types here, only YAK disconnects through a BLE service, and it calls
                // disconnectDeviceService rather than disconnectDevice.
                YakSeriesBleService.disconnectDeviceService()
            }
            is ProductType.M3Series -> {
                M3SeriesNetWorkService.disconnectDevice()
            }
            is ProductType.N126Series -> {
                N126SeriesNetWorkService.disconnectDevice()
            }
            is ProductType.IW36Series -> {
                IW36SeriesNetWorkService.disconnectDevice()
            }
            is ProductType.KBSeries -> {
                KbSeriesNetworkService.disconnectDevice()
            }
            is ProductType.ATSeries -> {
                AtSeriesNetWorkService.disconnectDevice()
            }
            is ProductType.RingSeries -> {
                unbindRingSeries()
            }
            is ProductType.CwSeries -> {
                unbindCwRingSeries()
            }
            is ProductType.Temp10 -> {
                unbindTemp10Series()
            }
            is ProductType.VeeSeries -> {
                unbindVeeSeries()
            }
            is ProductType.H102CSeries -> {
                H102CSeriesNetworkService.disconnectDevice()
            }
            is ProductType.MF15 -> {
                MF15SeriesNetworkService.disconnectDevice()
            }
            else -> {

            }
        }
        // Reached for every product type, including those in the empty else branch, so manual
        // binding opens even when nothing was unbound.
        AddNewDeviceActivity.bindNewDeviceManually(commonFragment.supportActivity)
    }
}
