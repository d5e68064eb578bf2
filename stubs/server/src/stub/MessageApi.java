// School server stand-in (not app code): the messages module — settings, inbox (by sender), the threads of
// one sender, a thread to read and answer, the conversation report (list, one message), the sent list (dates, paged) and one sent message,
// delete, reply, send (to whole classes' students/parents and to single people), the student/parent
// contact lists of classes, staff types, SMS templates, and the face-match service of the AI message
// (it finds the faces of its data in the photo: each face is known by a colour it wears).
// Data: data/message.json (Settings, Messages with Thread and Recipients, StaffTypes, SMSTemplates,
// FaceApiKey, Faces). SMS types come from data/sms.json, classes from school.json, people from users.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

import static stub.Http.*;

final class MessageApi {
    private MessageApi() {}

    static void routes() {
        get("/api/Message/Setting", MessageApi::setting);
        get("/api/Message/Inbox", MessageApi::inbox);
        get("/api/Message/SenderMessages", MessageApi::senderMessages);
        get("/api/Message/DTL", MessageApi::thread);
        get("/api/Message/CnvrMsgDTL", MessageApi::report);
        get("/api/Message/CnvrRPT", MessageApi::reportList);
        get("/api/Message/SentMessage", MessageApi::sentList);
        get("/api/Message/SentMsgDTL", MessageApi::sentOne);
        get("/api/Message/DeleteMessage", MessageApi::delete);
        post("/api/Message/ReplyMessage", MessageApi::reply);
        post("/api/Message/SendMessage", MessageApi::send);
        get("/api/Message/StudentParentContact", MessageApi::classContacts);
        get("/api/Teacher/StaffType", MessageApi::staffTypes);
        get("/api/Message/SMSTemplates", MessageApi::templates);
        post("/matchmultifaces", MessageApi::matchFaces);
    }

    static JsonArray messages() {
        return table("message", "Messages");
    }

    static String key(JsonObject o, String id, String type) {
        return str(o, id) + "/" + str(o, type);
    }

    static JsonObject recipientRow(JsonObject m, JsonObject u) {
        return first(m.getAsJsonArray("Recipients"), x -> key(x, "ReceiverID", "ReceiverType").equals(key(u, "UserID", "UserType")));
    }

    static boolean sentBy(JsonObject m, JsonObject u) {
        return key(m, "SenderID", "SenderType").equals(key(u, "UserID", "UserType"));
    }

