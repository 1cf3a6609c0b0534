/*
 * Filters the sensor children of a snapshot by id prefix according to the requested
 * sensorOperation and adds one RoutineList row per match to operation.applianceList. The adapter
 * is notified for each insert. "occupancy" takes ids starting with "P", "motion" and "temperature"
 * take "S00", "S10" and "S02", and "light" takes "S00" and "S10". Each non-occupancy kind sets a
 * sensorTypeId (3 motion, 2 light, 1 temperature) and appends that digit to the id to form
 * uniqueKey, so one sensor can appear once per kind. After each processed child, the loading
 * dialog is closed if it is still showing.
 */
package com.welmeno.mydeft.android.activity

import android.view.View
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welmeno.mydeft.android.model.SensorDetails
import com.welmeno.mydeft.android.model.core.RoutineList

internal class SmartSensorsListener(
    private val sensorOperation: String,
    private val operation: CoreOperation,
): ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            for (sensors in snapshot.children) {
                // Skips absent or keyless children so getValue only runs on real entries.
                if (sensors == null ||
                    !sensors.exists() ||
                    sensors.key == null
                ) continue
                val sensorDetails = sensors.getValue(SensorDetails::class.java) ?: return
                // In light mode, "S02" ids are passed over before any row is built.
                if (sensorOperation == "light" && sensorDetails.id.startsWith("S02")) {
                    continue
                }else {

                    // A fresh row is made per child; if no branch below matches, it is dropped
                    // without being added.
                    val routineList = RoutineList()

                    // A sensorOperation value other than the four listed matches no branch, so
                    // nothing is added, though the dialog check below still runs.
                    when (sensorOperation) {
                        "occupancy" -> if (sensorDetails.id.startsWith("P")) {
                            routineList.id = sensorDetails.id
                            routineList.isCurrentState = sensorDetails.isState
                            routineList.checked = false
                            // Rows start unselected with isSensorState false; for occupancy, index
                            // and uniqueKey both hold the raw id.
                            routineList.isSensorState = false
                            routineList.index = sensorDetails.id
                            // When no name is stored, controllerType is used as the label instead.
                            if (sensorDetails.name != null){
                                routineList.applianceName = sensorDetails.name
                                routineList.sensorName = sensorDetails.name
                            } else {
                                routineList.applianceName = sensorDetails.controllerType
                                routineList.sensorName = sensorDetails.controllerType
                            }
                            routineList.roomId = sensorDetails.roomId
                            routineList.roomName = sensorDetails.roomName
                            routineList.routineType = sensorOperation
                            routineList.uniqueKey = sensorDetails.id
                            // Every sensor kind starts with a single space as its operator.
                            routineList.operator = " "
                            operation.applianceList.add(routineList)
                            operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)
                        }
                        "motion" -> if (sensorDetails.id.startsWith("S00") ||
                            sensorDetails.id.startsWith("S10") ||
                            sensorDetails.id.startsWith("S02")
                        ) {
                            routineList.id = sensorDetails.id
                            routineList.isCurrentState = sensorDetails.isState
                            routineList.checked = false
                            routineList.isSensorState = false
                            routineList.index = sensorDetails.id
                            if (sensorDetails.name != null) {
                                // The suffix tells the kinds of one sensor apart, e.g. a sensor
                                // named "Hall" is listed as "Hall (Motion)".
                                routineList.applianceName = sensorDetails.name + " (Motion)"
                                routineList.sensorName = sensorDetails.name + " (Motion)"
                            } else {
                                routineList.applianceName = sensorDetails.controllerType + " (Motion)"
                                routineList.sensorName = sensorDetails.controllerType + " (Motion)"
                            }
                            // Motion rows carry sensorTypeId 3, which also feeds the uniqueKey
                            // suffix below.
                            routineList.sensorTypeId = 3
                            routineList.roomId = sensorDetails.roomId
                            routineList.roomName = sensorDetails.roomName
                            routineList.routineType = sensorOperation
                            // Motion, light and temperature rows start with intensity 0; occupancy
                            // rows leave it unset.
                            routineList.intensity = 0
                            // Appends the type digit, e.g. id "S0012" gives "S00123" here, while
                            // light gives "S00122" and temperature "S00121".
                            routineList.uniqueKey = sensorDetails.id + "3"
                            routineList.operator = " "
                            operation.applianceList.add(routineList)
                            operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)

                        }
                        "light" -> if (sensorDetails.id.startsWith("S00") ||
                            sensorDetails.id.startsWith("S10") ||
                            sensorDetails.id.startsWith("S10")
                        ) {
                            routineList.id = sensorDetails.id
                            routineList.isCurrentState = sensorDetails.isState
                            routineList.checked = false
                            routineList.isSensorState = false
                            routineList.index = sensorDetails.id
                            if (sensorDetails.name != null) {
                                routineList.applianceName = sensorDetails.name + " (Light)"
                                routineList.sensorName = sensorDetails.name + " (Light)"
                            } else {
                                routineList.applianceName = sensorDetails.controllerType + " (Light)"
                                routineList.sensorName = sensorDetails.controllerType + " (Light)"
                            }
                            // Light rows carry sensorTypeId 2, matching the "2" suffix on their
                            // uniqueKey.
                            routineList.sensorTypeId = 2
                            routineList.roomId = sensorDetails.roomId
                            routineList.roomName = sensorDetails.roomName
                            routineList.routineType = sensorOperation
                            routineList.intensity = 0
                            routineList.uniqueKey = sensorDetails.id + "2"
                            routineList.operator = " "
                            operation.applianceList.add(routineList)
                            operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)
                        }
                        "temperature" -> if (sensorDetails.id.startsWith("S00") ||
                            sensorDetails.id.startsWith("S10") ||
                            sensorDetails.id.startsWith("S02")
                        ) {
                            routineList.id = sensorDetails.id
                            routineList.isCurrentState = sensorDetails.isState
                            routineList.checked = false
                            routineList.isSensorState = false
                            routineList.index = sensorDetails.id
                            if (sensorDetails.name != null) {
                                // Temperature rows get the " (Temperature)" suffix, e.g. "Hall
                                // (Temperature)".
                                routineList.applianceName =
                                    sensorDetails.name + " (Temperature)"
                                routineList.sensorName = sensorDetails.name + " (Temperature)"
                            } else {
                                routineList.applianceName =
                                    sensorDetails.controllerType + " (Temperature)"
                                routineList.sensorName =
                                    sensorDetails.controllerType + " (Temperature)"
                            }
                            // Temperature rows carry sensorTypeId 1, matching the "1" suffix on
                            // their uniqueKey.
                            routineList.sensorTypeId = 1
                            routineList.roomId = sensorDetails.roomId
                            routineList.roomName = sensorDetails.roomName
                            routineList.routineType = sensorOperation
                            routineList.intensity = 0
                            routineList.uniqueKey = sensorDetails.id + "1"
                            routineList.operator = " "
                            operation.applianceList.add(routineList)
                            operation.adapter?.notifyItemInserted(operation.applianceList.size - 1)
                        }
                    }
                    // This check runs after every child that reaches this point, matched or not.
                    // The dialog therefore closes after the first such child even when it adds no
                    // row.
                    if (operation.dialog != null && operation.dialog!!.isShowing) {
                        operation.binding.msgTv.visibility = View.GONE
                        operation.dialog!!.dismiss()
                    }
                }
            }
        }
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
