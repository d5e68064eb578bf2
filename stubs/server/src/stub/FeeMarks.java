// School server stand-in (not app code): circulars, fee certificates, pay slips, class promotion,
// class-test marks and the result messages (the SMS gateway's token + bulk SMS, and specific app
// messages). Data: data/feemarks.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static stub.Http.*;

final class FeeMarks {
    private FeeMarks() {}

    static void routes() {
        get("/api/Circular/List", FeeMarks::circulars);          // SchCode, key, UserID, UserType[, pg]
        get("/api/Circular/Dtl", FeeMarks::circular);            // + CirID
        for (JsonObject c : rows(table("feemarks", "Circulars")))  // the attachments: a small PDF each
            if (!str(c, "FilePath").isEmpty()) get("/school" + str(c, "FilePath"), r -> file("Circular " + str(c, "Title")));
        for (JsonObject p : rows(table("feemarks", "PaySlips")))
            get(p.get("FilePath").getAsString().replaceFirst("^https?://[^/]+", ""), r -> file("Pay slip " + str(p, "Month") + " " + str(p, "Year")));
        get("/api/certificate", FeeMarks::certificateSessions);  // senderid -> top-level list
        post("/api/certificate", FeeMarks::certificate);         // {SenderId, ParentName, SessionName, SessionId}
        get("/api/Teacher/PaySlip", FeeMarks::paySlips);         // SchCode, key, UserID
        get("/api/Teacher/ViewPayslip", FeeMarks::viewPaySlip);  // + Month, Year
        get("/api/Academic/ClassPromotion", FeeMarks::promotionList);   // SchCode, key, ClassID
        post("/api/Academic/SaveClassPromotion", FeeMarks::promote);    // SchCode, key, UserID + JSON body
        get("/api/Teacher/MyClass", FeeMarks::myClasses);
        get("/api/Teacher/ClassTest", FeeMarks::tests);
        get("/api/Teacher/ClassTestSubject", FeeMarks::testSubjects);
        get("/api/Teacher/ClassTestStudent", FeeMarks::testStudents);
        post("/api/Teacher/SaveClassTestMarks", FeeMarks::saveMarks);
        get("/api/Teacher/ClassTestStudent_ForMsg", FeeMarks::studentsForMessage);
        get("/api/Teacher/ClassTest_SentMsgCNF", FeeMarks::sentDone);
        post("/api/Token/Generate", FeeMarks::smsToken);         // SMS gateway: form Username, Password
        post("/api/SMSService/BulkSMS", FeeMarks::bulkSms);      // header AuthenticationToken
        post("/api/Message/SendSpecificMsg", FeeMarks::specificMessage);
        get("/stub/feemarks", r -> data("feemarks"));            // for tests: what this module now holds
    }

    static JsonArray t(String name) {
        return table("feemarks", name);
    }

    static boolean mine(JsonObject row, JsonObject s) {
        return same(row, "SchoolCode", str(s, "SchoolCode"));
    }

    // ------------------------------------------------------------ circulars

    static boolean sees(JsonObject c, JsonObject s, JsonObject u) {
        String cls = Home.classOf(s, u);
        return mine(c, s) && holds(c, "UserTypes", str(u, "UserType")) && (cls.isEmpty() || holds(c, "ClassIDs", cls));
    }

    static Object circulars(Req r) {
        JsonObject s = school(r), u = user(r, s);
        List<JsonObject> seen = new ArrayList<>();
        for (JsonObject c : rows(t("Circulars"))) if (sees(c, s, u)) seen.add(c);
        seen.sort(Comparator.comparing((JsonObject c) -> str(c, "CirDate")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject c : seen) all.add(pick(c, "CirID", "Title", "CirDate", "HasAttachment"));
        JsonObject reply = ok(all.size() == 0 ? "No circular" : "");
        reply.add("Circulars", r.p("pg") == null ? all : page(all, r.i("pg", 1), PAGE_SIZE));
        reply.addProperty("Total", all.size());
        return reply;
    }

    static Object circular(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject c = first(t("Circulars"), x -> same(x, "CirID", r.s("CirID")) && sees(x, s, u));
        if (c == null) return error(1, "Circular not found");
        JsonObject reply = ok("");
        reply.add("Circuler", pick(c, "CirID", "Title", "Message", "CirDate", "UpdatedOn", "FilePath", "FileSize", "HasAttachment"));
        return reply;
    }

    static Reply file(String title) {
        byte[] pdf = pdf(List.of(title, "Demo Public School"));
        return new Reply(200, "application/pdf", pdf);
    }

    // ------------------------------------------------------------ fee certificate

    static Object certificateSessions(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject y : rows(t("FeeSessions")))
            if (same(y, "SchoolCode", r.s("senderid"))) out.add(pick(y, "Yrid", "Yearname"));
        return out;
    }

