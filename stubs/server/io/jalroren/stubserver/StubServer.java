package io.jalroren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's backend, which is not reachable here: an HTTP server on a loopback port
 * with in-memory state (accounts, tokens, issued codes, settings). Every answer uses the backend's
 * envelope {ok, code, message, errors, result} under the base path /v1/api/. A call that needs a
 * session and has no valid token is answered 401.
 */
public class StubServer {
    public static final String BASE_PATH = "/v1/api/";
    public static final String LOGGED_OUT = "UserLoggedOutToken";

    /** One employee account. */
    public static class Account {
        public int id;
        public String mobile;
        public String password;
        public String firstName = "";
        public String middleName = "";
        public String lastName = "";
        public String email;
        public String gender;
        public String idCardNum;
        public String addressLine;
        public Integer cityId;
        public Integer areaId;
        public Integer nationalityId;
        public String language = "ar";
        public boolean available = true;
        public String availableAfterDate;
        public boolean pushEnabled = true;
        public boolean deleted;
        /** Signed up on the web: the login hands out a web-profile token for the profile page. */
        public boolean webProfile;

        boolean hasFilledRequiredFields() {
            return email != null && gender != null && idCardNum != null && addressLine != null
                    && cityId != null && nationalityId != null;
        }
    }

    /** One request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Account account;

        Request(String method, String path, Map<String, String> query, JsonObject body, Account account) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.account = account;
        }

        /** A repeated field (form `name[]` or `name`, or a JSON array). */
        public java.util.List<String> list(String name) {
            java.util.List<String> values = new java.util.ArrayList<>();
            for (String key : new String[] {name, name + "[]"}) {
                JsonElement value = body.get(key);
                if (value == null || value.isJsonNull()) {
                    continue;
                }
                if (value.isJsonArray()) {
                    value.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
                } else {
                    values.add(value.getAsString());
                }
            }
            return values;
        }

