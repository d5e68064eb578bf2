// School server stand-in (not app code): user log-in (/api/user/Validate) and the user's menu, reports and
// session. Data: data/users.json (Users, Students, Modules, SubMenus, RoleMenus, Reports, RoleReports).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stub.Http.*;

final class Users {
    private Users() {}

    static void routes() {
        post("/api/user/Validate", Users::validate);   // form: SchoolCode, key, Username, Password
        get("/api/user/Validate", Users::validate);    // same fields in the query
    }

    /** BoardLogo: IsAuthenticate, UserDTL, Menu[], StaffRPT[], ActiveSession. */
    static Object validate(Req r) {
        JsonObject s;
        try {
            s = school(r);
        } catch (Fail f) {
            JsonObject body = (JsonObject) f.body;
            body.addProperty("IsAuthenticate", false);
            throw f;
        }
        JsonObject u = first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "Username", r.s("Username", "UserName")));
        if (u == null || !str(u, "Password").equals(r.s("Password"))) {
            // Status Ok / ErrorCode 0 with IsAuthenticate false and an empty UserDTL: the app's
            // "incorrect username or password" path.
            return obj("ErrorCode", 0, "Status", "Ok", "Message", "Invalid username or password",
                    "IsAuthenticate", false, "UserDTL", new JsonObject());
        }
        JsonObject reply = ok("Login successful");
        reply.addProperty("IsAuthenticate", true);
        reply.add("UserDTL", userDtl(s, u));
        reply.add("Menu", menu(str(u, "RoleName")));
        reply.add("StaffRPT", reports(str(u, "RoleName")));
        put(reply, "ActiveSession", School.session(s));
        return reply;
    }

    /** UserDTL of user U; a parent's carries ChildDTL and the child's ClassID. */
    static JsonObject userDtl(JsonObject s, JsonObject u) {
        JsonObject d = pick(u, "UserID", "UserType", "RoleName", "Name", "FirstName", "Photo", "SearchEnabled",
                "ClassID", "CatID", "Mobile", "Email");
        // staff names come as "name|role", the way the app splits them
        if (num(u, "UserType") != 2) d.addProperty("Name", str(u, "Name") + "|" + str(u, "RoleName"));
        JsonObject child = student(str(u, "StudentID"));
        if (child != null) {
            JsonObject c = School.cls(s, str(child, "ClassID"));
            JsonObject cd = pick(child, "StudentID", "Name", "Photo", "ClassID", "RollNo", "AdmNo", "MotherName",
                    "FatherName", "Contactmob");
            cd.addProperty("ClassName", str(c, "ClassName"));
            d.add("ChildDTL", cd);
            d.addProperty("ClassID", num(child, "ClassID"));
        }
        return d;
    }

    static JsonObject student(String studentId) {
        return studentId.isEmpty() ? null : find(table("users", "Students"), "StudentID", studentId);
    }

    /** Menu[] of a role: {MdlID, Module, SubMenu[{S_MdlID, SubModule}] (only where the module has one)}. */
    static JsonArray menu(String role) {
        JsonObject all = data("users");
        JsonArray out = new JsonArray();
        JsonElement ids = all.getAsJsonObject("RoleMenus").get(role);
        if (ids == null) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            String k = id.getAsString();
            JsonObject m = obj("MdlID", id.getAsInt(), "Module", str(all.getAsJsonObject("Modules"), k));
            if (all.getAsJsonObject("SubMenus").has(k)) m.add("SubMenu", all.getAsJsonObject("SubMenus").get(k).deepCopy());
            out.add(m);
        }
        return out;
    }

    /** StaffRPT[] of a role: {RptID, Title, SubReports[{S_RptID, SubReport}]}. */
    static JsonArray reports(String role) {
        JsonArray out = new JsonArray();
        JsonElement ids = data("users").getAsJsonObject("RoleReports").get(role);
        if (ids == null) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject rpt = find(table("users", "Reports"), "RptID", id.getAsString());
            if (rpt != null) out.add(rpt.deepCopy());
        }
        return out;
    }
}
