// Stand-in for the evmero band SDK: HRV helpers; the RR series a Lorenz plot draws (LorenzChartView).
package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HRVOriginData;

import java.util.ArrayList;
import java.util.List;

public class HrvScoreUtil {

    /**
     * The RR intervals of the records in order (the plot pairs each with the next); empty
     * intervals (0) are left out, and no records give an empty series.
     */
    public double[] getLorenData(List<HRVOriginData> list) {
        List<Integer> rr = new ArrayList<>();
        if (list != null) {
            for (HRVOriginData data : list) {
                if (data == null || data.getRrValue() == null) {
                    continue;
                }
                for (int value : data.getRrValue()) {
                    if (value > 0) {
                        rr.add(value);
                    }
                }
            }
        }
        double[] series = new double[rr.size()];
        for (int i = 0; i < series.length; i++) {
            series[i] = rr.get(i);
        }
        return series;
    }
}
