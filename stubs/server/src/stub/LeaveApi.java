// School server stand-in (not app code): leave applications — the leave settings of a user type (terms,
// leave types, limits, holidays), requests of students (ActivityLeaveApplication) and staff
// (ActivityLeaveAppForm) with their attachment, the status list, delete of a pending request, approve / reject.
// Data: data/leave.json (Settings, LeaveTypes, Holidays, Requests).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stub.AttendanceApi.day;
import static stub.Http.*;

final class LeaveApi {
    private LeaveApi() {}

    static void routes() {
        get("/api/Leave/Setting", LeaveApi::setting);
        post("/api/Leave/Request", LeaveApi::request);
        get("/api/Leave/Status", LeaveApi::status);
        get("/api/Leave/Delete", LeaveApi::delete);
        post("/API/Leave/Action", LeaveApi::action);
    }

    /** Staff (type 3) have their own settings; every other user type has the students'. */
    private static JsonObject settings(JsonObject s, JsonObject u) {
        int type = num(u, "UserType") == 3 ? 3 : 2;
        JsonObject x = first(table("leave", "Settings"), o -> same(o, "SchoolCode", str(s, "SchoolCode")) && num(o, "UserType") == type);
        if (x == null) throw fail(error(4, "Leave is not set up for your school"));
        return x;
    }

    private static JsonArray types(JsonObject s, JsonObject u) {
        int type = num(u, "UserType") == 3 ? 3 : 2;
        return where(table("leave", "LeaveTypes"), o -> same(o, "SchoolCode", str(s, "SchoolCode")) && num(o, "UserType") == type);
    }

    /** ?SchCode&key&UserID&UserType: terms, conditions, leave types, staff limits and holidays. */
    static Object setting(Req r) {
        JsonObject s = school(r), u = user(r, s), set = settings(s, u);
        JsonArray types = new JsonArray(), details = new JsonArray(), holidays = new JsonArray();
        for (JsonObject t : rows(types(s, u))) {
            types.add(pick(t, "LeaveID", "LeaveType", "Suggestion", "AttachmentMandatory", "ApplyBeforeHours", "SandwichEnable"));
            if (t.has("MaxAcceptableLimit")) details.add(pick(t, "LeaveID", "LeaveType", "MaxAcceptableLimit"));
        }
        for (JsonObject h : rows(where(table("leave", "Holidays"), o -> same(o, "SchoolCode", str(s, "SchoolCode")))))
            holidays.add(pick(h, "Title", "FromDate", "TillDate"));
        JsonObject reply = ok("");
        reply.addProperty("ServerDate", now());
        reply.add("LeaveTerms", pick(set, "BackwardDays", "ForwardDays", "DaysLimit"));
        reply.add("TermCondition", pick(set, "TC", "Rules", "Notes"));
        reply.add("LeaveTypes", types);
        reply.add("LeaveDetails", details);
        reply.add("HolidayList", obj("ModelHoliday", holidays));
        return reply;
    }

    /** The student a request is for: StID when it names one, else the parent's child. */
    private static JsonObject studentFor(JsonObject u, String stId) {
        JsonObject st = Users.student(stId);
        return st != null ? st : Users.student(str(u, "StudentID"));
    }

