// School server stand-in (not app code): the calls of the home screen (BaseMainActivity) — recent updates
// feed, today's activities, the terms undertaking and its acknowledgement, the classes a teacher heads.
// Data: data/home.json (AWS_Path, Updates, Activities, Undertakings, Acknowledgements).
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.Http.*;

final class Home {
    private Home() {}

    static void routes() {
        get("/api/School/CurrentUpdates", Home::updates);
        get("/api/Academic/TodaysActivity", Home::todaysActivity);
        get("/api/User/UserUndertaking", Home::undertaking);
        post("/api/User/SaveUndertakingAckowledgement", Home::acknowledge);
        get("/api/Teacher/ClassTeacherOf", Home::classTeacherOf);
    }

    /** ?SchCode&key&RoleName&UserID&UserType&pg: the updates this user may see, newest first, 10 a page. */
    static Object updates(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String type = str(u, "UserType"), cls = classOf(s, u);
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject x : rows(table("home", "Updates"))) {
            if (same(x, "SchoolCode", str(s, "SchoolCode")) && holds(x, "UserTypes", type)
                    && holds(x, "UserIDs", str(u, "UserID")) && (cls.isEmpty() || holds(x, "ClassIDs", cls))) seen.add(x);
        }
        seen.sort(Comparator.comparing((JsonObject x) -> str(x, "PostedOn")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject x : seen) all.add(pick(x, "UpdateID", "mdId", "rptID", "Module", "Title", "Description",
                "PostedBy", "PostedOn", "ImgPath"));
        JsonObject reply = ok(all.size() == 0 ? "No recent updates" : "");
        reply.add("Updates", page(all, r.i("pg", 1), PAGE_SIZE));
        reply.addProperty("Total", all.size());
        reply.addProperty("ServerDateTime", now());
        reply.addProperty("AWS_Path", str(data("home"), "AWS_Path"));
        return reply;
    }

    /** For a parent or student, the child's/own class (updates and activities are filtered by it); else "". */
    static String classOf(JsonObject s, JsonObject u) {
        int type = num(u, "UserType");
        if (type != 1 && type != 2) return "";
        JsonObject child = Users.student(str(u, "StudentID"));
        return child != null ? str(child, "ClassID") : str(u, "ClassID");
    }

    /** Adds a feed entry (for other modules when something is posted); returns it. */
    static JsonObject addUpdate(JsonObject s, String mdId, String module, String title, String description,
                                String postedBy, JsonArray userTypes, JsonArray classIds) {
        JsonArray all = table("home", "Updates");
        JsonObject x = obj("UpdateID", nextId(all, "UpdateID"), "SchoolCode", str(s, "SchoolCode"), "mdId", mdId,
                "rptID", "0", "Module", module, "Title", title, "Description", description, "PostedBy", postedBy,
                "PostedOn", now(), "UserTypes", userTypes, "ClassIDs", classIds);
        all.add(x);
        return x;
    }

    /** ?SchCode&key&UserType&ActDate&ClassID&UserID: activities running on ActDate for those classes. */
    static Object todaysActivity(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String date = r.s("ActDate").isEmpty() ? today() : r.s("ActDate");
        List<String> classes = new ArrayList<>();
        for (String c : r.s("ClassID").split(",")) if (!c.isBlank() && !c.trim().equals("0")) classes.add(c.trim());
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(table("home", "Activities"))) {
            if (!same(a, "SchoolCode", str(s, "SchoolCode")) || !holds(a, "UserTypes", str(u, "UserType"))) continue;
            if (date.compareTo(day(a, "FromDate")) < 0 || date.compareTo(day(a, "TillDate")) > 0) continue;
            if (!classes.isEmpty() && classes.stream().noneMatch(c -> holds(a, "ClassIDs", c))) continue;
            out.add(pick(a, "ActID", "Title", "Description", "FromDate", "TillDate", "Duration", "IsWorking"));
        }
        JsonObject reply = ok(out.size() == 0 ? "No activity today"
                : out.size() == 1 ? "There is 1 activity today" : "There are " + out.size() + " activities today");
        reply.addProperty("ShowPopup", out.size() > 0);
        reply.add("Activities", out);
        return reply;
    }

    private static String day(JsonObject o, String f) {
        String v = str(o, f);
        return v.length() > 10 ? v.substring(0, 10) : v;
    }

    /**
     * ?SchCode&key&UserType&UserID: the newest undertaking for this user type not yet acknowledged by the
     * user, as {showUserUndertaking, htmlDecription, utID}. Sent the way the app unpicks it: a JSON string
     * holding that object's JSON, with its HTML written as \\uXXXX escapes (the app replaces \" by ' and
     * strips the outer quotes, then decodes \\uXXXX itself), so the HTML must not hold double quotes.
     */
    static Object undertaking(Req r) {
        JsonObject inner;
        try {
            JsonObject s = school(r), u = user(r, s);
            JsonObject ut = null;
            for (JsonObject x : rows(table("home", "Undertakings"))) {
                if (same(x, "SchoolCode", str(s, "SchoolCode")) && holds(x, "UserTypes", str(u, "UserType"))
                        && acknowledged(x, u) == null && (ut == null || num(x, "UtID") > num(ut, "UtID"))) ut = x;
            }
            inner = obj("showUserUndertaking", ut != null, "htmlDecription", ut == null ? "" : str(ut, "Html"),
                    "utID", ut == null ? 0 : num(ut, "UtID"), "ErrorCode", 0, "Message", "");
        } catch (Fail f) {
            inner = (JsonObject) f.body;
            inner.addProperty("showUserUndertaking", false);
        }
        String json = new Gson().toJson(inner);   // default Gson: <, >, =, ' and & come out as \\u escapes
        return raw(200, "application/json", GSON.toJson(json));
    }

    private static JsonObject acknowledged(JsonObject ut, JsonObject u) {
        return first(table("home", "Acknowledgements"), a -> same(a, "UtID", str(ut, "UtID"))
                && same(a, "UserID", str(u, "UserID")) && same(a, "UserType", str(u, "UserType")));
    }

    /** ?SchCode&key&UserID&UserType&UtID (POST, no body): stores the user's acknowledgement. */
    static Object acknowledge(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject ut = first(table("home", "Undertakings"),
                x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UtID", r.s("UtID")));
        if (ut == null) return error(4, "Invalid undertaking");
        if (acknowledged(ut, u) == null) {
            table("home", "Acknowledgements").add(obj("UtID", num(ut, "UtID"), "UserID", num(u, "UserID"),
                    "UserType", num(u, "UserType"), "On", now()));
        }
        return ok("Acknowledgement saved");
    }

    /** ?SchCode&key&UserID: the classes this teacher is class teacher of, as myClasses[{classID, className}]. */
    static Object classTeacherOf(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(table("school", "Classes"))) {
            if (same(c, "SchoolCode", str(s, "SchoolCode")) && same(c, "ClassTeacherID", str(u, "UserID"))) {
                out.add(obj("classID", num(c, "ClassID"), "className", str(c, "ClassName")));
            }
        }
        JsonObject reply = ok(out.size() == 0 ? "Not a class teacher" : "");
        reply.add("myClasses", out);
        return reply;
    }

}
