/*
 * Persists one InformationNotification row with the same _id, datetime, notification and timestamp
 * columns as the other notification models; only the table name differs.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "InformationNotification")

public class InformationNotification extends Model {

    /**
     * The key is private, unlike the public key fields of the energy models, so outside code goes
     * through getId and setId.
     */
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

    public InformationNotification() {
    }

    public InformationNotification(String ndate, String message, long timestamp) {
        this.notificationDateTime = ndate;
        this.notificationContent = message;
        this.timestamp = timestamp;
    }
}
