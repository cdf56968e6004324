package io.jalroren.stubserver;

import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): what the web view reports about a shown
 * experience certificate (GET experience-certificate/{type}, type "share" or "download").
 */
public class CertificateRoutes {
    private final StubServer server;
    private final Map<Account, List<String>> events = new LinkedHashMap<>();

    CertificateRoutes(StubServer server) {
        this.server = server;
        server.route("GET experience-certificate/{type}", true, this::log);
    }

    private synchronized Answer log(Request r) {
        String type = r.path.substring("experience-certificate/".length());
        if (!type.equals("share") && !type.equals("download")) {
            return server.error(400, "The type must be share or download.");
        }
        events.computeIfAbsent(r.account, a -> new ArrayList<>()).add(type);
        return server.ok(null);
    }

    /** The certificate events the account reported, in order. */
    public synchronized List<String> eventsOf(Account account) {
        return new ArrayList<>(events.getOrDefault(account, new ArrayList<>()));
    }
}
