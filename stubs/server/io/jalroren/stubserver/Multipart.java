package io.jalroren.stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the backend stand-in (see StubServer): reads a multipart/form-data body. A text part
 * becomes a string field; a file part becomes an object {filename, content_type, size, base64}.
 */
final class Multipart {
    private Multipart() {
    }

    static JsonObject parse(byte[] raw, String contentType) {
        JsonObject body = new JsonObject();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the bytes
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int at = text.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(start, headersEnd);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            byte[] content = java.util.Arrays.copyOfRange(raw, headersEnd + 4, next);
            if (filename == null) {
                body.addProperty(name, new String(content, StandardCharsets.UTF_8));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("filename", filename);
                String type = headers.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                file.addProperty("content_type", type.equals(headers) ? null : type.trim());
                file.addProperty("size", content.length);
                file.addProperty("base64", Base64.getEncoder().encodeToString(content));
                body.add(name, file);
            }
            at = next + 2;
        }
        return body;
    }

    /** The value of {@code key="..."} in the Content-Disposition header, or null. */
    private static String attribute(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }
}
