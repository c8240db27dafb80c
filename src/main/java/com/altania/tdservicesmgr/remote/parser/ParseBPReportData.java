/*
 * Turns a list of key/value summary entries into a Gson JsonObject of named report fields. Each
 * entry's value is a hex string. The single static method walks the list once in list order. For
 * each entry it switches on the integer key, decodes the value with the HEXUtils decoder chosen
 * for that key (int, double, long or string), and stores the result under a fixed property name.
 * Keys that match no case are skipped. Every call builds and returns its own result object, and
 * nothing in the parsing step touches shared state.
 */
package com.altania.tdservicesmgr.remote.parser;

import com.google.gson.JsonObject;
import com.altania.datatype.CommonDictFileSummaryData;
import com.altania.tdcommonmodel.HEXUtils;

import java.util.List;

/**
 * Marked abstract but holds only static members, so callers use it through the class name and it
 * cannot be instantiated directly.
 */
public abstract class ParseBPReportData {

    /**
     * One monitor object is created when the class loads. Because it is public, static and final,
     * every piece of code that synchronizes on it contends for the same lock across the whole JVM.
     * The parse method below never acquires it, so holding it is not required to call that method.
     */
    public static final Object lockObject = new Object();

    // Maps each dynamic BP summary dictionary key to its report field, decoding the hex value.
    public static JsonObject parseDynamicBpSummaryInfo(List fileSummaryDataList) {
        // Declared once outside the loop and overwritten on each iteration. The int type means the
        // switch below compares against plain int constants, so every case label must fit in the
        // int range.
        int dataID;
        // Starts empty and is filled only by matching cases. An empty list, or a list whose keys
        // all miss, returns an object with no properties rather than null.
        JsonObject result = new JsonObject();
        // The parameter is a raw List, cast unchecked here. An element of another type fails with
        // ClassCastException only when the loop reaches it. A null list, or a null element whose
        // getKey is called, fails with NullPointerException before any result is returned.
        for (CommonDictFileSummaryData data : (List<CommonDictFileSummaryData>) fileSummaryDataList) {
            dataID = data.getKey();
            // There is no default branch, so unknown keys are ignored without error. If the same
            // key appears twice, the later addProperty replaces the earlier value, because Gson's
            // JsonObject keeps one entry per name. For example, entries (700019061, a),
            // (700019061, b), (5, c) yield only avgSystolicBpAll decoded from b.
            switch (dataID) {
                case 700019005:
                    // Each case decodes one value and breaks at once; a missing break would fall
                    // through and also write the next case's property from the same hex value. Any
                    // exception thrown by a HEXUtils decoder on malformed input aborts the whole
                    // parse, discarding the fields already added.
                    result.addProperty("minSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019009:
                    result.addProperty("minSystolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019017:
                    result.addProperty("minDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019026:
                    // Decoded with hexToDouble rather than hexToInt, so the stored JSON number can
                    // carry a fractional part. The decoder choice is fixed per key, so changing a
                    // field's numeric type means changing the call in its case.
                    result.addProperty("dropDiastolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019041:
                    result.addProperty("avgDiastolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019042:
                    result.addProperty("minSystolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019050:
                    result.addProperty("stdDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019057:
                    result.addProperty("avgDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019061:
                    result.addProperty("avgSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019075:
                    result.addProperty("stdSystolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019090:
                    result.addProperty("midDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019160:
                    result.addProperty("midSystolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019171:
                    result.addProperty("coefSystolicBpWake", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019185:
                    result.addProperty("midDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019186:
                    result.addProperty("peakSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019196:
                    result.addProperty("coefDiastolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019203:
                    // Stored as the raw decoded integer; no range check or mapping to labels
                    // happens here, so any value the decoder returns passes straight into the
                    // JSON.
                    result.addProperty("planStatus", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019208:
                    result.addProperty("minDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019211:
                    result.addProperty("minHeartRateAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019214:
                    result.addProperty("avgSystolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019223:
                    result.addProperty("loadSystolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019228:
                    // Decoded into a boxed Long and passed to addProperty(String, Number), so
                    // values beyond the int range survive. The same long path is used by the four
                    // other time fields: sleepStartTime, planEndTime, planStartTime and
                    // sleepEndTime.
                    Long planActualTime = HEXUtils.hexToLong(data.getValue());
                    result.addProperty("planActualTime", planActualTime);
                    break;
                case 700019229:
                    result.addProperty("avgDiastolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019236:
                    result.addProperty("minDiastolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019237:
                    result.addProperty("loadSystolicBpSleep", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019265:
                    result.addProperty("coefHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019281:
                    result.addProperty("maxHeartRateAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019288:
                    result.addProperty("loadDiastolicBpWake", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019304:
                    result.addProperty("avgDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019321:
                    result.addProperty("stdSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019330:
                    result.addProperty("maxHeartRateWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019348:
                    // The only string-valued field. If hexToString returned null, Gson's
                    // addProperty(String, String) would store JsonNull under planID rather than
                    // skip the key.
                    String planID = HEXUtils.hexToString(data.getValue());
                    result.addProperty("planID", planID);
                    break;
                case 700019353:
                    result.addProperty("midHeartRateSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019354:
                    result.addProperty("dropSystolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019360:
                    // The count fields (cntAll, cntSleep, cntWake, cntWakeTwo and the validCnt
                    // variants) are stored as ints. They are not checked against each other, so a
                    // valid count larger than its total passes through unchanged.
                    result.addProperty("cntAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019378:
                    result.addProperty("cntSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019379:
                    result.addProperty("coefSystolicBpSleep", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019392:
                    Long sleepStartTime = HEXUtils.hexToLong(data.getValue());
                    // The sleep window bounds are written independently. The JSON can hold a start
                    // time without an end, or one later than the end, if the input supplies them
                    // that way.
                    result.addProperty("sleepStartTime", sleepStartTime);
                    break;
                case 700019398:
                    result.addProperty("maxDiastolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019401:
                    result.addProperty("coefSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019419:
                    result.addProperty("maxHeartRateSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019422:
                    result.addProperty("midHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019440:
                    result.addProperty("stdSystolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019448:
                    result.addProperty("avgHeartRateWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019449:
                    result.addProperty("cntWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019450:
                    result.addProperty("maxSystolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019458:
                    result.addProperty("coefDiastolicBpSleep", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019483:
                    result.addProperty("midSystolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019487:
                    Long planEndTime = HEXUtils.hexToLong(data.getValue());
                    // The plan end time and the plan start time below are separate keys, so their
                    // order in the input list does not matter; each lands under its own property.
                    result.addProperty("planEndTime", planEndTime);
                    break;
                case 700019506:
                    Long planStartTime = HEXUtils.hexToLong(data.getValue());
                    result.addProperty("planStartTime", planStartTime);
                    break;
                case 700019519:
                    Long sleepEndTime = HEXUtils.hexToLong(data.getValue());
                    result.addProperty("sleepEndTime", sleepEndTime);
                    break;
                case 700019528:
                    result.addProperty("coefSystolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019532:
                    result.addProperty("avgHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019542:
                    result.addProperty("stdHeartRateAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019543:
                    result.addProperty("maxSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019549:
                    result.addProperty("loadDiastolicBpSleep", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019578:
                    // The valid-count fields come from their own keys and are not derived from the
                    // cnt fields above. If a key is absent, its property is simply missing from
                    // the result rather than set to zero.
                    result.addProperty("validCntSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019599:
                    result.addProperty("maxDiastolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019600:
                    // Heart-rate coefficient fields for the All, Sleep and Wake periods are
                    // decoded as doubles, like the blood-pressure coefficients for those periods.
                    result.addProperty("coefHeartRateAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019605:
                    result.addProperty("loadDiastolicBpAll", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019630:
                    result.addProperty("loadSystolicBpWake", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019636:
                    result.addProperty("midSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019653:
                    result.addProperty("stdHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019658:
                    result.addProperty("coefHeartRateSleep", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019660:
                    result.addProperty("minHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019665:
                    result.addProperty("validCntWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019673:
                    result.addProperty("coefDiastolicBpWake", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019684:
                    result.addProperty("validCntAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019701:
                    result.addProperty("cntWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019702:
                    result.addProperty("avgHeartRateSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019708:
                    result.addProperty("stdHeartRateSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019713:
                    // Like planStatus, stored as a raw decoded int code, with no mapping or
                    // validation applied in this method.
                    result.addProperty("strapType", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019722:
                    result.addProperty("minSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019726:
                    result.addProperty("avgSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019741:
                    result.addProperty("coefHeartRateWake", HEXUtils.hexToDouble(data.getValue()));
                    break;
                case 700019742:
                    result.addProperty("minHeartRateSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019762:
                    result.addProperty("midDiastolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019781:
                    result.addProperty("avgHeartRateAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019791:
                    result.addProperty("stdDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019792:
                    result.addProperty("minHeartRateWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019805:
                    result.addProperty("stdDiastolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019806:
                    result.addProperty("coefDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019818:
                    result.addProperty("peakDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019822:
                    result.addProperty("maxDiastolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019823:
                    result.addProperty("avgSystolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019827:
                    result.addProperty("validCntWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019838:
                    result.addProperty("midHeartRateWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019840:
                    result.addProperty("maxSystolicBpWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019859:
                    result.addProperty("midHeartRateAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019889:
                    result.addProperty("stdHeartRateWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019898:
                    // The blood-pressure standard-deviation fields for each period are stored as
                    // ints, so any fractional part present in the source is whatever hexToInt
                    // yields.
                    result.addProperty("stdSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019913:
                    result.addProperty("minDiastolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019920:
                    result.addProperty("stdDiastolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019932:
                    result.addProperty("maxSystolicBpWake", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019949:
                    result.addProperty("midSystolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019957:
                    result.addProperty("maxDiastolicBpAll", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019974:
                    result.addProperty("maxHeartRateWakeTwo", HEXUtils.hexToInt(data.getValue()));
                    break;
                case 700019995:
                    result.addProperty("midDiastolicBpSleep", HEXUtils.hexToInt(data.getValue()));
                    // Last case of the switch. A new key is added by inserting another case with
                    // its own break and decoder call. Case order does not affect the result, since
                    // each key matches at most one label.
                    break;
            }
        }
        // Returns the newly built object, so the caller owns it and may modify it without
        // affecting later calls.
        return result;
    }
}
