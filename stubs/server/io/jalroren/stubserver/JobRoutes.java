package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StubServer): the jobs businesses offer, each employee's part in
 * them (offer, acceptance, start, stop, rating, attendance objection, absence), reasons and
 * notifications. Time is the server's clock; tests create jobs with {@link #addJob}.
 */
public class JobRoutes {
    static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** How close (metres) a start by location must be to the job's place. */
    static final double START_RADIUS = 300;

    /** One job of a business. */
    public static class Job {
        public int id;
        public String title = "Cashier";
        public double hourlyRate = 25;
        public int businessId = 1;
        public String businessName = "Business";
        public String businessImage;
        public String branchName = "Main branch";
        public String city = "Riyadh";
        public String area = "Al Olaya";
        public int categoryId = 1;
        public LocalDateTime start = LocalDateTime.now().plusDays(1);
        public int durationMinutes = 240;
        /** BY_LOCATION, BY_CODE or DIRECT_ACCEPTANCE. */
        public String acceptMethod = "DIRECT_ACCEPTANCE";
        public double latitude = 24.7136;
        public double longitude = 46.6753;
        public int toleranceMinutes = 30;
        public boolean byApplication;
        public String description = "Work at the counter.";
        public String instructions = "Arrive 10 minutes early.";
        public String supervisorName = "Supervisor";
        public String supervisorMobile = "966500000000";
        /** The further days of a multi-day job, each a job of its own; at least minDays must be taken. */
        public final List<Job> days = new ArrayList<>();
        public int minDays = 1;
        public Float distanceKm = 3.5f;
        final Map<Integer, Assignment> assignments = new LinkedHashMap<>();

        LocalDateTime end() {
            return start.plusMinutes(durationMinutes);
        }

        double totalCost() {
            return hourlyRate * durationMinutes / 60.0;
        }
    }

    /** What a business shows of itself, kept per business id. */
    public static class Business {
        public String description = "A business that offers shifts.";
        public String website;
        public String logo;
        public String cover;
        /** The workplace photos' URLs. */
        public final List<String> images = new ArrayList<>();
    }

    /** An employee's part in a job. */
    public static class Assignment {
        public String status = "PENDING";
        public LocalDateTime accepted;
        public LocalDateTime started;
        public LocalDateTime stopped;
        public boolean rated;
        public Integer rate;
        /** The employee's review of the business: comment, whether they would work there again, reasons. */
        public String reviewComment;
        public Boolean wantToRepeat;
        public List<String> reviewReasons = new ArrayList<>();
        public String objectionStatus;
        public String objectionMessage;
        public List<String> reasons = new ArrayList<>();
        public String otherReason;
        public String confirmationCode;
        /** Minutes of an extension asked for and waiting for the supervisor's code. */
        public int pendingExtension;
        /** The employee's contract for the job (a page), once the business sends one. */
        public String contract;
    }

    /** One notification to an employee. */
    public static class Notification {
        public int id;
        public String title;
        public String message;
        public String source = "system";
        public String type = "GENERAL";
        public Integer jobId;
        public boolean seen;
        public LocalDateTime created = LocalDateTime.now();
    }

    static final String[] PENDING = {"PENDING", "APPLIED"};
    static final String[] IN_PROGRESS = {"ACCEPTED", "IN_PROGRESS"};
    static final String[] COMPLETED = {"COMPLETED", "ABSENT", "STOPPED", "REJECTED", "APOLOGIZED", "DISMISSED"};
    static final Map<String, String[][]> VALUES = new LinkedHashMap<>();

    static {
        VALUES.put("JOB_CATEGORY", new String[][] {{"1", "Cashier"}, {"2", "Waiter"}, {"3", "Warehouse"}});
        VALUES.put("REJECTION_REASON", new String[][] {{"11", "Far from home"}, {"12", "Busy at that time"}});
        VALUES.put("APOLOGY_REASON", new String[][] {{"21", "Illness"}, {"22", "Family matter"}});
        VALUES.put("STOP_REASON", new String[][] {{"31", "Work finished early"}, {"32", "Asked by the supervisor"}});
        VALUES.put("ABSENCE_REASON", new String[][] {{"41", "Illness"}, {"42", "Transport"}});
        VALUES.put("job-uniqueness", new String[][] {{"51", "Friendly team"}, {"52", "Clear instructions"}, {"53", "On-time pay"}});
        VALUES.put("job-weakness", new String[][] {{"61", "Long waiting"}, {"62", "Unclear tasks"}, {"63", "Crowded place"}});
    }

