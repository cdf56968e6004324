package io.jalroren.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which is not reachable here: an HTTP server on a loopback port
 * with in-memory accounts. Every answer uses the backend's envelope {ok, code, message, errors,
 * result} under the base path /v1/api/.
 */
public class StubServer {
    public static final String BASE_PATH = "/v1/api/";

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
        public Integer nationalityId;

        boolean hasFilledRequiredFields() {
            return email != null && gender != null && idCardNum != null && addressLine != null
                    && cityId != null && nationalityId != null;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    private final Map<String, Account> accountsByToken = new LinkedHashMap<>();
    private HttpServer server;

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

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's API setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
        String route = exchange.getRequestMethod() + " " + path;
        Object[] answer;
        synchronized (this) {
            Account account = accountsByToken.get(exchange.getRequestHeaders().getFirst("Authorization"));
            switch (route) {
                case "GET profile/required_fields":
                    answer = account == null ? unauthorized() : ok(requiredFields(account));
                    break;
                default:
                    answer = new Object[] {404, envelope(false, 404, "Not found: " + route, null)};
            }
        }
        byte[] body = gson.toJson(answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders((Integer) answer[0], body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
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
        info.addProperty("has_filled_required_fields", account.hasFilledRequiredFields());
        return info;
    }

    private Object[] ok(Object result) {
        return new Object[] {200, envelope(true, 200, null, result)};
    }

    private Object[] unauthorized() {
        return new Object[] {401, envelope(false, 401, "Unauthenticated.", null)};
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
