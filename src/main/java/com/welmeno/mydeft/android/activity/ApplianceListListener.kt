/*
 * Turns each appliance child of a realtime database snapshot into a RoutineList row and appends it
 * to the shared applianceList of the CoreOperation. The adapter is notified once per row, so the
 * visible list grows in place. The type given at construction tags every row. operation.actionType
 * decides whether rows carry a preset dim value. Children that fail to deserialize or lack an id
 * or name are skipped.
 */
package com.welmeno.mydeft.android.activity

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.model.RoomAppliance
import com.welmeno.mydeft.android.model.core.RoutineList

internal class ApplianceListListener(
    private val type: String,
    private val operation: CoreOperation,
 ): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            for (appliances in snapshot.children) {
                val appliance = appliances.getValue(RoomAppliance::class.java)
                // A row needs both id and name, since uniqueKey and the shown label are built from
                // them.
                if (appliance?.id != null && appliance.applianceName != null) {
                    val list = RoutineList()
                    list.routineType = type
                    list.appName = appliance.applianceName
                    list.applianceName = appliance.applianceName
                    list.applianceType = appliance.applianceType
                    list.stripType = appliance.stripType
                    list.property1 = appliance.property1
                    list.property2 = appliance.property2
                    list.property3 = appliance.property3
                    list.stripState = appliance.stripState
                    // New rows start unselected in state 1; DialogTempAction later moves a
                    // configured row to state 2.
                    list.state = 1
                    list.checked = false
                    // Only "then" actions preload the appliance's stored dim level as the target;
                    // conditions start at 0.
                    list.dimValue = if (operation.actionType == "then") appliance.dimableValue else 0
                    list.currentLevel = if (appliance.isDimmable) appliance.dimableValue else 0
                    list.isCurrentState = appliance.isState
                    list.hardwareId = appliance.hardwareId
                    list.minDimming = appliance.minDimming
                    list.maxDimming = appliance.maxDimming
                    list.isDimmable = appliance.isDimmable
                    list.slaveID = appliance.slaveId
                    list.appId = appliance.id
                    list.roomId = appliance.roomId
                    list.roomName = appliance.roomName
                    // Joins hardware id and appliance id, e.g. hardware "H1" with id "7" gives
                    // "H1:7".
                    list.uniqueKey = appliance.hardwareId + ":" + appliance.id
                    operation.applianceList.add(list)
                    // The new row is always last, so its index is size - 1.
                    operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)
                    // The loading dialog closes as soon as the first valid appliance arrives;
                    // later rows only append.
                    if (operation.dialog != null && operation.dialog!!.isShowing) operation.dialog!!.dismiss()
                    Log.i("HOMENETT", "appliances: " + list.applianceName)
                }
            }
        }

    }

    override fun onCancelled(error: DatabaseError) {
        TODO("Not yet implemented")
    }

}
