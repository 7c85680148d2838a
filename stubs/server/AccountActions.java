/* Part of the backend stand-in: the account actions (login, register, reset, profile read, logout, event upload). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Accounts live in the "accounts" table (uid, tel, password in plain text, token, im_token,
 * physician, showQa and the profile fields). SMS codes live in the "codes" table ({tel, code}),
 * one per phone, and are printed on the console instead of being texted.
 */
class AccountActions {
    private static final String[][] PROFILE = {
            {"user_name", "请填写真实姓名"}, {"hos_name", "请填写医院"}, {"dep_name", "请填写科室"},
            {"title", "请填写职称"}, {"pic", "请上传执业证书照片"}};
    private final MarmotServer server;

    AccountActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.route("member/Login/login.json", this::login);
        server.route("member/Reg/sendsafecode.json", req -> sendCode(req, true));
        server.route("member/Reset/sendsafecode.json", req -> sendCode(req, false));
        server.route("member/Reg/validatePhoneCode.json", this::validatePhoneCode);
        server.route("member/Reg/reg.json", this::reg);
        server.route("member/Reg/upload_photo.json", req -> upload(req, null));
        server.route("member/Reg/saveMemberInfo.json", this::saveMemberInfo);
        server.route("member/Reset/reset.json", this::reset);
        server.route("member/Personal/logout.json", this::logout);
        server.route("member/Personal/personal.json", this::personal);
        server.route("event/Event/updateEvent.json", this::updateEvent);
    }

    private Object login(Req req) throws Exception {
        JSONObject a = account(plain(req.str("TEL")));
        if (a == null || !a.getString("password").equals(plain(req.str("PASSWORD"))))
            return MarmotServer.fail("用户名或密码错误");
        a.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject r = new JSONObject();
        for (String k : new String[]{"uid", "tel", "token", "im_token", "physician", "regtime", "regip"})
            r.put(k, a.getString(k) == null ? "" : a.getString(k));
        r.put("showQa", "on".equals(a.getString("showQa")) ? "on" : "off");
        return MarmotServer.ok(r);
    }

    /** Reg answers only for a phone not yet registered (or registered with an unfinished profile); Reset only for a known one. */
    private Object sendCode(Req req, boolean reg) throws Exception {
        String tel = plain(req.str("TEL"));
        if (!tel.matches("1\\d{10}")) return codeFail("请输入合法手机号");
        JSONObject a = account(tel);
        if (reg && a != null && complete(a)) return codeFail("该手机号已注册，请直接登录");
        if (!reg && a == null) return codeFail("该手机号未注册");
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
        JSONObject row = codeRow(tel);
        if (row == null) server.table("codes").add(row = new JSONObject());
        row.put("tel", tel);
        row.put("code", code);
        System.out.println("SMS to " + tel + ": " + code);
        return codeOk("验证码已发送");
    }

    private Object validatePhoneCode(Req req) throws Exception {
        String tel = plain(req.str("TEL"));
        if (!codeMatches(tel, req.str("SAFECODE"))) return MarmotServer.fail("验证码错误");
        JSONObject a = account(tel);
        JSONObject r = new JSONObject();
        if (a == null) {
            r.put("to_page", "SETPASSWORD");
            r.put("msg", "验证成功，请设置密码");
        } else if (!complete(a)) {
            r.put("to_page", "MEMBERINFO");
            r.put("msg", "请完善注册信息");
            JSONObject m = new JSONObject();
            m.put("id", a.getString("uid"));
            for (String[] f : PROFILE) {
                String v = a.getString(f[0]);
                m.put(f[0], v == null ? "" : v);
                m.put(f[0] + "_validate", v == null || v.isEmpty() ? f[1] : "");
            }
            r.put("memberInfo", m);
        } else {
            r.put("to_page", "LOGIN");
            r.put("msg", "该手机号已注册，请直接登录");
        }
        return MarmotServer.ok(r);
    }

    private Object reg(Req req) throws Exception {
        String tel = plain(req.str("TEL"));
        String password = plain(req.str("PASSWORD"));
        if (!codeMatches(tel, req.str("SAFECODE"))) return codeFail("验证码错误");
        if (account(tel) != null) return codeFail("该手机号已注册");
        if (password.length() < 6 || password.length() > 12) return codeFail("请输入6-12位密码");
        JSONArray accounts = server.table("accounts");
        int uid = 0;
        for (Object o : accounts) uid = Math.max(uid, Integer.parseInt(((JSONObject) o).getString("uid")));
        JSONObject a = new JSONObject();
        a.put("uid", String.valueOf(uid + 1));
        a.put("tel", tel);
        a.put("password", password);
        a.put("im_token", "im-token-" + (uid + 1));
        a.put("physician", "");
        a.put("showQa", "off");
        a.put("search_radio", 0);
        a.put("show_search_name", 0);
        a.put("showTrials", false);
        a.put("regtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        a.put("regip", "127.0.0.1");
        accounts.add(a);
        server.table("codes").remove(codeRow(tel));
        return codeOk("注册成功");
    }

    /** Keeps the uploaded picture; with an account given, it becomes that account's photo. Shared with MineActions. */
    static Object upload(Req req, JSONObject account) {
        if (req.files.isEmpty() || req.files.get(0).length == 0) return MarmotServer.fail("请选择图片");
        String url = req.server.keepFile(req.files.get(0));
        if (account != null) account.put("head_photo", url);
        JSONObject r = new JSONObject();
        r.put("file_id", url.substring(url.lastIndexOf('/') + 1));
        r.put("picbaseurl", req.server.url(url.substring(0, url.lastIndexOf('/') + 1)));
        return MarmotServer.ok(r);
    }

    private Object saveMemberInfo(Req req) throws Exception {
        String tel = plain(req.str("TEL"));
        if (!codeMatches(tel, req.str("SAFECODE"))) return MarmotServer.fail("验证码错误");
        JSONObject a = account(tel);
        if (a == null) return MarmotServer.fail("该手机号未注册");
        if (!req.str("ID").isEmpty() && !req.str("ID").equals(a.getString("uid"))) return MarmotServer.fail("账号信息不符");
        String[] keys = {"USERNAME", "HOSNAME", "DEPNAME", "TITLE", "PIC"};
        for (int i = 0; i < keys.length; i++)
            if (req.str(keys[i]).trim().isEmpty()) return MarmotServer.fail(PROFILE[i][1]);
        for (int i = 0; i < keys.length; i++) a.put(PROFILE[i][0], req.str(keys[i]).trim());
        a.put("head_photo", "/files/" + req.str("PIC").trim());
        server.table("codes").remove(codeRow(tel));
        return MarmotServer.ok("提交成功，请登录");
    }

    private Object reset(Req req) throws Exception {
        String tel = plain(req.str("TEL"));
        String password = plain(req.str("PASSWORD"));
        if (!codeMatches(tel, req.str("SAFECODE"))) return codeFail("验证码错误");
        JSONObject a = account(tel);
        if (a == null) return codeFail("该手机号未注册");
        if (password.length() < 6 || password.length() > 12) return codeFail("请输入6-12位密码");
        a.put("password", password);
        server.table("codes").remove(codeRow(tel));
        return codeOk("密码修改成功");
    }

    /** Ends the session; the old token still lets the event upload that follows a logout through. */
    private Object logout(Req req) {
        JSONObject a = server.user(req);
        if (a == null) return MarmotServer.fail("请重新登录");
        a.put("last_token", a.remove("token"));
        return MarmotServer.ok("退出成功");
    }

    private Object personal(Req req) {
        JSONObject a = server.user(req);
        return a == null ? MarmotServer.fail("请重新登录") : MarmotServer.ok(profile(server, a));
    }

    /** The PersonInfoEntity shape of an account, head_photo as an absolute URL. */
    static JSONObject profile(MarmotServer server, JSONObject a) {
        JSONObject p = new JSONObject();
        for (String k : new String[]{"uid", "tel", "user_name", "hos_name", "dep_name", "user_email", "address", "province_code",
                "province_name", "city_code", "city_name", "physician", "head_photo"})
            p.put(k, a.getString(k) == null ? "" : a.getString(k));
        p.put("head_photo", server.url(p.getString("head_photo")));
        p.put("search_radio", a.getIntValue("search_radio"));
        p.put("show_search_name", a.getIntValue("show_search_name"));
        p.put("showTrials", a.getBooleanValue("showTrials"));
        return p;
    }

    /** Stores the uploaded usage events (the AddEventResultEntity body) with the account that sent them. */
    private Object updateEvent(Req req) {
        JSONObject a = server.user(req);
        String token = req.token();
        if (a == null && token != null)
            for (Object o : server.table("accounts"))
                if (token.equals(((JSONObject) o).getString("last_token"))) a = (JSONObject) o;
        if (a == null) return MarmotServer.fail("请重新登录");
        JSONObject row = req.body == null ? new JSONObject() : (JSONObject) req.body.clone();
        if (!(row.get("events") instanceof JSONArray)) row.put("events", new JSONArray());
        row.put("uid", a.getString("uid"));
        row.put("received", System.currentTimeMillis());
        server.table("events").add(row);
        return MarmotServer.ok("上传成功，共" + row.getJSONArray("events").size() + "条");
    }

    private JSONObject account(String tel) {
        for (Object o : server.table("accounts"))
            if (tel.equals(((JSONObject) o).getString("tel"))) return (JSONObject) o;
        return null;
    }

    private JSONObject codeRow(String tel) {
        for (Object o : server.table("codes"))
            if (tel.equals(((JSONObject) o).getString("tel"))) return (JSONObject) o;
        return null;
    }

    private boolean codeMatches(String tel, String code) {
        JSONObject row = codeRow(tel);
        return row != null && !code.isEmpty() && code.trim().equals(row.getString("code"));
    }

    private static boolean complete(JSONObject a) {
        for (String[] f : PROFILE)
            if (a.getString(f[0]) == null || a.getString(f[0]).isEmpty()) return false;
        return true;
    }

    /** The app sends TEL/PASSWORD AES-encrypted; what does not decrypt counts as empty, so it matches no account. */
    private static String plain(String s) {
        if (s.isEmpty()) return s;
        try {
            return MarmotServer.decrypt(s).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** The String-coded answers (SendsafecodeResponse, RegResponse, ResetResponse...). */
    private static JSONObject codeOk(String reason) {
        JSONObject o = MarmotServer.ok(reason);
        o.put("error_code", "0");
        return o;
    }

    private static JSONObject codeFail(String msg) {
        JSONObject o = MarmotServer.fail(msg);
        o.put("error_code", "1");
        return o;
    }
}
