package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.JobRoutes.Assignment;
import io.jalroren.stubserver.JobRoutes.Job;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see StubServer): what the profile area lists about an employee's
 * standing. The monthly ranking (GET profile/ranking) and the paid tasks of a month (GET
 * profile/financial) are worked out from the completed jobs in JobRoutes; the points log (GET
 * profile/points_log) and the warnings (GET warnings) are the entries the server recorded; the
 * favourite job categories (GET favorite_jobs, GET/PUT profile/preferred), the health
 * certificate (multipart PUT profile/health) and the reviews businesses wrote (addReview, shown in
 * GET profile) are kept per account.
 */
public class StandingRoutes {
    static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    /** One recorded entry of the points log or the warnings. */
    public static class Entry {
        public int id;
        public String text;
        public LocalDateTime created = LocalDateTime.now();
        public String status = "ACTIVE";
    }

    /** A health certificate as received. */
    public static class Health {
        public String expirationDate;
        public JsonObject file;
    }

    private final StubServer server;
    private final Map<Integer, List<Entry>> points = new LinkedHashMap<>();
    private final Map<Integer, List<Entry>> warnings = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> preferred = new LinkedHashMap<>();
    private final Map<Integer, Health> health = new LinkedHashMap<>();
    /** The reviews businesses wrote of each account's work (keys as the app reads them). */
    private final Map<Integer, JsonArray> reviews = new LinkedHashMap<>();
    /** The months ("yyyy-MM") whose pay went out, by account. */
    private final Map<Integer, Set<String>> paidMonths = new LinkedHashMap<>();
    private int nextId = 1;

    StandingRoutes(StubServer server) {
        this.server = server;
        server.route("GET profile/ranking", true, this::ranking);
        server.route("GET profile/financial", true, this::financial);
        server.route("GET profile/points_log", true, r -> server.ok(entries(points, r.account, "reason", "creation", JobRoutes.FORMAT)));
        server.route("GET warnings", true, r -> server.ok(entries(warnings, r.account, "other_reason", "warning_datetime", DateTimeFormatter.ISO_LOCAL_DATE_TIME)));
        server.route("GET favorite_jobs", true, r -> server.ok(JobRoutes.page(categories(r.account, true),
                JobRoutes.intOf(r.query.get("page"), 1), JobRoutes.intOf(r.query.get("per_page"), 20))));
        server.route("GET profile/preferred", true,
                r -> server.ok(categories(r.account, "true".equals(r.query.get("only_selected")))));
        server.route("PUT profile/preferred", true, this::updatePreferred);
        server.route("PUT profile/health", true, this::updateHealth);
    }

    /** Records a points-log entry for the account. */
    public synchronized Entry addPoints(Account account, String reason) {
        return add(points, account, reason);
    }

    /** Records a warning for the account. */
    public synchronized Entry addWarning(Account account, String reason) {
        return add(warnings, account, reason);
    }

    /** Whether a warning is recorded for the account. */
    public synchronized boolean hasWarnings(Account account) {
        return warnings.containsKey(account.id);
    }

    /** Marks the month's pay of the account as paid. */
    public synchronized void markPaid(Account account, YearMonth month) {
        paidMonths.computeIfAbsent(account.id, k -> new LinkedHashSet<>()).add(month.toString());
    }

    /** The favourite job category ids of the account. */
    public synchronized Set<Integer> preferredOf(Account account) {
        return new LinkedHashSet<>(preferred.getOrDefault(account.id, new LinkedHashSet<>()));
    }

