/*
 * Holds one stored entry of the GlobalOffNotification table as a ReactiveAndroid Model, keyed by a
 * private _id that outside code reaches through getId and setId.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "GlobalOffNotification")

public class GlobalOffNotification extends Model {

    @PrimaryKey(name = "_id")
    private Long id;

    @Column(name = "datetime")
    public String notificationDateTime;

    @Column(name = "notification")
    public String notificationContent;

    /**
     * Primitive long, so it reads 0 when never assigned; it is kept apart from the datetime text
     * and is not derived from it here.
     */
    @Column(name = "timestamp")
    public long timestamp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public GlobalOffNotification() {
    }

    public GlobalOffNotification(String notificationDateTime, String notificationContent, long timestamp) {
        this.notificationDateTime = notificationDateTime;
        this.notificationContent = notificationContent;
        this.timestamp = timestamp;
    }

}
