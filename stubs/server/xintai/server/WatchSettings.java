// Stand-in for a 4G watch taking the commands the server relays to it: the watch reports each setting back, so the
// device record (/device/getByUuid: sos, phl) and its owner's config (/user/config/query) hold what each series' command set.
package xintai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static xintai.server.AppServer.num;
import static xintai.server.AppServer.str;

final class WatchSettings {
    private WatchSettings() {
    }

    /** The command body the app posted (cmd and params, or the dataJson of AT, VP, N126 and M3) applied to the watch's device record and config. */
    static void apply(JsonObject device, JsonObject config, JsonObject body) {
        JsonElement data = body.get("dataJson");
        if (data != null && data.isJsonObject()) {
            json(device, config, data.getAsJsonObject());
            return;
        }
        List<String> p = params(body.get("params"));
        String cmd = str(body, "cmd");
        if (cmd == null) {
            iw36(device, config, p);
            return;
        }
        switch (cmd) {
            // F series (factory IC/YS): intervals in seconds, switches 0/1, numbers comma separated
            case "SOS": device.addProperty("sos", String.join(",", p)); break;
            case "PHL": device.addProperty("phl", String.join(",", p)); break;
            case "REMIND": config.addProperty("remind", String.join(",", p)); break; // F and K: three alarms, comma separated
            // K (3G): the contacts in three groups of five phone and unicode name pairs, reported as one list
            case "PHB": case "PHB2": case "PHB3": phonebook(device, cmd, p); break;
            case "hrtstart": case "oxstart": case "wdstart": case "bldstart": setInt(config, cmd, p, 0, 1); break;
            case "UPLOAD": setInt(config, "location", p, 0, 1); break;
            case "LOWBAT": setInt(config, "lowbat", p, 0, 1); break;
            case "PEDO": setInt(config, "pedo", p, 0, 1); break;
            case "REMOVE": setInt(config, "remove", p, 0, 1); break;
            case "SHAKE": setInt(config, "shake", p, 0, 1); break;
            case "FALLDOWN": setInt(config, "fallDown", p, 0, 1); break;
            case "profile": setInt(config, "profile", p, 0, 1); break;
            case "CENTER": if (!p.isEmpty()) config.addProperty("center", p.get(0)); break;
            case "SEDENTARY": config.addProperty("sedentary", String.join(",", p)); break; // days, minutes, two HH:mm-HH:mm ranges
            // JiAi F: BP commands carry a switch and minutes; the watch reports seconds
            case "BP12": device.addProperty("sos", String.join(",", p)); break;
            case "BP86":
                setSwitched(config, "bldstart", p);
                setSwitched(config, "hrstart", p);
                break;
            case "BP87": setSwitched(config, "wdstart", p); break;
            case "BP34":
                if (p.size() > 1) config.addProperty("location", "1".equals(p.get(0)) ? toInt(p.get(1)) : 0);
                break;
            case "BP84": setInt(config, "white", p, 0, 1); break;
            case "BP33": setInt(config, "workMode", p, 0, 1); break;
            case "BP76": setInt(config, "fallDown", p, 0, 1); break;
            case "BP77": setInt(config, "fallSensitive", p, 0, 1); break;
            case "BP85": config.addProperty("remind2", String.join(",", p)); break;
            case "BP96": // sleep record switch, then bedtime@wake-up time as HHmm
                if (p.size() > 1 && p.get(1).contains("@")) {
                    config.addProperty("sleepSwitch", p.get(0));
                    config.addProperty("sleepTimeStart", p.get(1).split("@")[0]);
                    config.addProperty("sleepTimeEnd", p.get(1).split("@")[1]);
                }
                break;
            case "BP14": {
                // ten "unicode name|phone" slots; the watch reports phone and name pairs
                List<String> phl = new ArrayList<>();
                for (String slot : p) {
                    String[] f = slot.split("\\|", -1);
                    if (f.length == 2 && !f[1].isEmpty()) {
                        phl.add(f[1]);
                        phl.add(f[0]);
                    }
                }
                device.addProperty("phl", String.join(",", phl));
                break;
            }
            case "BPJZ":
                setInt(config, "calibrateSbp", p, 0, 1);
                setInt(config, "calibrateDbp", p, 1, 1);
                break;
            case "BP60": setSwitched(config, "rristart", p); break;
            // W series: numbered commands; contacts are phone, name, sos flag triples, frequencies in minutes
            case "102": device.addProperty("phl", String.join(",", triples(p))); break;
            case "106": setInt(config, "location", p, 0, 60); break;
            case "111": setInt(config, "gpsswitch", p, 0, 1); break;
            case "112": setInt(config, "heartSwitch", p, 0, 1); break;
            case "113": setInt(config, "bpSwitch", p, 0, 1); break;
            case "114": setInt(config, "spo2Switch", p, 0, 1); break;
            case "116": setInt(config, "fallDown", p, 0, 1); break;
            case "118": setInt(config, "oxstart", p, 0, 60); break;
            case "141": setInt(config, "bldstart", p, 0, 60); break;
            case "142": setInt(config, "wdstart", p, 0, 60); break;
            case "143": setInt(config, "hrtstart", p, 0, 60); break;
            case "144": setInt(config, "twSwitch", p, 0, 1); break;
            // ZX/S6: contacts as "index=number!" entries, intervals in minutes
            case "SET_NORMAL_BUTTON": config.addProperty("normalButton", p.isEmpty() ? "" : p.get(0)); break;
            case "FREQUENCY_LOCATION_SET": setInt(config, "location", p, 0, 60); break;
            case "SET_CLOCK": config.addProperty("clock", String.join(",", p)); break; // "serial=HHmm!days!flag" entries
            // TW: ten "phone,unicode name,sos flag" slots; the watch reports SOS and other contacts as pairs
            case "SET_CONTACTS": {
                List<String> sos = new ArrayList<>();
                List<String> others = new ArrayList<>();
                for (String slot : p) {
                    String[] f = slot.split(",", -1);
                    if (f.length < 3 || f[0].isEmpty()) continue;
                    List<String> to = "1".equals(f[2]) ? sos : others;
                    to.add(f[0]);
                    to.add(f[1]);
                }
                config.addProperty("sos", String.join(",", sos));
                config.addProperty("phl", String.join(",", others));
                break;
            }
            // TW: ten "id,enable,type,repeat,weeks+HH+MM,title" slots, unused ones ",,,,,", the last with ";" and a tag;
            // the watch reports its alarms as the text of a JSON array of those slots
            case "SET_ALARM": {
                JsonArray alarms = new JsonArray();
                for (String slot : p) if (!slot.startsWith(",")) alarms.add(slot.replaceAll(";.*", ""));
                config.addProperty("alarm", alarms.toString());
                break;
            }
            case "SET_HEALTH_FREQUENCY": setInt(config, "hrtstart", p, 0, 60); break;
            case "SET_TEMP_FREQUENCY": setInt(config, "wdstart", p, 0, 60); break;
            case "SET_LOCATION_FREQUENCY": setInt(config, "location", p, 0, 60); break;
            case "SET_INCOMING_CALL_MODEL": setInt(config, "incomingCallModel", p, 0, 1); break;
            case "SET_STEP_FREQUENCY": setInt(config, "stepstart", p, 0, 60); break;
            default: break;
        }
    }

