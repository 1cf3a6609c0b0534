/*
 * Maps one row of the EnergyNotification table, pairing display text for the date and message with
 * a numeric timestamp; the column layout matches the other notification tables in this package.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "EnergyNotification")

public class EnergyNotification extends Model {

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
    public EnergyNotification() {
    }

    /**
     * Leaves id null; only setId assigns it from the caller's side.
     */
    public EnergyNotification(String ndate, String message, long timestamp) {
        this.notificationDateTime = ndate;
        this.notificationContent = message;
        this.timestamp = timestamp;
    }
}
