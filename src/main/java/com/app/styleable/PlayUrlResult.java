/*
 * Holds the stream URL and the cover picture URL a player endpoint returns, read through plain
 * getters.
 */
package com.app.styleable;

/**
 * Answer of the player endpoints (H5, H5 Android, H5 iOS): the stream URL and a cover picture.
 * An empty url means the id could not be resolved.
 */
public class PlayUrlResult {
    public String url;
    public String pic;

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