    /**
     * AT's operations: SSH sets the heart-rate (HR), temperature (HT) and SpO2 (SPO) intervals in minutes, SPH the
     * contacts, SSOS the SOS numbers. VP: a dataType (1 location, 2 heart rate, 3 SpO2) and its timeInterval in minutes.
     * N126 and M3: a type and its data, familyNumber the contacts, SOSNumber the SOS numbers, deviceMeasuringFrequency the
     * configs' intervals in minutes.
     * The watch reports intervals in seconds, contacts as phone and unicode name pairs, SOS numbers comma separated.
     */
    private static void json(JsonObject device, JsonObject config, JsonObject data) {
        String operation = str(data, "operation");
        if ("SSH".equals(operation)) {
            String[][] fields = {{"HR", "hrtstart"}, {"HT", "wdstart"}, {"SPO", "oxstart"}};
            for (String[] f : fields) {
                if (data.has(f[0])) config.addProperty(f[1], (int) num(data, f[0], 0) * 60);
            }
        } else if ("SPH".equals(operation)) {
            device.addProperty("phl", contacts(data.getAsJsonArray("contactList")));
        } else if ("SSOS".equals(operation)) {
            device.addProperty("sos", String.join(",", params(data.get("sosList"))));
        } else if (data.has("dataType")) {
            String[] fields = {null, "location", "hrtstart", "oxstart"};
            int type = (int) num(data, "dataType", 0);
            if (type > 0 && type < fields.length) config.addProperty(fields[type], (int) num(data, "timeInterval", 0) * 60);
        } else if ("familyNumber".equals(str(data, "type"))) {
            device.addProperty("phl", contacts(data.getAsJsonObject("data").getAsJsonArray("familyNumbers")));
        } else if ("SOSNumber".equals(str(data, "type"))) {
            List<String> sos = new ArrayList<>();
            for (JsonElement e : data.getAsJsonObject("data").getAsJsonArray("sosNumbers")) sos.add(str(e.getAsJsonObject(), "phone"));
            device.addProperty("sos", String.join(",", sos));
        } else if ("deviceMeasuringFrequency".equals(str(data, "type"))) {
            String[][] fields = {{"upHeartRate", "hrtstart"}, {"upBO", "oxstart"}, {"upBodyTemperature", "wdstart"}, {"upBP", "bldstart"}, {"upStep", "pedostart"}};
            JsonObject configs = data.getAsJsonObject("data").getAsJsonObject("configs");
            for (String[] f : fields) {
                if (configs.has(f[0])) config.addProperty(f[1], (int) num(configs.getAsJsonObject(f[0]), "interval", 0) * 60);
            }
        }
    }

