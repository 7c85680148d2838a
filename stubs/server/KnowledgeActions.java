/* Part of the backend stand-in: the knowledge actions (genes, tumours, trials, hot spots, drugs, cases, metabolism). */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads only: each action filters the seed tables "genes", "tumors" (level 1 with level-2
 * children, each child listing its genes), "clinics", "hotspots", "drugs", "drugfda",
 * "realcases", "drugreverse" and "folders" by the request's parameters.
 */
class KnowledgeActions {
    private final MarmotServer server;

    KnowledgeActions(MarmotServer server) {
        this.server = server;
    }

    void register() {
        // pickers (index/Common)
        server.signed("index/Common/gene.json", (req, me) -> {
            JSONObject r = new JSONObject();
            JSONArray genes = new JSONArray(), common = new JSONArray();
            for (JSONObject g : rows("genes")) {
                genes.add(named("name", g.getString("gene_name")));
                if (g.getBooleanValue("common")) common.add(named("name", g.getString("gene_name")));
            }
            r.put("genes", genes);
            r.put("comm_genes", common);
            return MarmotServer.ok(r);
        });
        server.signed("index/Common/geneclinic.json", (req, me) -> MarmotServer.ok(distinct("clinics", "gene_name", "gene_name")));
        server.signed("index/Common/genedrug.json", (req, me) -> MarmotServer.ok(distinct("drugs", "gene_name", "gene_name")));
        server.signed("index/Common/hotspot.json", (req, me) -> MarmotServer.ok(distinct("hotspots", "gene_name", "gene_name")));
        server.signed("index/Common/clinic.json", (req, me) -> MarmotServer.ok(distinct("clinics", "treatment_method", "treatment_method")));
        server.signed("index/Common/drug.json", (req, me) -> {
            JSONArray out = new JSONArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JSONObject d : rows("drugs"))
                if (seen.add(d.getString("agent_chi"))) {
                    JSONObject o = named("name", d.getString("agent_chi"));
                    o.put("searchname", d.getString("searchname"));
                    o.putAll(drugRows(java.util.Collections.singletonList(d)).getJSONObject(0)); // a DrugEntity too, for the drug list
                    out.add(o);
                }
            return MarmotServer.ok(out);
        });
        server.signed("index/Common/realcaseAndTumor1.json", (req, me) -> {
            JSONObject r = new JSONObject();
            r.put("tumor_type_1", distinct("realcases", "tumor_type_1", "tumor_type_1"));
            r.put("realcase", distinct("realcases", "gene_var", "gene_var"));
            return MarmotServer.ok(r);
        });

