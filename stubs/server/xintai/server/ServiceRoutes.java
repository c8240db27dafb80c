// Stand-in for the app's HTTP server, part three: services around the data (membership and anything paid, doctors and experts, outside accounts and engines, feedback, content lists); paid things answer unpaid.
package xintai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import static xintai.server.AppServer.copies;
import static xintai.server.AppServer.formatTime;
import static xintai.server.AppServer.num;
import static xintai.server.AppServer.page;
import static xintai.server.AppServer.required;
import static xintai.server.AppServer.str;

final class ServiceRoutes {
    private final AppServer s;

    ServiceRoutes(AppServer server) {
        s = server;
    }

    private void on(String path, AppServer.Route route) {
        s.routes.put(path, route);
    }

    private static AppServer.ApiError notAvailable(String what) {
        return new AppServer.ApiError(1006, what + " is not available");
    }

    void register() {
        membership();
        doctors();
        outside();
        content();
        feedback();
    }

    // ---------------------------------------------------------------- membership and payment

    /** VipInfoEntity: vipState 1 only for a member a test made; the bound doctor, if any. */
    private JsonObject vipInfo(String uid) throws AppServer.ApiError {
        JsonObject user = s.userOf(uid);
        boolean member = s.members.contains(uid);
        JsonObject info = new JsonObject();
        info.addProperty("userName", str(user, "nickName"));
        info.addProperty("vipState", member ? 1 : 0);
        info.addProperty("vipType", member ? 1 : 0);
        info.addProperty("servicePackageStatus", 0);
        info.addProperty("isBindingDevice", !s.devices.getOrDefault(uid, Map.of()).isEmpty());
        info.addProperty("isRegisterWithOneYear", true);
        info.addProperty("ecgNumber", 0);
        info.addProperty("deptId", 0);
        JsonObject doctor = boundDoctor(uid);
        info.addProperty("hasBindDoctor", doctor != null);
        if (doctor != null) {
            info.addProperty("doctorUid", str(doctor, "duid"));
            info.addProperty("doctorName", str(doctor, "userName"));
            info.addProperty("doctorTechnical", str(doctor, "technicalTitle"));
            info.addProperty("hospitalName", str(doctor, "institutionName"));
            info.addProperty("departmentName", str(doctor, "departmentName"));
            info.addProperty("doctorAvatar", str(doctor, "avatar"));
        }
        return info;
    }

    private void membership() {
        on("/user/info/get/vip/info/{id}", r -> {
            r.params.addProperty("uid", r.pathId);
            return vipInfo(s.subject(r));
        });
        on("/vip/device/memberActivation", r -> {
            throw new AppServer.ApiError(1401, "Membership can't be activated here");
        });
        // Paying is a billing service: no order is ever made here.
        on("/pay/wechat/appPay", r -> {
            throw notAvailable("WeChat Pay");
        });
        // The app's stored usage events: each is kept for the caller, and the answer lets the app drop them.
        on("/log/event/uploadBatch", r -> {
            JsonElement events = r.params.get("eventList");
            int n = 0;
            if (events != null && events.isJsonArray()) {
                for (JsonElement e : events.getAsJsonArray()) {
                    if (e.isJsonObject()) {
                        s.keep("event", r.uid, e.getAsJsonObject());
                        n++;
                    }
                }
            }
            return new JsonPrimitive(n);
        });
        // The user and each bound relative with their membership state.
        on("/vip/device/switch/friends/{id}", r -> {
            r.params.addProperty("uid", r.pathId);
            String uid = s.subject(r);
            JsonArray answer = new JsonArray();
            answer.add(friend(uid, "self"));
            for (Map.Entry<String, String> e : s.family.getOrDefault(uid, Map.of()).entrySet()) answer.add(friend(e.getKey(), e.getValue()));
            return answer;
        });
        on("/redeemPackageCode/getReceiveResult", r -> {
            JsonObject tip = new JsonObject();
            tip.addProperty("isAlter", false); // no service package is ever received here
            return tip;
        });
        on("/admin/user/update/user/account", r -> {
            JsonObject user = s.userOf(s.subject(r));
            user.addProperty("idCard", required(r.params, "idCard"));
            user.addProperty("cardType", str(r.params, "cardType"));
            return new JsonPrimitive(true);
        });
        on("/redeemPackage/checkUserIdentity", r -> new JsonPrimitive(str(s.userOf(s.subject(r)), "idCard") != null));
        // SIM cards of the 4G series: never activated or paid for here.
        on("/recharge/order/sim/state/{id}", r -> {
            JsonObject state = new JsonObject();
            state.addProperty("status", 0);
            state.addProperty("data", r.pathId);
            return state;
        });
        on("/recharge/order/active/order/{id}", r -> {
            throw new AppServer.ApiError(1403, "SIM card activation is not paid");
        });
        // WeChat Pay orders of the web pages' services: no order is ever paid here.
        on("/pay/wechat/appPay", r -> {
            required(r.params, "orderNo");
            throw new AppServer.ApiError(1404, "Orders can't be paid here");
        });
        on("/recharge/lines/get-ecv5-real-links", r -> {
            throw notAvailable("Electronic SIM card service");
        });
        on("/recharge/lines/get-ecv5-real-status", r -> {
            throw notAvailable("Electronic SIM card service");
        });
    }