    private final StubServer server;
    private final Random random = new Random();
    final Map<Integer, Job> jobs = new LinkedHashMap<>();
    private final Map<Integer, Business> businesses = new LinkedHashMap<>();
    final Map<Integer, List<Notification>> notifications = new LinkedHashMap<>();
    /** Per account: the positions sent while tracking ("lat,lng") and the GPS states reported. */
    final Map<Integer, List<String>> locations = new LinkedHashMap<>();
    final Map<Integer, List<Boolean>> gpsStatuses = new LinkedHashMap<>();

    JobRoutes(StubServer server) {
        this.server = server;
        server.route("POST jobs", true, this::list);
        server.route("GET jobs/search", true, this::search);
        server.route("GET job/business/{id}", true, this::business);
        server.route("GET job/{id}", true, r -> withJob(r, 1, (job, a) -> server.ok(details(job, a))));
        server.route("PUT job/accept", true, this::accept);
        server.route("PUT job/{id}/apply", true, this::apply);
        server.route("PUT job/{id}/start", true, this::start);
        server.route("POST job/{id}/extend", true, this::extend);
        server.route("PUT job/{id}/extend", true, this::confirmExtension);
        server.route("PUT job/{id}/reject", true, r -> change(r, "PENDING|APPLIED", "REJECTED"));
        server.route("PUT job/{id}/apology", true, r -> change(r, "ACCEPTED", "APOLOGIZED"));
        server.route("PUT job/{id}/stop", true, r -> change(r, "IN_PROGRESS", "STOPPED"));
        server.route("PUT job/{id}/absence", true, r -> change(r, "ABSENT", "ABSENT"));
        server.route("GET job/{id}/penalty", true, r -> withJob(r, 1, (job, a) -> server.ok(penalty(job))));
        server.route("POST job/attendance/{id}", true, this::objection);
        server.route("POST business_review", true, this::review);
        server.route("GET employee_job/statuses", true, r -> server.ok(statuses()));
        server.route("GET values", true, r -> server.ok("0".equals(r.query.get("paginate"))
                ? values(r.query.get("type")) : page(values(r.query.get("type")), 1, 100)));
        server.route("GET values/{type}", true, r -> server.ok(values(r.path.substring("values/".length()))));
        server.route("GET notifications", true, this::notifications);
        server.route("PUT notifications/read", true, this::markRead);
        server.route("GET notifications/unread_count", true,
                r -> server.ok(notificationsOf(r.account).stream().filter(n -> !n.seen).count()));
        server.route("PUT profile/dynamic_location", true, r -> {
            locations.computeIfAbsent(r.account.id, k -> new ArrayList<>()).add(r.field("latitude") + "," + r.field("longitude"));
            return server.ok(null);
        });
        server.route("PUT profile/gps_status", true, r -> {
            gpsStatuses.computeIfAbsent(r.account.id, k -> new ArrayList<>()).add(Boolean.parseBoolean(r.field("is_gps_on")));
            return server.ok(null);
        });
    }

    /** Offers a new job to the account (test setup, as the business side would). */
    /** The business's own page, created with its defaults on first use. */
    public synchronized Business business(int id) {
        return businesses.computeIfAbsent(id, k -> new Business());
    }

    public synchronized Job addJob(Account account) {
        Job job = new Job();
        job.id = jobs.size() + 1;
        jobs.put(job.id, job);
        if (account != null) {
            job.assignments.put(account.id, new Assignment());
        }
        return job;
    }

    /** Adds a further day to a multi-day job, a day later each, offered to the same accounts. */
    public synchronized Job addDay(Job job) {
        Job day = addJob(null);
        day.title = job.title;
        day.businessId = job.businessId;
        day.businessName = job.businessName;
        day.start = job.start.plusDays(job.days.size() + 1);
        job.assignments.keySet().forEach(id -> day.assignments.put(id, new Assignment()));
        job.days.add(day);
        return day;
    }

    public synchronized Assignment assignment(Job job, Account account) {
        return job.assignments.get(account.id);
    }

    public synchronized List<String> locations(Account account) {
        return locations.getOrDefault(account.id, List.of());
    }

    public synchronized List<Boolean> gpsStatuses(Account account) {
        return gpsStatuses.getOrDefault(account.id, List.of());
    }

