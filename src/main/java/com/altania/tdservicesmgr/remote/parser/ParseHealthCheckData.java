/*
 * Turns a hex-encoded TLV string into a HealthCheckInfo in two stages. parseHealthCheckSummaryData
 * walks the flat TLV list and groups consecutive tags into CommonDictFileSummaryData records
 * holding a key, a value type and a hex value. Each record is collected once its value tag
 * arrives. getHealthCheckTlvInfo then reads those records in order and routes each key to one
 * HealthCheckInfo setter, decoding the hex value as a string for one key and as an int for every
 * other handled key. A TLVException during the walk makes the whole parse return null instead of a
 * partial result.
 */
package com.altania.tdservicesmgr.remote.parser;

import com.altania.datatype.CommonDictFileSummaryData;
import com.altania.datatype.HealthCheckInfo;
import com.altania.tdcommonmodel.HEXUtils;
import com.altania.tdcommonmodel.datatypes.DeviceInfo;
import com.altania.tdcommonmodel.datatypes.TLV;
import com.altania.tdcommonmodel.datatypes.TLVException;
import com.altania.tdcommonmodel.datatypes.TLVUtils;
import com.altania.tdcommonmodel.utils.CommonUtil;
import com.altania.tdlogsmodel.TdLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract and holding only static members, so it is used through the class name and not
 * instantiated.
 */
public abstract class ParseHealthCheckData {
    // 标签
    private static final String TAG = "ParseHealthCheckData";
    public static final Object lockObject = new Object();


