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
 * Part of the backend stand-in (see StubServer): each account's uploaded certificates (GET
 * certificates with paging, multipart POST certificate and PUT certificate/{id} with name,
 * expiration_date and image, DELETE certificate/{id}) and the kinds of certificate the server takes
 * (GET certificates/supported).
 */
public class ProfileCertificateRoutes {
    static final String[][] SUPPORTED = {{"HEALTH", "Health certificate"}, {"FIRST_AID", "First aid"},
            {"FOOD_SAFETY", "Food safety"}};

    /** One uploaded certificate. */
    public static class Certificate {
        public int id;
        public String name;
        public String expirationDate;
        public String fileName;
        public int fileBytes;
        public String status = "PENDING";
    }

    private final StubServer server;
    private final Map<Account, List<Certificate>> certificates = new LinkedHashMap<>();
    private int nextId = 1;

    ProfileCertificateRoutes(StubServer server) {
        this.server = server;
        server.route("GET certificates/supported", true, r -> server.ok(supported()));
        server.route("GET certificates", true, this::list);
        server.route("POST certificate", true, r -> save(r, null));
        server.route("PUT certificate/{id}", true, r -> save(r, find(r)));
        server.route("DELETE certificate/{id}", true, this::delete);
    }

    public synchronized List<Certificate> of(Account account) {
        return certificates.computeIfAbsent(account, a -> new ArrayList<>());
    }

    /** Adds a certificate as an upload would. */
    public synchronized Certificate add(Account account, String name, String expirationDate, String fileName) {
        Certificate c = new Certificate();
        c.id = nextId++;
        c.name = name;
        c.expirationDate = expirationDate;
        c.fileName = fileName;
        of(account).add(c);
        return c;
    }

    private synchronized Answer list(Request r) {
        JsonArray all = new JsonArray();
        for (Certificate c : of(r.account)) {
            all.add(json(c));
        }
        return server.ok(JobRoutes.page(all, JobRoutes.intOf(r.query.get("page"), 1),
                JobRoutes.intOf(r.query.get("per_page"), 10)));
    }

    private synchronized Answer save(Request r, Certificate existing) {
        if (existing == null && !r.path.equals("certificate")) {
            return server.error(404, "Not found.");
        }
        if (title(r.field("name")) == null) {
            return server.error(400, "The name is not a supported certificate.");
        }
        if (r.field("expiration_date") == null || r.field("expiration_date").isEmpty()) {
            return server.error(400, "The expiration date field is required.");
        }
        if (existing == null && !r.body.has("image")) {
            return server.error(400, "The image field is required.");
        }
        Certificate c = existing == null ? add(r.account, null, null, null) : existing;
        c.name = r.field("name");
        c.expirationDate = r.field("expiration_date");
        if (r.body.has("image")) {
            JsonObject image = r.body.getAsJsonObject("image");
            c.fileName = image.get("filename").getAsString();
            c.fileBytes = image.get("size").getAsInt();
            c.status = "PENDING";
        }
        return server.ok(null);
    }

    private synchronized Answer delete(Request r) {
        Certificate c = find(r);
        if (c == null) {
            return server.error(404, "Not found.");
        }
        of(r.account).remove(c);
        return server.ok(null);
    }

    private Certificate find(Request r) {
        int id = JobRoutes.intOf(r.path.substring(r.path.lastIndexOf('/') + 1), -1);
        return of(r.account).stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    private static String title(String key) {
        for (String[] row : SUPPORTED) {
            if (row[0].equals(key)) {
                return row[1];
            }
        }
        return null;
    }

    private static JsonObject entry(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        o.addProperty("display_status", true);
        return o;
    }

    private static JsonArray supported() {
        JsonArray list = new JsonArray();
        for (String[] row : SUPPORTED) {
            list.add(entry(row[0], row[1]));
        }
        return list;
    }

    private JsonObject json(Certificate c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.add("name", entry(c.name, title(c.name)));
        o.add("status", entry(c.status, c.status.equals("PENDING") ? "Under review" : "Approved"));
        o.addProperty("expiration_date", c.expirationDate + "T00:00:00");
        o.addProperty("filename", "https://files.example.com/certificates/" + c.fileName);
        return o;
    }
}