    public synchronized Notification notify(Account account, String title, String message) {
        Notification n = new Notification();
        List<Notification> list = notificationsOf(account);
        n.id = list.size() + 1;
        n.title = title;
        n.message = message;
        list.add(0, n);
        return n;
    }

    private List<Notification> notificationsOf(Account account) {
        return notifications.computeIfAbsent(account.id, k -> new ArrayList<>());
    }

    // ---- handlers ----

    private Answer list(Request r) {
        String type = r.field("jobs_type");
        String[] kinds = "IN_PROGRESS".equals(type) ? IN_PROGRESS : "COMPLETED".equals(type) ? COMPLETED : PENDING;
        List<String> statuses = r.list("employee_jobs_statuses");
        List<String> categories = r.list("job_categories");
        List<String> dates = r.list("job_dates");
        List<Job> found = new ArrayList<>();
        for (Job job : jobs.values()) {
            Assignment a = job.assignments.get(r.account.id);
            if (a == null || !List.of(kinds).contains(a.status)
                    || (!statuses.isEmpty() && !statuses.contains(a.status))
                    || (!categories.isEmpty() && !categories.contains(String.valueOf(job.categoryId)))
                    || (!dates.isEmpty() && !dates.contains(job.start.toLocalDate().toString()))) {
                continue;
            }
            found.add(job);
        }
        Comparator<Job> byStart = Comparator.comparing(j -> j.start);
        found.sort("false".equals(r.field("desc_order")) ? byStart : byStart.reversed());
        return server.ok(jobPage(found, r.account, intOf(r.field("page"), 1), intOf(r.field("per_page"), 20)));
    }

    private Answer search(Request r) {
        String key = r.query.getOrDefault("key", "").toLowerCase();
        List<Job> found = new ArrayList<>();
        for (Job job : jobs.values()) {
            if (job.assignments.containsKey(r.account.id) && (job.title.toLowerCase().contains(key)
                    || job.businessName.toLowerCase().contains(key))) {
                found.add(job);
            }
        }
        return server.ok(jobPage(found, r.account, intOf(r.query.get("page"), 1), intOf(r.query.get("per_page"), 20)));
    }

    private Answer business(Request r) {
        int id = Integer.parseInt(r.path.substring("job/business/".length()));
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        String name = jobs.values().stream().filter(j -> j.businessId == id).map(j -> j.businessName).findFirst().orElse(null);
        if (name == null) {
            return server.error(404, "The business was not found.");
        }
        Business business = business(id);
        b.addProperty("display_title", name);
        b.addProperty("description", business.description);
        b.addProperty("website", business.website == null ? "https://business.example/" + id : business.website);
        b.addProperty("email", "jobs@business.example");
        b.addProperty("image", business.logo);
        b.addProperty("cover_image", business.cover);
        JsonArray images = new JsonArray();
        business.images.forEach(images::add);
        b.add("business_images", images);
        JsonArray branches = new JsonArray();
        JsonArray preferred = new JsonArray();
        jobs.values().stream().filter(j -> j.businessId == id).forEach(j -> {
            branches.add(j.branchName);
            JsonObject category = new JsonObject();
            category.addProperty("id", j.categoryId);
            category.addProperty("title", j.title);
            category.addProperty("value", j.title);
            preferred.add(category);
        });
        b.add("branches_names", branches);
        b.add("preferred_jobs", preferred);
        return server.ok(b);
    }

    private Answer accept(Request r) {
        if (!"true".equals(r.field("is_accepted_terms"))) {
            return server.error(400, "The terms must be accepted.");
        }
        List<String> ids = r.list("jobs");
        if (ids.isEmpty()) {
            return server.error(400, "Choose at least one job.");
        }
        for (String id : ids) {
            Job job = jobs.get(intOf(id, 0));
            Assignment a = job == null ? null : job.assignments.get(r.account.id);
            if (a == null || !"PENDING".equals(a.status)) {
                return server.error(400, "The job " + id + " can't be accepted.");
            }
        }
        for (String id : ids) {
            Assignment a = jobs.get(intOf(id, 0)).assignments.get(r.account.id);
            a.status = "ACCEPTED";
            a.accepted = LocalDateTime.now();
        }
        return server.ok(null);
    }

