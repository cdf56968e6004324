/*
 * Keeps each account's studies and work experiences in memory and answers the app's routes for
 * them, which the constructor registers with the server. list renders an account's entries to JSON
 * and pages them through JobRoutes.page; save checks the required fields and then fills a new
 * entry or overwrites the one whose id ends the path; delete removes the entry found by that id.
 * addStudy, addExperience and save all draw ids from the one nextId counter, so a study and an
 * experience never get the same id. addStudy and addExperience let a test seed rows without a
 * request.
 */
package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): each account's studies (GET studies, POST study,
 * PUT and DELETE study/{id}) and work experiences (GET experiences, POST experience, PUT and
 * DELETE experience/{id}), with paging, and the universities to study at (GET universities).
 */
public class EducationRoutes {
    static final String[][] UNIVERSITIES = {{"1", "King Saud University"}, {"2", "King Abdulaziz University"}};
    static final String[][] DEGREES = {{"HIGH_SCHOOL", "High school"}, {"DIPLOMA", "Diploma"},
            {"BACCALAUREATE", "Baccalaureate"}, {"HIGHER_STUDIES", "Higher studies"}};

    /** One row of a list: a study or an experience, its fields as the app sent them. */
    public static class Entry {
        public int id;
        public final Map<String, String> fields = new LinkedHashMap<>();
    }

    private final StubServer server;
    private final Map<Account, List<Entry>> studies = new LinkedHashMap<>();
    private final Map<Account, List<Entry>> experiences = new LinkedHashMap<>();
    private int nextId = 1;

    EducationRoutes(StubServer server) {
        this.server = server;
        server.route("GET universities", true, r -> server.ok(rows(UNIVERSITIES)));
        server.route("GET studies", true, r -> list(r, studiesOf(r.account), true));
        server.route("POST study", true, r -> save(r, studiesOf(r.account), null, true));
        server.route("PUT study/{id}", true, r -> save(r, studiesOf(r.account), r.path, true));
        server.route("DELETE study/{id}", true, r -> delete(r, studiesOf(r.account)));
        server.route("GET experiences", true, r -> list(r, experiencesOf(r.account), false));
        server.route("POST experience", true, r -> save(r, experiencesOf(r.account), null, false));
        server.route("PUT experience/{id}", true, r -> save(r, experiencesOf(r.account), r.path, false));
        server.route("DELETE experience/{id}", true, r -> delete(r, experiencesOf(r.account)));
    }

    public synchronized List<Entry> studiesOf(Account account) {
        return studies.computeIfAbsent(account, a -> new ArrayList<>());
    }

    public synchronized List<Entry> experiencesOf(Account account) {
        return experiences.computeIfAbsent(account, a -> new ArrayList<>());
    }

    /** Adds a study as the app would send it (degree, location, field, dates, university). */
    public synchronized Entry addStudy(Account account, String degree, String location, String field,
                                       String fromDate, String toDate, Integer universityId) {
        Entry e = new Entry();
        e.id = nextId++;
        e.fields.put("degree", degree);
        e.fields.put("location", location);
        e.fields.put("field", field);
        e.fields.put("from_date", fromDate);
        e.fields.put("to_date", toDate);
        e.fields.put("in_progress", String.valueOf(toDate == null));
        e.fields.put("university_id", universityId == null ? null : String.valueOf(universityId));
        studiesOf(account).add(e);
        return e;
    }

    /** Adds an experience as the app would send it. */
    public synchronized Entry addExperience(Account account, int jobCategoryId, String location,
                                            String fromDate, String toDate) {
        Entry e = new Entry();
        e.id = nextId++;
        e.fields.put("job_category_id", String.valueOf(jobCategoryId));
        e.fields.put("location", location);
        e.fields.put("from_date", fromDate);
        e.fields.put("to_date", toDate);
        e.fields.put("in_progress", String.valueOf(toDate == null));
        e.fields.put("is_marn", "false");
        experiencesOf(account).add(e);
        return e;
    }

