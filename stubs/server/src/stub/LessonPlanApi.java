// School server stand-in (not app code): lesson plans — a teacher's plans, the reviewer's (principal's)
// list, a student's list (plans opened to the class), one plan's details with its attachment (served),
// approve / reject, and the slippage reasons of a missed target date. Data: data/lessonplan.json
// (LessonPlans, SlippageRecords, RequiredField).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.Http.*;

final class LessonPlanApi {
    private LessonPlanApi() {}

    static final String AWS = "https://files.school-portal.example:8080/storage";
    static final String[] TEXT = {"Subject", "FromDate", "TillDate", "Topic", "Objective", "Resources", "AuditoryTxt", "YoutubeLinks",
            "KinestheticActivity", "OtherResources", "AnticipatorySet", "Introduction", "DirectInstruction", "GuidedPractice",
            "IndependentPractice", "Assessment", "ExamDate", "ExtensionTopic", "Closure", "LearningOutcomes", "ActionTakenBy",
            "RejectionComments", "TeacherName"};

    static void routes() {
        get("/api/Teacher/LessonPlanList", LessonPlanApi::teacherList);        // SchCode, key, UserID
        get("/api/Teacher/LessonPlanRPT", LessonPlanApi::reviewerList);        // SchCode, key, UserID (principal)
        get("/api/Student/LessonPlanList", LessonPlanApi::studentList);        // SchCode, key, UserID (parent/student)
        get("/api/Teacher/LessonPlanDTL", LessonPlanApi::detail);              // SchCode, key, LPlnID
        post("/api/Teacher/LessonPlanAction", LessonPlanApi::action);          // JSON SchoolCode, key, LPlnID, UserID, Action, RejectionComments, ShowToStudent
        get("/api/Teacher/LessonPlanSlippageRecord", LessonPlanApi::slippages); // SchCode, key, LPlnID
        post("/api/Teacher/SaveLessonPlanSlippageRecord", LessonPlanApi::saveSlippage); // JSON SchCode, key, LPlnID, UserID, Reason
        for (JsonObject p : rows(t("LessonPlans"))) {
            String f = p.has("Attachment") ? str(p.getAsJsonObject("Attachment"), "FileUrl") : "";
            if (!f.isEmpty()) for (String root : new String[]{"/storage", "/files"}) get(root + f, r -> FeeMarks.file("Lesson plan " + f));
        }
    }

    static JsonArray t(String name) {
        return table("lessonplan", name);
    }

    /** A plan as the app reads it (LessonPlanModel): every text field present ("" when unset), teacher's name added. */
    static JsonObject view(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("SchoolCode");
        o.addProperty("TeacherName", str(find(table("users", "Users"), "UserID", str(p, "TeacherID")), "Name"));
        for (String f : TEXT) if (!o.has(f)) o.addProperty(f, "");
        return o;
    }

    static JsonObject list(JsonObject s, java.util.function.Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(t("LessonPlans"))) if (same(x, "SchoolCode", str(s, "SchoolCode")) && p.test(x)) out.add(view(x));
        JsonObject reply = ok(out.size() == 0 ? "No lesson plan found" : "");
        reply.add("LessonPlans", out);
        return reply;
    }

    static boolean reviewer(JsonObject u) {
        return same(u, "RoleName", "Principal");
    }

    static Object teacherList(Req r) {
        JsonObject s = school(r), u = user(r, s);
        return list(s, x -> same(x, "TeacherID", str(u, "UserID")));
    }

    static Object reviewerList(Req r) {
        JsonObject s = school(r), u = user(r, s);
        if (!reviewer(u)) throw fail(error(6, "Only the principal can review lesson plans"));
        return list(s, x -> true);
    }

    static Object studentList(Req r) {
        JsonObject s = school(r), u = user(r, s), st = AssignmentApi.student(s, u);
        return list(s, x -> same(x, "ClassID", str(st, "ClassID")) && num(x, "Status") == 1 && bool(x, "ShowToStudent"));
    }

    static JsonObject plan(JsonObject s, String id) {
        JsonObject p = first(t("LessonPlans"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "LPlnID", id));
        if (p == null) throw fail(error(4, "Lesson plan not found"));
        return p;
    }

    static Object detail(Req r) {
        JsonObject s = school(r), p = plan(s, r.s("LPlnID"));
        JsonObject reply = ok("");
        reply.addProperty("AWS_Path", AWS);
        reply.add("RequiredField", data("lessonplan").getAsJsonObject("RequiredField").deepCopy());
        reply.add("LessonPlans", view(p));
        return reply;
    }

    static Object action(Req r) {
        JsonObject s = school(r), u = user(r, s), p = plan(s, r.s("LPlnID"));
        if (!reviewer(u)) throw fail(error(6, "Only the principal can approve or reject a lesson plan"));
        int action = r.i("Action", 0);
        if (action != 1 && action != 2) throw fail(error(5, "Invalid action"));
        if (action == 2 && r.s("RejectionComments").isEmpty()) throw fail(error(5, "Please enter remark"));
        p.addProperty("Status", action);
        p.addProperty("ActionTakenBy", str(u, "Name"));
        p.addProperty("RejectionComments", r.s("RejectionComments"));
        if (action == 1) p.addProperty("ShowToStudent", r.s("ShowToStudent").equals("true"));
        return ok(action == 1 ? "Lesson plan approved" : "Lesson plan rejected");
    }

    static Object slippages(Req r) {
        JsonObject s = school(r), p = plan(s, r.s("LPlnID"));
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(t("SlippageRecords"))) if (same(x, "LPlnID", str(p, "LPlnID"))) out.add(pick(x, "Reason", "CreatedOn"));
        JsonObject reply = ok(out.size() == 0 ? "No record found" : "");
        reply.add("SlippageRecords", out);
        return reply;
    }

    static Object saveSlippage(Req r) {
        JsonObject s = school(r), u = user(r, s), p = plan(s, r.s("LPlnID"));
        if (!same(p, "TeacherID", str(u, "UserID"))) throw fail(error(6, "Only the plan's teacher can give its reason"));
        if (r.s("Reason").isEmpty()) throw fail(error(5, "Please enter reason"));
        t("SlippageRecords").add(obj("LPlnID", num(p, "LPlnID"), "UserID", num(u, "UserID"), "Reason", r.s("Reason"), "CreatedOn", today()));
        return ok("Reason saved successfully");
    }
}
