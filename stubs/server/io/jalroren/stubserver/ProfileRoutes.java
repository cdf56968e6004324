package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the profile tab's overview (GET profile), built
 * from the account and the standing the server keeps for it (rank, points, rating, earnings,
 * warnings, certificate), with the health certificate, ID card, bank and reviews that
 * StandingRoutes and IdentityRoutes keep. The completion percentage counts the filled required fields.
 * The profile area's own screens: the completion steps (GET profile/completion_stats: every step
 * that the app opens, each completed by what the account has on the server; a working schedule
 * counts while some day is not off), the personal info (GET profile/personal_info), the
 * required fields' update (multipart PUT profile/required_fields: the JSON "data" part and an
 * optional "id_card_file") and the profile image (multipart PUT/GET profile/user_image).
 */
public class ProfileRoutes {
    /** What the server has recorded about an account's work. */
    public static class Standing {
        public String position = "Beginner";
        public String nextPosition = "Professional";
        public float nextPositionPercentage;
        public double averageRate;
        public double totalPoints;
        public double totalGotMoney;
        public double currentMonthRevenue;
        public int totalChargeableJobs;
        public String myRank;
        public boolean blocked;
        public String userImage;
        public String experienceCertificateUrl;
        public String experienceCertificateDisplayText;
        public String dateOfBirth;
        public String warningPolicyUrl = "https://jalroren.example/policies/warnings";
        /** The uploaded profile image and ID card image, as received. */
        public JsonObject userImageFile;
        public JsonObject idCardFile;
    }

    private final StubServer server;
    private final Map<Account, Standing> standings = new LinkedHashMap<>();

    ProfileRoutes(StubServer server) {
        this.server = server;
        server.route("GET profile", true, this::profile);
        server.route("GET profile/completion_stats", true, this::completionStats);
        server.route("GET profile/personal_info", true, this::personalInfo);
        server.route("PUT profile/required_fields", true, this::updateRequiredFields);
        server.route("PUT profile/user_image", true, this::updateUserImage);
        server.route("GET profile/user_image", true, r -> {
            JsonObject image = new JsonObject();
            image.addProperty("profile_image", standing(r.account).userImage);
            return server.ok(image);
        });
    }

    /** The account's standing, created empty on first use. */
    public synchronized Standing standing(Account account) {
        return standings.computeIfAbsent(account, a -> new Standing());
    }

    /** How many of the six required fields are filled, in percent. */
    static int completion(Account a) {
        Object[] fields = {a.email, a.gender, a.idCardNum, a.addressLine, a.cityId, a.nationalityId};
        int filled = 0;
        for (Object field : fields) {
            if (field != null) filled++;
        }
        return filled * 100 / fields.length;
    }

    private synchronized Answer profile(Request r) {
        Account a = r.account;
        Standing s = standing(a);
        int completion = completion(a);
        JsonObject p = new JsonObject();
        p.addProperty("id", a.id);
        p.addProperty("user_id", a.id);
        p.addProperty("full_name", (a.firstName + " " + a.lastName).trim());
        p.addProperty("user_mobile", a.mobile);
        p.addProperty("email", a.email);
        p.addProperty("gender", a.gender);
        p.addProperty("nationality_id", a.nationalityId);
        p.addProperty("address", a.addressLine);
        p.addProperty("id_card_num", a.idCardNum);
        p.addProperty("is_available", a.available);
        p.addProperty("user_image", s.userImage);
        p.addProperty("position", s.position);
        p.addProperty("next_position", s.nextPosition);
        p.addProperty("next_position_percentage", s.nextPositionPercentage);
        p.addProperty("average_rate", s.averageRate);
        p.addProperty("total_points", s.totalPoints);
        p.addProperty("total_got_money", s.totalGotMoney);
        p.addProperty("current_month_revenue", s.currentMonthRevenue);
        p.addProperty("total_chargeable_jobs", s.totalChargeableJobs);
        p.addProperty("my_rank", s.myRank);
        p.addProperty("is_blocked", s.blocked);
        p.addProperty("warning_policy_url", s.warningPolicyUrl);
        p.addProperty("has_warnings", server.standings.hasWarnings(a) || s.blocked);
        p.addProperty("experience_certificate_url", s.experienceCertificateUrl);
        p.addProperty("experience_certificate_display_text", s.experienceCertificateDisplayText);
        StandingRoutes.Health health = server.standings.healthOf(a);
        p.addProperty("health_certificate_expiration_date", health == null ? null : health.expirationDate);
        p.addProperty("health_certificate_url", health == null ? null
                : "https://files.example.com/health-certificates/" + health.file.get("filename").getAsString());
        IdentityRoutes.Identity identity = server.identities.of(a);
        p.addProperty("id_card_url", identity.idCardFile == null ? null : "https://files.example.com/id-cards/" + identity.idCardFile);
        p.addProperty("id_card_expiry_datetime", identity.idCardExpiryDate);
        p.addProperty("bank_id", identity.bankId);
        p.addProperty("bank_name", identity.bankId == null ? null : IdentityRoutes.title(String.valueOf(identity.bankId)));
        p.addProperty("bank_iban", identity.bankIban);
        p.add("employee_reviews", server.standings.reviewsOf(a));
        p.addProperty("profile_completion_percentage", completion);
        p.addProperty("profile_completion_status", completion == 100 ? "Complete" : "Incomplete");
        return server.ok(p);
    }

