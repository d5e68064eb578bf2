// School server stand-in (not app code): the SMS module — the user's SMS inbox and its search
// (/api/Message/SMSDTL, SMSType, and StaffContact as a fallback when no other module answers it), the
// school's SMS report by type and dates, paged (SMSRPT), and the report search by mobile (SMSSearchMob).
// Data: data/sms.json (SMSTypes, SMS: each sent SMS with sender, recipient, type, mobile, date, status),
// plus the SMS the gateway stand-in (FeeMarks' BulkSMS, used by compose) logs in feemarks SmsLog.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stub.Http.*;

final class SmsApi {
    private SmsApi() {}

    static void routes() {
        get("/api/Message/SMSType", SmsApi::types);
        get("/api/Message/SMSDTL", SmsApi::inbox);
        get("/api/Message/SMSRPT", SmsApi::report);
        get("/api/Message/SMSSearchMob", SmsApi::searchMobile);
        any("/api/Message/StaffContact", SmsApi::staffContacts);
    }

    /** Every SMS sent: the seeded ones and those the SMS gateway (FeeMarks' BulkSMS) logged. */
    private static JsonArray sent() {
        JsonArray all = table("sms", "SMS").deepCopy();
        for (JsonObject g : rows(table("feemarks", "SmsLog"))) {
            all.add(obj("SchoolCode", str(g, "SchCode"), "SMSType", str(g, "SMSType"), "SenderID", str(g, "UID"),
                    "SenderType", str(g, "UType"), "RCPTID", str(g, "RCPTID"), "RCPTType", str(g, "RCPTType"),
                    "Mobile", str(g, "Mobile"), "Text", str(g, "SMS"), "SentOn", str(g, "SentOn"), "Status", "Sent"));
        }
        return all;
    }

    /** ?SchCode&key: the school's SMS types, as SMSType[{TypeID, Subject}]. */
    static Object types(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(table("sms", "SMSTypes"))) {
            if (same(t, "SchoolCode", str(s, "SchoolCode"))) out.add(pick(t, "TypeID", "Subject"));
        }
        JsonObject reply = ok("");
        reply.add("SMSType", out);
        return reply;
    }

    /**
     * ?SchCode&key&SenderID&SenderType&SMSType&UserID&UserType&FromDate&TillDate: the SMS sent to this user
     * in the date range (days inclusive), narrowed by sender and type (0 = any), newest first.
     */
    static Object inbox(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String from = ymd(r.s("FromDate")), till = ymd(r.s("TillDate"));
        List<JsonObject> hits = rows(where(sent(), m -> same(m, "SchoolCode", str(s, "SchoolCode"))
                && same(m, "RCPTID", str(u, "UserID")) && same(m, "RCPTType", str(u, "UserType"))
                && matches(r, "SenderID", m) && matches(r, "SenderType", m) && matches(r, "SMSType", m) && within(m, from, till)));
        return reply(s, hits, 0);
    }

    /** ?SchCode&key&SenderID&SenderType&SMSType&FromDate&TillDate&pg: every SMS the school sent, 10 a page. */
    static Object report(Req r) {
        JsonObject s = school(r);
        String from = ymd(r.s("FromDate")), till = ymd(r.s("TillDate"));
        List<JsonObject> hits = rows(where(sent(), m -> same(m, "SchoolCode", str(s, "SchoolCode"))
                && matches(r, "SenderID", m) && matches(r, "SenderType", m) && matches(r, "SMSType", m) && within(m, from, till)));
        return reply(s, hits, Math.max(1, r.i("pg", 1)));
    }

    /** ?SchCode&key&mobile=<country code><number>: the school's SMS sent to that mobile. */
    static Object searchMobile(Req r) {
        JsonObject s = school(r);
        String q = r.s("mobile").replaceAll("\\D", ""), cc = str(s, "CountryCode");
        if (q.isEmpty()) return error(4, "Mobile number required");
        List<JsonObject> hits = rows(where(sent(), m -> same(m, "SchoolCode", str(s, "SchoolCode"))
                && !str(m, "Mobile").isEmpty() && (q.equals(str(m, "Mobile")) || q.equals(cc + str(m, "Mobile")))));
        return reply(s, hits, 0);
    }

    /** ?SchCode&key&UserID&UserType: the school's staff the user may hear from, as Contacts[]. */
    static Object staffContacts(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(table("users", "Users"))) {
            if (same(x, "SchoolCode", str(s, "SchoolCode")) && num(x, "UserType") == 3 && num(x, "UserID") != num(u, "UserID")) {
                out.add(obj("ReceiverID", num(x, "UserID"), "ReceiverType", 3, "Name", str(x, "Name"),
                        "Designation", str(x, "RoleName"), "Photo", str(x, "Photo"), "Mobile", str(x, "Mobile")));
            }
        }
        JsonObject reply = ok("");
        reply.add("Contacts", out);
        return reply;
    }

    /** The SMS rows, newest first, as the app reads them (page PG of 10 when PG > 0). */
    private static JsonObject reply(JsonObject s, List<JsonObject> hits, int pg) {
        hits.sort(Comparator.comparing((JsonObject m) -> str(m, "SentOn")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject m : hits) {
            JsonObject sender = staff(s, str(m, "SenderID")), rcpt = staff(s, str(m, "RCPTID"));
            JsonObject type = first(table("sms", "SMSTypes"), t -> same(t, "SchoolCode", str(s, "SchoolCode"))
                    && same(t, "TypeID", str(m, "SMSType")));
            all.add(obj("SMSType", str(type, "Subject"), "Text", str(m, "Text"), "SenderName", str(sender, "Name"),
                    "Designation", str(sender, "RoleName"), "Photo", str(sender, "Photo"), "SentOn", str(m, "SentOn"),
                    "Status", str(m, "Status"), "Mobile", str(m, "Mobile"), "Name", str(rcpt, "Name")));
        }
        JsonObject reply = ok(all.size() == 0 ? "No SMS found" : "");
        reply.add("SMSs", pg > 0 ? page(all, pg, PAGE_SIZE) : all);
        reply.addProperty("Total", all.size());
        return reply;
    }

    private static JsonObject staff(JsonObject s, String userId) {
        return first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", userId));
    }

    /** A filter parameter of 0 (or none) matches any row; else the row's field must equal it. */
    private static boolean matches(Req r, String f, JsonObject m) {
        String v = r.s(f);
        return v.isEmpty() || v.equals("0") || same(m, f, v);
    }

    private static boolean within(JsonObject m, String from, String till) {
        String day = str(m, "SentOn").length() >= 10 ? str(m, "SentOn").substring(0, 10) : str(m, "SentOn");
        return (from.isEmpty() || day.compareTo(from) >= 0) && (till.isEmpty() || day.compareTo(till) <= 0);
    }

    /** A date as the app sends it (2026-3-5, 2026-03-05, 2026/03/05, 2026-Mar-05) as yyyy-MM-dd; "" if none. */
    static String ymd(String date) {
        if (date.isEmpty()) return "";
        for (String p : new String[]{"y-M-d", "y/M/d", "y-MMM-d"}) {
            try {
                return LocalDate.parse(date.length() > 10 && date.contains("T") ? date.substring(0, date.indexOf('T')) : date,
                        DateTimeFormatter.ofPattern(p, Locale.ENGLISH)).toString();
            } catch (RuntimeException ignored) {
            }
        }
        throw fail(error(4, "Invalid date " + date));
    }
}
