// School server stand-in (not app code): assignments — a teacher's subjects, posting / editing /
// deleting assignments (with an attached file, then served), the student and staff lists, submissions
// (online, and offline ones a teacher records) and the submission report. Data: data/assignment.json
// (Assignments, Submissions; posted files live in memory as Base64 under Files).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static stub.Http.*;

final class AssignmentApi {
    private AssignmentApi() {}

    /** Where the lists say files are (AWS_Path); the app also asks under /assets, /dalvenix and /portal. */
    static final String AWS = "https://files.school-app.example:8080/storage";
    static final String[] FILE_ROOTS = {"/storage", "/assets", "/dalvenix", "/portal"};

    static void routes() {
        get("/api/Teacher/MySubjects", AssignmentApi::mySubjects);                 // SchCode, key, UserID, ClassID (0 = any)
        get("/api/Academic/StudentAssignments", AssignmentApi::studentList);       // SchCode, key, UserID (parent/student)
        get("/api/Academic/StaffAssignments", AssignmentApi::staffList);           // SchCode, key, TeacherID or ClassID
        post("/api/Academic/PostAssignment", AssignmentApi::postAssignment);                 // JSON; Mode 1 new (ClassID "4,9"), 2 edit
        post("/api/Academic/DelAssignment", AssignmentApi::delete);                // JSON SchCode, key, AsgID, UserID
        post("/api/Academic/SubmitAssignment", AssignmentApi::submit);             // JSON SchCode, key, AsgID, UserID, Data, AttachmentsInfo
        get("/api/Academic/AssignmnetSubmissionRPT", AssignmentApi::report);       // SchCode, key, AsgID, NotSubmitted
        get("/api/Academic/OfflineSubmited", AssignmentApi::offline);              // SchCode, key, AsgID, StID, SubmissitedOn
        for (JsonObject a : rows(t("Assignments"))) serve(str(a, "AsgFile"));
    }

    static JsonArray t(String name) {
        return table("assignment", name);
    }

    static JsonObject data() {
        return Http.data("assignment");
    }

    /** Registers GET routes for a stored file under every root the app uses. */
    static void serve(String path) {
        if (path.isEmpty()) return;
        for (String root : FILE_ROOTS) {
            get(root + path, r -> {
                JsonObject files = data().has("Files") ? data().getAsJsonObject("Files") : new JsonObject();
                if (!files.has(path)) return FeeMarks.file("Assignment " + path);
                String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
                return new Reply(200, ext.equals("pdf") ? "application/pdf" : ext.matches("jpe?g|png") ? "image/" + ext
                        : "application/octet-stream", Base64.getMimeDecoder().decode(files.get(path).getAsString()));
            });
        }
    }

    /** Stores an AttachmentsInfo {Attachment (Base64), FileExt, Name} as a file of assignment ID; returns its path. */
    static String store(JsonObject s, JsonObject info, String kind, int id) {
        if (info == null || str(info, "Attachment").isEmpty()) return null;
        String ext = str(info, "FileExt").isEmpty() ? "pdf" : str(info, "FileExt");
        String path = "/" + kind + "/" + str(s, "SchoolCode") + "/" + id + "_" + System.nanoTime() + "." + ext;
        if (!data().has("Files")) data().add("Files", new JsonObject());
        data().getAsJsonObject("Files").addProperty(path, str(info, "Attachment"));
        serve(path);
        return path;
    }

