/*
 * Entity for one stored search query: an autoincrement key plus the query text in data.
 */
package com.library.musicplay.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/** One search query of the search history. */
@Entity
public class HistoryEntity {
    /**
     * A null _id marks an unsaved row; insert fills it through
     * HistoryEntityDao.updateKeyAfterInsert.
     */
    @Id(autoincrement = true)
    private Long _id;
    private String data;

    public HistoryEntity(Long _id, String data) {
        this._id = _id;
        this.data = data;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
