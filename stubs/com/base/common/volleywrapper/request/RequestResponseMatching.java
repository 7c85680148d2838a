/* Stand-in for the app's network library (com.base.common), which is not served: action to answer class. */
package com.base.common.volleywrapper.request;

import java.util.HashMap;
import java.util.Map;

public class RequestResponseMatching {
    private static final Map<String, Class<? extends BaseResponseEntity>> classes =
            new HashMap<String, Class<? extends BaseResponseEntity>>();

    /** Called when a request is sent: its action answers with its @CorrespondingResponseEntity. */
    public static synchronized void register(BaseRequestEntity request) {
        CorrespondingResponseEntity c = request.getClass().getAnnotation(CorrespondingResponseEntity.class);
        if (c != null) classes.put(request.getAction(), c.correspondingResponseClass());
    }

    public static synchronized Class<? extends BaseResponseEntity> getClass(String action) {
        return classes.get(action);
    }
}
