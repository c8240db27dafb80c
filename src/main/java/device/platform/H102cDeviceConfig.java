/*
 * A singleton description of one device model. Its product and alias come from DeviceModel.H102C,
 * alongside a fixed feature set and a device type of 8. Most behaviour is delegated to
 * DeviceSettingH5Page's default methods through explicit super calls. Only getPageTag and
 * getExtraActivity add their own logic.
 */
package device.platform;

import android.content.Context;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;
import com.zenvolix.xintai.commonDevice.DeviceSettingH5Page;
import com.zenvolix.xintai.entity.PlatformSupportDevice;
import com.zenvolix.xintai.mmkv.DeviceRepository;

import kotlin.coroutines.Continuation;

import kotlin.Pair;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class H102cDeviceConfig implements DeviceSettingH5Page, BaseDevice {

    public static final H102cDeviceConfig INSTANCE = new H102cDeviceConfig();

    public static final String PRODUCT = DeviceModel.H102C.getProduct();
    public static final String ALIAS = DeviceModel.H102C.getAlias();
    /**
     * Six features, held in a read-only Kotlin set.
     */
    public static final Set FEATURES = SetsKt.setOf(new DeviceFeature[]{DeviceFeature.TW, DeviceFeature.ECG,
            DeviceFeature.SLEEP, DeviceFeature.BP, DeviceFeature.SPO2, DeviceFeature.GPS});
    public static final int DEVICE_TYPE = 8;

    @Override
    public Class getPageClass() {
        // Interface-qualified super selects DeviceSettingH5Page's default method, not
        // BaseDevice's.
        return DeviceSettingH5Page.super.getPageClass();
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public String getProduct() {
        return PRODUCT;
    }

    @Override
    public Pair disconnect(Context context, String mac) {
        return DeviceSettingH5Page.super.disconnect(context, mac);
    }

    @Override
    public void enqueueSyncWork(boolean active) {
        DeviceSettingH5Page.super.enqueueSyncWork(active);
    }

    // Relative H5 route of the device detail page for the currently bound device.
    @Override
    public String getPageTag() {
        PlatformSupportDevice device = DeviceRepository.INSTANCE.getCachedDevice();
        // With no cached device, concatenation turns null into the text "null", so the route ends
        // in "imei=null".
        return "/#/pagesC/devices/H102C/detail?imei=" + (device != null ? device.getImei() : null);
    }

    @Override
    public Object connectDevice(Context context, String mac, Continuation continuation) {
        return DeviceSettingH5Page.super.connectDevice(context, mac, continuation);
    }

    @Override
    public void release() {
        DeviceSettingH5Page.super.release();
    }

    @Override
    public Class getExtraActivity() {
        // This model has no extra activity.
        return null;
    }
}
