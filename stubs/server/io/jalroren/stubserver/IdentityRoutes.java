package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): each account's ID card (GET and PUT
 * profile/id_card), bank account (GET and PUT profile/banking), both at once with the card's image
 * (multipart PUT profile/bank-identity), the banks to choose from (GET banks), and the weekly work
 * time (GET profile/working_schedule, PUT profile/working_schedule/{day}).
 */
public class IdentityRoutes {
    static final String[][] BANKS = {{"1", "Al Rajhi Bank"}, {"2", "Saudi National Bank"}, {"3", "Riyad Bank"}};
    static final String[] DAYS = {"sat", "sun", "mon", "tus", "wed", "thu", "fri"};

    /** What the server keeps of an account's identity and bank. */
    public static class Identity {
        public String idCardExpiryDate;
        public String idCardFile;
        public int idCardFileBytes;
        public Integer bankId;
        public String bankIban;
        public String bankingShortName;
        /** Day key to {status, from, to}. */
        public final Map<String, String[]> week = new LinkedHashMap<>();
    }

    private final StubServer server;
    private final Map<Account, Identity> identities = new LinkedHashMap<>();

    IdentityRoutes(StubServer server) {
        this.server = server;
        server.route("GET profile/id_card", true, r -> server.ok(idCard(r.account)));
        server.route("PUT profile/id_card", true, this::updateIdCard);
        server.route("GET banks", true, r -> server.ok(JobRoutes.page(banks(), 1, 100)));
        server.route("GET profile/banking", true, r -> server.ok(banking(of(r.account))));
        server.route("PUT profile/banking", true, this::updateBanking);
        server.route("PUT profile/bank-identity", true, this::updateBankIdentity);
        server.route("GET profile/working_schedule", true, r -> server.ok(week(of(r.account))));
        server.route("PUT profile/working_schedule/{day}", true, this::updateDay);
    }

    public synchronized Identity of(Account account) {
        return identities.computeIfAbsent(account, a -> {
            Identity i = new Identity();
            for (String day : DAYS) {
                i.week.put(day, new String[] {"FULL", "00:00:00", "23:59:59"});
            }
            return i;
        });
    }

    private JsonObject idCard(Account a) {
        Identity i = of(a);
        JsonObject o = new JsonObject();
        o.addProperty("id_card_num", a.idCardNum);
        o.addProperty("id_card_expiry_date", i.idCardExpiryDate == null ? null : i.idCardExpiryDate + "T00:00:00+0000");
        o.addProperty("id_card_file", i.idCardFile == null ? null : "https://files.example.com/id-cards/" + i.idCardFile);
        return o;
    }

    /** The card's number and expiry, as both forms send them; null when they are fine. */
    private Answer checkCard(String number, String expiry) {
        if (number == null || !number.matches("[12][0-9]{9}")) {
            return server.error(400, "The ID card number must have 10 digits and start with 1 or 2.");
        }
        if (expiry == null || !expiry.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            return server.error(400, "The expiry date is required.");
        }
        return null;
    }

    private Answer checkBank(String bankId, String iban) {
        if (title(bankId) == null) {
            return server.error(400, "The bank is not known.");
        }
        if (iban == null || !iban.matches("SA[0-9]{22}")) {
            return server.error(400, "The IBAN must be SA followed by 22 digits.");
        }
        return null;
    }

    private synchronized Answer updateIdCard(Request r) {
        Answer wrong = checkCard(r.field("id_card_num"), r.field("id_card_expiry_date"));
        if (wrong != null) {
            return wrong;
        }
        r.account.idCardNum = r.field("id_card_num");
        of(r.account).idCardExpiryDate = r.field("id_card_expiry_date");
        return server.ok(null);
    }

    private synchronized Answer updateBanking(Request r) {
        Answer wrong = checkBank(r.field("bank_id"), r.field("bank_iban"));
        if (wrong != null) {
            return wrong;
        }
        Identity i = of(r.account);
        i.bankId = Integer.valueOf(r.field("bank_id"));
        i.bankIban = r.field("bank_iban");
        i.bankingShortName = r.field("banking_short_name");
        return server.ok(null);
    }

    private synchronized Answer updateBankIdentity(Request r) {
        Answer wrong = checkCard(r.field("id_card_num"), r.field("id_card_expiry_datetime"));
        if (wrong == null) {
            wrong = checkBank(r.field("bank_id"), r.field("bank_iban"));
        }
        if (wrong != null) {
            return wrong;
        }
        Identity i = of(r.account);
        r.account.idCardNum = r.field("id_card_num");
        i.idCardExpiryDate = r.field("id_card_expiry_datetime");
        i.bankId = Integer.valueOf(r.field("bank_id"));
        i.bankIban = r.field("bank_iban");
        if (r.body.has("id_card_file")) {
            JsonObject file = r.body.getAsJsonObject("id_card_file");
            i.idCardFile = file.get("filename").getAsString();
            i.idCardFileBytes = file.get("size").getAsInt();
        }
        return server.ok(null);
    }

    private synchronized Answer updateDay(Request r) {
        String day = r.path.substring(r.path.lastIndexOf('/') + 1);
        Identity i = of(r.account);
        if (!i.week.containsKey(day)) {
            return server.error(404, "No such day: " + day);
        }
        JsonObject s = r.body.has("schedule") && r.body.get("schedule").isJsonObject() ? r.body.getAsJsonObject("schedule") : null;
        String status = s == null || !s.has("status") || s.get("status").isJsonNull() ? null : s.get("status").getAsString();
        String from = s == null || !s.has("from") || s.get("from").isJsonNull() ? "" : s.get("from").getAsString();
        String to = s == null || !s.has("to") || s.get("to").isJsonNull() ? "" : s.get("to").getAsString();
        if (!"FULL".equals(status) && !"OFF".equals(status) && !"PARTIAL".equals(status)) {
            return server.error(400, "The status must be FULL, OFF or PARTIAL.");
        }
        if (status.equals("PARTIAL") && (from.isEmpty() || to.isEmpty() || from.compareTo(to) >= 0)) {
            return server.error(400, "A partial day needs a start before its end.");
        }
        i.week.put(day, new String[] {status, from, to});
        return server.ok(null);
    }

    private static JsonObject week(Identity i) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String[]> day : i.week.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("status", day.getValue()[0]);
            d.addProperty("from", day.getValue()[1]);
            d.addProperty("to", day.getValue()[2]);
            o.add(day.getKey(), d);
        }
        return o;
    }

    static String title(String bankId) {
        for (String[] row : BANKS) {
            if (row[0].equals(bankId)) {
                return row[1];
            }
        }
        return null;
    }

    private static JsonArray banks() {
        JsonArray list = new JsonArray();
        for (String[] row : BANKS) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(row[0]));
            o.addProperty("title", row[1]);
            o.addProperty("enabled", true);
            list.add(o);
        }
        return list;
    }

    private static JsonObject banking(Identity i) {
        // an account without a bank yet has its fields empty
        JsonObject o = new JsonObject();
        JsonObject bank = new JsonObject();
        bank.addProperty("id", i.bankId == null ? "" : String.valueOf(i.bankId));
        bank.addProperty("title", i.bankId == null ? "" : title(String.valueOf(i.bankId)));
        o.add("bank", bank);
        o.addProperty("bank_iban", i.bankIban == null ? "" : i.bankIban);
        o.addProperty("banking_short_name", i.bankingShortName == null ? "" : i.bankingShortName);
        return o;
    }
}