    static Object mySubjects(Req r) {
        JsonObject s = school(r), u = user(r, s);
        boolean all = same(u, "RoleName", "Principal");
        String cls = r.s("ClassID");
        JsonArray out = new JsonArray();
        for (JsonObject sub : rows(table("school", "Subjects"))) {
            boolean teaches = all || first(table("school", "TeacherSubjects"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                    && same(x, "UserID", str(u, "UserID")) && same(x, "SubID", str(sub, "SubID"))
                    && (cls.isEmpty() || cls.equals("0") || same(x, "ClassID", cls))) != null;
            if (same(sub, "SchoolCode", str(s, "SchoolCode")) && teaches)
                out.add(obj("SubID", num(sub, "SubID"), "ShortName", str(sub, "SubjectName"), "SubjectName", str(sub, "SubjectName")));
        }
        JsonObject reply = ok(out.size() == 0 ? "No subject assigned" : "");
        reply.add("MySubjects", out);
        return reply;
    }

    /** One assignment as the lists send it (Sub_Assi). */
    static JsonObject view(JsonObject a) {
        JsonObject o = pick(a, "AsgID", "UserID", "ClassID", "SubjectID", "Title", "AsgData", "AsgDate", "SubmitDate",
                "UploadedOn", "AsgFile", "Active", "MultipleSubmission");
        JsonObject sub = find(table("school", "Subjects"), "SubID", str(a, "SubjectID"));
        JsonObject teacher = find(table("users", "Users"), "UserID", str(a, "UserID"));
        o.addProperty("Subject", str(sub, "SubjectName"));
        o.addProperty("UpdateBy", str(teacher, "Name"));
        o.addProperty("Photo", str(teacher, "Photo"));
        return o;
    }

    static JsonObject list(JsonArray items) {
        List<JsonObject> sorted = rows(items);
        sorted.sort(Comparator.comparing((JsonObject x) -> num(x, "AsgID")).reversed());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        JsonObject reply = ok(out.size() == 0 ? "No assignment found" : "");
        reply.addProperty("AWS_Path", AWS);
        reply.add("Assignments", out);
        return reply;
    }

    /** The signed-in student's (or parent's child's) record, or ErrorCode 3. */
    static JsonObject student(JsonObject s, JsonObject u) {
        JsonObject st = Users.student(str(u, "StudentID"));
        if (st == null || !same(st, "SchoolCode", str(s, "SchoolCode"))) throw fail(error(3, "Only a student or parent can do this"));
        return st;
    }

    static Object studentList(Req r) {
        JsonObject s = school(r), u = user(r, s), st = student(s, u);
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(t("Assignments"))) {
            if (!same(a, "SchoolCode", str(s, "SchoolCode")) || !same(a, "ClassID", str(st, "ClassID")) || !bool(a, "Active")) continue;
            JsonObject o = view(a);
            JsonArray mine = new JsonArray();
            for (JsonObject x : rows(t("Submissions")))
                if (same(x, "AsgID", str(a, "AsgID")) && same(x, "StID", str(st, "StudentID"))) mine.add(pick(x, "SubmittedOn", "AsgFile", "AsgData"));
            o.addProperty("Submitted", mine.size() > 0);
            o.add("StudentSubmission", mine);
            out.add(o);
        }
        return list(out);
    }

