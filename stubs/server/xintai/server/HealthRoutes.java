// Stand-in for the app's HTTP server, part two: health figures graded and summed from what each user uploaded (blood sugar, blood fats, PPG and HRV, sport, reports, health documents, home cards).
package xintai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static xintai.server.AppServer.copies;
import static xintai.server.AppServer.formatTime;
import static xintai.server.AppServer.num;
import static xintai.server.AppServer.page;
import static xintai.server.AppServer.required;
import static xintai.server.AppServer.str;

final class HealthRoutes {
    private final AppServer s;

    HealthRoutes(AppServer server) {
        s = server;
    }

    private void on(String path, AppServer.Route route) {
        s.routes.put(path, route);
    }

    // ---------------------------------------------------------------- grading

    /** EnumBPRaging codes 10001..10007 from systolic (value1) and diastolic (value2). */
    static int bpGrade(double sbp, double dbp) {
        if (sbp < 90 || dbp < 60) return 10001;
        if (sbp >= 180 || dbp >= 110) return 10007;
        if (sbp >= 160 || dbp >= 100) return 10006;
        if (sbp >= 140 || dbp >= 90) return 10005;
        if (sbp >= 130 || dbp >= 85) return 10004;
        if (sbp >= 120 || dbp >= 80) return 10003;
        return 10002;
    }

    /** EnumBSRaging codes for a glucose value in mmol/L; low below 4.4, normal to the entry screen's 6.1 fasting (period 1), 7.8 after a meal (2), else 10.0. */
    static int bsGrade(double ghb, int period) {
        boolean after = period == 2;
        if (ghb < 4.4) return 50001;
        if (ghb <= (after ? 7.8 : period == 1 ? 6.1 : 10.0)) return 50002;
        if (ghb < (after ? 11.1 : 7.0)) return 50003;
        if (ghb < (after ? 16.7 : 11.1)) return 51004;
        return 51005;
    }

    /**
     * EnumBSRaging codes (low, normal, high) for uric acid in µmol/L or, for ketone, mmol/L by the
     * entry screen's normal ranges: uric acid 180-420 for men (sex 1), 120-360 for women; ketone
     * 0.03-0.5.
     */
    static int uaUcGrade(boolean ketone, double value, int sex) {
        double low = ketone ? 0.03 : sex == 0 ? 120 : 180, high = ketone ? 0.5 : sex == 0 ? 360 : 420;
        return value < low ? 50001 : value > high ? 50003 : 50002;
    }

    /** Blood lipids by their LDL cholesterol in mmol/L: 0 normal under 3.4, 1 borderline to 4.1, 2 high to 4.9, 3 very high. */
    static int bfGrade(double ldl) {
        return ldl < 3.4 ? 0 : ldl < 4.1 ? 1 : ldl < 4.9 ? 2 : 3;
    }

    /** VO2max in ml/kg/min from which each better level starts, for women then men in their 20s to their 70s (the app's reference bands). */
    private static final double[][] VO2_BANDS = {
            {36.1, 39.4, 43.8, 49.5}, {34.4, 37.7, 42.1, 47.3}, {33.0, 36.2, 39.6, 45.2}, {30.1, 32.9, 36.6, 41.0}, {27.5, 29.9, 32.9, 37.7}, {25.9, 28.0, 30.8, 36.6},
            {41.7, 45.3, 51.0, 55.3}, {40.5, 43.9, 48.2, 53.9}, {38.5, 42.3, 46.3, 52.1}, {35.6, 39.1, 43.3, 48.8}, {32.3, 35.4, 39.4, 45.6}, {29.4, 32.2, 36.6, 42.0}};

    /** A VO2max value's level (VO2MaxItem.status): 1 excellent to 5 poor, by the bands of the user's sex (0 a woman) and age. */
    static int vo2Status(double vo2, int sex, int age) {
        int status = 5;
        for (double from : VO2_BANDS[(sex == 0 ? 0 : 6) + Math.min(5, Math.max(0, age / 10 - 2))]) if (vo2 >= from) status--;
        return status;
    }

    /** A kept reading as BloodSugar reads it, with its grade (bsGrade) as a level: low, normal or high. */
    private static JsonObject bsItem(JsonObject m) {
        JsonObject item = m.deepCopy();
        int grade = gradeOf(m);
        item.addProperty("gradeCode", grade == 50001 ? "BS_LOW" : grade == 50002 ? "BS_NORMAL" : "BS_HIGH");
        return item;
    }

    /** The HeartGradeEnum code of an ECG the device sent no result for, by its heart rate. */
    static int ecgGrade(double heartRate) {
        return heartRate > 100 ? 61001 : heartRate < 60 ? 61002 : 60000;
    }

    /** HeartGradeEnum names of the ECG result codes. */
    static final Map<Integer, String> ECG_RESULTS = Map.ofEntries(Map.entry(59999, "NOISE"), Map.entry(60000, "NORMAL"),
            Map.entry(61001, "HIGH_RATE"), Map.entry(61002, "LOW_RATE"), Map.entry(62000, "UNCERTAINTY"), Map.entry(63000, "SINUS_RHYTHM"),
            Map.entry(64000, "ARRHYTHMIA"), Map.entry(68000, "SUPRAVENTRICULAR_PREMATURE_BEATS"), Map.entry(68001, "PREMATURE_BEATS_HIGH"),
            Map.entry(68002, "PREMATURE_BEATS_MED"), Map.entry(68003, "PREMATURE_BEATS_LOW"), Map.entry(68100, "ATRIAL_PREMATURE_BEATS"),
            Map.entry(68103, "ATRIAL_PREMATURE_BEATS_LOW"), Map.entry(68200, "VENTRICULAR_PREMATURE_BEATS"),
            Map.entry(68201, "VENTRICULAR_PREMATURE_BEATS_HIGH"), Map.entry(68204, "VENTRICULAR_PREMATURE_BEATS_LOW"),
            Map.entry(69000, "AF"), Map.entry(69001, "AF_SUSPECT"), Map.entry(69002, "AF_HIGH"), Map.entry(71001, "IRREGULAR"));

    /** The words of the ECG result codes, as the app names each HeartGradeEnum. */
    static final Map<Integer, String> ECG_WORDS = Map.ofEntries(Map.entry(59999, "Noise"), Map.entry(60000, "No abnormality"),
            Map.entry(61001, "High heart rate"), Map.entry(61002, "Low heart rate"), Map.entry(62000, "Uncertain"), Map.entry(63000, "Sinus rhythm"),
            Map.entry(64000, "Arrhythmia"), Map.entry(68000, "Supraventricular premature beats"), Map.entry(68001, "Premature beats"),
            Map.entry(68002, "Premature beats"), Map.entry(68003, "Premature beats"), Map.entry(68100, "Atrial premature beats"),
            Map.entry(68103, "Atrial premature beats"), Map.entry(68200, "Ventricular premature beats"),
            Map.entry(68201, "Ventricular premature beats"), Map.entry(68204, "Suspected premature beats"),
            Map.entry(69000, "Atrial fibrillation"), Map.entry(69001, "Suspected atrial fibrillation"), Map.entry(69002, "Atrial fibrillation"), Map.entry(71001, "Irregular heart rate"));

    private static boolean normalGrade(int code) {
        return code == 10002 || code == 10003 || code == 10004 || code == 50002 || code == 60000 || code == 63000 || code == 0;
    }

    /** The grade of a stored measurement, or 0 for types that are not graded here. */
    static int gradeOf(JsonObject m) {
        String type = str(m, "measureItemType");
        if ("bp".equals(type)) return bpGrade(num(m, "value1", 0), num(m, "value2", 0));
        if ("bs".equals(type)) return bsGrade(num(m, "ghb", num(m, "value1", 0)), (int) num(m, "timePeriod", 0));
        if ("heart_ecg".equals(type)) return (int) num(m, "ecgResult", 0);
        if ("bf".equals(type)) return bfGrade(num(m, "value3", 0));
        return (int) num(m, "gradeCode", 0);
    }

