/* Part of the backend stand-in: the contact actions (contacts, doctor profiles, custom-search features). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Seed tables: "doctors" (physician_id, user_id = the uid of the doctor's account, star; a doctor
 * without an account has user_id "" and his own phy_name, head_photo, hos_name, dep_name,
 * city_name), "contacts" (owner = the uid of the account, user_id, user_name, head_photo),
 * "features" (genes, drugs: the default conditions of the custom search).
 */
class ContactActions {
    private final MarmotServer server;

    ContactActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.route("patient/Patient/contacts.json", this::contacts);
        server.route("member/Personal/add_contacts.json", this::addContact);
        server.route("patient/Community/doctor.json", this::doctor);
        server.route("patient/Community/features.json", this::features);
    }

    /**
     * The doctor with this physician id, or else with this user id (uid), in the DoctorDetail
     * shape: the "doctors" row (star; the whole profile for a doctor without an account), with
     * the profile of the doctor's account when there is one; null when neither is found.
     */
    static JSONObject doctor(MarmotServer server, String physicianId, String uid) {
        JSONObject d = null, a = null;
        for (Object o : server.table("doctors")) {
            JSONObject x = (JSONObject) o;
            if (same(physicianId, x.getString("physician_id")) || same(uid, x.getString("user_id"))) d = x;
        }
        for (Object o : server.table("accounts")) {
            JSONObject x = (JSONObject) o;
            if (same(physicianId, x.getString("physician")) || same(uid, x.getString("uid"))
                    || d != null && same(d.getString("user_id"), x.getString("uid"))) a = x;
        }
        if (d == null && a == null) return null;
        JSONObject r = new JSONObject(true);
        for (String k : new String[]{"physician_id", "user_id", "phy_name", "head_photo", "hos_name", "dep_name", "star", "city_name"})
            r.put(k, d == null ? null : d.get(k));
        if (a != null) {
            r.put("physician_id", a.getString("physician"));
            r.put("user_id", a.getString("uid"));
            r.put("phy_name", a.getString("user_name"));
            r.put("head_photo", a.getString("head_photo"));
            r.put("hos_name", a.getString("hos_name"));
            r.put("dep_name", a.getString("dep_name"));
            r.put("city_name", a.getString("city_name"));
        }
        if (r.get("star") == null) r.put("star", 0);
        r.put("head_photo", server.url(r.getString("head_photo")));
        return r;
    }

    private static boolean same(String want, String have) {
        return want != null && !want.isEmpty() && want.equals(have);
    }

    private Object contacts(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        JSONArray rows = new JSONArray();
        for (Object o : server.table("contacts")) {
            JSONObject c = (JSONObject) o;
            if (!user.getString("uid").equals(c.getString("owner"))) continue;
            JSONObject f = new JSONObject(true);
            f.put("user_id", c.getString("user_id"));
            f.put("user_name", c.getString("user_name"));
            f.put("head_photo", server.url(c.getString("head_photo")));
            rows.add(f);
        }
        return MarmotServer.ok(rows);
    }

    private Object addContact(Req req) {
        JSONObject user = server.user(req);
        if (user == null) return MarmotServer.fail("请重新登录");
        String target = req.str("TARGET_ID");
        JSONObject d = doctor(server, null, target);
        if (d == null || d.getString("phy_name") == null) return MarmotServer.fail("医生未注册系统");
        if (target.equals(user.getString("uid"))) return MarmotServer.fail("不能添加自己");
        for (Object o : server.table("contacts")) {
            JSONObject c = (JSONObject) o;
            if (user.getString("uid").equals(c.getString("owner")) && target.equals(c.getString("user_id")))
                return MarmotServer.ok("已是联系人");
        }
        JSONObject c = new JSONObject(true);
        c.put("owner", user.getString("uid"));
        c.put("user_id", target);
        c.put("user_name", d.getString("phy_name"));
        c.put("head_photo", d.getString("head_photo"));
        server.table("contacts").add(c);
        return MarmotServer.ok("添加成功");
    }

    private Object doctor(Req req) {
        if (server.user(req) == null) return MarmotServer.fail("请重新登录");
        String pid = req.str("PHYSICIAN_ID"), uid = req.str("UID");
        if (pid.isEmpty() && uid.isEmpty()) return MarmotServer.fail("缺少医生编号");
        JSONObject d = doctor(server, pid, uid);
        return d == null ? MarmotServer.fail("医生不存在") : MarmotServer.ok(d);
    }

    /** With PID: that patient's tumour types, genes and drugs; without: the default lists. */
    private Object features(Req req) {
        if (server.user(req) == null) return MarmotServer.fail("请重新登录");
        JSONObject r = new JSONObject(true);
        List<String> genes, drugs;
        String pid = req.str("PID");
        if (!pid.isEmpty()) {
            JSONObject p = PatientActions.patient(server, pid);
            if (p == null) return MarmotServer.fail("患者不存在");
            r.put("tumor_type_1", p.getString("tumor_type_1"));
            r.put("tumor_type_2", p.getString("tumor_type_2"));
            genes = PatientActions.list(p, "genes");
            drugs = PatientActions.list(p, "drugs");
        } else {
            JSONObject f = server.data.getJSONObject("features");
            r.put("tumor_type_1", "");
            r.put("tumor_type_2", "");
            genes = f == null ? List.of() : PatientActions.list(f, "genes");
            drugs = f == null ? List.of() : PatientActions.list(f, "drugs");
        }
        r.put("jylist", named("jymc", genes));
        r.put("yplist", named("ypmc_zw", drugs));
        return MarmotServer.ok(r);
    }

    private static JSONArray named(String key, List<String> names) {
        JSONArray a = new JSONArray();
        for (String n : names) {
            JSONObject o = new JSONObject();
            o.put(key, n);
            a.add(o);
        }
        return a;
    }
}
