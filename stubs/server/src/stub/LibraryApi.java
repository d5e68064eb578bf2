// School server stand-in (not app code): the e-library. Data: data/library.json (Books of each
// school; Issues: which user has or had which book; Settings: each school's Mega e-book link and
// whether its ISBN scanner is on).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;

import static stub.Http.*;

final class LibraryApi {
    static final int LATEST = 10;
    static final double FINE_PER_DAY = 2;

    static void routes() {
        get("/api/Library/LibraryList", LibraryApi::libraryList);
        get("/api/Library/SearchBook", LibraryApi::searchBook);
        get("/api/Library/BookDetail", LibraryApi::bookDetail);
        get("/api/Library/CheckBarcode", LibraryApi::checkBarcode);
    }

    private static JsonArray books(JsonObject s) {
        return where(table("library", "Books"), b -> same(b, "SchoolCode", str(s, "SchoolCode")));
    }

    /** A book as the app reads it (cover as a full URL). */
    private static JsonObject book(JsonObject b) {
        JsonObject o = pick(b, "BookID", "AccessionNumber", "Title", "Author", "Subject", "StorageHint", "PublicationYear",
                "BookNo", "ClassNo", "IsIssuable", "AddedOn");
        put(o, "CoverImg", "https://files.example:8080/appdata" + str(b, "CoverImg"));
        return o;
    }

    /** ?SchCode&key&UserID&UserType: the latest books, the user's transactions, the Mega e-book link, the ISBN flag. */
    static Object libraryList(Req r) {
        JsonObject s = school(r), u = user(r, s);
        List<JsonObject> all = rows(books(s));
        all.sort(Comparator.comparing((JsonObject b) -> str(b, "AddedOn")).reversed());
        JsonArray latest = new JsonArray();
        for (JsonObject b : all.subList(0, Math.min(LATEST, all.size()))) latest.add(book(b));
        JsonArray mine = new JsonArray();
        for (JsonObject t : rows(table("library", "Issues"))) {
            if (!same(t, "SchoolCode", str(s, "SchoolCode")) || !same(t, "UserID", str(u, "UserID")) || !same(t, "UserType", str(u, "UserType"))) continue;
            JsonObject b = find(books(s), "BookID", str(t, "BookID"));
            String due = str(t, "DueDate"), back = str(t, "ReturnDate");
            LocalDate end = back.isEmpty() ? LocalDate.now() : LocalDate.parse(back);
            long late = Math.max(0, ChronoUnit.DAYS.between(LocalDate.parse(due), end));
            mine.add(obj("BookID", num(t, "BookID"), "Title", str(b, "Title"), "IssueDate", str(t, "IssueDate"), "DueDate", due,
                    "ReturnDate", back.isEmpty() ? null : back, "Status", !back.isEmpty() ? "Returned" : late > 0 ? "Overdue" : "Issued",
                    "Fine", late * FINE_PER_DAY));
        }
        JsonObject set = find(table("library", "Settings"), "SchoolCode", str(s, "SchoolCode"));
        JsonObject reply = ok("");
        reply.add("ArrayList_LBook_or_BookDTL", latest);
        reply.add("MyAccount", mine);
        put(reply, "MegaBookLink", str(set, "MegaBookLink"));
        put(reply, "IsISBNEnable", bool(set, "IsISBNEnable"));
        return reply;
    }

    /** ?SchCode&key&Search&pg: the books whose title, author or subject holds the text, a page at a time. */
    static Object searchBook(Req r) {
        JsonObject s = school(r);
        String q = r.s("Search").toLowerCase();
        if (q.isEmpty()) throw fail(error(4, "Please enter text"));
        JsonArray found = new JsonArray();
        for (JsonObject b : rows(books(s))) {
            if ((str(b, "Title") + "\n" + str(b, "Author") + "\n" + str(b, "Subject")).toLowerCase().contains(q)) found.add(book(b));
        }
        JsonObject reply = ok(found.size() + " found");
        reply.add("ArrayList_LBook_or_BookDTL", page(found, r.i("pg", 1), PAGE_SIZE));
        return reply;
    }

    /** ?SchCode&key&BookID: one book. */
    static Object bookDetail(Req r) {
        JsonObject s = school(r);
        JsonObject b = find(books(s), "BookID", r.s("BookID"));
        if (b == null) throw fail(error(4, "Book not found"));
        JsonObject reply = ok("");
        reply.add("ArrayList_LBook_or_BookDTL", arr(book(b)));
        return reply;
    }

    /** ?SchCode&key&ISBN: the school's book with that ISBN. */
    static Object checkBarcode(Req r) {
        JsonObject s = school(r);
        JsonObject b = find(books(s), "ISBN", r.s("ISBN"));
        if (b == null) throw fail(error(4, "No book with ISBN " + r.s("ISBN") + " in the library"));
        JsonObject reply = ok("");
        put(reply, "BookID", num(b, "BookID"));
        return reply;
    }
}