    /** The parent's child's fee payments of the session, as a PDF certificate (Base64 in Bytedata). */
    static Object certificate(Req r) {
        JsonObject s = find(table("school", "Schools"), "SchoolCode", r.s("SenderId"));
        if (s == null) return error(1, "Invalid school code");
        JsonObject parent = first(table("users", "Users"), x -> mine(x, s) && same(x, "Username", r.s("ParentName")));
        JsonObject child = parent == null ? null : Users.student(str(parent, "StudentID"));
        if (child == null) return error(3, "No student for this user");
        JsonObject session = first(t("FeeSessions"), y -> mine(y, s) && same(y, "Yrid", r.s("SessionId")));
        if (session == null) return error(1, "Invalid session");
        List<String> lines = new ArrayList<>(List.of(str(s, "SchoolName"), "FEE CERTIFICATE " + str(session, "Yearname"),
                "Certified that " + str(child, "Name") + " (Adm. No. " + str(child, "AdmNo") + "), child of "
                        + str(child, "FatherName") + ", has paid the following fees:"));
        int total = 0;
        for (JsonObject p : rows(t("FeePayments"))) {
            if (mine(p, s) && same(p, "StudentID", str(child, "StudentID")) && same(p, "Yrid", str(session, "Yrid"))) {
                lines.add(str(p, "Date") + "  " + str(p, "ReceiptNo") + "  " + str(p, "Head") + "  Rs. " + num(p, "Amount"));
                total += num(p, "Amount");
            }
        }
        if (total == 0) return error(1, "No fee paid in " + str(session, "Yearname"));
        lines.add("Total paid: Rs. " + total);
        return obj("ErrorCode", 0, "Message", "", "Bytedata", Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /** A one-page PDF with the given lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL");
        for (String l : lines) text.append(" (").append(l.replaceAll("([()\\\\])", "\\\\$1")).append(") '");
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            at.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) out.append(String.format("%010d 00000 n \n", a));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ------------------------------------------------------------ pay slips

    static Object paySlips(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray years = new JsonArray();
        List<JsonObject> slips = rows(where(t("PaySlips"), p -> mine(p, s) && same(p, "UserID", str(u, "UserID"))));
        slips.sort(Comparator.comparing((JsonObject p) -> str(p, "Year")).reversed().thenComparing(p -> num(p, "MonthID")));
        for (JsonObject p : slips) {
            JsonObject y = first(years, x -> same(x, "Year", str(p, "Year")));
            if (y == null) years.add(y = obj("Year", str(p, "Year"), "MonthlyPaySlip", new JsonArray()));
            y.getAsJsonArray("MonthlyPaySlip").add(pick(p, "Month", "MonthID", "FilePath"));
        }
        if (years.size() == 0) return error(2, "No pay slip found");
        JsonObject reply = ok("");
        reply.add("Years", years);
        return reply;
    }

    static Object viewPaySlip(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject p = first(t("PaySlips"), x -> mine(x, s) && same(x, "UserID", str(u, "UserID"))
                && same(x, "MonthID", r.s("Month")) && same(x, "Year", r.s("Year")));
        if (p == null) return error(2, "No pay slip for this month");
        return obj("ErrorCode", 0, "Message", "", "Payslip", str(p, "FilePath"));
    }

    // ------------------------------------------------------------ class promotion

    static JsonObject nextSession(JsonObject s) {
        JsonObject cur = School.session(s);
        return first(table("school", "Sessions"), x -> mine(x, s) && str(x, "SessionStart").compareTo(str(cur, "SessionStart")) > 0);
    }

    /** A grade's next-session class entry: {ClassID (grade), ClassName, Sections[{SecID (class row), ClassID, SecName}]}. */
    static JsonObject gradeEntry(JsonObject s, JsonObject grade) {
        JsonArray secs = new JsonArray();
        for (JsonObject c : rows(table("school", "Classes")))
            if (mine(c, s) && same(c, "Class", str(grade, "Class")))
                secs.add(obj("SecID", num(c, "ClassID"), "ClassID", num(grade, "GradeID"), "SecName", str(c, "Section")));
        return obj("ClassID", num(grade, "GradeID"), "ClassName", str(grade, "Class"), "Sections", secs);
    }

    static Object promotionList(Req r) {
        JsonObject s = school(r);
        JsonObject cls = School.cls(s, r.s("ClassID")), next = nextSession(s);
        if (cls == null) return error(1, "Invalid class");
        if (next == null) return error(1, "The next session is not set up");
        JsonArray offered = new JsonArray();   // the same grade (kept back) and the next one, where they have sections
        JsonObject grade = first(t("Grades"), g -> mine(g, s) && same(g, "Class", str(cls, "Class")));
        for (JsonObject g : rows(t("Grades"))) {
            if (mine(g, s) && grade != null && (g == grade || same(g, "Class", str(grade, "Next")))) {
                JsonObject e = gradeEntry(s, g);
                if (e.getAsJsonArray("Sections").size() > 0) offered.add(e);
            }
        }
        JsonArray students = new JsonArray();
        for (JsonObject st : rows(table("users", "Students"))) {
            if (!mine(st, s) || !same(st, "ClassID", str(cls, "ClassID"))) continue;
            students.add(obj("StID", num(st, "StudentID"), "RollNumber", str(st, "RollNo"), "Name", str(st, "Name"),
                    "AdmissionNumber", str(st, "AdmNo"), "UserType", 1, "Photo", str(st, "Photo"), "Class", str(cls, "ClassName"),
                    "FatherName", str(st, "FatherName"), "UserID", num(st, "StudentID"), "NextSessionClasses", offered.deepCopy()));
        }
        JsonObject reply = ok(students.size() == 0 ? "No student in this class" : "");
        reply.addProperty("YrID", num(School.session(s), "YrID"));
        reply.addProperty("nYrID", num(next, "YrID"));
        reply.addProperty("NextSession", str(next, "Session"));
        reply.add("Students", students);
        return reply;
    }

    /** Keeps each student's class and section for the next session (the last choice counts). */
    static Object promote(Req r) {
        JsonObject s = school(r), u = user(r, s), b = r.json();
        JsonObject next = nextSession(s);
        if (next == null || num(b, "nYrID") != num(next, "YrID")) return error(1, "Invalid next session");
        JsonArray list = b.has("studentPromotedClasses") && b.get("studentPromotedClasses").isJsonArray()
                ? b.getAsJsonArray("studentPromotedClasses") : new JsonArray();
        if (list.size() == 0) return error(1, "No student selected");
        for (JsonObject p : rows(list)) {
            JsonObject st = Users.student(str(p, "StID"));
            JsonObject cls = st == null ? null : School.cls(s, str(st, "ClassID"));
            if (cls == null || !same(cls, "ClassTeacherID", str(u, "UserID"))) return error(1, "Not the class teacher of student " + str(p, "StID"));
            JsonObject sec = School.cls(s, str(p, "NewSectionID"));
            JsonObject grade = first(t("Grades"), g -> mine(g, s) && same(g, "GradeID", str(p, "NewClassID")));
            if (sec == null || grade == null || !same(sec, "Class", str(grade, "Class"))) return error(1, "Invalid class or section");
        }
        JsonArray kept = t("Promotions");
        for (JsonObject p : rows(list)) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject k = kept.get(i).getAsJsonObject();
                if (same(k, "StID", str(p, "StID")) && same(k, "nYrID", str(next, "YrID"))) kept.remove(i);
            }
            kept.add(obj("SchoolCode", str(s, "SchoolCode"), "YrID", num(b, "YrID"), "nYrID", num(next, "YrID"), "StID", num(p, "StID"),
                    "NewClassID", num(p, "NewClassID"), "NewSectionID", num(p, "NewSectionID"), "PromotedBy", num(u, "UserID"), "On", now()));
        }
        return ok(list.size() + " student(s) promoted to session " + str(next, "Session"));
    }

