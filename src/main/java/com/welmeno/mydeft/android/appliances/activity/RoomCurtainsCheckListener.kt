/*
 * Records whether the room's curtain node exists in its BooleanRef and refreshes the message
 * TextView. The room counts as empty only when this flag and the three others passed in are all
 * true.
 */
package com.welmeno.mydeft.android.appliances.activity

import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.jvm.internal.Ref

class RoomCurtainsCheckListener(
    private val noCurtainFound: Ref.BooleanRef,
    private val noSensorFound: Ref.BooleanRef,
    private val noApplianceFound: Ref.BooleanRef,
    private val noIrFound: Ref.BooleanRef,
    private val msgTv: TextView,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        noCurtainFound.element = !snapshot.exists()
        // Example: if the sensor, appliance and IR flags are true and no curtain node exists, the
        // message shows the delete prompt. If a curtain node exists, the flag becomes false and
        // the warning shows instead.
        if (noSensorFound.element && noCurtainFound.element && noApplianceFound.element && noIrFound.element)
            msgTv.text = "Nothing found in room, tap 'OK' to delete room"
        else
            msgTv.text = "Delete all the devices before deleting room"
    }

    override fun onCancelled(error: DatabaseError) {
        // Treating a failed read as "curtains present" keeps the room from being reported empty.
        noCurtainFound.element = false
        msgTv.text = "Failed to check curtains"
    }
}
