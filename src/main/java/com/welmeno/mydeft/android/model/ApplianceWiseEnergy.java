/*
 * Maps one row of the ApplianceWiseEnergy table in AppDatabase to a ReactiveAndroid Model, with
 * each public field bound to the column named in its annotation and persistence inherited from
 * Model.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "ApplianceWiseEnergy")
public class ApplianceWiseEnergy extends Model {

    /**
     * The key column is named Id here, while the notification tables use _id.
     */
    @PrimaryKey(name = "Id")
    public Long id;

    @Column(name = "slaveId")
    public String slaveId;

    @Column(name = "datetime")
    public String datetime;

    @Column(name = "roomId")
    public String roomId;

    @Column(name = "hardwareId")
    public String hardwareId;

    /**
     * Primitive double, so an object built without a value stores 0.0 rather than null.
     */
    @Column(name = "energy")
    public double energy;

    @Column(name = "applianceId")
    public String applianceId;

    @Column(name = "applianceName")
    public String applianceName;

    @Column(name = "duration")
    public String duration;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ApplianceWiseEnergy() {
    }

    /**
     * Fills every column except the key and slaveId; slaveId stays null unless it is assigned
     * directly before the row is saved.
     */
    public ApplianceWiseEnergy(String datetime, String roomId, String hardwareId, double energy, String applianceId, String applianceName, String duration) {
        this.datetime = datetime;
        this.roomId = roomId;
        this.hardwareId = hardwareId;
        this.energy = energy;
        this.applianceId = applianceId;
        this.applianceName = applianceName;
        this.duration = duration;
    }

}