    /** The personal fields still empty (the required ones and the birth date), by their labels. */
    java.util.List<String> missingPersonal(Account a) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        Object[][] fields = {{a.email, "Email"}, {a.gender, "Gender"}, {a.idCardNum, "ID card"},
                {a.addressLine, "Address"}, {a.cityId, "City"}, {a.nationalityId, "Nationality"},
                {standing(a).dateOfBirth, "Date of birth"}};
        for (Object[] field : fields) {
            if (field[0] == null) missing.add((String) field[1]);
        }
        return missing;
    }

    private static JsonObject step(String key, String text, boolean completed, String subTitle, java.util.List<String> chips) {
        JsonObject step = new JsonObject();
        step.addProperty("key", key);
        step.addProperty("text", text);
        step.addProperty("is_completed", completed);
        step.addProperty("sub_title", subTitle);
        step.add("payload", StubServer.texts("title", chips));
        return step;
    }

    private synchronized Answer completionStats(Request r) {
        Account a = r.account;
        Standing s = standing(a);
        java.util.List<String> missing = missingPersonal(a);
        JsonArray steps = new JsonArray();
        steps.add(step("PERSONAL_INFO", "Personal info", missing.isEmpty(), "Name, mobile, birth date, city", missing));
        steps.add(step("PROFILE_IMAGE", "Profile image", s.userImage != null, "A clear photo of your face",
                java.util.Collections.emptyList()));
        steps.add(step("LOCATION", "Location", server.locations.pointOf(a) != null, null, java.util.Collections.emptyList()));
        java.util.List<String> favourites = new java.util.ArrayList<>();
        for (String[] row : JobRoutes.VALUES.get("JOB_CATEGORY")) {
            if (server.standings.preferredOf(a).contains(Integer.parseInt(row[0]))) favourites.add(row[1]);
        }
        steps.add(step("FAVORITE_JOBS", "Favourite jobs", !favourites.isEmpty(), "The kinds of work you like", favourites));
        java.util.List<String> none = java.util.Collections.emptyList();
        IdentityRoutes.Identity identity = server.identities.of(a);
        steps.add(step("EDUCATION", "Education", !server.educations.studiesOf(a).isEmpty(), "Your studies", none));
        steps.add(step("EXPERIENCE", "Experience", !server.educations.experiencesOf(a).isEmpty(), "Where you have worked", none));
        steps.add(step("CERTIFICATES", "Certificates", !server.profileCertificates.of(a).isEmpty(), "Courses and licences", none));
        steps.add(step("VIDEO_INTERVIEW", "Video interview", "SUBMITTED".equals(server.interviews.interviewOf(a).status),
                "A short video about you", none));
        steps.add(step("ID_CARD", "ID card", a.idCardNum != null && identity.idCardExpiryDate != null, "Number and expiry", none));
        steps.add(step("BANKING_INFORMATION", "Bank information", identity.bankIban != null, "Where your pay goes", none));
        steps.add(step("WORKING_SCHEDULE", "Working schedule", identity.week.values().stream().anyMatch(day -> !"OFF".equals(day[0])),
                "The days and hours you can work", none));
        int done = 0;
        for (JsonElement step : steps) {
            if (step.getAsJsonObject().get("is_completed").getAsBoolean()) done++;
        }
        int percentage = done * 100 / steps.size();
        JsonObject stats = new JsonObject();
        stats.addProperty("employee_full_name", (a.firstName + " " + a.lastName).trim());
        stats.addProperty("completion_status", percentage == 100 ? "Complete" : "Incomplete");
        stats.addProperty("completion_percentage", percentage);
        stats.add("steps", steps);
        stats.addProperty("steps_completed_count", done);
        stats.addProperty("steps_count", steps.size());
        stats.addProperty("steps_non_completed_count", steps.size() - done);
        return server.ok(stats);
    }

    private static JsonObject item(String value, boolean updatable) {
        JsonObject item = new JsonObject();
        item.addProperty("updatable", updatable);
        item.addProperty("value", value == null ? "" : value);
        return item;
    }

    private static JsonObject titledItem(String[][] rows, Integer id) {
        JsonObject value = new JsonObject();
        value.addProperty("id", id == null ? "" : String.valueOf(id));
        value.addProperty("title", "");
        for (String[] row : rows) {
            if (id != null && Integer.parseInt(row[0]) == id) value.addProperty("title", row[1]);
        }
        JsonObject item = new JsonObject();
        item.addProperty("updatable", true);
        item.add("value", value);
        return item;
    }

    private synchronized Answer personalInfo(Request r) {
        Account a = r.account;
        JsonObject info = new JsonObject();
        info.add("full_name", item((a.firstName + " " + a.middleName + " " + a.lastName).replaceAll(" +", " ").trim(), false));
        info.add("mobile", item(a.mobile, false));
        info.add("date_of_birth", item(standing(a).dateOfBirth, true));
        info.add("city", titledItem(StubServer.CITIES, a.cityId));
        info.add("nationality", titledItem(StubServer.NATIONALITIES, a.nationalityId));
        info.add("gender", item(a.gender, true));
        return server.ok(info);
    }

    private synchronized Answer updateRequiredFields(Request r) {
        JsonObject data;
        try {
            data = JsonParser.parseString(r.field("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            return server.error(400, "The data field is required.");
        }
        String[] required = {"first_name", "middle_name", "last_name", "mobile", "email", "gender", "id_card_num",
                "city_id", "nationality_id", "address_line"};
        for (String name : required) {
            JsonElement value = data.get(name);
            if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
                return server.error(400, "The " + name.replace('_', ' ') + " field is required.");
            }
        }
        if (!data.get("email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return server.error(400, "The email must be a valid email address.");
        }
        int cityId = data.get("city_id").getAsInt();
        Integer areaId = data.has("area_id") && !data.get("area_id").isJsonNull() ? data.get("area_id").getAsInt() : null;
        boolean knownCity = false;
        for (String[] city : StubServer.CITIES) knownCity |= Integer.parseInt(city[0]) == cityId;
        boolean knownArea = areaId == null;
        for (String[] area : StubServer.AREAS) {
            knownArea |= areaId != null && Integer.parseInt(area[0]) == areaId && Integer.parseInt(area[2]) == cityId;
        }
        if (!knownCity || !knownArea) {
            return server.error(400, "The city or the area is not known.");
        }
        Account a = r.account;
        a.firstName = data.get("first_name").getAsString();
        a.middleName = data.get("middle_name").getAsString();
        a.lastName = data.get("last_name").getAsString();
        a.email = data.get("email").getAsString();
        a.gender = data.get("gender").getAsString();
        a.idCardNum = data.get("id_card_num").getAsString();
        a.cityId = cityId;
        a.areaId = areaId;
        a.nationalityId = data.get("nationality_id").getAsInt();
        a.addressLine = data.get("address_line").getAsString();
        JsonObject gps = data.getAsJsonObject("gps");
        if (gps != null) {
            synchronized (server.locations) {
                server.locations.points.put(a.id, new double[] {
                        gps.get("latitude").getAsDouble(), gps.get("longitude").getAsDouble()});
            }
        }
        if (r.body.get("id_card_file") instanceof JsonObject) {
            standing(a).idCardFile = r.body.getAsJsonObject("id_card_file");
        }
        return server.ok(null);
    }

    private synchronized Answer updateUserImage(Request r) {
        JsonElement file = r.body.get("profile_image");
        if (!(file instanceof JsonObject) || file.getAsJsonObject().get("size").getAsInt() == 0) {
            return server.error(400, "The profile image is required.");
        }
        Standing s = standing(r.account);
        s.userImageFile = file.getAsJsonObject();
        s.userImage = server.baseUrl() + "images/" + r.account.id + "/" + s.userImageFile.get("filename").getAsString();
        return server.ok(null);
    }
}
