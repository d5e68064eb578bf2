// School server stand-in (not app code): the school calendar and timetables — the month's activities
// (/api/Academic/MonthlyActivity: home.json's Activities plus the calendar's holidays and events), the
// week's periods of a class or a teacher (/api/Academic/TimeTable), and, as a fallback when no other module
// answers it, the staff list (/api/teacher/StaffList). Data: data/timetable.json (Periods, Calendar).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stub.Http.*;

final class TimeTableApi {
    private TimeTableApi() {}

    static void routes() {
        get("/api/Academic/MonthlyActivity", TimeTableApi::monthly);
        get("/api/Academic/TimeTable", TimeTableApi::timetable);
        any("/api/teacher/StaffList", TimeTableApi::staffList);
    }

    /** ?SchCode&key&UserID&UserType&Month&Year: activities starting in that month, in start order. */
    static Object monthly(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String month = String.format("%04d-%02d", r.i("Year", 0), r.i("Month", 0)), cls = Home.classOf(s, u);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonArray t : new JsonArray[]{table("home", "Activities"), table("timetable", "Calendar")}) {
            for (JsonObject a : rows(t)) {
                if (same(a, "SchoolCode", str(s, "SchoolCode")) && str(a, "FromDate").startsWith(month)
                        && holds(a, "UserTypes", str(u, "UserType")) && (cls.isEmpty() || holds(a, "ClassIDs", cls))) hits.add(a);
            }
        }
        hits.sort(Comparator.comparing((JsonObject a) -> str(a, "FromDate")));
        JsonArray out = new JsonArray();
        for (JsonObject a : hits) {
            JsonObject o = pick(a, "ActID", "Title", "FromDate", "TillDate", "Duration");
            o.add("isWorking", a.get("IsWorking"));    // the calendar's model names it so
            out.add(o);
        }
        JsonObject reply = ok(out.size() == 0 ? "No activity" : "");
        reply.add("Activities", out);
        return reply;
    }

    /**
     * ?SchCode&key&UserID&UserType&TeacherID&ClassID: a teacher's periods (TeacherID), a class's (ClassID), or
     * else the user's own (a parent's child's class, a student's class, a teacher's periods).
     */
    static Object timetable(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String teacher = r.s("TeacherID"), cls = r.s("ClassID");
        if (teacher.equals("0")) teacher = "";
        if (cls.equals("0")) cls = "";
        if (teacher.isEmpty() && cls.isEmpty()) {
            cls = Home.classOf(s, u);
            if (cls.isEmpty()) teacher = str(u, "UserID");
        }
        final String t = teacher, c = cls;
        JsonArray out = new JsonArray();
        for (JsonObject p : rows(table("timetable", "Periods"))) {
            if (!same(p, "SchoolCode", str(s, "SchoolCode")) || (!t.isEmpty() && !same(p, "TeacherID", t))
                    || (!c.isEmpty() && !same(p, "ClassID", c))) continue;
            JsonObject sub = first(table("school", "Subjects"), x -> same(x, "SubID", str(p, "SubID")));
            JsonObject tch = find(table("users", "Users"), "UserID", str(p, "TeacherID"));
            JsonObject room = find(table("school", "Classes"), "ClassID", str(p, "ClassID"));
            out.add(obj("Day", str(p, "Day"), "Period", num(p, "Period"), "FromTime", str(p, "FromTime"),
                    "TillTime", str(p, "TillTime"), "Subject", str(sub, "SubjectName"), "TeacherName", str(tch, "Name"),
                    "ClassName", str(room, "ClassName")));
        }
        JsonObject reply = ok(out.size() == 0 ? "No time table" : "");
        reply.add("TimeTable", out);
        return reply;
    }

    /** ?SchCode&key&UserID: the school's staff, as AllTeacher[{UserID, UserType, Name, Photo, Designation, Subject}]. */
    static Object staffList(Req r) {
        JsonObject s = school(r);
        user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(table("users", "Users"))) {
            if (!same(x, "SchoolCode", str(s, "SchoolCode")) || num(x, "UserType") != 3) continue;
            List<String> subjects = new ArrayList<>();
            for (JsonObject ts : rows(table("school", "TeacherSubjects"))) {
                JsonObject sub = find(table("school", "Subjects"), "SubID", str(ts, "SubID"));
                if (same(ts, "UserID", str(x, "UserID")) && sub != null && !subjects.contains(str(sub, "SubjectName"))) {
                    subjects.add(str(sub, "SubjectName"));
                }
            }
            out.add(obj("UserID", num(x, "UserID"), "UserType", 3, "Name", str(x, "Name"), "Photo", str(x, "Photo"),
                    "Designation", str(x, "RoleName"), "Subject", String.join(", ", subjects)));
        }
        JsonObject reply = ok("");
        reply.add("AllTeacher", out);
        return reply;
    }
}
