/*
 * Holds one song-in-list row, with greenDAO annotations declaring its table: an autoincrement _id,
 * the owning list's id, the song's id as text and its position. The unique index on (listId,
 * musicId) lets a song appear at most once per list, and the four-argument constructor is the one
 * SongListMusicEntityDao uses when it builds objects from rows.
 */
package com.library.musicplay.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/** Join row: song musicId is in list listId at position sort (ascending). */
@Entity(indexes = @Index(value = "listId, musicId", unique = true))
public class SongListMusicEntity {
    @Id(autoincrement = true)
    private Long _id;
    private long listId;
    private String musicId;
    private int sort;

    public SongListMusicEntity(Long _id, long listId, String musicId, int sort) {
        this._id = _id;
        this.listId = listId;
        this.musicId = musicId;
        this.sort = sort;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
