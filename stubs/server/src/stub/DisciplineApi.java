// School server stand-in (not app code): discipline logs and appreciations.
// Data: data/discipline.json (InfractionTypes with ParentID 0 = category / else subcategory, Consequences,
// Infractions, AppreciationTypes, AppreciationSubTypes, Rewards, Appreciations).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static stub.Http.*;

final class DisciplineApi {
    private DisciplineApi() {}

    static void routes() {
        get("/api/DisciplineLog/AddInfraction", DisciplineApi::addInfraction);
        get("/api/DisciplineLog/InfractionTypes", r -> types(r, "0"));
        get("/api/DisciplineLog/SubInfractionTypes", r -> types(r, r.s("InfrTypeID")));
        get("/api/DisciplineLog/InfractionInstance", r -> instance(r, "Infractions", "InfrSubTypeID", r.s("InfrSubTypeID")));
        post("/api/DisciplineLog/SaveInfraction", DisciplineApi::saveInfraction);
        get("/api/DisciplineLog/Infraction", DisciplineApi::infractions);
        get("/api/DisciplineLog/AddAppreciation", DisciplineApi::addAppreciation);
        get("/api/DisciplineLog/SubAppreciationTypes", DisciplineApi::subAppreciationTypes);
        // The app sends the category as AprSubID and the subcategory as InfrSubTypeID.
        get("/api/DisciplineLog/AppreciationInstance", r -> instance(r, "Appreciations", "AprSubID", r.s("InfrSubTypeID")));
        post("/api/DisciplineLog/SaveAppreciation", DisciplineApi::saveAppreciation);
        get("/api/DisciplineLog/Appreciation", DisciplineApi::appreciations);
    }

    private static JsonArray mine(String table, JsonObject s) {
        return where(table("discipline", table), x -> same(x, "SchoolCode", str(s, "SchoolCode")));
    }