    /** {name, phone} entries as the watch reports them: phone, then the name as four hex digits a character. */
    private static String contacts(JsonArray list) {
        List<String> phl = new ArrayList<>();
        for (JsonElement e : list) {
            phl.add(str(e.getAsJsonObject(), "phone"));
            phl.add(unicode(str(e.getAsJsonObject(), "name")));
        }
        return String.join(",", phl);
    }

    private static String unicode(String name) {
        StringBuilder unicode = new StringBuilder();
        for (char ch : name.toCharArray()) unicode.append(String.format("%04x", (int) ch));
        return unicode.toString();
    }

    /** K's contact groups, each kept as the watch holds it; phl is the three in order. */
    private static void phonebook(JsonObject device, String cmd, List<String> p) {
        device.addProperty(cmd, String.join(",", p));
        List<String> phl = new ArrayList<>();
        for (String group : new String[] {"PHB", "PHB2", "PHB3"}) {
            String kept = str(device, group);
            if (kept != null && !kept.isEmpty()) phl.add(kept);
        }
        device.addProperty("phl", String.join(",", phl));
    }

    /** IW36: byte frames; 0x30 is the contact list, 0x04 the upload intervals, 0x38 the fall alert (switch, then level). */
    private static void iw36(JsonObject device, JsonObject config, List<String> p) {
        if (p.isEmpty()) return;
        int[] b = new int[p.size()];
        for (int i = 0; i < b.length; i++) b[i] = Integer.decode(p.get(i));
        if (b[0] == 0x30 && b.length > 1) {
            List<String> sos = new ArrayList<>();
            List<String> phl = new ArrayList<>();
            for (int c = 0, at = 2; c < b[1] && at + 82 <= b.length; c++, at += 82) {
                String name = text(b, at, 40);
                String phone = text(b, at + 40, 40);
                if (b[at + 80] == 0x02) {
                    sos.add(phone);
                } else {
                    phl.add(phone);
                    phl.add(unicode(name));
                }
            }
            device.addProperty("sos", String.join(",", sos));
            device.addProperty("phl", String.join(",", phl));
        } else if (b[0] == 0x04 && b.length >= 57) {
            config.addProperty("reportInterval", b[1] << 8 | b[2]);
            config.addProperty("hrtstart", b[4] << 8 | b[5]);
            config.addProperty("oxstart", b[7] << 8 | b[8]);
            config.addProperty("wdstart", b[10] << 8 | b[11]);
            config.addProperty("location", b[25] << 8 | b[26]);
            config.addProperty("ppgstart", b[31] << 8 | b[32]);
            config.addProperty("hrvstart", b[37] << 8 | b[38]);
            config.addProperty("sleepSwitch", b[48] == 1 ? "1" : "0");
            config.addProperty("sleepTimeStart", hhmm(b[49] << 24 | b[50] << 16 | b[51] << 8 | b[52]));
            config.addProperty("sleepTimeEnd", hhmm(b[53] << 24 | b[54] << 16 | b[55] << 8 | b[56]));
        } else if (b[0] == 0x38 && b.length > 23) {
            config.addProperty("fallDown", b[22]);
            config.addProperty("fallSensitive", b[23]);
        }
    }

    private static String text(int[] b, int from, int length) {
        byte[] bytes = new byte[length];
        int n = 0;
        while (n < length && b[from + n] != 0) {
            bytes[n] = (byte) b[from + n];
            n++;
        }
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }

    private static String hhmm(int seconds) {
        return String.format("%02d%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** W's contact slots, less the empty triples the app pads them to thirty fields with. */
    private static List<String> triples(List<String> p) {
        List<String> kept = new ArrayList<>();
        for (int i = 0; i + 2 < p.size(); i += 3) {
            if (p.get(i).isEmpty()) continue;
            kept.addAll(p.subList(i, i + 3));
        }
        return kept;
    }

    /** A switch then minutes: the interval in seconds while on, 0 while off. */
    private static void setSwitched(JsonObject config, String field, List<String> p) {
        if (p.size() > 1) config.addProperty(field, "1".equals(p.get(0)) ? toInt(p.get(1)) * 60 : 0);
    }

    private static void setInt(JsonObject config, String field, List<String> p, int index, int scale) {
        if (p.size() > index) config.addProperty(field, toInt(p.get(index)) * scale);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> params(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e == null || !e.isJsonArray()) return list;
        for (JsonElement x : (JsonArray) e) list.add(x.isJsonNull() ? "" : x.getAsString());
        return list;
    }
}