    /** Records the review a job's business wrote of the account's work there (the app writes none). */
    public synchronized void addReview(Account account, Job job, double rate, String feedback, boolean wantToRepeat) {
        JsonObject review = new JsonObject();
        review.addProperty("id", nextId++);
        review.addProperty("about_employee_feedback", feedback);
        review.addProperty("business_id", job.businessId);
        review.addProperty("business_title", job.businessName);
        review.addProperty("created_at", LocalDateTime.now().format(JobRoutes.FORMAT));
        review.addProperty("employee_full_name", (account.firstName + " " + account.lastName).trim());
        review.addProperty("employee_id", account.id);
        review.addProperty("employee_image", server.profiles.standing(account).userImage);
        review.addProperty("job_id", job.id);
        review.addProperty("job_title", job.title);
        review.addProperty("rate", rate);
        review.addProperty("want_to_repeat", wantToRepeat);
        reviews.computeIfAbsent(account.id, k -> new JsonArray()).add(review);
    }

    /** The reviews recorded for the account. */
    public synchronized JsonArray reviewsOf(Account account) {
        return reviews.getOrDefault(account.id, new JsonArray()).deepCopy();
    }

    /** The health certificate the account sent, or null. */
    public synchronized Health healthOf(Account account) {
        return health.get(account.id);
    }

    private Entry add(Map<Integer, List<Entry>> all, Account account, String text) {
        Entry e = new Entry();
        e.id = nextId++;
        e.text = text;
        all.computeIfAbsent(account.id, k -> new ArrayList<>()).add(e);
        return e;
    }

    private synchronized JsonArray entries(Map<Integer, List<Entry>> all, Account account, String textName, String dateName,
            DateTimeFormatter format) {
        JsonArray list = new JsonArray();
        for (Entry e : all.getOrDefault(account.id, new ArrayList<>())) {
            JsonObject o = new JsonObject();
            o.addProperty("id", e.id);
            o.addProperty(textName, e.text);
            o.addProperty(dateName, e.created.withNano(0).format(format));
            o.addProperty("status", e.status);
            list.add(o);
        }
        return list;
    }

    /** The month asked for (month 1-12 and year), or 400. */
    private static YearMonth month(Request r) {
        return YearMonth.of(Integer.parseInt(r.query.get("year")), Integer.parseInt(r.query.get("month")));
    }

    /** The completed jobs of each account in the month, by account id. */
    private Map<Integer, List<Job>> completedIn(YearMonth month) {
        Map<Integer, List<Job>> done = new LinkedHashMap<>();
        synchronized (server.jobs) {
            for (Job job : server.jobs.jobs.values()) {
                if (!YearMonth.from(job.start).equals(month)) continue;
                for (Map.Entry<Integer, Assignment> a : job.assignments.entrySet()) {
                    if ("COMPLETED".equals(a.getValue().status)) {
                        done.computeIfAbsent(a.getKey(), k -> new ArrayList<>()).add(job);
                    }
                }
            }
        }
        return done;
    }

    private synchronized Answer ranking(Request r) {
        YearMonth month;
        try {
            month = month(r);
        } catch (RuntimeException e) {
            return server.error(400, "The month is not valid.");
        }
        List<Map.Entry<Integer, List<Job>>> rows = new ArrayList<>(completedIn(month).entrySet());
        rows.sort((a, b) -> Double.compare(hours(b.getValue()), hours(a.getValue())));
        JsonArray orders = new JsonArray();
        String mine = null;
        for (int i = 0; i < rows.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("employee_id", rows.get(i).getKey());
            o.addProperty("total_hours", hours(rows.get(i).getValue()));
            double money = 0;
            for (Job job : rows.get(i).getValue()) money += job.totalCost();
            o.addProperty("total_deserved", money);
            o.addProperty("order", String.valueOf(i + 1));
            orders.add(o);
            if (rows.get(i).getKey() == r.account.id) mine = String.valueOf(i + 1);
        }
        JsonObject result = new JsonObject();
        result.add("orders", orders);
        result.addProperty("my_order", mine);
        YearMonth now = YearMonth.now();
        result.addProperty("days_remains", month.equals(now) ? now.lengthOfMonth() - LocalDate.now().getDayOfMonth() : 0);
        result.addProperty("date_label", month.format(LABEL));
        return server.ok(result);
    }

