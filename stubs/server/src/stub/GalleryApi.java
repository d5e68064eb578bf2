// School server stand-in (not app code): the photo and video gallery. Data: data/gallery.json
// (PhotoAlbums with their Photos, VideoAlbums with their Videos (YouTube links), Likes and
// Favourites: one row per user and item, S_MdlID 1 photo / 2 video). Pictures are served as the
// 1x1 PNG every picture path gets (Http), under AWS_Path.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import static stub.Http.*;

final class GalleryApi {
    static final int ALBUM_PAGE = 4, ITEM_PAGE = 8;
    static final String AWS = "https://files.example:8080/gallery";

    static void routes() {
        get("/api/Gallery/Albums", GalleryApi::albums);
        get("/api/Gallery/Album", GalleryApi::album);
        get("/api/Gallery/Search", GalleryApi::search);
        get("/api/Gallery/Like", r -> mark(r, "Likes", "IsLike"));
        get("/api/Gallery/Favourite", r -> mark(r, "Favourites", "IsFavourite"));
    }

    private static boolean video(int sMdlID) { return sMdlID == 2; }

    private static List<JsonObject> albumsOf(JsonObject s, boolean video) {
        List<JsonObject> all = rows(where(table("gallery", video ? "VideoAlbums" : "PhotoAlbums"), a -> same(a, "SchoolCode", str(s, "SchoolCode"))));
        all.sort(Comparator.comparing((JsonObject a) -> str(a, "EventDate")).reversed());
        return all;
    }

    /** An album card: id, title, description, cover, date and how many items. */
    private static JsonObject card(JsonObject a, boolean video) {
        JsonArray items = a.getAsJsonArray(video ? "Videos" : "Photos");
        String cover = video ? str(a, "FileName") : items.size() > 0 ? str(items.get(0).getAsJsonObject(), "FileName") : "";
        return obj(video ? "VAID" : "AlID", num(a, video ? "VAID" : "AlID"), "Title", str(a, "Title"), "Description", str(a, "Description"),
                "FileName", cover, "EventDate", str(a, "EventDate"), video ? "TotalVideos" : "TotalPhotos", items.size());
    }

    /** ?SchCode&key&S_MdlID (1 photo, 2 video)&pg: a page of the school's albums, newest first. */
    static Object albums(Req r) {
        JsonObject s = school(r);
        boolean video = video(r.i("S_MdlID", 1));
        JsonArray cards = new JsonArray();
        for (JsonObject a : albumsOf(s, video)) cards.add(card(a, video));
        JsonObject reply = ok("");
        put(reply, "AWS_Path", AWS);
        JsonArray page = page(cards, r.i("pg", 1), ALBUM_PAGE);
        if (page.size() > 0) reply.add("Album", page);   // past the last page the app expects no list
        return reply;
    }

    private static boolean marked(String table, JsonObject s, JsonObject u, int kind, int id) {
        return first(table("gallery", table), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", str(u, "UserID"))
                && same(x, "UserType", str(u, "UserType")) && num(x, "S_MdlID") == kind && num(x, "ID") == id) != null;
    }

    private static int likes(JsonObject s, int kind, int id) {
        return where(table("gallery", "Likes"), x -> same(x, "SchoolCode", str(s, "SchoolCode")) && num(x, "S_MdlID") == kind && num(x, "ID") == id).size();
    }

    /** The photo or video ID of the school, as {album, item}, or null. */
    private static JsonObject[] item(JsonObject s, int kind, int id) {
        for (JsonObject a : albumsOf(s, video(kind)))
            for (JsonObject i : rows(a.getAsJsonArray(video(kind) ? "Videos" : "Photos")))
                if (num(i, video(kind) ? "VID" : "PhID") == id) return new JsonObject[]{a, i};
        return null;
    }

