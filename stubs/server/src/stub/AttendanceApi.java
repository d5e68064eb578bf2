// School server stand-in (not app code): attendance — a class register marked by its class teacher
// (ActivityMarkAttendance), one student's attendance over a range computed from the stored marks
// (ActivityAttendanceReportDetail), staff punches for a date (BaseActivityExecutiveAttendance), and bus
// attendance per route / stop: pickup, drop, drop confirmation (ActivityTransMarkAttendance).
// Data: data/attendance.json (Settings, Marks, Staff, Punches, Routes, RouteStudents, TransMarks).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import static stub.Http.*;

final class AttendanceApi {
    private AttendanceApi() {}

    static void routes() {
        get("/api/Attendance/StudentsToMark", AttendanceApi::register);
        post("/api/Attendance/Mark", AttendanceApi::mark);
        get("/api/Attendance/StudentAttendance", AttendanceApi::studentAttendance);
        get("/api/Report/ExecutiveAttendance", AttendanceApi::executive);
        get("/api/Transport/Routes", AttendanceApi::routesOf);
        get("/api/Transport/RouteStops", AttendanceApi::stops);
        get("/api/Transport/StudentsToMark", AttendanceApi::busList);
        post("/api/Transport/MarkAttendance", AttendanceApi::busMark);
        get("/api/NFC/DropToStudent", AttendanceApi::dropped);
    }

    /** "2026-3-5", "2026-03-05" or "2026-03-05T00:00:00" as a date; a bad one stops the call (ErrorCode 4). */
    static LocalDate day(String s) {
        try {
            String[] p = s.split("T")[0].trim().split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw fail(error(4, "Invalid date " + s));
        }
    }

    private static JsonObject settings(JsonObject s) {
        JsonObject x = find(table("attendance", "Settings"), "SchoolCode", str(s, "SchoolCode"));
        return x == null ? new JsonObject() : x;
    }

    /** The class the user heads, or ErrorCode 4. */
    private static JsonObject classOf(JsonObject s, JsonObject u) {
        JsonObject c = first(table("school", "Classes"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "ClassTeacherID", str(u, "UserID")));
        if (c == null) throw fail(error(4, "No class is assigned to you for attendance"));
        return c;
    }

