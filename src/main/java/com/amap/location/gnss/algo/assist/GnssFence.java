/*
 * Parses a GNSS rectangle fence from a Base64 string and holds its name, type, two tuning
 * parameters and an enabled flag on top of the lat/lon bounds kept by RectangleFence.
 */
package com.amap.location.gnss.algo.assist;

import com.amap.location.support.fence.RectangleFence;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.TextUtils;

/**
 * GNSS 矩形围栏配置
 */
public class GnssFence extends RectangleFence {

    public String name;

    public int fenceType;

    public String md5Id = "";

    public double[] params;

    public boolean enabled;

    private GnssFence(String name, int fenceType, double latitudeMin, double longitudeMin, double latitudeMax,
                     double longitudeMax, double[] params,int enabledInt) {

        super(latitudeMin, longitudeMin, latitudeMax, longitudeMax);
        this.name = name;
        this.fenceType = fenceType;
        this.params = params;
        // Only the exact value 1 enables the fence; 0, 2 or any other number leaves it disabled.
        this.enabled = enabledInt == 1;
    }

    /**
     * Returns null for empty input, for fewer than eight comma fields, or for any decode or number
     * error. The string bounds run latMin, latMax, lonMin, lonMax, which differs from the
     * constructor's argument order.
     */
    public static GnssFence fromString(String fenceStr) {
        if (TextUtils.isEmpty(fenceStr)) {
            return null;
        }
        try {
            //base64
            byte[] bytes = Base64.decode(fenceStr, Base64.NO_WRAP);
            String decodedFence = new String(bytes);
            // 名字,类型,四个边界值,两个参数,可选的启用标记
            String[] values = decodedFence.split(",");
            if (values.length >= 8) {
                String name = values[0].trim();
                int fenceType = Integer.parseInt(values[1].trim());
                double latitudeMin = Double.parseDouble(values[2].trim());
                double latitudeMax = Double.parseDouble(values[3].trim());
                double longitudeMin = Double.parseDouble(values[4].trim());
                double longitudeMax = Double.parseDouble(values[5].trim());
                double[] params = new double[]{-0.75, 30.0};
                params[0] = Double.parseDouble(values[6].trim());
                params[1] = Double.parseDouble(values[7].trim());
                // The ninth field is optional. For example, "a,1,30,31,120,121,-0.5,20" has eight
                // fields, so params are {-0.5, 20} and the fence is disabled.
                int enabledInt = values.length >= 9?Integer.parseInt(values[8].trim()):0;
                return new GnssFence(name, fenceType, latitudeMin, longitudeMin, latitudeMax, longitudeMax, params,enabledInt);
            }
        } catch (Exception e) {
            // Any exception is logged here, and control falls through to return null.
            ALLog.e("gnssalgo", "getLocationFenceFromString" + e.toString());
        }
        return null;
    }

}