    /**
     * JSON body of a student's request {SchoolCode,key,StID,UserID,FromDate,TillDate,Duration,Reason,FileExt,Attachment}
     * or a staff request {...,LeaveID,UserType,HalfdayDTL[]}: checked against the terms and stored as Pending.
     */
    static Object request(Req r) {
        JsonObject s = school(r), u = user(r, s), set = settings(s, u), body = r.json();
        boolean staff = num(u, "UserType") == 3;
        LocalDate from = day(r.s("FromDate")), till = day(r.s("TillDate")), today = LocalDate.now();
        double duration = body.has("Duration") ? body.get("Duration").getAsDouble() : 0;
        if (from.isAfter(till)) throw fail(error(4, "From date can not be after till date"));
        if (from.isBefore(today.minusDays(num(set, "BackwardDays"))) || from.isAfter(today.plusDays(num(set, "ForwardDays"))))
            throw fail(error(5, "Leave can start from " + num(set, "BackwardDays") + " days back up to " + num(set, "ForwardDays") + " days ahead"));
        if (from.getDayOfWeek() == DayOfWeek.SUNDAY || till.getDayOfWeek() == DayOfWeek.SUNDAY)
            throw fail(error(5, "A leave can not start or end on a Sunday"));
        if (duration <= 0 || duration > num(set, "DaysLimit")) throw fail(error(6, "Can't apply leave for more than " + num(set, "DaysLimit") + " days"));
        if (r.s("Reason").isEmpty()) throw fail(error(6, "Please give a reason"));
        JsonObject type = staff ? first(types(s, u), t -> same(t, "LeaveID", r.s("LeaveID"))) : null;
        if (staff && type == null) throw fail(error(4, "Invalid leave type"));
        boolean attached = !r.s("Attachment").isEmpty();
        if (type != null && bool(type, "AttachmentMandatory") && !attached) throw fail(error(6, "Attachment is mandatory for " + str(type, "LeaveType")));
        JsonObject st = staff ? null : studentFor(u, r.s("StID"));
        if (!staff && st == null) throw fail(error(4, "Invalid student"));
        JsonArray all = table("leave", "Requests");
        for (JsonObject q : rows(all)) {
            if (same(q, "UserID", str(u, "UserID")) && !same(q, "Status", "Rejected") && same(q, "StID", st == null ? "0" : str(st, "StudentID"))
                    && !from.isAfter(day(str(q, "TillDate"))) && !till.isBefore(day(str(q, "FromDate"))))
                throw fail(error(7, "A leave is already applied for these dates"));
        }
        int id = nextId(all, "LvID");
        JsonObject q = obj("LvID", id, "SchoolCode", str(s, "SchoolCode"), "UserID", num(u, "UserID"), "UserType", num(u, "UserType"),
                "StID", st == null ? 0 : num(st, "StudentID"), "LeaveID", type == null ? null : num(type, "LeaveID"),
                "LeaveType", type == null ? null : str(type, "LeaveType"),
                "ApplicantName", st == null ? str(u, "Name") : str(st, "Name"), "ApplicantPhoto", st == null ? str(u, "Photo") : str(st, "Photo"),
                "FromDate", from + "T00:00:00", "TillDate", till + "T00:00:00", "Duration", duration, "Reason", r.s("Reason"),
                "SubmittedOn", now(), "Status", "Pending", "ActionOn", "0001-01-01T00:00:00", "TeacherName", "");
        if (body.has("HalfdayDTL")) q.add("HalfdayDTL", body.get("HalfdayDTL").deepCopy());
        if (attached) {
            String ext = r.s("FileExt").replaceAll("[^A-Za-z0-9]", "");
            q.addProperty("Attachment", "/Leave/" + str(s, "SchoolCode") + "/" + id + "." + (ext.isEmpty() ? "bin" : ext));
            q.addProperty("AttachmentBytes", Base64.getMimeDecoder().decode(r.s("Attachment")).length);
        }
        all.add(q);
        return ok("Leave request submitted");
    }

    /** ?SchCode&key&UserID&UserType: the user's requests, newest first. */
    static Object status(Req r) {
        JsonObject s = school(r), u = user(r, s);
        List<JsonObject> mine = rows(where(table("leave", "Requests"), q -> same(q, "SchoolCode", str(s, "SchoolCode")) && same(q, "UserID", str(u, "UserID"))));
        mine.sort(Comparator.comparingInt((JsonObject q) -> num(q, "LvID")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject q : mine) {
            JsonObject x = pick(q, "LvID", "FromDate", "TillDate", "Duration", "Reason", "ApplicantName", "ApplicantPhoto",
                    "SubmittedOn", "Status", "ActionOn", "TeacherName", "Attachment", "LeaveType");
            x.addProperty("Photo", str(find(table("users", "Users"), "UserID", str(q, "ActionBy")), "Photo"));
            list.add(x);
        }
        JsonObject reply = ok(list.size() == 0 ? "No leave applied yet" : "");
        reply.add("LeaveStatus", list);
        return reply;
    }

    /** ?...&LvID: deletes the user's own request while it is Pending. */
    static Object delete(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray all = table("leave", "Requests");
        JsonObject q = first(all, x -> same(x, "LvID", r.s("LvID")) && same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", str(u, "UserID")));
        if (q == null) throw fail(error(4, "Leave not found"));
        if (!same(q, "Status", "Pending")) throw fail(error(5, "Only a pending leave can be deleted"));
        all.remove(q);
        return ok("Leave deleted");
    }

    /** JSON {SchoolCode,key,UserID,LvID,Status "Approved"|"Rejected"}: a staff member acts on someone else's pending request. */
    static Object action(Req r) {
        JsonObject s = school(r), u = user(r, s);
        if (num(u, "UserType") != 3) throw fail(error(3, "Only staff can approve or reject a leave"));
        String st = r.s("Status", "Action");
        if (!st.equalsIgnoreCase("Approved") && !st.equalsIgnoreCase("Rejected")) throw fail(error(4, "Status must be Approved or Rejected"));
        JsonObject q = first(table("leave", "Requests"), x -> same(x, "LvID", r.s("LvID")) && same(x, "SchoolCode", str(s, "SchoolCode")));
        if (q == null) throw fail(error(4, "Leave not found"));
        if (same(q, "UserID", str(u, "UserID"))) throw fail(error(5, "You can not act on your own leave"));
        if (!same(q, "Status", "Pending")) throw fail(error(5, "This leave is already " + str(q, "Status")));
        q.addProperty("Status", st.equalsIgnoreCase("Approved") ? "Approved" : "Rejected");
        q.addProperty("ActionBy", num(u, "UserID"));
        q.addProperty("ActionOn", now());
        q.addProperty("TeacherName", str(u, "Name"));
        return ok("Leave " + str(q, "Status").toLowerCase());
    }
}