    private static double hours(List<Job> jobs) {
        double minutes = 0;
        for (Job job : jobs) minutes += job.durationMinutes;
        return minutes / 60.0;
    }

    private synchronized Answer financial(Request r) {
        YearMonth month;
        try {
            month = month(r);
        } catch (RuntimeException e) {
            return server.error(400, "The month is not valid.");
        }
        List<Job> done = completedIn(month).getOrDefault(r.account.id, new ArrayList<>());
        JsonArray jobs = new JsonArray();
        double total = 0;
        for (Job job : done) {
            jobs.add(server.jobs.item(job, job.assignments.get(r.account.id)));
            total += job.totalCost();
        }
        JsonObject result = new JsonObject();
        result.addProperty("job_count", done.size());
        result.addProperty("is_paid", paidMonths.getOrDefault(r.account.id, new LinkedHashSet<>()).contains(month.toString()));
        result.addProperty("date_label", month.format(LABEL));
        result.add("jobs", jobs);
        result.addProperty("total_amount", total);
        result.addProperty("monthly_income", total);
        return server.ok(result);
    }

    /** The job categories, each marked selected or not (only the selected ones if asked). */
    private synchronized JsonArray categories(Account account, boolean onlySelected) {
        Set<Integer> mine = preferred.getOrDefault(account.id, new LinkedHashSet<>());
        Map<Integer, Integer> lastMonth = new LinkedHashMap<>();
        synchronized (server.jobs) {
            for (Job job : server.jobs.jobs.values()) {
                if (YearMonth.from(job.start).equals(YearMonth.now().minusMonths(1))) lastMonth.merge(job.categoryId, 1, Integer::sum);
            }
        }
        JsonArray list = new JsonArray();
        for (String[] row : JobRoutes.VALUES.get("JOB_CATEGORY")) {
            int id = Integer.parseInt(row[0]);
            if (onlySelected && !mine.contains(id)) continue;
            JsonObject category = new JsonObject();
            category.addProperty("id", row[0]);
            category.addProperty("title", row[1]);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", row[1]);
            o.addProperty("label", row[1]);
            o.add("job_category", category);
            o.add("extra_values", new JsonObject());
            o.addProperty("is_selected", mine.contains(id));
            o.addProperty("last_month_job_count_message", lastMonth.getOrDefault(id, 0) + " jobs last month");
            list.add(o);
        }
        return list;
    }

    private synchronized Answer updatePreferred(Request r) {
        Set<Integer> chosen = new LinkedHashSet<>();
        for (String id : r.list("jobs_categories")) {
            boolean known = false;
            for (String[] row : JobRoutes.VALUES.get("JOB_CATEGORY")) known |= row[0].equals(id);
            if (!known) return server.error(400, "The job category " + id + " is not known.");
            chosen.add(Integer.parseInt(id));
        }
        if (chosen.isEmpty()) return server.error(400, "Choose at least one job category.");
        preferred.put(r.account.id, chosen);
        return server.ok(null);
    }

    private synchronized Answer updateHealth(Request r) {
        JsonElement file = r.body.get("file");
        String date = r.body.has("expiration_date") ? r.body.get("expiration_date").getAsString() : null;
        if (!(file instanceof JsonObject) || file.getAsJsonObject().get("size").getAsInt() == 0) {
            return server.error(400, "The certificate file is required.");
        }
        try {
            if (!LocalDate.parse(date.substring(0, 10)).isAfter(LocalDate.now())) {
                return server.error(400, "The certificate has expired.");
            }
        } catch (RuntimeException e) {
            return server.error(400, "The expiration date is not valid.");
        }
        Health h = new Health();
        h.expirationDate = date;
        h.file = file.getAsJsonObject();
        health.put(r.account.id, h);
        return server.ok(null);
    }
}
