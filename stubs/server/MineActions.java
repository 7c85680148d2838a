/* Part of the backend stand-in: the "Mine" actions (profile edits, avatar, provinces and cities, feedback, search toggles). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class MineActions {
    /** SavePersonalRequest keys and the account fields they change. */
    private static final String[][] FIELDS = {{"USER_NAME", "user_name"}, {"HOS_NAME", "hos_name"}, {"DEP_NAME", "dep_name"},
            {"PROVINCE_CODE", "province_code"}, {"PROVINCE_NAME", "province_name"}, {"CITY_CODE", "city_code"},
            {"CITY_NAME", "city_name"}, {"USER_EMAIL", "user_email"}, {"ADDRESS", "address"}};
    private final MarmotServer server;

    MineActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.signed("member/Personal/save_personal.json", this::savePersonal);
        server.signed("member/Personal/upload_photo.json", (req, me) -> AccountActions.upload(req, null));
        server.signed("member/Personal/provinces.json", (req, me) -> MarmotServer.ok(server.table("provinces")));
        server.signed("member/Personal/city.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (Object o : server.table("cities"))
                if (((JSONObject) o).getString("province_code").equals(req.str("PROVINCE_CODE"))) out.add(o);
            return MarmotServer.ok(out);
        });
        server.signed("member/Personal/feedback.json", this::feedback);
        server.signed("order/Physician/updSearchRadio.json", (req, me) -> toggle(req, me, "SEARCH_RADIO", "search_radio",
                "已允许其他医生搜索到您的患者", "已关闭患者搜索"));
        server.signed("order/Physician/updSearchName.json", (req, me) -> toggle(req, me, "SHOW_SEARCH_NAME", "show_search_name",
                "搜索结果中将显示您的姓名", "搜索结果中将隐藏您的姓名"));
    }

    /** Changes the fields the request carries; FILE_ID, when it names a file upload_photo kept, becomes the avatar. */
    private Object savePersonal(Req req, JSONObject me) {
        if (req.get("USER_NAME") != null && req.str("USER_NAME").trim().isEmpty()) return MarmotServer.fail("姓名不能为空");
        String province = req.get("PROVINCE_CODE") != null ? req.str("PROVINCE_CODE") : me.getString("province_code");
        String city = req.str("CITY_CODE");
        if (!city.isEmpty()) {
            JSONObject c = null;
            for (Object o : server.table("cities"))
                if (city.equals(((JSONObject) o).getString("city_code"))) c = (JSONObject) o;
            if (c == null || !c.getString("province_code").equals(province)) return MarmotServer.fail("所在城市与省份不符");
        }
        for (String[] f : FIELDS)
            if (req.get(f[0]) != null) me.put(f[1], req.str(f[0]).trim());
        if (server.routes.containsKey("files/" + req.str("FILE_ID"))) me.put("head_photo", "/files/" + req.str("FILE_ID"));
        return MarmotServer.ok(AccountActions.profile(server, me));
    }

    private Object feedback(Req req, JSONObject me) {
        String content = req.str("CONTENT").trim();
        if (content.isEmpty()) return MarmotServer.fail("请填写内容");
        if (content.length() > 500) return MarmotServer.fail("内容不能超过500字");
        JSONArray t = server.table("feedback");
        JSONObject row = new JSONObject();
        row.put("id", String.valueOf(t.size() + 1));
        row.put("uid", me.getString("uid"));
        row.put("content", content);
        row.put("app_info", req.str("APP_INFO"));
        row.put("os_info", req.str("OS_INFO"));
        row.put("device_info", req.str("DEVICE_INFO"));
        row.put("time", System.currentTimeMillis());
        t.add(row);
        return MarmotServer.ok("提交成功");
    }

    private Object toggle(Req req, JSONObject me, String key, String field, String on, String off) {
        String v = req.str(key).trim();
        if (!v.equals("0") && !v.equals("1")) return MarmotServer.fail("参数错误");
        me.put(field, Integer.parseInt(v));
        return MarmotServer.ok(v.equals("1") ? on : off);
    }
}