    /**
     * Builds a fresh HealthCheckInfo from key/value records. Fields whose key never appears keep
     * whatever default HealthCheckInfo gives them, so an empty list yields an untouched object. A
     * null list throws NullPointerException at the loop.
     */
    public static HealthCheckInfo getHealthCheckTlvInfo(List<CommonDictFileSummaryData> list){
        HealthCheckInfo info = new HealthCheckInfo();
        // Records are applied in list order, so when a key repeats, the later record's value
        // overwrites the earlier one through the same setter.
        for(CommonDictFileSummaryData data : list){
            int key = data.getKey();
            // The value is still hex text here; each case decides how to decode it.
            String v = data.getValue();
            // Keys are exact matches against fixed ids, and each handled id feeds exactly one
            // setter. Adding a field means adding a case with its id and the right decoder.
            switch(key){
                case 700017462:
                    // Only this key is decoded with hexToString; every other handled key goes
                    // through hexToInt, so a new text field must follow this case, not the int
                    // ones.
                    info.setJsonData(HEXUtils.hexToString(v));
                    break;
                case 700017390:
                     // Counts, flags, measurements and timestamps alike are stored as the int that
                     // hexToInt yields, with no scaling or unit conversion applied here.
                     info.setTotalNum(HEXUtils.hexToInt(v));
                    break;
                case 700017794:
                     info.setAbnormalNum(HEXUtils.hexToInt(v));
                    break;
                case 700017306:
                     info.setAltitude(HEXUtils.hexToInt(v));
                    break;
                case 700017918:
                     info.setAsAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017217:
                     info.setAsBloodOxygen(HEXUtils.hexToInt(v));
                    break;
                case 700017316:
                     info.setAsTimestamp(HEXUtils.hexToInt(v));
                    break;
                case 700017237:
                     info.setSystolicPressure(HEXUtils.hexToInt(v));
                    break;
                case 700017713:
                     info.setDiastolicPressure(HEXUtils.hexToInt(v));
                    break;
                case 700017921:
                     info.setPressureAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017288:
                     info.setBpheartRate(HEXUtils.hexToInt(v));
                    break;
                case 700017682:
                     info.setHeartAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017510:
                     info.setHeartRateAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017750:
                     info.setBloodOxygen(HEXUtils.hexToInt(v));
                    break;
                case 700017914:
                     info.setBloodOxygenAbnormalFlag(HEXUtils.hexToInt(v));
                    break;

                case 700017515:
                    info.setBgStartTimestamp(HEXUtils.hexToInt(v));
                    break;
                case 700017718:
                    info.setBgEndTimestamp(HEXUtils.hexToInt(v));
                    break;
                case 700017772:
                    info.setBgProgress(HEXUtils.hexToInt(v));
                    break;
                case 700017990:
                    info.setBgAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017627:
                    info.setBgRiskLevel(HEXUtils.hexToInt(v));
                    break;
                case 700017360:
                    info.setHeartType(HEXUtils.hexToInt(v));
                    break;

                case 700017823:
                	 info.setFattyLiverGrade(HEXUtils.hexToInt(v));
                	 break;
                case 700017719:
                	 info.setFattyLiverRisk(HEXUtils.hexToInt(v));
                	 break;

                case 700017196:
                	 info.setFattyLiverAbnormalFlag(HEXUtils.hexToInt(v));
                	 break;
                case 700017340:
                	 info.setBodyMassIndex(HEXUtils.hexToInt(v));
                	 break;
                case 700017165:
                     info.setFatPercentage(HEXUtils.hexToInt(v));
                	 break;
                case 700017941:
                     info.setFatPercentageTimestamp(HEXUtils.hexToInt(v));
                     break;
                case 700017328:
                     info.setWeight(HEXUtils.hexToInt(v));
                     break;
                case 700017622:
                     // Only this case logs the raw hex before decoding it.
                     TdLogUtil.d(TAG,"getHealthCheckTlvInfo : v="+v);
                    info.setWeightTimestamp(HEXUtils.hexToInt(v));
                     break;
                case 700017593:
                     info.setHeight(HEXUtils.hexToInt(v));
                     break;
                case 700017118:
                     info.setFattyLiverTimestamp(HEXUtils.hexToInt(v));
                     break;
                case 700017385:
                     info.setBloodPressureTimestamp(HEXUtils.hexToInt(v));
                     break;
                case 700017986:
                     info.setBloodPressureSource(HEXUtils.hexToInt(v));
                     break;
                case 700017149:
                     info.setBloodPressureAbnormalFlag(HEXUtils.hexToInt(v));
                     break;

                case 700017869:
                     info.setHeartResult(HEXUtils.hexToInt(v));
                    break;
                case 700017688:
                     info.setHeartFailReason(HEXUtils.hexToInt(v));
                    break;
                case 700017216:
                    info.setHeartEndTime(HEXUtils.hexToInt(v));
                    break;
                case 700017999:
                    info.setAverageHeartRate(HEXUtils.hexToInt(v));
                    break;
                case 700017863:
                    info.setPremCount(HEXUtils.hexToInt(v));
                    break;
                case 700017773:
                    info.setAtrialCount(HEXUtils.hexToInt(v));
                    break;
                case 700017723:
                    info.setArrhythmiaAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017115:
                     info.setArrhythmiaTotal(HEXUtils.hexToInt(v));
                     break;
                case  700017240:
                    info.setVascularResult(HEXUtils.hexToInt(v));
                    break;
                case 700017195:
                    info.setVascularFailReason(HEXUtils.hexToInt(v));
                    break;
                case 700017299:
                    info.setVascularHeartRate(HEXUtils.hexToInt(v));
                    break;
                case 700017745:
                    info.setVascularAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017534:
                    info.setVascularRisk(HEXUtils.hexToInt(v));
                    break;
                case 700017519:
                    info.setPulseWaveVelocity(HEXUtils.hexToInt(v));
                    break;
                case 700017020:
                    info.setVascularAge(HEXUtils.hexToInt(v));
                    break;
                case 700017963:
                    info.setVascularType(HEXUtils.hexToInt(v));
                    break;
                case  700017611:
                    info.setBreathResult(HEXUtils.hexToInt(v));
                    break;
                case 700017066:
                    info.setBreathFailReason(HEXUtils.hexToInt(v));
                    break;
                case 700017041:
                    info.setLungInfection(HEXUtils.hexToInt(v));
                    break;
                case 700017552:
                    info.setCopd(HEXUtils.hexToInt(v));
                    break;
                case 700017535:
                    info.setFev1Fvc(HEXUtils.hexToInt(v));
                    break;
                case 700017779:
                    info.setFvc(HEXUtils.hexToInt(v));
                    break;
                case 700017542:
                    info.setBodyTemperature(HEXUtils.hexToInt(v));
                    break;
                case 700017287:
                    info.setSkinTemperature(HEXUtils.hexToInt(v));
                    break;
                case 700017496:
                    info.setTemperatureAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017175:
                    info.setAfAtrialCount(HEXUtils.hexToInt(v));
                    break;
                case 700017186:
                    info.setAfPremCount(HEXUtils.hexToInt(v));
                    break;
                case 700017189:
                    info.setRuleCount(HEXUtils.hexToInt(v));
                    break;
                case 700017516:
                    info.setBreathAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017915:
                    info.setSleepApneaAbnormalFlag(HEXUtils.hexToInt(v));
                    break;
                case 700017509:
                    info.setSleepApneaGrade(HEXUtils.hexToInt(v));
                    break;
                case 700017040:
                    info.setSleepApnearFailReason(HEXUtils.hexToInt(v));
                    break;
                case 700017928:
                    info.setSleepApnearTimestamp(HEXUtils.hexToInt(v));
                    break;
                case 700017954:
                    info.setBreathType(HEXUtils.hexToInt(v));
                    break;
                case 700017618:
                    info.setGenerateTime(HEXUtils.hexToInt(v));
                    break;
                case 700017822:
                    info.setBreathStartTime(HEXUtils.hexToInt(v));
                    break;
                case 700017755:
                    info.setVascularStartTime(HEXUtils.hexToInt(v));
                    break;


                case 700017363:
                    info.setPressure(HEXUtils.hexToInt(v));
                    break;
                case 700017039:
                    info.setAltitudeSickness(HEXUtils.hexToInt(v));
                    break;

                // Keys with no case are ignored without error, so an unknown field cannot fail the
                // mapping.
                default:
                    break;

            }
        }
        // Returned even when no record matched, so this method never returns null.
        return info;
    }
    /**
     * @Description
     * 功能描述 ：解析健康检查汇总数据的TLV，返回HealthCheckInfo；解析失败返回null
     */
    public static HealthCheckInfo parseHealthCheckSummaryData(String value){
        // A new TLVUtils is created on each call, so no parser state is shared between calls.
        TLVUtils tlvUtils = new TLVUtils();
        DeviceInfo dvcInfo = null;
        try {
            // Parses the whole hex string into a flat TLV list up front. A TLVException thrown
            // anywhere in this block ends the parse with null; other exceptions are not caught
            // here.
            List<TLV> tlvList = tlvUtils.builderTlvListCommon(null, value).getTlvs();
            HealthCheckInfo info = null;
            // Completed records in arrival order; this order decides which value wins when a key
            // repeats.
            List<CommonDictFileSummaryData> in = new ArrayList<>();
            // The record currently being filled; tags 3, 4 and 5 write into whatever this last
            // pointed to.
            CommonDictFileSummaryData data = null;
            for (TLV tlv : tlvList) {
                // Tags arrive as strings and are converted to ints for the switch below.
                int tag = CommonUtil.parseIntByRadix(tlv.getTag());
                TdLogUtil.d(TAG,"handelGeneralMessage : t =" + tag + " ; v=" + tlv.getValue());
                // Each record is expected as a start tag followed by key, type and value tags. For
                // example, tags 2,3,4,5,2,3,5 yield two records, the second with no value type
                // set. Tags outside this set are skipped.
                switch (tag) {
                    case 130:
                    // Either start tag drops the reference to the previous record and begins a new
                    // one, so a record whose value tag never came is never added.
                    case 2:
                        data = new CommonDictFileSummaryData();
                        continue;
                    case 3:
                        // The key arrives as hex and is decoded to the int that
                        // getHealthCheckTlvInfo's cases match against.
                        data.setKey(HEXUtils.hexToInt(tlv.getValue()));
                        continue;
                    case 4:
                        data.setValueType(HEXUtils.hexToInt(tlv.getValue()));
                        continue;
                    case 5:
                        // The value stays hex text so getHealthCheckTlvInfo can pick the decoder
                        // per key.
                        data.setValue(tlv.getValue());
                        // Only the value tag commits the record to the list, so a record is
                        // collected at the moment its value is set.
                        in.add(data);
                        continue;
                    default:
                        continue;
                }

            }

            // Mapping runs once, after the whole TLV list has been grouped into records.
            info = getHealthCheckTlvInfo(in);
            return info;
        }catch (TLVException e) {
            // Callers must treat null as a failed parse; no partial HealthCheckInfo is returned.
            return null;
        }
    }
}