    /** ?SchCode&key&S_MdlID (1 photos, 2 videos, 3 the user's favourites)&AlID&UserID&UserType&pg: a page of the album. */
    static Object album(Req r) {
        JsonObject s = school(r), u = user(r, s);
        int kind = r.i("S_MdlID", 1), pg = r.i("pg", 1);
        JsonObject reply = ok("");
        put(reply, "AWS_Path", AWS);
        if (kind == 3) {
            JsonArray list = new JsonArray();
            for (JsonObject f : rows(table("gallery", "Favourites"))) {
                if (!same(f, "SchoolCode", str(s, "SchoolCode")) || !same(f, "UserID", str(u, "UserID")) || !same(f, "UserType", str(u, "UserType"))) continue;
                JsonObject[] it = item(s, num(f, "S_MdlID"), num(f, "ID"));
                if (it == null) continue;
                int k = num(f, "S_MdlID"), id = num(f, "ID");
                list.add(obj("S_MdlID", k, "ID", id, "Title", str(it[1], "Title"), "FileName", str(it[1], video(k) ? "URL" : "FileName"),
                        "TotalLike", likes(s, k, id), "IslLike", marked("Likes", s, u, k, id), "IsFavourite", true));
            }
            reply.add("List", page(list, pg, ITEM_PAGE));
            return reply;
        }
        boolean video = video(kind);
        JsonObject a = first(table("gallery", video ? "VideoAlbums" : "PhotoAlbums"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, video ? "VAID" : "AlID", r.s("AlID")));
        if (a == null) throw fail(error(4, "Album not found"));
        JsonArray items = new JsonArray();
        for (JsonObject i : rows(a.getAsJsonArray(video ? "Videos" : "Photos"))) {
            int id = num(i, video ? "VID" : "PhID");
            JsonObject o = i.deepCopy();
            put(o, "Likes", likes(s, kind, id));
            put(o, "IsLike", marked("Likes", s, u, kind, id));
            put(o, "IsFavourite", marked("Favourites", s, u, kind, id));
            items.add(o);
        }
        put(reply, "Title", str(a, "Title"));
        put(reply, "EventDate", str(a, "EventDate"));
        put(reply, "Description", str(a, "Description"));
        put(reply, video ? "TotalVideos" : "TotalPhotos", items.size());
        reply.add(video ? "Videos" : "Photos", page(items, pg, ITEM_PAGE));
        return reply;
    }

    /** ?SchCode&key&Search&pg: photo and video albums whose title or description holds the text. */
    static Object search(Req r) {
        JsonObject s = school(r);
        String q = r.s("Search").toLowerCase();
        JsonArray found = new JsonArray();
        for (int kind = 1; kind <= 2; kind++) {
            for (JsonObject a : albumsOf(s, video(kind))) {
                if (q.isEmpty() || !(str(a, "Title") + "\n" + str(a, "Description")).toLowerCase().contains(q)) continue;
                JsonObject c = card(a, video(kind));
                put(c, "S_MlID", kind);
                found.add(c);
            }
        }
        JsonObject reply = ok(found.size() + " found");
        put(reply, "AWS_Path", AWS);
        reply.add("Search", page(found, r.i("pg", 1), PAGE_SIZE));
        return reply;
    }

    /** ?SchCode&key&UserID&UserType&S_MdlID&ID&FLAG (1 set, 0 clear): the user's like or favourite of a photo or video. */
    static Object mark(Req r, String table, String flag) {
        JsonObject s = school(r), u = user(r, s);
        int kind = r.i("S_MdlID", 0), id = r.i("ID", 0);
        if (item(s, kind, id) == null) throw fail(error(4, "Photo or video not found"));
        boolean on = r.i(flag, 1) == 1;
        JsonArray rows = table("gallery", table);
        for (JsonObject x : rows(rows)) {
            if (same(x, "SchoolCode", str(s, "SchoolCode")) && same(x, "UserID", str(u, "UserID")) && same(x, "UserType", str(u, "UserType"))
                    && num(x, "S_MdlID") == kind && num(x, "ID") == id) rows.remove(x);
        }
        if (on) rows.add(obj("SchoolCode", str(s, "SchoolCode"), "UserID", num(u, "UserID"), "UserType", num(u, "UserType"), "S_MdlID", kind, "ID", id));
        JsonObject reply = ok(on ? "Done" : "Removed");
        put(reply, flag, on);
        if (table.equals("Likes")) put(reply, "TotalLike", likes(s, kind, id));
        return reply;
    }
}
