// School server stand-in (not app code): a small https server that plays the school's back end for the
// app under Robolectric. It is started and stopped by stubs/with-server.sh; see stubs/server/README.
//
// - Routing is by path only (case-insensitive; the host is ignored), the same on 127.0.0.1:443 and :8080.
// - Data: every stubs/server/data/NAME.json (plain JSON, no comments) is read at start into memory as
//   Http.data("NAME"); calls read and change that copy only, so each start begins from the seed again.
// - A module = one file here (e.g. SmsApi.java) with a static routes() method that calls
//   Http.get/post(path, handler), plus (if it needs one) one data file data/sms.json, plus one line in
//   MODULES below.
//
// Usage: java -cp classes:gson.jar stub.Main DATA_DIR KEYSTORE [PORT...]   (keystore password: changeit)
package stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Main {
    private Main() {}

    /** Module registrations: one line per module file. */
    static void registerModules() {
        // ---- MODULES (add one line per module) ----
        School.routes();   // /api/school/lst, /api/school/DTL, FAQ page       data/school.json
        Users.routes();    // /api/user/Validate (POST and GET)                 data/users.json
        Home.routes();     // home screen: CurrentUpdates, TodaysActivity,      data/home.json
                           //   UserUndertaking, SaveUndertakingAckowledgement, ClassTeacherOf
        AttendanceApi.routes(); // mark / transport / executive attendance, student report data/attendance.json
        LeaveApi.routes();      // leave settings, requests, status, delete, approve / reject  data/leave.json
        FeeMarks.routes(); // circulars, fee certificate, pay slips, promotion,   data/feemarks.json
                           //   class-test marks, SMS gateway token/BulkSMS, SendSpecificMsg
        SmsApi.routes();       // SMS inbox, search, SMS report, search by mobile  data/sms.json
        TimeTableApi.routes(); // calendar months, timetables (+ MyClass, StaffList) data/timetable.json
        DisciplineApi.routes(); // discipline logs and appreciations                           data/discipline.json
        BoardApi.routes();      // Q&A board, answers, likes, reports, thoughts of the day     data/board.json
        MessageApi.routes();   // messages: inbox, sent, threads, reply, send, contacts,  data/message.json
                               //   staff types, SMS templates, face match (AI message)
        ProfileApi.routes();    // profiles, accounts, settings, short profile, user search   data/profile.json
        AssignmentApi.routes(); // assignments: subjects, post/edit/delete (+ files), lists, submit, report  data/assignment.json
        LessonPlanApi.routes(); // lesson plans: lists, detail (+ file), approve/reject, slippage reasons  data/lessonplan.json
        ReportsApi.routes();    // class lists, medical cards, report cards, portfolios, app users  data/reports.json
        LibraryApi.routes();    // e-library: latest books, my account, search, book, ISBN       data/library.json
        GalleryApi.routes();    // gallery: albums, album pages, favourites, likes, search        data/gallery.json
        // ---- end of MODULES ----
    }

    public static void main(String[] args) throws Exception {
        File dataDir = new File(args.length > 0 ? args[0] : "stubs/server/data");
        File keystore = new File(args.length > 1 ? args[1] : "stubs/.run/server.jks");
        List<Integer> ports = new ArrayList<>();
        for (int i = 2; i < args.length; i++) ports.add(Integer.parseInt(args[i]));
        if (ports.isEmpty()) ports = List.of(443, 8080);

        seed(dataDir);
        // The stand-in's own calls: a ping (with-server.sh finds a running stand-in by it) and a reset to the seed.
        Http.get("/stub/ping", r -> Http.raw(200, "text/plain", "school server stand-in"));
        Http.post("/stub/reset", r -> { seed(dataDir); return Http.ok("Seed data reloaded"); });
        registerModules();

        char[] pass = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(keystore, pass), pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        for (int port : ports) {
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", Http::serve);
            server.start();
            System.out.println("school server stand-in listening on https://127.0.0.1:" + port);
        }
        System.out.println("READY");
    }

    /** (Re)reads every data/*.json into memory. */
    static void seed(File dataDir) throws Exception {
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalArgumentException("no data directory " + dataDir);
        for (File f : files) {
            Http.load(f.getName().replaceAll("\\.json$", ""), Files.readString(f.toPath(), StandardCharsets.UTF_8));
            System.out.println("seeded " + f.getName());
        }
    }
}
