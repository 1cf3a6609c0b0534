/*
 * Stores one MotionNotification row through ReactiveAndroid, with field names differing from the
 * column names: notificationDateTime maps to datetime and notificationContent to notification.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "MotionNotification")

public class MotionNotification extends Model {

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

    public MotionNotification() {
    }

    /**
     * Parameter ndate becomes the datetime column and message the notification column; id is not
     * touched.
     */
    public MotionNotification(String ndate, String message, long timestamp) {
        this.notificationDateTime = ndate;
        this.notificationContent = message;
        this.timestamp = timestamp;
    }
}
