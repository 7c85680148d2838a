/* Part of the backend stand-in: the qa actions (questions, answers, likes, votes, subscribed tags). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables: "questions" {q_id, uid, users, q_title, q_content, q_tag "a,b", q_pic [paths], q_create_time
 * (seconds), likes [uid]}, "answers" {a_id, q_id, uid, users, a_content, a_pic, a_create_time,
 * votes {uid: 1 agree | 2 disagree}} and "tags" {uid, tag_name}. Every action needs the token.
 * Question lists by Q_TYPE: 1 all, 2 tagged with my subscribed tags, 3 asked by me, 4 my answers
 * (one row per answer), 5 liked by me.
 */
class QaActions {
    private final MarmotServer server;
    private int seq = 1000;

    QaActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        server.signed("qa/Questions/getQuestions.json", this::getQuestions);
        server.signed("qa/Questions/detail.json", (req, me) -> {
            JSONObject q = server.find("questions", "q_id", req.str("Q_ID"));
            if (q == null) return MarmotServer.fail("该问题已删除");
            JSONArray answers = new JSONArray();
            for (JSONObject a : answersOf(q.getString("q_id"))) {
                JSONObject row = answerBean(a, me);
                row.put("q_pic", urls(list(a, "a_pic"))); // the question page's answer rows read their photos from q_pic
                answers.add(row);
            }
            int offset = req.integer("offset", 0), limit = req.integer("limit", 10);
            JSONArray page = new JSONArray();
            for (int i = Math.max(offset, 0); i < answers.size() && page.size() < limit; i++) page.add(answers.get(i));
            JSONObject r = new JSONObject();
            r.put("question", questionBean(q, me));
            r.put("answers", page);
            return MarmotServer.ok(r);
        });
        server.signed("qa/Questions/add.json", (req, me) -> {
            if (req.str("Q_TITLE").trim().isEmpty()) return MarmotServer.fail("请添加问题标题");
            List<String> tags = split(req.str("Q_TAGS"));
            if (tags.isEmpty()) return MarmotServer.fail("标签不能为空");
            JSONObject q = new JSONObject();
            q.put("q_id", String.valueOf(++seq));
            q.put("uid", me.getString("uid"));
            q.put("users", users(me));
            q.put("q_title", req.str("Q_TITLE").trim());
            q.put("q_content", req.str("Q_CONTENT"));
            q.put("q_tag", String.join(",", tags));
            q.put("q_pic", pics(req.str("PICS")));
            q.put("q_create_time", now());
            q.put("likes", new JSONArray());
            server.table("questions").add(q);
            return MarmotServer.ok("发布成功");
        });
        server.signed("qa/Questions/delete.json", (req, me) -> {
            JSONObject q = server.find("questions", "q_id", req.str("Q_ID"));
            if (q == null) return MarmotServer.fail("该问题已删除");
            if (!mine(q, me)) return MarmotServer.fail("只能删除自己的问题");
            server.table("questions").remove(q);
            server.table("answers").removeAll(answersOf(q.getString("q_id")));
            return MarmotServer.ok("删除成功");
        });
        server.signed("qa/Questions/addQuesLike.json", (req, me) -> {
            JSONObject q = server.find("questions", "q_id", req.str("Q_ID"));
            if (q == null) return MarmotServer.fail("该问题已删除");
            JSONArray likes = list(q, "likes");
            String uid = me.getString("uid");
            boolean like = req.str("TYPE").isEmpty() ? !likes.contains(uid) : "1".equals(req.str("TYPE"));
            likes.remove(uid);
            if (like) likes.add(uid);
            return MarmotServer.ok(like ? "收藏成功" : "已取消收藏");
        });
        server.signed("qa/Questions/getMyTags.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (String t : myTags(me)) {
                JSONObject o = new JSONObject();
                o.put("tag_name", t);
                out.add(o);
            }
            return MarmotServer.ok(out);
        });
        server.signed("qa/Member/saveTags.json", (req, me) -> {
            JSONArray tags = server.table("tags");
            tags.removeIf(o -> me.getString("uid").equals(((JSONObject) o).getString("uid")));
            for (String t : new LinkedHashSet<>(split(req.str("TAGS")))) {
                JSONObject o = new JSONObject();
                o.put("uid", me.getString("uid"));
                o.put("tag_name", t);
                tags.add(o);
            }
            return MarmotServer.ok("保存成功");
        });

        server.signed("qa/Answers/add.json", (req, me) -> {
            JSONObject q = server.find("questions", "q_id", req.str("Q_ID"));
            if (q == null) return MarmotServer.fail("该问题已删除");
            if (req.str("A_CONTENT").trim().isEmpty()) return MarmotServer.fail("请撰写评论");
            JSONObject a = new JSONObject();
            a.put("a_id", String.valueOf(++seq));
            a.put("q_id", q.getString("q_id"));
            a.put("uid", me.getString("uid"));
            a.put("users", users(me));
            a.put("a_content", req.str("A_CONTENT"));
            a.put("a_pic", pics(req.str("PICS")));
            a.put("a_create_time", now());
            a.put("votes", new JSONObject());
            server.table("answers").add(a);
            return MarmotServer.ok("发布成功");
        });
        server.signed("qa/Answers/detail.json", (req, me) -> {
            JSONObject a = server.find("answers", "a_id", req.str("A_ID"));
            JSONObject q = a == null ? null : server.find("questions", "q_id", a.getString("q_id"));
            if (q == null) return MarmotServer.fail("该评论已删除");
            JSONObject r = new JSONObject();
            r.put("question", questionBean(q, me));
            r.put("answers", answerBean(a, me));
            return MarmotServer.ok(r);
        });
        server.signed("qa/Answers/delete.json", (req, me) -> {
            JSONObject a = server.find("answers", "a_id", req.str("A_ID"));
            if (a == null) return MarmotServer.fail("该评论已删除");
            if (!mine(a, me)) return MarmotServer.fail("只能删除自己的评论");
            server.table("answers").remove(a);
            return MarmotServer.ok("删除成功");
        });
        server.signed("qa/Answers/setGood.json", (req, me) -> {
            JSONObject a = server.find("answers", "a_id", req.str("A_ID"));
            if (a == null) return MarmotServer.fail("该评论已删除");
            int type = req.integer("TYPE", 0);
            if (type != 1 && type != 2) return MarmotServer.fail("参数错误");
            JSONObject votes = a.getJSONObject("votes");
            if (votes == null) a.put("votes", votes = new JSONObject());
            votes.put(me.getString("uid"), type);
            return MarmotServer.ok(type == 1 ? "已赞同" : "已反对");
        });
    }

    private Object getQuestions(Req req, JSONObject me) {
        int type = req.integer("Q_TYPE", 1);
        String kw = req.str("KEYWORD").trim();
        Set<String> tags = myTags(me);
        JSONArray rows = new JSONArray();
        if (type == 4) {
            for (JSONObject a : sorted("answers", "a_create_time")) {
                JSONObject q = server.find("questions", "q_id", a.getString("q_id"));
                if (q != null && mine(a, me) && (matches(q, kw) || KnowledgeActions.has(kw, a.getString("a_content"))))
                    rows.add(listRow(q, a, me));
            }
        } else {
            for (JSONObject q : sorted("questions", "q_create_time")) {
                boolean keep = type == 2 ? !java.util.Collections.disjoint(tags, split(q.getString("q_tag")))
                        : type == 3 ? mine(q, me) : type == 5 ? list(q, "likes").contains(me.getString("uid")) : true;
                if (keep && matches(q, kw)) {
                    List<JSONObject> answers = answersOf(q.getString("q_id"));
                    rows.add(listRow(q, answers.isEmpty() ? null : answers.get(answers.size() - 1), me));
                }
            }
        }
        return MarmotServer.ok(MarmotServer.page(req, rows));
    }

    private static boolean matches(JSONObject q, String kw) {
        return KnowledgeActions.has(kw, q.getString("q_title")) || KnowledgeActions.has(kw, q.getString("q_content"))
                || KnowledgeActions.has(kw, q.getString("q_tag"));
    }

    /** A GetQuestionResponse row: the question, with one answer's fields (mine for type 4, else the latest). */
    private JSONObject listRow(JSONObject q, JSONObject a, JSONObject me) {
        JSONObject r = questionBean(q, me);
        r.remove("users");
        r.put("create_time", q.getLongValue("q_create_time"));
        if (a != null) {
            JSONObject ab = answerBean(a, me);
            ab.remove("users");
            ab.remove("a_good_type");
            r.putAll(ab);
        }
        return r;
    }

    private JSONObject questionBean(JSONObject q, JSONObject me) {
        JSONObject users = author(q);
        JSONObject r = new JSONObject(true);
        r.put("q_id", q.getString("q_id"));
        r.put("q_title", q.getString("q_title"));
        r.put("q_content", q.getString("q_content"));
        r.put("q_tag", q.getString("q_tag"));
        r.put("q_pic", urls(list(q, "q_pic")));
        r.put("q_create_time", q.getLongValue("q_create_time"));
        r.put("q_focus_count", list(q, "likes").size());
        r.put("q_like", list(q, "likes").contains(me.getString("uid")));
        r.put("q_answoer_count", answersOf(q.getString("q_id")).size());
        r.put("auther_name", users.getString("user_name"));
        r.put("auther_logo", users.getString("user_head_pic"));
        r.put("users", users);
        return r;
    }

    private JSONObject answerBean(JSONObject a, JSONObject me) {
        JSONObject votes = a.getJSONObject("votes");
        int good = 0, bad = 0;
        if (votes != null) for (Object v : votes.values()) if ("1".equals(String.valueOf(v))) good++; else bad++;
        JSONObject r = new JSONObject(true);
        r.put("a_id", a.getString("a_id"));
        r.put("a_content", a.getString("a_content"));
        r.put("a_pic", urls(list(a, "a_pic")));
        r.put("a_create_time", a.getLongValue("a_create_time"));
        r.put("a_good_count", good);
        r.put("a_not_good_count", bad);
        r.put("a_good_type", votes == null ? null : votes.getInteger(me.getString("uid")));
        r.put("users", author(a));
        return r;
    }

    /** The author as a UsersBean: from the account when it exists (current profile), else the row's copy. */
    private JSONObject author(JSONObject row) {
        for (Object o : server.table("accounts"))
            if (row.getString("uid").equals(((JSONObject) o).getString("uid"))) {
                if (((JSONObject) o).getString("user_name") != null) return withUrl(users((JSONObject) o));
            }
        JSONObject u = row.getJSONObject("users");
        return withUrl(u == null ? new JSONObject() : (JSONObject) u.clone());
    }

    private JSONObject withUrl(JSONObject u) {
        u.put("user_head_pic", server.url(u.getString("user_head_pic")));
        return u;
    }

    private static JSONObject users(JSONObject account) {
        JSONObject u = new JSONObject(true);
        u.put("uid", account.getString("uid"));
        u.put("user_name", account.getString("user_name") == null ? "医生" + account.getString("uid") : account.getString("user_name"));
        u.put("user_hos_name", account.getString("hos_name"));
        u.put("user_dep_name", account.getString("dep_name"));
        u.put("user_head_pic", account.getString("head_photo"));
        return u;
    }

    private Set<String> myTags(JSONObject me) {
        Set<String> out = new LinkedHashSet<>();
        for (Object o : server.table("tags"))
            if (me.getString("uid").equals(((JSONObject) o).getString("uid"))) out.add(((JSONObject) o).getString("tag_name"));
        return out;
    }

    private List<JSONObject> answersOf(String qId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.table("answers")) if (qId.equals(((JSONObject) o).getString("q_id"))) out.add((JSONObject) o);
        out.sort((x, y) -> Long.compare(x.getLongValue("a_create_time"), y.getLongValue("a_create_time")));
        return out;
    }

    /** A table's rows, newest first. */
    private List<JSONObject> sorted(String table, String timeKey) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.table(table)) out.add((JSONObject) o);
        out.sort((x, y) -> Long.compare(y.getLongValue(timeKey), x.getLongValue(timeKey)));
        return out;
    }

    private static boolean mine(JSONObject row, JSONObject me) {
        return me.getString("uid").equals(row.getString("uid"));
    }

    private static JSONArray list(JSONObject row, String key) {
        JSONArray a = row.getJSONArray(key);
        if (a == null) row.put(key, a = new JSONArray());
        return a;
    }

    /** "a,b," as [a, b]. */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String p : Arrays.asList(s.split(","))) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** PICS "f1.jpg,f2.jpg," (the uploads' file ids) as the stored paths "/files/f1.jpg". */
    private static JSONArray pics(String s) {
        JSONArray out = new JSONArray();
        for (String id : split(s)) out.add(id.contains("/") ? id : "/files/" + id);
        return out;
    }

    private JSONArray urls(JSONArray paths) {
        JSONArray out = new JSONArray();
        for (Object p : paths) out.add(server.url(String.valueOf(p)));
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
