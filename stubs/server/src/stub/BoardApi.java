// School server stand-in (not app code): the Q&A board (questions with pictures, answers, reports), thoughts
// of the day and likes. Data: data/board.json (Questions, Answers, Likes {Kind, ID, UserID,
// UserType}, Reports, Uploads (picture file names), Thoughts). IsVerified: 0 pending, 1 verified, 2 rejected;
// posts start pending (moderation); a user sees the verified ones and their own, staff also the pending ones.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stub.Http.*;

final class BoardApi {
    private BoardApi() {}

    static void routes() {
        get("/api/question/lst", BoardApi::questions);
        get("/api/question/QAnslst", BoardApi::answers);
        post("/api/Question/Create", BoardApi::createQuestion);
        post("/api/Upload/Question", BoardApi::upload);
        post("/api/Question/PostAnswer", BoardApi::postAnswer);
        post("/api/Question/DeleteAns", BoardApi::deleteAnswer);
        post("/api/Question/DeleteQue", r -> delete(r, "Questions", "QID", "Question"));
        post("/api/Question/Report", r -> report(r, "Questions", "QID", "Question"));
        get("/api/like/Question", r -> like(r, "Question", "Questions", "QID", r.s("QID")));
        get("/api/like/Thought", r -> like(r, "Thought", "Thoughts", "ThID", r.s("thid")));
        get("/api/like/LikedBy", BoardApi::likedBy);
        get("/api/Thoughts/lst", BoardApi::thoughts);
        post("/api/Thoughts/Create", BoardApi::createThought);
        post("/api/Thoughts/Delete", r -> delete(r, "Thoughts", "ThID", "Thought"));
        post("/api/Thoughts/Report", r -> report(r, "Thoughts", "ThID", "Thought"));
    }

    private static JsonArray mine(String table, JsonObject s) {
        return where(table("board", table), x -> same(x, "SchoolCode", str(s, "SchoolCode")));
    }

    private static boolean by(JsonObject x, JsonObject u) {
        return same(x, "UserID", str(u, "UserID")) && same(x, "UserType", str(u, "UserType"));
    }

    /** Author fields of a post: UpdatedBy ("Name|Role" for staff and students, the name for parents), Photo. */
    private static void author(JsonObject out, JsonObject x, String nameField) {
        JsonObject a = find(table("users", "Users"), "UserID", str(x, "UserID"));
        out.addProperty(nameField, num(x, "UserType") == 2 ? str(a, "Name") : str(a, "Name") + "|" + str(a, "RoleName"));
        out.addProperty("Photo", str(a, "Photo"));
    }

    private static JsonArray likes(JsonObject s, String kind, String id) {
        return where(mine("Likes", s), l -> same(l, "Kind", kind) && same(l, "ID", id));
    }

    private static boolean reported(JsonObject s, JsonObject u, String kind, String id) {
        return first(mine("Reports", s), x -> same(x, "Kind", kind) && same(x, "ID", id) && by(x, u)) != null;
    }

    /** Seen by U: U's own; else not reported by U and verified (staff also see those awaiting moderation). */
    private static boolean visible(JsonObject s, JsonObject u, JsonObject x, String kind, String idField) {
        int v = num(x, "IsVerified");
        return by(x, u) || (!reported(s, u, kind, str(x, idField)) && (v == 1 || (v == 0 && num(u, "UserType") == 3)));
    }

    private static JsonObject question(JsonObject s, JsonObject u, JsonObject q) {
        String id = str(q, "QID");
        JsonArray answers = where(mine("Answers", s), a -> same(a, "QID", id));
        JsonObject o = obj("QID", num(q, "QID"), "QType", num(q, "QType"), "Que", str(q, "Que"), "QueImg", str(q, "QueImg"),
                "IsILike", first(likes(s, "Question", id), l -> by(l, u)) != null ? 1 : 0, "Likes", likes(s, "Question", id).size(),
                "UpdatedOn", str(q, "UpdatedOn"), "UserType", str(q, "UserType"), "UserID", str(q, "UserID"),
                "TotalAnswer", answers.size(), "IsAnswered", first(answers, a -> by(a, u)) != null ? 1 : 0,
                "IsVerified", num(q, "IsVerified"), "IsReported", reported(s, u, "Question", id) ? 1 : 0);
        author(o, q, "UpdatedBy");
        return o;
    }

