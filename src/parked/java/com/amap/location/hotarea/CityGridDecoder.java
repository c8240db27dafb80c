/*
 * Loads one city's grid from a four-line text file: a version, an area code, "columns,rows", and
 * Base64 bytes read as 4-byte grid ids. The result goes into a static field that later contains
 * calls check. Any rejected line or parse error makes load return false and leaves the previous
 * grid in place.
 */
package com.amap.location.hotarea;

import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.Base64;
import com.amap.location.support.util.FileUtils;
import com.amap.location.support.util.TextUtils;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CityGridDecoder {
    private static CityGrid grid;

    public static boolean load(File bytesFile) {
        try {
            List<String> lines = FileUtils.readLines(bytesFile);
            // Files with fewer than four lines are rejected, and any lines after the fourth are
            // ignored.
            if (lines.size() < 4) {
                return false;
            }

            int version = Integer.parseInt(lines.get(0));
            String adCode = lines.get(1);
            String size = lines.get(2);
            String idsBytes64 = lines.get(3);

            if (version <= 0 || TextUtils.isEmpty(adCode) || TextUtils.isEmpty(size)
                    || TextUtils.isEmpty(idsBytes64)) {
                return false;
            }

            // The size line must be exactly two comma-separated integers, e.g. "120,80" gives 120
            // columns and 80 rows. A non-numeric part throws and is caught below.
            String[] widthHeight = size.split(",");

            if (widthHeight.length != 2) {
                return false;
            }

            int columns = Integer.parseInt(widthHeight[0]);
            int rows = Integer.parseInt(widthHeight[1]);

            Set<Integer> gridIds = decodeIdSet(idsBytes64);

            if (gridIds.size() == 0) {
                return false;
            }

            // The grid is replaced only here, so a failed load keeps whatever was loaded before.
            grid = new CityGrid(adCode, version, columns, rows, gridIds);
            return true;
        } catch (Exception e) {
            ALLog.e("CityGridDataDecode", e);
        }
        return false;
    }

    public static boolean isLoaded() {
        return grid != null;
    }

    public static boolean contains(String adCode, double lon, double lat) {
        if (grid == null) {
            return false;
        }

        // A grid for a different area code answers false whatever the coordinates are.
        if (!grid.getAdCode().equals(adCode)) {
            return false;
        }
        return grid.contains(lon, lat);
    }

    private static Set<Integer> decodeIdSet(String idsBase64) {
        byte[] bytes = Base64.decode(idsBase64, Base64.DEFAULT);
        // Trailing bytes that do not fill a whole int are dropped, e.g. 10 bytes give 2 ids.
        // Duplicate ids collapse in the set.
        int size = bytes.length / 4;
        Set<Integer> gridIds = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            gridIds.add(ByteUtils.readInt(bytes, i * 4));
        }
        return gridIds;
    }
}
