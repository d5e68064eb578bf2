// School server stand-in (not app code): profiles, accounts, settings, short profile and user search.
// My profile, a user's short profile and details, the user search, username check and change, password
// change and forgot password, mobile change (its OTP goes out through SingleSMS), social links, photo
// uploads (kept and served under /Uploads/...), push settings per device, device register/unregister.
// Data: data/profile.json (Profiles: per-user extras; StudentProfiles; Devices; Settings; Uploads;
// Outbox: SMS and e-mails sent) with users.json (log-ins, students) and school.json (classes).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static stub.Http.*;

final class ProfileApi {
    private ProfileApi() {}

    static void routes() {
        get("/api/user/MyProfile", ProfileApi::myProfile);
        get("/api/user/Profile", ProfileApi::shortProfile);
        get("/API/User/Details", ProfileApi::details);
        get("/API/User/Search", ProfileApi::search);
        get("/api/user/VerifyUsername", ProfileApi::verifyUsername);
        get("/api/user/CheckUser", ProfileApi::checkUser);
        post("/api/user/ChangeUsername", ProfileApi::changeUsername);
        post("/api/user/ChangePassword", ProfileApi::changePassword);
        post("/api/user/GetPassword", ProfileApi::getPassword);
        get("/api/User/GetUserByUID", ProfileApi::passwordByUid);
        post("/api/user/ChangeStudentMobile", ProfileApi::changeMobile);
        post("/api/user/UpdateSocialMedia", ProfileApi::socialMedia);
        get("/api/SMSService/SingleSMS", ProfileApi::singleSms);
        post("/api/Upload/CoverImg", r -> upload(r, "CoverImg"));
        post("/api/Upload/ProfileImg", r -> upload(r, "ProfileImg"));
        post("/api/user/RegisterDevice", ProfileApi::registerDevice);
        get("/api/user/LogoutDevice", ProfileApi::logoutDevice);
        get("/api/PushNotification/AppSeting", ProfileApi::appSetting);
        get("/api/PushNotification/SetAppSeting", ProfileApi::setAppSetting);
        get("/stub/profile", r -> data("profile"));   // the stand-in's own: what this module now holds (tests)
    }

    // ------------------------------------------------------------------ lookups

    static JsonArray users() { return table("users", "Users"); }

    /** The extras of log-in U (made, empty, when the seed has none, so changes can be kept). */
    static JsonObject extra(JsonObject u) {
        JsonObject p = first(table("profile", "Profiles"), x -> same(x, "SchoolCode", str(u, "SchoolCode"))
                && same(x, "UserID", str(u, "UserID")) && same(x, "UserType", str(u, "UserType")));
        if (p == null) {
            p = pick(u, "SchoolCode", "UserID", "UserType");
            table("profile", "Profiles").add(p);
        }
        if (!p.has("SocialMedia")) p.add("SocialMedia", obj("Facebook", "", "Twitter", "", "LinkedIn", ""));
        if (!p.has("UserImgReq")) p.add("UserImgReq", obj("CoverImg", 0, "ProfileImg", 0, "ChildProfileImg", 0));
        return p;
    }

    static JsonObject studentExtra(String studentId) {
        JsonObject x = find(table("profile", "StudentProfiles"), "StudentID", studentId);
        return x != null ? x : new JsonObject();
    }