    // ------------------------------------------------------------ class tests and marks

    static boolean teaches(JsonObject s, JsonObject u, String classId, String subId) {
        JsonObject cls = School.cls(s, classId);
        if (cls != null && same(cls, "ClassTeacherID", str(u, "UserID")) || same(u, "RoleName", "Principal")) return true;
        return first(table("school", "TeacherSubjects"), x -> mine(x, s) && same(x, "UserID", str(u, "UserID"))
                && same(x, "ClassID", classId) && (subId == null || same(x, "SubID", subId))) != null;
    }

    static Object myClasses(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject c : rows(table("school", "Classes")))
            if (mine(c, s) && teaches(s, u, str(c, "ClassID"), r.p("SubID")))
                out.add(obj("ClassID", num(c, "ClassID"), "ClassName", str(c, "ClassName"), "ID", num(c, "ClassID"), "Select", false));
        JsonObject reply = ok(out.size() == 0 ? "No class assigned" : "");
        reply.add("MyClasses", out);
        return reply;
    }

    static Object tests(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(t("ClassTests")))
            if (mine(t, s) && same(t, "ClassID", r.s("ClassID")) && first(out, x -> same(x, "TestID", str(t, "TestID"))) == null)
                out.add(pick(t, "TestID", "TestName"));
        JsonObject reply = ok("");
        reply.add("TestList", out);
        return reply;
    }

    static Object testSubjects(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(t("ClassTests"))) {
            if (mine(t, s) && same(t, "ClassID", r.s("ClassID")) && same(t, "TestID", r.s("TestID")) && teaches(s, u, r.s("ClassID"), str(t, "SubID"))) {
                JsonObject sub = first(table("school", "Subjects"), x -> mine(x, s) && same(x, "SubID", str(t, "SubID")));
                String name = str(sub, "SubjectName");
                out.add(obj("SubID", num(t, "SubID"), "SubjectName", name, "ShortName", name.length() > 3 ? name.substring(0, 3) : name));
            }
        }
        JsonObject reply = ok("");
        reply.add("MySubjects", out);
        return reply;
    }

    static JsonArray studentsOf(JsonObject s, JsonObject test) {
        JsonArray out = new JsonArray();
        for (JsonObject st : rows(table("users", "Students"))) {
            if (!mine(st, s) || !same(st, "ClassID", str(test, "ClassID"))) continue;
            JsonObject m = first(t("Marks"), x -> same(x, "ClassTestID", str(test, "ClassTestID")) && same(x, "StID", str(st, "StudentID")));
            out.add(obj("ID", m == null ? 0 : num(test, "ClassTestID") * 10000 + num(st, "StudentID"), "StID", num(st, "StudentID"),
                    "StudentName", str(st, "Name"), "RollNumber", str(st, "RollNo"), "AdmissionNo", str(st, "AdmNo"),
                    "MobileNumber", str(st, "Contactmob"), "GainMarks", m == null ? "" : str(m, "GainMarks"), "Photo", str(st, "Photo")));
        }
        return out;
    }

    static Object testStudents(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject test = first(t("ClassTests"), x -> mine(x, s) && same(x, "ClassID", r.s("ClassID"))
                && same(x, "TestID", r.s("TestID")) && same(x, "SubID", r.s("SubID")));
        if (test == null) return error(1, "No such class test");
        if (!teaches(s, u, r.s("ClassID"), r.s("SubID"))) return error(3, "You do not teach this subject");
        JsonObject reply = ok("");
        for (String f : new String[]{"MaxMarks", "PassMarks", "ClassTestID"}) reply.addProperty(f, num(test, f));
        reply.addProperty("NotificationSent", bool(test, "NotificationSent"));
        reply.add("StudentList", studentsOf(s, test));
        return reply;
    }

    static Object saveMarks(Req r) {
        JsonObject s = school(r), u = user(r, s), b = r.json();
        JsonObject test = first(t("ClassTests"), x -> mine(x, s) && same(x, "ClassTestID", str(b, "ClassTestID")));
        if (test == null) return error(1, "No such class test");
        if (!teaches(s, u, str(test, "ClassID"), str(test, "SubID"))) return error(3, "You do not teach this subject");
        if (bool(test, "NotificationSent")) return error(1, "The result is already sent: marks are locked");
        JsonArray marks = b.has("Marks") && b.get("Marks").isJsonArray() ? b.getAsJsonArray("Marks") : new JsonArray();
        for (JsonObject m : rows(marks)) {
            String v = str(m, "GainMarks").trim();
            try {
                if (!v.isEmpty() && (Double.parseDouble(v) < 0 || Double.parseDouble(v) > num(test, "MaxMarks")))
                    return error(1, "Marks of student " + str(m, "StID") + " are above " + num(test, "MaxMarks"));
            } catch (NumberFormatException e) {
                return error(1, "Marks of student " + str(m, "StID") + " are not a number");
            }
        }
        JsonArray kept = t("Marks");
        int saved = 0;
        for (JsonObject m : rows(marks)) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                JsonObject k = kept.get(i).getAsJsonObject();
                if (same(k, "ClassTestID", str(test, "ClassTestID")) && same(k, "StID", str(m, "StID"))) kept.remove(i);
            }
            if (!str(m, "GainMarks").trim().isEmpty()) {
                kept.add(obj("ClassTestID", num(test, "ClassTestID"), "StID", num(m, "StID"), "GainMarks", str(m, "GainMarks").trim()));
                saved++;
            }
        }
        return ok("Marks saved for " + saved + " student(s)");
    }

    static Object studentsForMessage(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject test = first(t("ClassTests"), x -> mine(x, s) && same(x, "ClassTestID", r.s("ClassTestID")) && same(x, "TestID", r.s("TestID")));
        if (test == null) return error(1, "No such class test");
        JsonObject alert = first(t("ResultAlerts"), x -> mine(x, s));
        JsonObject reply = ok("");   // all the class's students
        reply.add("StudentList", studentsOf(s, test));
        reply.addProperty("SMSAlertEnable", bool(alert, "SMSAlertEnable"));
        reply.addProperty("MsgAlertEnable", bool(alert, "MsgAlertEnable"));
        reply.addProperty("SMSTemplate", str(alert, "SMSTemplate"));
        reply.addProperty("SMSTemplateID", str(alert, "SMSTemplateID"));
        reply.addProperty("MaxMarks", num(test, "MaxMarks"));
        reply.addProperty("HeldOn", str(test, "HeldOn"));
        return reply;
    }

    static Object sentDone(Req r) {
        JsonObject s = school(r);
        JsonObject test = first(t("ClassTests"), x -> mine(x, s) && same(x, "ClassTestID", r.s("ClassTestID")));
        if (test == null) return error(1, "No such class test");
        test.addProperty("NotificationSent", true);
        return obj("ErrorCode", 0, "Status", "ok", "Message", "Result marked as sent; the marks are locked");
    }

    // ------------------------------------------------------------ SMS gateway and app messages

    static Object smsToken(Req r) {
        JsonObject g = first(t("SmsGateway"), x -> str(x, "Username").equals(r.s("Username")) && str(x, "Password").equals(r.s("Password")));
        if (g == null) return obj("ErrorCode", 1, "Message", "Invalid SMS gateway user");
        String token = UUID.randomUUID().toString();
        t("SmsTokens").add(obj("Token", token, "SchoolCode", str(g, "SchoolCode")));
        return obj("ErrorCode", 0, "Message", "", "AuthenticationToken", token);
    }

    static Object bulkSms(Req r) {
        List<String> h = r.headers.get("AuthenticationToken");
        JsonObject tok = h == null ? null : first(t("SmsTokens"), x -> same(x, "Token", h.get(0)));
        JsonObject b = r.json();
        if (tok == null) return obj("ErrorCode", 2, "Message", "Invalid authentication token");
        if (!same(tok, "SchoolCode", str(b, "SchCode"))) return obj("ErrorCode", 1, "Message", "Invalid school code");
        JsonArray data = b.has("Data") && b.get("Data").isJsonArray() ? b.getAsJsonArray("Data") : new JsonArray();
        int sent = 0;
        for (JsonObject d : rows(data)) {
            if (str(d, "Mobile").isEmpty() || str(d, "SMS").isEmpty()) continue;
            JsonObject log = pick(d, "Mobile", "RCPTID", "RCPTType", "TemplateID", "SMS");
            for (String f : new String[]{"SchCode", "SMSType", "UID", "UType"}) put(log, f, b.get(f));
            log.addProperty("SentOn", now());
            t("SmsLog").add(log);
            sent++;
        }
        if (sent == 0) return obj("ErrorCode", 1, "Message", "No SMS to send");
        return obj("ErrorCode", 0, "Message", sent + " SMS sent");
    }

    static Object specificMessage(Req r) {
        JsonObject s = school(r), u = user(r, s), b = r.json();
        JsonArray to = b.has("Recipient") && b.get("Recipient").isJsonArray() ? b.getAsJsonArray("Recipient") : new JsonArray();
        if (to.size() == 0) return error(1, "No recipient");
        for (JsonObject x : rows(to)) {
            t("AppMessages").add(obj("SchoolCode", str(s, "SchoolCode"), "MsgID", nextId(t("AppMessages"), "MsgID"), "SenderID", num(u, "UserID"),
                    "SenderType", num(u, "UserType"), "Subject", str(b, "Subject"), "ReceiverID", num(x, "ReceiverID"),
                    "ReceiverType", num(x, "ReceiverType"), "Body", str(x, "Body"), "SentOn", now()));
        }
        return ok("Message sent to " + to.size() + " recipient(s)");
    }
}
