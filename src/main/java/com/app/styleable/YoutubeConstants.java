/*
 * Fixed values for pulling data out of YouTube watch pages: decoded string constants, regular
 * expressions that extract a video id, embedded page JSON, a stream URL parameter and the player
 * script path, and a stream-format table keyed by itag. Everything is static and set once during
 * class initialization, in textual order, so the patterns and the filled table exist before any
 * caller reads them. A compiled Pattern is immutable, so one instance can serve many callers, each
 * with its own Matcher.
 */
package com.app.styleable;

import android.util.SparseArray;

import java.util.regex.Pattern;

public class YoutubeConstants {


    /**
     * Each value comes from soup.decode while the class initializes; an exception there fails
     * initialization, and every later use of this class then raises an error.
     */
    public static final String stringConst01 = soup.decode("");
    public static final String stringConst02 = soup.decode("");
    public static final String stringConst03 = soup.decode("");
    public static final String stringConst04 = soup.decode("");
    public static final String stringConst05 = soup.decode("");
    public static final String stringConst06 = soup.decode("");
    public static final String stringConst07 = soup.decode("");
    public static final String stringConst08 = soup.decode("");
    public static final String stringConst09 = soup.decode("");
    public static final String stringConst10 = soup.decode("");
    public static final String stringConst11 = soup.decode("");
    public static final String stringConst12 = soup.decode("");
    public static final String stringConst13 = soup.decode("");
    public static final String stringConst14 = soup.decode("");
    public static final String stringConst15 = soup.decode("");
    public static final String stringConst16 = soup.decode("");
    public static final String stringConst17 = soup.decode("");
    public static final String stringConst18 = soup.decode("");
    public static final String stringConst19 = soup.decode("");
    public static final String stringConst20 = soup.decode("");
    public static final String stringConst21 = soup.decode("");
    public static final String stringConst22 = soup.decode("");
    public static final String stringConst23 = soup.decode("");
    public static final String stringConst24 = soup.decode("");
    public static final String stringConst25 = soup.decode("");
    public static final String stringConst26 = soup.decode("");
    public static final String stringConst27 = soup.decode("");
    public static final String stringConst28 = soup.decode("");
    public static final String stringConst29 = soup.decode("");
    public static final String stringConst30 = soup.decode("");
    public static final String stringConst31 = soup.decode("");
    public static final String stringConst32 = soup.decode("");
    public static final String stringConst33 = soup.decode("");
    public static final String stringConst34 = soup.decode("");
    public static final String stringConst35 = soup.decode("");
    public static final String stringConst36 = soup.decode("");
    public static final String stringConst37 = soup.decode("");
    public static final String stringConst38 = soup.decode("");
    public static final String stringConst39 = soup.decode("");
    public static final String stringConst40 = soup.decode("");
    public static final String stringConst41 = soup.decode("");
    public static final String stringConst42 = soup.decode("");
    public static final String stringConst43 = soup.decode("");
    public static final String stringConst44 = soup.decode("");
    public static final String stringConst45 = soup.decode("");
    public static final String stringConst46 = soup.decode("");
    public static final String stringConst47 = soup.decode("");
    public static final String stringConst48 = soup.decode("");
    public static final String stringConst49 = soup.decode("");
    public static final String stringConst50 = soup.decode("");
    public static final String stringConst51 = soup.decode("");
    public static final String stringConst52 = soup.decode("");
    public static final String stringConst53 = soup.decode("");
    public static final String stringConst54 = soup.decode("");
    public static final String stringConst55 = soup.decode("");
    public static final String stringConst56 = soup.decode("");

    // Read by PlayUrlFetcher; hidden like the strings above.
    public static final String H5_CLIENT_KEY = soup.decode("");
    public static final String H5A_CLIENT_KEY = soup.decode("");
    public static final String H5I_CLIENT_KEY = soup.decode("");
    public static final String DEFAULT_H5A_PARAM = soup.decode("");
    public static final String DEFAULT_H5I_PARAM = soup.decode("");
    public static final String MP3_PREF_KEY = soup.decode("");
    public static final String MP3_PREF_DEFAULT = soup.decode("");

    public static final Pattern youtubeVideoUrlPattern
            = Pattern.compile("(http|https)://(www\\.|m.|)youtube\\.com/watch\\?v=(.+?)( |\\z|&)");

    public static final Pattern emptyPattern1 = Pattern.compile("");
    /**
     * Group 1 runs lazily from the first '{' to the earliest '}' followed by optional whitespace
     * and ';'; without DOTALL, '.' does not cross line breaks, so the JSON must sit on one line.
     */
    public static final Pattern playerResponsePattern
            = Pattern.compile("var ytInitialPlayerResponse\\s*=\\s*(\\{.+?\\})\\s*;");
    /**
     * Same capture rules as the player response pattern, applied to the ytInitialData assignment.
     */
    public static final Pattern initialDataPattern
            = Pattern.compile("var ytInitialData\\s*=\\s*(\\{.+?\\})\\s*;");
    public static final Pattern urlParamPattern = Pattern.compile("url=(.+?)(\\u0026|$)");


    public static final Pattern emptyPattern2 = Pattern.compile("");
    public static final Pattern emptyPattern3 = Pattern.compile("");
    public static final Pattern emptyPattern4 = Pattern.compile("");


    /**
     * Matches the path with JSON-escaped slashes; for \/s\/player\/abc\/base.js group 1 is
     * abc\/base.
     */
    public static final Pattern playerJsEscapedPattern
            = Pattern.compile("\\\\/s\\\\/player\\\\/([^\"]+?)\\.js");
    /**
     * Unescaped form; for /s/player/abc/base.js group 1 is abc/base.
     */
    public static final Pattern playerJsPattern
            = Pattern.compile("/s/player/([^\"]+?).js");
    public static final Pattern emptyPattern5 = Pattern.compile("");


    // Stream formats keyed by itag
    public static final SparseArray<StreamFormat> formatsByItag = new SparseArray<>();

    static {
        // Relies on running after formatsByItag's initializer, since static initializers execute
        // in textual order. Entries 139 and 140 differ only in their key; 141 differs in the 256
        // argument.
        formatsByItag.put(139, new StreamFormat(139, "",
                StreamFormat.ExtraFlag.NONE, StreamFormat.AudioCodec.AAC, 128, true));
        formatsByItag.put(140, new StreamFormat(140, "",
                StreamFormat.ExtraFlag.NONE, StreamFormat.AudioCodec.AAC, 128, true));
        formatsByItag.put(141, new StreamFormat(141, "",
                StreamFormat.ExtraFlag.NONE, StreamFormat.AudioCodec.AAC, 256, true));
    }
}
