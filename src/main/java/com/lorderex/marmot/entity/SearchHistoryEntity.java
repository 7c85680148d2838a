package com.lorderex.marmot.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索记录. One searched name stored as a local table row.
 */
@Table(name = "SearchHistoryEntity")
public class SearchHistoryEntity {
    /**
     * The id column. Callers set it to the name itself, so searching a name again updates its
     * row instead of adding one.
     */
    @Column(name = "user_id", isId = true)
    private String user_id;
    @Column(name = "user_name")
    private String user_name;
    /**
     * Epoch milliseconds of the last search; the history is listed by it, newest first.
     */
    @Column(name = "time")
    private long time;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
