/*
 * Entity for one song list, with an autoincrement key, a name, a picture field, a cover uri and a
 * sort position. It is a Parcelable so it can be passed between screens: writeToParcel and the
 * Parcel constructor move five values in the same order, and the transient cover fetcher is never
 * parceled. A null _id marks an unsaved list.
 */
package com.library.musicplay.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.styleable.AudioCoverFetcher;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A song list. Its songs and their order are rows of SongListMusicEntity. The fixed lists use the
 * ids in Constants.
 */
@Entity
public class SongListEntity implements Parcelable {
    /**
     * Long rather than long so null can mean not yet inserted.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String name;
    private String pic;
    /** Uri of a local song whose embedded art is the cover. */
    private String pic_uri;
    /** Place of the list among the user's lists (EditSonglistActivity's drag order). */
    private int sort;

    /**
     * Java transient keeps the cover fetcher out of storage and out of the parcel, so a copy comes
     * back without it.
     */
    private transient AudioCoverFetcher audioCover;

    /**
     * sort is not set here, so it stays 0 until setSort is called.
     */
    public SongListEntity(Long _id, String name, String pic, String pic_uri) {
        this._id = _id;
        this.name = name;
        this.pic = pic;
        this.pic_uri = pic_uri;
    }

    public SongListEntity() {
    }

    protected SongListEntity(Parcel in) {
        // readValue restores a null _id as null, which matches writeValue on the writing side.
        this((Long) in.readValue(Long.class.getClassLoader()), in.readString(), in.readString(), in.readString());
        // sort is read last because writeToParcel writes it last.
        sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because it handles a null Long, unlike writeLong.
        dest.writeValue(_id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(pic_uri);
        dest.writeInt(sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongListEntity> CREATOR = new Creator<SongListEntity>() {
        @Override
        public SongListEntity createFromParcel(Parcel in) {
            return new SongListEntity(in);
        }

        @Override
        public SongListEntity[] newArray(int size) {
            return new SongListEntity[size];
        }
    };

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_uri() {
        return pic_uri;
    }

    public void setPic_uri(String pic_uri) {
        this.pic_uri = pic_uri;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public AudioCoverFetcher getAudioCover() {
        return audioCover;
    }

    public void setAudioCover(AudioCoverFetcher audioCover) {
        this.audioCover = audioCover;
    }
}
