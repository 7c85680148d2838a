/* Stand-in for the app's network library (com.base.common), which is not served: the shared request header. */
package com.base.common.net;

/** Values VolleyWrapper sends as request headers with every call. */
public class HeadItem {
    private static final HeadItem instance = new HeadItem();
    private String token;
    private String userId;
    private String version;
    private String osversion;
    private String phonename;

    public static HeadItem getInstance() {
        return instance;
    }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getOsversion() { return osversion; }
    public void setOsversion(String osversion) { this.osversion = osversion; }
    public String getPhonename() { return phonename; }
    public void setPhonename(String phonename) { this.phonename = phonename; }
}