    private JsonObject friend(String uid, String relation) throws AppServer.ApiError {
        JsonObject user = s.userOf(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("avatar", str(user, "avatar"));
        o.addProperty("relation", relation);
        o.addProperty("nickName", str(user, "nickName"));
        o.addProperty("userName", str(user, "userName"));
        o.addProperty("vipState", s.members.contains(uid) ? 1 : 0);
        Map<String, JsonObject> mine = s.devices.getOrDefault(uid, Map.of());
        o.addProperty("imei", mine.isEmpty() ? null : str(mine.values().iterator().next(), "imei"));
        return o;
    }

    // ---------------------------------------------------------------- doctors and experts

    private JsonObject boundDoctor(String uid) {
        List<JsonObject> bound = s.kept("doctor", uid);
        return bound.isEmpty() ? null : bound.get(0);
    }

    private void doctors() {
        // A doctor from the data file, by the duid a scanned code gives or the first one.
        on("/doctor/bind", r -> {
            String uid = s.subject(r);
            String duid = str(r.params, "duid");
            for (JsonElement e : s.content("doctors")) {
                JsonObject doctor = e.getAsJsonObject();
                if (duid == null || duid.equals(str(doctor, "duid"))) {
                    s.kept("doctor", uid).clear();
                    s.kept("doctor", uid).add(doctor);
                    return new JsonPrimitive(true);
                }
            }
            return new JsonPrimitive(false);
        });
        on("/doctor/cancel/bind/{id}", r -> {
            r.params.addProperty("uid", r.pathId);
            List<JsonObject> bound = s.kept("doctor", s.subject(r));
            boolean had = !bound.isEmpty();
            bound.clear();
            return new JsonPrimitive(had);
        });
        on("/expert/consulta/user/push", r -> {
            JsonObject msg = r.params.deepCopy();
            msg.addProperty("msgMode", 1);
            msg.addProperty("msgStatus", 1);
            msg.addProperty("msgTime", formatTime(s.now()));
            return s.keep("expert", s.subject(r), msg).get("pid");
        });
        on("/expert/consulta/user/records/list", r -> copies(s.kept("expert", s.subject(r))));
        // Conversations with the bound doctor: the user's messages; doctors' replies are not made here.
        on("/userMessage/countUnReadMessage", r -> {
            int n = 0;
            for (JsonObject m : s.kept("expert", s.subject(r))) if (num(m, "msgMode", 1) != 1 && num(m, "readState", 0) == 0) n++;
            return new JsonPrimitive(n);
        });
        on("/userMessage/queryUserConversationList", r -> {
            JsonObject chat = new JsonObject();
            chat.addProperty("total", s.kept("expert", s.subject(r)).isEmpty() ? 0 : 1);
            return chat;
        });
        on("/platform-communication/get/msg", r -> {
            JsonObject unread = new JsonObject();
            int n = 0;
            for (JsonObject m : s.kept("platformMsg", r.uid)) if (num(m, "readState", 0) == 0) n++;
            unread.addProperty("notReadNum", n);
            return unread;
        });
    }

    // ---------------------------------------------------------------- outside accounts and engines

    private void outside() {
        on("/aidex/glucose/sync/hasUserAuthorized", r -> new JsonPrimitive(false));
        on("/sinocare-auth-info/hasUserAuthorized", r -> new JsonPrimitive(0));
        on("/huawei-healthKit/getAuthorizeStatusV2", r -> {
            JsonObject status = new JsonObject();
            status.addProperty("status", 0);
            return status;
        });
        on("/huawei-healthKit/getAuthorizationUrl", r -> {
            throw notAvailable("Huawei Health Kit");
        });
        on("/huawei-healthKit/cancelAuthorization", r -> new JsonPrimitive(true)); // nothing stays authorized
        on("/user/login/getWxInfo", r -> {
            throw notAvailable("WeChat sign-in");
        });
        on("/diagnoseTongue/diagnoseTongueQuestion", r -> {
            throw notAvailable("Tongue diagnosis");
        });
        on("/diagnoseTongue/diagnoseTongueReport", r -> {
            throw notAvailable("Tongue diagnosis");
        });
        on("/api/weather/weather1d", r -> {
            throw notAvailable("Weather service");
        });
        on("/user/device/gdWeather", r -> gdWeather(num(r.params, "lat", 0), num(r.params, "lon", 0)));
        // A file posted as a form goes to the storage host under ossPath; DietPicResult's size and url come back.
        on("/tool/uploadFile", r -> {
            byte[] file = r.files.get("file");
            if (file == null) throw new AppServer.ApiError(400, "file is required");
            String folder = str(r.params, "ossPath") == null ? "upload" : str(r.params, "ossPath");
            String key = folder + "/" + AppServer.newDuid();
            s.objects.put(key, file);
            JsonObject result = new JsonObject();
            result.addProperty("size", file.length);
            result.addProperty("url", s.storageHost() + "/" + key);
            return result;
        });
        // Text recognition is not rebuilt; the image must be one the storage host holds.
        on("/ali/ai/ocrImageText", r -> {
            String url = required(r.params, "imgUrl");
            String key = url.contains("/oss/") ? url.substring(url.indexOf("/oss/") + 5) : url;
            if (!s.objects.containsKey(key)) throw new AppServer.ApiError(404, "No such image");
            return null;
        });
        // Sessions of the AI assistant; the assistant itself is not rebuilt, so none are made here.
        on("/agent/app/chat/sessions", r -> page(copies(s.kept("aiSession", r.uid)), r.params));
    }

    /**
     * The forecast kept in server-data.json for the city nearest the location (GdWeather): its
     * days dated from today on, the first day's weather as the present one.
     */
    private JsonObject gdWeather(double lat, double lon) throws AppServer.ApiError {
        JsonObject city = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : s.content("weather")) {
            JsonObject c = e.getAsJsonObject();
            double d = DeviceRoutes.metres(lat, lon, num(c, "lat", 0), num(c, "lon", 0));
            if (d < best) {
                best = d;
                city = c;
            }
        }
        if (city == null) throw notAvailable("Weather for this place");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(s.now());
        for (int f : new int[]{java.util.Calendar.HOUR_OF_DAY, java.util.Calendar.MINUTE, java.util.Calendar.SECOND, java.util.Calendar.MILLISECOND}) day.set(f, 0);
        JsonArray casts = new JsonArray();
        for (JsonElement e : city.getAsJsonArray("casts")) {
            JsonObject cast = e.getAsJsonObject().deepCopy();
            cast.addProperty("date", day.getTimeInMillis());
            cast.addProperty("week", String.valueOf((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
            casts.add(cast);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject forecast = new JsonObject();
        forecast.addProperty("city", str(city, "city"));
        forecast.addProperty("adcode", str(city, "adcode"));
        forecast.addProperty("province", str(city, "province"));
        forecast.addProperty("reporttime", s.now());
        forecast.add("casts", casts);
        JsonArray forecasts = new JsonArray();
        forecasts.add(forecast);
        JsonObject weather = new JsonObject();
        weather.addProperty("status", "1");
        weather.addProperty("count", "1");
        weather.addProperty("info", "OK");
        weather.addProperty("infocode", "10000");
        JsonObject today = casts.isEmpty() ? new JsonObject() : casts.get(0).getAsJsonObject();
        weather.addProperty("nowTem", str(today, "daytemp"));
        weather.addProperty("nowWea", str(today, "dayweather"));
        weather.addProperty("lives", "");
        weather.add("forecasts", forecasts);
        return weather;
    }

    // ---------------------------------------------------------------- content

    private JsonArray matching(String name, String field, String value) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : s.content(name)) if (value == null || value.equals(str(e.getAsJsonObject(), field))) answer.add(e);
        return answer;
    }

    private void content() {
        on("/advert-popup/getPopup", r -> s.content("popups"));
        on("/product/queryProductByCardType/{id}", r -> matching("products", "cardType",
                str(r.params, "cardType") != null ? str(r.params, "cardType") : r.pathId.isEmpty() ? null : r.pathId));
        on("/health/sports/selectPage", r -> {
            String type = str(r.params, "sportType");
            String intensity = str(r.params, "sportIntensity");
            // The filters the library sends: its grade, and minutes from durationStart to durationEnd (both inclusive).
            JsonArray sports = new JsonArray();
            for (JsonElement e : matching("sports", "sportType", type == null || type.isEmpty() ? null : type)) {
                JsonObject o = e.getAsJsonObject();
                double minutes = num(o, "sportTime", 0);
                if ((intensity == null || intensity.equals(str(o, "sportIntensity")))
                        && minutes >= num(r.params, "durationStart", 0) && minutes <= num(r.params, "durationEnd", Double.MAX_VALUE)) sports.add(o);
            }
            return HealthRoutes.after(sports, r);
        });
        on("/health/sports/recommend", r -> matching("sports", "recommend", "true"));
        on("/scheme/selectPage", r -> HealthRoutes.after(matching("schemes", "type", String.valueOf((int) num(r.params, "type", 0))), r));
        // A scanned code: a web link opens as a page (jumpType 2), anything else is refused.
        on("/client/jump/qrcodeAnalysis", r -> {
            String text = required(r.params, "string1");
            if (!text.startsWith("http://") && !text.startsWith("https://")) throw new AppServer.ApiError(1501, "This code is not recognised");
            JsonObject banner = new JsonObject();
            banner.addProperty("pid", 0);
            banner.addProperty("jumpType", 2);
            banner.addProperty("link", text);
            banner.addProperty("title", text);
            return banner;
        });
        // Replies to the user's comments on articles; no comments are taken here, so none arrive.
        on("/find/comment/reply/list/user", r -> HealthRoutes.after(copies(s.kept("reply", s.subject(r))), r));
        on("/find/comment/reply/last/user", r -> {
            List<JsonObject> replies = s.kept("reply", s.subject(r));
            return replies.isEmpty() ? null : replies.get(replies.size() - 1).deepCopy();
        });
        on("/find/comment/reply/un/read/num", r -> {
            int n = 0;
            for (JsonObject o : s.kept("reply", s.subject(r))) if (num(o, "readState", 0) == 0) n++;
            return new JsonPrimitive(n);
        });
        on("/find/comment/read/reply", r -> {
            s.keptOne("reply", s.subject(r), "duid", required(r.params, "duid")).addProperty("readState", 1);
            return new JsonPrimitive(true);
        });
    }

    private void feedback() {
        on("/client/suggest/{id}", r -> {
            if (str(r.params, "content") == null || str(r.params, "content").isEmpty()) throw new AppServer.ApiError(400, "content is required");
            return s.keep("suggest", r.uid, r.params).get("duid");
        });
        on("/work/order/addWorkOrder", r -> {
            required(r.params, "issue");
            return s.keep("workOrder", s.subject(r), r.params).get("duid");
        });
        // App events (LogEvent rows) in one batch, kept under the user, or the device of a visitor.
        on("/log/event/uploadBatch", r -> {
            JsonElement list = r.params.get("eventList");
            if (list == null || !list.isJsonArray()) throw new AppServer.ApiError(400, "eventList is required");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject event = e.getAsJsonObject();
                String owner = str(event, "user_id") != null ? str(event, "user_id") : "visitor:" + str(event, "visitor_id");
                s.kept("event", owner).add(event.deepCopy());
            }
            return new JsonPrimitive(list.getAsJsonArray().size());
        });
    }
}
