// Stand-in for the host's REST link type.
package com.epages.ws.rs;

public class Link {

    private final String href;
    private final String rel;
    private final String title;

    public Link(String href, String rel, String title) {
        this.href = href;
        this.rel = rel;
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    public String getTitle() {
        return title;
    }
}
