// Stand-in for the evmero band SDK: a day's records summed up by half hours.
package com.evmero.protocol.model.datas;

import java.util.List;

public class OriginHalfHourData {
    private String date;
    private List<OriginData> halfHourRateDatas;
    private List<OriginData> halfHourBps;
    private List<OriginData> halfHourSportDatas;
    private int allStep;

    public OriginHalfHourData() {
    }

    /** A reader's half-hour lists: rates first, then its other two lists (OriginDataReader's breath and sleep), and a count. */
    public OriginHalfHourData(List<OriginData> rates, List<OriginData> second, List<OriginData> third, int count) {
        this.halfHourRateDatas = rates;
        this.halfHourBps = second;
        this.halfHourSportDatas = third;
        this.allStep = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<OriginData> getHalfHourRateDatas() {
        return halfHourRateDatas;
    }

    public void setHalfHourRateDatas(List<OriginData> halfHourRateDatas) {
        this.halfHourRateDatas = halfHourRateDatas;
    }

    public List<OriginData> getHalfHourBps() {
        return halfHourBps;
    }

    public void setHalfHourBps(List<OriginData> halfHourBps) {
        this.halfHourBps = halfHourBps;
    }

    public List<OriginData> getHalfHourSportDatas() {
        return halfHourSportDatas;
    }

    public void setHalfHourSportDatas(List<OriginData> halfHourSportDatas) {
        this.halfHourSportDatas = halfHourSportDatas;
    }

    public int getAllStep() {
        return allStep;
    }

    public void setAllStep(int allStep) {
        this.allStep = allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{" + "date=" + date + ", " + "halfHourRateDatas=" + halfHourRateDatas + ", " + "halfHourBps=" + halfHourBps + ", " + "halfHourSportDatas=" + halfHourSportDatas + ", " + "allStep=" + allStep + "}";
    }
}
