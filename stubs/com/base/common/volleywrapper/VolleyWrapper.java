/* Stand-in for the app's network library (com.base.common), which is not served: requests through Volley. */
package com.base.common.volleywrapper;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.base.common.net.HeadItem;
import com.base.common.volleywrapper.request.BaseRequestEntity;
import com.base.common.volleywrapper.request.RequestResponseMatching;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/** Sends a request to getBaseUrl()/action. Method 0 is GET with a query string, 1 is POST. */
public class VolleyWrapper {
    private static RequestQueue queue;

    /** Starts a new queue; the requests of an earlier one are cancelled, so their answers are not delivered. */
    public static void init(Context context) {
        if (queue != null) {
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            queue.stop();
        }
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static void getJson(BaseRequestEntity request, int method, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        byte[] body = method == Request.Method.GET ? null : request.toJSONObject().toJSONString().getBytes(UTF8);
        send(new Call<JSONObject>(method, request, listener, errorListener, "application/json; charset=utf-8", body, true));
    }

    public static void postFormJson(BaseRequestEntity request, int method, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        String form = query(request.getParams());
        send(new Call<JSONObject>(method, request, listener, errorListener,
                "application/x-www-form-urlencoded; charset=utf-8", form.getBytes(UTF8), true));
    }

    public static void postFileJson(BaseRequestEntity request, int method, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener, MultipartEntity entity) {
        Call<JSONObject> call = new Call<JSONObject>(method, request, listener, errorListener,
                entity.getContentType(), entity.getBody(), true);
        call.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1f));
        send(call);
    }

    public static void getText(BaseRequestEntity request, int method, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        byte[] body = method == Request.Method.GET ? null : request.toJSONObject().toJSONString().getBytes(UTF8);
        send(new Call<String>(method, request, listener, errorListener, "application/json; charset=utf-8", body, false));
    }

    private static final java.nio.charset.Charset UTF8 = java.nio.charset.Charset.forName("UTF-8");

    private static void send(Call<?> call) {
        RequestResponseMatching.register(call.entity);
        queue.add(call);
    }

    static String query(Map<String, String> params) {
        Uri.Builder b = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) b.appendQueryParameter(e.getKey(), e.getValue());
        String q = b.build().getEncodedQuery();
        return q == null ? "" : q;
    }

    /** The parameters always travel in the query string too, so a body of another shape keeps them. */
    private static String url(BaseRequestEntity request) {
        String q = query(request.getParams());
        return BaseRequestEntity.getBaseUrl() + "/" + request.getAction() + (q.length() > 0 ? "?" + q : "");
    }

    private static class Call<T> extends Request<T> {
        final BaseRequestEntity entity;
        private final Response.Listener<T> listener;
        private final String contentType;
        private final byte[] body;
        private final boolean json;

        Call(int method, BaseRequestEntity entity, Response.Listener<T> listener, Response.ErrorListener errorListener,
             String contentType, byte[] body, boolean json) {
            super(method, url(entity), errorListener);
            this.entity = entity;
            this.listener = listener;
            this.contentType = contentType;
            this.body = body;
            this.json = json;
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> h = new HashMap<String, String>();
            HeadItem head = HeadItem.getInstance();
            if (head.getToken() != null) h.put("token", head.getToken());
            if (head.getUserId() != null) h.put("userId", head.getUserId());
            if (head.getVersion() != null) h.put("version", head.getVersion());
            if (head.getOsversion() != null) h.put("osversion", head.getOsversion());
            if (head.getPhonename() != null) h.put("phonename", Uri.encode(head.getPhonename()));
            return h;
        }

        @Override
        public String getBodyContentType() {
            return contentType;
        }

        @Override
        public byte[] getBody() {
            return body;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Response<T> parseNetworkResponse(NetworkResponse response) {
            try {
                String text = new String(response.data, "UTF-8");
                Object result = json ? JSON.parseObject(text) : text;
                return Response.success((T) result, HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | RuntimeException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(T response) {
            listener.onResponse(response);
        }
    }
}
