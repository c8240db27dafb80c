/*
 * Describes one device model as a singleton BaseDevice: the product and alias strings are read
 * once from the XIN_TAI model constant into static fields, and the getters return them. FEATURES
 * holds six capabilities as a Kotlin set, and getExtraActivity returns null.
 */
package device.config;

import com.zenvolix.xintai.commonDevice.BaseDevice;
import com.zenvolix.xintai.commonDevice.DeviceFeature;
import com.zenvolix.xintai.commonDevice.DeviceModel;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class DeviceConfig implements BaseDevice {

    /**
     * INSTANCE is created before PRODUCT and ALIAS are assigned, but the getters read the static
     * fields at call time, so they see the finished values.
     */
    public static final DeviceConfig INSTANCE = new DeviceConfig();

    public static final String PRODUCT = DeviceModel.XIN_TAI.getProduct();

    public static final String ALIAS = DeviceModel.XIN_TAI.getAlias();

    public static final Set<DeviceFeature> FEATURES = SetsKt.setOf(new DeviceFeature[]{
                    DeviceFeature.TW,
                    DeviceFeature.ECG,
                    DeviceFeature.SLEEP,
                    DeviceFeature.BP,
                    DeviceFeature.SPO2,
                    DeviceFeature.GPS
            });

    @Override
    public String getProduct() {
        return PRODUCT;
    }

    @Override
    public String getAlias() {
        return ALIAS;
    }

    @Override
    public Class getExtraActivity() {
        return null;
    }
}