    private synchronized Answer list(Request r, List<Entry> entries, boolean study) {
        JsonArray all = new JsonArray();
        for (Entry e : entries) {
            all.add(study ? study(e) : experience(e));
        }
        int page = JobRoutes.intOf(r.query.get("page"), 1);
        int perPage = JobRoutes.intOf(r.query.get("per_page"), 10);
        return server.ok(JobRoutes.page(all, page, perPage));
    }

    private synchronized Answer save(Request r, List<Entry> entries, String path, boolean study) {
        Entry e;
        if (path == null) {
            e = new Entry();
        } else {
            e = find(entries, path);
            if (e == null) {
                return server.error(404, "Not found.");
            }
        }
        String[] required = study ? new String[] {"degree", "from_date"} : new String[] {"job_category_id", "location", "from_date"};
        for (String name : required) {
            if (r.field(name) == null || r.field(name).isEmpty()) {
                return server.error(400, "The " + name.replace('_', ' ') + " field is required.");
            }
        }
        boolean inProgress = Boolean.parseBoolean(r.field("in_progress"));
        if (!inProgress && r.field("to_date") == null) {
            return server.error(400, "The to date field is required.");
        }
        for (String key : r.body.keySet()) {
            e.fields.put(key, r.field(key));
        }
        if (inProgress) {
            e.fields.put("to_date", null);
        }
        if (path == null) {
            e.id = nextId++;
            entries.add(e);
        }
        return server.ok(null);
    }

    private synchronized Answer delete(Request r, List<Entry> entries) {
        Entry e = find(entries, r.path);
        if (e == null) {
            return server.error(404, "Not found.");
        }
        entries.remove(e);
        return server.ok(null);
    }

    private static Entry find(List<Entry> entries, String path) {
        int id = JobRoutes.intOf(path.substring(path.lastIndexOf('/') + 1), -1);
        return entries.stream().filter(e -> e.id == id).findFirst().orElse(null);
    }

    private static JsonArray rows(String[][] rows) {
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(row[0]));
            o.addProperty("title", row[1]);
            list.add(o);
        }
        return list;
    }

    private static JsonArray duration(Entry e) {
        JsonArray d = new JsonArray();
        d.add(e.fields.get("from_date"));
        d.add(e.fields.get("to_date") == null ? "Now" : e.fields.get("to_date"));
        return d;
    }

    private static JsonObject study(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.add("actual_duration", duration(e));
        for (String key : new String[] {"degree", "field", "location", "from_date", "to_date"}) {
            o.addProperty(key, e.fields.get(key));
        }
        o.addProperty("in_progress", Boolean.parseBoolean(e.fields.get("in_progress")));
        for (String[] row : UNIVERSITIES) {
            if (row[0].equals(e.fields.get("university_id"))) {
                JsonObject u = new JsonObject();
                u.addProperty("id", Integer.parseInt(row[0]));
                u.addProperty("title", row[1]);
                o.add("university", u);
            }
        }
        for (String[] row : DEGREES) {
            if (row[0].equals(e.fields.get("degree"))) {
                JsonObject d = new JsonObject();
                d.addProperty("type", row[0]);
                d.addProperty("title", row[1]);
                o.add("degree_details", d);
            }
        }
        return o;
    }

    private static JsonObject experience(Entry e) {
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.add("actual_duration", duration(e));
        o.addProperty("location", e.fields.get("location"));
        o.addProperty("from_date", e.fields.get("from_date"));
        o.addProperty("to_date", e.fields.get("to_date"));
        o.addProperty("in_progress", Boolean.parseBoolean(e.fields.get("in_progress")));
        o.addProperty("is_marn", Boolean.parseBoolean(e.fields.get("is_marn")));
        int category = JobRoutes.intOf(e.fields.get("job_category_id"), 0);
        o.addProperty("job_category_id", category);
        for (String[] row : JobRoutes.VALUES.get("JOB_CATEGORY")) {
            if (Integer.parseInt(row[0]) == category) {
                o.addProperty("job_category_name", row[1]);
            }
        }
        return o;
    }
}
