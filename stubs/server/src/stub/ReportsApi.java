// School server stand-in (not app code): class lists, medical cards, report cards, portfolios and
// the app-user report. Data: data/reports.json (Boarders: boarding students' ids; MedicalCards:
// immunisation records per student; ReportCards: marks per student; Portfolio: extra profile fields
// per student; AppLogins: which users signed in on which platform, DeviceType 1 Android / 2 iOS).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static stub.Http.*;

final class ReportsApi {
    static void routes() {
        get("/api/teacher/StudentInClass", ReportsApi::studentInClass);
        get("/api/Report/StudentMedicalCard", ReportsApi::medicalCard);
        get("/api/Report/ReportCard", ReportsApi::reportCard);
        get("/api/report/AppUser", ReportsApi::appUser);
        get("/api/Portfolio/Student", ReportsApi::studentPortfolio);
        get("/api/Portfolio/Staff", ReportsApi::staffPortfolio);
    }

    private static JsonObject staff(Req r, JsonObject s) {
        JsonObject u = user(r, s);
        if (num(u, "UserType") != 3) throw fail(error(5, "Only staff can see this"));
        return u;
    }

    private static JsonObject student(JsonObject s, String id) {
        JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "StudentID", id));
        if (st == null) throw fail(error(4, "Student not found"));
        return st;
    }

    private static String className(String classId) {
        return str(find(table("school", "Classes"), "ClassID", classId), "ClassName");
    }

    private static JsonObject studentProfile(JsonObject st) {
        JsonObject p = find(table("profile", "StudentProfiles"), "StudentID", str(st, "StudentID"));
        return p == null ? new JsonObject() : p;
    }

    private static boolean boarder(JsonObject st) {
        for (JsonElement e : table("reports", "Boarders")) if (e.getAsString().equals(str(st, "StudentID"))) return true;
        return bool(st, "Boarding");
    }

    /** ?SchCode&key&UserID&ScholarType (2 all, 1 boarding, 0 day scholars): every class with its students. */
    static Object studentInClass(Req r) {
        JsonObject s = school(r);
        staff(r, s);
        int type = r.i("ScholarType", 2);
        JsonArray classes = new JsonArray();
        for (JsonObject c : rows(where(table("school", "Classes"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))))) {
            JsonArray students = new JsonArray();
            int boys = 0, girls = 0;
            for (JsonObject st : rows(table("users", "Students"))) {
                if (!same(st, "SchoolCode", str(s, "SchoolCode")) || !same(st, "ClassID", str(c, "ClassID"))) continue;
                if (type != 2 && (boarder(st) ? 1 : 0) != type) continue;
                if (same(st, "Gender", "F")) girls++; else boys++;
                students.add(obj("ClassName", str(c, "ClassName"), "Photo", str(st, "Photo"), "StudentName", str(st, "Name"),
                        "UserID", num(st, "StudentID"), "AdmissionNo", str(st, "AdmNo"), "RollNumber", str(st, "RollNo"), "UserType", 1));
            }
            classes.add(obj("ClassID", num(c, "ClassID"), "ClassName", str(c, "ClassName"), "Boys", boys, "Girls", girls, "Students", students));
        }
        JsonObject reply = ok("");
        reply.add("StudentInClass", classes);
        return reply;
    }

    /** ?SchCode&key&UserID (the student): the card's profile part from the student's records, the rest as filled in. */
    static Object medicalCard(Req r) {
        JsonObject s = school(r), st = student(s, r.s("UserID")), p = studentProfile(st);
        JsonObject card = first(table("reports", "MedicalCards"), x -> same(x, "StudentID", str(st, "StudentID")));
        if (card == null) throw fail(error(6, "The medical card of " + str(st, "Name") + " is not filled in"));
        JsonObject reply = ok("");
        reply.add("Profile", obj("Photo", str(st, "Photo"), "CoverImg", "/SchImg/" + str(s, "SchoolCode") + "/cover.jpg",
                "Name", str(st, "Name"), "ClassName", className(str(st, "ClassID")), "StContact", str(st, "Contactmob"),
                "FatherName", str(st, "FatherName"), "BloodGroup", str(p, "BloodGroup"), "FrContact", str(p, "FrContact"),
                "Dob", str(st, "DOB"), "MotherName", str(st, "MotherName"), "MrContact", str(p, "MrContact"), "Address", str(p, "Address")));
        JsonObject records = card.deepCopy();
        records.remove("StudentID");
        reply.add("ImmunizationRecords", records);
        return reply;
    }

    /** ?SchCode&key&UserID&StudentID: staff name the student; a parent (or student) with StudentID 0 gets their own child. */
    static Object reportCard(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String id = r.s("StudentID");
        if (id.isEmpty() || id.equals("0")) {
            if (num(u, "UserType") == 3) throw fail(error(4, "No student chosen"));
            id = str(u, "StudentID");
        } else if (num(u, "UserType") != 3 && !same(u, "StudentID", id)) {
            throw fail(error(5, "Not your child's report card"));
        }
        JsonObject st = student(s, id);
        JsonObject card = first(table("reports", "ReportCards"), x -> same(x, "StudentID", str(st, "StudentID")));
        if (card == null) throw fail(error(6, "The report card of " + str(st, "Name") + " is not ready yet"));
        JsonArray subjects = new JsonArray();
        double got = 0, max = 0;
        for (JsonObject m : rows(card.getAsJsonArray("Subjects"))) {
            double marks = m.get("Marks").getAsDouble(), out = m.get("MaxMarks").getAsDouble();
            got += marks;
            max += out;
            JsonObject row = m.deepCopy();
            row.addProperty("Grade", grade(100 * marks / out));
            subjects.add(row);
        }
        JsonObject session = first(table("school", "Sessions"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && bool(x, "Current"));
        double percent = max == 0 ? 0 : Math.round(1000 * got / max) / 10.0;
        JsonObject reply = ok("");
        put(reply, "StudentName", str(st, "Name"));
        put(reply, "ClassName", className(str(st, "ClassID")));
        put(reply, "Session", str(session, "Session"));
        put(reply, "Result", (percent >= 33 ? "Passed" : "Not passed") + " with " + percent + "% (" + grade(percent) + ")");
        reply.add("Subjects", subjects);
        return reply;
    }

    static String grade(double percent) {
        return percent >= 91 ? "A1" : percent >= 81 ? "A2" : percent >= 71 ? "B1" : percent >= 61 ? "B2"
                : percent >= 51 ? "C1" : percent >= 41 ? "C2" : percent >= 33 ? "D" : "E";
    }

    /** ?SchCode&key: how many of the school's users use the app on Android and on iOS (each user once per platform). */
    static Object appUser(Req r) {
        JsonObject s = school(r);
        Set<String> android = new HashSet<>(), ios = new HashSet<>();
        JsonArray all = new JsonArray();
        all.addAll(table("reports", "AppLogins"));
        all.addAll(table("profile", "Devices"));
        for (JsonObject d : rows(all)) {
            if (!same(d, "SchoolCode", str(s, "SchoolCode"))) continue;
            String who = str(d, "UserType") + "/" + str(d, "UserID");
            if (num(d, "DeviceType") == 2) ios.add(who); else android.add(who);
        }
        return obj("Android", android.size(), "IOS", ios.size());
    }

    /** ?SchCode&key&UserID (staff)&StudentID: the student's profile details. */
    static Object studentPortfolio(Req r) {
        JsonObject s = school(r);
        staff(r, s);
        JsonObject st = student(s, r.s("StudentID")), p = studentProfile(st);
        JsonObject d = obj("UserID", num(st, "StudentID"), "UserType", 1, "Name", str(st, "Name"), "Gender", str(st, "Gender"),
                "AdmissionNo", str(st, "AdmNo"), "DOB", str(st, "DOB"), "ClassName", className(str(st, "ClassID")),
                "Photo", str(st, "Photo"), "RollNo", str(st, "RollNo"), "FatherName", str(st, "FatherName"),
                "MotherName", str(st, "MotherName"), "FatherMob_1", str(p, "FrContact"), "MotherMob_1", str(p, "MrContact"),
                "ContactMobile", str(st, "Contactmob"), "IsBoarding", boarder(st));
        for (String f : new String[]{"BloodGroup", "House", "Address", "AadhaarNumber", "PEN_Number", "AdmissionDate"})
            put(d, f, p.has(f) ? str(p, f) : null);
        JsonObject extra = find(table("reports", "Portfolio"), "StudentID", str(st, "StudentID"));
        if (extra != null) for (String k : extra.keySet()) if (!k.equals("StudentID")) d.add(k, extra.get(k).deepCopy());
        JsonObject reply = ok("");
        reply.add("Details", d);
        return reply;
    }

    /** ?SchCode&key&UserID&StaffID: the week's periods, those the staff member teaches, and their free periods. */
    static Object staffPortfolio(Req r) {
        JsonObject s = school(r);
        staff(r, s);
        JsonObject member = first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "UserID", r.s("StaffID")) && num(x, "UserType") == 3);
        if (member == null) throw fail(error(4, "Staff member not found"));
        Set<String> slots = new HashSet<>();
        int taught = 0;
        for (JsonObject p : rows(where(table("timetable", "Periods"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))))) {
            slots.add(str(p, "Day") + "/" + str(p, "Period"));
            if (same(p, "TeacherID", str(member, "UserID"))) taught++;
        }
        JsonObject reply = ok("");
        reply.add("TimetableSummary", obj("TotalLecture", slots.size(), "PeriodTaken", taught, "FreePeriod", slots.size() - taught));
        return reply;
    }
}
