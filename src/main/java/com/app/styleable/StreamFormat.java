/*
 * A mutable record per stream format, filled in field order by the constructor. Each enum has a
 * single constant, NONE and AAC, so those are the only non-null values these fields take.
 */
package com.app.styleable;

/**
 * One row of the stream-format table: itag, extension, extra flag, audio codec, bitrate, DASH.
 */
public class StreamFormat {
    public enum ExtraFlag { NONE }

    public enum AudioCodec { AAC }

    public int itag;
    public String ext;
    public ExtraFlag extraFlag;
    public AudioCodec audioCodec;
    public int audioBitrate;
    public boolean dash;

    public StreamFormat(int itag, String ext, ExtraFlag extraFlag, AudioCodec audioCodec, int audioBitrate, boolean dash) {
        this.itag = itag;
        this.ext = ext;
        this.extraFlag = extraFlag;
        this.audioCodec = audioCodec;
        this.audioBitrate = audioBitrate;
        this.dash = dash;
    }
}