    static JsonObject byUsername(JsonObject s, String username) {
        return first(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "Username", username));
    }

    /** A student's fields for the profile screens (ClassName from the class list). */
    static JsonObject childOf(JsonObject s, JsonObject st) {
        JsonObject x = studentExtra(str(st, "StudentID"));
        JsonObject c = pick(st, "Name", "DOB", "Photo", "FatherName", "MotherName");
        c.addProperty("AdmissionNo", str(st, "AdmNo"));
        c.addProperty("RollNo", str(st, "RollNo"));
        c.addProperty("ClassName", str(School.cls(s, str(st, "ClassID")), "ClassName"));
        for (String f : new String[]{"BloodGroup", "House", "AadhaarNumber", "PEN_Number", "AdmissionDate", "Address"})
            if (x.has(f)) c.add(f, x.get(f).deepCopy());
        return c;
    }

    // ------------------------------------------------------------------ profiles

    /** MainProfileModel: the signed-in user's whole profile (staff, parent or student fields). */
    static Object myProfile(Req r) {
        JsonObject s = school(r), u = user(r, s), p = extra(u);
        JsonObject pr = p.deepCopy();
        pr.remove("SchoolCode");
        for (String f : new String[]{"UserID", "UserType", "Name", "Username", "RoleName", "Photo", "Mobile"})
            if (u.has(f)) pr.add(f, u.get(f).deepCopy());
        pr.addProperty("EmailID", pr.has("EmailID") ? str(pr, "EmailID") : str(u, "Email"));
        pr.addProperty("ContactMob", str(u, "Mobile"));
        pr.addProperty("CanChangeProfileImg", true);
        pr.addProperty("CanChangeCoverImg", true);
        pr.addProperty("TransModification", false);
        JsonObject st = Users.student(str(u, "StudentID"));
        if (st != null) {
            JsonObject child = childOf(s, st), x = studentExtra(str(st, "StudentID"));
            pr.addProperty("StContact", str(st, "Contactmob"));
            pr.addProperty("FrContact", str(x, "FrContact"));
            pr.addProperty("MrContact", str(x, "MrContact"));
            if (!pr.has("Address")) pr.addProperty("Address", str(x, "Address"));
            if (num(u, "UserType") == 2) {
                pr.add("ChildDTL", child);
                pr.addProperty("CanChangeChildImg", true);
                pr.addProperty("FatherName", str(st, "FatherName"));
                pr.addProperty("MotherName", str(st, "MotherName"));
            } else {
                for (String f : new String[]{"ClassName", "AdmissionNo", "AdmissionDate", "DOB", "FatherName", "MotherName",
                        "BloodGroup", "House", "PEN_Number"}) if (child.has(f)) pr.add(f, child.get(f));
                pr.add("StudiedIn", x.has("StudiedIn") ? x.get("StudiedIn").deepCopy() : new JsonArray());
            }
        }
        JsonObject reply = ok("");
        reply.add("Profile", pr);
        return reply;
    }

    /** ProfileMainModel: any user's short profile; UserType 1 = a student (UserID = StudentID). */
    static Object shortProfile(Req r) {
        JsonObject s = school(r);
        JsonObject pr;
        if (r.i("UserType", 0) == 1) {
            JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                    && same(x, "StudentID", r.s("UserID")));
            if (st == null) throw fail(error(3, "Invalid user"));
            pr = childOf(s, st);
            pr.addProperty("UserType", 1);
            pr.addProperty("ContactMob", str(st, "Contactmob"));
            JsonObject login = first(users(), x -> same(x, "StudentID", str(st, "StudentID")) && num(x, "UserType") == 1);
            if (login != null) {
                pr.addProperty("Username", str(login, "Username"));
                pr.addProperty("CoverImg", str(extra(login), "CoverImg"));
            }
        } else {
            JsonObject u = user(r, s), p = extra(u);
            pr = pick(u, "Name", "Username", "UserType", "Photo", "RoleName");
            pr.addProperty("CoverImg", str(p, "CoverImg"));
            pr.addProperty("Designation", p.has("Designation") ? str(p, "Designation") : str(u, "RoleName"));
            pr.add("SocialMedia", p.get("SocialMedia").deepCopy());
            JsonObject st = Users.student(str(u, "StudentID"));
            if (st != null) {
                pr.addProperty("ChildName", str(st, "Name"));
                pr.addProperty("ChildPhoto", str(st, "Photo"));
                pr.addProperty("ClassName", str(School.cls(s, str(st, "ClassID")), "ClassName"));
            }
        }
        JsonObject reply = ok("");
        reply.add("Profile", pr);
        return reply;
    }

    /** User details: a student's (StudentDetailsInfo: Details) or a staff member's (StaffDetailsInfo: Profile). */
    static Object details(Req r) {
        JsonObject s = school(r);
        if (r.i("UserType", 0) == 1) {
            JsonObject st = first(table("users", "Students"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                    && same(x, "StudentID", r.s("UserID")));
            if (st == null) throw fail(error(3, "Invalid user"));
            JsonObject d = childOf(s, st);
            d.addProperty("UserID", num(st, "StudentID"));
            d.addProperty("UserType", 1);
            d.addProperty("Gender", str(st, "Gender"));
            d.addProperty("ContactMobile", str(st, "Contactmob"));
            JsonObject reply = ok("");
            reply.add("Details", d);
            return reply;
        }
        JsonObject u = user(r, s);
        JsonObject pr = extra(u).deepCopy();
        for (String f : new String[]{"SchoolCode", "SocialMedia", "UserImgReq"}) pr.remove(f);
        for (String f : new String[]{"Name", "Username", "Photo", "Mobile"}) if (u.has(f)) pr.add(f, u.get(f).deepCopy());
        pr.addProperty("EmailID", str(u, "Email"));
        JsonObject reply = ok("");
        reply.add("Profile", pr);
        return reply;
    }

    /**
     * UserSearchResponse: students (UserType 1) or staff (3) of the school found by SearchBy: 1 name (part),
     * 2 mobile (part), 3 class id, 4 bill no., 5 admission no. Only staff with search enabled may search.
     */
    static Object search(Req r) {
        JsonObject s = school(r);
        JsonObject staff = first(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", r.s("StaffID"))
                && num(x, "UserType") == 3);
        if (staff == null) throw fail(error(3, "Invalid user"));
        if (!bool(staff, "SearchEnabled")) throw fail(error(4, "Search is not enabled for this user"));
        int by = r.i("SearchBy", 1);
        String key = r.s(new String[]{"", "Name", "ContactMob", "ClassID", "BillNo", "AdmNo"}[by >= 1 && by <= 5 ? by : 1]).toLowerCase();
        JsonArray out = new JsonArray();
        if (r.i("UserType", 1) == 1) {
            for (JsonObject st : rows(table("users", "Students"))) {
                String v = by == 2 ? str(st, "Contactmob") : by == 3 ? str(st, "ClassID") : by == 4 ? str(st, "BillNo")
                        : by == 5 ? str(st, "AdmNo") : str(st, "Name");
                if (!same(st, "SchoolCode", str(s, "SchoolCode")) || key.isEmpty()
                        || !(by == 1 || by == 2 ? v.toLowerCase().contains(key) : v.equalsIgnoreCase(key))) continue;
                out.add(obj("UserID", num(st, "StudentID"), "UserType", 1, "Name", str(st, "Name"), "Photo", str(st, "Photo"),
                        "ClassName", str(School.cls(s, str(st, "ClassID")), "ClassName")));
            }
        } else {
            for (JsonObject u : rows(users())) {
                String v = by == 2 ? str(u, "Mobile") : str(u, "Name");
                if (!same(u, "SchoolCode", str(s, "SchoolCode")) || num(u, "UserType") != 3 || key.isEmpty()
                        || by > 2 || !v.toLowerCase().contains(key)) continue;
                JsonObject p = extra(u);
                out.add(obj("UserID", num(u, "UserID"), "UserType", 3, "Name", str(u, "Name"), "Photo", str(u, "Photo"),
                        "Designation", p.has("Designation") ? str(p, "Designation") : str(u, "RoleName")));
            }
        }
        JsonObject reply = ok(out.size() + " found");
        reply.add("Result", out);
        return reply;
    }

    // ------------------------------------------------------------------ accounts

    /** UserName_Model: IsVerified true when the username is already taken at the school. */
    static Object verifyUsername(Req r) {
        JsonObject s = school(r);
        boolean taken = byUsername(s, r.s("Username")) != null;
        return obj("Status", "Ok", "IsVerified", taken, "Message", taken ? "Username already exists" : "Username is available");
    }

    /** BoardLogo of the add-account username step: who the username names (no password yet). */
    static Object checkUser(Req r) {
        JsonObject s = school(r), u = byUsername(s, r.s("Username"));
        if (u == null) return obj("ErrorCode", 0, "Status", "Ok", "IsAuthenticate", false, "Message", "Invalid username");
        JsonObject reply = ok("");
        reply.addProperty("IsAuthenticate", true);
        reply.add("UserDTL", Users.userDtl(s, u));
        return reply;
    }

    static Object changeUsername(Req r) {
        JsonObject s = school(r), u = byUsername(s, r.s("OldUsername"));
        String name = r.s("NewUsername");
        if (u == null) throw fail(error(3, "Invalid user"));
        if (name.length() < 6) throw fail(error(4, "Minimum 6 characters required"));
        JsonObject other = byUsername(s, name);
        if (other != null && other != u) throw fail(error(5, "Username already exists"));
        u.addProperty("Username", name);
        return ok("Username changed successfully");
    }

    static Object changePassword(Req r) {
        JsonObject s = school(r), u = user(r, s);
        if (r.s("NewPassword").length() < 6) throw fail(error(4, "Minimum 6 characters required"));
        u.addProperty("Password", r.s("NewPassword"));
        return ok("Password changed successfully");
    }

    /** Forgot password by username: the password goes out by SMS (RcvOn=mob) or e-mail; several users: ErrorCode 2. */
    static Object getPassword(Req r) {
        JsonObject s = school(r);
        JsonArray found = where(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "Username", r.s("Username"))
                && (r.s("UserType").isEmpty() || same(x, "UserType", r.s("UserType"))));
        if (found.size() == 0) throw fail(error(1, "No user found with this username"));
        if (found.size() > 1) {
            JsonObject reply = obj("ErrorCode", 2, "Status", "Ok", "Message", "Several users found");
            JsonArray list = new JsonArray();
            for (JsonObject u : rows(found)) list.add(pick(u, "UserID", "UserType", "Name", "Photo", "RoleName"));
            reply.add("Users", list);
            return reply;
        }
        return sendPassword(found.get(0).getAsJsonObject(), r.s("RcvOn"));
    }

    static Object passwordByUid(Req r) {
        JsonObject s = school(r);
        JsonObject u = first(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", r.s("UserID")));
        if (u == null) throw fail(error(3, "Invalid user"));
        return sendPassword(u, r.s("RcvOn"));
    }

    static Object sendPassword(JsonObject u, String on) {
        boolean mob = !"email".equalsIgnoreCase(on);
        String to = str(u, mob ? "Mobile" : "Email");
        if (to.isEmpty()) throw fail(error(4, mob ? "No mobile number on record" : "No e-mail on record"));
        table("profile", "Outbox").add(obj(mob ? "Mobile" : "Email", to, "Msg", "Your password is " + str(u, "Password"),
                "SentOn", now()));
        return ok(mob ? "Password sent by SMS" : "Password sent by e-mail");
    }

    /** The user's (and, for a student log-in, the student's) mobile number. */
    static Object changeMobile(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String mobile = r.s("Mobile");
        if (!mobile.matches("\\d{10}")) throw fail(error(4, "Invalid mobile number"));
        u.addProperty("Mobile", mobile);
        JsonObject st = num(u, "UserType") == 1 ? Users.student(str(u, "StudentID")) : null;
        if (st != null) st.addProperty("Contactmob", mobile);
        return ok("Mobile number changed successfully");
    }

    static Object socialMedia(Req r) {
        JsonObject s = school(r), links = extra(user(r, s)).getAsJsonObject("SocialMedia");
        int n = 0;
        for (String f : new String[]{"Facebook", "Twitter", "LinkedIn"}) {
            if (r.p(f) != null) { links.addProperty(f, r.s(f)); n++; }
        }
        if (n == 0) throw fail(error(4, "No link given"));
        return ok("Updated successfully");
    }

    /** An SMS to one number (the mobile-change OTP): kept in the Outbox. */
    static Object singleSms(Req r) {
        school(r);
        if (!r.s("mobile").matches("\\d{10}")) throw fail(error(4, "Invalid mobile number"));
        if (r.s("Msg").isEmpty()) throw fail(error(4, "Empty message"));
        table("profile", "Outbox").add(obj("Mobile", r.s("mobile"), "Msg", r.s("Msg"), "CountryCode", r.s("CountryCode"),
                "ProviderID", r.s("prvd_ID"), "SentOn", now()));
        return ok("SMS sent");
    }

    // ------------------------------------------------------------------ photos

    static final String[] IMAGE_PREFIXES = {"", "/media", "/files", "/school", "/schoolapp", "/app"};

    /**
     * Multipart part "picture" (file name = UserID.jpeg): kept pending verification (UserImgReq 1) and served
     * at /Uploads/SCHOOL/KIND/USERID.jpeg (under the image hosts' prefixes too). ProfileImg with UserType 1
     * and a parent's UserID is that parent's child's photo. Answers HTTP 201.
     */
    static Object upload(Req r, String kind) {
        JsonObject s = school(r);
        String[] file = picture(r);
        if (file == null || file[1].isEmpty()) throw fail(error(4, "No picture"));
        String id = kind.equals("CoverImg") ? file[0].replaceAll("\\..*$", "") : r.s("UserID");
        String type = r.s("UserType");
        JsonObject u = first(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", id) && same(x, "UserType", type));
        String flag = kind;
        if (u == null && type.equals("1")) {
            u = first(users(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", id) && !str(x, "StudentID").isEmpty());
            flag = "ChildProfileImg";
        }
        if (u == null) throw fail(error(3, "Invalid user"));
        extra(u).getAsJsonObject("UserImgReq").addProperty(flag, 1);
        String path = "/Uploads/" + str(s, "SchoolCode") + "/" + flag + "/" + id + ".jpeg";
        JsonArray uploads = table("profile", "Uploads");
        for (JsonObject old : rows(where(uploads, x -> same(x, "Path", path)))) uploads.remove(old);
        uploads.add(obj("SchoolCode", str(s, "SchoolCode"), "UserID", num(u, "UserID"), "UserType", num(u, "UserType"),
                "Kind", flag, "Path", path, "Size", file[1].length(), "Status", "Pending", "On", now(),
                "Data", Base64.getEncoder().encodeToString(file[1].getBytes(StandardCharsets.ISO_8859_1))));
        for (String prefix : IMAGE_PREFIXES) get(prefix + path, q -> served(path));
        return new Reply(201, "text/plain; charset=utf-8", "Uploaded".getBytes(StandardCharsets.UTF_8));
    }

    static Object served(String path) {
        JsonObject up = find(table("profile", "Uploads"), "Path", path);
        if (up == null) return err(404, "No such picture");
        return new Reply(200, "image/jpeg", Base64.getDecoder().decode(str(up, "Data")));
    }

    /** {file name, content (ISO-8859-1)} of multipart part "picture", or null. */
    static String[] picture(Req r) {
        String type = String.valueOf(r.headers.get("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replaceAll("[\\]\";].*$", "").replace("\"", "");
        for (String p : new String(r.bytes, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head > 0 && p.substring(0, head).contains("name=\"picture\"")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(p.substring(0, head));
                String content = p.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return new String[]{m.find() ? m.group(1) : "", content};
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ devices and push settings

    /** The device's push token; a device without one sends none or (Java's "" + null) "null". */
    static String device(Req r) {
        return r.s("DeviceID").equals("null") ? "" : r.s("DeviceID");
    }

    /** JSON body ModelPostRegisterDevice: this device gets the account's pushes. */
    static Object registerDevice(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String device = device(r);
        JsonArray devices = table("profile", "Devices");
        for (JsonObject d : rows(where(devices, x -> same(x, "DeviceID", device) && same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "UserID", str(u, "UserID")) && same(x, "UserType", str(u, "UserType"))))) devices.remove(d);
        devices.add(obj("SchoolCode", str(s, "SchoolCode"), "UserID", num(u, "UserID"), "UserType", num(u, "UserType"),
                "DeviceID", device, "DeviceType", r.i("DeviceType", 1), "On", now()));
        return ok("Device registered");
    }

    /** The device stops getting pushes: IsAll 1 = for every account of the comma-separated schools, else one account. */
    static Object logoutDevice(Req r) {
        checkKey(r);
        boolean all = r.i("IsAll", 0) == 1;
        JsonArray devices = table("profile", "Devices");
        int n = 0;
        for (String code : r.s("SchCode").split(",")) {
            for (JsonObject d : rows(where(devices, x -> same(x, "DeviceID", device(r)) && same(x, "SchoolCode", code)
                    && (all || (same(x, "UserID", r.s("UserID")) && same(x, "UserType", r.s("UserType"))))))) {
                devices.remove(d);
                n++;
            }
        }
        return ok(n + " removed");
    }

    /** AppSettingResponse: the role's modules, each with whether this device gets its pushes (default yes). */
    static Object appSetting(Req r) {
        JsonObject s = school(r);
        JsonArray list = new JsonArray();
        for (JsonElement m : Users.menu(r.s("RoleName"))) {
            String id = str(m.getAsJsonObject(), "MdlID");
            JsonObject set = first(table("profile", "Settings"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                    && same(x, "DeviceID", device(r)) && same(x, "MdlID", id));
            list.add(obj("MdlID", Integer.parseInt(id), "Module", str(m.getAsJsonObject(), "Module"),
                    "IsNotify", set == null || bool(set, "IsNotify")));
        }
        if (list.size() == 0) throw fail(error(4, "Invalid role"));
        JsonObject reply = ok("");
        reply.add("ModuleList", list);
        return reply;
    }

    static Object setAppSetting(Req r) {
        JsonObject s = school(r);
        String id = r.s("MdlID");
        if (!data("users").getAsJsonObject("Modules").has(id)) throw fail(error(4, "Invalid module"));
        JsonArray settings = table("profile", "Settings");
        for (JsonObject x : rows(where(settings, x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "DeviceID", device(r)) && same(x, "MdlID", id)))) settings.remove(x);
        settings.add(obj("SchoolCode", str(s, "SchoolCode"), "DeviceID", device(r), "MdlID", Integer.parseInt(id),
                "IsNotify", Boolean.parseBoolean(r.s("IsNotify"))));
        return ok("Setting saved");
    }
}
