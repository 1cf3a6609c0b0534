/*
 * Models one SchedularNotification row in AppDatabase, with the table named after the class and
 * the same four columns used by the other notification models.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "SchedularNotification")

public class SchedularNotification extends Model {

    @PrimaryKey(name = "_id")
    private Long id;

    @Column(name = "datetime")
    public String notificationDateTime;

    @Column(name = "notification")
    public String notificationContent;

    /**
     * A plain long defaults to 0, so rows built with the no-argument constructor store 0 here
     * unless it is set.
     */
    @Column(name = "timestamp")
    public long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SchedularNotification() {
    }

    public SchedularNotification(String notificationDateTime, String notificationContent, long timestamp) {
        this.notificationDateTime = notificationDateTime;
        this.notificationContent = notificationContent;
        this.timestamp = timestamp;
    }
}
