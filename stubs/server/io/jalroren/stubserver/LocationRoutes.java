package io.jalroren.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The employee's home location (the address picker): PUT profile/location with the form fields
 * latitude, longitude and address. The point is kept per account; a non-empty address line
 * becomes the account's address.
 */
public class LocationRoutes {
    private final StubServer server;
    /** {latitude, longitude} by account id. */
    final Map<Integer, double[]> points = new LinkedHashMap<>();

    LocationRoutes(StubServer server) {
        this.server = server;
        server.route("PUT profile/location", true, this::updateLocation);
    }

    /** The point saved for the account, or null. */
    public synchronized double[] pointOf(StubServer.Account account) {
        return points.get(account.id);
    }

    private StubServer.Answer updateLocation(StubServer.Request r) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(r.field("latitude"));
            longitude = Double.parseDouble(r.field("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return server.error(400, "The location is not valid.");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return server.error(400, "The location is not valid.");
        }
        synchronized (this) {
            points.put(r.account.id, new double[] {latitude, longitude});
        }
        String address = r.field("address");
        if (address != null && !address.isEmpty()) {
            r.account.addressLine = address;
        }
        return server.ok(null);
    }
}
