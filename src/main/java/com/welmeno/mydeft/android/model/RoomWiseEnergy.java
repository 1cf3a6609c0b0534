/*
 * Maps one row of the RoomWiseEnergy table, holding an energy value per room alongside datetime
 * text, with no getter or setter methods.
 */
package com.welmeno.mydeft.android.model;

import com.welmeno.mydeft.android.AppDatabase;
import com.reactiveandroid.Model;
import com.reactiveandroid.annotation.Column;
import com.reactiveandroid.annotation.PrimaryKey;
import com.reactiveandroid.annotation.Table;

@Table(database = AppDatabase.class, name = "RoomWiseEnergy")
public class RoomWiseEnergy extends Model {

    @PrimaryKey(name = "Id")
    public Long Id;

    @Column(name = "datetime")
    public String datetime;

    @Column(name = "roomId")
    public String roomId;

    @Column(name = "energy")
    public double energy;

    public RoomWiseEnergy() {
    }

    /**
     * Unlike ApplianceWiseEnergy, the caller passes the key explicitly, and it may be null.
     */
    public RoomWiseEnergy(Long Id, String datetime, String roomId, double energy) {
        this.Id=Id;
        this.datetime = datetime;
        this.roomId = roomId;
        this.energy = energy;
    }

}