    /** ?UserID&UserType&CatID&all(1 board, 0 mine)&dir(1 newest first)&pg. */
    static Object questions(Req r) {
        JsonObject s = school(r), u = user(r, s);
        boolean all = r.i("all", 1) == 1, newest = r.i("dir", 1) == 1;
        JsonArray out = new JsonArray();
        for (JsonObject q : rows(mine("Questions", s))) {
            if (all ? visible(s, u, q, "Question", "QID") : by(q, u)) out.add(question(s, u, q));
        }
        if (newest) {
            JsonArray rev = new JsonArray();
            for (int i = out.size() - 1; i >= 0; i--) rev.add(out.get(i));
            out = rev;
        }
        JsonObject reply = ok("");
        reply.add("tArrayList", page(out, r.i("pg", 1), PAGE_SIZE));
        return reply;
    }

    private static JsonObject asked(Req r, JsonObject s, String id) {
        JsonObject q = find(mine("Questions", s), "QID", id);
        if (q == null) throw fail(error(4, "No such question"));
        return q;
    }

    /** ?qid&UserId&UserType: the question as it now stands and its answers. */
    static Object answers(Req r) {
        JsonObject s = school(r), u = user(r, s), q = asked(r, s, r.s("qid"));
        JsonArray list = new JsonArray();
        for (JsonObject a : rows(where(mine("Answers", s), a -> same(a, "QID", r.s("qid"))))) {
            JsonObject o = obj("AnID", num(a, "AnID"), "UserType", num(a, "UserType"), "UserID", num(a, "UserID"),
                    "Answer", str(a, "Answer"), "AnsweredOn", str(a, "AnsweredOn"), "IsVerified", num(a, "IsVerified"), "IsReported", 0);
            author(o, a, "AnsweredBy");
            list.add(o);
        }
        JsonObject reply = ok("");
        reply.add("Question", question(s, u, q));
        reply.add("List", list);
        return reply;
    }

    /** Form Question (more than 4 characters), QueType (2: with the uploaded picture QueImg), CatID. */
    static Object createQuestion(Req r) {
        JsonObject s = school(r), u = user(r, s);
        String text = r.s("Question"), img = r.s("QueImg");
        if (text.length() <= 4) return error(4, "Write a question of more than 4 characters");
        boolean picture = r.s("QueType").equals("2");
        if (picture && first(mine("Uploads", s), x -> same(x, "FileName", img)) == null) return error(4, "The picture was not uploaded");
        JsonArray all = table("board", "Questions");
        all.add(obj("SchoolCode", str(s, "SchoolCode"), "QID", nextId(all, "QID"), "CatID", r.i("CatID", 0),
                "QType", picture ? 2 : 1, "Que", text, "QueImg", picture ? "/Question/" + img : "",
                "UserID", num(u, "UserID"), "UserType", num(u, "UserType"), "UpdatedOn", now(), "IsVerified", 0));
        return ok("Your question will be added after verification");
    }

    /** ?SchCode (the app sends no key here), multipart part "picture" (filename = the name the question refers to); 201. */
    static Object upload(Req r) {
        JsonObject s = find(table("school", "Schools"), "SchoolCode", r.s("SchCode"));
        if (s == null) return error(1, "Invalid school code");
        Matcher m = Pattern.compile("name=\"picture\"; filename=\"([^\"]+)\"").matcher(r.raw);
        if (!m.find()) return err(400, "No picture");
        table("board", "Uploads").add(obj("SchoolCode", str(s, "SchoolCode"), "FileName", m.group(1), "Bytes", r.raw.length()));
        return raw(201, "application/json", GSON.toJson(m.group(1)));
    }

    static Object postAnswer(Req r) {
        JsonObject s = school(r), u = user(r, s), q = asked(r, s, r.s("QID"));
        if (r.s("Answer").isEmpty()) return error(4, "Write an answer");
        if (first(mine("Answers", s), a -> same(a, "QID", str(q, "QID")) && by(a, u)) != null) return error(4, "You have already answered");
        JsonArray all = table("board", "Answers");
        all.add(obj("SchoolCode", str(s, "SchoolCode"), "AnID", nextId(all, "AnID"), "QID", num(q, "QID"), "UserID", num(u, "UserID"),
                "UserType", num(u, "UserType"), "Answer", r.s("Answer"), "AnsweredOn", now(), "IsVerified", 1));
        return ok("Answer posted");
    }

    /** By the answer's author or the question's author. */
    static Object deleteAnswer(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject a = find(mine("Answers", s), "AnID", r.s("AnID"));
        if (a == null) return error(4, "No such answer");
        JsonObject q = find(mine("Questions", s), "QID", str(a, "QID"));
        if (!by(a, u) && !(q != null && by(q, u))) return error(5, "Not yours to delete");
        table("board", "Answers").remove(a);
        return ok("Answer deleted");
    }