        // tumours
        server.signed("order/Tumor/firstlist.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : rows("tumors")) out.add(t.getString("name"));
            return MarmotServer.ok(out);
        });
        server.signed("order/Tumor/secondlist.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : rows("tumors"))
                if (eq(req.str("UPNAME"), t.getString("name")) && !req.str("UPNAME").isEmpty())
                    for (Object c : t.getJSONArray("children")) out.add(((JSONObject) c).getString("name"));
            return MarmotServer.ok(out);
        });
        server.signed("order/Tumor/list.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject row : tumourGenes(req)) out.add(pick(row, "tumor_type_chi", "gene_name", "somatic_variations_chi"));
            return MarmotServer.ok(out);
        });
        server.signed("order/Tumor/get.json", (req, me) -> {
            for (JSONObject row : tumourGenes(null))
                if (eq(req.str("GENE_NAME"), row.getString("gene_name")) && eq(req.str("TUMOR_TYPE_CHI"), row.getString("tumor_type_chi")))
                    return MarmotServer.ok(pick(row, "tumor_type_chi", "gene_name", "somatic_variations_chi",
                            "amp_freq", "mutation_freq", "deletion_freq", "fusioin_freq"));
            return MarmotServer.fail("暂无数据");
        });

        // genes, and the counts per kind for a gene and/or tumour type
        server.signed("order/Gene/list.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject g : genes(req)) out.add(pick(g, "gene_name", "cancer_des_chi"));
            return MarmotServer.ok(out);
        });
        server.signed("order/Gene/get.json", (req, me) -> {
            JSONObject g = server.find("genes", "gene_name", req.str("GENE_NAME"));
            return g == null ? MarmotServer.fail("暂无该基因信息")
                    : MarmotServer.ok(pick(g, "gene_name", "chinese_des", "cancer_des_chi", "therapeutic_implications_chi", "germ_var_chi"));
        });
        server.signed("order/Search/gene_tumor_brief.json", (req, me) -> {
            boolean gene = !req.str("GENE_NAME").isEmpty();
            JSONObject r = new JSONObject();
            r.put("genenumber", genes(req).size());
            r.put("tumournumber", tumourGenes(req).size());
            r.put("clinicnumber", clinics(req).size());
            r.put("hotspotnumber", gene ? hotspots(req.str("GENE_NAME")).size() : 0);
            r.put("drugnumber", gene ? drugs(req.str("GENE_NAME")).size() : 0);
            r.put("realcasenumber", reals(req).size());
            return MarmotServer.ok(r);
        });

        // clinical trials
        server.signed("order/Clinic/list.json", (req, me) -> MarmotServer.ok(clinicRows(clinics(req))));
        server.signed("order/Clinic/search.json", (req, me) -> {
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject c : rows("clinics"))
                if (eq(req.str("GENE_NAME"), c.getString("gene_name")) && has(req.str("TRIAL_NUMBER"), c.getString("trial_number"))
                        && (has(req.str("TUMOR_TYPE"), c.getString("tumor_type")) || has(req.str("TUMOR_TYPE"), firstOf(c.getString("tumor_type"))))
                        && has(req.str("TREATMENT_METHOD"), c.getString("treatment_method")))
                    hits.add(c);
            return MarmotServer.ok(clinicRows(hits));
        });
        server.signed("order/Clinic/get.json", (req, me) -> {
            JSONObject c = server.find("clinics", "id", req.str("ID"));
            return c == null ? MarmotServer.fail("该临床试验不存在") : MarmotServer.ok(pick(c, "gene_name", "tumor_type", "trial_number",
                    "treatment_method", "theory_basis", "related_conclusion", "untoward_effect", "trial_location"));
        });

        // hot-spot variants
        server.signed("order/Hotspot/list.json", (req, me) -> {
            JSONObject r = new JSONObject();
            r.put("gene_name", req.str("GENE_NAME"));
            JSONArray pdots = new JSONArray(), cdots = new JSONArray();
            for (JSONObject h : hotspots(req.str("GENE_NAME"))) {
                pdots.add(pick(h, "pdot", "cdot"));
                cdots.add(pick(h, "cdot", "pdot"));
            }
            r.put("pdotlist", pdots);
            r.put("cdotlist", cdots);
            return MarmotServer.ok(r);
        });
        server.route("order/Hotspot/cdotlist.json", req -> { // HotCdotRequest sends no token
            JSONArray dots = new JSONArray();
            for (JSONObject h : hotspots(req.str("GENE_NAME"))) dots.add(pick(h, "cdot", "pdot"));
            return MarmotServer.ok(dots);
        });
        server.signed("order/Hotspot/get.json", (req, me) -> {
            String p = req.str("PDOT"), c = req.str("CDOT");
            for (JSONObject h : hotspots(req.str("GENE_NAME")))
                if ((p.isEmpty() || p.equalsIgnoreCase(h.getString("pdot"))) && (c.isEmpty() || c.equalsIgnoreCase(h.getString("cdot"))) && !(p + c).isEmpty())
                    return MarmotServer.ok(pick(h, "gene_name", "pdot", "cdot", "function_description_chi", "exdrug"));
            return MarmotServer.fail("暂无该变异信息");
        });

        // drugs; each drug_url gets a small instructions file
        server.signed("order/Drug/list.json", (req, me) -> MarmotServer.ok(drugRows(drugs(req.str("GENE_NAME")))));
        server.signed("order/Drug/get.json", (req, me) -> {
            JSONObject d = server.find("drugs", "agent_chi", req.str("AGENT_CHI"));
            if (d == null) return MarmotServer.fail("暂无该药物信息");
            JSONObject r = pick(d, "agent_chi", "gene_name", "mechanism", "cfda", "fda");
            String url = d.getString("drug_url");
            r.put("drug_url", url == null || url.isEmpty() ? "" : server.url(url));
            return MarmotServer.ok(r);
        });
        for (JSONObject d : rows("drugs")) {
            String url = d.getString("drug_url");
            if (url != null && !url.isEmpty())
                server.route(url.substring(1), req -> new MarmotServer.Page("application/pdf",
                        MarmotServer.pdf(d.getString("searchname") + " - prescribing information")));
        }
        server.signed("order/Drugfda/search.json", (req, me) -> {
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject d : rows("drugs"))
                if ((has(req.str("AGENT_CHI"), d.getString("agent_chi")) || has(req.str("AGENT_CHI"), d.getString("searchname")))
                        && eq(req.str("GENE_NAME"), d.getString("gene_name")) && has(req.str("FDA"), d.getString("fda")))
                    hits.add(d);
            return MarmotServer.ok(drugRows(hits));
        });
        server.signed("order/Drugfda/getById.json", (req, me) -> {
            JSONObject d = server.find("drugfda", "id", req.str("ID"));
            return d == null ? MarmotServer.fail("对不起暂无数据") : MarmotServer.ok(pick(d, "id", "agent_chi", "fda", "cfda",
                    "recommended_usage", "recommended_dose", "common_adverse_reactions"));
        });

        // precision cases
        server.signed("order/Real/list.json", (req, me) -> MarmotServer.ok(realRows(reals(req))));
        server.signed("order/Real/listPage.json", (req, me) -> MarmotServer.ok(realRows(MarmotServer.page(req, server.table("realcases")))));
        server.signed("order/Real/search.json", (req, me) -> {
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject c : rows("realcases"))
                if (has(req.str("PMID"), c.getString("pmid")) && has(req.str("CLINIC_TEST_NUM"), c.getString("clinic_test_num"))
                        && eq(req.str("FIRST_TUMORTYPE"), c.getString("tumor_type_1")) && eq(req.str("SECOND_TUMORTYPE"), c.getString("tumor_type_2"))
                        && eq(req.str("GENE_VAR"), c.getString("gene_var")) && has(req.str("THERAPEUTIC"), c.getString("therapeutic")))
                    hits.add(c);
            return MarmotServer.ok(realRows(hits));
        });
        server.signed("order/Real/get.json", (req, me) -> {
            JSONObject c = realCase(req);
            if (c == null) return MarmotServer.fail("该案例不存在");
            JSONObject r = pick(c, "gene_var", "pmid", "condition", "tumor_type_1", "tumor_type_2", "therapeutic", "curative_effect",
                    "age", "history", "sex", "duration", "variation_sites", "fu");
            return MarmotServer.ok(r);
        });
        server.route("h5/patient/precise.html", this::precisePage);

        // drug metabolism
        server.signed("order/Drugreverse/list.json", (req, me) -> {
            JSONArray out = new JSONArray();
            for (JSONObject d : rows("drugreverse"))
                if (has(req.str("DRUG"), d.getString("drug"))) out.add(pick(d, "drug", "snp_rs_id", "defining_change"));
            return MarmotServer.ok(out);
        });
        server.signed("order/Drugreverse/get.json", (req, me) -> {
            for (JSONObject d : rows("drugreverse"))
                if (eq(req.str("DRUG"), d.getString("drug")) && eq(req.str("SNP_RS_ID"), d.getString("snp_rs_id"))
                        && eq(req.str("DEFINING_CHANGE"), d.getString("defining_change")))
                    return MarmotServer.ok(pick(d, "drug", "snp_rs_id", "defining_change", "adverse_reaction_chi"));
            return MarmotServer.fail("暂无数据");
        });

        // knowledge folders of an organisation (answers opflag/JsonDef/opmessage, not error_code)
        server.route("CsCommonFileController/queryFolderInfoPageByOrgid.json", req -> {
            JSONObject r = new JSONObject();
            if (server.user(req) == null) {
                r.put("opflag", false);
                r.put("opmessage", "请重新登录");
                return r;
            }
            List<JSONObject> hits = new ArrayList<>();
            for (JSONObject f : rows("folders"))
                if (eq(req.str("csFolderInfo.orgid"), f.getString("orgid"))) hits.add(f);
            int size = req.integer("processor.pageSize", 0), index = req.integer("processor.pageIndex", 1);
            JSONArray page = new JSONArray();
            int from = size <= 0 ? 0 : Math.max(index - 1, 0) * size;
            for (int i = from; i < hits.size() && (size <= 0 || page.size() < size); i++) page.add(hits.get(i));
            JSONObject def = new JSONObject();
            def.put("total", hits.size());
            def.put("rows", page);
            r.put("opflag", true);
            r.put("opmessage", "查询成功");
            r.put("JsonDef", def.toJSONString());
            return r;
        });
    }

    private Iterable<JSONObject> rows(String table) {
        return server.table(table).toJavaList(JSONObject.class);
    }

    /** An empty wanted value matches anything; otherwise an exact match, ignoring case. */
    static boolean eq(String want, String have) {
        return want == null || want.trim().isEmpty() || want.trim().equalsIgnoreCase(have == null ? "" : have.trim());
    }

    /** An empty wanted value matches anything; otherwise a part of the text, ignoring case. */
    static boolean has(String want, String have) {
        return want == null || want.trim().isEmpty() || (have != null && have.toLowerCase().contains(want.trim().toLowerCase()));
    }

    static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, row.get(k));
        return o;
    }

    private static JSONObject named(String key, String value) {
        JSONObject o = new JSONObject();
        o.put(key, value);
        return o;
    }

    /** The distinct values of one column, each as {outKey: value}. */
    private JSONArray distinct(String table, String key, String outKey) {
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject row : rows(table)) if (row.getString(key) != null) seen.add(row.getString(key));
        JSONArray out = new JSONArray();
        for (String s : seen) out.add(named(outKey, s));
        return out;
    }

    /** The level-1 name of a tumour type (itself when it is level 1 or unknown). */
    private String firstOf(String tumour) {
        for (JSONObject t : rows("tumors"))
            for (Object c : t.getJSONArray("children"))
                if (((JSONObject) c).getString("name").equals(tumour)) return t.getString("name");
        return tumour;
    }

    private boolean tumourMatches(Req req, String tumour) {
        String first = firstOf(tumour);
        return eq(req.str("FIRST_TUMORTYPE"), first) && eq(req.str("SECOND_TUMORTYPE"), first.equals(tumour) ? "" : tumour);
    }

    /** Rows {tumor_type_chi (level 2), first, gene_name, variations, frequencies} matching the request's tumour types and gene. */
    private List<JSONObject> tumourGenes(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : rows("tumors"))
            for (Object c : t.getJSONArray("children")) {
                JSONObject child = (JSONObject) c;
                for (Object g : child.getJSONArray("genes")) {
                    JSONObject row = (JSONObject) ((JSONObject) g).clone();
                    row.put("tumor_type_chi", child.getString("name"));
                    if (req == null || (tumourMatches(req, child.getString("name")) && eq(req.str("GENE_NAME"), row.getString("gene_name"))))
                        out.add(row);
                }
            }
        return out;
    }

    /** Genes matching GENE_NAME and, when a tumour type is given, found in that tumour type. */
    private List<JSONObject> genes(Req req) {
        boolean byTumour = !req.str("FIRST_TUMORTYPE").isEmpty() || !req.str("SECOND_TUMORTYPE").isEmpty();
        Set<String> inTumour = new LinkedHashSet<>();
        for (JSONObject o : tumourGenes(req)) inTumour.add(o.getString("gene_name").toUpperCase());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : rows("genes"))
            if (eq(req.str("GENE_NAME"), g.getString("gene_name")) && (!byTumour || inTumour.contains(g.getString("gene_name").toUpperCase())))
                out.add(g);
        return out;
    }

    private List<JSONObject> clinics(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows("clinics"))
            if (eq(req.str("GENE_NAME"), c.getString("gene_name")) && tumourMatches(req, c.getString("tumor_type"))) out.add(c);
        return out;
    }

    private static JSONArray clinicRows(List<?> clinics) {
        JSONArray out = new JSONArray();
        for (Object c : clinics) out.add(pick((JSONObject) c, "id", "gene_name", "tumor_type", "trial_number", "treatment_method"));
        return out;
    }

    private List<JSONObject> hotspots(String gene) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : rows("hotspots")) if (!gene.isEmpty() && eq(gene, h.getString("gene_name"))) out.add(h);
        return out;
    }

    private List<JSONObject> drugs(String gene) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : rows("drugs")) if (eq(gene, d.getString("gene_name"))) out.add(d);
        return out;
    }

    /** DrugEntity rows; fda is shown as text in lists, so the "title!@#id" pairs become the titles. */
    private static JSONArray drugRows(List<?> drugs) {
        JSONArray out = new JSONArray();
        for (Object o : drugs) {
            JSONObject r = pick((JSONObject) o, "agent_chi", "gene_name");
            String[] parts = String.valueOf(((JSONObject) o).getString("fda")).split("!@#");
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < parts.length; i += 2) titles.append(titles.length() > 0 ? "；" : "").append(parts[i]);
            r.put("fda", titles.toString());
            out.add(r);
        }
        return out;
    }

    private List<JSONObject> reals(Req req) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : rows("realcases"))
            if (eq(req.str("FIRST_TUMORTYPE"), c.getString("tumor_type_1")) && eq(req.str("SECOND_TUMORTYPE"), c.getString("tumor_type_2"))
                    && eq(req.str("GENE_NAME"), c.getString("gene_var")))
                out.add(c);
        return out;
    }

    private static JSONArray realRows(List<?> cases) {
        JSONArray out = new JSONArray();
        for (Object c : cases)
            out.add(pick((JSONObject) c, "id", "gene_var", "pmid", "clinic_test_num", "therapeutic", "variation_sites", "tumor_type_1",
                    "tumor_type_2", "age", "curative_effect", "description", "duration", "race", "sex"));
        return out;
    }

    /** The case by ID, else by PMID (with the other keys RealGetRequest may carry). */
    private JSONObject realCase(Req req) {
        if (!req.str("ID").isEmpty()) return server.find("realcases", "id", req.str("ID"));
        if (req.str("PMID").isEmpty()) return null;
        for (JSONObject c : rows("realcases"))
            if (eq(req.str("PMID"), c.getString("pmid")) && eq(req.str("CLINIC_TEST_NUM"), c.getString("clinic_test_num"))
                    && eq(req.str("GENE_VAR"), c.getString("gene_var")) && eq(req.str("VARIATION_SITES"), c.getString("variation_sites")))
                return c;
        return null;
    }

    /** h5/patient/precise.html?TOKEN=..&ID=..: one precision case as a plain page. */
    private Object precisePage(Req req) {
        StringBuilder b = new StringBuilder();
        JSONObject c = server.user(req) == null ? null : realCase(req);
        if (server.user(req) == null) b.append("<p>请重新登录</p>");
        else if (c == null) b.append("<p>该案例不存在</p>");
        else {
            b.append("<h3>").append(MarmotServer.esc(c.getString("tumor_type_1"))).append(" · ")
                    .append(MarmotServer.esc(c.getString("tumor_type_2"))).append("</h3><table>");
            String[][] rows = {{"基因", "gene_var"}, {"变异位点", "variation_sites"}, {"治疗方案", "therapeutic"}, {"疗效", "curative_effect"},
                    {"持续时间", "duration"}, {"性别", "sex"}, {"年龄", "age"}, {"人种", "race"}, {"病情", "condition"}, {"病史", "history"},
                    {"病例描述", "description"}, {"PMID", "pmid"}, {"临床试验号", "clinic_test_num"}};
            for (String[] r : rows)
                b.append("<tr><th align=\"left\">").append(r[0]).append("</th><td>")
                        .append(MarmotServer.esc(c.getString(r[1]))).append("</td></tr>");
            b.append("</table>");
            JSONArray fu = c.getJSONArray("fu");
            if (fu != null && !fu.isEmpty()) {
                b.append("<h4>用药经过</h4><ol>");
                for (Object f : fu) b.append("<li>").append(MarmotServer.esc(((JSONObject) f).getString("follow_up_drug"))).append("</li>");
                b.append("</ol>");
            }
        }
        return MarmotServer.html("精准治疗案例", b.toString());
    }
}
