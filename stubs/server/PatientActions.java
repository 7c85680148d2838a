/* Part of the backend stand-in: the patient actions (my patients, their reports, matching, the h5 patient pages). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Seed tables: "patients" (id, physician_id, patient_name, sex, age, tumor_type_1/2, genes,
 * drugs, order_id (the sequencing order, "" when none), if_follow_up, follow_ups (title, resume,
 * event_date), and the h5 detail texts), "patient_reports" (patient_id, report_code,
 * report_type, report_status, send_time, has_report). A patient's doctor is
 * ContactActions.doctor(physician_id). HomeActions reads these tables too.
 */
class PatientActions {
    private final MarmotServer server;

    PatientActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.route("patient/Patient/myPatient.json", this::myPatient);
        server.route("patient/Patient/reportList.json", this::reportList);
        server.route("patient/Community/matchingPatient.json", this::matching);
        server.route("h5/patient/detail.html", this::detailPage);
        server.route("h5/patient/follow-up.html", this::followUpPage);
    }

    /** The patient with this id, or null. */
    static JSONObject patient(MarmotServer server, String id) {
        for (Object o : server.table("patients")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(id)) return p;
        }
        return null;
    }

    /** The signed-in doctor's physician id (the account's "physician"). */
    static String physician(JSONObject user) {
        return user.getString("physician") == null ? "" : user.getString("physician");
    }

    static boolean mine(JSONObject user, JSONObject patient) {
        return !physician(user).isEmpty() && physician(user).equals(patient.getString("physician_id"));
    }

    static List<String> list(JSONObject row, String key) {
        JSONArray a = row.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(String.class);
    }

    /** A report's PDF, as downloadReport and the shared link give it; a failure when it has no file or is revoked. */
    static Object reportPdf(JSONObject r) {
        if (r == null || !r.getBooleanValue("has_report") || "撤销".equals(r.getString("report_status")))
            return MarmotServer.fail("对不起！无检测报告");
        return new MarmotServer.Page("application/pdf", MarmotServer.pdf("Marmot report " + r.getString("report_code"),
                "Patient ID: " + r.getString("patient_id") + "   Sent: "
                        + new SimpleDateFormat("yyyy-MM-dd").format(new Date(r.getLongValue("send_time")))));
    }

    /** A report's shareable link, report/<code>.pdf (the file name last), served without a token. */
    static String pdfPath(MarmotServer server, String code) {
        String path = "report/" + code + ".pdf";
        server.route(path, req -> reportPdf(server.find("patient_reports", "report_code", code)));
        return server.url("/" + path);
    }

    private Object myPatient(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String keyword = req.str("keyword");
        JSONArray rows = new JSONArray();
        for (Object o : server.table("patients")) {
            JSONObject p = (JSONObject) o;
            if (!mine(user, p) || !p.getString("patient_name").contains(keyword)) continue;
            JSONObject r = pick(p, "id", "patient_name", "age", "sex", "tumor_type_1", "tumor_type_2", "if_follow_up", "order_id");
            String orderId = p.getString("order_id");
            boolean hasOrder = orderId != null && !orderId.isEmpty();
            r.put("canSaveTrial", hasOrder);
            r.put("orderInTrial", hasOrder && enrolled(orderId) ? "已入组" : "入组");
            rows.add(r);
        }
        return MarmotServer.ok(MarmotServer.page(req, rows));
    }

    /** Whether some trial order was made from this sequencing order. */
    private boolean enrolled(String orderId) {
        for (Object o : server.table("orders"))
            if (orderId.equals(((JSONObject) o).getString("order_id"))) return true;
        return false;
    }

    private Object reportList(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        JSONObject p = patient(server, req.str("PID"));
        if (p == null) return MarmotServer.fail("患者不存在");
        if (!mine(user, p)) return MarmotServer.fail("无权查看该患者");
        JSONArray rows = new JSONArray();
        for (Object o : server.table("patient_reports")) {
            JSONObject r = (JSONObject) o;
            if (!p.getString("id").equals(r.getString("patient_id"))) continue;
            JSONObject out = pick(r, "report_code", "report_type", "report_status", "send_time", "has_report");
            out.put("patient_name", p.getString("patient_name"));
            out.put("pdf_path", r.getBooleanValue("has_report") ? pdfPath(server, r.getString("report_code")) : "");
            rows.add(out);
        }
        return MarmotServer.ok(rows);
    }

    /**
     * SEARCH_TYPE "auto": other doctors' patients sharing the tumour type, a gene or a drug with
     * patient PID (without PID: a gene or a drug with any of the doctor's patients). "custom":
     * those matching TUMOR_TYPE_1/2, JY and YP ("A;,B;,"). Best first.
     */
    private Object matching(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String t1, t2;
        List<String> genes, drugs;
        String exclude = "";
        if ("auto".equals(req.str("SEARCH_TYPE")) && req.str("PID").isEmpty()) {
            t1 = t2 = "";
            genes = new ArrayList<>();
            drugs = new ArrayList<>();
            for (Object o : server.table("patients"))
                if (mine(user, (JSONObject) o)) {
                    genes.addAll(list((JSONObject) o, "genes"));
                    drugs.addAll(list((JSONObject) o, "drugs"));
                }
        } else if ("auto".equals(req.str("SEARCH_TYPE"))) {
            JSONObject p = patient(server, req.str("PID"));
            if (p == null) return MarmotServer.fail("患者不存在");
            exclude = p.getString("id");
            t1 = p.getString("tumor_type_1");
            t2 = p.getString("tumor_type_2");
            genes = list(p, "genes");
            drugs = list(p, "drugs");
        } else {
            t1 = req.str("TUMOR_TYPE_1");
            t2 = req.str("TUMOR_TYPE_2");
            genes = split(req.str("JY"));
            drugs = split(req.str("YP"));
            if (t1.isEmpty() && t2.isEmpty() && genes.isEmpty() && drugs.isEmpty())
                return MarmotServer.fail("至少输入一个查询条件");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : server.table("patients")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("id").equals(exclude) || mine(user, p)) continue;
            int s1 = same(t1, p.getString("tumor_type_1")), s2 = same(t2, p.getString("tumor_type_2"));
            int sg = overlap(genes, list(p, "genes")), sd = overlap(drugs, list(p, "drugs"));
            if (s1 + s2 + sg + sd == 0) continue;
            JSONObject r = new JSONObject();
            r.put("patient_id", p.getString("id"));
            r.put("name", p.getString("patient_name").charAt(0) + "**");
            r.put("sex", p.getString("sex"));
            r.put("age", p.getString("age"));
            r.put("tumor_type_1", p.getString("tumor_type_1"));
            r.put("tumor_type_2", p.getString("tumor_type_2"));
            r.put("jymc", String.join("、", list(p, "genes")));
            r.put("ypmc_zw", String.join("、", list(p, "drugs")));
            r.put("tumor1_show", s1);
            r.put("tumor2_show", s2);
            r.put("jy_show", sg);
            r.put("drug_show", sd);
            r.put("result_score", s1 + s2 + sg + sd);
            JSONObject d = ContactActions.doctor(server, p.getString("physician_id"), null);
            r.put("physician_id", p.getString("physician_id"));
            r.put("user_id", d == null ? "" : d.getString("user_id"));
            r.put("phy_name", d == null ? "" : d.getString("phy_name"));
            r.put("head_photo", d == null ? "" : d.getString("head_photo"));
            r.put("hos_name", d == null ? "" : d.getString("hos_name"));
            r.put("dep_name", d == null ? "" : d.getString("dep_name"));
            r.put("star", d == null ? 0 : d.getDoubleValue("star"));
            rows.add(r);
        }
        rows.sort((a, b) -> b.getIntValue("result_score") - a.getIntValue("result_score"));
        return MarmotServer.ok(MarmotServer.page(req, new JSONArray(new ArrayList<>(rows))));
    }

    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String x : s.split("[;,]")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static int same(String want, String have) {
        return want != null && !want.isEmpty() && want.equals(have) ? 1 : 0;
    }

    private static int overlap(List<String> want, List<String> have) {
        for (String w : want) for (String h : have) if (w.equalsIgnoreCase(h)) return 1;
        return 0;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, from.get(k));
        return o;
    }

    // ---- h5 pages ----

    /** The patient the page asks for, or an error page (bad token, no such patient, not the doctor's). */
    private Object pagePatient(Req req, boolean othersAllowed) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.html("提示", "<p class=\"empty\">请重新登录</p>");
        JSONObject p = patient(server, req.str("PID"));
        if (p == null) return MarmotServer.html("提示", "<p class=\"empty\">患者不存在</p>");
        if (!othersAllowed && !mine(user, p)) return MarmotServer.html("提示", "<p class=\"empty\">无权查看该患者</p>");
        return p;
    }

    /** Patient detail; SHOW_USER=false (a matched patient of another doctor) hides the name. */
    private Object detailPage(Req req) {
        boolean showUser = !"false".equals(req.str("SHOW_USER"));
        Object got = pagePatient(req, !showUser);
        if (!(got instanceof JSONObject)) return got;
        JSONObject p = (JSONObject) got;
        StringBuilder b = new StringBuilder();
        b.append(section("clickPatientInfo", "基本信息",
                (showUser ? item("姓名", p.getString("patient_name")) : "")
                        + item("性别", p.getString("sex")) + item("年龄", p.getString("age") == null ? "" : p.getString("age") + "岁")
                        + (showUser ? item("住院号", p.getString("hospital_no")) : "")));
        b.append(section("clickPatientIllness", "病情",
                item("一级分类", p.getString("tumor_type_1")) + item("二级分类", p.getString("tumor_type_2"))
                        + item("病理诊断", p.getString("diagnosis")) + item("分期", p.getString("stage"))));
        StringBuilder exams = new StringBuilder();
        JSONArray list = p.getJSONArray("gene_exams");
        if (list != null) for (Object o : list) {
            JSONObject e = (JSONObject) o;
            exams.append(item(e.getString("gene"), e.getString("result") + "（" + e.getString("method") + "）"));
        }
        b.append(section("clickPatientGeneExamList", "基因检测", exams.length() == 0 ? "<p>暂无</p>" : exams.toString()));
        b.append(section("clickPatientFamilyHistory", "家族史", "<p>" + MarmotServer.esc(p.getString("family_history")) + "</p>"));
        b.append(section("clickPatientDrugHistory", "用药史", "<p>" + MarmotServer.esc(p.getString("drug_history")) + "</p>"));
        return MarmotServer.html("患者详情", b.toString());
    }

    /** The patient's follow-up events, newest first. */
    private Object followUpPage(Req req) {
        Object got = pagePatient(req, true);
        if (!(got instanceof JSONObject)) return got;
        JSONObject p = (JSONObject) got;
        List<JSONObject> events = new ArrayList<>();
        JSONArray list = p.getJSONArray("follow_ups");
        if (list != null) for (Object o : list) events.add((JSONObject) o);
        events.sort((a, b) -> Long.compare(b.getLongValue("event_date"), a.getLongValue("event_date")));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        StringBuilder b = new StringBuilder();
        for (JSONObject e : events)
            b.append("<div class=\"event\"><div class=\"date\">").append(fmt.format(new Date(e.getLongValue("event_date"))))
                    .append("</div><h3>").append(MarmotServer.esc(e.getString("title"))).append("</h3><p>")
                    .append(MarmotServer.esc(e.getString("resume"))).append("</p></div>");
        if (events.isEmpty()) b.append("<p class=\"empty\">暂无随访记录</p>");
        return MarmotServer.html("随访记录", b.toString());
    }

    private static String section(String jsCall, String title, String body) {
        return "<section onclick=\"if(window.Position)Position." + jsCall + "()\"><h2>" + title + "</h2>" + body + "</section>";
    }

    private static String item(String label, String value) {
        return "<div class=\"item\"><span>" + MarmotServer.esc(label) + "</span>" + MarmotServer.esc(value) + "</div>";
    }
}
