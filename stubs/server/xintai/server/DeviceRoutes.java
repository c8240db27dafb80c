// Stand-in for the app's HTTP server, part four: device models and what hangs on a bound device (contacts, memos, group chat, detection devices, wear state, sync times), relatives bound by device, fences and locations, medical orders.
package xintai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xintai.server.AppServer.copies;
import static xintai.server.AppServer.formatTime;
import static xintai.server.AppServer.num;
import static xintai.server.AppServer.page;
import static xintai.server.AppServer.required;
import static xintai.server.AppServer.str;

final class DeviceRoutes {
    private final AppServer s;

    DeviceRoutes(AppServer server) {
        s = server;
    }

    private void on(String path, AppServer.Route route) {
        s.routes.put(path, route);
    }

    void register() {
        models();
        boundDevice();
        relatives();
        memos();
        groupChat();
        fences();
        medicalOrders();
    }

    // ---------------------------------------------------------------- models and warehouse

    private JsonObject model(String field, String value) throws AppServer.ApiError {
        for (JsonElement e : s.content("deviceModels")) if (value != null && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        throw new AppServer.ApiError(1103, "No such device model");
    }

    /** The models whose warehoused serial numbers start like this IMEI, SN or MAC. */
    private List<JsonObject> warehoused(String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.content("deviceModels")) {
            String prefix = str(e.getAsJsonObject(), "uuidPrefix");
            if (uuid != null && prefix != null && uuid.toUpperCase().startsWith(prefix.toUpperCase())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A model for one device, in the fields of DeviceModelInfo; state 1 once some account has bound it. */
    private JsonObject modelInfo(JsonObject m, String uuid) {
        JsonObject info = m.deepCopy();
        info.addProperty("uuid", uuid);
        info.addProperty("duid", str(m, "deviceDuid"));
        info.addProperty("deviceModelDuid", str(m, "deviceDuid"));
        info.addProperty("protocolMode", String.valueOf((int) num(m, "protocolMode", 0)));
        JsonObject bound = s.findDevice(uuid);
        info.addProperty("state", bound == null ? 0 : 1);
        return info;
    }

    private void models() {
        on("/client/device/by/alias", r -> model("deviceAlias", required(r.params, "deviceAlias")));
        on("/client/device/{id}", r -> model("deviceDuid", r.pathId));
        on("/device/getDeviceListByUuid", r -> {
            String uuid = required(r.params, "uuid");
            JsonArray answer = new JsonArray();
            for (JsonObject m : warehoused(uuid)) answer.add(modelInfo(m, uuid));
            return answer;
        });
        // The model of a warehoused device, looked up before anyone binds it.
        on("/device/getInfoByUuid", r -> {
            String uuid = required(r.params, "uuid");
            List<JsonObject> models = warehoused(uuid);
            if (models.isEmpty()) throw new AppServer.ApiError(1102, "This device is not registered");
            return modelInfo(models.get(0), uuid);
        });
        on("/user/device/checkDeviceWarehoused", r -> {
            if (warehoused(required(r.params, "sn")).isEmpty()) throw new AppServer.ApiError(1102, "This device is not registered");
            return new JsonPrimitive(true);
        });
        // The newest record time of each kind of data the user has uploaded.
        on("/user/device/getSyncTime", r -> {
            String uid = s.subject(r);
            String[][] fields = {{"stepSyncTime", "step"}, {"heartSyncTime", "heart_rate"}, {"spo2SyncTime", "spo2"},
                    {"bpSyncTime", "bp"}, {"twSyncTime", "tw"}, {"sleepSyncTime", "sleep"}, {"stressSyncTime", "stress"},
                    {"emotionSyncTime", "emotion"}, {"osaSyncTime", "sleep_apnea"}};
            JsonObject answer = new JsonObject();
            long min = 0;
            for (String[] f : fields) {
                long last = 0;
                for (JsonObject m : s.measures.getOrDefault(uid, List.of())) {
                    if (str(m, "measureItemType").startsWith(f[1])) last = Math.max(last, m.get("recordTime").getAsLong());
                }
                answer.addProperty(f[0], last);
                if (last > 0) min = min == 0 ? last : Math.min(min, last);
            }
            long sport = 0;
            for (JsonObject o : s.kept("sport", uid)) sport = Math.max(sport, (long) num(o, "startTime", 0));
            answer.addProperty("sportSingleTime", sport);
            long arrhythmia = 0;
            for (JsonObject o : s.kept("arrhythmia", uid)) arrhythmia = Math.max(arrhythmia, (long) num(o, "recordTime", 0));
            answer.addProperty("arrhythmiaSyncTime", arrhythmia);
            answer.addProperty("minSyncTime", min);
            // Resting heart rate is uploaded as heart_rate with value2 1; the band workers read the
            // same times under their own names.
            long rest = 0;
            for (JsonObject m : s.measures.getOrDefault(uid, List.of())) {
                if ("heart_rate".equals(str(m, "measureItemType")) && num(m, "value2", 0) == 1) rest = Math.max(rest, m.get("recordTime").getAsLong());
            }
            answer.addProperty("restHeartSyncTime", rest);
            String[][] same = {{"lastStepSyncTime", "stepSyncTime"}, {"lastHeartSyncTime", "heartSyncTime"}, {"lastBloodOxygenSyncTime", "spo2SyncTime"},
                    {"lastBloodPressureSyncTime", "bpSyncTime"}, {"lastSleepSyncTime", "sleepSyncTime"}, {"lastStressSyncTime", "stressSyncTime"}};
            for (String[] f : same) answer.add(f[0], answer.get(f[1]));
            return answer;
        });
    }

    // ---------------------------------------------------------------- a bound device's own data

    private JsonObject bound(String imei) throws AppServer.ApiError {
        JsonObject device = imei == null ? null : s.findDevice(imei);
        if (device == null) throw new AppServer.ApiError(1101, "Device is not bound");
        return device;
    }

    private JsonArray contacts(JsonObject device) {
        if (!device.has("contacts")) device.add("contacts", new JsonArray());
        return device.getAsJsonArray("contacts");
    }

    private void boundDevice() {
        // The white list of a 4G watch, kept on the device as FSeriesWhiteListContact rows.
        AppServer.Route addContact = r -> {
            JsonObject device = bound(r.pathId != null ? r.pathId : str(r.params, "imei"));
            String phone = required(r.params, "phone");
            for (JsonElement c : contacts(device)) if (phone.equals(str(c.getAsJsonObject(), "whitenumber"))) throw new AppServer.ApiError(1104, "Already in the contacts");
            JsonObject contact = new JsonObject();
            contact.addProperty("state", 1);
            contact.addProperty("delete_state", 0);
            contact.addProperty("delete_request", 0);
            contact.add("delete_month", JsonNull.INSTANCE);
            contact.addProperty("iccid", str(device, "iccid"));
            contact.addProperty("msisdn", str(device, "number"));
            contact.addProperty("whitenumber", phone);
            contact.addProperty("remark", str(r.params, "remark"));
            contact.addProperty("sosFlag", false);
            contacts(device).add(contact);
            return new JsonPrimitive(true);
        };
        on("/device/add/address/book/{id}", addContact);
        AppServer.Route delContact = r -> {
            JsonObject device = bound(r.pathId != null ? r.pathId : str(r.params, "imei"));
            JsonElement phones = r.params.get("phones");
            if (phones == null || !phones.isJsonArray()) throw new AppServer.ApiError(400, "phones is required");
            JsonArray kept = new JsonArray();
            int removed = 0;
            for (JsonElement c : contacts(device)) {
                if (phones.getAsJsonArray().contains(c.getAsJsonObject().get("whitenumber"))) removed++;
                else kept.add(c);
            }
            device.add("contacts", kept);
            return new JsonPrimitive(removed);
        };
        on("/device/del/address/book/{id}", delContact);
        on("/device/query/address/book", r -> contacts(bound(str(r.params, "imei"))).deepCopy());
        on("/device/qeury/number", r -> {
            JsonElement number = bound(required(r.params, "imei")).get("number");
            return number == null ? JsonNull.INSTANCE : number;
        });
        // The wear state the device last reported, or nothing when it has reported none.
        on("/deviceWear/getLastOne", r -> {
            JsonObject device = bound(required(r.params, "imei"));
            if (!device.has("wearState")) return null;
            JsonObject wear = new JsonObject();
            wear.addProperty("imei", str(device, "imei"));
            wear.addProperty("uid", s.subject(r));
            wear.addProperty("deviceModelDuid", str(device, "deviceDuid"));
            wear.add("wearState", device.get("wearState"));
            wear.addProperty("recordTime", (long) num(device, "wearTime", 0));
            return wear;
        });
        // Glucose (deviceType 1) and blood pressure (2) meters bound by serial number, one per user and kind;
        // a serial the warehouse does not hold is refused, one sent without its kind is of the kind its warehoused model is.
        on("/userDetectionDevice/add", r -> {
            String uid = s.subject(r);
            String imei = required(r.params, "imei");
            List<JsonObject> models = warehoused(imei);
            if (models.isEmpty()) throw new AppServer.ApiError(1102, "This device is not registered");
            int type = (int) num(r.params, "deviceType", "bp".equals(str(models.get(0), "type")) ? 2 : 1);
            s.kept("detection", uid).removeIf(o -> num(o, "deviceType", 1) == type);
            JsonObject record = r.params.deepCopy();
            record.addProperty("deviceType", type);
            record.addProperty("state", 1);
            record.addProperty("boundAt", s.now());
            s.keep("detection", uid, record);
            return new JsonPrimitive(imei);
        });
        on("/userDetectionDevice/getByUid", r -> {
            int type = (int) num(r.params, "deviceType", 1);
            for (JsonObject o : s.kept("detection", s.subject(r))) {
                if (num(o, "deviceType", 1) != type) continue;
                List<JsonObject> models = warehoused(str(o, "imei"));
                if (!models.isEmpty() && "weice-vgm".equalsIgnoreCase(str(models.get(0), "product"))) {
                    // A WeiCe meter's device info (GlucometerDevice): its model, the serial, updateTime as text.
                    JsonObject info = models.get(0).deepCopy();
                    info.addProperty("imei", str(o, "imei"));
                    info.addProperty("uid", str(o, "uid"));
                    info.addProperty("state", 1);
                    info.addProperty("updateTime", formatTime((long) num(o, "boundAt", 0)));
                    return info;
                }
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis((long) num(o, "boundAt", 0));
                JsonObject date = new JsonObject();
                date.addProperty("year", c.get(Calendar.YEAR));
                date.addProperty("monthValue", c.get(Calendar.MONTH) + 1);
                date.addProperty("dayOfMonth", c.get(Calendar.DAY_OF_MONTH));
                date.addProperty("hour", c.get(Calendar.HOUR_OF_DAY));
                date.addProperty("minute", c.get(Calendar.MINUTE));
                date.addProperty("second", c.get(Calendar.SECOND));
                JsonObject bind = new JsonObject();
                bind.addProperty("imei", str(o, "imei"));
                bind.addProperty("state", 1);
                bind.add("updateTime", date);
                return bind;
            }
            return null;
        });
        on("/userDetectionDevice/del", r -> {
            String imei = required(r.params, "imei");
            if (!s.kept("detection", s.subject(r)).removeIf(o -> imei.equals(str(o, "imei")))) throw new AppServer.ApiError(1101, "Device is not bound");
            return new JsonPrimitive(true);
        });
    }

    // ---------------------------------------------------------------- relatives

    private String mainOf(AppServer.Request r) {
        String main = str(r.params, "mainUserId");
        return main == null || main.isEmpty() ? r.uid : main;
    }

    private void relatives() {
        on("/family/sendMailCode", r -> {
            s.issueCode(required(r.params, "email"));
            return new JsonPrimitive(true);
        });
        // The holder of a 4G device joins as a relative: the code sent to the holder's phone or
        // mail proves it; an account is made for a holder who has none, and the device is bound to it.
        on("/family/bindDevice", r -> {
            String phone = str(r.params, "phone");
            String email = str(r.params, "email");
            String target = phone != null ? phone : email;
            if (target == null) throw new AppServer.ApiError(400, "phone or email is required");
            s.checkCode(target, str(r.params, "code"));
            JsonObject relative = phone != null ? s.findUser("phone", phone) : s.findUser("email", email);
            if (relative == null) {
                JsonObject named = new JsonObject();
                named.addProperty("nickName", str(r.params, "nickName"));
                relative = s.createUser(phone, email, named);
            }
            String main = mainOf(r);
            String uid = str(relative, "uid");
            if (uid.equals(main)) throw new AppServer.ApiError(1201, "Cannot bind yourself");
            s.family.computeIfAbsent(main, k -> new LinkedHashMap<>()).put(uid, str(r.params, "relation"));
            String imei = str(r.params, "imei") != null ? str(r.params, "imei") : str(r.params, "deviceDuid");
            if (imei != null) {
                JsonObject device = new JsonObject();
                device.addProperty("imei", imei);
                device.addProperty("deviceDuid", str(r.params, "deviceDuid"));
                // The app sends only the model's duid: the watch takes its product and name from that model.
                if (str(r.params, "deviceDuid") != null) {
                    JsonObject m = model("deviceDuid", str(r.params, "deviceDuid"));
                    device.addProperty("product", str(m, "product"));
                    device.addProperty("name", str(m, "name"));
                }
                device.addProperty("state", 1);
                device.addProperty("updateTime", formatTime(s.now()));
                s.devices.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(imei, device);
            }
            return new JsonPrimitive(uid);
        });
        on("/family/careNotify", r -> {
            String main = mainOf(r);
            String relative = required(r.params, "familyUserId");
            if (!s.family.getOrDefault(main, Map.of()).containsKey(relative)) throw new AppServer.ApiError(1202, "Not a bound relative");
            s.notify(relative, "care", "Someone cares about you", str(s.userOf(main), "nickName") + " asked how you are");
            return new JsonPrimitive(true);
        });
        on("/family/getRelation", r -> {
            String relation = s.family.getOrDefault(mainOf(r), Map.of()).get(required(r.params, "familyUserId"));
            if (relation == null) throw new AppServer.ApiError(1202, "Not a bound relative");
            return new JsonPrimitive(relation);
        });
        on("/family/updateFmBasic", r -> {
            JsonObject user = s.userOf(s.subject(r));
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                String key = e.getKey();
                if (!List.of("uid", "phone", "email", "mainUserId", "familyUserId", "token").contains(key)) user.add(key, e.getValue());
            }
            s.ageFromBirthday(user);
            return new JsonPrimitive(true);
        });
    }

    // ---------------------------------------------------------------- memos of a watch

    private void memos() {
        // POST /memoria/book/ creates, POST /memoria/book/{duid} overwrites.
        on("/memoria/book/{id}", r -> {
            String uid = s.subject(r);
            JsonObject memo;
            if (r.pathId == null || r.pathId.isEmpty()) {
                memo = s.keep("memo", uid, r.params);
                memo.addProperty("state", 1);
            } else {
                memo = s.keptOne("memo", uid, "duid", r.pathId);
                memo.addProperty("content", str(r.params, "content"));
                memo.addProperty("cron", str(r.params, "cron"));
            }
            return new JsonPrimitive(str(memo, "duid"));
        });
        on("/memoria/book/switch/{id}", r -> {
            JsonObject memo = memoOf(r, r.pathId);
            memo.addProperty("state", (int) num(r.params, "state", 0));
            return new JsonPrimitive(true);
        });
        on("/memoria/book/user", r -> copies(s.kept("memo", s.subject(r))));
        on("/memoria/book/list", r -> {
            if (r.array == null) throw new AppServer.ApiError(400, "a list of memo ids is required");
            int n = 0;
            for (JsonElement duid : r.array) {
                JsonObject memo = memoOf(r, duid.getAsString());
                for (List<JsonObject> list : s.records.values()) if (list.remove(memo)) n++;
            }
            return new JsonPrimitive(n);
        });
    }

    /** A memo of the caller or of a relative the caller has bound. */
    private JsonObject memoOf(AppServer.Request r, String duid) throws AppServer.ApiError {
        List<String> owners = new ArrayList<>(List.of(r.uid));
        owners.addAll(s.family.getOrDefault(r.uid, Map.of()).keySet());
        for (String owner : owners) for (JsonObject o : s.kept("memo", owner)) if (duid.equals(str(o, "duid"))) return o;
        throw new AppServer.ApiError(404, "No such memo");
    }

    // ---------------------------------------------------------------- group chat of a watch

    private void groupChat() {
        // Voice messages go to the group of the device (groupId = the device's IMEI); the file is kept on the storage host.
        on("/chat/group/send/voice", r -> {
            String imei = required(r.params, "imei");
            bound(imei);
            byte[] voice = r.files.get("file");
            if (voice == null) throw new AppServer.ApiError(400, "file is required");
            JsonObject user = s.userOf(r.uid);
            JsonObject msg = new JsonObject();
            String key = "chat/" + imei + "/" + AppServer.newDuid() + ".amr";
            s.objects.put(key, voice);
            msg.addProperty("groupId", imei);
            msg.addProperty("content", "");
            msg.addProperty("path", key);
            msg.addProperty("length", voice.length * 1000L / 1600); // milliseconds: AMR-NB at 12.2 kbit/s is about 1600 bytes a second
            msg.addProperty("msgType", 2);
            msg.addProperty("state", 1);
            msg.addProperty("userName", str(user, "nickName"));
            msg.addProperty("avatar", str(user, "avatar"));
            msg.addProperty("createUserUid", r.uid);
            JsonObject kept = s.keep("chat", imei, msg);
            kept.addProperty("uid", r.uid);
            return kept.deepCopy();
        });
        on("/chat/group/chat/record", r -> {
            String group = required(r.params, "groupId");
            List<JsonObject> list = new ArrayList<>(s.kept("chat", group));
            // Reading the record marks the group's messages so far as read for the caller.
            s.kept("chatRead", r.uid).removeIf(o -> group.equals(str(o, "groupId")));
            JsonObject read = new JsonObject();
            read.addProperty("groupId", group);
            read.addProperty("seen", list.size());
            s.kept("chatRead", r.uid).add(read);
            java.util.Collections.reverse(list);
            return page(copies(list), r.params).get("records");
        });
        // Members: every account the device is bound to, and the relatives who bound those accounts.
        on("/chat/group/user/list", r -> {
            JsonArray answer = new JsonArray();
            for (String uid : groupMembers(required(r.params, "groupId"))) {
                JsonObject user = s.userOf(uid);
                JsonObject member = new JsonObject();
                for (String f : new String[]{"uid", "userName", "nickName", "phone", "email", "birthday", "avatar"}) member.addProperty(f, str(user, f));
                member.addProperty("sex", (int) num(user, "sex", 0));
                answer.add(member);
            }
            return answer;
        });
        // The groups of the watches bound to uid (a group per IMEI): its name and icon as last
        // updated, members, the newest message, how many messages of others came since the caller
        // last read the record, and whether the caller pinned it.
        on("/chat/group/list", r -> {
            String uid = str(r.params, "uid") != null ? str(r.params, "uid") : r.uid;
            JsonArray answer = new JsonArray();
            for (JsonObject d : s.devices.getOrDefault(uid, Map.of()).values()) {
                String imei = str(d, "imei");
                if (imei == null || str(d, "mac") != null) continue; // a Bluetooth device has no group
                List<JsonObject> named = s.kept("chatGroup", imei);
                JsonObject info = named.isEmpty() ? d : named.get(named.size() - 1);
                List<JsonObject> chat = s.kept("chat", imei);
                JsonObject last = chat.isEmpty() ? null : chat.get(chat.size() - 1);
                int seen = 0;
                for (JsonObject o : s.kept("chatRead", r.uid)) if (imei.equals(str(o, "groupId"))) seen = (int) num(o, "seen", 0);
                int unRead = 0;
                for (int i = seen; i < chat.size(); i++) if (!r.uid.equals(str(chat.get(i), "createUserUid"))) unRead++;
                boolean top = false;
                for (JsonObject o : s.kept("chatTop", r.uid)) if (imei.equals(str(o, "groupId"))) top = true;
                JsonObject group = new JsonObject();
                group.addProperty("duid", imei);
                group.addProperty("imei", imei);
                group.addProperty("product", str(d, "product"));
                group.addProperty("deviceModel", str(d, "deviceModel"));
                group.addProperty("icon", str(info, "icon"));
                group.addProperty("name", str(info, "name") != null ? str(info, "name") : imei);
                group.addProperty("peopleNum", groupMembers(imei).size());
                group.addProperty("unRead", unRead);
                group.addProperty("msgType", last == null ? 0 : (int) num(last, "msgType", 0));
                group.addProperty("lastNews", last == null ? null : str(last, "content"));
                group.addProperty("lastNewsTime", last == null ? null : str(last, "createTime"));
                group.addProperty("istop", top ? 1 : 0);
                answer.add(group);
            }
            return answer;
        });
        on("/chat/group/top/one", r -> {
            String group = required(r.params, "groupId");
            s.kept("chatTop", r.uid).removeIf(o -> group.equals(str(o, "groupId")));
            if (num(r.params, "istop", 0) == 1) s.keep("chatTop", r.uid, r.params);
            return new JsonPrimitive(true);
        });
        on("/chat/group/update", r -> {
            String group = required(r.params, "duid");
            s.kept("chatGroup", group).clear();
            s.keep("chatGroup", group, r.params);
            return new JsonPrimitive(true);
        });
    }

    /** A watch's group: every account the watch is bound to, and the relatives who bound those accounts. */
    private java.util.Set<String> groupMembers(String imei) {
        java.util.Set<String> uids = new java.util.LinkedHashSet<>();
        for (Map.Entry<String, Map<String, JsonObject>> e : s.devices.entrySet()) {
            for (JsonObject d : e.getValue().values()) if (imei.equals(str(d, "imei"))) uids.add(e.getKey());
        }
        for (Map.Entry<String, Map<String, String>> e : s.family.entrySet()) {
            for (String holder : new ArrayList<>(uids)) if (e.getValue().containsKey(holder)) uids.add(e.getKey());
        }
        return uids;
    }

    // ---------------------------------------------------------------- fences and locations

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void fences() {
        // A fence is kept for the watched user (familyUserId); an unknown duid makes a new fence.
        on("/geography/fence/update/{id}", r -> {
            String watched = s.subject(r);
            JsonObject fence = null;
            for (JsonObject o : s.kept("fence", watched)) if (r.pathId.equals(str(o, "duid"))) fence = o;
            if (fence == null) {
                JsonObject posted = r.params.deepCopy();
                posted.addProperty("duid", r.pathId);
                posted.addProperty("createUserId", r.uid);
                fence = s.keep("fence", watched, posted);
            } else {
                for (Map.Entry<String, JsonElement> e : r.params.entrySet()) if (!e.getKey().equals("duid")) fence.add(e.getKey(), e.getValue());
                fence.addProperty("updateTime", formatTime(s.now()));
            }
            fence.addProperty("mainUserId", mainOf(r));
            fence.addProperty("familyUserId", watched);
            fence.addProperty("updateUserId", r.uid);
            return fence.deepCopy();
        });
        // Deletes a fence, by its duid, of the caller or of a relative the caller has bound.
        on("/geography/fence/delete/{id}", r -> {
            List<String> owners = new ArrayList<>(List.of(r.uid));
            owners.addAll(s.family.getOrDefault(r.uid, Map.of()).keySet());
            for (String owner : owners) {
                for (JsonObject o : s.kept("fence", owner)) {
                    if (!r.pathId.equals(str(o, "duid"))) continue;
                    s.kept("fence", owner).remove(o);
                    return o.deepCopy();
                }
            }
            throw new AppServer.ApiError(404, "No such fence");
        });
        on("/geography/fence/list/by/user", r -> copies(s.kept("fence", s.subject(r))));
        // A position report: crossing a fence with reminders on tells the fence's owner.
        on("/geography/fence/upload/location", r -> {
            String watched = s.subject(r);
            double lat = num(r.params, "lat", 0), lon = num(r.params, "lon", 0);
            JsonObject user = s.userOf(watched);
            for (JsonObject fence : s.kept("fence", watched)) {
                boolean inside = metres(lat, lon, num(fence, "lat", 0), num(fence, "lon", 0)) <= num(fence, "regionRange", 0);
                boolean wasInside = num(fence, "inside", inside ? 1 : 0) == 1;
                fence.addProperty("inside", inside ? 1 : 0);
                if (inside != wasInside && num(fence, "remindModel", 0) == 1) {
                    s.notify(str(fence, "mainUserId"), "fence", "Fence " + str(fence, "name"),
                            str(user, "nickName") + (inside ? " entered " : " left ") + str(fence, "name"));
                }
            }
            user.addProperty("lat", lat);
            user.addProperty("lon", lon);
            user.addProperty("locationTime", s.now());
            return new JsonPrimitive(true);
        });
        // The nearest named place of the data file, as LocationAddress.
        on("/geography/fence/getLocationV2", r -> {
            double lat = num(r.params, "lat", 0), lon = num(r.params, "lon", 0);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonElement e : s.content("places")) {
                JsonObject p = e.getAsJsonObject();
                double d = metres(lat, lon, num(p, "lat", 0), num(p, "lon", 0));
                if (d < best) {
                    best = d;
                    nearest = p;
                }
            }
            if (nearest == null) return null;
            JsonObject address = new JsonObject();
            address.addProperty("name", str(nearest, "name"));
            address.add("context", new JsonArray());
            JsonObject location = new JsonObject();
            location.add("address", address);
            location.addProperty("timestamp", s.now());
            JsonObject answer = new JsonObject();
            answer.addProperty("id", str(nearest, "id"));
            answer.add("location", location);
            return answer;
        });
    }

    // ---------------------------------------------------------------- medical orders

    private void medicalOrders() {
        // Orders come from the user's doctor; the app fetches the distributed one and marks it sent.
        on("/medical-order-plan/app/selectDistributeMedical", r -> {
            for (JsonObject o : s.kept("medicalOrder", s.subject(r))) if (num(o, "status", 1) == 1) return o.deepCopy();
            return null;
        });
        on("/medical-order-plan/updateMedical", r -> {
            String id = String.valueOf((long) num(r.params, "id", -1));
            for (JsonObject o : s.kept("medicalOrder", r.uid)) {
                if (id.equals(String.valueOf((long) num(o, "id", -2)))) {
                    o.addProperty("status", (int) num(r.params, "status", 2));
                    return new JsonPrimitive(true);
                }
            }
            throw new AppServer.ApiError(404, "No such medical order");
        });
        AppServer.Route audioStatus = r -> {
            List<JsonObject> orders = s.kept("medicalOrder", s.subject(r));
            if (orders.isEmpty()) return null;
            JsonObject order = orders.get(orders.size() - 1);
            JsonArray audio = order.has("mp3List") ? order.getAsJsonArray("mp3List") : new JsonArray();
            int ok = 0;
            for (JsonElement a : audio) if (num(a.getAsJsonObject(), "status", 0) == 1) ok++;
            JsonObject status = new JsonObject();
            status.add("id", order.get("id"));
            status.addProperty("status", (int) num(order, "status", 1));
            status.add("mp3List", audio.deepCopy());
            status.addProperty("okCount", ok);
            status.addProperty("allCount", audio.size());
            return status;
        };
        on("/medical-order-plan/app/selectMedicalAudioStatus", audioStatus);
        // The watch's order worker (hwDevice/DeviceHwOrderWorker) asks the same under this name.
        on("/bc-medical-order-plan/app/selectMedicalAudioStatus", audioStatus);
    }
}
