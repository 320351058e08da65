/*
 * Gson-mapped holder: the JSON key "musicEntityList" fills songs and "token" fills token, and an
 * absent key leaves its field null. The accessors read and write the public fields directly.
 */
package com.app.styleable;

import com.google.gson.annotations.SerializedName;
import com.library.musicplay.greendao.MusicEntity;

import java.util.List;

public class SongListResponse {

    @SerializedName("musicEntityList")
    public List<MusicEntity> songs;
    @SerializedName("token")
    public String token;

    public void setSongs(List<MusicEntity> songs) {
        this.songs = songs;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<MusicEntity> getSongs() {
        return songs;
    }

    public String getToken() {
        return token;
    }
}
