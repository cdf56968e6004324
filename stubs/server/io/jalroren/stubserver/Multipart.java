package io.jalroren.stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

/**
 * Part of the backend stand-in (see StubServer): reads a multipart/form-data body into the request's
 * fields. A text part becomes its value; a file part becomes its file name, with its size in bytes
 * under "<name>_bytes".
 */
final class Multipart {
    private Multipart() {
    }

    static JsonObject parse(byte[] raw, String contentType) {
        JsonObject body = new JsonObject();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return body;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so the file sizes are the byte counts
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                body.addProperty(name, fileName);
                body.addProperty(name + "_bytes", content.length());
            } else {
                body.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return body;
    }

    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}
