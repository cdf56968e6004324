package io.jalroren.stubserver;

import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the profile tab's overview (GET profile), built
 * from the account and the standing the server keeps for it (rank, points, rating, earnings,
 * warnings, certificate). The completion percentage counts the filled required fields.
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
        public boolean warnings;
        public String userImage;
        public String experienceCertificateUrl;
        public String experienceCertificateDisplayText;
    }

    private final StubServer server;
    private final Map<Account, Standing> standings = new LinkedHashMap<>();

    ProfileRoutes(StubServer server) {
        this.server = server;
        server.route("GET profile", true, this::profile);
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
        p.addProperty("has_warnings", s.warnings || s.blocked);
        p.addProperty("experience_certificate_url", s.experienceCertificateUrl);
        p.addProperty("experience_certificate_display_text", s.experienceCertificateDisplayText);
        p.addProperty("profile_completion_percentage", completion);
        p.addProperty("profile_completion_status", completion == 100 ? "Complete" : "Incomplete");
        return server.ok(p);
    }
}
