/* Stand-in for the app's network library (com.base.common), which is not served: a request. */
package com.base.common.volleywrapper.request;

import com.alibaba.fastjson.JSONObject;
import com.base.common.volleywrapper.MultipartEntity;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request names its action with @Action and its parameters with @RequestParam fields. */
public class BaseRequestEntity {
    private static String baseUrl = "";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** The server's address, without a trailing slash; set from the app's setting at start. */
    public static void setBaseUrl(String url) {
        baseUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public String getAction() {
        Action action = getClass().getAnnotation(Action.class);
        return action == null ? null : action.action();
    }

    /** The non-null @RequestParam values of this class and its superclasses, as text. */
    public Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                RequestParam p = f.getAnnotation(RequestParam.class);
                if (p == null) continue;
                f.setAccessible(true);
                try {
                    Object v = f.get(this);
                    if (v != null && !params.containsKey(p.key())) params.put(p.key(), String.valueOf(v));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }

    /** The body of a JSON post. */
    public JSONObject toJSONObject() {
        return new JSONObject(new LinkedHashMap<String, Object>(getParams()));
    }

    /** The body of a file upload; null where the request sends none. */
    public MultipartEntity getFormEntity() {
        return null;
    }
}