    private Answer apply(Request r) {
        return withJob(r, 1, (job, a) -> {
            if (!job.byApplication) {
                return server.error(400, "This job takes no applications.");
            }
            if (a != null && !"PENDING".equals(a.status)) {
                return server.error(400, "You already answered this job.");
            }
            Assignment mine = a == null ? new Assignment() : a;
            mine.status = "APPLIED";
            job.assignments.put(r.account.id, mine);
            return server.ok(null);
        });
    }

    private Answer start(Request r) {
        return withJob(r, 1, (job, a) -> {
            if (a == null || !"ACCEPTED".equals(a.status)) {
                return server.error(400, "The job can't be started.");
            }
            if (LocalDateTime.now().isBefore(job.start.minusMinutes(job.toleranceMinutes))) {
                return server.error(400, "It is too early to start the job.");
            }
            String code = r.field("confirmation_code");
            List<String> point = r.list("location_point");
            switch (job.acceptMethod) {
                case "BY_LOCATION":
                    if (point.size() < 2) {
                        return server.error(400, "Your location is required.");
                    }
                    if (distance(job, Double.parseDouble(point.get(0)), Double.parseDouble(point.get(1))) > START_RADIUS) {
                        return server.error(400, "YOUR_NOT_IN_JOB_PLACE");
                    }
                    break;
                case "BY_CODE":
                    if (code == null) {
                        issueCode(a);
                        return server.ok(null);
                    }
                    if (!codeMatches(a, code)) {
                        return server.error(400, "The code is wrong.");
                    }
                    a.confirmationCode = null;
                    break;
                default:
                    break;
            }
            a.status = "IN_PROGRESS";
            a.started = LocalDateTime.now();
            return server.ok(null);
        });
    }

    private Answer extend(Request r) {
        return withJob(r, 1, (job, a) -> {
            if (a == null || !"IN_PROGRESS".equals(a.status)) {
                return server.error(400, "Only a job in progress can be extended.");
            }
            int minutes = intOf(r.field("hours"), 0) * 60 + intOf(r.field("minutes"), 0);
            if (minutes <= 0) {
                return server.error(400, "Choose the extra time.");
            }
            // the extension waits for the supervisor's code
            a.pendingExtension = minutes;
            issueCode(a);
            return server.ok(null);
        });
    }

    private Answer confirmExtension(Request r) {
        return withJob(r, 1, (job, a) -> {
            if (a == null || !"IN_PROGRESS".equals(a.status) || a.pendingExtension == 0) {
                return server.error(400, "No extension is waiting for a code.");
            }
            if (!codeMatches(a, r.field("confirmation_code"))) {
                return server.error(400, "The code is wrong.");
            }
            job.durationMinutes += a.pendingExtension;
            a.pendingExtension = 0;
            a.confirmationCode = null;
            return server.ok(null);
        });
    }

