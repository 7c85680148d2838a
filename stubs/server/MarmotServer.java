/* Stand-in for the app's backend, which can't be had here: serves every action the app sends, from data.json. */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes <base>/<module>/<Controller>/<action>.json to the area handlers, and other paths (h5
 * pages, downloads) to the handlers registered for them. State lives in memory for the run.
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.MarmotServer [-Dexec.args=PORT]
 */
public class MarmotServer {
    /** Answers one request with a JSON object (error_code, msg, reason) or, for pages, a Page. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An action's handler that gets the signed-in account too. */
    public interface Signed {
        Object handle(Req req, JSONObject me) throws Exception;
    }

    /** A plain (non-JSON) answer: an h5 page or a downloaded file. */
    public static class Page {
        final String type;
        final byte[] body;

        public Page(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public final JSONObject data;
    final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public MarmotServer(JSONObject data) {
        this.data = data;
        new AccountActions(this).register();
        new HomeActions(this).register();
        new PatientActions(this).register();
        new KnowledgeActions(this).register();
        new QaActions(this).register();
        new ContactActions(this).register();
        new TrialActions(this).register();
        new MineActions(this).register();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    /** Loads the seed (stubs/server/data.json, or -Dmarmot.data) and listens on the port. */
    public static MarmotServer start(int port) throws IOException {
        String file = System.getProperty("marmot.data", "stubs/server/data.json");
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
        MarmotServer server = new MarmotServer(seed);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req req = new Req(this, ex);
            Handler h = routes.get(req.path);
            if (h == null) {
                status = 404;
                out = ("no such action: " + req.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result;
                synchronized (this) {
                    host = ex.getRequestHeaders().getFirst("Host");
                    result = h.handle(req);
                }
                if (result instanceof Page) {
                    type = ((Page) result).type;
                    out = ((Page) result).body;
                } else {
                    out = JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The Host header of the request being handled, for absolute URLs. */
    private String host;

    /** An absolute URL on this server for a path like "/files/f1", as the app reached it (its Host header). */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        String h = host != null ? host : "127.0.0.1:" + (http == null ? 8090 : http.getAddress().getPort());
        return "http://" + h + (path.startsWith("/") ? "" : "/") + path;
    }

    /** The signed-in account (a row of "accounts" whose token the request carries), or null. */
    public JSONObject user(Req req) {
        String token = req.token();
        if (token == null) return null;
        for (Object o : table("accounts")) {
            JSONObject a = (JSONObject) o;
            if (token.equals(a.getString("token"))) return a;
        }
        return null;
    }

    /** Routes an action that needs a signed-in account (its request sends TOKEN); without one it answers "请重新登录". */
    public void signed(String path, Signed h) {
        route(path, req -> {
            JSONObject me = user(req);
            return me == null ? fail("请重新登录") : h.handle(req, me);
        });
    }

    /** The first row of the table whose key equals the value (trimmed, ignoring case), or null; "" finds none. */
    public JSONObject find(String table, String key, String value) {
        for (Object o : table(table))
            if (!value.isEmpty() && value.trim().equalsIgnoreCase(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    private int fileSeq;

    /**
     * Keeps an uploaded file for the run and serves it at files/<id>; answers that URL path,
     * "/files/<id>" (the id is the part after the last '/'). Shared by every upload action.
     */
    public String keepFile(byte[] bytes) {
        String id = "f" + (++fileSeq);
        String type = bytes.length > 3 && bytes[0] == '%' && bytes[1] == 'P' ? "application/pdf"
                : bytes.length > 1 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 ? "image/jpeg" : "image/png";
        route("files/" + id, req -> new Page(type, bytes));
        return "/files/" + id;
    }

    /** Reverses the app's AESCrypt.encryptBase64 (same key and IV). */
    public static String decrypt(String base64) throws Exception {
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(javax.crypto.Cipher.DECRYPT_MODE,
                new javax.crypto.spec.SecretKeySpec("marmot2017doctor".getBytes(StandardCharsets.UTF_8), "AES"),
                new javax.crypto.spec.IvParameterSpec("0102030405060708".getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(java.util.Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static JSONObject ok(Object reason) {
        JSONObject o = new JSONObject();
        o.put("error_code", 0);
        o.put("msg", "成功");
        o.put("reason", reason);
        return o;
    }

    public static JSONObject fail(String msg) {
        JSONObject o = new JSONObject();
        o.put("error_code", 1);
        o.put("msg", msg);
        return o;
    }

    /** The page of rows that OFFSET/LIMIT (either case) ask for; all rows when none is given. */
    public static JSONArray page(Req req, JSONArray rows) {
        int offset = req.integer("offset", 0);
        int limit = req.integer("limit", rows.size());
        JSONArray out = new JSONArray();
        for (int i = Math.max(offset, 0); i < rows.size() && out.size() < limit; i++) out.add(rows.get(i));
        return out;
    }

    /** The text made safe inside HTML ("" for null). */
    public static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An h5 page: the title (escaped) and the body (HTML), in the stand-in's plain style. */
    public static Page html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:0;background:#f4f4f4;color:#333}"
                + "section,.event{background:#fff;margin:8px;padding:10px;border-radius:4px}"
                + "h2{font-size:16px;color:#504d97;margin:0 0 6px}h3{font-size:15px;margin:4px 0}"
                + ".item{padding:4px 0;border-bottom:1px solid #eee}.item span{color:#888;display:inline-block;width:6em}"
                + ".date{color:#888;font-size:13px}.empty{text-align:center;color:#999;padding:40px}</style></head><body>"
                + body + "</body></html>";
        return new Page("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing lines of text, the first larger; what is not printable ASCII shows as '?'. */
    public static byte[] pdf(String... lines) {
        StringBuilder s = new StringBuilder("BT /F1 14 Tf 40 120 Td");
        for (String l : lines)
            s.append(" (").append(l.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]")).append(") Tj 0 -24 Td /F1 10 Tf");
        String stream = s + " ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + stream.length() + ">>\nstream\n" + stream + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<</Size ").append(objs.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("marmot server stand-in on http://127.0.0.1:" + port);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