    /** Names of the blood pressure and blood sugar grades out of range (EnumBPRaging, EnumBSRaging), and of the blood lipid ones (bfGrade). */
    static final Map<Integer, String> GRADE_NAMES = Map.of(10001, "Low blood pressure", 10005, "Grade 1 hypertension", 10006, "Grade 2 hypertension",
            10007, "Grade 3 hypertension", 50001, "Low blood sugar", 50003, "Slightly high blood sugar", 51004, "High blood sugar", 51005, "Very high blood sugar");
    static final String[] BF_NAMES = {"Normal LDL cholesterol", "Borderline high LDL cholesterol", "High LDL cholesterol", "Very high LDL cholesterol"};
    /** BMI grades from the bands the app's BMI bar draws (18.5, 25, 30, 35 and 40). */
    static final String[] BMI_NAMES = {"Underweight", "Normal", "Overweight", "Obese", "Severely obese", "Extremely obese"};

    static int bmiGrade(double bmi) {
        int grade = 0;
        for (double from : new double[]{18.5, 25, 30, 35, 40}) if (bmi >= from) grade++;
        return grade;
    }

    /** A lipid's grade word (total cholesterol normal under 5.2 mmol/L, HDL from 1.0, LDL by bfGrade), as the lipids page labels its rows. */
    static String lipidGrade(String itemType, double v) {
        if ("blood_fat_t".equals(itemType)) return v < 5.2 ? "Normal" : v < 6.2 ? "Borderline high" : "High";
        if ("blood_fat_h".equals(itemType)) return v < 1.0 ? "Low" : "Normal";
        return new String[]{"Normal", "Borderline high", "High", "Very high"}[bfGrade(v)];
    }

    /**
     * A reading's risk as WarningCardInfo and HistoryRisk read it: its grade's level in healthStatus
     * (NORMAL, LOW, MIDDLE or HIGH, as the grades' colours rank them; blood lipids by bfGrade) and
     * in riskList the name of a grade out of range (blood lipids, and weight by the BMI of the
     * user's height, are named at every grade), no list for a normal one (the risk history joins a
     * list's names and takes no empty one).
     */
    JsonObject risk(JsonObject m) {
        int grade = gradeOf(m);
        boolean bf = "bf".equals(str(m, "measureItemType"));
        double height = num(s.users.getOrDefault(str(m, "uid"), new JsonObject()), "height", 0) / 100;
        boolean bmi = "weight".equals(str(m, "measureItemType")) && height > 0;
        if (bmi) grade = bmiGrade(num(m, "value1", 0) / (height * height));
        int level = bf ? grade : bmi ? new int[]{1, 0, 1, 2, 3, 3}[grade] : normalGrade(grade) ? 0 : grade == 10006 || grade == 51004 ? 2 : grade == 10007 || grade == 51005 || grade / 1000 == 69 ? 3 : 1;
        String name = bf ? BF_NAMES[grade] : bmi ? BMI_NAMES[grade] : level == 0 ? null : GRADE_NAMES.getOrDefault(grade, ECG_WORDS.get(grade));
        JsonObject risk = new JsonObject();
        risk.addProperty("healthStatus", new String[]{"NORMAL", "LOW", "MIDDLE", "HIGH"}[level]);
        if (bmi) risk.addProperty("riskInterpret", String.format(Locale.ROOT, "BMI %.1f: %.1f kg at %.0f cm. A healthy BMI is 18.5 to 25.",
                num(m, "value1", 0) / (height * height), num(m, "value1", 0), height * 100));
        if (name == null) return risk;
        JsonArray risks = new JsonArray();
        risks.add(name);
        risk.add("riskList", risks);
        return risk;
    }

    // ---------------------------------------------------------------- time ranges