    private static List<JsonObject> studentsOf(JsonObject s, String classId) {
        List<JsonObject> list = rows(where(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "ClassID", classId)));
        list.sort(Comparator.comparingInt(x -> num(x, "RollNo")));
        return list;
    }

    private static JsonObject markOf(String stId, LocalDate d) {
        return first(table("attendance", "Marks"), m -> same(m, "StID", stId) && day(str(m, "AttDate")).equals(d));
    }

    /** An approved leave of the student covering D (the leave module's requests). */
    private static boolean onLeave(String stId, LocalDate d) {
        return first(table("leave", "Requests"), q -> same(q, "StID", stId) && same(q, "Status", "Approved")
                && !d.isBefore(day(str(q, "FromDate"))) && !d.isAfter(day(str(q, "TillDate")))) != null;
    }

    /** ?SchCode&key&UserID&AttDate: the register of the user's class for the date. */
    static Object register(Req r) {
        JsonObject s = school(r), u = user(r, s), c = classOf(s, u);
        LocalDate d = day(r.s("AttDate"));
        if (d.isAfter(LocalDate.now())) throw fail(error(5, "Attendance can not be marked for a future date"));
        JsonArray list = new JsonArray();
        boolean marked = false;
        for (JsonObject st : studentsOf(s, str(c, "ClassID"))) {
            String id = str(st, "StudentID");
            JsonObject m = markOf(id, d);
            boolean leave = m == null && onLeave(id, d);
            marked |= m != null;
            list.add(obj("StID", num(st, "StudentID"), "StName", str(st, "Name"), "Photo", str(st, "Photo"),
                    "Status", m != null ? num(m, "Status") : leave ? 3 : 0, "IsLate", m != null ? num(m, "IsLate") : 0,
                    "IsConstant", leave ? 1 : 0,
                    "OtherDTL", arr(obj("Key", "Roll No", "Value", str(st, "RollNo")), obj("Key", "Adm No", "Value", str(st, "AdmNo")))));
        }
        JsonObject reply = ok(list.size() == 0 ? "No students in your class" : "");
        reply.addProperty("ClassID", num(c, "ClassID"));
        reply.addProperty("ClassName", str(c, "ClassName"));
        reply.addProperty("HasMarked", marked);
        reply.addProperty("IsLateEnable", bool(settings(s), "LateEnabled"));
        reply.add("StudentList", list);
        return reply;
    }

    /** JSON {SchoolCode,key,UserID,ClassID,AttDate,StudentList[{StID,Status,IsLate}]}: stores every student's mark. */
    static Object mark(Req r) {
        JsonObject s = school(r), u = user(r, s), c = classOf(s, u), body = r.json();
        if (!same(c, "ClassID", r.s("ClassID"))) throw fail(error(4, "You are not the class teacher of this class"));
        LocalDate d = day(r.s("AttDate"));
        if (d.isAfter(LocalDate.now())) throw fail(error(5, "Attendance can not be marked for a future date"));
        JsonArray given = body.has("StudentList") && body.get("StudentList").isJsonArray() ? body.getAsJsonArray("StudentList") : new JsonArray();
        List<JsonObject> students = studentsOf(s, str(c, "ClassID"));
        JsonArray marks = table("attendance", "Marks");
        for (JsonObject st : students) {
            JsonObject g = find(given, "StID", str(st, "StudentID"));
            int status = g == null ? 0 : num(g, "Status");
            if (status < 1 || status > 4) throw fail(error(6, "Mark the attendance of " + str(st, "Name")));
        }
        for (JsonObject st : students) {
            JsonObject g = find(given, "StID", str(st, "StudentID")), old = markOf(str(st, "StudentID"), d);
            if (old != null) marks.remove(old);
            marks.add(obj("SchoolCode", str(s, "SchoolCode"), "ClassID", num(c, "ClassID"), "StID", num(st, "StudentID"),
                    "AttDate", d.toString(), "Status", num(g, "Status"), "IsLate", num(g, "Status") == 1 ? num(g, "IsLate") : 0,
                    "MarkedBy", num(u, "UserID"), "MarkedOn", now()));
        }
        return ok("Attendance saved for " + students.size() + " students of " + str(c, "ClassName"));
    }

    /** ?SchCode&key&UserID&StID&FromDate&TillDate: the student's counts over the range and the session, and the days. */
    static Object studentAttendance(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject st = Users.student(r.s("StID"));
        if (st == null || !same(st, "SchoolCode", str(s, "SchoolCode"))) throw fail(error(4, "Invalid student"));
        if (num(u, "UserType") != 3 && !same(u, "StudentID", r.s("StID"))) throw fail(error(3, "Invalid user"));
        LocalDate from = day(r.s("FromDate")), till = day(r.s("TillDate")), today = LocalDate.now();
        if (from.isAfter(till)) throw fail(error(4, "From date can not be after till date"));
        JsonObject session = first(table("school", "Sessions"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && bool(x, "Current"));
        LocalDate start = session == null ? today.withDayOfYear(1) : day(str(session, "SessionStart"));
        JsonObject sum = new JsonObject();
        count(sum, "Total", str(st, "ClassID"), str(st, "StudentID"), start, today);
        count(sum, "", str(st, "ClassID"), str(st, "StudentID"), from, till);
        JsonArray days = new JsonArray();
        List<JsonObject> mine = rows(where(table("attendance", "Marks"), m -> same(m, "StID", str(st, "StudentID"))
                && !day(str(m, "AttDate")).isBefore(from) && !day(str(m, "AttDate")).isAfter(till)));
        mine.sort(Comparator.comparing((JsonObject m) -> day(str(m, "AttDate"))).reversed());
        for (JsonObject m : mine) days.add(obj("AttDate", day(str(m, "AttDate")) + "T00:00:00", "Status", num(m, "Status"), "IsLate", num(m, "IsLate")));
        JsonObject reply = ok("");
        reply.addProperty("LateEnabled", bool(settings(s), "LateEnabled"));
        reply.add("AttSummary", sum);
        reply.add("AttendanceList", days);
        return reply;
    }

    /** Adds PREFIX+SchoolDays/Prasent/Absent/Leave/Late over [from, till]: school days = days the class was marked. */
    private static void count(JsonObject sum, String prefix, String classId, String stId, LocalDate from, LocalDate till) {
        TreeSet<LocalDate> schoolDays = new TreeSet<>();
        int[] n = new int[5];
        int late = 0;
        for (JsonObject m : rows(table("attendance", "Marks"))) {
            LocalDate d = day(str(m, "AttDate"));
            if (d.isBefore(from) || d.isAfter(till)) continue;
            if (same(m, "ClassID", classId)) schoolDays.add(d);
            if (same(m, "StID", stId) && num(m, "Status") >= 1 && num(m, "Status") <= 4) {
                n[num(m, "Status")]++;
                if (num(m, "Status") == 1 && num(m, "IsLate") == 1) late++;
            }
        }
        sum.addProperty(prefix + "SchoolDays", schoolDays.size());
        sum.addProperty(prefix + "Prasent", n[1]);
        sum.addProperty(prefix + "Absent", n[2]);
        sum.addProperty(prefix + "Leave", n[3]);
        sum.addProperty(prefix + "Late", late);
    }

    /** ?SchCode&AttDate&key: every staff member's punches of the date, present when punched, late after SchoolStart. */
    static Object executive(Req r) {
        JsonObject s = school(r);
        LocalDate d = day(r.s("AttDate"));
        LocalTime start = LocalTime.parse(str(settings(s), "SchoolStart").isEmpty() ? "09:00" : str(settings(s), "SchoolStart"));
        JsonArray dtl = new JsonArray();
        for (JsonObject staff : rows(where(table("attendance", "Staff"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))))) {
            JsonObject u = find(table("users", "Users"), "UserID", str(staff, "UserID"));
            JsonObject p = first(table("attendance", "Punches"), x -> same(x, "UserID", str(staff, "UserID")) && day(str(x, "AttDate")).equals(d));
            JsonArray marks = new JsonArray();
            String lateBy = null;
            if (p != null) {
                for (JsonElement t : p.getAsJsonArray("MarkOn")) marks.add(obj("MarkOn", t.getAsString()));
                long mins = Math.max(0, java.time.Duration.between(start, LocalTime.parse(p.getAsJsonArray("MarkOn").get(0).getAsString())).toMinutes());
                lateBy = String.format("%02d.%02d", mins / 60, mins % 60);
            }
            dtl.add(obj("UserID", num(staff, "UserID"), "Name", str(u, "Name"), "EmpCode", str(staff, "EmpCode"),
                    "Designation", str(staff, "Designation"), "Photo", "https://storage.example:8080/files" + str(u, "Photo"),
                    "IsPrasent", p != null && marks.size() > 0, "LateBy", lateBy, "MarkOn", marks));
        }
        JsonObject reply = ok("");
        reply.add("DTL", dtl);
        return reply;
    }

    private static JsonObject staffUser(Req r, JsonObject s) {
        JsonObject u = user(r, s);
        if (num(u, "UserType") != 3) throw fail(error(3, "Only staff can mark transport attendance"));
        return u;
    }

    private static JsonObject route(JsonObject s, String id) {
        JsonObject x = first(table("attendance", "Routes"), o -> same(o, "SchoolCode", str(s, "SchoolCode")) && same(o, "RouteID", id));
        if (x == null) throw fail(error(4, "Invalid route"));
        return x;
    }

    /** ?SchCode&key&UserID: the school's bus routes. */
    static Object routesOf(Req r) {
        JsonObject s = school(r);
        staffUser(r, s);
        JsonArray list = new JsonArray();
        for (JsonObject x : rows(where(table("attendance", "Routes"), o -> same(o, "SchoolCode", str(s, "SchoolCode")))))
            list.add(pick(x, "RouteID", "RouteName"));
        JsonObject reply = ok(list.size() == 0 ? "No routes" : "");
        reply.add("Routes", list);
        return reply;
    }

    /** ?...&RouteID: its stops. */
    static Object stops(Req r) {
        JsonObject s = school(r);
        staffUser(r, s);
        JsonObject reply = ok("");
        reply.add("Stoppes", route(s, r.s("RouteID")).getAsJsonArray("Stops").deepCopy());
        return reply;
    }

    private static JsonObject busMark(String stId, LocalDate d) {
        return first(table("attendance", "TransMarks"), m -> same(m, "StID", stId) && day(str(m, "AttDate")).equals(d));
    }

    /** ?...&RouteID&StopID(0 = all)&TripType&AttDate: the route's students with their pickup / drop marks. */
    static Object busList(Req r) {
        JsonObject s = school(r);
        staffUser(r, s);
        JsonObject rt = route(s, r.s("RouteID"));
        LocalDate d = day(r.s("AttDate"));
        String stop = r.s("StopID");
        JsonArray list = new JsonArray();
        boolean pickupDone = true, dropDone = true;
        for (JsonObject rs : rows(table("attendance", "RouteStudents"))) {
            if (!same(rs, "RouteID", str(rt, "RouteID")) || !(stop.isEmpty() || stop.equals("0") || same(rs, "StopID", stop))) continue;
            JsonObject st = Users.student(str(rs, "StID"));
            JsonObject c = st == null ? null : find(table("school", "Classes"), "ClassID", str(st, "ClassID"));
            JsonObject m = busMark(str(rs, "StID"), d);
            pickupDone &= m != null && m.has("PickupStatus");
            dropDone &= m != null && m.has("DropStatus");
            list.add(obj("StID", num(rs, "StID"), "StName", str(st, "Name"), "ClassName", str(c, "ClassName"),
                    "RollNo", str(st, "RollNo"), "AdmissionNo", str(st, "AdmNo"), "Photo", str(st, "Photo"),
                    "PickupStatus", num(m, "PickupStatus"), "DropStatus", num(m, "DropStatus"), "Isdropped", bool(m, "Isdropped")));
        }
        JsonObject reply = ok(list.size() == 0 ? "No students on this route" : "");
        reply.addProperty("IsFreezPickup", list.size() > 0 && pickupDone);
        reply.addProperty("IsFreezDrop", list.size() > 0 && dropDone);
        reply.add("StudentList", list);
        return reply;
    }

    /** JSON {...,RouteID,TripType 1|2,AttDate,StudentList[{StID,PickupStatus,DropStatus}]}: stores the trip's marks. */
    static Object busMark(Req r) {
        JsonObject s = school(r), u = staffUser(r, s), rt = route(s, r.s("RouteID")), body = r.json();
        LocalDate d = day(r.s("AttDate"));
        int trip = r.i("TripType", 0);
        if (trip != 1 && trip != 2) throw fail(error(4, "Invalid trip"));
        String field = trip == 1 ? "PickupStatus" : "DropStatus";
        JsonArray given = body.has("StudentList") && body.get("StudentList").isJsonArray() ? body.getAsJsonArray("StudentList") : new JsonArray();
        for (JsonObject g : rows(given)) {
            if (first(table("attendance", "RouteStudents"), x -> same(x, "StID", str(g, "StID")) && same(x, "RouteID", str(rt, "RouteID"))) == null)
                throw fail(error(4, "Student " + str(g, "StID") + " is not on this route"));
            JsonObject m = busMark(str(g, "StID"), d);
            if (trip == 2 && num(g, field) == 1 && (m == null || num(m, "PickupStatus") != 1))
                throw fail(error(6, "A student not picked up can not be marked present on the drop"));
        }
        for (JsonObject g : rows(given)) {
            JsonObject m = busMark(str(g, "StID"), d);
            if (m == null) {
                m = obj("SchoolCode", str(s, "SchoolCode"), "StID", num(g, "StID"), "AttDate", d.toString());
                table("attendance", "TransMarks").add(m);
            }
            m.addProperty(field, num(g, field));
            m.addProperty("MarkedBy", num(u, "UserID"));
        }
        return ok((trip == 1 ? "Pickup" : "Drop") + " attendance saved for " + given.size() + " students");
    }

    /** ?SchCode&key&StID&AttDate&hasDroped: the drop of a student confirmed (HTTP 200) or not on a route (404). */
    static Object dropped(Req r) {
        JsonObject s = school(r);
        if (first(table("attendance", "RouteStudents"), x -> same(x, "StID", r.s("StID"))) == null) return err(404, "Student is not on a route");
        LocalDate d = day(r.s("AttDate"));
        JsonObject m = busMark(r.s("StID"), d);
        if (m == null) {
            m = obj("SchoolCode", str(s, "SchoolCode"), "StID", Integer.parseInt(r.s("StID")), "AttDate", d.toString());
            table("attendance", "TransMarks").add(m);
        }
        m.addProperty("Isdropped", Boolean.parseBoolean(r.s("hasDroped")));
        return ok("Drop confirmed");
    }
}
