/*
 * Holds one song as greenDAO persists it and as it crosses process boundaries as a Parcelable.
 * Eleven fields are stored in MUSIC_ENTITY, and MusicEntityDao reads them through the no-argument
 * constructor and the setters. The same eleven travel through writeToParcel and the Parcel
 * constructor in one fixed order. The transient fields hold per-screen state only: greenDAO skips
 * them and parceling drops them, so they reset to null or false on every copy.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.styleable.AudioCoverFetcher;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A song: online (is_mv 1 = video), local or downloaded. The id is the video id or the local id,
 * and also the name of the downloaded file. Fields marked transient are screen state only.
 */
@Entity
public class MusicEntity implements Parcelable {
    /**
     * The key is a String with no autoincrement, so it must be set before insert; the ID column is
     * NOT NULL.
     */
    @Id
    private String id;
    private String title;
    private String author;
    private String album;
    private String url;
    private String pic;
    /** Seconds. */
    private long duration;
    private int is_mv;
    private boolean isLocalMusic;
    /** Download started (queued, running or done). */
    private boolean isDownload;
    private boolean isDownloadSuccess;

    /**
     * Java transient keeps these out of the table and out of the parcel alike.
     */
    private transient AudioCoverFetcher audioCover;
    private transient boolean checked;
    private transient boolean startDownload;
    private transient String progress;

    /**
     * Arguments follow the parcel order, which lets the Parcel constructor pass its reads straight
     * through.
     */
    public MusicEntity(String id, String title, String author, String album, String url, String pic, long duration,
                       int is_mv, boolean isLocalMusic, boolean isDownload, boolean isDownloadSuccess) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.album = album;
        this.url = url;
        this.pic = pic;
        this.duration = duration;
        this.is_mv = is_mv;
        this.isLocalMusic = isLocalMusic;
        this.isDownload = isDownload;
        this.isDownloadSuccess = isDownloadSuccess;
    }

    /**
     * MusicEntityDao creates rows through this constructor and then fills every column with the
     * setters.
     */
    public MusicEntity() {
    }

    protected MusicEntity(Parcel in) {
        // Java evaluates arguments left to right, so the reads run in the same order writeToParcel
        // writes: six strings, a long, an int and three bytes.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readLong(), in.readInt(), in.readByte() != 0, in.readByte() != 0, in.readByte() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(album);
        dest.writeString(url);
        dest.writeString(pic);
        dest.writeLong(duration);
        dest.writeInt(is_mv);
        dest.writeByte((byte) (isLocalMusic ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeByte((byte) (isDownloadSuccess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild the entity on the receiving side of a Parcel.
     */
    public static final Creator<MusicEntity> CREATOR = new Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel in) {
            return new MusicEntity(in);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            return new MusicEntity[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getIs_mv() {
        return is_mv;
    }

    public void setIs_mv(int is_mv) {
        this.is_mv = is_mv;
    }

    public boolean getIsLocalMusic() {
        return isLocalMusic;
    }

    public void setIsLocalMusic(boolean isLocalMusic) {
        this.isLocalMusic = isLocalMusic;
    }

    /**
     * The getIs prefix matches the getter names MusicEntityDao calls in bindValues.
     */
    public boolean getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsDownloadSuccess() {
        return isDownloadSuccess;
    }

    public void setIsDownloadSuccess(boolean isDownloadSuccess) {
        this.isDownloadSuccess = isDownloadSuccess;
    }

    public AudioCoverFetcher getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCoverFetcher audioCover) {
        this.audioCover = audioCover;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setStartDownload(boolean startDownload) {
        this.startDownload = startDownload;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
