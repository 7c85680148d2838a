/* Part of the backend stand-in: one request, its parameters gathered from the query, the form or JSON body, and multipart parts. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final MarmotServer server;
    /** The path without its leading slash, e.g. member/Login/login.json. */
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** The JSON body of a post, or null. */
    public JSONObject body;
    /** The uploaded files, in the order sent. */
    public final List<byte[]> files = new ArrayList<>();

    Req(MarmotServer server, HttpExchange ex) throws IOException {
        this.server = server;
        String p = ex.getRequestURI().getPath();
        path = p.startsWith("/") ? p.substring(1) : p;
        parseQuery(ex.getRequestURI().getRawQuery());
        byte[] raw = MarmotServer.readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (raw.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(raw, StandardCharsets.UTF_8));
        } else {
            Object json = JSON.parse(new String(raw, StandardCharsets.UTF_8));
            if (json instanceof JSONObject) {
                body = (JSONObject) json;
                for (Map.Entry<String, Object> e : body.entrySet())
                    if (e.getValue() != null && !(e.getValue() instanceof com.alibaba.fastjson.JSONArray))
                        params.putIfAbsent(e.getKey(), String.valueOf(e.getValue()));
            }
        }
    }

    /** A parameter by its key in any letter case; null when absent. */
    public String get(String key) {
        String v = params.get(key);
        if (v != null) return v;
        for (Map.Entry<String, String> e : params.entrySet())
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    /** A parameter, or "" when absent. */
    public String str(String key) {
        String v = get(key);
        return v == null ? "" : v;
    }

    public int integer(String key, int otherwise) {
        String v = get(key);
        if (v == null || v.isEmpty()) return otherwise;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The token the request carries (TOKEN or token), or null. */
    public String token() {
        return get("token");
    }

    private void parseQuery(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) params.put(MarmotServer.decode(pair), "");
            else params.put(MarmotServer.decode(pair.substring(0, i)), MarmotServer.decode(pair.substring(i + 1)));
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.add(bytes);
            else params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
