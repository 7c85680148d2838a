/* Stand-in for UMeng share's com.umeng.socialize.media.UMWeb (the SDK is not served). */
package com.umeng.socialize.media;

/** A web link card to share: url, title and description (the thumbnail is not kept). */
public class UMWeb {
    private String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setThumb(UMImage thumb) { }

    @Override
    public String toString() {
        return title + " " + url + " " + description;
    }
}
