package io.jalroren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): what the home screen asks on resume, the absences
 * still without a reason and the questionnaires still unanswered, and the answers to them.
 */
public class HomeRoutes {
    /** One question; type is FREE_TEXT, SINGLE_CHOICE or MULTIPLE_CHOICE; options are their titles. */
    public static class Question {
        public int id;
        public String type;
        public String title;
        public boolean required = true;
        public List<String> options = new ArrayList<>();
    }

    /** A questionnaire put to one employee, with the answers once given. */
    public static class Questionnaire {
        public int id;
        public String title = "Your opinion";
        public String description = "A few questions about your work.";
        public boolean urgent;
        public final List<Question> questions = new ArrayList<>();
        /** Question id -> the answer text, or the chosen option ids joined by commas. */
        public Map<Integer, String> answers;

        public Question add(String type, String title, String... options) {
            Question q = new Question();
            q.id = id * 100 + questions.size() + 1;
            q.type = type;
            q.title = title;
            q.options.addAll(List.of(options));
            questions.add(q);
            return q;
        }

        /** The option id the server gives the question's n-th option (0-based). */
        public int optionId(Question q, int n) {
            return q.id * 10 + n + 1;
        }
    }

    private final StubServer server;
    final Map<Integer, List<Questionnaire>> questionnaires = new LinkedHashMap<>();

    HomeRoutes(StubServer server) {
        this.server = server;
        server.route("GET unjustified/absent_jobs", true, this::absentJobs);
        server.route("GET questionnaires", true, this::pending);
        server.route("POST questionnaires/answers", true, this::answer);
    }

    /** Puts a new questionnaire to the account (test setup, as the back office would). */
    public synchronized Questionnaire addQuestionnaire(Account account) {
        Questionnaire q = new Questionnaire();
        List<Questionnaire> list = questionnaires.computeIfAbsent(account.id, k -> new ArrayList<>());
        q.id = list.size() + 1;
        list.add(q);
        return q;
    }

    private Answer absentJobs(Request r) {
        JsonArray list = new JsonArray();
        for (JobRoutes.Job job : server.jobs.jobs.values()) {
            JobRoutes.Assignment a = job.assignments.get(r.account.id);
            if (a != null && "ABSENT".equals(a.status) && a.reasons.isEmpty()
                    && (a.otherReason == null || a.otherReason.isEmpty())) {
                JsonObject o = new JsonObject();
                o.addProperty("job_id", job.id);
                o.addProperty("job_name", job.title);
                o.addProperty("employee_name", (r.account.firstName + " " + r.account.lastName).trim());
                o.addProperty("branch_name", job.branchName);
                o.addProperty("start_datetime", job.start.format(JobRoutes.FORMAT));
                o.addProperty("end_datetime", job.end().format(JobRoutes.FORMAT));
                o.addProperty("duration_in_minutes", job.durationMinutes);
                list.add(o);
            }
        }
        return server.ok(list);
    }

    private Answer pending(Request r) {
        JsonArray list = new JsonArray();
        for (Questionnaire q : questionnaires.getOrDefault(r.account.id, List.of())) {
            if (q.answers == null) {
                list.add(view(q));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return server.ok(result);
    }

    private static JsonObject view(Questionnaire q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("title", q.title);
        o.addProperty("description", q.description);
        o.addProperty("is_urgent", q.urgent);
        JsonArray questions = new JsonArray();
        for (Question question : q.questions) {
            JsonObject v = new JsonObject();
            v.addProperty("id", question.id);
            v.addProperty("question_type", question.type);
            v.addProperty("is_required", question.required);
            titles(v, question.title);
            JsonArray options = new JsonArray();
            for (int n = 0; n < question.options.size(); n++) {
                JsonObject option = new JsonObject();
                option.addProperty("id", q.optionId(question, n));
                titles(option, question.options.get(n));
                options.add(option);
            }
            v.add("options", options);
            questions.add(v);
        }
        o.add("questions", questions);
        return o;
    }

    private static void titles(JsonObject o, String title) {
        o.addProperty("title", title);
        o.addProperty("title_ar", title);
        o.addProperty("title_en", title);
    }

    private Answer answer(Request r) {
        int id = JobRoutes.intOf(r.field("questionnaire_id"), 0);
        Questionnaire q = questionnaires.getOrDefault(r.account.id, List.of()).stream()
                .filter(x -> x.id == id).findFirst().orElse(null);
        if (q == null) {
            return server.error(404, "The questionnaire was not found.");
        }
        if (q.answers != null) {
            return server.error(409, "The questionnaire was already answered.");
        }
        Map<Integer, String> answers = new LinkedHashMap<>();
        JsonElement given = r.body.get("questions");
        for (JsonElement e : given == null || !given.isJsonArray() ? new JsonArray() : given.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            int questionId = a.get("id").getAsInt();
            Question question = q.questions.stream().filter(x -> x.id == questionId).findFirst().orElse(null);
            if (question == null) {
                return server.error(400, "The question " + questionId + " is not in this questionnaire.");
            }
            List<String> chosen = new ArrayList<>();
            if (a.has("option_ids") && a.get("option_ids").isJsonArray()) {
                for (JsonElement option : a.getAsJsonArray("option_ids")) {
                    int n = option.getAsInt() - question.id * 10 - 1;
                    if (n < 0 || n >= question.options.size()) {
                        return server.error(400, "The option " + option.getAsInt() + " is not one of the question's.");
                    }
                    chosen.add(String.valueOf(option.getAsInt()));
                }
            }
            if ("SINGLE_CHOICE".equals(question.type) && chosen.size() > 1) {
                return server.error(400, "Choose one answer to: " + question.title);
            }
            String text = a.has("answer_text") && !a.get("answer_text").isJsonNull() ? a.get("answer_text").getAsString() : "";
            answers.put(questionId, "FREE_TEXT".equals(question.type) ? text : String.join(",", chosen));
        }
        for (Question question : q.questions) {
            String answer = answers.get(question.id);
            if (question.required && (answer == null || answer.isEmpty())) {
                return server.error(400, "Answer the question: " + question.title);
            }
        }
        q.answers = answers;
        return server.ok(null);
    }
}