    /** The school's message MsgID, or ErrorCode 1. */
    static JsonObject message(JsonObject s, String id) {
        JsonObject m = first(messages(), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "MsgID", id));
        if (m == null) throw fail(error(1, "Message not found"));
        return m;
    }

    /** Who a person (id, type) is: name, photo and, by type, designation, class, child. */
    static JsonObject person(JsonObject s, int id, int type) {
        JsonObject o = obj("SenderID", id, "SenderType", type);
        if (type == 1) {
            JsonObject st = Users.student(String.valueOf(id));
            put(o, "Name", str(st, "Name"));
            put(o, "Photo", str(st, "Photo"));
            put(o, "ClassName", className(str(st, "ClassID")));
            return o;
        }
        JsonObject u = first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && num(x, "UserID") == id && num(x, "UserType") == type);
        put(o, "Name", str(u, "Name"));
        put(o, "Photo", str(u, "Photo"));
        if (type == 2) {
            JsonObject child = Users.student(str(u, "StudentID"));
            put(o, "ChildName", str(child, "Name"));
            put(o, "ClassName", className(str(child, "ClassID")));
        } else {
            put(o, "Designation", str(u, "RoleName"));
        }
        return o;
    }

    static String className(String classId) {
        return str(find(table("school", "Classes"), "ClassID", classId), "ClassName");
    }

    /** The thread as bubbles, each with its writer (SenderDTL). */
    static JsonArray bubbles(JsonObject s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(m.getAsJsonArray("Thread"))) {
            JsonObject b = pick(t, "RplID", "MsgType", "Body", "FilePath", "FilePaths", "SentOn");
            b.addProperty("MsgID", num(m, "MsgID"));
            b.add("SenderDTL", person(s, num(t, "SenderID"), num(t, "SenderType")));
            out.add(b);
        }
        return out;
    }

    static JsonArray recipients(JsonObject s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonObject x : rows(m.getAsJsonArray("Recipients"))) {
            JsonObject p = person(s, num(x, "ReceiverID"), num(x, "ReceiverType"));
            JsonObject o = pick(x, "ReceiverID", "ReceiverType", "HasRead", "ReadAt");
            for (String f : new String[]{"Name", "Photo", "ChildName", "ClassName", "Designation"}) if (p.has(f)) o.add(f, p.get(f));
            out.add(o);
        }
        return out;
    }

    static String lastOn(JsonObject m) {
        JsonArray t = m.getAsJsonArray("Thread");
        return t.size() == 0 ? str(m, "SentOn") : str(t.get(t.size() - 1).getAsJsonObject(), "SentOn");
    }

    // ------------------------------------------------------------ reading

    /** ?SchCode&key&UserID&UserType: may the user write (and how), and is it a boarding school. */
    static Object setting(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject set = find(table("message", "Settings"), "UserType", str(u, "UserType"));
        JsonObject reply = ok("");
        for (String f : new String[]{"Compose", "OnlyMsg", "MsgWithSMS"}) reply.addProperty(f, bool(set, f));
        reply.addProperty("BoardingSchool", bool(s, "BoardingSchool"));
        return reply;
    }

    /** ?SchCode&key&UserID&UserType&pg: one row per sender of messages to the user, latest first, 10 a page. */
    static Object inbox(Req r) {
        JsonObject s = school(r), u = user(r, s);
        Map<String, JsonObject> bySender = new LinkedHashMap<>();
        List<JsonObject> mine = rows(where(messages(), m -> same(m, "SchoolCode", str(s, "SchoolCode")) && recipientRow(m, u) != null));
        mine.sort(Comparator.comparing(MessageApi::lastOn).reversed());
        for (JsonObject m : mine) {
            JsonObject row = bySender.computeIfAbsent(key(m, "SenderID", "SenderType"), k -> {
                JsonObject p = person(s, num(m, "SenderID"), num(m, "SenderType"));
                p.addProperty("Unread", 0);
                p.addProperty("SentOn", lastOn(m));
                return p;
            });
            if (!bool(recipientRow(m, u), "HasRead")) row.addProperty("Unread", num(row, "Unread") + 1);
        }
        JsonArray all = new JsonArray();
        bySender.values().forEach(all::add);
        JsonObject reply = ok(all.size() == 0 ? "Inbox is empty" : "");
        reply.add("Sender", page(all, r.i("pg", 1), PAGE_SIZE));
        reply.addProperty("Total", all.size());
        return reply;
    }

    /** ?SchCode&key&SenderID&SenderType&UserID&UserType: the user's threads from that sender, latest first. */
    static Object senderMessages(Req r) {
        JsonObject s = school(r), u = user(r, s);
        List<JsonObject> hits = rows(where(messages(), m -> same(m, "SchoolCode", str(s, "SchoolCode"))
                && same(m, "SenderID", r.s("SenderID")) && same(m, "SenderType", r.s("SenderType")) && recipientRow(m, u) != null));
        hits.sort(Comparator.comparing(MessageApi::lastOn).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : hits) {
            out.add(obj("MsgID", num(m, "MsgID"), "Subject", str(m, "Subject"), "SentOn", lastOn(m),
                    "HasRead", bool(recipientRow(m, u), "HasRead")));
        }
        JsonObject reply = ok("");
        reply.add("Messages", out);
        return reply;
    }

    /** ?SchCode&key&MsgID&SenderID&SenderType&UserID&UserType: a thread the user is in; reading marks it read. */
    static Object thread(Req r) {
        JsonObject s = school(r), u = user(r, s), m = message(s, r.s("MsgID"));
        JsonObject mine = recipientRow(m, u);
        if (mine == null && !sentBy(m, u)) return error(3, "Not your message");
        if (mine != null && !bool(mine, "HasRead")) {
            mine.addProperty("HasRead", true);
            mine.addProperty("ReadAt", now());
        }
        JsonObject reply = ok("");
        reply.addProperty("Subject", str(m, "Subject"));
        reply.addProperty("CanReply", mine != null);
        reply.add("MsgDTL", bubbles(s, m));
        return reply;
    }

    /** ?SchCode&key&MsgID: a message as a report: thread, recipients and how many read it. */
    static Object report(Req r) {
        JsonObject s = school(r), m = message(s, r.s("MsgID"));
        JsonObject reply = ok("");
        reply.addProperty("Subject", str(m, "Subject"));
        reply.addProperty("CanReply", false);
        reply.addProperty("ReadCount", where(m.getAsJsonArray("Recipients"), x -> bool(x, "HasRead")).size());
        reply.add("Recipients", recipients(s, m));
        reply.add("MsgDTL", bubbles(s, m));
        return reply;
    }

    /** ?SchCode&key: the school's messages for the conversation report, latest first, with how many read each. */
    static Object reportList(Req r) {
        JsonObject s = school(r);
        List<JsonObject> all = rows(where(messages(), m -> same(m, "SchoolCode", str(s, "SchoolCode"))));
        all.sort(Comparator.comparing((JsonObject m) -> str(m, "SentOn")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject m : all) {
            out.add(obj("MsgID", num(m, "MsgID"), "Subject", str(m, "Subject"),
                    "SenderName", str(person(s, num(m, "SenderID"), num(m, "SenderType")), "Name"), "SentOn", str(m, "SentOn"),
                    "Recipients", m.getAsJsonArray("Recipients").size(),
                    "ReadCount", where(m.getAsJsonArray("Recipients"), x -> bool(x, "HasRead")).size()));
        }
        JsonObject reply = ok(all.isEmpty() ? "No conversation" : "");
        reply.add("Conversations", out);
        return reply;
    }

    static LocalDate day(String d) {
        if (d.isEmpty()) return null;
        return LocalDate.parse(d.length() > 10 ? d.substring(0, 10) : d, DateTimeFormatter.ofPattern("yyyy-M-d"));
    }

    /** ?SchCode&key&UserID&UserType[&FromDate&TillDate (y-M-d)]&pg: what the user sent, latest first, 10 a page. */
    static Object sentList(Req r) {
        JsonObject s = school(r), u = user(r, s);
        LocalDate from = day(r.s("FromDate")), till = day(r.s("TillDate"));
        List<JsonObject> hits = rows(where(messages(), m -> {
            LocalDate on = day(str(m, "SentOn"));
            return same(m, "SchoolCode", str(s, "SchoolCode")) && sentBy(m, u)
                    && (from == null || !on.isBefore(from)) && (till == null || !on.isAfter(till));
        }));
        hits.sort(Comparator.comparing((JsonObject m) -> str(m, "SentOn")).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject m : hits) {
            List<String> names = new ArrayList<>();
            for (JsonElement x : recipients(s, m)) names.add(str(x.getAsJsonObject(), "Name"));
            String to = names.size() <= 3 ? String.join(", ", names)
                    : String.join(", ", names.subList(0, 3)) + " and " + (names.size() - 3) + " more";
            JsonObject first = m.getAsJsonArray("Thread").get(0).getAsJsonObject();
            all.add(obj("MsgID", num(m, "MsgID"), "Subject", str(m, "Subject"), "Body", str(first, "Body"),
                    "Recipients", to, "SentOn", str(m, "SentOn")));
        }
        JsonObject reply = ok(all.size() == 0 ? "Sentbox is empty" : "");
        reply.add("SentMessages", page(all, r.i("pg", 1), PAGE_SIZE));
        reply.addProperty("Total", all.size());
        return reply;
    }

    /** ?SchCode&key&MsgID&UserID&UserType: one message the user sent, with its recipients. */
    static Object sentOne(Req r) {
        JsonObject s = school(r), u = user(r, s), m = message(s, r.s("MsgID"));
        if (!sentBy(m, u)) return error(3, "Not your message");
        JsonObject reply = ok("");
        reply.addProperty("MsgID", num(m, "MsgID"));
        reply.addProperty("Subject", str(m, "Subject"));
        reply.add("MsgDTL", bubbles(s, m));
        reply.add("Recipients", recipients(s, m));
        return reply;
    }

    // ------------------------------------------------------------ writing

    /** ?SchCode&key&MsgID&UserID&UserType: the principal or management deletes a message. */
    static Object delete(Req r) {
        JsonObject s = school(r), u = user(r, s), m = message(s, r.s("MsgID"));
        if (!same(u, "RoleName", "Principal") && !same(u, "RoleName", "Management")) {
            return error(4, "Only the principal or management can delete a message");
        }
        messages().remove(m);
        return ok("Message deleted successfully");
    }

    /** Where an attachment of message MSG is kept (the stand-in keeps its size only). */
    static String file(JsonObject msg, String name, String ext, String base64) {
        msg.addProperty("Bytes" + name, base64.length() * 3 / 4);
        return "/Message/" + str(msg, "MsgID") + "/" + name + "." + ext;
    }

    /** JSON or form: SchoolCode, key, MsgID, MsgType (1 text, 2 photo, 3 audio), UserID, UserType, Body, Attachment. */
    static Object reply(Req r) {
        JsonObject s = school(r), u = user(r, s), m = message(s, r.s("MsgID"));
        if (recipientRow(m, u) == null && !sentBy(m, u)) return error(3, "Not your message");
        int type = r.i("MsgType", 1);
        String body = r.s("Body"), att = r.s("Attachment").replaceAll("\\s", "");
        if (type == 1 && body.isEmpty()) return error(4, "Reply text required");
        if (type != 1 && att.isEmpty()) return error(4, "Attachment required");
        JsonArray thread = m.getAsJsonArray("Thread");
        int id = nextId(thread, "RplID");
        JsonObject t = obj("RplID", id, "MsgType", type, "Body", body, "SenderID", num(u, "UserID"),
                "SenderType", num(u, "UserType"), "SentOn", now());
        if (!att.isEmpty()) t.addProperty("FilePath", file(m, "r" + id, type == 3 ? "3gp" : "jpg", att));
        thread.add(t);
        if (sentBy(m, u)) for (JsonObject x : rows(m.getAsJsonArray("Recipients"))) x.addProperty("HasRead", false);
        return ok("Reply sent successfully");
    }

    /** The people a class's message goes to: its students (ofUserType 1) or its students' parents (2). */
    static List<JsonObject> classPeople(JsonObject s, String classId, int ofUserType, int scholarType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : rows(table("users", "Students"))) {
            if (!same(st, "SchoolCode", str(s, "SchoolCode")) || !same(st, "ClassID", classId)) continue;
            if (scholarType != 2 && (bool(st, "Boarding") ? 1 : 0) != scholarType) continue;
            JsonObject c = obj("ClassName", className(classId), "Mobile", str(st, "Contactmob"),
                    "RollNumber", str(st, "RollNo"), "AdmissionNo", str(st, "AdmNo"));
            if (ofUserType == 1) {
                put(c, "ReceiverID", num(st, "StudentID"));
                put(c, "ReceiverType", 1);
                put(c, "Name", str(st, "Name"));
                put(c, "Photo", str(st, "Photo"));
            } else {
                JsonObject parent = find(table("users", "Users"), "UserID", str(st, "ParentID"));
                if (parent == null) continue;
                put(c, "ReceiverID", num(parent, "UserID"));
                put(c, "ReceiverType", 2);
                put(c, "Name", str(parent, "Name"));
                put(c, "Photo", str(parent, "Photo"));
                put(c, "ChildName", str(st, "Name"));
                put(c, "ChildPhoto", str(st, "Photo"));
            }
            out.add(c);
        }
        return out;
    }

    /** JSON ComposeMessageModel: a new message to whole classes (their students or parents) and single people. */
    static Object send(Req r) {
        JsonObject s = school(r), u = user(r, s), b = r.json();
        String subject = str(b, "Subject").trim(), body = str(b, "Body").trim();
        JsonArray atts = b.has("Attachments") && b.get("Attachments").isJsonArray() ? b.getAsJsonArray("Attachments") : new JsonArray();
        if (subject.isEmpty()) return error(4, "Message subject is missing");
        if (body.isEmpty() && atts.size() == 0) return error(4, "Message text is missing");
        Map<String, JsonObject> to = new LinkedHashMap<>();
        for (JsonObject c : rows(b.has("Classes") ? b.getAsJsonArray("Classes") : new JsonArray())) {
            for (JsonObject p : classPeople(s, str(c, "ClassID"), num(c, "ofUserType"), 2)) {
                to.putIfAbsent(key(p, "ReceiverID", "ReceiverType"), obj("ReceiverID", num(p, "ReceiverID"), "ReceiverType", num(p, "ReceiverType"), "HasRead", false));
            }
        }
        for (JsonObject p : rows(b.has("Recipients") ? b.getAsJsonArray("Recipients") : new JsonArray())) {
            to.putIfAbsent(key(p, "ReceiverID", "ReceiverType"), obj("ReceiverID", num(p, "ReceiverID"), "ReceiverType", num(p, "ReceiverType"), "HasRead", false));
        }
        if (to.isEmpty()) return error(4, "Please select at least one recipient");
        JsonObject m = obj("SchoolCode", str(s, "SchoolCode"), "MsgID", nextId(messages(), "MsgID"), "Subject", subject,
                "SenderID", num(u, "UserID"), "SenderType", num(u, "UserType"), "SentOn", now(),
                "GeoCoordinate", str(b, "GeoCoordinate"));
        JsonObject t = obj("RplID", 1, "MsgType", num(b, "MsgType") == 0 ? 1 : num(b, "MsgType"), "Body", body,
                "SenderID", num(u, "UserID"), "SenderType", num(u, "UserType"), "SentOn", now());
        JsonArray paths = new JsonArray();
        for (JsonObject a : rows(atts)) paths.add(file(m, String.valueOf(paths.size() + 1), str(a, "FileExt"), str(a, "Attachment")));
        if (paths.size() > 0) t.add("FilePath", paths.get(0));
        if (paths.size() > 1) t.add("FilePaths", paths);
        m.add("Thread", arr(t));
        JsonArray rc = new JsonArray();
        to.values().forEach(rc::add);
        m.add("Recipients", rc);
        messages().add(m);
        JsonArray ids = new JsonArray();
        for (JsonObject x : rows(rc)) if (num(x, "ReceiverType") != 1) ids.add(num(x, "ReceiverID"));
        if (ids.size() > 0) Home.addUpdate(s, "16", "Message", subject, body, str(u, "Name"), new JsonArray(), new JsonArray()).add("UserIDs", ids);
        return ok("Message sent to " + rc.size() + " recipient(s)");
    }

    /** ?SchCode&key&ofUserType&ClassIDs (comma list)&ScholarType (2 all, 1 boarding, 0 day): their people. */
    static Object classContacts(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (String id : r.s("ClassIDs").split(",")) {
            if (!id.trim().isEmpty()) classPeople(s, id.trim(), r.i("ofUserType", 2), r.i("ScholarType", 2)).forEach(out::add);
        }
        JsonObject reply = ok(out.size() == 0 ? "No contact found" : "");
        reply.add("Contacts", out);
        return reply;
    }

    /** ?SchCode&key: the school's kinds of staff. */
    static Object staffTypes(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(where(table("message", "StaffTypes"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))))) {
            out.add(pick(t, "StaffTypeID", "Staff_Type"));
        }
        JsonObject reply = ok("");
        reply.add("StaffType", out);
        return reply;
    }

    /** ?SchCode&key: the SMS types (data/sms.json) with the school's templates of each. */
    static Object templates(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : rows(table("sms", "SMSTypes"))) {
            if (!same(t, "SchoolCode", str(s, "SchoolCode"))) continue;
            JsonArray list = new JsonArray();
            for (JsonObject x : rows(table("message", "SMSTemplates"))) {
                if (same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "SMSType", str(t, "TypeID"))) list.add(pick(x, "TemplateID", "SMSType", "Template"));
            }
            JsonObject type = pick(t, "TypeID", "Subject");
            type.add("Templates", list);
            out.add(type);
        }
        JsonObject reply = ok("");
        reply.add("SMSType", out);
        return reply;
    }

    // ------------------------------------------------------------ face match (AI message)

    /**
     * ?key&code (school), multipart part "image" (JPEG): the school's faces found in the photo. A face counts
     * as found when at least 3% of the photo's pixels are near its colour.
     */
    static Object matchFaces(Req r) throws Exception {
        if (!str(data("message"), "FaceApiKey").equals(r.s("key"))) return err(401, "Invalid API key");
        String code = r.s("code");
        byte[] jpeg = part(r, "image");
        BufferedImage img = jpeg == null ? null : ImageIO.read(new ByteArrayInputStream(jpeg));
        if (img == null) return err(400, "No picture in part 'image'");
        JsonArray found = new JsonArray();
        for (JsonObject f : rows(table("message", "Faces"))) {
            if (!same(f, "SchoolCode", code)) continue;
            int c = Integer.parseInt(str(f, "Color").substring(1), 16), near = 0, all = 0;
            for (int y = 0; y < img.getHeight(); y += 2) {
                for (int x = 0; x < img.getWidth(); x += 2, all++) {
                    int p = img.getRGB(x, y);
                    int d = Math.abs(((p >> 16) & 255) - ((c >> 16) & 255)) + Math.abs(((p >> 8) & 255) - ((c >> 8) & 255))
                            + Math.abs((p & 255) - (c & 255));
                    if (d < 90) near++;
                }
            }
            if (near * 100 >= all * 3) found.add(pick(f, "UserID", "Name", "Photo"));
        }
        return obj("DataprofileList", found);
    }

    /** The bytes of the multipart part NAME, or null. */
    static byte[] part(Req r, String name) {
        String type = String.valueOf(r.headers.get("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replaceAll("[\\]\";].*$", "").replace("\"", "");
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        for (String p : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head > 0 && p.substring(0, head).contains("name=\"" + name + "\"")) {
                String content = p.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
