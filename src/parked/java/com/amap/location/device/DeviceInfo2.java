/*
 * Supplies device and app identity values through IDeviceInfo. Brand, model and manufacturer come
 * straight from android.os.Build, with null turned into an empty string, while the MAC, IMSI,
 * serial number and diu getters return fixed empty or zero values. The adiu, adcode, oaid and tid
 * values are kept in one lazily created key-value store named sp_common. They are encoded with
 * SecurityUtils on write and decoded on read. A failed read yields an empty string and a failed
 * write is ignored. Options decides whether tid can be read back.
 */
package com.amap.location.device;

import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.storage.KeyValueStorer;
import com.amap.location.support.util.SecurityUtils;
import com.amap.location.support.util.TextUtils;

public class DeviceInfo2 implements IDeviceInfo {
    /**
     * Static, so every instance shares one store; getStorer creates it on first use rather than
     * when the class loads.
     */
    private static KeyValueStorer storer;

    private Options config;

    public DeviceInfo2(Options options) {
        // A null argument falls back to default Options, where enabled is true, so getTid reads
        // the stored value.
        config = options == null ? new Options() : options;
    }

    @Override
    public String getBrand() {
        String brand = Build.BRAND;
        return brand == null ? "" : brand;
    }

    @Override
    public String getDeviceMacString() {
        return "";
    }

    @Override
    public long getDeviceMacLong() {
        return 0;
    }

    @Override
    public String getDeviceMode() {
        String model = Build.MODEL;
        return model == null ? "" : model;
    }

    @Override
    public String getImsi() {
        return "";
    }

    @Override
    public String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer;
    }

    @Override
    public String getSerialNum() {
        return "";
    }

    @Override
    public int getSystemVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public String getSystemVersionString() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String[] getAppInfo() {
        return AppInfoProvider.getAppInfo();
    }

    @Override
    public void setDiu(String value) {
    }

    @Override
    public String getDiu() {
        return "";
    }

    private static KeyValueStorer getStorer() {
        if (storer == null) {
            storer = AmapContext.getKeyValueStorerManager().create("sp_common");
        }
        return storer;
    }

    @Override
    public String getAdiu() {
        try {
            // The stored text is passed through SecurityUtils.decode; if reading or decoding
            // throws, the caller gets an empty string instead of an exception.
            return SecurityUtils.decode(getStorer().getString("adiu", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setAdiu(String value) {
        // Empty or null values are skipped, so this setter cannot clear a stored adiu and the
        // previous value stays in place.
        if (!TextUtils.isEmpty(value)) {
            try {
                getStorer().putString("adiu", SecurityUtils.encode(value));
                // save persists the change after putString; every setter below uses the same
                // put-then-save pair.
                getStorer().save();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    @Override
    @Deprecated
    public String getAdCode() {
        try {
            return SecurityUtils.decode(getStorer().getString("adcode", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    @Deprecated
    public void setAdCode(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                getStorer().putString("adcode", SecurityUtils.encode(value));
                getStorer().save();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    @Override
    public String getOaid() {
        try {
            return SecurityUtils.decode(getStorer().getString("oaid", null));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void setOaid(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                getStorer().putString("oaid", SecurityUtils.encode(value));
                getStorer().save();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    @Override
    public String getTid() {
        // When Options.enabled is false, the stored tid is ignored and an empty string is
        // returned, even though setTid still writes it.
        if (config.enabled) {
            try {
                return SecurityUtils.decode(getStorer().getString("tid", null));
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    @Override
    public void setTid(String value) {
        if (!TextUtils.isEmpty(value)) {
            try {
                getStorer().putString("tid", SecurityUtils.encode(value));
                getStorer().save();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    public static class Options {
        public boolean enabled = true;
        public boolean fallback = false;
    }

    @Override
    public String getPackageName() {
        try {
            return AppContextProvider.getContext().getPackageName();
        } catch (Exception e) {
            return "";
        }
    }
}
