/*
 * Keeps two static lookup tables for identifying products from device names, both filled when the
 * class loads. init() rebuilds the table from numeric product type to lists of name prefixes, then
 * calls initProductByName(), which rebuilds the table from name prefix to ProductInfo through
 * addProductInfoByName(). getProductInfoByDeviceName() matches a device name against the prefix
 * table, and getNameByType() reads the type table. Both maps are static HashMaps shared by every
 * caller. Calling init() again resets both maps and discards entries added since the last rebuild.
 */
package com.altania.tddeviceconfigmgr;

import android.text.TextUtils;

import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class DeviceInfoManager {
    /**
     * Maps an autoboxed product type id to a List of name prefixes. Most prefixes are stored
     * upper-cased with the ENGLISH locale, but the lists for types 23, 24 and 36 keep the case
     * they were written in.
     */
    public static Map mProductTypes = new HashMap(16);

    /**
     * Maps a name prefix, in the case it was registered with, to a ProductInfo holding its product
     * type and btType. Registering the same prefix again replaces the earlier entry.
     */
    public static Map mProductNames = new HashMap();

    static {
        // Runs once at class load, so both maps are populated before any static method here is
        // used.
        init();
    }

    /**
     * Get Product info by deviceName
     * @param deviceName device name
     * @return the matched product info
     */
    public static ProductInfo getProductInfoByDeviceName(String deviceName) {
        // Null and empty names return null before any matching is tried.
        if (TextUtils.isEmpty(deviceName)) {
            return null;
        }
        // Matches by prefix without regard to case, since both sides are upper-cased: "huawei band
        // 8-1A2" matches the key "HUAWEI Band 8". HashMap iteration order is unspecified, so if
        // two keys were both prefixes of one name, this code does not fix which ProductInfo is
        // returned.
        Iterator iterator = mProductNames.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ProductInfo> productInfo = (Map.Entry<String, ProductInfo>) iterator.next();
            // toUpperCase() uses the ENGLISH locale here, as in init(), so the result does not
            // depend on the default locale's special casing rules.
            if (deviceName.toUpperCase(Locale.ENGLISH).startsWith(productInfo.getKey().toUpperCase(Locale.ENGLISH))) {
                return productInfo.getValue();
            }
        }

        // This point is reached only when no key is a prefix. The guard keeps substring() below
        // from getting a negative end index, which would throw StringIndexOutOfBoundsException.
        if (deviceName.length() < 3) {
            TdLogUtil.e("DeviceInfoManager", "getProductInfo deviceName length less than 3");
            return null;
        }

        // Drops the last three characters and then looks up the rest as an exact, case-sensitive
        // key; for example, a 7-character name keeps its first 4 characters.
        String keyName = deviceName.substring(0, deviceName.length() - 3);
        if (mProductNames.containsKey(keyName)) {
            return (ProductInfo) mProductNames.get(keyName);
        }

        return null;
    }

    /**
     * Stores the prefix exactly as given. The case-insensitive match in
     * getProductInfoByDeviceName() upper-cases the prefix only while comparing, and logs each new
     * entry.
     */
    public static void addProductInfoByName(String productName, int productTypeId,
        int btType) {
        TdLogUtil.info("01", 1, "", new Object[]{"support DevInfo:" + productName + "###" + productTypeId + "###" + btType});
        ProductInfo productInfo = new ProductInfo();
        productInfo.setBtType(btType);
        productInfo.setProductType(productTypeId);
        mProductNames.put(productName, productInfo);
    }

    /**
     * get device name by type.
     *
     * @param type device type.
     * @return device name list.
     */
    public static List getNameByType(int type) {
        // Returns the stored list itself, not a copy, so a caller that changes it changes the
        // shared table. An unknown type gets a new empty list instead of null.
        if (mProductTypes.containsKey(type)) {
            return (List) mProductTypes.get(type);
        }
        return new ArrayList(0);
    }

    public static void init() {
        // Clearing first makes init() repeatable: each call rebuilds the type table from scratch
        // and then rebuilds the name table through initProductByName().
        mProductTypes.clear();
        List deviceList = new ArrayList();
        deviceList.add("HUAWEI GE".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI B3-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put( 7, deviceList);

        deviceList = new ArrayList();
        deviceList.add("metis".toUpperCase(Locale.ENGLISH));
        deviceList.add("honor watch S1".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI FIT".toUpperCase(Locale.ENGLISH));
        mProductTypes.put( 8, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI CM-R1P".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI AM-R1".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(11, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI band A2".toUpperCase(Locale.ENGLISH));
        deviceList.add("honor band A2".toUpperCase(Locale.ENGLISH));
        deviceList.add("AW61".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI Color Band A2".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(12, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI NYX".toUpperCase(Locale.ENGLISH));
        deviceList.add("HONOR NYX".toUpperCase(Locale.ENGLISH));
        deviceList.add("Honor Band 3-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(13, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI GRUS".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI B3 Lite-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(14, deviceList);

        deviceList = new ArrayList();
        deviceList.add("Huawei Band 2-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(15, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI JNS-".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI B5-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(16, deviceList);

        deviceList = new ArrayList();
        deviceList.add("crius-".toUpperCase(Locale.ENGLISH));
        deviceList.add("Honor Band 4-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(18, deviceList);

        deviceList = new ArrayList();
        deviceList.add("terra-".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI Band 3 Pro-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(19, deviceList);

        deviceList = new ArrayList();
        deviceList.add("talos-".toUpperCase(Locale.ENGLISH));
        deviceList.add("honor Watch-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(20, deviceList);

        deviceList = new ArrayList();
        deviceList.add("fortuna-".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI WATCH GT-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(21, deviceList);

        deviceList = new ArrayList();
        // Unlike the lists above, these entries are added without toUpperCase(), so they keep
        // their mixed case.
        deviceList.add("HUAWEI Band 3e-");
        mProductTypes.put(23, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HONOR AW70");
        deviceList.add("honor Band 4R-");
        mProductTypes.put(24, deviceList);

        deviceList = new ArrayList();
        deviceList.add("HUAWEI LTN-".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI DAN-".toUpperCase(Locale.ENGLISH));
        deviceList.add("HUAWEI WATCH GT 2-".toUpperCase(Locale.ENGLISH));
        mProductTypes.put(34, deviceList);

        deviceList = new ArrayList();
        deviceList.add("AW70B39HW");
        deviceList.add("HUAWEI Band 4e-");
        mProductTypes.put(36, deviceList);

        deviceList = new ArrayList();
        deviceList.add("AW70B39HN");
        mProductTypes.put(37, deviceList);

        // Also clears and refills mProductNames, so entries added through addProductInfoByName()
        // before this call are lost.
        initProductByName();
    }

    /**
     * Initialization some products by name.
     */
    public static void initProductByName() {
        // Clearing first means each call leaves only the entries below. The second argument is the
        // product type and the third is the btType. Several prefixes share one type; for example,
        // "HUAWEI WATCH GT4" and "HUAWEI WATCH GT 4" both map to 72 with btType 1.
        mProductNames.clear();

        addProductInfoByName("HUAWEI WATCH FIT 4", 100, 1);
        addProductInfoByName("HUAWEI WATCH H3540-", 102, 1);
        addProductInfoByName("HUAWEI WATCH D2-", 86, 1);
        addProductInfoByName("HUAWEI WATCH H9-D20", 87, 1);
        addProductInfoByName("HUAWEI WATCH H9D20", 87, 1);
        addProductInfoByName("HUAWEI WATCH FIT 3", 94, 1);
        addProductInfoByName("HUAWEI SOLO", 76, 1);
        addProductInfoByName("HUAWEI WATCH H3Y10-", 76, 1);
        addProductInfoByName("au Smart Watch", 76, 1);
        addProductInfoByName("HUAWEI WATCH GT4", 72, 1);
        addProductInfoByName("HUAWEI WATCH GT 4", 72, 1);
        addProductInfoByName("HUAWEI WATCH H5546", 93, 1);
        addProductInfoByName("HUAWEI WATCH 4", 85, 1);
        addProductInfoByName("HUAWEI WATCH H7546", 91, 1);
        addProductInfoByName("HUAWEI WATCH Buds", 80, 1);

        addProductInfoByName("HUAWEI Band 8", 71, 2);
        addProductInfoByName("HUAWEI Band HA580", 79, 2);
        addProductInfoByName("HUAWEI HAY10-", 79, 2);
        addProductInfoByName("HUAWEI Band BA-580", 79, 2);
        addProductInfoByName("CMB590659", 79, 2);
        addProductInfoByName("HUAWEI WATCH D-", 73, 2);
        addProductInfoByName("HUAWEI WATCH B9-D10", 81, 2);
        addProductInfoByName("CMB590422", 81, 2);

        addProductInfoByName("HUAWEI WATCH GT 3", 72, 1);
        addProductInfoByName("HUAWEI WATCH B5", 77, 1);
        addProductInfoByName("HUAWEI Band 7", 71, 2);
        addProductInfoByName("HUAWEI Band BA-570", 79, 2);
        addProductInfoByName("CMB590644", 71, 2);
        addProductInfoByName("CMB590423", 79, 2);

        addProductInfoByName("HUAWEI B7-", 88, 1);
        addProductInfoByName("HUAWEI Band 6-", 71, 2);

        addProductInfoByName("HUAWEI B6-", 58, 1);
        addProductInfoByName("HUAWEI WATCH 3-", 57, 1);
        addProductInfoByName("HUAWEI WATCH B7-536-", 78, 1);

        addProductInfoByName("HUAWEI WATCH GT 2-", 34, 1);
        addProductInfoByName("HUAWEI WATCH GT 2 Pro-", 34, 1);
        addProductInfoByName("HUAWEI Band 4 Pro-", 19, 2);
        addProductInfoByName("HUAWEI WATCH FIT-", 61, 2);
        addProductInfoByName("HUAWEI Band 4-", 45, 2);
        addProductInfoByName("HUAWEI Band 10", 101, 2);
        addProductInfoByName("HUAWEI Band HAY20-", 101, 2);

        addProductInfoByName("HUAWEI WATCH 5", 99, 1);
        addProductInfoByName("HUAWEI WATCH H7556", 91, 1);
        addProductInfoByName("HONOR Watch GS Pro-", 65, 1);
        addProductInfoByName("HONOR Watch ES-", 60, 2);
    }
}