    static Object staffList(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(t("Assignments")))
            if (same(a, "SchoolCode", str(s, "SchoolCode")) && (r.s("ClassID").isEmpty() ? same(a, "UserID", r.s("TeacherID"))
                    : same(a, "ClassID", r.s("ClassID")))) out.add(view(a));
        return list(out);
    }

    static JsonObject assignment(JsonObject s, String asgId) {
        JsonObject a = first(t("Assignments"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "AsgID", asgId));
        if (a == null) throw fail(error(4, "Assignment not found"));
        return a;
    }

    static Object postAssignment(Req r) {
        JsonObject s = school(r), b = r.json();
        JsonObject teacher = first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "UserID", r.s("TeacherID")) && same(x, "UserType", "3"));
        if (teacher == null) throw fail(error(3, "Invalid teacher"));
        if (r.s("Title").isEmpty()) throw fail(error(5, "Please enter title"));
        if (r.s("AsgDate").isEmpty()) throw fail(error(5, "Please select assignment date"));
        JsonObject info = b.has("AttachmentsInfo") && b.get("AttachmentsInfo").isJsonObject() ? b.getAsJsonObject("AttachmentsInfo") : null;
        if (r.i("Mode", 1) == 2) {
            JsonObject a = assignment(s, r.s("AsgID"));
            for (String f : new String[]{"Title", "AsgDate", "SubmitDate"}) a.addProperty(f, r.s(f));
            a.addProperty("AsgData", r.s("Data"));
            a.addProperty("Active", bool(b, "Active"));
            a.addProperty("MultipleSubmission", bool(b, "MultipleSubmission"));
            if (bool(b, "FileRemoved")) a.addProperty("AsgFile", "");
            String file = store(s, info, "Assignments", num(a, "AsgID"));
            if (file != null) a.addProperty("AsgFile", file);
            return ok("Assignment updated successfully");
        }
        if (r.s("ClassID").isEmpty()) throw fail(error(5, "Please select class"));
        JsonArray all = t("Assignments");
        String file = null;
        for (String cls : r.s("ClassID").split(",")) {
            if (School.cls(s, cls.trim()) == null) throw fail(error(5, "Invalid class " + cls));
        }
        for (String cls : r.s("ClassID").split(",")) {
            int id = nextId(all, "AsgID");
            if (file == null) file = store(s, info, "Assignments", id);
            all.add(obj("AsgID", id, "SchoolCode", str(s, "SchoolCode"), "UserID", num(teacher, "UserID"), "ClassID", Integer.parseInt(cls.trim()),
                    "SubjectID", r.i("SubjectID", 0), "Title", r.s("Title"), "AsgData", r.s("Data"), "AsgDate", r.s("AsgDate"),
                    "SubmitDate", r.s("SubmitDate"), "UploadedOn", now(), "AsgFile", file == null ? "" : file,
                    "Active", bool(b, "Active"), "MultipleSubmission", bool(b, "MultipleSubmission")));
        }
        Home.addUpdate(s, "12", "Assignment", r.s("Title"), r.s("Data"), str(teacher, "Name"), arr(1, 2), arr((Object[]) r.s("ClassID").split(",")));
        return ok("Assignment posted successfully");
    }

    static Object delete(Req r) {
        JsonObject s = school(r), u = user(r, s), a = assignment(s, r.s("AsgID"));
        if (!same(a, "UserID", str(u, "UserID")) && !same(u, "RoleName", "Principal")) throw fail(error(6, "You can delete only your own assignment"));
        t("Assignments").remove(a);
        return ok("Assignment deleted successfully");
    }

    static Object submit(Req r) {
        JsonObject s = school(r), u = user(r, s), st = student(s, u), a = assignment(s, r.s("AsgID")), b = r.json();
        if (!same(a, "ClassID", str(st, "ClassID"))) throw fail(error(4, "Assignment not found"));
        String due = str(a, "SubmitDate");
        if (!due.isEmpty() && today().compareTo(due.substring(0, Math.min(10, due.length()))) > 0) throw fail(error(7, "The last date of submission has passed"));
        boolean done = first(t("Submissions"), x -> same(x, "AsgID", str(a, "AsgID")) && same(x, "StID", str(st, "StudentID"))) != null;
        if (done && !bool(a, "MultipleSubmission")) throw fail(error(8, "Assignment already Submitted"));
        JsonObject info = b.has("AttachmentsInfo") && b.get("AttachmentsInfo").isJsonObject() ? b.getAsJsonObject("AttachmentsInfo") : null;
        String file = store(s, info, "Submissions", num(a, "AsgID"));
        if (r.s("Data").isEmpty() && file == null) throw fail(error(5, "Please write your answer or attach a file"));
        t("Submissions").add(obj("AsgID", num(a, "AsgID"), "StID", num(st, "StudentID"), "SubmittedOn", now(),
                "AsgData", r.s("Data"), "AsgFile", file == null ? "" : file, "Offline", false));
        return ok("Assignment submitted successfully");
    }

    static Object report(Req r) {
        JsonObject s = school(r), a = assignment(s, r.s("AsgID"));
        boolean notSubmitted = r.s("NotSubmitted").equalsIgnoreCase("true");
        int submitted = 0, offline = 0, total = 0;
        JsonArray out = new JsonArray();
        for (JsonObject st : rows(table("users", "Students"))) {
            if (!same(st, "SchoolCode", str(s, "SchoolCode")) || !same(st, "ClassID", str(a, "ClassID"))) continue;
            total++;
            JsonObject last = null;
            for (JsonObject x : rows(t("Submissions")))
                if (same(x, "AsgID", str(a, "AsgID")) && same(x, "StID", str(st, "StudentID"))) last = x;
            if (last != null) {
                submitted++;
                if (bool(last, "Offline")) offline++;
            }
            if ((last == null) == notSubmitted) {
                JsonObject row = obj("StID", num(st, "StudentID"), "Name", str(st, "Name"), "RollNo", str(st, "RollNo"));
                if (last != null) row = merge(row, pick(last, "SubmittedOn", "Offline", "AsgFile", "AsgData"));
                out.add(row);
            }
        }
        JsonObject reply = ok("");
        reply.addProperty("SubmittedBy", submitted);
        reply.addProperty("NotSubmitted", total - submitted);
        reply.addProperty("OfflineSubmitted", offline);
        reply.addProperty("TotalStudent", total);
        reply.add("StudentList", out);
        return reply;
    }

    static JsonObject merge(JsonObject a, JsonObject b) {
        b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
        return a;
    }

    static Object offline(Req r) {
        JsonObject s = school(r), a = assignment(s, r.s("AsgID"));
        JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "StudentID", r.s("StID")) && same(x, "ClassID", str(a, "ClassID")));
        if (st == null) throw fail(error(3, "Invalid student"));
        if (r.s("SubmissitedOn").isEmpty()) throw fail(error(5, "Please Select Date"));
        t("Submissions").add(obj("AsgID", num(a, "AsgID"), "StID", num(st, "StudentID"), "SubmittedOn", r.s("SubmissitedOn"),
                "AsgData", "", "AsgFile", "", "Offline", true));
        return ok("Submitted Successfully");
    }
}
