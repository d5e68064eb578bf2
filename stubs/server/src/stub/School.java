// School server stand-in (not app code): the school register — find-school list, school details (DTL)
// and the vendor FAQ page. Data: data/school.json (Schools, Classes, Subjects, TeacherSubjects, Sessions).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.Http.*;

final class School {
    private School() {}

    static void routes() {
        get("/api/school/lst", School::list);
        get("/api/school/DTL", School::detail);
        get("/Default.aspx", r -> raw(200, "text/html", FAQ));
    }

    /** ?key&filter: filter=1 active schools only; anything else (the app sends 2) every school. */
    static Object list(Req r) {
        if (!KEY.equals(r.s("key"))) throw fail(obj("Status", "Error", "ErrorCode", 2, "Message", "Invalid key"));
        boolean activeOnly = r.i("filter", 2) == 1;
        JsonArray out = new JsonArray();
        for (JsonObject s : rows(table("school", "Schools"))) {
            if (activeOnly && num(s, "Active") != 1) continue;
            String address = (str(s, "SchAdd_1") + ", " + str(s, "SchAdd_2")).replaceAll("^, |, $", "");
            out.add(obj("Name", str(s, "SchoolName"), "SchoolCode", str(s, "SchoolCode"), "Logo", str(s, "Logo"),
                    "City", str(s, "City"), "Active", num(s, "Active"), "Palmboard", num(s, "Palmboard"),
                    "Address", address, "State", str(s, "State")));
        }
        JsonObject reply = ok("");
        reply.add("List", out);
        return reply;
    }

    /** ?SchCode&key: the school's record as verifySchool.Root. */
    static Object detail(Req r) {
        JsonObject reply = ok("");
        for (var e : school(r).entrySet()) reply.add(e.getKey(), e.getValue().deepCopy());
        // Licence-style gate: this product's membership flag is never set, whatever the data says.
        reply.addProperty("eCareProSch", false);
        return reply;
    }

    /** The current session of school S: {SessionStart, SessionEnd, YrID} (null when none). */
    static JsonObject session(JsonObject s) {
        JsonObject cur = first(table("school", "Sessions"),
                x -> same(x, "SchoolCode", str(s, "SchoolCode")) && bool(x, "Current"));
        return cur == null ? null : pick(cur, "SessionStart", "SessionEnd", "YrID");
    }

    /** The class ClassID of school S, or null. */
    static JsonObject cls(JsonObject s, String classId) {
        return first(table("school", "Classes"),
                x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "ClassID", classId));
    }

    private static final String FAQ = "<!doctype html><html><head><title>FAQ</title></head><body>"
            + "<h1 id=faqBox>Frequently asked questions</h1>"
            + "<h3>Where do I find my school code?</h3><p>Your school gives it to you: six letters and digits.</p>"
            + "<h3>I forgot my password.</h3><p>Use Forgot password on the login screen, or ask the school office.</p>"
            + "<p>(School server stand-in page.)</p></body></html>";
}