    /** A new four-digit code; it goes to the supervisor, who tells it to the employee. */
    private void issueCode(Assignment a) {
        a.confirmationCode = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    /** The app sends the code as a number, so "0123" arrives as 123. */
    private static boolean codeMatches(Assignment a, String code) {
        return a.confirmationCode != null && code != null && intOf(code, -1) == Integer.parseInt(a.confirmationCode);
    }

    private Answer change(Request r, String from, String to) {
        return withJob(r, 1, (job, a) -> {
            if (a == null || !a.status.matches(from)) {
                return server.error(400, "The job is not " + from.toLowerCase().replace('_', ' ').replace("|", " or ") + ".");
            }
            List<String> reasons = r.list("reasons");
            if (reasons.isEmpty() && (r.field("other_reason") == null || r.field("other_reason").isEmpty())) {
                return server.error(400, "Choose a reason.");
            }
            a.status = to;
            a.reasons = reasons;
            a.otherReason = r.field("other_reason");
            if ("STOPPED".equals(to)) {
                a.stopped = LocalDateTime.now();
            }
            return server.ok(null);
        });
    }

    private Answer objection(Request r) {
        return withJob(r, 2, (job, a) -> {
            if (a == null || !List.of("COMPLETED", "ABSENT", "STOPPED").contains(a.status)) {
                return server.error(400, "This job takes no attendance objection.");
            }
            if (a.objectionStatus != null) {
                return server.error(400, "An objection was already sent.");
            }
            if (r.field("started_datetime") == null || r.field("stopped_datetime") == null) {
                return server.error(400, "The start and end times are required.");
            }
            a.objectionStatus = "FILED";
            a.objectionMessage = r.field("started_datetime") + " - " + r.field("stopped_datetime");
            return server.ok(null);
        });
    }

    private Answer review(Request r) {
        Job job = jobs.get(intOf(r.field("job_id"), 0));
        Assignment a = job == null ? null : job.assignments.get(r.account.id);
        if (a == null || !"COMPLETED".equals(a.status)) {
            return server.error(400, "Only a completed job can be rated.");
        }
        if (a.rated) {
            return server.error(400, "The job is already rated.");
        }
        int rate = intOf(r.field("rate"), 0);
        if (rate < 1 || rate > 5) {
            return server.error(400, "The rate must be 1 to 5.");
        }
        a.rated = true;
        a.rate = rate;
        a.reviewComment = r.field("about_job_feedback");
        a.wantToRepeat = Boolean.valueOf(r.field("want_to_repeat"));
        a.reviewReasons = r.list("reasons");
        return server.ok(null);
    }

    private Answer notifications(Request r) {
        String source = r.query.getOrDefault("source", "all");
        List<Notification> found = new ArrayList<>();
        for (Notification n : notificationsOf(r.account)) {
            if ("all".equals(source) || source.equals(n.source)) {
                found.add(n);
            }
        }
        JsonArray list = new JsonArray();
        for (Notification n : found) {
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("title", n.title);
            o.addProperty("message", n.message);
            o.addProperty("is_seen", n.seen);
            o.addProperty("type", n.type);
            o.addProperty("job_id", n.jobId);
            o.addProperty("creation_date", n.created.format(FORMAT));
            list.add(o);
        }
        return server.ok(page(list, intOf(r.query.get("page"), 1), intOf(r.query.get("per_page"), 20)));
    }

    private Answer markRead(Request r) {
        boolean all = "true".equals(r.field("read_all"));
        List<String> ids = r.list("notification_ids");
        for (Notification n : notificationsOf(r.account)) {
            if (all || ids.contains(String.valueOf(n.id))) {
                n.seen = true;
            }
        }
        return server.ok(null);
    }

    // ---- views ----

    interface JobAction {
        Answer apply(Job job, Assignment assignment);
    }

    /** Runs the action on the job whose id is path segment [index]. */
    private Answer withJob(Request r, int index, JobAction action) {
        Job job = jobs.get(intOf(r.path.split("/")[index], 0));
        if (job == null) {
            return server.error(404, "The job was not found.");
        }
        return action.apply(job, job.assignments.get(r.account.id));
    }

    private JsonArray mine(Account account, Predicate<Assignment> which) {
        JsonArray list = new JsonArray();
        for (Job job : jobs.values()) {
            Assignment a = job.assignments.get(account.id);
            if (a != null && which.test(a)) {
                list.add(item(job, a));
            }
        }
        return list;
    }

    JsonObject item(Job job, Assignment a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", job.id);
        o.addProperty("job_title_name", job.title);
        o.addProperty("hourly_rate", job.hourlyRate);
        o.addProperty("business_id", job.businessId);
        o.addProperty("business_name", job.businessName);
        o.addProperty("business_image", job.businessImage);
        o.addProperty("business_branch_name", job.branchName);
        o.addProperty("child_jobs_count", job.days.size());
        o.addProperty("city", job.city);
        o.addProperty("area", job.area);
        o.addProperty("duration_in_minutes", job.durationMinutes);
        o.addProperty("total_cost", job.totalCost());
        o.addProperty("start_datetime", job.start.format(FORMAT));
        o.addProperty("end_datetime", job.end().format(FORMAT));
        o.addProperty("by_application", job.byApplication);
        if (a != null) {
            JsonObject e = new JsonObject();
            e.addProperty("status_code", a.status);
            e.addProperty("status", a.status.charAt(0) + a.status.substring(1).toLowerCase().replace('_', ' '));
            e.addProperty("is_rated", a.rated);
            e.addProperty("is_golden_hours_enabled", false);
            e.addProperty("contract", a.contract);
            e.addProperty("started_datetime", a.started == null ? null : a.started.format(FORMAT));
            e.addProperty("stopped_datetime", a.stopped == null ? null : a.stopped.format(FORMAT));
            e.addProperty("attendance_objection_status", a.objectionStatus);
            e.addProperty("attendance_objection_message", a.objectionMessage);
            o.add("assigned_employee", e);
        }
        return o;
    }

    private JsonObject details(Job job, Assignment a) {
        JsonObject o = item(job, a);
        o.addProperty("accept_job_method", job.acceptMethod);
        o.addProperty("distance", job.distanceKm);
        o.addProperty("supervisor_name", job.supervisorName);
        o.addProperty("supervisor_mobile", job.supervisorMobile);
        o.addProperty("description", job.description);
        o.addProperty("instructions", job.instructions);
        o.addProperty("start_job_tolerance_time_in_minutes", job.toleranceMinutes);
        o.addProperty("min_accepted_child_jobs", job.minDays);
        JsonArray point = new JsonArray();
        point.add(job.latitude);
        point.add(job.longitude);
        o.add("job_location_point", point);
        JsonArray images = new JsonArray();
        List<String> urls = business(job.businessId).images;
        for (int i = 0; i < urls.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", i + 1);
            image.addProperty("title", job.businessName);
            image.addProperty("url", urls.get(i));
            images.add(image);
        }
        o.add("business_images", images);
        o.add("employee_reviews", new JsonArray());
        JsonArray days = new JsonArray();
        List<Job> all = new ArrayList<>();
        if (!job.days.isEmpty()) {
            all.add(job);
            all.addAll(job.days);
        }
        for (Job day : all) {
            JsonObject d = new JsonObject();
            d.addProperty("id", day.id);
            d.addProperty("hourly_rate", day.hourlyRate);
            d.addProperty("duration_in_minutes", day.durationMinutes);
            d.addProperty("total_cost", day.totalCost());
            d.addProperty("start_datetime", day.start.format(FORMAT));
            d.addProperty("end_datetime", day.end().format(FORMAT));
            days.add(d);
        }
        o.add("multi_task_times", days);
        if (a != null && a.started != null) {
            LocalDateTime until = a.stopped != null ? a.stopped : LocalDateTime.now();
            long minutes = Duration.between(a.started, until).toMinutes();
            o.addProperty("actual_duration_in_minutes", minutes);
            o.addProperty("actual_total_cost", job.hourlyRate * minutes / 60.0);
        }
        return o;
    }

    private JsonObject penalty(Job job) {
        JsonObject o = new JsonObject();
        o.addProperty("id", job.id);
        o.addProperty("job_id", job.id);
        // apologising less than a day before the start costs a tenth of the job's pay
        boolean late = LocalDateTime.now().isAfter(job.start.minusDays(1));
        o.addProperty("penalty", late ? Math.round(job.totalCost() * 10) / 100.0 : 0);
        return o;
    }

    private JsonArray values(String type) {
        JsonArray list = new JsonArray();
        for (String[] row : VALUES.getOrDefault(type, new String[0][])) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(row[0]));
            o.addProperty("label", row[1]);
            o.addProperty("title", row[1]);
            list.add(o);
        }
        return list;
    }

    private static JsonArray statuses() {
        JsonArray list = new JsonArray();
        for (String key : COMPLETED) {
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("title", key.charAt(0) + key.substring(1).toLowerCase());
            list.add(o);
        }
        return list;
    }

    private JsonObject jobPage(List<Job> found, Account account, int page, int perPage) {
        JsonArray all = new JsonArray();
        for (Job job : found) {
            all.add(item(job, job.assignments.get(account.id)));
        }
        return page(all, page, perPage);
    }

    /** The backend's paging: {has_next, has_prev, list, next_num, pages, per_page, prev_num, total}. */
    static JsonObject page(JsonArray all, int page, int perPage) {
        int total = all.size();
        int pages = Math.max(1, (total + perPage - 1) / perPage);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(total, page * perPage); i++) {
            list.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("has_next", page < pages);
        o.addProperty("has_prev", page > 1);
        o.add("list", list);
        o.addProperty("next_num", page < pages ? page + 1 : null);
        o.addProperty("prev_num", page > 1 ? page - 1 : null);
        o.addProperty("pages", pages);
        o.addProperty("per_page", perPage);
        o.addProperty("total", total);
        return o;
    }

    static int intOf(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Metres between the job's place and a point (haversine). */
    static double distance(Job job, double lat, double lng) {
        double r = 6371000;
        double dLat = Math.toRadians(lat - job.latitude);
        double dLng = Math.toRadians(lng - job.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(job.latitude))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }
}
