/* Part of the backend stand-in: the trial actions (trial orders, their attached files, enrolling an order). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;

/**
 * Seed tables: "my_trials" (groups: name, trials = codes of HomeActions' "trials" rows),
 * "orders" (trial orders: id, trials_id, trials_code, patient_name, order_id, physician_id,
 * physician_name, order_from, has_report), "order_files" (file_id, trials_order_id, file_name,
 * file_path, file_type), "file_types" (name).
 */
class TrialActions {
    private final MarmotServer server;

    TrialActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.route("trials/Trials/getTrialsOrders.json", this::orders);
        server.route("trials/Trials/createTrialsOrders.json", this::createOrder);
        server.route("trials/Trials/delOrderToTrialsGroups.json", this::deleteOrder);
        server.route("trials/Trials/getFilesTypes.json", req -> server.user(req) == null
                ? MarmotServer.fail("请重新登录") : MarmotServer.ok(server.table("file_types")));
        server.route("trials/Trials/getTrialsOrdersFiles.json", this::files);
        server.route("trials/Trials/uploadTrialsOrdersFile.json", this::upload);
        server.route("trials/Trials/saveFileIntoGroup.json", this::saveFile);
        server.route("trials/Trials/delOrderFiles.json", this::deleteFile);
        server.route("trials/Trials/getAllMyTrials.json", this::allMyTrials);
        server.route("trials/Trials/saveOrderToTrialsGroups.json", this::enrol);
    }

    /** The trial with this code as a childList row (trials_id, trials_code, name), or null. */
    private JSONObject trial(String code) {
        for (Object o : server.table("trials")) {
            JSONObject t = (JSONObject) o;
            if (!t.getString("code").equals(code)) continue;
            JSONObject c = new JSONObject(true);
            c.put("trials_id", t.getString("id"));
            c.put("trials_code", code);
            c.put("name", t.getString("name"));
            return c;
        }
        return null;
    }

    /** The trial groups, each with its trials as childList. */
    private Object allMyTrials(Req req) {
        if (server.user(req) == null) return MarmotServer.fail("请重新登录");
        JSONArray groups = new JSONArray();
        for (Object o : server.table("my_trials")) {
            JSONObject g = (JSONObject) o, out = new JSONObject(true);
            JSONArray children = new JSONArray();
            for (String code : PatientActions.list(g, "trials")) {
                JSONObject t = trial(code);
                if (t != null) children.add(t);
            }
            out.put("name", g.getString("name"));
            out.put("childList", children);
            groups.add(out);
        }
        return MarmotServer.ok(MarmotServer.page(req, groups));
    }

    /** The signed-in doctor's trial order with this id, or null. */
    private JSONObject order(JSONObject user, String id) {
        for (Object o : server.table("orders")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("id").equals(id) && r.getString("physician_id").equals(PatientActions.physician(user))) return r;
        }
        return null;
    }

    private static String nextId(JSONArray rows, String key, String prefix) {
        int max = 0;
        for (Object o : rows) {
            String id = ((JSONObject) o).getString(key);
            if (id != null && id.startsWith(prefix)) {
                try {
                    max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return prefix + (max + 1);
    }

    /** The doctor's orders in the trial TRIALSCODE (or TRIALSID). */
    private Object orders(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String code = req.str("TRIALSCODE"), id = req.str("TRIALSID");
        JSONArray rows = new JSONArray();
        for (Object o : server.table("orders")) {
            JSONObject r = (JSONObject) o;
            boolean inTrial = code.isEmpty() ? id.equals(r.getString("trials_id")) : code.equals(r.getString("trials_code"));
            if (inTrial && r.getString("physician_id").equals(PatientActions.physician(user))) rows.add(r);
        }
        return MarmotServer.ok(MarmotServer.page(req, rows));
    }

    private Object createOrder(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String name = req.str("PATIENT_NAME").trim();
        if (name.isEmpty()) return MarmotServer.fail("请您输入患者姓名");
        JSONObject t = trial(req.str("TRIALSCODE"));
        if (t == null) return MarmotServer.fail("项目不存在");
        server.table("orders").add(newOrder(user, t, name, "", "医生新增", false));
        return MarmotServer.ok("新增成功");
    }

    private JSONObject newOrder(JSONObject user, JSONObject trial, String patientName, String orderId, String from, boolean hasReport) {
        JSONObject r = new JSONObject(true);
        r.put("id", nextId(server.table("orders"), "id", "TO"));
        r.put("trials_id", trial.getIntValue("trials_id"));
        r.put("trials_code", trial.getString("trials_code"));
        r.put("patient_name", patientName);
        if (!orderId.isEmpty()) r.put("order_id", orderId);
        r.put("physician_id", PatientActions.physician(user));
        JSONObject d = ContactActions.doctor(server, PatientActions.physician(user), user.getString("uid"));
        r.put("physician_name", d != null ? d.getString("phy_name") : user.getString("name"));
        r.put("order_from", from);
        r.put("has_report", hasReport);
        return r;
    }

    private Object deleteOrder(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        JSONObject r = order(user, req.str("trials_order_id"));
        if (r == null) return MarmotServer.fail("订单不存在");
        server.table("orders").remove(r);
        server.table("order_files").removeIf(f -> r.getString("id").equals(((JSONObject) f).getString("trials_order_id")));
        return MarmotServer.ok("删除成功");
    }

    private Object files(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        JSONObject r = order(user, req.str("TRIALSORDERID"));
        if (r == null) return MarmotServer.fail("订单不存在");
        JSONArray rows = new JSONArray();
        for (Object o : server.table("order_files"))
            if (r.getString("id").equals(((JSONObject) o).getString("trials_order_id"))) {
                JSONObject f = (JSONObject) ((JSONObject) o).clone();
                f.put("file_path", server.url(f.getString("file_path")));
                rows.add(f);
            }
        return MarmotServer.ok(rows);
    }

    /** Keeps each FILE part; answers their ids (comma-joined when several) and the base URL they share. */
    private Object upload(Req req) {
        if (server.user(req) == null) return MarmotServer.fail("请重新登录");
        if (req.files.isEmpty()) return MarmotServer.fail("请选择文件");
        StringBuilder ids = new StringBuilder();
        String url = "";
        for (byte[] f : req.files) {
            url = server.keepFile(f);
            ids.append(ids.length() > 0 ? "," : "").append(url.substring(url.lastIndexOf('/') + 1));
        }
        JSONObject r = new JSONObject(true);
        r.put("file_id", ids.toString());
        r.put("picbaseurl", server.url(url.substring(0, url.lastIndexOf('/') + 1)));
        return MarmotServer.ok(r);
    }

    /** Attaches uploaded files (file_path = the base URL, file_name = the upload's file_id) to an order. */
    private Object saveFile(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        JSONObject r = order(user, req.str("trials_order_id"));
        if (r == null) return MarmotServer.fail("订单不存在");
        String type = req.str("file_type");
        if (type.isEmpty()) return MarmotServer.fail("请选择附件类型");
        if (req.str("file_name").isEmpty()) return MarmotServer.fail("请先上传文件");
        JSONArray files = server.table("order_files");
        for (String name : req.str("file_name").split(",")) {
            JSONObject f = new JSONObject(true);
            f.put("file_id", nextId(files, "file_id", "OF"));
            f.put("trials_order_id", r.getString("id"));
            f.put("file_name", name);
            f.put("file_path", req.str("file_path"));
            f.put("file_type", type);
            files.add(f);
        }
        return MarmotServer.ok("保存成功");
    }

    private Object deleteFile(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        for (Iterator<Object> it = server.table("order_files").iterator(); it.hasNext(); ) {
            JSONObject f = (JSONObject) it.next();
            if (f.getString("file_id").equals(req.str("file_id")) && order(user, f.getString("trials_order_id")) != null) {
                it.remove();
                return MarmotServer.ok("删除成功");
            }
        }
        return MarmotServer.fail("附件不存在");
    }

    /**
     * Enrols a sequencing order (ORDERID: a patient's order_id, or a report_code) in each trial of
     * TRIALS_CODES ("A,B,"): one trial order per trial it is not yet in.
     */
    private Object enrol(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String orderId = req.str("ORDERID");
        JSONObject patient = null;
        boolean hasReport = false;
        for (Object o : server.table("patients")) {
            JSONObject p = (JSONObject) o;
            if (orderId.equals(p.getString("order_id"))) patient = p;
        }
        for (Object o : server.table("patient_reports")) {
            JSONObject rep = (JSONObject) o;
            boolean same = orderId.equals(rep.getString("report_code"))
                    || patient != null && patient.getString("id").equals(rep.getString("patient_id"));
            if (!same) continue;
            if (patient == null) patient = PatientActions.patient(server, rep.getString("patient_id"));
            hasReport |= rep.getBooleanValue("has_report");
        }
        if (orderId.isEmpty() || patient == null) return MarmotServer.fail("订单不存在");
        if (!PatientActions.mine(user, patient)) return MarmotServer.fail("无权操作该订单");
        String key = patient.getString("order_id") == null || patient.getString("order_id").isEmpty() ? orderId : patient.getString("order_id");
        int found = 0;
        for (String code : req.str("TRIALS_CODES").split(",")) {
            JSONObject t = trial(code.trim());
            if (t == null) continue;
            found++;
            boolean already = false;
            for (Object o : server.table("orders")) {
                JSONObject r = (JSONObject) o;
                already |= key.equals(r.getString("order_id")) && t.getString("trials_code").equals(r.getString("trials_code"));
            }
            if (!already) server.table("orders").add(newOrder(user, t, patient.getString("patient_name"), key, "检测订单", hasReport));
        }
        if (found == 0) return MarmotServer.fail("项目不存在");
        return MarmotServer.ok("入组成功");
    }
}