    /** [start, end) of the day, week (from Sunday), month or year that holds the date text. */
    static long[] range(String date, int field) throws AppServer.ApiError {
        String pattern = date.length() == 4 ? "yyyy" : date.length() == 7 ? "yyyy-MM" : "yyyy-MM-dd";
        Calendar start = Calendar.getInstance();
        try {
            start.setTime(new SimpleDateFormat(pattern, Locale.ROOT).parse(date));
        } catch (ParseException e) {
            throw new AppServer.ApiError(400, "date must be " + pattern);
        }
        if (field == Calendar.WEEK_OF_YEAR) start.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        if (field == Calendar.MONTH) start.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.YEAR) start.set(Calendar.DAY_OF_YEAR, 1);
        Calendar end = (Calendar) start.clone();
        if (field == Calendar.WEEK_OF_YEAR) end.add(Calendar.DAY_OF_MONTH, 7);
        else end.add(field, 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    /** [from, to] as the request gives them; to is the last millisecond, or far ahead when not given. */
    private static long[] between(AppServer.Request r, String from, String to) {
        String last = str(r.params, to);
        return new long[]{(long) num(r.params, from, 0), last == null || last.isEmpty() ? Long.MAX_VALUE / 2 : (long) num(r.params, to, 0)};
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(millis);
    }

    private static JsonObject pageOf(List<JsonObject> newestFirst, AppServer.Request r) {
        return page(copies(newestFirst), r.params);
    }

    private static List<JsonObject> reversed(List<JsonObject> list) {
        List<JsonObject> copy = new ArrayList<>(list);
        java.util.Collections.reverse(copy);
        return copy;
    }

    /** Items after the pid the app already has ("fieldIndex"), at most pageSize of them. */
    static JsonArray after(JsonArray all, AppServer.Request r) {
        long after = (long) num(r.params, "fieldIndex", 0);
        int size = (int) Math.max(1, num(r.params, "pageSize", 20));
        JsonArray answer = new JsonArray();
        boolean passed = after == 0;
        for (JsonElement e : all) {
            if (passed && answer.size() < size) answer.add(e);
            if (num(e.getAsJsonObject(), "pid", -1) == after) passed = true;
        }
        return answer;
    }

    // ---------------------------------------------------------------- routes

    void register() {
        bloodSugar();
        otherMeasures();
        ppgAndHrv();
        sport();
        reports();
        documents();
        home();
    }

    private void bloodSugar() {
        on("/bs/upload", r -> {
            JsonObject reading = r.params.deepCopy();
            reading.addProperty("value1", num(r.params, "ghb", 0));
            return s.addMeasure(s.subject(r), "bs", reading).get("pid");
        });
        on("/bs/getTimeRange", r -> {
            long[] t = between(r, "minTime", "maxTime");
            double period = num(r.params, "timePeriod", 0);
            JsonArray answer = new JsonArray();
            for (JsonObject m : reversed(s.measuresBetween(s.subject(r), "bs", t[0], t[1] + 1)))
                if (period == 0 || period == num(m, "timePeriod", 0)) answer.add(bsItem(m));
            return answer;
        });
        int[] fields = {Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        String[] names = {"Week", "Month", "Year"};
        for (int i = 0; i < 3; i++) {
            int field = fields[i];
            on("/bs/countBsGradeby" + names[i], r -> {
                long[] t = range(required(r.params, "date"), field);
                double period = num(r.params, "timePeriod", 0);
                int low = 0, normal = 0, high = 0;
                double min = 0, max = 0;
                boolean first = true;
                for (JsonObject m : s.measuresBetween(s.subject(r), "bs", t[0], t[1])) {
                    if (period != 0 && period != num(m, "timePeriod", 0)) continue;
                    double v = num(m, "ghb", 0);
                    int grade = gradeOf(m);
                    if (grade == 50001) low++;
                    else if (grade == 50002) normal++;
                    else high++;
                    min = first ? v : Math.min(min, v);
                    max = first ? v : Math.max(max, v);
                    first = false;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("lowNum", low);
                answer.addProperty("normalNum", normal);
                answer.addProperty("highNum", high);
                answer.addProperty("minGhb", min);
                answer.addProperty("maxGhb", max);
                int total = low + normal + high;
                answer.addProperty("result", total == 0 ? null
                        : String.format(Locale.ROOT, "%d readings: %d low, %d normal, %d high", total, low, normal, high));
                return answer;
            });
        }
        on("/bs/monitor", r -> {
            List<JsonObject> all = reversed(s.measuresBetween(s.subject(r), "bs", 0, Long.MAX_VALUE));
            JsonObject answer = new JsonObject();
            String[] keys = {"fastBs", "frontBs", "afterBs", "randomBs"};
            int[] periods = {1, 3, 2, 4}; // the app's timePeriod: 1 fasting, 2 after a meal, 3 before a meal, 4 random
            for (int p = 0; p < keys.length; p++) {
                JsonObject last = null;
                for (JsonObject m : all) if ((int) num(m, "timePeriod", 4) == periods[p]) { last = m; break; }
                answer.add(keys[p], last == null ? JsonNull.INSTANCE : bsItem(last));
            }
            answer.addProperty("fastGoal", "3.9-6.1");
            answer.addProperty("afterGoal", "3.9-7.8");
            JsonArray last30 = new JsonArray();
            for (JsonObject m : all.subList(0, Math.min(30, all.size()))) last30.add(bsItem(m));
            answer.add("last30BloodSugars", last30);
            answer.addProperty("lastTime", all.isEmpty() ? 0 : all.get(0).get("recordTime").getAsLong());
            answer.addProperty("result", all.isEmpty() ? null : GRADE_NAMES.getOrDefault(gradeOf(all.get(0)), "Normal blood sugar"));
            return answer;
        });
    }

    /** HbA1c in %: 0 low (under 4), 1 normal (to 6), 2 high. */
    static int ghbStatus(double ghb) {
        return ghb < 4 ? 0 : ghb <= 6 ? 1 : 2;
    }

    /** Removes the caller's (or a bound relative's) reading of the type named by the path's duid. */
    private JsonElement removeMeasure(AppServer.Request r, String type) {
        List<String> owners = new ArrayList<>(List.of(r.uid));
        owners.addAll(s.family.getOrDefault(r.uid, Map.of()).keySet());
        for (String owner : owners) {
            if (s.measures.getOrDefault(owner, new ArrayList<>()).removeIf(m -> type.equals(str(m, "measureItemType")) && r.pathId.equals(str(m, "duid")))) {
                return new JsonPrimitive(true);
            }
        }
        return new JsonPrimitive(false);
    }

    /** A kept HbA1c reading in the fields of GHbHisItem. */
    private static JsonObject ghbItem(JsonObject o) {
        long t = AppServer.millisOf(o.get("recordTime"));
        JsonObject item = new JsonObject();
        item.addProperty("duid", str(o, "duid"));
        item.addProperty("catedProteinStatus", ghbStatus(num(o, "ghb", 0)));
        item.addProperty("ghb", num(o, "ghb", 0));
        item.addProperty("recordTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(t));
        item.addProperty("formatRecordTime", day(t));
        return item;
    }

    private void otherMeasures() {
        // The newest HbA1c reading as the app reads it (kept as posted, its time as the app wrote it).
        on("/hemog/selectLast", r -> {
            JsonArray all = s.newestFirst("/hemog", s.subject(r));
            return all.isEmpty() ? null : ghbItem(all.get(0).getAsJsonObject());
        });
        // Every HbA1c reading, newest first, as the app reads it.
        on("/hemog/selectHistory", r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : s.newestFirst("/hemog", s.subject(r))) items.add(ghbItem(e.getAsJsonObject()));
            return items;
        });
        // The HbA1c readings of a year with the lowest and highest and the count of each status.
        on("/hemog/year/statistics", r -> {
            String year = required(r.params, "year");
            JsonArray items = new JsonArray();
            int[] counts = new int[3];
            double low = 0, high = 0;
            for (JsonObject o : s.kept("/hemog", s.subject(r))) {
                long t = AppServer.millisOf(o.get("recordTime"));
                if (!day(t).startsWith(year)) continue;
                double ghb = num(o, "ghb", 0);
                int status = ghbStatus(ghb);
                counts[status]++;
                low = items.isEmpty() ? ghb : Math.min(low, ghb);
                high = items.isEmpty() ? ghb : Math.max(high, ghb);
                items.add(ghbItem(o));
            }
            if (items.isEmpty()) return null;
            JsonObject answer = new JsonObject();
            answer.add("catedHemogVoList", items);
            answer.addProperty("lowQuantity", counts[0]);
            answer.addProperty("normalQuantity", counts[1]);
            answer.addProperty("highQuantity", counts[2]);
            answer.addProperty("lowestGhb", low);
            answer.addProperty("lowestGhbStatus", ghbStatus(low));
            answer.addProperty("highestGhb", high);
            answer.addProperty("highestGhbStatus", ghbStatus(high));
            return answer;
        });
        on("/bf/selectPage", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : reversed(s.measuresBetween(s.subject(r), "bf", 0, Long.MAX_VALUE))) {
                JsonObject item = new JsonObject();
                item.addProperty("question2", str(m, "value1")); // BloodFatsItem: total, HDL and LDL cholesterol
                item.addProperty("question3", str(m, "value2"));
                item.addProperty("question4", str(m, "value3"));
                item.add("recordTime", m.get("recordTime"));
                item.addProperty("duid", str(m, "duid"));
                list.add(item);
            }
            return pageOf(list, r);
        });
        on("/bf/removeBFByDuid/{id}", r -> removeMeasure(r, "bf"));
        on("/weight/removeWeight/{id}", r -> removeMeasure(r, "weight"));
        on("/weight/queryWeightData", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : reversed(s.measuresBetween(s.subject(r), "weight", 0, Long.MAX_VALUE))) {
                JsonObject item = new JsonObject();
                item.add("pid", m.get("pid"));
                item.addProperty("uid", str(m, "uid"));
                item.addProperty("duid", str(m, "duid"));
                item.add("recordTime", m.get("recordTime"));
                item.addProperty("weight", num(m, "value1", 0));
                list.add(item);
            }
            return pageOf(list, r);
        });
        // Counts of each grade in the range, split into normal and abnormal ones.
        on("/measure/measureDataCountInfo", r -> {
            long[] t = between(r, "beginTimestamp", "endTimestamp");
            List<JsonObject> in = s.measuresBetween(s.subject(r), required(r.params, "measureItemType"), t[0], t[1] + 1);
            Map<String, int[]> counts = new LinkedHashMap<>();
            for (JsonObject m : in) {
                int source = (int) num(m, "measureMode", 1);
                counts.computeIfAbsent(gradeOf(m) + ":" + source, k -> new int[1])[0]++;
            }
            JsonArray normal = new JsonArray(), abnormal = new JsonArray();
            for (Map.Entry<String, int[]> e : counts.entrySet()) {
                int grade = Integer.parseInt(e.getKey().split(":")[0]);
                JsonObject item = new JsonObject();
                item.addProperty("gradeCode", grade);
                item.addProperty("count", e.getValue()[0]);
                item.addProperty("source", Integer.parseInt(e.getKey().split(":")[1]));
                item.addProperty("type", normalGrade(grade) ? 0 : 1);
                (normalGrade(grade) ? normal : abnormal).add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("normalRiskList", normal);
            answer.add("abnormalRiskList", abnormal);
            answer.addProperty("beginTimestamp", in.isEmpty() ? 0 : in.get(0).get("recordTime").getAsLong());
            answer.addProperty("endTimestamp", in.isEmpty() ? 0 : in.get(in.size() - 1).get("recordTime").getAsLong());
            return answer;
        });
        // Days of the date's month with an abnormal reading.
        on("/measure/hasRiskDate", r -> {
            String date = required(r.params, "date");
            long[] t = range(date.length() > 7 ? date.substring(0, 7) : date, Calendar.MONTH);
            JsonArray days = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonObject m : s.measuresBetween(s.subject(r), required(r.params, "measureItemType"), t[0], t[1])) {
                String d = day(m.get("recordTime").getAsLong());
                if (!normalGrade(gradeOf(m)) && seen.add(d)) {
                    JsonObject scheme = new JsonObject();
                    scheme.addProperty("recordDate", d);
                    days.add(scheme);
                }
            }
            return days;
        });
        on("/measure/ecg/getStatistic", r -> {
            JsonArray all = s.measuresOf(s.subject(r), str(r.params, "measureItemType") == null ? "heart_ecg" : str(r.params, "measureItemType"));
            // Counts keyed by the HeartGradeEnum name of each record's ecgResult code.
            JsonObject byResult = new JsonObject();
            for (JsonElement e : all) {
                String result = ECG_RESULTS.getOrDefault((int) num(e.getAsJsonObject(), "ecgResult", 62000), "UNCERTAINTY");
                byResult.addProperty(result, byResult.has(result) ? byResult.get(result).getAsInt() + 1 : 1);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalCount", all.size());
            answer.add("resultMap", byResult);
            return answer;
        });
        // Reading an ECG interpretation is paid for: only a member may unlock one.
        on("/measure/unlock/ecg/{id}", r -> {
            if (!s.members.contains(r.uid)) throw new AppServer.ApiError(1402, "ECG interpretation needs a membership");
            for (JsonElement e : s.measuresOf(s.subject(r), "heart_ecg")) {
                if (r.pathId.equals(str(e.getAsJsonObject(), "duid"))) {
                    for (JsonObject m : s.measures.get(s.subject(r))) if (r.pathId.equals(str(m, "duid"))) m.addProperty("isUnlock", 1);
                    return new JsonPrimitive(true);
                }
            }
            throw new AppServer.ApiError(404, "No such record");
        });
        on("/measure/ecg/getHealthBox", r -> {
            String duid = str(r.params, "duid");
            JsonObject answer = new JsonObject();
            for (JsonElement e : s.measuresOf(s.subject(r), "heart_ecg")) {
                JsonObject m = e.getAsJsonObject();
                if (duid != null && !duid.equals(str(m, "duid"))) continue;
                boolean open = num(m, "isUnlock", 0) == 1;
                answer.addProperty("uid", str(m, "uid"));
                answer.addProperty("healthStatus", normalGrade(gradeOf(m)) ? "normal" : "abnormal");
                answer.addProperty("riskAssessmentDate", formatTime(m.get("recordTime").getAsLong()));
                answer.addProperty("riskInterpret", open ? str(m, "analysis") : null);
                return answer;
            }
            return null;
        });
        on("/measure/uploadArrhythmia", r -> s.keep("arrhythmia", s.subject(r), r.params).get("pid"));
        on("/measure/queryMaterialArticle", r -> {
            String type = required(r.params, "measureItemType");
            JsonArray answer = new JsonArray();
            // The app names the card (BloodPressure, Weight ...); an article names its measure type.
            for (JsonElement e : s.content("articles")) if (cardMeasureType(type).equals(cardMeasureType(str(e.getAsJsonObject(), "measureItemType")))) answer.add(e);
            return answer;
        });
    }

    // ---------------------------------------------------------------- PPG and HRV

    /**
     * RR intervals in ms from an upload: measureDataList (a JSON text or array), rriValue or object1;
     * an object1 sent with its sample rate (value4, in Hz) is the PPG wave itself, whose intervals
     * are those between its pulse peaks.
     */
    private static List<Integer> rri(JsonObject m) {
        List<Integer> list = new ArrayList<>();
        boolean wave = !m.has("measureDataList") && !m.has("rriValue") && num(m, "value4", 0) > 0;
        JsonElement e = m.has("measureDataList") ? m.get("measureDataList") : m.has("rriValue") ? m.get("rriValue") : m.get("object1");
        if (e == null || e.isJsonNull()) return list;
        JsonElement parsed = e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e;
        if (!parsed.isJsonArray()) return list;
        if (wave) return pulseIntervals(parsed.getAsJsonArray(), num(m, "value4", 0));
        for (JsonElement v : parsed.getAsJsonArray()) if (v.isJsonPrimitive()) list.add((int) Math.round(v.getAsDouble()));
        return list;
    }

    /**
     * The intervals in ms between the pulse peaks of a PPG wave sampled at hz: a peak is the highest
     * sample within 0.3 s either side that stands above the mean of the second around it.
     */
    static List<Integer> pulseIntervals(JsonArray samples, double hz) {
        int n = samples.size(), half = (int) (hz / 2), gap = (int) (0.3 * hz);
        double[] x = new double[n], d = new double[n];
        for (int i = 0; i < n; i++) x[i] = samples.get(i).getAsDouble();
        for (int i = 0; i < n; i++) {
            double sum = 0;
            int from = Math.max(0, i - half), to = Math.min(n - 1, i + half);
            for (int j = from; j <= to; j++) sum += x[j];
            d[i] = x[i] - sum / (to - from + 1);
        }
        List<Integer> peaks = new ArrayList<>();
        for (int i = 1; i < n - 1; i++) {
            if (d[i] <= 0 || x[i] <= x[i - 1] || x[i] < x[i + 1]) continue;
            boolean highest = true;
            for (int j = Math.max(0, i - gap); j <= Math.min(n - 1, i + gap) && highest; j++) highest = x[j] < x[i] || (x[j] == x[i] && j >= i);
            if (highest) peaks.add(i);
        }
        List<Integer> intervals = new ArrayList<>();
        for (int k = 1; k < peaks.size(); k++) intervals.add((int) Math.round((peaks.get(k) - peaks.get(k - 1)) * 1000 / hz));
        return intervals;
    }

    /** Heart rate and HRV figures computed from the RR intervals (SDNN, pNN50, pNN20). */
    static JsonObject hrv(JsonObject m) {
        List<Integer> rr = rri(m);
        JsonObject o = new JsonObject();
        long time = (long) num(m, "assessTime", num(m, "startTime", m.get("recordTime").getAsLong()));
        o.add("pid", m.get("pid"));
        o.add("ppgId", m.get("pid"));
        o.addProperty("uid", str(m, "uid"));
        o.addProperty("duid", str(m, "duid"));
        o.addProperty("createTime", str(m, "createTime"));
        o.addProperty("createUserUid", str(m, "uid"));
        o.addProperty("odsGroup", str(m, "duid"));
        o.addProperty("assessTime", time);
        o.addProperty("recordTime", time);
        o.addProperty("endTime", (long) num(m, "measureEndTime", time));
        o.addProperty("uploadTime", (long) num(m, "uploadTime", time));
        o.addProperty("measureMode", (int) num(m, "measureMode", 1));
        o.addProperty("gradeCode", (int) num(m, "gradeCode", 62000)); // EnumPPGRaging UNCERTAINTY until assessed
        o.addProperty("rriValue", rr.toString());
        if (rr.isEmpty()) {
            double hr = num(m, "value1", 0);
            o.addProperty("avgHeart", hr);
            o.addProperty("minHr", hr);
            o.addProperty("maxHr", hr);
            o.addProperty("avgHrv", 0);
            return o;
        }
        double sum = 0, minRr = Double.MAX_VALUE, maxRr = 0;
        for (int v : rr) {
            sum += v;
            minRr = Math.min(minRr, v);
            maxRr = Math.max(maxRr, v);
        }
        double mean = sum / rr.size(), var = 0;
        int over50 = 0, over20 = 0;
        for (int i = 0; i < rr.size(); i++) {
            var += (rr.get(i) - mean) * (rr.get(i) - mean);
            if (i > 0) {
                int d = Math.abs(rr.get(i) - rr.get(i - 1));
                if (d > 50) over50++;
                if (d > 20) over20++;
            }
        }
        int pairs = Math.max(1, rr.size() - 1);
        o.addProperty("avgHeart", Math.round(60000 / mean));
        o.addProperty("minHr", Math.round(60000 / maxRr));
        o.addProperty("maxHr", Math.round(60000 / minRr));
        o.addProperty("avgHrv", Math.round(Math.sqrt(var / rr.size())));
        o.addProperty("pnn50", Math.round(100.0 * over50 / pairs));
        o.addProperty("pnn20", Math.round(100.0 * over20 / pairs));
        // The rhythm (EnumPPGRaging): fast over 100, slow under 60, irregular when the intervals
        // vary by more than 15 % of their mean, else normal.
        double hr = 60000 / mean;
        int grade = hr > 100 ? 61001 : hr < 60 ? 61002 : Math.sqrt(var / rr.size()) > 0.15 * mean ? 71001 : 60000;
        if (!m.has("gradeCode")) o.addProperty("gradeCode", grade);
        return o;
    }

    /** The TotalPPGStatistic count a PPG grade goes to; -1 for noise and uncertain results. */
    static int ppgBucket(int grade) {
        switch (grade) {
            case 60000: case 63000: return 0;
            case 61001: return 1;
            case 61002: return 2;
            case 71001: case 64000: return 3;
            case 68002: return 5;
            case 68001: return 6;
            default: return grade >= 68000 && grade < 69000 ? 4 : -1;
        }
    }

    private List<JsonObject> ppgs(AppServer.Request r, String from, String to) throws AppServer.ApiError {
        long[] t = between(r, from, to);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : reversed(s.measuresBetween(s.subject(r), "heart_ppg", 0, Long.MAX_VALUE))) {
            JsonObject o = hrv(m);
            long at = o.get("assessTime").getAsLong();
            if (at >= t[0] && at <= t[1]) list.add(o);
        }
        return list;
    }

    private void ppgAndHrv() {
        on("/heart/ppg/result/list", r -> {
            List<JsonObject> list = ppgs(r, "minTime", "maxTime");
            // fieldIndex is the assessTime of the last result the app holds: the next page is older.
            long before = (long) num(r.params, "fieldIndex", 0);
            if (before > 0) list.removeIf(o -> o.get("assessTime").getAsLong() >= before);
            int size = (int) num(r.params, "pageSize", list.size());
            return copies(list.subList(0, Math.min(size, list.size())));
        });
        // Counts by EnumPPGRaging grade, per day and in all.
        on("/heart/ppg/result/countV2", r -> {
            String[] names = {"normal", "highRate", "lowRate", "irregular", "prematureBeats", "middlePrematureBeats", "highPrematureBeats", "af"};
            int[] counts = new int[names.length];
            double sum = 0, min = 0, max = 0;
            List<JsonObject> list = ppgs(r, "minTime", "maxTime");
            Map<String, JsonObject> byDay = new LinkedHashMap<>();
            for (JsonObject o : list) {
                int g = ppgBucket(o.get("gradeCode").getAsInt());
                if (g < 0) continue;
                counts[g]++;
                double hr = o.get("avgHeart").getAsDouble();
                min = sum == 0 ? hr : Math.min(min, hr);
                max = Math.max(max, hr);
                sum += hr;
                JsonObject d = byDay.computeIfAbsent(day(o.get("assessTime").getAsLong()), k -> {
                    JsonObject item = new JsonObject();
                    for (String n : names) item.addProperty(n, 0);
                    item.addProperty("groupTime", k);
                    item.add("assessTime", o.get("assessTime"));
                    item.addProperty("minHr", hr);
                    item.addProperty("maxHr", hr);
                    item.addProperty("avgHeart", hr);
                    return item;
                });
                String n = names[g];
                d.addProperty(n, d.get(n).getAsInt() + 1);
                d.addProperty("minHr", Math.min(d.get("minHr").getAsDouble(), hr));
                d.addProperty("maxHr", Math.max(d.get("maxHr").getAsDouble(), hr));
            }
            JsonObject answer = new JsonObject();
            for (int i = 0; i < names.length; i++) answer.addProperty(names[i], counts[i]);
            answer.addProperty("minHr", min);
            answer.addProperty("maxHr", max);
            answer.addProperty("avgHeart", list.isEmpty() ? 0 : sum / list.size());
            answer.add("ppgCountStaticList", copies(byDay.values()));
            return answer;
        });
        on("/ppg/ppg/datail", r -> {
            String pid = str(r.params, "pid");
            for (JsonObject m : s.measures.getOrDefault(s.subject(r), List.of())) {
                if (!"heart_ppg".equals(str(m, "measureItemType"))) continue;
                if (!String.valueOf(m.get("pid")).equals(pid) && !String.valueOf(str(m, "duid")).equals(str(r.params, "groupId"))) continue;
                JsonObject o = hrv(m);
                JsonObject detail = new JsonObject();
                JsonElement wave = m.get("object1");
                detail.addProperty("ppg1", wave == null || wave.isJsonNull() ? null : wave.isJsonPrimitive() ? wave.getAsString() : wave.toString());
                detail.addProperty("groupId", str(m, "duid"));
                detail.add("gradeCode", o.get("gradeCode"));
                detail.add("avgHeart", o.get("avgHeart"));
                detail.addProperty("resultDesc", String.format(Locale.ROOT, "%s: average heart rate %d bpm",
                        ECG_WORDS.getOrDefault(o.get("gradeCode").getAsInt(), "Uncertain"), o.get("avgHeart").getAsInt()));
                detail.addProperty("frequency", (int) num(m, "value4", 0));
                return detail;
            }
            throw new AppServer.ApiError(404, "No such record");
        });
        on("/ppg/ppg/hrv/list", r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject o : ppgs(r, "startTimestamp", "endtTimestamp")) if (o.has("pnn50")) answer.add(o);
            return answer;
        });
        on("/ppg/ppg/hrv/count", r -> {
            Map<String, double[]> byDay = new LinkedHashMap<>();
            for (JsonObject o : reversed(ppgs(r, "startTimestamp", "endtTimestamp"))) {
                // A result whose avgHrv is 0 is left out, as the day list leaves it out.
                if (!o.has("pnn50") || o.get("avgHrv").getAsDouble() == 0) continue;
                double[] d = byDay.computeIfAbsent(day(o.get("assessTime").getAsLong()), k -> new double[]{0, 0, o.get("assessTime").getAsLong()});
                d[0] += o.get("avgHrv").getAsDouble();
                d[1]++;
            }
            JsonArray answer = new JsonArray();
            for (double[] d : byDay.values()) {
                JsonObject item = new JsonObject();
                item.addProperty("hrv", d[0] / d[1]);
                item.addProperty("time", (long) d[2]);
                answer.add(item);
            }
            return answer;
        });
        on("/ppg/getLastHrv", r -> {
            for (JsonObject o : ppgs(r, "startTimestamp", "endtTimestamp")) if (o.has("pnn50")) return o;
            return null;
        });
    }

    // ---------------------------------------------------------------- sport

    private JsonObject sportRecord(String uid, String duid) throws AppServer.ApiError {
        return s.keptOne("sport", uid, "duid", duid);
    }

    private JsonArray sportsBetween(String uid, long from, long to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.kept("sport", uid)) {
            long t = (long) num(o, "startTime", num(o, "recordTime", 0));
            if (t >= from && t < to) list.add(o);
        }
        list.sort((a, b) -> Double.compare(num(b, "startTime", 0), num(a, "startTime", 0)));
        return copies(list);
    }

    private void sport() {
        on("/sport/data/batch/upload/single", r -> {
            if (r.array == null) throw new AppServer.ApiError(400, "a list of sport records is required");
            int n = 0;
            for (JsonElement e : r.array) {
                JsonObject record = e.getAsJsonObject();
                String uid = str(record, "uid") != null ? str(record, "uid") : r.uid;
                s.keep("sport", uid.equals(r.uid) || s.family.getOrDefault(r.uid, Map.of()).containsKey(uid) ? uid : r.uid, record);
                n++;
            }
            return new JsonPrimitive(n);
        });
        on("/sport/data/sport/single/detail", r -> sportRecord(s.subject(r), required(r.params, "duid")).deepCopy());
        on("/sport/data/minute/list", r -> {
            JsonElement minutes = sportRecord(s.subject(r), required(r.params, "sportSingleDuid")).get("sportMinutes");
            return minutes == null || minutes.isJsonNull() ? new JsonArray() : minutes.deepCopy();
        });
        on("/sport/data/sport/single/footprint", r -> {
            JsonElement path = sportRecord(s.subject(r), required(r.params, "duid")).get("sportLocusList");
            return path == null || path.isJsonNull() ? new JsonArray() : path.deepCopy();
        });
        on("/sport/data/sport/single/list/week", r -> { // this week unless a date is given
            long[] t = range(str(r.params, "date") != null ? str(r.params, "date") : day(s.now()), Calendar.WEEK_OF_YEAR);
            JsonArray all = sportsBetween(s.subject(r), t[0], t[1]);
            return page(all, r.params).get("records");
        });
        on("/sport/data/sport/single/list/year", r -> {
            long[] t = range(required(r.params, "date").substring(0, 4), Calendar.YEAR);
            return after(sportsBetween(s.subject(r), t[0], t[1]), r);
        });
        // Minutes of sport in the week against the 150 minutes a week that health guidelines advise.
        on("/sport/data/user/week/target", r -> {
            String uid = s.subject(r);
            long[] t = range(required(r.params, "date"), Calendar.WEEK_OF_YEAR);
            JsonObject answer = new JsonObject();
            answer.addProperty("sportDuration", seconds(sportsBetween(uid, t[0], t[1])) / 60);
            answer.addProperty("targetDuration", 150);
            return answer;
        });
        // Steps of one day from a device: the newest count for the day replaces the older one.
        on("/device/upload/step/v2", r -> {
            String uid = s.subject(r);
            String date = required(r.params, "date");
            s.kept("step", uid).removeIf(o -> date.equals(str(o, "date")));
            s.keep("step", uid, r.params);
            return new JsonPrimitive(true);
        });
    }

    /** The seconds of sport in these records. */
    private static int seconds(JsonArray sports) {
        int seconds = 0;
        for (JsonElement e : sports) seconds += (int) num(e.getAsJsonObject(), "duration", 0);
        return seconds;
    }

    /**
     * A sport summary box: the week's minutes of sport against 150 (numberValue in seconds), or the
     * newest day's steps (with the user's step goal and the week's points) or metres, or VO2max with
     * its level (VO2MaxItem.status), which the app reads with orderNum 1 as evaluated; null while
     * nothing of the kind is kept.
     */
    private JsonObject sportBox(AppServer.Request r, JsonObject dict) throws AppServer.ApiError {
        String uid = s.subject(r);
        String type = str(dict, "itemType");
        JsonObject data = new JsonObject();
        if (type.equals("sport_duration")) {
            long[] t = range(day(s.now()), Calendar.WEEK_OF_YEAR);
            JsonArray week = sportsBetween(uid, t[0], t[1]);
            if (week.size() == 0) return null;
            data.addProperty("recordTime", (long) num(week.get(0).getAsJsonObject(), "startTime", num(week.get(0).getAsJsonObject(), "recordTime", 0)));
            data.addProperty("numberValue", seconds(week));
            data.addProperty("numberValue2", 150);
            return data;
        }
        JsonObject m = newest(uid).get(str(dict, "measureItemType"));
        if (m == null) return null;
        // The day's figures as the sport and VO2max pages get them: its point among its week's, or the day's average.
        AppServer.Request figures = new AppServer.Request();
        figures.uid = r.uid;
        figures.params.addProperty("uid", uid);
        figures.params.add("measureItemType", m.get("measureItemType"));
        figures.params.addProperty("date", day(m.get("recordTime").getAsLong()));
        data.add("recordTime", m.get("recordTime"));
        data.addProperty("recordDate", day(m.get("recordTime").getAsLong()));
        if (type.equals("oxygen_uptake")) {
            // The day summary's average, and its level, which it carries in minValue.
            JsonObject day = s.figures(figures, Calendar.DAY_OF_MONTH).getAsJsonObject().getAsJsonObject("summary");
            data.addProperty("numberValue", num(day, "avgValue", 0));
            data.addProperty("analyseValue", String.valueOf((int) num(day, "minValue", 0)));
            dict.addProperty("orderNum", 1);
            return data;
        }
        JsonArray points = s.figures(figures, Calendar.WEEK_OF_YEAR).getAsJsonObject().getAsJsonArray("valueList");
        for (JsonElement p : points) {
            if (day(p.getAsJsonObject().get("recordTime").getAsLong()).equals(day(m.get("recordTime").getAsLong()))) {
                data.addProperty("numberValue", num(p.getAsJsonObject(), type.equals("sport_step") ? "step" : "distance", 0));
            }
        }
        data.addProperty("numberValue2", num(s.userOf(uid), "stepTarget", 0));
        data.addProperty("data", points.toString());
        return data;
    }

    // ---------------------------------------------------------------- reports

    private void reports() {
        // Months in which the user measured; a month's report is open to members only.
        on("/health/report/month/list", r -> {
            String uid = s.subject(r);
            java.util.TreeSet<String> months = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
            for (JsonObject m : s.measures.getOrDefault(uid, List.of())) months.add(day(m.get("recordTime").getAsLong()).substring(0, 7));
            JsonArray list = new JsonArray();
            boolean member = s.members.contains(uid);
            for (String month : months) {
                JsonObject item = new JsonObject();
                item.addProperty("date", month);
                item.addProperty("isUnlock", member ? 1 : 0);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("monthListVos", list);
            answer.addProperty("unlockNumber", member ? months.size() : 0);
            answer.addProperty("userName", str(s.userOf(uid), "nickName"));
            return answer;
        });
        on("/xintai-health-week-report/getHealthWeekReportList", r -> {
            String uid = s.subject(r);
            java.util.TreeSet<Long> weeks = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
            for (JsonObject m : s.measures.getOrDefault(uid, List.of())) weeks.add(range(day(m.get("recordTime").getAsLong()), Calendar.WEEK_OF_YEAR)[0]);
            long thisWeek = range(day(s.now()), Calendar.WEEK_OF_YEAR)[0];
            JsonArray list = new JsonArray();
            for (long start : weeks) {
                if (start >= thisWeek) continue; // a week's report is made once the week is over
                JsonObject item = new JsonObject();
                item.addProperty("uid", uid);
                item.addProperty("weekStartDate", day(start));
                item.addProperty("weekEndDate", day(start + 6L * 24 * 3600 * 1000));
                list.add(item);
            }
            return page(list, r.params);
        });
        on("/check/report/upload", r -> {
            JsonObject report = r.params.deepCopy();
            report.addProperty("isInterpret", 0);
            report.addProperty("uploadTime", formatTime(s.now()));
            report.add("explainList", new JsonArray());
            JsonElement pictures = r.params.get("pictures");
            if (pictures != null && pictures.isJsonArray()) {
                List<String> names = new ArrayList<>();
                pictures.getAsJsonArray().forEach(p -> names.add(p.getAsString()));
                report.addProperty("pictures", String.join(",", names));
            }
            return s.keep("checkReport", s.subject(r), report).get("duid");
        });
        on("/check/report/page", r -> {
            JsonObject page = pageOf(reversed(s.kept("checkReport", s.subject(r))), r);
            page.addProperty("hitCount", false);
            return page;
        });
        on("/check/report/{id}", r -> {
            for (List<JsonObject> list : List.of(s.kept("checkReport", r.uid))) {
                for (JsonObject o : list) if (r.pathId.equals(str(o, "duid"))) return o.deepCopy();
            }
            for (String relative : s.family.getOrDefault(r.uid, Map.of()).keySet()) {
                for (JsonObject o : s.kept("checkReport", relative)) if (r.pathId.equals(str(o, "duid"))) return o.deepCopy();
            }
            throw new AppServer.ApiError(404, "No such report");
        });
    }

    // ---------------------------------------------------------------- health documents

    /** Picks from a catalogue by duid, plus the user's own free-text entries. */
    private JsonObject history(String catalogue, String field, JsonElement duids, JsonElement others) {
        JsonArray picked = new JsonArray(), own = new JsonArray();
        String today = day(s.now());
        if (duids != null && duids.isJsonArray()) {
            // Each pick is a duid, or an entry whose {field}Duid names the catalogue row.
            for (JsonElement d : duids.getAsJsonArray()) {
                String duid = d.isJsonObject() ? str(d.getAsJsonObject(), field + "Duid") : d.getAsString();
                String date = d.isJsonObject() ? str(d.getAsJsonObject(), field + "Date") : null;
                for (JsonElement c : s.content(catalogue)) {
                    if (c.getAsJsonObject().get("duid").getAsString().equals(duid)) {
                        JsonObject item = new JsonObject();
                        item.addProperty(field, str(c.getAsJsonObject(), "name"));
                        item.addProperty(field + "Date", date != null ? date : today);
                        item.addProperty(field + "Duid", duid);
                        picked.add(item);
                    }
                }
            }
        }
        if (others != null && others.isJsonArray()) {
            for (JsonElement o : others.getAsJsonArray()) {
                JsonObject item = new JsonObject();
                if (o.isJsonObject()) item = o.getAsJsonObject().deepCopy();
                else item.addProperty(field, o.getAsString());
                // A typed entry is no catalogue row: it comes back without the duid the app sends it under.
                item.remove(field + "Duid");
                if (!item.has(field + "Date")) item.addProperty(field + "Date", today);
                own.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(field + "s", picked);
        answer.add("other" + Character.toUpperCase(field.charAt(0)) + field.substring(1) + "s", own);
        return answer;
    }

    private void documents() {
        on("/health/archives/disease/history/add", r -> {
            JsonObject h = history("diseases", "disease", r.params.get("diseaseDuids"), r.params.get("otherDiseases"));
            s.kept("disease" + (int) num(r.params, "type", 0), s.subject(r)).clear();
            s.keep("disease" + (int) num(r.params, "type", 0), s.subject(r), h);
            return new JsonPrimitive(true);
        });
        on("/health/archives/disease/history", r -> {
            List<JsonObject> list = s.kept("disease" + (int) num(r.params, "type", 0), s.subject(r));
            return list.isEmpty() ? history("diseases", "disease", null, null) : list.get(0).deepCopy();
        });
        AppServer.Route saveOperations = r -> {
            JsonElement duids = r.params.has("operationDuids") ? r.params.get("operationDuids") : r.params.has("operationDto") ? r.params.get("operationDto") : r.params.get("operations");
            JsonElement others = r.params.has("otherOperations") ? r.params.get("otherOperations") : r.params.has("operationDtoNotExist") ? r.params.get("operationDtoNotExist") : r.params.get("customOperations");
            JsonObject h = history("operations", "operation", duids, others);
            s.kept("operation", s.subject(r)).clear();
            s.keep("operation", s.subject(r), h);
            return new JsonPrimitive(true);
        };
        on("/health/archives/operation", saveOperations);
        on("/health/archives/operation/history/add", saveOperations);
        on("/health/archives/operation/history", r -> {
            List<JsonObject> list = s.kept("operation", s.subject(r));
            return list.isEmpty() ? history("operations", "operation", null, null) : list.get(0).deepCopy();
        });
    }

    // ---------------------------------------------------------------- home cards and boxes

    /** The newest measurement of each type the user has. */
    private Map<String, JsonObject> newest(String uid) {
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject m : s.measures.getOrDefault(uid, List.of())) {
            JsonObject old = last.get(str(m, "measureItemType"));
            if (old == null || old.get("recordTime").getAsLong() <= m.get("recordTime").getAsLong()) last.put(str(m, "measureItemType"), m);
        }
        return last;
    }

    /** The name a user reads for a measure type: its card's name in the data file, else the type. */
    private String itemName(String type) {
        for (JsonElement e : s.content("healthCards")) if (type.equals(str(e.getAsJsonObject(), "measureItemType"))) return str(e.getAsJsonObject(), "cardName");
        return type;
    }

    private JsonObject cardFor(JsonObject card, String uid) {
        JsonObject answer = card.deepCopy();
        answer.addProperty("uid", uid);
        JsonObject m = newest(uid).get(str(card, "measureItemType"));
        if (m != null) {
            JsonObject data = new JsonObject();
            data.addProperty("uid", uid);
            data.add("recordTime", m.get("recordTime"));
            for (String v : new String[]{"value1", "value2", "value3", "value5", "value7"}) data.addProperty(v, num(m, v, 0));
            if ("bp".equals(str(m, "measureItemType"))) {
                // The app reads the bp card's value1 as diastolic and value2 as systolic.
                data.addProperty("value1", num(m, "value2", 0));
                data.addProperty("value2", num(m, "value1", 0));
            }
            if ("bs".equals(str(m, "measureItemType"))) {
                // The app reads the bs card's value1 as the period, value2 as the reading, value5 as its grade and analyseData as the grade's words.
                data.addProperty("value1", num(m, "timePeriod", 0));
                data.addProperty("value2", num(m, "ghb", 0));
                int grade = gradeOf(m);
                data.addProperty("value5", grade);
                data.addProperty("analyseData", grade == 50001 ? "血糖偏低" : grade == 50002 ? "血糖正常" : "血糖偏高");
            }
            data.addProperty("data", dayPoints(uid, m));
            answer.add("cardData", data);
        }
        return answer;
    }

    /** The day's readings of m's type as the JSON text CardData and SubModule read as heart-rate, blood pressure or weight points. */
    private String dayPoints(String uid, JsonObject m) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(m.get("recordTime").getAsLong());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        JsonArray points = new JsonArray();
        for (JsonObject x : s.measuresBetween(uid, str(m, "measureItemType"), c.getTimeInMillis(), c.getTimeInMillis() + 24L * 3600 * 1000)) {
            JsonObject point = new JsonObject();
            point.add("recordTime", x.get("recordTime"));
            point.add("pid", x.get("pid"));
            point.addProperty("measureMode", (int) num(x, "measureMode", 0));
            for (String f : new String[]{"minValue", "avgValue", "maxValue", "avgSbp", "weight"}) point.addProperty(f, num(x, "value1", 0));
            point.addProperty("avgDbp", num(x, "value2", 0));
            points.add(point);
        }
        return points.toString();
    }

    private void home() {
        // Cards from the data file, in the order and visibility the user saved.
        on("/user/home/getHealthCardsV2", r -> {
            String uid = s.subject(r);
            List<JsonObject> saved = s.kept("cardOrder", uid);
            List<JsonObject> cards = new ArrayList<>();
            for (JsonElement e : s.content("healthCards")) {
                JsonObject card = cardFor(e.getAsJsonObject(), uid);
                for (JsonObject o : saved) {
                    if (str(card, "cardType").equals(str(o, "cardType"))) {
                        card.addProperty("orderNum", (int) num(o, "orderNum", 0));
                        card.addProperty("visible", (int) num(o, "visible", 1));
                    }
                }
                cards.add(card);
            }
            cards.sort((a, b) -> (int) (num(a, "orderNum", 0) - num(b, "orderNum", 0)));
            return copies(cards);
        });
        on("/user/home/rearrangeCards", r -> {
            JsonElement list = r.params.get("healthCardBodyList");
            if (list == null || !list.isJsonArray()) throw new AppServer.ApiError(400, "healthCardBodyList is required");
            String uid = s.subject(r);
            s.kept("cardOrder", uid).clear();
            int order = 1;
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                if (!o.has("orderNum")) o.addProperty("orderNum", order);
                order++;
                s.keep("cardOrder", uid, o);
            }
            return new JsonPrimitive(true);
        });
        // The portrait: which of the newest readings are out of their normal grade.
        on("/health-profile-analysis/home", r -> {
            Map<String, JsonObject> last = newest(s.subject(r));
            JsonObject answer = new JsonObject();
            JsonArray abnormal = new JsonArray();
            long time = 0;
            for (JsonObject m : last.values()) {
                if (!normalGrade(gradeOf(m))) abnormal.add(itemName(str(m, "measureItemType")));
                time = Math.max(time, m.get("recordTime").getAsLong());
            }
            answer.addProperty("recordTime", time);
            answer.addProperty("status", last.isEmpty() ? 0 : abnormal.isEmpty() ? 1 : 2);
            answer.add("abnormalItems", abnormal);
            answer.addProperty("firstText", last.isEmpty() ? null : last.size() + (last.size() == 1 ? " kind" : " kinds") + " of data recorded");
            answer.addProperty("secondText", abnormal.isEmpty() ? null : abnormal.size() + " out of range");
            return answer;
        });
        on("/user/module/getHealthBox", r -> healthBox(s.subject(r), required(r.params, "cardType")));
        on("/user/module/getMessageBox", r -> byCardType("messageBoxes", r));
        on("/user/module/getEvaluationBox", r -> byCardType("evaluationBoxes", r));
        on("/user/module/getMeasureBox", r -> {
            Map<String, JsonObject> last = newest(s.subject(r));
            JsonArray answer = new JsonArray();
            for (JsonElement e : byCardType("measureBoxes", r)) {
                JsonObject box = new JsonObject();
                box.add("itemDict", e.deepCopy());
                if ("SportRecord".equals(str(e.getAsJsonObject(), "cardType"))) {
                    JsonObject data = sportBox(r, box.getAsJsonObject("itemDict"));
                    if (data != null) box.add("itemData", data);
                    answer.add(box);
                    continue;
                }
                JsonObject m = last.get(str(e.getAsJsonObject(), "measureItemType"));
                if (m != null) {
                    // The box's value field (value1 unless it names another: the lipids' three values),
                    // a lipid graded in words, and the day's readings.
                    JsonObject dict = e.getAsJsonObject();
                    String field = str(dict, "valueField") == null ? "value1" : str(dict, "valueField");
                    JsonObject data = new JsonObject();
                    data.add("recordTime", m.get("recordTime"));
                    data.addProperty("recordDate", day(m.get("recordTime").getAsLong()));
                    data.addProperty("numberValue", num(m, field, 0));
                    data.addProperty("numberValue2", num(m, "value2", 0));
                    if ("bf".equals(str(m, "measureItemType"))) data.addProperty("analyseValue", lipidGrade(str(dict, "itemType"), num(m, field, 0)));
                    data.addProperty("data", dayPoints(s.subject(r), m));
                    box.add("itemData", data);
                }
                answer.add(box);
            }
            return answer;
        });
        // Graded readings of a card's type, newest first, paged by pid.
        on("/user/module/getGradeRecords", r -> {
            String type = cardMeasureType(str(r.params, "cardType"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : reversed(s.measuresBetween(s.subject(r), type == null ? "" : type, 0, Long.MAX_VALUE))) {
                JsonObject o = new JsonObject();
                o.add("pid", m.get("pid"));
                o.add("riskAssessmentTime", m.get("recordTime"));
                o.addProperty("riskSource", (int) num(m, "measureMode", 1));
                risk(m).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                o.addProperty("data", m.toString());
                list.add(o);
            }
            return after(copies(list), r);
        });
        // Targets from the data file; the blood pressure one ("systolic/diastolic") uses the user's own sbpMax when set.
        on("/user/health/getControlTargets", r -> {
            String uid = s.subject(r);
            JsonObject config = s.deviceConfigs.getOrDefault("cfg:" + uid, new JsonObject());
            JsonArray answer = new JsonArray();
            for (JsonElement e : s.content("controlTargets")) {
                JsonObject target = e.getAsJsonObject();
                target.addProperty("uid", uid);
                if ("bp".equals(str(target, "type")) && str(config, "sbpMax") != null) target.addProperty("targetData", str(config, "sbpMax") + "/" + str(target, "targetData").split("/")[1]);
                answer.add(target);
            }
            return answer;
        });
        on("/user/cvd/getUserShape", r -> {
            String uid = s.subject(r);
            JsonObject user = s.userOf(uid);
            double h = num(user, "height", 0) / 100, w = num(user, "weight", 0);
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", uid);
            answer.addProperty("age", (int) num(user, "age", 0));
            answer.addProperty("sex", (int) num(user, "sex", 0));
            int bmi = h > 0 ? (int) Math.round(w / (h * h)) : 0;
            answer.addProperty("bmi", bmi);
            answer.addProperty("shapePath", bmi == 0 ? null : bmi < 18 ? "shape_thin" : bmi < 24 ? "shape_normal" : bmi < 28 ? "shape_over" : "shape_obese");
            return answer;
        });
        on("/user/cvd/cvdCalculate", r -> cvd(r, new JsonObject()));
        on("/user/cvd/cvdCalculateByFactor", r -> cvd(r, r.params));
        on("/stress/getQuestionScore", r -> {
            JsonObject answer = new JsonObject();
            for (JsonObject o : s.kept("questionnaireResult", s.subject(r))) {
                String pid = String.format(Locale.ROOT, "%02d", (int) num(o, "questionnairePid", 0));
                answer.addProperty("questionnaire" + pid + "Score", (int) num(o, "score", 0));
                answer.addProperty("questionnaire" + pid + "Result", str(o, "advice"));
            }
            return answer;
        });
        on("/questionnaire/newest/result", r -> {
            String pid = required(r.params, "questionnairePid");
            List<JsonObject> list = reversed(s.kept("questionnaireResult", s.subject(r)));
            for (JsonObject o : list) if (pid.equals(String.valueOf((long) num(o, "questionnairePid", -1)))) return o.deepCopy();
            return null;
        });
        on("/questionnaire/result/history", r -> copies(reversed(s.kept("questionnaireResult", s.subject(r)))));
    }

    private static final String[][] CARD_TYPES = {
            {"Heart", "heart_rate"}, {"BloodPressure", "bp"}, {"SpO2", "spo2"}, {"Temperature", "tw"}, {"Weight", "weight"},
            {"BloodSugar", "bs"}, {"BloodLipids", "bf"}, {"Stress", "stress"}, {"Sleep", "sleep"}, {"Step", "step"}};

    static String cardMeasureType(String cardType) {
        for (String[] pair : CARD_TYPES) if (pair[0].equalsIgnoreCase(cardType) || pair[1].equals(cardType)) return pair[1];
        return cardType;
    }

    private JsonArray byCardType(String name, AppServer.Request r) throws AppServer.ApiError {
        String type = required(r.params, "cardType");
        JsonArray answer = new JsonArray();
        for (JsonElement e : s.content(name)) if (type.equals(str(e.getAsJsonObject(), "cardType"))) answer.add(e);
        return answer;
    }

    private JsonObject healthBox(String uid, String cardType) {
        String type = cardMeasureType(cardType);
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", uid);
        JsonObject m = newest(uid).get(type);
        if (m == null) return answer;
        risk(m).entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        answer.addProperty("riskAssessmentDate", formatTime(m.get("recordTime").getAsLong()));
        return answer;
    }

    /**
     * A ten-year cardiovascular estimate from age, sex, blood pressure, BMI and the factors sent
     * (smoke, diabetes), points on a logistic curve; heart age is the age at which a person with
     * no risk factor has the same points.
     */
    private JsonElement cvd(AppServer.Request r, JsonObject factors) throws AppServer.ApiError {
        String uid = s.subject(r);
        JsonObject user = s.userOf(uid);
        int age = (int) num(factors, "age", num(user, "age", 0));
        if (age <= 0) return null;
        // the app's factor keys (CVDRiskFactor) come as 1 for a factor the user takes in hand: its target is then counted
        double sbp = num(factors, "sbp", 0);
        if (sbp <= 1) {
            JsonObject bp = newest(uid).get("bp");
            double measured = bp == null ? 120 : num(bp, "value1", 120);
            sbp = sbp == 1 ? Math.min(measured, 120) : measured;
        }
        double h = num(user, "height", 0) / 100, w = num(user, "weight", 0);
        double bmi = num(factors, "bmi", h > 0 ? w / (h * h) : 22);
        if (num(factors, "weight", 0) == 1) bmi = Math.min(bmi, 24);
        boolean male = num(factors, "sex", num(user, "sex", 1)) == 1;
        double points = (age - 40) * 0.08 + (sbp - 120) * 0.02 + Math.max(0, bmi - 24) * 0.05
                + (male ? 0.4 : 0) + num(factors, "smoke", 0) * 0.6 + num(factors, "diabetes", 0) * 0.7;
        double risk = 1 / (1 + Math.exp(-(points - 3.0)));
        double base = (male ? 0.4 : 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", uid);
        answer.addProperty("createUserUid", r.uid);
        answer.addProperty("tenYearNoDeath", Math.round((1 - risk) * 1000) / 10.0);
        answer.addProperty("heartAge", (int) Math.round(40 + (points - base) / 0.08));
        answer.addProperty("noDiseaseYears", Math.max(0, Math.round((80 - age) * (1 - risk) * 10) / 10.0));
        answer.addProperty("interventionChange", Math.round(risk * 1000) / 10.0);
        JsonArray intervene = new JsonArray();
        // the app's factor ids (CVDRiskFactor): 1 smoking, 3 blood pressure, 4 weight
        if (num(factors, "smoke", 0) > 0) intervene.add(1);
        if (sbp >= 140) intervene.add(3);
        if (bmi >= 24) intervene.add(4);
        answer.add("interveneTypeList", intervene);
        answer.addProperty("interveneType", intervene.toString());
        answer.addProperty("version", 1);
        answer.addProperty("time", s.now());
        JsonObject kept = s.keep("cvd", uid, answer);
        return kept.deepCopy();
    }
}
