/*
 * Until process runs, getUrl returns null. Any status other than ok keeps it null even when a link
 * is present.
 */
package com.app.styleable;

/**
 * Answer of the MP3 conversion endpoint: a status and, once converted ("ok"), the link.
 */
public class Mp3Result {
    public String status;
    public String link;
    public String url;

    // Takes the link as the playable URL when the conversion succeeded.
    public void process() {
        url = "ok".equals(status) ? link : null;
    }

    public String getUrl() {
        return url;
    }
}