        public String field(String name) {
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A handler's answer: the HTTP status and the envelope. */
    public static class Answer {
        final int status;
        final Map<String, Object> envelope;

        Answer(int status, Map<String, Object> envelope) {
            this.status = status;
            this.envelope = envelope;
        }
    }

    static final int MIN_PASSWORD = 8;
    /** Reference data: {id, title} rows; areas carry their city's id. */
    static final String[][] NATIONALITIES = {{"1", "Saudi"}, {"2", "Egyptian"}, {"3", "Jordanian"}};
    static final String[][] CITIES = {{"1", "Riyadh"}, {"2", "Jeddah"}};
    static final String[][] AREAS = {{"1", "Al Olaya", "1"}, {"2", "Al Malaz", "1"}, {"3", "Al Rawdah", "2"}};

    private final Gson gson = new Gson();
    private final Random random = new Random();
    final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    final Map<String, Account> accountsByToken = new LinkedHashMap<>();
    /** Codes issued by mobile number: registration OTP, password reset, account deletion. */
    final Map<String, String> issuedCodes = new LinkedHashMap<>();
    private final Map<String, Function<Request, Answer>> publicRoutes = new LinkedHashMap<>();
    private final Map<String, Function<Request, Answer>> sessionRoutes = new LinkedHashMap<>();
    
    private HttpServer server;

    public StubServer() {
        publicRoutes.put("POST employee/login", this::login);
        publicRoutes.put("POST employee/request-otp", this::requestOtp);
        publicRoutes.put("POST employee/confirm-otp", this::confirmOtp);
        publicRoutes.put("POST employee/send_code", this::sendResetCode);
        publicRoutes.put("POST employee/check_code", r -> codeMatches(r.field("mobile_number"), r.field("opt_code"))
                ? ok(null) : error(400, "The code is wrong."));
        publicRoutes.put("POST employee/reset_password", this::resetPassword);
        publicRoutes.put("GET policies/password", r -> {
            JsonObject policy = new JsonObject();
            policy.addProperty("policy", "The password must have at least " + MIN_PASSWORD + " characters.");
            return ok(policy);
        });
        publicRoutes.put("GET nationalities", r -> ok(titles(NATIONALITIES, 0)));
        publicRoutes.put("GET cities", r -> ok(titles(CITIES, 0)));
        publicRoutes.put("GET areas", r -> ok(titles(AREAS, Integer.parseInt(r.query.getOrDefault("city_id", "0")))));
        sessionRoutes.put("PUT employee/fields", this::updateFields);
        publicRoutes.put("GET page/privacy-policy", r -> ok(page(1, "privacy-policy", "Privacy policy")));
        publicRoutes.put("GET page/terms-and-conditions", r -> ok(page(2, "terms-and-conditions", "Terms and conditions")));
        publicRoutes.put("GET page/about us", r -> ok(page(3, "about us", "About us")));
        sessionRoutes.put("POST employee/logout", this::logout);
        sessionRoutes.put("GET profile/required_fields", r -> ok(requiredFields(r.account)));
        sessionRoutes.put("GET settings", r -> ok(settings(r.account)));
        sessionRoutes.put("PUT settings/language", this::changeLanguage);
        sessionRoutes.put("PUT settings/availability", this::changeAvailability);
        sessionRoutes.put("PUT settings/notification", r -> {
            r.account.pushEnabled = Boolean.parseBoolean(r.field("enable"));
            return ok(null);
        });
        sessionRoutes.put("GET technical_support/user_profile", r -> ok(userProfile(r.account)));
        sessionRoutes.put("POST request_delete_account", r -> {
            issueCode(r.account.mobile);
            return ok(null);
        });
        sessionRoutes.put("DELETE delete_account", this::deleteAccount);
        jobs = new JobRoutes(this);
        home = new HomeRoutes(this);
        locations = new LocationRoutes(this);
        certificates = new CertificateRoutes(this);
        profiles = new ProfileRoutes(this);
        educations = new EducationRoutes(this);
        profileCertificates = new ProfileCertificateRoutes(this);
        giftCards = new GiftCardRoutes(this);
        interviews = new InterviewRoutes(this);
        identities = new IdentityRoutes(this);
        standings = new StandingRoutes(this);
    }

    /** Ranking, paid tasks, points log, warnings, favourite job categories, health certificate. */
    public final StandingRoutes standings;

    /** Each account's video interview and the uploads it needs. */
    public final InterviewRoutes interviews;

    /** Each account's ID card, bank account and work time. */
    public final IdentityRoutes identities;

    /** Each account's uploaded certificates. */
    public final ProfileCertificateRoutes profileCertificates;

    /** Each account's studies and work experiences. */
    public final EducationRoutes educations;

    /** The profile tab's overview and the standing behind it. */
    public final ProfileRoutes profiles;

    /** The gift-card shop: categories, cards, payments and bought cards. */
    public final GiftCardRoutes giftCards;

    /** What the web view reports about experience certificates. */
    public final CertificateRoutes certificates;

    /** What the home screen asks on resume: absences without a reason, questionnaires. */
    public final HomeRoutes home;

    /** The home locations saved by the address picker. */
    public final LocationRoutes locations;

    /** The jobs offered to and done by the accounts. */
    public final JobRoutes jobs;

    /** Adds a route; a session route answers 401 without a valid token. */
    public void route(String key, boolean session, Function<Request, Answer> handler) {
        (session ? sessionRoutes : publicRoutes).put(key, handler);
    }

    public synchronized Account addAccount(String mobile, String password) {
        Account account = new Account();
        account.id = accountsByMobile.size() + 1;
        account.mobile = mobile;
        account.password = password;
        accountsByMobile.put(mobile, account);
        return account;
    }

    /** Issues a new session token for the account, as a login does. */
    public synchronized String issueToken(Account account) {
        String token = "Bearer " + UUID.randomUUID();
        accountsByToken.put(token, account);
        return token;
    }

    /** The account with this mobile number, or null. */
    public synchronized Account accountOf(String mobile) {
        return accountsByMobile.get(mobile);
    }

    /** Whether the token still opens a session (logout and account deletion end it). */
    public synchronized boolean isValidToken(String token) {
        return accountsByToken.containsKey(token);
    }

    /** The last code issued for the mobile number (what an SMS would carry). */
    public synchronized String codeSentTo(String mobile) {
        return issuedCodes.get(mobile);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE_PATH, this::handle);
        server.createContext("/web_profile/applicant/profile", this::profilePage);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's API setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    /** The web site's base URL (the applicant's profile page is under it). */
    public String webUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The applicant's profile page: its script sends the required fields to PUT employee/fields
     * with the token the app put into localStorage, then goes on to /login.
     */
    private void profilePage(HttpExchange exchange) throws IOException {
        byte[] body = PROFILE_PAGE.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final String PROFILE_PAGE = "<!doctype html><html><body><form id=\"profile\">"
            + "<input name=\"email\"><input name=\"id_card_num\"><input name=\"nationality_id\"><input name=\"gender\">"
            + "<input name=\"date_of_birth\"><input name=\"area_id\"><input name=\"address_line\"><button>Save</button></form>"
            + "<p id=\"error\"></p><script>document.getElementById('profile').onsubmit = function (e) {"
            + " e.preventDefault(); fetch('" + BASE_PATH + "employee/fields', {method: 'PUT', headers: {'Authorization':"
            + " localStorage.getItem('token'), 'Content-Type': 'application/x-www-form-urlencoded'},"
            + " body: new URLSearchParams(new FormData(this))}).then(function (r) { return r.json(); }).then(function (j) {"
            + " if (j.ok) location.href = '/login'; else document.getElementById('error').textContent = j.message; }); };"
            + "</script></body></html>";

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String method = exchange.getRequestMethod();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Answer answer;
        synchronized (this) {
            Account account = accountsByToken.get(exchange.getRequestHeaders().getFirst("Authorization"));
            Request request = new Request(method, path, parseQuery(exchange.getRequestURI().getRawQuery()),
                    parseBody(raw, contentType), account);
            answer = route(request);
        }
        byte[] body = gson.toJson(answer.envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Answer route(Request request) {
        String route = request.method + " " + request.path;
        Function<Request, Answer> handler = publicRoutes.get(route);
        if (handler != null) {
            return handler.apply(request);
        }
        for (Map.Entry<String, Function<Request, Answer>> entry : sessionRoutes.entrySet()) {
            if (matches(entry.getKey(), route)) {
                return request.account == null ? unauthorized() : entry.getValue().apply(request);
            }
        }
        return error(404, "Not found: " + route);
    }

    /** Route keys may hold {name} segments. */
    static boolean matches(String key, String route) {
        String[] a = key.split("/");
        String[] b = route.split("/");
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (!a[i].startsWith("{") && !a[i].equals(b[i])) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return query;
    }

    private static JsonObject parseBody(byte[] raw, String contentType) {
        String text = new String(raw, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            JsonObject body = new JsonObject();
            for (String pair : text.isEmpty() ? new String[0] : text.split("&")) {
                String[] kv = pair.split("=", 2);
                String key = decode(kv[0]);
                String value = kv.length > 1 ? decode(kv[1]) : "";
                JsonElement old = body.get(key);
                if (old == null) {
                    body.addProperty(key, value);
                } else {
                    com.google.gson.JsonArray all = old.isJsonArray() ? old.getAsJsonArray() : new com.google.gson.JsonArray();
                    if (!old.isJsonArray()) {
                        all.add(old);
                    }
                    all.add(value);
                    body.add(key, all);
                }
            }
            return body;
        }
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return Multipart.parse(raw, contentType);
        }
        if (contentType != null && contentType.startsWith("application/json") && !text.isEmpty()) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String issueCode(String mobile) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        issuedCodes.put(mobile, code);
        return code;
    }

    // ---- handlers ----

    private Answer login(Request r) {
        Account account = accountsByMobile.get(r.field("mobile"));
        if (account == null || account.deleted || account.password == null
                || !account.password.equals(r.field("password"))) {
            return error(400, "The mobile number or the password is wrong.");
        }
        if (r.field("lang") != null) {
            account.language = r.field("lang");
        }
        JsonObject result = new JsonObject();
        result.add("user", user(account));
        result.addProperty("token", issueToken(account));
        result.addProperty("is_web_profile_token", account.webProfile);
        return ok(result);
    }

    private Answer logout(Request r) {
        accountsByToken.values().remove(r.account);
        return ok(null);
    }

    private Answer changeLanguage(Request r) {
        String language = r.field("lang");
        if (!"ar".equals(language) && !"en".equals(language)) {
            return error(400, "The language must be ar or en.");
        }
        r.account.language = language;
        return ok(issueToken(r.account));
    }

    private Answer changeAvailability(Request r) {
        boolean now = "1".equals(r.field("status"));
        if (!now && r.field("date") == null) {
            return error(400, "The date is required.");
        }
        r.account.available = now;
        r.account.availableAfterDate = now ? null : r.field("date");
        return ok(null);
    }

    private Answer deleteAccount(Request r) {
        String code = issuedCodes.get(r.account.mobile);
        if (code == null || !code.equals(r.field("otp"))) {
            return error(400, "The code is wrong.");
        }
        issuedCodes.remove(r.account.mobile);
        r.account.deleted = true;
        accountsByToken.values().remove(r.account);
        return ok(null);
    }

    private Answer requestOtp(Request r) {
        String mobile = r.field("mobile");
        if (mobile == null || !mobile.matches("^9665[0-9]{8}$")) {
            return error(400, "The mobile number is not valid.");
        }
        Account account = accountsByMobile.get(mobile);
        if (account != null && account.password != null && !account.deleted) {
            return error(400, "This mobile number is already registered.");
        }
        if (account == null || account.deleted) {
            account = addAccount(mobile, null);
        }
        account.firstName = r.field("first_name");
        account.middleName = r.field("middle_name");
        account.lastName = r.field("last_name");
        issueCode(mobile);
        return ok(null);
    }

    private Answer confirmOtp(Request r) {
        Account account = accountsByMobile.get(r.field("mobile"));
        if (account == null || !codeMatches(account.mobile, r.field("otp"))) {
            return error(400, "The code is wrong.");
        }
        JsonObject result = new JsonObject();
        result.add("user", user(account));
        result.addProperty("token", issueToken(account));
        result.addProperty("is_web_profile_token", false);
        return ok(result);
    }

    private Answer updateFields(Request r) {
        Account account = r.account;
        if (r.field("password") != null) {
            // the last registration step: the code sent by SMS sets the first password
            if (!codeMatches(account.mobile, r.field("otp"))) {
                return error(400, "The code is wrong.");
            }
            if (r.field("password").length() < MIN_PASSWORD) {
                return error(400, "The password must have at least " + MIN_PASSWORD + " characters.");
            }
            account.password = r.field("password");
            issuedCodes.remove(account.mobile);
        } else {
            String[] required = {"email", "id_card_num", "nationality_id", "gender", "date_of_birth", "area_id", "address_line"};
            for (String name : required) {
                if (r.field(name) == null || r.field(name).isEmpty()) {
                    return error(400, "The " + name.replace('_', ' ') + " field is required.");
                }
            }
            account.email = r.field("email");
            account.idCardNum = r.field("id_card_num");
            account.nationalityId = Integer.valueOf(r.field("nationality_id"));
            account.gender = r.field("gender");
            account.addressLine = r.field("address_line");
            for (String[] area : AREAS) {
                if (area[0].equals(r.field("area_id"))) {
                    account.cityId = Integer.valueOf(area[2]);
                    account.areaId = Integer.valueOf(area[0]);
                }
            }
            if (account.cityId == null) {
                return error(400, "The area is not known.");
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", account.id);
        result.addProperty("full_name", (account.firstName + " " + account.lastName).trim());
        result.addProperty("email", account.email);
        result.addProperty("mobile", account.mobile);
        result.addProperty("intercom_id", "employee-" + account.id);
        result.addProperty("token", issueToken(account));
        return ok(result);
    }

    private Answer sendResetCode(Request r) {
        Account account = accountsByMobile.get(r.field("mobile_number"));
        if (account == null || account.password == null || account.deleted) {
            return error(400, "No account has this mobile number.");
        }
        issueCode(account.mobile);
        return ok(null);
    }

    private Answer resetPassword(Request r) {
        String mobile = r.field("mobile_number");
        if (!codeMatches(mobile, r.field("otp"))) {
            return error(400, "The code is wrong.");
        }
        String password = r.field("new_password");
        if (password == null || password.length() < MIN_PASSWORD) {
            return error(400, "The password must have at least " + MIN_PASSWORD + " characters.");
        }
        Account account = accountsByMobile.get(mobile);
        account.password = password;
        issuedCodes.remove(mobile);
        // the old sessions end with the old password
        accountsByToken.values().remove(account);
        return ok(null);
    }

    private boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(issuedCodes.get(mobile));
    }

    /** A list of objects, each holding one of the texts under [key]. */
    static com.google.gson.JsonArray texts(String key, Iterable<String> texts) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String text : texts) {
            JsonObject item = new JsonObject();
            item.addProperty(key, text);
            list.add(item);
        }
        return list;
    }

    private static com.google.gson.JsonArray titles(String[][] rows, int cityId) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String[] row : rows) {
            if (cityId == 0 || (row.length > 2 && Integer.parseInt(row[2]) == cityId)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(row[0]));
                item.addProperty("title", row[1]);
                list.add(item);
            }
        }
        return list;
    }

    /** The {id, title} row with this id, or null. */
    private static JsonObject titled(String[][] rows, Integer id) {
        for (String[] row : rows) {
            if (id != null && Integer.parseInt(row[0]) == id) {
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.addProperty("title", row[1]);
                return item;
            }
        }
        return null;
    }

    private static JsonObject page(int id, String slug, String title) {
        JsonObject page = new JsonObject();
        page.addProperty("id", id);
        page.addProperty("slug", slug);
        page.addProperty("title", title);
        page.addProperty("details", "<p>" + title + " of the employee app.</p>");
        return page;
    }

    // ---- views of the state ----

    JsonObject user(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("id", account.id);
        user.addProperty("full_name", (account.firstName + " " + account.lastName).trim());
        user.addProperty("nickname", account.firstName);
        user.addProperty("mobile", account.mobile);
        user.addProperty("email", account.email);
        user.addProperty("intercom_id", "employee-" + account.id);
        user.addProperty("has_filled_required_fields", account.hasFilledRequiredFields());
        return user;
    }

    private JsonObject requiredFields(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("id", account.id);
        info.addProperty("user_id", account.id);
        info.addProperty("first_name", account.firstName);
        info.addProperty("middle_name", account.middleName);
        info.addProperty("last_name", account.lastName);
        info.addProperty("full_name", (account.firstName + " " + account.lastName).trim());
        info.addProperty("mobile", account.mobile);
        info.addProperty("email", account.email);
        info.addProperty("gender", account.gender);
        info.addProperty("id_card_num", account.idCardNum);
        info.addProperty("address_line", account.addressLine);
        info.add("nationality", titled(NATIONALITIES, account.nationalityId));
        info.add("city", titled(CITIES, account.cityId));
        info.add("area", titled(AREAS, account.areaId));
        double[] point = locations.pointOf(account);
        info.addProperty("latitude", point == null ? null : String.valueOf(point[0]));
        info.addProperty("longitude", point == null ? null : String.valueOf(point[1]));
        info.addProperty("has_filled_required_fields", account.hasFilledRequiredFields());
        return info;
    }

    private JsonObject settings(Account account) {
        JsonObject settings = new JsonObject();
        settings.addProperty("id", account.id);
        settings.addProperty("is_available", account.available);
        settings.addProperty("available_after_date", account.availableAfterDate);
        settings.addProperty("is_push_notification_enabled", account.pushEnabled);
        return settings;
    }

    private JsonObject userProfile(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("intercom_id", "employee-" + account.id);
        profile.addProperty("nickname", account.firstName);
        profile.addProperty("mobile", account.mobile);
        profile.addProperty("email", account.email);
        return profile;
    }

    // ---- envelopes ----

    Answer ok(Object result) {
        return new Answer(200, envelope(true, 200, null, result));
    }

    public Answer error(int status, String message) {
        return new Answer(status, envelope(false, status, message, null));
    }

    private Answer unauthorized() {
        return error(401, "Unauthenticated.");
    }

    private Map<String, Object> envelope(boolean ok, int code, String message, Object result) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("ok", ok);
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("result", result);
        return envelope;
    }
}