    /** One's own question or thought, with its answers and likes. */
    static Object delete(Req r, String table, String idField, String kind) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject x = find(mine(table, s), idField, r.s(idField));
        if (x == null) return error(4, "No such " + kind.toLowerCase());
        if (!by(x, u)) return error(5, "Not yours to delete");
        table("board", table).remove(x);
        for (JsonObject l : rows(likes(s, kind, r.s(idField)))) table("board", "Likes").remove(l);
        if (kind.equals("Question")) for (JsonObject a : rows(where(mine("Answers", s), a -> same(a, "QID", r.s(idField))))) table("board", "Answers").remove(a);
        return ok(kind + " deleted");
    }

    /** Form ID, RpID (1 nudity, 2 violence, 3 harassment, 4 spam), Reason: hides it from the reporter. */
    static Object report(Req r, String table, String idField, String kind) {
        JsonObject s = school(r), u = user(r, s);
        JsonObject x = find(mine(table, s), idField, r.s(idField));
        if (x == null) return error(4, "No such " + kind.toLowerCase());
        if (by(x, u)) return error(5, "You cannot report your own " + kind.toLowerCase());
        if (r.i("RpID", 0) < 1 || r.i("RpID", 0) > 4) return error(4, "Pick a reason");
        table("board", "Reports").add(obj("SchoolCode", str(s, "SchoolCode"), "Kind", kind, "ID", num(x, idField),
                "UserID", num(u, "UserID"), "UserType", num(u, "UserType"), "RpID", r.i("RpID", 0), "Reason", r.s("Reason"), "On", now()));
        return ok("Reported");
    }

    /** isLike 1 likes (once), 0 unlikes; replies the new total. */
    static Object like(Req r, String kind, String table, String idField, String id) {
        JsonObject s = school(r), u = user(r, s);
        if (find(mine(table, s), idField, id) == null) return error(4, "No such " + kind.toLowerCase());
        JsonObject had = first(likes(s, kind, id), l -> by(l, u));
        if (r.s("isLike").equals("1") && had == null) {
            table("board", "Likes").add(obj("SchoolCode", str(s, "SchoolCode"), "Kind", kind, "ID", Integer.parseInt(id),
                    "UserID", num(u, "UserID"), "UserType", num(u, "UserType")));
        } else if (r.s("isLike").equals("0") && had != null) {
            table("board", "Likes").remove(had);
        }
        JsonObject reply = ok("");
        reply.addProperty("TotalLikes", likes(s, kind, id).size());
        return reply;
    }

    /** ?Type(Question|Thought)&ID: who liked it. */
    static Object likedBy(Req r) {
        JsonObject s = school(r);
        JsonArray out = new JsonArray();
        for (JsonObject l : rows(likes(s, r.s("Type"), r.s("ID")))) {
            JsonObject a = find(table("users", "Users"), "UserID", str(l, "UserID"));
            out.add(obj("Name", str(a, "Name"), "Photo", str(a, "Photo"), "UserID", num(l, "UserID"), "UserType", num(l, "UserType")));
        }
        JsonObject reply = ok("");
        reply.add("tArrayList", out);
        return reply;
    }

    /** ?UserID&UserType&pg: the feed, newest first. */
    static Object thoughts(Req r) {
        JsonObject s = school(r), u = user(r, s);
        JsonArray out = new JsonArray();
        JsonArray all = mine("Thoughts", s);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (!visible(s, u, t, "Thought", "ThID")) continue;
            String id = str(t, "ThID");
            JsonObject o = obj("ThID", num(t, "ThID"), "UserID", str(t, "UserID"), "UserType", str(t, "UserType"),
                    "Author", str(t, "Author"), "Quotation", str(t, "Quotation"), "IsVerified", str(t, "IsVerified"),
                    "Likes", likes(s, "Thought", id).size(), "IsILike", first(likes(s, "Thought", id), l -> by(l, u)) != null ? 1 : 0,
                    "UpdatedOn", str(t, "UpdatedOn"));
            author(o, t, "UpdatedBy");
            out.add(o);
        }
        JsonObject reply = ok("");
        reply.add("List", page(out, r.i("pg", 1), PAGE_SIZE));
        return reply;
    }

    /** Form Quotation (more than 4 characters), Author (blank: "Anonymous"). */
    static Object createThought(Req r) {
        JsonObject s = school(r), u = user(r, s);
        if (r.s("Quotation").length() <= 4) return error(4, "Write a thought of more than 4 characters");
        JsonArray all = table("board", "Thoughts");
        all.add(obj("SchoolCode", str(s, "SchoolCode"), "ThID", nextId(all, "ThID"), "UserID", num(u, "UserID"), "UserType", num(u, "UserType"),
                "Quotation", r.s("Quotation"), "Author", r.s("Author").isEmpty() ? "Anonymous" : r.s("Author"), "UpdatedOn", now(), "IsVerified", 0));
        return ok("Your thought will be added after verification");
    }
}
