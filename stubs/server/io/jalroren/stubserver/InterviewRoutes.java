package io.jalroren.stubserver;

import com.google.gson.JsonObject;
import io.jalroren.stubserver.StubServer.Account;
import io.jalroren.stubserver.StubServer.Answer;
import io.jalroren.stubserver.StubServer.Request;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see StubServer): the default video interview of each account (POST
 * video_interview/default/start, GET video_interview/default for the instructions, POST
 * video_interview/default/complete with the uploaded video's URL) and the presigned upload it
 * needs: POST upload/request hands out a key, policy and signature and the upload URL, which this
 * server also serves (POST uploads, multipart, as a storage service takes it).
 */
public class InterviewRoutes {
    static final String[] INSTRUCTIONS = {"Introduce yourself in one minute.", "Tell us about your last job.",
            "Record in a quiet, well-lit place."};

    /** One account's interview. */
    public static class Interview {
        public int id;
        public String createdAt;
        public String videoUrl;
        public String status = "NOT_RECORDED";
    }

    /** One object in the upload storage. */
    public static class Upload {
        public final Account account;
        public final String key;
        public final String signature;
        public String fileName;
        public int bytes = -1;

        Upload(Account account, String key, String signature) {
            this.account = account;
            this.key = key;
            this.signature = signature;
        }
    }

    private final StubServer server;
    private final Map<Account, Interview> interviews = new LinkedHashMap<>();
    /** The uploads by key. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();

    InterviewRoutes(StubServer server) {
        this.server = server;
        server.route("POST video_interview/default/start", true, r -> server.ok(json(interviewOf(r.account))));
        server.route("GET video_interview/default", true, r -> server.ok(instructions()));
        server.route("POST upload/request", true, this::requestUpload);
        server.route("POST uploads", false, this::upload);
        server.route("POST video_interview/default/complete", true, this::complete);
    }

    /** The account's interview, created on first use. */
    public synchronized Interview interviewOf(Account account) {
        return interviews.computeIfAbsent(account, a -> {
            Interview i = new Interview();
            i.id = interviews.size() + 1;
            i.createdAt = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return i;
        });
    }

    private synchronized Answer requestUpload(Request r) {
        if (r.field("file_name") == null || r.field("mimetype") == null || !r.field("mimetype").startsWith("video/")) {
            return server.error(400, "A video file is required.");
        }
        String key = "interviews/" + r.account.id + "/" + UUID.randomUUID() + "." + r.field("file_extension");
        Upload upload = new Upload(r.account, key, UUID.randomUUID().toString().replace("-", ""));
        uploads.put(key, upload);
        JsonObject fields = new JsonObject();
        fields.addProperty("key", key);
        fields.addProperty("x-amz-algorithm", "AWS4-HMAC-SHA256");
        fields.addProperty("x-amz-credential", "stub/" + r.account.id);
        fields.addProperty("x-amz-date", "20260101T000000Z");
        fields.addProperty("policy", "stub-policy");
        fields.addProperty("x-amz-signature", upload.signature);
        fields.addProperty("Content-Type", r.field("mimetype"));
        JsonObject result = new JsonObject();
        result.add("fields", fields);
        result.addProperty("expires_at", (String) null);
        result.addProperty("upload_url", server.baseUrl() + "uploads");
        result.addProperty("access_url", accessUrl(key));
        return server.ok(result);
    }

    private String accessUrl(String key) {
        return server.baseUrl() + "uploads/" + key;
    }

    private synchronized Answer upload(Request r) {
        Upload upload = uploads.get(r.field("key"));
        // Only the key and the signature handed out for it are checked here; the policy,
        // credential, date and Content-Type fields are ignored. Amazon S3 instead rejects a POST
        // upload whose signature is not the HMAC of its base64 policy under the credential's
        // secret key, or whose policy has expired or whose conditions are not met.
        if (upload == null || !upload.signature.equals(r.field("x-amz-signature"))) {
            return server.error(403, "The upload is not signed.");
        }
        if (!r.body.has("file")) {
            return server.error(400, "The file is missing.");
        }
        JsonObject file = r.body.getAsJsonObject("file");
        // Only the file's name and size are recorded, not its content, unlike S3, which stores the
        // object under the key.
        upload.fileName = file.get("filename").getAsString();
        upload.bytes = file.get("size").getAsInt();
        return server.ok(null);
    }

    private synchronized Answer complete(Request r) {
        String url = r.field("video_url");
        Upload upload = uploads.values().stream()
                .filter(u -> u.account == r.account && u.bytes >= 0 && accessUrl(u.key).equals(url))
                .findFirst().orElse(null);
        if (upload == null) {
            return server.error(400, "The video was not uploaded.");
        }
        Interview interview = interviewOf(r.account);
        interview.videoUrl = url;
        interview.status = "SUBMITTED";
        return server.ok(json(interview));
    }

    private static JsonObject instructions() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 1);
        o.addProperty("duration", 60);
        o.addProperty("is_default_interview_exam", true);
        o.add("video_interview_instructions", StubServer.texts("value", java.util.Arrays.asList(INSTRUCTIONS)));
        return o;
    }

    private static JsonObject json(Interview i) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i.id);
        o.addProperty("created_at", i.createdAt);
        o.addProperty("video_interview_id", 1);
        JsonObject status = new JsonObject();
        status.addProperty("key", i.status);
        status.addProperty("value", i.status.equals("SUBMITTED") ? "Under review" : "Not recorded yet");
        o.add("status", status);
        if (i.videoUrl != null) {
            JsonObject video = new JsonObject();
            video.addProperty("file_name", i.videoUrl);
            o.add("video", video);
        }
        o.addProperty("allow_reupload", !i.status.equals("SUBMITTED"));
        return o;
    }
}
