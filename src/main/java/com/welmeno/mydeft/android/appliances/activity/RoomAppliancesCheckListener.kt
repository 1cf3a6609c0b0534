/*
 * Records whether the room's appliance node exists and rewrites the delete-room message from four
 * BooleanRef flags. Results written through the same refs by other listeners are therefore seen
 * here. Deletion is offered only when all four flags say nothing was found.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

class RoomAppliancesCheckListener(
    private val noApplianceFound: Ref.BooleanRef,
    private val noSensorFound: Ref.BooleanRef,
    private val noCurtainFound: Ref.BooleanRef,
    private val noIrFound: Ref.BooleanRef,
    private val msgTv: TextView,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        noApplianceFound.element = !snapshot.exists()
        // Example: if the sensor, curtain and IR flags are already true and no appliance node
        // exists, the message offers deletion. Any one false flag gives the warning.
        if (noSensorFound.element && noCurtainFound.element && noApplianceFound.element && noIrFound.element) {
            msgTv.text = "Nothing found in room, tap 'OK' to delete room"
            noApplianceFound.element = true
        } else
            msgTv.text = "Delete all the devices before deleting room"
    }

    override fun onCancelled(error: DatabaseError) {
        // A failed read marks appliances as present, so no later check through this ref can report
        // the room empty.
        noApplianceFound.element = false
        msgTv.text = "Failed to check controllers"
    }
}
