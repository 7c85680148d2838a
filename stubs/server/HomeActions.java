/* Part of the backend stand-in: the Home tab actions (dashboard, reports, trials entry, articles, real cases, follow-ups). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

/**
 * The doctor's reports and follow-ups are those of his patients: "patient_reports" and the
 * "follow_ups" of the "patients" rows (PatientActions' tables), so their codes and ids work on the
 * patient and trial screens too. A report counts as finished once its status is no longer
 * "检测进行中". Real cases come from "realcases" (KnowledgeActions, which also serves
 * order/Real/listPage.json). Own tables: "ads" (url), "articles", "trials" (id, code, name,
 * content, canGoIn, remarks).
 */
class HomeActions {
    private static final String RUNNING = "检测进行中";
    private final MarmotServer server;

    HomeActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.signed("index/Index/index.json", this::index);
        server.signed("patient/Patient/doctorReportList.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (Object o : reports(me))
                if (((JSONObject) o).getString("patient_name").contains(req.str("keyword").trim())) out.add(o);
            return MarmotServer.ok(MarmotServer.page(req, out));
        });
        server.signed("patient/Patient/candownloadReport.json", (req, me) -> {
            JSONObject r = report(req, me);
            String why = r == null ? "报告不存在" : "撤销".equals(r.getString("report_status")) ? "对不起！检测报告已撤销"
                    : !r.getBooleanValue("has_report") ? "对不起！无检测报告" : null;
            JSONObject o = why == null ? MarmotServer.ok(r.getString("pdf_path")) : MarmotServer.fail(why);
            o.put("error_code", why == null ? "0" : "1");
            return o;
        });
        server.signed("patient/Patient/downloadReport.json", (req, me) -> PatientActions.reportPdf(report(req, me)));
        server.signed("trials/Trials/gotoTrials.json", (req, me) -> {
            JSONObject t = server.find("trials", "code", req.str("trial_code"));
            if (t == null) return MarmotServer.fail("该试验不存在");
            JSONObject r = new JSONObject();
            r.put("canGoIn", t.getBooleanValue("canGoIn"));
            r.put("trials_id", t.getString("id"));
            r.put("trials_code", t.getString("code"));
            r.put("remarks_page", t.getBooleanValue("canGoIn") ? "" : server.url("/h5/trials/remarks.html?code=" + t.getString("code")));
            return MarmotServer.ok(r);
        });
        server.route("h5/trials/remarks.html", req -> {
            JSONObject t = server.find("trials", "code", req.str("code"));
            return page(t == null ? "试验不存在" : t.getString("name"), t == null ? "" : t.getString("remarks"));
        });
        server.route("h5/article/detail.html", req -> {
            JSONObject a = server.find("articles", "id", req.str("id"));
            return page(a == null ? "文章不存在" : a.getString("title"), a == null ? "" : a.getString("auther_name") + " · "
                    + a.getString("auther_hos") + "\n\n" + a.getString("body"));
        });
        server.signed("article/Article/page.json", (req, me) -> MarmotServer.ok(MarmotServer.page(req, articles())));
        server.signed("patient/Patient/doctorFollowUpList.json", (req, me) -> MarmotServer.ok(MarmotServer.page(req, followUps(me))));
        server.signed("patient/Patient/followUpPage.json", (req, me) -> {
            String k = req.str("keyword").trim();
            JSONArray out = new JSONArray();
            for (Object o : followUps(me)) {
                JSONObject f = (JSONObject) o;
                if ((f.getString("patient_name") + " " + f.getString("title") + " " + f.getString("resume")).contains(k)) out.add(f);
            }
            return MarmotServer.ok(MarmotServer.page(req, out));
        });
    }

    /** MainIndexResponse: the banner, the doctor's latest reports and follow-ups, articles, trials and real cases. */
    private Object index(Req req, JSONObject me) {
        JSONObject r = new JSONObject();
        JSONArray ads = new JSONArray();
        for (Object o : server.table("ads")) ads.add(withUrls((JSONObject) o, "url"));
        r.put("ads", ads);
        JSONArray finished = new JSONArray(), unfinished = new JSONArray();
        for (Object o : reports(me)) {
            JSONObject rep = (JSONObject) o;
            if (!RUNNING.equals(rep.getString("report_status"))) {
                JSONObject f = new JSONObject();
                for (String k : new String[]{"report_code", "send_time", "patient_name", "report_status"}) f.put(k, rep.get(k));
                f.put("has_report", String.valueOf(rep.getBooleanValue("has_report")));
                if (finished.size() < 5) finished.add(f);
            } else if (unfinished.size() < 5) unfinished.add(rep);
        }
        r.put("reports_finished", finished);
        r.put("reports_unfinished", unfinished);
        JSONArray articles = articles();
        r.put("show_article", articles.isEmpty() ? "off" : "on");
        r.put("article_list", first(articles, 5));
        r.put("trials", server.table("trials"));
        JSONArray reals = new JSONArray();
        for (Object o : first(server.table("realcases"), 5)) {
            JSONObject real = withUrls((JSONObject) o, "pic_name");
            real.remove("fu");
            String t2 = real.getString("tumor_type_2");
            real.put("tumor_type", t2 == null || t2.isEmpty() ? real.getString("tumor_type_1") : t2);
            reals.add(real);
        }
        r.put("reals", reals);
        r.put("fu", first(followUps(me), 5));
        return MarmotServer.ok(r);
    }

    /** The reports of the doctor's patients (DoctorReportResponse shape, plus patient_id), newest first. */
    private JSONArray reports(JSONObject me) {
        JSONArray out = new JSONArray();
        for (Object o : server.table("patient_reports")) {
            JSONObject r = (JSONObject) o;
            JSONObject p = PatientActions.patient(server, r.getString("patient_id"));
            if (p == null || !PatientActions.mine(me, p)) continue;
            JSONObject row = new JSONObject();
            for (String k : new String[]{"report_code", "report_type", "report_status", "send_time", "has_report", "patient_id"})
                row.put(k, r.get(k));
            row.put("id", r.getString("report_code"));
            row.put("patient_name", p.getString("patient_name"));
            row.put("phy_name", me.getString("user_name"));
            row.put("pdf_path", PatientActions.pdfPath(server, r.getString("report_code")));
            boolean ready = "已生成".equals(r.getString("report_status")) && r.getBooleanValue("has_report");
            row.put("canSaveTrial", ready);
            row.put("orderInTrial", inTrial(r.getString("report_code"), p.getString("order_id")) ? "已入组" : "入组");
            out.add(row);
        }
        out.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("send_time")));
        return out;
    }

    /** Whether a trial order was made from this report or the patient's sequencing order. */
    private boolean inTrial(String reportCode, String orderId) {
        for (Object o : server.table("orders")) {
            String id = ((JSONObject) o).getString("order_id");
            if (id != null && (id.equals(reportCode) || id.equals(orderId))) return true;
        }
        return false;
    }

    /** The follow-up events of the doctor's patients (DoctorFollowUpListResponse shape), newest first. */
    private JSONArray followUps(JSONObject me) {
        JSONArray out = new JSONArray();
        for (Object o : server.table("patients")) {
            JSONObject p = (JSONObject) o;
            JSONArray events = p.getJSONArray("follow_ups");
            if (events == null || !PatientActions.mine(me, p)) continue;
            for (Object e : events) {
                JSONObject row = new JSONObject();
                row.put("title", ((JSONObject) e).getString("title"));
                row.put("resume", ((JSONObject) e).getString("resume"));
                row.put("event_date", ((JSONObject) e).getLongValue("event_date"));
                row.put("patient_id", p.getString("id"));
                row.put("patient_name", p.getString("patient_name"));
                out.add(row);
            }
        }
        out.sort(Comparator.comparingLong(o -> -((JSONObject) o).getLongValue("event_date")));
        return out;
    }

    /** The articles, with auther_pic and auther_url (the h5 article page) as absolute URLs. */
    private JSONArray articles() {
        JSONArray out = new JSONArray();
        for (Object o : server.table("articles")) {
            JSONObject a = withUrls((JSONObject) o, "auther_pic");
            a.remove("body");
            a.put("auther_url", server.url("/h5/article/detail.html?id=" + a.getString("id")));
            out.add(a);
        }
        return out;
    }

    /** A copy of the row with the given path fields made absolute URLs on this server. */
    private JSONObject withUrls(JSONObject row, String... keys) {
        JSONObject c = (JSONObject) row.clone();
        for (String k : keys) c.put(k, server.url(c.getString(k)));
        return c;
    }

    private JSONObject report(Req req, JSONObject me) {
        for (Object o : reports(me))
            if (((JSONObject) o).getString("report_code").equals(req.str("REPORT_CODE"))) return (JSONObject) o;
        return null;
    }

    /** An h5 page of the title and a plain text (its line breaks kept). */
    private static MarmotServer.Page page(String title, String text) {
        return MarmotServer.html(title, "<h3>" + MarmotServer.esc(title) + "</h3><p>"
                + MarmotServer.esc(text).replace("\n", "<br>") + "</p>");
    }

    private static JSONArray first(JSONArray rows, int n) {
        return new JSONArray(rows.subList(0, Math.min(n, rows.size())));
    }
}
