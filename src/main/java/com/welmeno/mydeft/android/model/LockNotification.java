/*
 * Represents one LockNotification table row: a private _id key plus date text, message text and a
 * long timestamp, saved and loaded through ReactiveAndroid's Model.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "LockNotification")

public class LockNotification extends Model {

    @PrimaryKey(name = "_id")
    private Long id;

    @Column(name = "datetime")
    public String notificationDateTime;

    @Column(name = "notification")
    public String notificationContent;

    @Column(name = "timestamp")
    public long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public LockNotification() {
    }

    /**
     * Sets the three content columns and leaves id null; the no-argument constructor above leaves
     * all of them at their defaults.
     */
    public LockNotification(String notificationDateTime, String notificationContent, long timestamp) {
        this.notificationDateTime = notificationDateTime;
        this.notificationContent = notificationContent;
        this.timestamp = timestamp;
    }

}