    /** The student StID names: a student, or a parent's child; else ErrorCode 4. */
    private static JsonObject student(Req r, JsonObject s) {
        String id = r.s("StID");
        JsonObject parent = first(table("users", "Users"), u -> same(u, "SchoolCode", str(s, "SchoolCode")) && same(u, "UserID", id));
        String stId = parent != null && parent.has("StudentID") ? str(parent, "StudentID") : id;
        JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "StudentID", stId));
        if (st == null) throw fail(error(4, "Invalid student"));
        return st;
    }

    private static String className(JsonObject st) {
        return str(find(table("school", "Classes"), "ClassID", str(st, "ClassID")), "ClassName");
    }

    private static String staffName(JsonObject rec) {
        return str(find(table("users", "Users"), "UserID", str(rec, "StaffID")), "Name");
    }

    /** The staff member saving (UserID of school S), or ErrorCode 3. */
    private static JsonObject staff(Req r, JsonObject s) {
        JsonObject u = user(r, s);
        if (num(u, "UserType") != 3) throw fail(error(3, "Only staff can record this"));
        return u;
    }

    static Object addInfraction(Req r) {
        JsonObject s = school(r), st = student(r, s);
        JsonArray cons = new JsonArray();
        for (JsonObject c : rows(mine("Consequences", s))) cons.add(obj("consID", num(c, "ConsID"), "consequences", str(c, "Consequence")));
        JsonObject reply = ok("");
        reply.add("studentDTL", obj("name", str(st, "Name"), "admissionNo", str(st, "AdmNo"), "_class", className(st),
                "contactPerson", str(st, "FatherName"), "contactMob", str(st, "Contactmob"),
                "photo", "https://media.example:8080/files" + str(st, "Photo")));
        reply.add("infractionConsequences", cons);
        return reply;
    }

    /** Categories (PARENT "0") or the subcategories of category PARENT. */
    static Object types(Req r, String parent) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(mine("InfractionTypes", s))) {
            if (same(t, "ParentID", parent)) out.add(pick(t, "InfrTypeID", "Infraction"));
        }
        JsonObject reply = ok("");
        reply.add("MyClasses", out);
        return reply;
    }

    /** The instance number a new record of subcategory SUB gets for the student: those so far + 1. */
    static Object instance(Req r, String table, String field, String sub) {
        JsonObject s = school(r), st = student(r, s);
        int n = where(mine(table, s), x -> same(x, "StID", str(st, "StudentID")) && same(x, field, sub)).size();
        return obj("ErrorCode", 0, "Instance", n + 1);
    }

    static Object saveInfraction(Req r) {
        JsonObject s = school(r), u = staff(r, s), b = r.json();
        JsonArray all = table("discipline", "Infractions");
        JsonObject sub = first(mine("InfractionTypes", s), t -> same(t, "InfrTypeID", str(b, "infrSubTypeID")) && !same(t, "ParentID", "0"));
        JsonObject cons = first(mine("Consequences", s), c -> same(c, "ConsID", str(b, "consID")));
        JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "StudentID", str(b, "stID")));
        if (sub == null || cons == null || st == null) return error(4, "Pick a student, a subcategory and a consequence");
        all.add(obj("SchoolCode", str(s, "SchoolCode"), "InfID", nextId(all, "InfID"), "StID", num(st, "StudentID"),
                "InfrSubTypeID", num(sub, "InfrTypeID"), "ConsID", num(cons, "ConsID"), "Instance", num(b, "instance"),
                "CorrectiveAction", str(b, "correctiveAction"), "InfractionOn", now(), "StaffID", num(u, "UserID")));
        if (num(b, "action") == 2) notifyParent(s, st, u, "43", "Discipline", "Infraction: " + str(sub, "Infraction"));
        return ok("Infraction saved");
    }

    /** Action 2 ("continue and notify"): a home-feed entry for the student's parent. */
    private static void notifyParent(JsonObject s, JsonObject st, JsonObject u, String mdId, String module, String title) {
        if (!st.has("ParentID")) return;
        JsonObject x = Home.addUpdate(s, mdId, module, title, str(st, "Name"), str(u, "Name"), arr(2), new JsonArray());
        x.add("UserIDs", arr(num(st, "ParentID")));
    }

    static Object infractions(Req r) {
        JsonObject s = school(r), st = student(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject i : rows(mine("Infractions", s))) {
            if (!same(i, "StID", str(st, "StudentID"))) continue;
            JsonObject sub = find(mine("InfractionTypes", s), "InfrTypeID", str(i, "InfrSubTypeID"));
            JsonObject cat = find(mine("InfractionTypes", s), "InfrTypeID", str(sub, "ParentID"));
            out.add(obj("Infraction", str(cat, "Infraction"), "SubInfraction", str(sub, "Infraction"),
                    "Consequence", str(find(mine("Consequences", s), "ConsID", str(i, "ConsID")), "Consequence"),
                    "CorrectiveAction", str(i, "CorrectiveAction"), "InfractionOn", str(i, "InfractionOn"),
                    "StaffName", staffName(i), "Instance", num(i, "Instance")));
        }
        return reply(st, "RecentInfraction", out);
    }

    private static JsonObject reply(JsonObject st, String field, JsonArray records) {
        JsonArray newestFirst = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) newestFirst.add(records.get(i));
        JsonObject reply = ok("");
        reply.addProperty("StudentName", str(st, "Name"));
        reply.add(field, newestFirst);
        return reply;
    }

    static Object addAppreciation(Req r) {
        JsonObject s = school(r), st = student(r, s);
        JsonObject reply = ok("");
        reply.add("StudentDTL", obj("Name", str(st, "Name"), "AdmissionNo", str(st, "AdmNo"), "Classs", className(st),
                "ContactPerson", str(st, "FatherName"), "ContactMob", str(st, "Contactmob"),
                "Photo", "https://media.example:8080/files" + str(st, "Photo")));
        JsonArray rewards = new JsonArray(), types = new JsonArray();
        for (JsonObject w : rows(mine("Rewards", s))) rewards.add(pick(w, "RwdID", "Reward"));
        for (JsonObject t : rows(mine("AppreciationTypes", s))) types.add(pick(t, "AprID", "Appreciation"));
        reply.add("AppreciationRewards", rewards);
        reply.add("AppreciationTypes", types);
        return reply;
    }

    static Object subAppreciationTypes(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(mine("AppreciationSubTypes", s))) {
            if (same(t, "AprID", r.s("AprID"))) out.add(pick(t, "AprSubID", "Appreciation"));
        }
        JsonObject reply = ok("");
        reply.add("Types", out);
        return reply;
    }

    static Object saveAppreciation(Req r) {
        JsonObject s = school(r), u = staff(r, s), b = r.json();
        JsonArray all = table("discipline", "Appreciations");
        JsonObject sub = find(mine("AppreciationSubTypes", s), "AprSubID", str(b, "AprSubID"));
        JsonObject rwd = find(mine("Rewards", s), "RwdID", str(b, "RwdID"));
        JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "StudentID", str(b, "StID")));
        if (sub == null || rwd == null || st == null) return error(4, "Pick a student, a subcategory and a reward");
        all.add(obj("SchoolCode", str(s, "SchoolCode"), "AprRecID", nextId(all, "AprRecID"), "StID", num(st, "StudentID"),
                "AprSubID", num(sub, "AprSubID"), "RwdID", num(rwd, "RwdID"), "Instance", num(b, "Instance"),
                "Remark", str(b, "Remark"), "AppreciationOn", str(b, "AppreciationOn").isEmpty() ? now() : str(b, "AppreciationOn"),
                "StaffID", num(u, "UserID")));
        if (num(b, "Action") == 2) notifyParent(s, st, u, "44", "Appreciation", "Appreciation: " + str(sub, "Appreciation"));
        return ok("Appreciation saved");
    }

    static Object appreciations(Req r) {
        JsonObject s = school(r), st = student(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject a : rows(mine("Appreciations", s))) {
            if (!same(a, "StID", str(st, "StudentID"))) continue;
            JsonObject sub = find(mine("AppreciationSubTypes", s), "AprSubID", str(a, "AprSubID"));
            out.add(obj("Appreciation", str(find(mine("AppreciationTypes", s), "AprID", str(sub, "AprID")), "Appreciation"),
                    "SubAppreciation", str(sub, "Appreciation"), "Reward", str(find(mine("Rewards", s), "RwdID", str(a, "RwdID")), "Reward"),
                    "Remark", str(a, "Remark"), "StaffName", staffName(a), "AppreciationOn", str(a, "AppreciationOn"),
                    "Instance", num(a, "Instance")));
        }
        return reply(st, "RecentAppreciation", out);
    }
}
